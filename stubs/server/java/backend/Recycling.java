// Part of the backend stand-in (see BackendServer): door-to-door recycling pickups. The user's accounts
// (Core's households of the phone and the green account), pickup addresses (street and community from Market's
// area tree, which also answers getCityInfo), big-item types by street, orders (place, page, read, cancel with
// the month's free cancels) on /app/appReserve by "SystemType"; contact addresses on /app/appReserveOrder by
// "SystemOperationType". Starting data: backend/recycling.json. Answers use the app's int code 1 / "msg" shape.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Recycling {
    static final String RESERVE = "/app/appReserve";
    static final String RESERVE_ORDER = "/app/appReserveOrder";
    /** The area's state: recycling.json as changed by the calls served. */
    public JsonObject data;
    private int nextId;
    private final BackendServer server;

    Recycling(BackendServer server) {
        this.server = server;
        reset();
        server.route(RESERVE, "getUserInfo", this::userInfo);
        server.route(RESERVE, "getCommunity", this::communities);
        server.route(RESERVE, "addAddress", request -> saveAddress(request.json(), null));
        server.route(RESERVE, "updateAddress", request -> saveAddress(request.json(), request.str("addrId")));
        server.route(RESERVE, "deleteAddress", request -> delete("addresses", "addrId", request.str("addrId")));
        server.route(RESERVE, "getBigType", this::bigTypes);
        server.route(RESERVE, "placeOrder", request -> placeOrder(request.json()));
        server.route(RESERVE, "getOrder", this::order);
        server.route(RESERVE, "getOrderList", this::orderList);
        server.route(RESERVE, "checkCancle", request -> ok(cancelsThisMonth(request.str("citizenId"))));
        server.route(RESERVE, "orderCancle", this::cancel);
        server.route(RESERVE_ORDER, "getReserveAddressList", this::contacts);
        server.route(RESERVE_ORDER, "addReserveAddress", request -> saveContact(request.json(), null));
        server.route(RESERVE_ORDER, "updateReserveAddress", request -> saveContact(request.json(), request.str("addrId")));
        server.route(RESERVE_ORDER, "deleteReserveAddress", request -> delete("contacts", "addrId", request.str("addrId")));
    }

    /** Back to the starting data. */
    public void reset() {
        data = JsonParser.parseReader(new InputStreamReader(BackendServer.resource("recycling.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        nextId = 100;
    }

    static JsonObject ok(Object payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        if (payload != null) answer.add("data", BackendServer.GSON.toJsonTree(payload));
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", message);
        return answer;
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement element : list(list)) {
            if (text(element.getAsJsonObject(), key).equals(value)) return element.getAsJsonObject();
        }
        return null;
    }

    /** Whether the citizen id is an account's: a household's, or a green account's (its account id, as the app sends it). */
    private boolean known(String citizenId) {
        return server.core.household(citizenId) != null || server.core.accountById(citizenId) != null;
    }

    /** The accounts of the user with this phone (its households, type 1, and its green account second, type 2), and the pickup addresses of any of them. */
    private Object userInfo(BackendServer.Request request) {
        JsonObject account = server.core.account(request.str("telNo"));
        if (account == null) return fail("该手机号未注册");
        List<JsonObject> accounts = new ArrayList<>();
        List<String> citizenIds = new ArrayList<>();
        for (JsonObject household : server.core.householdsOf(request.str("telNo"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"accountId", "hostNo", "hostName", "citizenId"}) row.addProperty(key, text(household, key));
            row.addProperty("accountType", 1);
            accounts.add(row);
        }
        JsonObject green = new JsonObject();
        for (String key : new String[]{"accountId", "citizenId"}) green.addProperty(key, text(account, "accountId"));
        green.addProperty("accountType", 2);
        green.addProperty("hostNo", "");
        green.addProperty("hostName", "");
        accounts.add(Math.min(1, accounts.size()), green);   // the booking screen lists the orders of the second account (or the only one)
        for (JsonObject row : accounts) citizenIds.add(text(row, "citizenId"));
        JsonArray addresses = new JsonArray();
        for (JsonElement address : list("addresses")) {
            if (citizenIds.contains(text(address.getAsJsonObject(), "citizenId"))) addresses.add(address);
        }
        JsonObject info = new JsonObject();
        info.add("accountInfo", BackendServer.GSON.toJsonTree(accounts));
        info.add("address", addresses);
        return ok(info);
    }

    /** The communities under a street of the one area tree (Market's). */
    private Object communities(BackendServer.Request request) {
        String street = request.str("munitid");
        if (street == null || street.isEmpty()) return fail("请先选择街道");
        return ok(one("communityList", server.market.communitiesUnder(street, "communityId", "communityName")));
    }

    /** Adds (addrId null) or replaces a pickup address; the one saved as default is the account's only default. */
    private Object saveAddress(JsonObject request, String addrId) {
        if (!known(text(request, "citizenId"))) return fail("账号不存在");
        for (String key : new String[]{"contactPerson", "contactPhone", "streetId", "communityId"}) {
            if (text(request, key).isEmpty()) return fail("地址信息不完整");
        }
        JsonObject address = addrId == null ? new JsonObject() : find("addresses", "addrId", addrId);
        if (address == null) return fail("地址不存在");
        for (String key : new String[]{"citizenId", "contactPerson", "contactPhone", "province", "city", "area", "streetId",
                "streetName", "communityId", "communityName", "specificAddress", "contactAddress", "isDefault"}) {
            address.addProperty(key, text(request, key));
        }
        if (addrId == null) {
            address.addProperty("addrId", String.valueOf(nextId++));
            list("addresses").add(address);
        }
        if ("1".equals(text(address, "isDefault"))) {
            for (JsonElement other : list("addresses")) {
                if (other != address && text(other.getAsJsonObject(), "citizenId").equals(text(address, "citizenId"))) {
                    other.getAsJsonObject().addProperty("isDefault", "0");
                }
            }
        }
        return done(addrId == null ? "添加成功" : "修改成功");
    }

    private static JsonObject done(String message) {
        JsonObject answer = ok(null);
        answer.addProperty("msg", message);
        return answer;
    }

    private Object delete(String list, String key, String value) {
        JsonObject item = find(list, key, value);
        if (item == null) return fail("记录不存在");
        list(list).remove(item);
        return done("删除成功");
    }

    /** The big-item types that the address's street collects. */
    private Object bigTypes(BackendServer.Request request) {
        String street = request.str("streetId");
        JsonArray types = new JsonArray();
        for (JsonElement element : list("bigTypes")) {
            JsonObject type = element.getAsJsonObject();
            if (type.getAsJsonArray("streets").contains(new JsonPrimitive(street == null ? "" : street))) {
                JsonObject copy = type.deepCopy();
                copy.remove("streets");
                types.add(copy);
            }
        }
        if (types.size() == 0) return fail("该街道暂未开通大件回收");
        return ok(one("bigTypes", types));
    }

    /** Books a pickup: an account's order for a day after today, with at least one small or big item. */
    public JsonObject placeOrder(JsonObject request) throws Exception {
        String citizenId = text(request, "citizenId");
        if (!known(citizenId) || text(request, "accountId").isEmpty()) return fail("请选择账号");
        if (text(request, "contactPerson").isEmpty() || text(request, "contactAddress").isEmpty()) return fail("请选择地址");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Date expected = day.parse(text(request, "expectedDay"));
        if (!expected.after(day.parse(day.format(new Date())))) return fail("预约日期须在今天之后");
        JsonArray exts = new JsonArray();
        for (String key : new String[]{"recyclable", "bigRecyclable"}) {
            JsonArray items = request.has(key) && request.get(key).isJsonArray() ? request.getAsJsonArray(key) : new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject ext = new JsonObject();
                ext.addProperty("goodsName", text(item, "goodsName"));
                ext.addProperty("goodsCount", text(item, "goodsCount"));
                ext.addProperty("goodsCredits", "");
                ext.addProperty("goodsUnit", "");
                ext.addProperty("extType", 0);
                exts.add(ext);
            }
        }
        if (exts.size() == 0) return fail("请选择回收物品");
        JsonObject order = new JsonObject();
        order.addProperty("ordersn", "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", nextId++));
        for (String key : new String[]{"citizenId", "accountId", "accountType", "contactPerson", "contactPhone", "contactAddress",
                "streetName", "communityId", "remark"}) {
            order.addProperty(key, text(request, key));
        }
        order.addProperty("orderstatus", 0);
        order.addProperty("expectedDay", expected.getTime());
        order.addProperty("expectedTimeZone", Integer.parseInt(text(request, "expectedTimeZone").isEmpty() ? "0" : text(request, "expectedTimeZone")));
        order.addProperty("confirmDay", 0);
        order.addProperty("confirmTimeZone", 0);
        order.addProperty("createTime", System.currentTimeMillis());
        order.add("orderExtList", exts);
        list("orders").add(order);
        return ok(one("ordersn", order.get("ordersn")));
    }

    private Object order(BackendServer.Request request) {
        JsonObject order = find("orders", "ordersn", request.str("ordersn"));
        if (order == null) return fail("订单不存在");
        JsonArray one = new JsonArray();
        one.add(order);
        return ok(one("orderList", one));
    }

    /** A citizen's orders, newest first, one page (pageindex from 1) of pagesize. */
    private Object orderList(BackendServer.Request request) {
        String citizenId = request.str("citizenId");
        int page = Integer.parseInt(request.str("pageindex"));
        int size = Integer.parseInt(request.str("pagesize"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : list("orders")) {
            if (text(element.getAsJsonObject(), "citizenId").equals(citizenId)) mine.add(element.getAsJsonObject());
        }
        mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < mine.size() && i < page * size; i++) rows.add(mine.get(i));
        return ok(one("orderList", rows));
    }

    /** How many orders the citizen has cancelled this month. */
    public int cancelsThisMonth(String citizenId) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        int count = 0;
        for (JsonElement element : list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!order.has("cancelTime") || !text(order, "citizenId").equals(citizenId)) continue;
            then.setTimeInMillis(order.get("cancelTime").getAsLong());
            if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.MONTH) == now.get(Calendar.MONTH)) count++;
        }
        return count;
    }

    /** Cancels an order that is booked or under way; freeFlag 0 marks a cancel that costs points. */
    private Object cancel(BackendServer.Request request) {
        JsonObject order = find("orders", "ordersn", request.str("ordersn"));
        if (order == null || !text(order, "citizenId").equals(request.str("citizenId"))) return fail("订单不存在");
        int status = order.get("orderstatus").getAsInt();
        if (status != 0 && status != 1) return fail("订单当前状态不能取消");
        order.addProperty("orderstatus", 3);
        order.addProperty("cancelTime", System.currentTimeMillis());
        order.addProperty("freeFlag", text(request.json(), "freeFlag"));
        return done("取消成功");
    }

    /** The citizen's contact addresses. */
    private Object contacts(BackendServer.Request request) {
        JsonArray mine = new JsonArray();
        for (JsonElement element : list("contacts")) {
            if (text(element.getAsJsonObject(), "citizenId").equals(request.str("citizenId"))) mine.add(element);
        }
        return ok(mine);
    }

    /** Adds (addrId null) or replaces a contact address. */
    private Object saveContact(JsonObject request, String addrId) {
        for (String key : new String[]{"contactPerson", "contactPhone", "contactAddress", "city", "area"}) {
            if (text(request, key).isEmpty()) return fail("联系人信息不完整");
        }
        JsonObject contact = addrId == null ? new JsonObject() : find("contacts", "addrId", addrId);
        if (contact == null) return fail("联系人不存在");
        if (addrId == null) {
            if (text(request, "citizenId").isEmpty()) return fail("请先登录");
            contact.addProperty("addrId", nextId++);
            contact.addProperty("citizenId", text(request, "citizenId"));
            contact.addProperty("isDefault", 0);
            list("contacts").add(contact);
        }
        for (String key : new String[]{"contactPerson", "contactPhone", "province", "city", "area", "contactAddress"}) {
            contact.addProperty(key, text(request, key));
        }
        return done(addrId == null ? "添加成功" : "修改成功");
    }
}
