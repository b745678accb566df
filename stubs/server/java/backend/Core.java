// Part of the backend stand-in (see BackendServer): accounts and SMS codes, the main screen, messages, groups,
// binding, shop, ranking, tasks and the quiz. It keeps the one store of accounts and of households
// (owners, with their phones and the accounts bound to them) that every area answers from, and the one list
// of bag dispensers. Registration creates accounts (passwords arrive MD5-hashed from the app); the seeded
// accounts, households, dispensers, shops, news, quiz questions and city centres are in backend/core.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Core {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private final BackendServer server;
    /** What core.json holds, changed by the calls served; "accounts" is filled by registration. */
    public final JsonObject data;
    private int nextId = 1000;
    /** The time of the last notice on the last full page each phone was sent: a cursor equal to it asks for the next page. */
    private final java.util.Map<String, String> pageEnds = new java.util.HashMap<>();

    Core(BackendServer server) {
        this.server = server;
        data = JsonParser.parseReader(new InputStreamReader(BackendServer.resource("core.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("messages", new JsonArray());
        for (String type : new String[]{"sendCode", "register", "resetPassword", "loginCheck", "loginByCode"}) {
            server.route("/app/loginPage", type, this::loginPage);
        }
        for (String type : new String[]{"getImages", "getTopNews", "getNewsList", "scanQrCode"}) {
            server.route("/app/homePage", type, this::homePage);
        }
        server.route("/app/myPageGet", "getUserInfo", this::myPage);
        server.route("/app/messagePageGet", "getSystemMessage", this::messages);
        server.route("/app/acknowledgementPost", "getSchool", this::acknowledge);
        server.route("/app/acknowledgementPost", "getEmployer", this::acknowledge);
        for (String type : new String[]{"getGroupList", "getNameByQrCode", "getGroupByCitizenId", "getGroupMemberList"}) {
            server.route("/app/garGroupGet", type, this::groups);
        }
        for (String type : new String[]{"joinGroup", "addMember", "refuseJoin"}) {
            server.route("/app/garGroupPost", type, this::groups);
        }
        server.route("/bottleThrow/weiChatBottleThrow", this::bottleThrow);
        server.route("/app/accountLinkGet", "getCitizenIdByQrCode", this::accountLink);
        server.route("/app/accountLinkPost", "setAccountLink", this::accountLink);
        server.route("/app/accountLinkGet", "getAccountList", this::accountList);
        server.route("/app/totalService", "getOwnerList", this::ownerList);
        server.route("/app/totalServicePost", "saveOwnerInfo", this::saveOwnerInfo);
        server.route("/app/shopLinkGet", "getShopList", this::shops);
        server.route("/app/shopLinkPost", "setShopLink", this::shops);
        server.route("/app/shopManageGet", "getShopInfo", this::shops);
        server.route("/app/citizen/service", "getCitizenList", this::ranking);
        server.route("/app/signIn", "getSignIn", this::signIn);
        server.route("/app/signIn", "signIn", this::signIn);
        server.route("/app/shareApp", "afterShare", this::share);
        for (String type : new String[]{"getTodayAnswer", "getQuestionList", "saveUserQuestion", "finishQuestion"}) {
            server.route("/app/question", type, this::question);
        }
        server.route("/app/yiquBagDropGet", "getGroupList", this::bagGroups);
        server.route("/geocoder/v2/", this::geocoder);
        server.route("/api-third/app/checkUserIsSaas/v", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            JsonObject user = new JsonObject();
            user.addProperty("mobile", request.str("mobile"));
            user.addProperty("userType", account(request.str("mobile")) == null ? 0 : 2);
            answer.add("data", user);
            return answer;
        });
    }

    // ---------------------------------------------------------------- answers and look-ups

    /** The app's BaseResponse shape: code 1 / msg, with data when given. */
    static JsonObject answer(int code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) answer.add("data", data instanceof JsonElement ? (JsonElement) data : BackendServer.GSON.toJsonTree(data));
        return answer;
    }

    static JsonObject ok(String msg, Object data) {
        return answer(1, msg, data);
    }

    static JsonObject no(String msg) {
        return answer(0, msg, null);
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (value.equals(str(object, key))) return object;
        }
        return null;
    }

    public JsonObject account(String phone) {
        return find(data.getAsJsonArray("accounts"), "userPhone", phone);
    }

    /** The account of a green user id, an account id (the tenant account id too), or a household's account id (its owner's). */
    public JsonObject accountById(String id) {
        JsonObject account = find(data.getAsJsonArray("accounts"), "greenUserId", id);
        if (account == null) account = find(data.getAsJsonArray("accounts"), "accountId", id);
        JsonObject household = account == null ? find(data.getAsJsonArray("households"), "accountId", id) : null;
        return household == null ? account : find(data.getAsJsonArray("accounts"), "ownerId", str(household, "citizenId"));
    }

    /** The account whose token a call sends (its lyzhtoken header), or null. */
    public JsonObject accountByToken(String token) {
        return find(data.getAsJsonArray("accounts"), "token", token);
    }

    public JsonObject household(String citizenId) {
        return find(data.getAsJsonArray("households"), "citizenId", citizenId);
    }

    /** The first household whose field has the value (a code, a phone), or null. */
    public JsonObject householdBy(String key, String value) {
        return find(data.getAsJsonArray("households"), key, value);
    }

    /** The households whose members include the phone (a joined member or the host). */
    public List<JsonObject> householdsOf(String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("households")) {
            JsonObject household = element.getAsJsonObject();
            JsonObject member = find(household.getAsJsonArray("members"), "phone", phone);
            if (member != null) list.add(household);
        }
        return list;
    }

    /** Adds a system notice for one phone. */
    void notify(String phone, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("telNo", phone);
        message.addProperty("changeTime", now());
        message.addProperty("messageInfo", text);
        data.getAsJsonArray("messages").add(message);
    }

    /** Baidu's reverse geocoder as CityUtils reads it: the city whose centre (core.json "cities") is nearest the location. */
    private Object geocoder(BackendServer.Request request) {
        // Unlike Baidu's reverse geocoder, which resolves a location to a full address, this stub
        // only picks the seeded city centre nearest the "lat,lng" pair (by Services.metres) and
        // answers just addressComponent.city. It reads no request parameter besides location and
        // callback, so the ak key and coordinate type are never checked.
        String[] place = request.params.get("location").split(",");
        JsonObject nearest = null;
        int best = Integer.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            int metres = Services.metres(Double.parseDouble(place[0]), Double.parseDouble(place[1]), city.get("lat").getAsDouble(), city.get("lng").getAsDouble());
            if (metres < best) {
                best = metres;
                nearest = city;
            }
        }
        JsonObject component = new JsonObject();
        component.addProperty("city", str(nearest, "name"));
        JsonObject result = new JsonObject();
        result.add("addressComponent", component);
        JsonObject answer = new JsonObject();
        // The status here is always 0, while Baidu's service answers a bad key or a bad location
        // with a nonzero status. In this stub, a missing location or one without a comma makes the
        // method throw instead.
        answer.addProperty("status", 0);
        answer.add("result", result);
        String callback = request.params.get("callback");
        String text = callback == null ? answer.toString() : callback + "&&" + callback + "(" + answer + ")";
        return new BackendServer.Raw("text/javascript; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- accounts (/app/loginPage)

    private Object loginPage(BackendServer.Request request) {
        JsonObject json = request.json();
        String type = str(json, "SystemType");
        String phone = str(json, "telNo");
        if ("sendCode".equals(type)) {
            if (empty(phone) || !phone.matches("1\\d{10}")) return no("手机号码不正确");
            String mode = str(json, "mode");
            // mode 1 registers a new number; 2 (reset), 5 (owner info), 6 (login) need an account;
            // 3 (bind a household) and 4 (bind a shop) go to the number that proves the link.
            if ("1".equals(mode) && account(phone) != null) return no("该手机号已注册");
            if (("2".equals(mode) || "6".equals(mode)) && account(phone) == null) return no("该手机号未注册");
            server.sendCode(phone, 4);
            return ok("验证码已发送", null);
        }
        if ("register".equals(type)) {
            if (empty(phone) || empty(str(json, "password")) || empty(str(json, "city"))) return no("信息不完整");
            if (account(phone) != null) return no("该手机号已注册");
            if (!server.checkCode(phone, str(json, "code"))) return no("验证码错误");
            JsonObject account = new JsonObject();
            account.addProperty("greenUserId", newId("G"));
            account.addProperty("accountId", newId("A"));
            account.addProperty("tenantaccountid", str(account, "accountId"));
            account.addProperty("token", "token-" + java.util.UUID.randomUUID());
            account.addProperty("zhnc", phone.substring(0, 3) + "****" + phone.substring(7));
            account.addProperty("txdz", "");
            account.addProperty("userName", "");
            account.addProperty("userPhone", phone);
            account.addProperty("userPassword", str(json, "password"));
            account.addProperty("headImage", "");
            account.addProperty("city", str(json, "city"));
            account.addProperty("registerTime", System.currentTimeMillis());
            account.addProperty("intCurrency", 0);
            account.addProperty("userRole", 0);
            account.addProperty("cashierRole", 0);
            account.addProperty("schoolRole", "0");
            account.addProperty("employerRole", "0");
            account.addProperty("kitchenQR", "K" + phone);
            account.addProperty("otherQR", "O" + phone);
            data.getAsJsonArray("accounts").add(account);
            notify(phone, "欢迎注册分好啦");
            return ok("注册成功", null);
        }
        if ("resetPassword".equals(type)) {
            JsonObject account = account(phone);
            if (account == null) return no("该手机号未注册");
            if (empty(str(json, "password"))) return no("请输入密码");
            if (!server.checkCode(phone, str(json, "code"))) return no("验证码错误");
            account.addProperty("userPassword", str(json, "password"));
            return ok("密码修改成功", null);
        }
        if ("loginCheck".equals(type) || "loginByCode".equals(type)) {
            JsonObject account = account(phone);
            if (account == null) return no("该手机号未注册");
            boolean good = "loginCheck".equals(type)
                    ? str(account, "userPassword").equals(str(json, "password"))
                    : server.checkCode(phone, str(json, "code"));
            if (!good) return no("loginCheck".equals(type) ? "密码错误" : "验证码错误");
            return ok("登录成功", loginData(account));
        }
        return no("no such SystemType");
    }

    /** The login answer's data: the green user and the household the account is bound to (or null). */
    JsonObject loginData(JsonObject account) {
        JsonObject result = new JsonObject();
        JsonObject green = account.deepCopy();
        result.add("greenuser", green);
        JsonObject owner = household(str(account, "ownerId"));
        if (owner != null) {
            JsonObject bean = new JsonObject();
            bean.addProperty("ownerId", str(owner, "citizenId"));
            for (String key : new String[]{"accountId", "projectId", "communityId", "munitId", "hostNo", "hostName", "ownerPhone", "communityName", "munitName", "kitchenQR", "otherQR"}) {
                bean.addProperty(key, str(owner, key));
            }
            result.add("owner", bean);
        }
        return result;
    }

    // ---------------------------------------------------------------- the main screen

    private Object homePage(BackendServer.Request request) {
        JsonObject json = request.json();
        String type = str(json, "SystemType");
        if ("getImages".equals(type)) {
            return ok("获取成功", data.getAsJsonArray("banners"));
        }
        if ("getTopNews".equals(type)) {
            JsonArray top = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("news")) {
                if (element.getAsJsonObject().has("top")) top.add(element);
            }
            return ok("获取成功", top);
        }
        if ("getNewsList".equals(type)) {
            // Newest first, older than searchDateTime, pageSize at most.
            String before = empty(str(json, "searchDateTime")) ? "9999" : str(json, "searchDateTime");
            int size = empty(str(json, "pageSize")) ? 10 : Integer.parseInt(str(json, "pageSize"));
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("news")) {
                JsonObject item = element.getAsJsonObject();
                if (str(item, "UpdateTime").compareTo(before) < 0) news.add(item);
            }
            news.sort((a, b) -> str(b, "UpdateTime").compareTo(str(a, "UpdateTime")));
            JsonArray page = new JsonArray();
            for (int i = 0; i < news.size() && i < size; i++) page.add(news.get(i));
            return ok("获取成功", page);
        }
        if ("scanQrCode".equals(type)) {
            return scanQrCode(str(json, "telNo"), str(json, "qrCode"));
        }
        return no("no such SystemType");
    }

    /** A scanned code from the main screen: a drop-off point's code gives the day's points once. */
    private Object scanQrCode(String phone, String code) {
        JsonObject account = account(phone);
        if (account == null) return no("请先登录");
        JsonObject point = find(data.getAsJsonArray("dropPoints"), "qrCode", code);
        if (point == null) return no("无效的二维码");
        String key = "scanned_" + code;
        String today = LocalDate.now().toString();
        if (today.equals(str(account, key))) return no("今天已在" + str(point, "name") + "投放过");
        account.addProperty(key, today);
        int points = point.get("points").getAsInt();
        account.addProperty("intCurrency", account.get("intCurrency").getAsInt() + points);
        server.points.addPoints(str(account, "greenUserId"), "+" + points, "投放", System.currentTimeMillis());
        notify(phone, "在" + str(point, "name") + "投放，获得" + points + "积分");
        return ok("投放成功，获得" + points + "积分", null);
    }

    private Object myPage(BackendServer.Request request) {
        JsonObject json = request.json();
        String type = str(json, "SystemType");
        if ("getUserInfo".equals(type)) {
            JsonObject account = account(str(json, "telNo"));
            if (account == null) return no("该手机号未注册");
            JsonObject result = new JsonObject();
            JsonObject user = new JsonObject();
            user.addProperty("userid", str(account, "greenUserId"));
            for (String key : new String[]{"userName", "headImage", "schoolRole", "employerRole", "schoolInformation", "employerInformation"}) {
                user.addProperty(key, str(account, key));
            }
            for (String key : new String[]{"userRole", "cashierRole", "intCurrency"}) {
                user.addProperty(key, account.get(key).getAsInt());
            }
            result.add("userInfo", user);
            result.add("groupList", groupList(str(account, "userPhone")));
            return ok("获取成功", result);
        }
        return no("no such SystemType");
    }

    JsonArray groupList(String phone) {
        JsonArray list = new JsonArray();
        for (JsonObject household : householdsOf(phone)) {
            JsonObject group = new JsonObject();
            group.addProperty("citizenId", str(household, "citizenId"));
            group.addProperty("BlockName", str(household, "BlockName"));
            group.addProperty("hostNo", str(household, "hostNo"));
            group.addProperty("hostName", str(household, "hostName"));
            group.addProperty("intCurrency", household.get("intCurrency").getAsInt());
            group.addProperty("memberRole", str(find(household.getAsJsonArray("members"), "phone", phone), "memberRole"));
            group.addProperty("memberCount", memberCount(household));
            group.addProperty("kitchenQR", str(household, "kitchenQR"));
            group.addProperty("otherQR", str(household, "otherQR"));
            for (String key : new String[]{"projectId", "communityId", "munitId", "groupcategory"}) group.addProperty(key, str(household, key));
            list.add(group);
        }
        return list;
    }

    static int memberCount(JsonObject household) {
        return household.getAsJsonArray("members").size();
    }

    /** Confirms the school (getSchool) or employer (getEmployer) that the account was named by: once. */
    private Object acknowledge(BackendServer.Request request) {
        JsonObject json = request.json();
        JsonObject account = accountById(str(json, "userId"));
        if (account == null) return no("无此用户");
        String role = "getSchool".equals(str(json, "SystemType")) ? "schoolRole" : "getEmployer".equals(str(json, "SystemType")) ? "employerRole" : null;
        if (role == null) return no("no such SystemType");
        if (!"1".equals(str(account, role))) return no("无需确认");
        account.addProperty(role, "2");
        return ok("确认成功", null);
    }

    // ---------------------------------------------------------------- messages

    private Object messages(BackendServer.Request request) {
        JsonObject json = request.json();
        if (!"getSystemMessage".equals(str(json, "SystemType"))) return no("no such SystemType");
        String phone = str(json, "telNo");
        if (account(phone) == null) return no("请先登录");
        String before = empty(str(json, "maxDateTime")) ? "9999" : str(json, "maxDateTime");
        int size = empty(str(json, "pageSize")) ? 10 : Integer.parseInt(str(json, "pageSize"));
        // The cursor is "now" for the first page (notices of this very second included) or the
        // time of the last notice on the previous page, when that page was full (older ones only).
        boolean next = before.equals(pageEnds.get(phone));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            int order = str(message, "changeTime").compareTo(before);
            if (phone.equals(str(message, "telNo")) && (order < 0 || order == 0 && !next)) mine.add(message);
        }
        mine.sort((a, b) -> str(b, "changeTime").compareTo(str(a, "changeTime")));
        JsonArray page = new JsonArray();
        for (int i = 0; i < mine.size() && i < size; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("changeTime", str(mine.get(i), "changeTime"));
            item.addProperty("messageInfo", str(mine.get(i), "messageInfo"));
            page.add(item);
        }
        if (page.size() == size) pageEnds.put(phone, str(page.get(size - 1).getAsJsonObject(), "changeTime"));
        return ok("获取成功", page);
    }

    // ---------------------------------------------------------------- groups (households)

    private Object groups(BackendServer.Request request) {
        JsonObject json = request.json();
        String type = str(json, "SystemType");
        if ("getGroupList".equals(type)) {
            if (account(str(json, "telNo")) == null) return no("请先登录");
            JsonObject result = new JsonObject();
            result.addProperty("unjoinCount", 0);
            result.add("groupList", groupList(str(json, "telNo")));
            return ok("获取成功", result);
        }
        if ("getNameByQrCode".equals(type) || "joinGroup".equals(type)) {
            JsonObject household = find(data.getAsJsonArray("households"), "qrCode", str(json, "qrCode"));
            if (household == null) return no("无效的群组二维码");
            if ("getNameByQrCode".equals(type)) {
                JsonObject name = new JsonObject();
                name.addProperty("hostName", str(household, "hostName"));
                return ok("获取成功", name);
            }
            return addMember(household, str(json, "telNo"));
        }
        JsonObject household = household(str(json, "citizenId"));
        if (household == null) return no("群组不存在");
        if ("getGroupByCitizenId".equals(type)) {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"BlockName", "hostNo", "hostName"}) info.addProperty(key, str(household, key));
            info.addProperty("intCurrency", household.get("intCurrency").getAsInt());
            info.addProperty("memberCount", memberCount(household));
            return ok("获取成功", info);
        }
        if ("getGroupMemberList".equals(type)) {
            JsonArray list = new JsonArray();
            for (JsonElement element : household.getAsJsonArray("members")) {
                JsonObject member = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", str(member, "id"));
                row.addProperty("accountId", str(member, "accountId"));
                row.addProperty("headImage", "");
                row.addProperty("userName", str(member, "name"));
                row.addProperty("userRole", str(member, "memberRole"));
                row.addProperty("mobilephone", str(member, "phone"));
                list.add(row);
            }
            return ok("获取成功", list);
        }
        if ("addMember".equals(type)) {
            // the code scanned is the member's personal code: the phone number (Mine's QR code)
            return addMember(household, str(json, "qrCode"));
        }
        if ("refuseJoin".equals(type)) {
            JsonObject member = find(household.getAsJsonArray("members"), "id", str(json, "id"));
            if (member == null) return no("成员不存在");
            if ("群主".equals(str(member, "memberRole"))) return no("不能删除群主");
            household.getAsJsonArray("members").remove(member);
            notify(str(member, "phone"), "您已被移出" + str(household, "BlockName") + str(household, "hostNo"));
            return ok("删除成功", null);
        }
        return no("no such SystemType");
    }

    private Object addMember(JsonObject household, String phone) {
        JsonObject account = account(phone);
        if (account == null) return no("该用户不存在");
        JsonArray members = household.getAsJsonArray("members");
        if (find(members, "phone", phone) != null) return no("已是该群组成员");
        JsonObject member = new JsonObject();
        member.addProperty("id", newId("M"));
        member.addProperty("accountId", str(account, "accountId"));
        member.addProperty("phone", phone);
        member.addProperty("name", str(account, "userName"));
        member.addProperty("memberRole", "成员");
        members.add(member);
        notify(phone, "您已加入" + str(household, "BlockName") + str(household, "hostNo") + "群组");
        return ok("加入成功", null);
    }

    // ---------------------------------------------------------------- scanning from the main screen

    /** A bottle machine's code: the machine waits for this user's bottles. */
    private Object bottleThrow(BackendServer.Request request) {
        JsonObject json = request.json();
        JsonObject machine = find(data.getAsJsonArray("bottleMachines"), "machineNo", str(json, "machineNo"));
        if (machine == null) return no("设备不存在");
        if (account(str(json, "mobilephone")) == null) return no("请先登录");
        if (!empty(str(machine, "user")) && !str(machine, "user").equals(str(json, "mobilephone"))) return no("设备使用中，请稍后");
        machine.addProperty("user", str(json, "mobilephone"));
        machine.addProperty("citizenId", str(json, "citizenId"));
        return ok("扫码成功", null);
    }

    /** A bag dispenser's code: the user's households in the dispenser's community. */
    private Object bagGroups(BackendServer.Request request) {
        JsonObject json = request.json();
        JsonObject dispenser = find(data.getAsJsonArray("bagDispensers"), "equipNo", str(json, "equipNo"));
        if (dispenser == null) return no("设备不存在");
        JsonObject account = accountById(str(json, "greenUserId"));
        if (account == null) return no("请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject household : householdsOf(str(account, "userPhone"))) {
            if (!str(household, "communityId").equals(str(dispenser, "communityId"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("ownerId", str(household, "citizenId"));
            row.addProperty("communityName", str(household, "communityName"));
            row.addProperty("hostNo", str(household, "hostNo"));
            row.addProperty("role", str(find(household.getAsJsonArray("members"), "phone", str(account, "userPhone")), "memberRole"));
            list.add(row);
        }
        if (list.size() == 0) return no("您在本小区没有可领袋的住户");
        return ok("获取成功", list);
    }

    // ---------------------------------------------------------------- points: sign-in, share, quiz

    /**
     * Gives points to the household the user chose (ownerId, when it is one of the user's) or to the
     * user's green account, writes it in the points ledger (Points) and tells the user.
     */
    void award(JsonObject account, String ownerId, int points, String why) {
        JsonObject household = household(ownerId);
        JsonObject target = household != null && householdsOf(str(account, "userPhone")).contains(household) ? household : account;
        target.addProperty("intCurrency", target.get("intCurrency").getAsInt() + points);
        server.points.addPoints(target == account ? str(account, "greenUserId") : str(household, "citizenId"), "+" + points, why, System.currentTimeMillis());
        notify(str(account, "userPhone"), why + "，" + (target == account ? "绿色账户" : str(household, "BlockName") + str(household, "hostNo")) + "获得" + points + "积分");
    }

    private Object signIn(BackendServer.Request request) {
        JsonObject json = request.json();
        JsonObject account = accountById(str(json, "greenUserId"));
        if (account == null) return no("请先登录");
        String today = LocalDate.now().toString();
        String last = str(account, "lastSign");
        int run = account.has("continueDays") ? account.get("continueDays").getAsInt() : 0;
        int total = account.has("totalDays") ? account.get("totalDays").getAsInt() : 0;
        JsonObject result = new JsonObject();
        if ("getSignIn".equals(str(json, "SystemType"))) {
            boolean runGoes = today.equals(last) || LocalDate.now().minusDays(1).toString().equals(last);
            result.addProperty("todaySignFlag", today.equals(last) ? 1 : 0);
            result.addProperty("continueDays", runGoes ? run : 0);
            result.addProperty("totalDays", total);
            return ok("获取成功", result);
        }
        if (today.equals(last)) return no("今天已经签过到了");
        run = LocalDate.now().minusDays(1).toString().equals(last) ? run + 1 : 1;
        total++;
        int points = run >= 7 ? 5 : 2;
        account.addProperty("lastSign", today);
        account.addProperty("continueDays", run);
        account.addProperty("totalDays", total);
        award(account, str(json, "ownerId"), points, "每日签到");
        result.addProperty("continueDays", run);
        result.addProperty("totalDays", total);
        result.addProperty("integralCredits", points);
        result.addProperty("greenUserId", str(account, "greenUserId"));
        return ok("签到成功，获得" + points + "积分", result);
    }

    /** Sharing gives points once a day. */
    private Object share(BackendServer.Request request) {
        JsonObject json = request.json();
        JsonObject account = accountById(str(json, "greenUserId"));
        if (account == null) return no("请先登录");
        String today = LocalDate.now().toString();
        if (today.equals(str(account, "lastShare"))) return no("今天已分享过");
        account.addProperty("lastShare", today);
        award(account, str(json, "ownerId"), 2, "每日分享");
        return ok("分享成功", null);
    }

    /** The daily quiz: a reward per right answer, up to a number of rewarded answers a day and a month. */
    private Object question(BackendServer.Request request) {
        JsonObject json = request.json();
        String type = str(json, "SystemType");
        if ("getQuestionList".equals(type)) {
            return ok("获取成功", data.getAsJsonArray("questions"));
        }
        JsonObject account = accountById(str(json, "greenUserId"));
        if (account == null) return no("请先登录");
        String today = LocalDate.now().toString();
        String month = today.substring(0, 7);
        JsonObject quiz = data.getAsJsonObject("quiz");
        int day = today.equals(str(account, "quizDay")) ? account.get("quizDayCount").getAsInt() : 0;
        int inMonth = month.equals(str(account, "quizMonth")) ? account.get("quizMonthCount").getAsInt() : 0;
        if ("getTodayAnswer".equals(type)) {
            JsonObject limit = new JsonObject();
            limit.addProperty("limitFlag", day >= quiz.get("dayLimit").getAsInt() ? 1 : inMonth >= quiz.get("monthLimit").getAsInt() ? 2 : 0);
            return ok("获取成功", limit);
        }
        if ("saveUserQuestion".equals(type)) {
            JsonObject result = new JsonObject();
            int points = 0;
            if ("1".equals(str(json, "answerCount")) && day < quiz.get("dayLimit").getAsInt() && inMonth < quiz.get("monthLimit").getAsInt()) {
                points = quiz.get("points").getAsInt();
                account.addProperty("quizDay", today);
                account.addProperty("quizDayCount", day + 1);
                account.addProperty("quizMonth", month);
                account.addProperty("quizMonthCount", inMonth + 1);
                award(account, str(json, "ownerId"), points, "分类答题");
            }
            result.addProperty("integralCredits", points);
            return ok("提交成功", result);
        }
        if ("finishQuestion".equals(type)) {
            return ok("答题结束", null);
        }
        return no("no such SystemType");
    }

    // ---------------------------------------------------------------- binding: households and shops

    private Object accountLink(BackendServer.Request request) {
        JsonObject json = request.json();
        if ("getCitizenIdByQrCode".equals(str(json, "SystemType"))) {
            JsonObject household = find(data.getAsJsonArray("households"), "qrCode", str(json, "qrCode"));
            if (household == null) return no("无效的二维码");
            JsonObject result = new JsonObject();
            result.addProperty("citizenId", str(household, "citizenId"));
            result.addProperty("mobilephone", str(household, "ownerPhone"));
            return ok("获取成功", result);
        }
        // setAccountLink: the code proves the phone; the account with that phone becomes the household's owner account
        JsonObject household = household(str(json, "citizenId"));
        if (household == null) return no("住户不存在");
        String phone = str(json, "telNo");
        JsonObject account = account(phone);
        if (account == null) return no("该手机号未注册");
        if (!phone.equals(str(household, "ownerPhone"))) return no("该手机号不是业主预留的号码");
        if (!server.checkCode(phone, str(json, "code"))) return no("验证码错误");
        bindOwner(account, household);
        return ok("绑定成功", null);
    }

    /** Whether an account is bound to the household (its owner's account). */
    boolean bound(JsonObject household) {
        return find(data.getAsJsonArray("accounts"), "ownerId", str(household, "citizenId")) != null;
    }

    /** Binds the account to the household as its owner's account: the household's host in its group. */
    public void bindOwner(JsonObject account, JsonObject household) {
        String phone = str(account, "userPhone");
        account.addProperty("ownerId", str(household, "citizenId"));
        if (find(household.getAsJsonArray("members"), "phone", phone) == null) {
            JsonObject member = new JsonObject();
            member.addProperty("id", newId("M"));
            member.addProperty("accountId", str(account, "accountId"));
            member.addProperty("phone", phone);
            member.addProperty("name", str(household, "hostName"));
            member.addProperty("memberRole", "群主");
            household.getAsJsonArray("members").add(member);
        }
        notify(phone, "已绑定业主" + str(household, "BlockName") + str(household, "hostNo"));
    }

    /** The households whose owner's phone is the caller's: those it may bind, searched by name or phone. */
    private Object accountList(BackendServer.Request request) {
        JsonObject json = request.json();
        String phone = str(json, "telNo");
        if (account(phone) == null) return no("请先登录");
        String search = str(json, "searchPara");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("households")) {
            JsonObject household = element.getAsJsonObject();
            if (!phone.equals(str(household, "ownerPhone"))) continue;
            if (!empty(search) && !str(household, "hostName").contains(search) && !phone.contains(search)) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"citizenId", "hostName", "BlockName", "hostNo"}) row.addProperty(key, str(household, key));
            row.addProperty("mobilephone", phone);
            row.addProperty("bindStatus", bound(household) ? "已绑定" : "绑定");
            list.add(row);
        }
        return ok("获取成功", list);
    }

    /** Households of a community found by host name, number or phone, 10 a page; or the one a household code names. */
    private Object ownerList(BackendServer.Request request) {
        JsonObject json = request.json();
        String qrCode = str(json, "qrcode");
        String search = str(json, "searchkey");
        int page = empty(str(json, "pageno")) ? 1 : Integer.parseInt(str(json, "pageno"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("households")) {
            JsonObject household = element.getAsJsonObject();
            if (!empty(qrCode) ? !qrCode.equals(str(household, "qrCode")) : !str(household, "communityId").equals(str(json, "communityid"))) continue;
            if (!empty(search) && !str(household, "hostName").contains(search) && !str(household, "hostNo").contains(search) && !str(household, "ownerPhone").contains(search)) continue;
            found.add(household);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < found.size() && i < page * 10; i++) {
            JsonObject household = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("ownerId", str(household, "citizenId"));
            for (String key : new String[]{"ownerPhone", "communityName", "hostName", "hostNo"}) row.addProperty(key, str(household, key));
            row.addProperty("bindstatus", bound(household) ? "1" : "0");
            list.add(row);
        }
        return ok("获取成功", list);
    }

    /** A request to change a household owner's name and phone: the code proves the new phone; photos are required. Kept for review. */
    private Object saveOwnerInfo(BackendServer.Request request) {
        JsonObject json = request.json();
        JsonObject household = household(str(json, "ownerid"));
        if (household == null) return no("住户不存在");
        if (empty(str(json, "newhostname")) || empty(str(json, "newownerphone"))) return no("信息不完整");
        if (empty(str(json, "imagepath"))) return no("请先上传照片");
        if (!server.checkCode(str(json, "newownerphone"), str(json, "code"))) return no("验证码错误");
        JsonObject change = new JsonObject();
        for (String key : new String[]{"ownerid", "greenuserid", "newhostname", "newownerphone", "imagepath"}) change.addProperty(key, str(json, key));
        change.addProperty("oldhostname", str(household, "hostName"));
        change.addProperty("oldownerphone", str(household, "ownerPhone"));
        change.addProperty("time", now());
        if (!data.has("ownerChanges")) data.add("ownerChanges", new JsonArray());
        data.getAsJsonArray("ownerChanges").add(change);
        return ok("提交成功，等待审核", null);
    }

    /** The cashier place a shop keeps for the phone, or null. */
    static JsonObject cashier(JsonObject shop, String phone) {
        return find(shop.getAsJsonArray("cashiers"), "phone", phone);
    }

    /** A shop names its cashiers by phone; the cashier binds with a code sent to that phone. */
    private Object shops(BackendServer.Request request) {
        JsonObject json = request.json();
        String type = str(json, "SystemType");
        String phone = str(json, "telNo");
        if ("getShopList".equals(type)) {
            String search = str(json, "searchPara");
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("shops")) {
                JsonObject shop = element.getAsJsonObject();
                JsonObject cashier = cashier(shop, phone);
                if (cashier == null) continue;
                if (!empty(search) && !str(shop, "shopName").contains(search) && !str(shop, "branchName").contains(search)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("userId", str(shop, "userId"));
                row.addProperty("userName", str(cashier, "name"));
                row.addProperty("mobilephone", phone);
                row.addProperty("shopName", str(shop, "shopName"));
                row.addProperty("branchName", str(shop, "branchName"));
                row.addProperty("bindStatus", cashier.get("bound").getAsBoolean() ? "已绑定" : "绑定");
                list.add(row);
            }
            return ok("获取成功", list);
        }
        if ("setShopLink".equals(type)) {
            JsonObject shop = find(data.getAsJsonArray("shops"), "userId", str(json, "userId"));
            if (shop == null) return no("商家不存在");
            JsonObject cashier = cashier(shop, phone);
            if (cashier == null) return no("该手机号不是本店收银员");
            JsonObject account = account(phone);
            if (account == null) return no("该手机号未注册");
            if (!server.checkCode(phone, str(json, "code"))) return no("验证码错误");
            cashier.addProperty("bound", true);
            account.addProperty("cashierRole", 1);
            notify(phone, "已绑定为" + str(shop, "shopName") + "收银员");
            return ok("绑定成功", null);
        }
        // getShopInfo: the shop the phone is a bound cashier of
        for (JsonElement element : data.getAsJsonArray("shops")) {
            JsonObject shop = element.getAsJsonObject();
            JsonObject cashier = cashier(shop, phone);
            if (cashier != null && cashier.get("bound").getAsBoolean()) {
                JsonObject info = new JsonObject();
                info.addProperty("userId", str(shop, "userId"));
                info.addProperty("branchName", str(shop, "branchName"));
                info.addProperty("bshopName", str(shop, "shopName"));
                info.addProperty("mobilephone", str(shop, "mobilephone"));
                return ok("获取成功", info);
            }
        }
        return no("您还不是收银员");
    }

    // ---------------------------------------------------------------- points ranking

    /** Households of a community (communityId) or a street (munitid), by points; where the given one stands. */
    private Object ranking(BackendServer.Request request) {
        JsonObject json = request.json();
        String community = str(json, "communityId");
        String street = str(json, "munitid");
        List<JsonObject> households = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("households")) {
            JsonObject household = element.getAsJsonObject();
            if (!empty(community) ? community.equals(str(household, "communityId")) : !empty(street) && street.equals(str(household, "munitId"))) households.add(household);
        }
        households.sort((a, b) -> b.get("intCurrency").getAsInt() - a.get("intCurrency").getAsInt());
        JsonArray list = new JsonArray();
        JsonObject result = new JsonObject();
        result.addProperty("ranking", "0");
        result.addProperty("integralCredits", "0");
        for (int i = 0; i < households.size(); i++) {
            JsonObject household = households.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("ownerId", str(household, "citizenId"));
            row.addProperty("rownum", String.valueOf(i + 1));
            row.addProperty("RowNum", String.valueOf(i + 1));
            for (String key : new String[]{"accountId", "hostNo", "hostName", "ownerPhone", "communityId", "communityName", "projectId"}) row.addProperty(key, str(household, key));
            row.addProperty("munitid", str(household, "munitId"));
            row.addProperty("integralCredits", household.get("intCurrency").getAsString());
            list.add(row);
            if (str(household, "citizenId").equals(str(json, "citizenId"))) {
                result.addProperty("ranking", String.valueOf(i + 1));
                result.addProperty("integralCredits", household.get("intCurrency").getAsString());
            }
        }
        result.add("list", list);
        return answer(1, "获取成功", result);
    }
}
