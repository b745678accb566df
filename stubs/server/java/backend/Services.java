// Part of the backend stand-in (see BackendServer): nearby services, shelf life, self-checks, drop-off codes, bags and the cashier's exchange.
// Its starting data is backend/services.json: facilities with their places, bag and drop-off records. The households,
// the accounts bound to them and the bag dispensers are Core's. The photos of these screens reach the OSS files that Market keeps.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Services {
    private final BackendServer server;
    /** backend/services.json, changed by the calls served. */
    public final JsonObject data;
    /** Shelf-life records by the account's token. */
    public final Map<String, List<JsonObject>> shelfLife = new HashMap<>();
    /** Self-checks, newest last: citizenId, citizenInfo, starLevel, imagePath, statu, pickTime (epoch ms). */
    public final List<JsonObject> selfChecks = new ArrayList<>();
    /** Points exchanges: userid (cashier), citizenId, hostName, exchangeInt, exchangeTime. */
    public final List<JsonObject> exchanges = new ArrayList<>();
    /** Files put through OSS, by object key. */
    /** A slow network for the cashier's deduction: its answer waits this long. */
    public volatile long exchangeDelayMs;
    private int shelfIds;

    Services(BackendServer server) {
        this.server = server;
        data = JsonParser.parseReader(new InputStreamReader(BackendServer.resource("services.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // job 1: nearby facilities
        server.route("/api-portal/peripheralFacilities/l/deliverypoint", request -> nearby(request, "deliverypoint"));
        server.route("/api-portal/peripheralFacilities/l/exchangepoint", request -> nearby(request, "exchangepoint"));
        server.route("/api-portal/ecohouse/l", request -> nearby(request, "ecohouse"));
        server.route("/api-portal/educenter/l", request -> nearby(request, "educenter"));
        server.route("/appOperation/gis", request -> "getList".equals(request.str("SystemOperationType"))
                ? code1(data.get("gis")) : code(0, "no such operation"));
        // job 2: shelf life
        server.route("/api-portal/qualityguaranteeperiod/l", this::shelfList);
        server.route("/api-portal/qualityguaranteeperiod/c", this::shelfCreate);
        server.route("/api-portal/qualityguaranteeperiod/d", request -> {
            boolean removed = shelfOf(request).removeIf(r -> r.get("qualityguaranteeperiodid").getAsString().equals(request.str("qualityguaranteeperiodid")));
            return removed ? BackendServer.ok(null) : BackendServer.fail("no such record");
        });
        // job 3: self-checks
        server.route("/app/selfCheck", "getOwnerList", request -> {
            JsonArray owners = new JsonArray();
            for (JsonObject household : householdsFor(request.str("greenUserId"))) {
                JsonObject owner = new JsonObject();
                owner.addProperty("id", household.get("citizenId").getAsString());
                owner.addProperty("name", household.get("hostName").getAsString() + household.get("BlockName").getAsString() + household.get("hostNo").getAsString());
                owners.add(owner);
            }
            return code1(owners);
        });
        server.route("/app/selfCheck", "checkDaily", request -> code1(checkedToday(request.str("ownerId")) ? 1 : 0));
        server.route("/app/selfCheck", "saveSelfCheckData", this::saveSelfCheck);
        server.route("/app/selfCheck", "getList", this::selfCheckList);
        // job 4: drop-off codes
        server.route("/app/fasterSend", "getUserInfo", request -> {
            JsonArray infos = new JsonArray();
            for (JsonObject household : householdsFor(request.str("greedUserId"))) {
                JsonObject info = new JsonObject();
                for (String key : new String[]{"kitchenQR", "otherQR", "communityName", "hostNo", "shopExchangeCode"}) info.add(key, household.get(key));
                info.add("integralCredits", household.get("intCurrency"));
                infos.add(info);
            }
            return code1(infos);
        });
        // job 6: bag and drop-off records
        server.route("/app/bagPullRecordGet", "getBagPullRecordList", request -> records(request, "bagPulls", "pullTime"));
        server.route("/app/bagPullRecordGet", "garRecyclableList", request -> records(request, "throws", "throwTime"));
        // job 7: a bag from a dispenser
        server.route("/app/yiquBagDropGet", "dropBag", this::dropBag);
        server.route("/app/yiquBagDropGet", "checkDropBagStatus", this::dropStatus);
        // job 8: the cashier
        server.route("/app/shopManageGet", "getCitizenInfoByQrCode", request -> citizen(server.core.householdBy("shopExchangeCode", request.str("qrCode")), "无效的兑换码"));
        server.route("/app/shopManageGet", "getCitizenInfoByTel", request -> {
            List<JsonObject> households = server.core.householdsOf(request.str("tel"));
            return citizen(households.isEmpty() ? server.core.householdBy("ownerPhone", request.str("tel")) : households.get(0), "未找到该手机号的住户");
        });
        server.route("/app/shopManagePost", "exchahgeScore", this::exchange);
        server.route("/app/shopManagePost", "refund", this::refund);
        server.route("/app/shopManageGet", "getExchangeTotal", this::exchangeTotal);
        server.route("/app/shopManageGet", "getExchangeList", this::exchangeList);
    }

    /** The int code / msg shape (BaseResponse) with data. */
    static JsonObject code(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    static JsonObject code1(Object data) {
        JsonObject answer = code(1, "成功");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : BackendServer.GSON.toJsonTree(data));
        return answer;
    }

    /** Core's households an id names: a household's own id, or any id of an account (its households). */
    private List<JsonObject> householdsFor(String id) {
        JsonObject household = server.core.household(id), account = server.core.accountById(id);
        if (household != null) return java.util.Collections.singletonList(household);
        return account == null ? new ArrayList<>() : server.core.householdsOf(Core.str(account, "userPhone"));
    }

    // ---- job 1

    /** Distance in metres between two points (haversine). */
    static int metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** The facilities of a kind within "diameter" metres of the request's place, nearest first, each with its distance. */
    private Object nearby(BackendServer.Request request, String kind) {
        double lat = Double.parseDouble(request.str("latitude")), lng = Double.parseDouble(request.str("longitude"));
        double range = Double.parseDouble(request.str("diameter"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            int distance = metres(lat, lng, item.get("dtwd").getAsDouble(), item.get("dtjd").getAsDouble());
            if (distance > range) continue;
            item.addProperty("distance", distance);
            found.add(item);
        }
        found.sort((a, b) -> a.get("distance").getAsInt() - b.get("distance").getAsInt());
        return BackendServer.ok(found);
    }

    // ---- job 2

    private List<JsonObject> shelfOf(BackendServer.Request request) {
        return shelfLife.computeIfAbsent(String.valueOf(request.headers.get("lyzhtoken")), token -> new ArrayList<>());
    }

    private Object shelfCreate(BackendServer.Request request) throws Exception {
        JsonObject body = request.json();
        for (String key : new String[]{"cpmc", "cpscrq", "cptp"}) {
            if (!body.has(key) || body.get(key).getAsString().isEmpty()) return BackendServer.fail("缺少" + key);
        }
        JsonObject record = body.deepCopy();
        record.addProperty("qualityguaranteeperiodid", "q" + (++shelfIds));
        record.addProperty("active", 1);
        shelfOf(request).add(0, record);
        return BackendServer.ok(null);
    }

    /** One page of the account's records, newest first, with the shelf life worked out from the dates. */
    private Object shelfList(BackendServer.Request request) throws Exception {
        JsonObject body = request.json();
        int pageNum = body.get("pageNum").getAsInt(), pageSize = body.get("pageSize").getAsInt();
        List<JsonObject> all = shelfOf(request);
        List<JsonObject> page = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            JsonObject record = all.get(i).deepCopy();
            Calendar end = Calendar.getInstance();
            end.setTime(day.parse(record.get("cpscrq").getAsString()));
            int amount = record.get("cpbzq").getAsInt();
            boolean months = record.get("cpbzqrqlx").getAsInt() == 2;
            end.add(months ? Calendar.MONTH : Calendar.DAY_OF_MONTH, amount);
            long daysLeft = (end.getTimeInMillis() - System.currentTimeMillis()) / 86_400_000L;
            record.addProperty("cpscrqString", record.get("cpscrq").getAsString());
            record.addProperty("bzqString", amount + (months ? "个月" : "天"));
            record.addProperty("cpsxq", day.format(end.getTime()));
            record.addProperty("isOutOfTime", end.getTimeInMillis() < System.currentTimeMillis() ? 1 : 0);
            record.addProperty("sysjOrygq", daysLeft + "天");
            record.addProperty("cplx", record.get("cplx").getAsString());
            record.addProperty("cpbzq", record.get("cpbzq").getAsString());
            page.add(record);
        }
        JsonObject answer = BackendServer.ok(page);
        answer.addProperty("pageNum", pageNum);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("total", all.size());
        return answer;
    }

    // ---- job 3

    private boolean checkedToday(String citizenId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject check : selfChecks) {
            if (check.get("citizenId").getAsString().equals(citizenId)
                    && new SimpleDateFormat("yyyy-MM-dd").format(new Date(check.get("pickTime").getAsLong())).equals(today)) return true;
        }
        return false;
    }

    private Object saveSelfCheck(BackendServer.Request request) {
        String citizenId = request.str("citizenId");
        if (server.core.household(citizenId) == null) return code(0, "无此住户");
        if (checkedToday(citizenId)) return code(0, "今日本户已参与过，请明天再参与");
        String images = request.str("imagePath");
        if (images == null || images.isEmpty()) return code(0, "请先上传照片");
        for (String image : images.split(";")) {
            if (!server.market.files.containsKey(image.substring(image.indexOf("/attachment/view/")))) return code(0, "照片未上传：" + image);
        }
        JsonObject check = new JsonObject();
        check.addProperty("citizenId", citizenId);
        check.addProperty("citizenInfo", request.str("citizenInfo"));
        check.addProperty("starLevel", Integer.parseInt(request.str("starLevel")));
        check.addProperty("imagePath", images);
        check.addProperty("statu", 0);
        check.addProperty("pickTime", String.valueOf(System.currentTimeMillis()));
        selfChecks.add(check);
        return code(1, "提交成功");
    }

    /** The checks of the households citizenId names (see householdsFor) before maxDateTime, newest first, of one status (-1: all); a page of pageSize. */
    private Object selfCheckList(BackendServer.Request request) throws Exception {
        long before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(request.str("maxDateTime")).getTime() + 999;
        int status = Integer.parseInt(request.str("statu"));
        int pageSize = Integer.parseInt(request.str("pageSize"));
        List<String> citizenIds = new ArrayList<>();
        for (JsonObject household : householdsFor(request.str("citizenId"))) citizenIds.add(Core.str(household, "citizenId"));
        JsonArray page = new JsonArray();
        for (int i = selfChecks.size() - 1; i >= 0 && page.size() < pageSize; i--) {
            JsonObject check = selfChecks.get(i);
            if (citizenIds.contains(check.get("citizenId").getAsString())
                    && check.get("pickTime").getAsLong() < before
                    && (status == -1 || check.get("statu").getAsInt() == status)) page.add(check);
        }
        return code1(page);
    }

    // ---- job 6

    /** The records of one month ("yyyy-MM" in the request's time key) of the households citizenId names (see householdsFor), each with its household's names. */
    private Object records(BackendServer.Request request, String kind, String timeKey) {
        String month = request.str(timeKey);
        List<JsonObject> households = householdsFor(request.str("citizenId"));
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject record = element.getAsJsonObject(), household = server.core.household(Core.str(record, "citizenId"));
            if (!households.contains(household)
                    || !record.get(timeKey).getAsString().startsWith(month + "-")) continue;
            JsonObject row = record.deepCopy();
            row.add("hostName", household.get("hostName"));
            row.add("communityName", household.get("communityName"));
            row.add("hostNo", household.get("hostNo"));
            found.add(row);
        }
        return code1(found);
    }

    // ---- job 7

    private JsonObject dispenser(String equipNo) {
        return Core.find(server.core.data.getAsJsonArray("bagDispensers"), "equipNo", equipNo);
    }

    /** Asks the dispenser for a bag: it must exist and have one left; the drop is then pending. */
    private Object dropBag(BackendServer.Request request) {
        JsonObject device = dispenser(request.str("equipNo"));
        if (device == null) return code(0, "设备不存在");
        if (server.core.household(request.str("ownerId")) == null) return code(0, "请先选择住户");
        if (device.get("bags").getAsInt() <= 0) return code(0, "设备袋子已用完");
        device.addProperty("pendingFor", request.str("ownerId"));
        device.addProperty("checks", 0);
        device.remove("status");
        JsonObject data = new JsonObject();
        data.addProperty("bagsCnt", device.get("bags").getAsInt());
        return code1(data);
    }

    /**
     * The drop's status: 2 while pending (the dispenser answers on the second check), 1 once the bag is out
     * (the count goes down and the pickup is recorded), 0 if the dispenser is jammed; an offline one stays pending.
     * A check after the drop's end is answered its outcome again.
     */
    private Object dropStatus(BackendServer.Request request) {
        JsonObject device = dispenser(request.str("equipNo"));
        if (device == null || !device.has("pendingFor") || !device.get("pendingFor").getAsString().equals(request.str("ownerId"))) {
            return code(0, "没有进行中的领袋");
        }
        if (device.has("status")) return code1(device.getAsJsonObject("status"));
        int checks = device.get("checks").getAsInt() + 1;
        device.addProperty("checks", checks);
        int status = 2;
        String state = device.get("state").getAsString();
        if (checks >= 2 && "ok".equals(state)) {
            status = 1;
            device.addProperty("bags", device.get("bags").getAsInt() - 1);
            JsonObject pull = new JsonObject();
            pull.addProperty("citizenId", request.str("ownerId"));
            pull.addProperty("equipNo", request.str("equipNo"));
            pull.addProperty("pullTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            pull.addProperty("pullNum", "1");
            data.getAsJsonArray("bagPulls").add(pull);
        } else if (checks >= 2 && "jammed".equals(state)) {
            status = 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (status != 2) device.add("status", answer);
        return code1(answer);
    }

    // ---- job 8

    private Object citizen(JsonObject household, String notFound) {
        if (household == null) return code(0, notFound);
        JsonObject info = new JsonObject();
        info.add("citizenId", household.get("citizenId"));
        info.add("hostName", household.get("hostName"));
        info.add("hostNo", household.get("hostNo"));
        info.add("mobilephone", household.get("ownerPhone"));
        info.addProperty("userType", household.get("userType").getAsString());
        info.add("intCurrency", household.get("intCurrency"));
        return code1(info);
    }

    /** Deducts exchangeInt from the household's points (never below 0) and records the exchange for the cashier. */
    private Object exchange(BackendServer.Request request) throws InterruptedException {
        JsonObject household = server.core.household(request.str("citizenId"));
        if (household == null) return code(0, "无此住户");
        int points = Integer.parseInt(request.str("exchangeInt"));
        int balance = household.get("intCurrency").getAsInt();
        if (points <= 0 || points > balance) return code(0, "积分不足");
        household.addProperty("intCurrency", balance - points);
        JsonObject record = new JsonObject();
        record.addProperty("userid", request.str("userid"));
        record.addProperty("citizenId", household.get("citizenId").getAsString());
        record.addProperty("hostName", household.get("hostName").getAsString());
        record.addProperty("headImage", "");
        record.addProperty("exchangeInt", points);
        record.addProperty("exchangetime", request.str("exchangeTime"));
        exchanges.add(record);
        if (exchangeDelayMs > 0) Thread.sleep(exchangeDelayMs);
        return code(1, "兑换成功");
    }

    /** Gives back the points of the cashier's exchange made at exchangeTime, if it went through. */
    private Object refund(BackendServer.Request request) {
        for (JsonObject record : exchanges) {
            if (record.get("citizenId").getAsString().equals(request.str("citizenId"))
                    && record.get("userid").getAsString().equals(request.str("userid"))
                    && record.get("exchangetime").getAsString().equals(request.str("exchangeTime"))) {
                exchanges.remove(record);
                JsonObject household = server.core.household(request.str("citizenId"));
                household.addProperty("intCurrency", household.get("intCurrency").getAsInt() + record.get("exchangeInt").getAsInt());
                return code(1, "已退还");
            }
        }
        return code(0, "没有这笔兑换");
    }

    private Object exchangeTotal(BackendServer.Request request) {
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(last.getTime());
        int all = 0, thisSum = 0, lastSum = 0;
        for (JsonObject record : exchanges) {
            if (!record.get("userid").getAsString().equals(request.str("userId"))) continue;
            int points = record.get("exchangeInt").getAsInt();
            String time = record.get("exchangetime").getAsString();
            all += points;
            if (time.startsWith(thisMonth)) thisSum += points;
            if (time.startsWith(lastMonth)) lastSum += points;
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("allSum", String.valueOf(all));
        totals.addProperty("thisMonthSum", String.valueOf(thisSum));
        totals.addProperty("lastMonthSum", String.valueOf(lastSum));
        return code1(totals);
    }

    /** The cashier's exchanges from beginDate to endDate (days, inclusive), newest first, with their sum and the number of residents. */
    private Object exchangeList(BackendServer.Request request) {
        JsonArray list = new JsonArray();
        int sum = 0;
        Set<String> members = new LinkedHashSet<>();
        for (int i = exchanges.size() - 1; i >= 0; i--) {
            JsonObject record = exchanges.get(i);
            String day = record.get("exchangetime").getAsString().substring(0, 10);
            if (!record.get("userid").getAsString().equals(request.str("userId"))
                    || day.compareTo(request.str("beginDate")) < 0 || day.compareTo(request.str("endDate")) > 0) continue;
            list.add(record);
            sum += record.get("exchangeInt").getAsInt();
            members.add(record.get("citizenId").getAsString());
        }
        JsonObject page = new JsonObject();
        page.addProperty("exchangeSum", String.valueOf(sum));
        page.addProperty("memberCnt", String.valueOf(members.size()));
        page.add("list", list);
        return code1(page);
    }
}
