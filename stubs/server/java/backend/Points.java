// Part of the backend stand-in (see BackendServer): owner records, points tasks and points history.
// Owner records are Core's households, found by area, community and name and bound with an SMS code and
// uploaded photos (the account becomes the household's owner account); a bound record's name and phone can be
// changed; sign-in, share and the daily and new-user missions are kept per Core account (the lyzhtoken
// header); the points ledger is filtered by month or day range. Starting data: backend/points.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Points {
    private final BackendServer server;
    /** What points.json holds, changed by the calls served. */
    public final JsonObject data;
    /** Names of the files uploaded, with their sizes. */
    public final Map<String, Integer> uploads = new HashMap<>();
    /** Per account (greenUserId): the day of the last sign-in, the run of days and the total. */
    private final Map<String, LocalDate> lastSign = new HashMap<>();
    private final Map<String, Integer> signRun = new HashMap<>();
    private final Map<String, Integer> signTotal = new HashMap<>();
    /** Per account (greenUserId): the every-day missions (types 1-6) done, by day. */
    private final Map<String, Map<LocalDate, Set<Integer>>> missions = new HashMap<>();
    /** The points ledger: citizenId, time (ms), intChange ("+5" / "-3"), typeName. */
    public final List<JsonObject> ledger = new ArrayList<>();
    private int uploaded;

    Points(BackendServer server) {
        this.server = server;
        data = JsonParser.parseReader(new InputStreamReader(BackendServer.resource("points.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : data.getAsJsonArray("ledger")) {
            JsonObject entry = element.getAsJsonObject();
            addPoints(entry.get("citizenId").getAsString(), entry.get("intChange").getAsString(), entry.get("typeName").getAsString(),
                    today().minusDays(entry.get("daysAgo").getAsInt()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3600_000);
        }
        // the area tree and its communities are the market's (Market serves getCityInfo / getCommunityList)
        server.route("/api-portal/tenantGroup/ownerList", this::ownerList);
        server.route("/api-portal/tenantGroup/myTenantGroupList", this::myOwnerList);
        server.route("/api-ca/app/consumer/yzm", request -> {
            String phone = request.str("sjhm");
            if (phone == null || !phone.matches("1\\d{10}")) return BackendServer.fail("手机号不合法");
            server.sendCode(phone, 6);
            return BackendServer.ok(null);
        });
        server.route("/api-file/upload/m/list", this::upload);
        server.route("/api-portal/greenuserbindowner/c", this::bind);
        server.route("/api-portal/tenantGroup/ownerUpdate", this::updateOwner);
        server.route("/api-portal/managemineinfo/sign/continueSignCount", request -> {
            JsonObject account = account(request);
            return account == null ? BackendServer.fail("请先登录") : BackendServer.ok(signCounts(account.get("greenUserId").getAsString()));
        });
        server.route("/api-portal/managemineinfo/sign/u", this::sign);
        server.route("/api-portal/everyDayMission/myEveryDayMissionList", this::missionList);
        server.route("/api-portal/appshare/aftershare", request -> {
            JsonObject account = server.core.account(request.str("sjhm"));
            if (account == null) return BackendServer.fail("无此用户");
            String userid = account.get("greenUserId").getAsString();
            if (missionDone(userid, 2)) return BackendServer.fail("今日已分享");
            completeMission(userid, 2);
            addPoints(userid, "+" + data.get("sharePoints").getAsInt(), "分享", System.currentTimeMillis());
            return BackendServer.ok(null);
        });
        server.route("/app/garGroupGet", "getScoreChangeList", this::scoreChanges);
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    /** The account that the request's token belongs to, or null. */
    public JsonObject account(BackendServer.Request request) {
        return server.core.accountByToken(request.headers.get("lyzhtoken"));
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) return object;
        }
        return null;
    }

    public void addPoints(String citizenId, String intChange, String typeName, long time) {
        JsonObject entry = new JsonObject();
        entry.addProperty("citizenId", citizenId);
        entry.addProperty("changeTime", String.valueOf(time));
        entry.addProperty("intChange", intChange);
        entry.addProperty("typeName", typeName);
        ledger.add(entry);
    }

    /** Marks an every-day mission (1 sign-in, 2 share, 3 idle publish, 4 quiz, 5 game, 6 bag) done today. */
    public void completeMission(String userid, int type) {
        missions.computeIfAbsent(userid, key -> new HashMap<>()).computeIfAbsent(today(), key -> new HashSet<>()).add(type);
    }

    private boolean missionDone(String userid, int type) {
        Map<LocalDate, Set<Integer>> days = missions.get(userid);
        return days != null && days.containsKey(today()) && days.get(today()).contains(type);
    }

    /** A household as the owner record beans read it; the phone shown is masked. */
    private static JsonObject ownerRow(JsonObject household) {
        JsonObject row = new JsonObject();
        for (String[] key : new String[][]{{"tenantgroupid", "citizenId"}, {"communityid", "communityId"}, {"cjmc", "communityName"},
                {"zhhh", "hostNo"}, {"zhnc", "hostName"}, {"sjhm", "ownerPhone"}}) row.addProperty(key[0], household.get(key[1]).getAsString());
        String phone = row.get("sjhm").getAsString();
        row.addProperty("phoneNum", phone.substring(0, 3) + "****" + phone.substring(7));
        return row;
    }

    /** The households the account is bound to as owner: the one of its owner id and those it hosts. */
    private List<JsonObject> owned(JsonObject account) {
        List<JsonObject> owned = new ArrayList<>();
        for (JsonObject household : server.core.householdsOf(account.get("userPhone").getAsString())) {
            JsonObject member = find(household.getAsJsonArray("members"), "phone", account.get("userPhone").getAsString());
            if (household.get("citizenId").getAsString().equals(Core.str(account, "ownerId")) || "群主".equals(Core.str(member, "memberRole"))) owned.add(household);
        }
        return owned;
    }

    private static Object page(BackendServer.Request request, List<JsonObject> rows) {
        JsonObject json = request.json();
        int size = json.has("pageSize") ? json.get("pageSize").getAsInt() : 10;
        int num = json.has("pageNum") ? json.get("pageNum").getAsInt() : 1;
        int from = Math.min(rows.size(), (num - 1) * size);
        return BackendServer.ok(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private Object ownerList(BackendServer.Request request) {
        String community = request.str("communityid");
        if (community == null || community.isEmpty()) return BackendServer.fail("请选择小区");
        String name = request.str("zhnc");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.core.data.getAsJsonArray("households")) {
            JsonObject owner = element.getAsJsonObject();
            if (owner.get("communityId").getAsString().equals(community)
                    && (name == null || owner.get("hostName").getAsString().contains(name.trim()))) {
                rows.add(ownerRow(owner));
            }
        }
        return page(request, rows);
    }

    private Object myOwnerList(BackendServer.Request request) {
        JsonObject account = account(request);
        if (account == null) return BackendServer.fail("请先登录");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject household : owned(account)) rows.add(ownerRow(household));
        return page(request, rows);
    }

    /** A multipart upload: keeps each file's name and size and answers with the stored names. */
    private Object upload(BackendServer.Request request) {
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        List<JsonObject> files = new ArrayList<>();
        for (int at = body.indexOf("filename=\""); at >= 0; at = body.indexOf("filename=\"", at + 1)) {
            String original = body.substring(at + 10, body.indexOf('"', at + 10));
            int start = body.indexOf("\r\n\r\n", at) + 4;
            int end = body.indexOf("\r\n--", start);
            if (end <= start) continue;
            String name = "owner/" + (++uploaded) + "_" + original;
            uploads.put(name, end - start);
            JsonObject file = new JsonObject();
            file.addProperty("fileName", name);
            files.add(file);
        }
        return files.isEmpty() ? BackendServer.fail("没有文件") : BackendServer.ok(files);
    }

    private Object bind(BackendServer.Request request) {
        JsonObject account = account(request);
        if (account == null) return BackendServer.fail("请先登录");
        JsonObject owner = server.core.household(request.str("tenantgroupid"));
        if (owner == null) return BackendServer.fail("无此业主");
        String pics = request.str("pics");
        if (pics == null || pics.isEmpty()) return BackendServer.fail("请上传照片");
        Set<String> names = new LinkedHashSet<>();
        for (String pic : pics.split(",")) {
            if (!uploads.containsKey(pic)) return BackendServer.fail("照片未上传：" + pic);
            names.add(pic);
        }
        if (names.size() > 3) return BackendServer.fail("照片最多3张");
        if (owned(account).contains(owner)) return BackendServer.fail("已绑定该业主");
        if (!server.checkCode(owner.get("ownerPhone").getAsString(), request.str("yzm"))) return BackendServer.fail("验证码错误");
        server.core.bindOwner(account, owner);
        owner.addProperty("pics", String.join(",", names));
        return BackendServer.ok(null);
    }

    private Object updateOwner(BackendServer.Request request) {
        JsonObject account = account(request);
        if (account == null) return BackendServer.fail("请先登录");
        String id = request.str("tenantgroupid");
        JsonObject owner = server.core.household(id);
        if (owner == null || !owned(account).contains(owner)) {
            return BackendServer.fail("未绑定该业主");
        }
        JsonObject json = request.json();
        int type = json.has("updateType") ? json.get("updateType").getAsInt() : 0;
        if (type == 2) {
            String name = request.str("zhnc");
            if (name == null || name.trim().isEmpty()) return BackendServer.fail("姓名不能为空");
            owner.addProperty("hostName", name.trim());
            return BackendServer.ok(null);
        }
        if (type != 1) return BackendServer.fail("无此修改类型");
        String oldPhone = owner.get("ownerPhone").getAsString();
        String newPhone = request.str("xsjhm");
        if (!oldPhone.equals(request.str("ysjhm"))) return BackendServer.fail("原手机号不符");
        if (newPhone == null || !newPhone.matches("1\\d{10}")) return BackendServer.fail("手机号不合法");
        String oldCode = request.str("ysjhmyzm");
        String newCode = request.str("xsjhmyzm");
        if (oldCode == null || !oldCode.equals(server.smsCodes.get(oldPhone))) return BackendServer.fail("原手机号验证码错误");
        if (newCode == null || !newCode.equals(server.smsCodes.get(newPhone))) return BackendServer.fail("新手机号验证码错误");
        server.checkCode(oldPhone, oldCode);
        server.checkCode(newPhone, newCode);
        owner.addProperty("ownerPhone", newPhone);
        return BackendServer.ok(null);
    }

    private JsonObject signCounts(String userid) {
        LocalDate last = lastSign.get(userid);
        boolean run = last != null && !last.isBefore(today().minusDays(1));
        JsonObject counts = new JsonObject();
        counts.addProperty("continueSignCount", String.valueOf(run ? signRun.get(userid) : 0));
        counts.addProperty("continueSignSum", String.valueOf(signTotal.getOrDefault(userid, 0)));
        counts.addProperty("currentDaySignStatus", today().equals(last) ? "1" : "0");
        return counts;
    }

    private Object sign(BackendServer.Request request) {
        JsonObject account = account(request);
        if (account == null || !account.get("tenantaccountid").getAsString().equals(request.str("tenantaccountid"))) {
            return BackendServer.fail("请先登录");
        }
        String userid = account.get("greenUserId").getAsString();
        LocalDate last = lastSign.get(userid);
        if (today().equals(last)) return BackendServer.fail("今日已签到");
        signRun.put(userid, last != null && last.equals(today().minusDays(1)) ? signRun.get(userid) + 1 : 1);
        signTotal.put(userid, signTotal.getOrDefault(userid, 0) + 1);
        lastSign.put(userid, today());
        completeMission(userid, 1);
        addPoints(userid, "+" + data.get("signPoints").getAsInt(), "每日签到", System.currentTimeMillis());
        return BackendServer.ok(signCounts(userid));
    }

    private Object missionList(BackendServer.Request request) {
        JsonObject account = account(request);
        if (account == null) return BackendServer.fail("请先登录");
        String userid = account.get("greenUserId").getAsString();
        JsonArray everyDay = new JsonArray();
        for (int type = 1; type <= 6; type++) everyDay.add(mission(type, missionDone(userid, type)));
        JsonArray newUser = new JsonArray();
        newUser.add(mission(7, true));
        newUser.add(mission(8, !owned(account).isEmpty()));
        JsonObject answer = new JsonObject();
        answer.add("everyDayMissions", everyDay);
        answer.add("newUserMissions", newUser);
        return BackendServer.ok(answer);
    }

    private static JsonObject mission(int type, boolean done) {
        JsonObject mission = new JsonObject();
        mission.addProperty("type", type);
        mission.addProperty("missionStatus", done ? "1" : "0");
        return mission;
    }

    /** The ledger of one citizen for a month (yyyy-MM) or a day range (yyyy-MM-dd), newest first, with its sums. */
    private Object scoreChanges(BackendServer.Request request) {
        String citizenId = request.str("citizenId");
        String month = request.str("yearMonth");
        String begin = request.str("dayBegin");
        String end = request.str("dayEnd");
        List<JsonObject> rows = new ArrayList<>();
        int increase = 0;
        int decrease = 0;
        for (JsonObject entry : ledger) {
            if (!entry.get("citizenId").getAsString().equals(citizenId)) continue;
            String day = java.time.Instant.ofEpochMilli(Long.parseLong(entry.get("changeTime").getAsString()))
                    .atZone(ZoneId.systemDefault()).toLocalDate().toString();
            boolean in = month != null && !month.isEmpty() ? day.startsWith(month + "-")
                    : begin == null || begin.isEmpty() || end == null || end.isEmpty() || (day.compareTo(begin) >= 0 && day.compareTo(end) <= 0);
            if (!in) continue;
            int change = Integer.parseInt(entry.get("intChange").getAsString().replace("+", ""));
            if (change >= 0) increase += change;
            else decrease -= change;
            rows.add(0, entry);
        }
        JsonObject answer = new JsonObject();
        JsonObject result = new JsonObject();
        result.addProperty("increaseSum", String.valueOf(increase));
        result.addProperty("decreaseSum", String.valueOf(decrease));
        result.add("list", BackendServer.GSON.toJsonTree(rows));
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.add("data", result);
        return answer;
    }
}
