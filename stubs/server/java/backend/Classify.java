// Part of the backend stand-in (see BackendServer): which bin, the knowledge base, the quiz and the sorting games.
// Also answers the outside garbage-classify lookup (tianapi lajifenlei) that the app calls, from backend/classify.json:
// items and their categories, the knowledge entries. The games are played for the user's households (Core's
// householdsOf) or green account, and their points go to its intCurrency and the points ledger.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Classify {
    /** Points a game awards: one for each full SCORE_PER_POINT of the score. */
    public static final int SCORE_PER_POINT = 10;

    private final BackendServer server;
    /** What the area starts with (backend/classify.json). */
    public final JsonObject data;

    Classify(BackendServer server) {
        this.server = server;
        data = JsonParser.parseReader(new InputStreamReader(BackendServer.resource("classify.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server.route("/txapi/lajifenlei/index", this::lookup);
        server.route("/app/knowledge", this::knowledge);
        server.route("/app/appGame/", this::appGame);
        server.route("/api-portal/appgame/gettenantgroup", this::tenantGroups);
        server.route("/api-portal/appgame/aftergame", this::afterGame);
    }

    /** tianapi's answer shape: code 200 and the items whose name holds the word, else code 250. */
    private Object lookup(BackendServer.Request request) {
        String word = request.params.get("word");
        JsonObject answer = new JsonObject();
        if (word == null || word.trim().isEmpty()) {
            answer.addProperty("code", 230);
            answer.addProperty("msg", "key错误或为空");
            return answer;
        }
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("name").getAsString().contains(word.trim())) found.add(item.deepCopy());
        }
        answer.addProperty("code", found.size() > 0 ? 200 : 250);
        answer.addProperty("msg", found.size() > 0 ? "success" : "数据返回为空");
        if (found.size() > 0) answer.add("newslist", found);
        return answer;
    }

    /** getKnowledgeList: every entry for an empty searchPara, else the entries named by it or by the items that hold it. */
    private Object knowledge(BackendServer.Request request) {
        if (!"getKnowledgeList".equals(request.str("SystemType"))) return codeMsg(0, "未知操作");
        String keyword = request.str("searchPara") == null ? "" : request.str("searchPara").trim();
        JsonArray knowledge = data.getAsJsonArray("knowledge");
        JsonArray found = new JsonArray();
        for (JsonElement entry : knowledge) {
            if (entry.getAsJsonObject().get("knowledgeName").getAsString().contains(keyword)) found.add(entry);
        }
        if (found.size() == 0) {
            for (JsonElement item : data.getAsJsonArray("items")) {
                if (!item.getAsJsonObject().get("name").getAsString().contains(keyword)) continue;
                JsonElement entry = knowledge.get(indexOfType(knowledge, item.getAsJsonObject().get("type").getAsInt()));
                if (!found.contains(entry)) found.add(entry);
            }
        }
        if (found.size() == 0) return codeMsg(0, "暂无数据");
        JsonObject answer = codeMsg(1, "获取成功");
        answer.add("data", found);
        return answer;
    }

    private static int indexOfType(JsonArray knowledge, int type) {
        for (int i = 0; i < knowledge.size(); i++) {
            if (knowledge.get(i).getAsJsonObject().get("type").getAsInt() == type) return i;
        }
        throw new IllegalStateException("no knowledge entry of type " + type);
    }

    /** The native game: userInfo lists the phone's households as its accounts; check awards points for a score. */
    private Object appGame(BackendServer.Request request) {
        JsonObject json = request.json();
        String operation = str(json, "SystemOperationType");
        if ("userInfo".equals(operation)) {
            String phone = str(json, "phone");
            if (phone == null || phone.isEmpty()) return codeMsg(0, "手机号不能为空");
            JsonArray accounts = new JsonArray();
            for (JsonObject household : server.core.householdsOf(phone)) {
                JsonObject account = new JsonObject();
                for (String key : new String[]{"accountId", "projectId", "communityId", "munitId", "communityName", "hostNo"}) account.add(key, household.get(key));
                account.add("ownerId", household.get("citizenId"));
                accounts.add(account);
            }
            JsonObject answer = codeMsg(1, "成功");
            answer.add("data", accounts);
            return answer;
        }
        if ("check".equals(operation)) {
            boolean owner = "0".equals(str(json, "userType"));
            JsonObject player = owner ? server.core.household(str(json, "ownerId")) : server.core.accountById(str(json, "greenUserId"));
            if (player == null || owner && !str(player, "accountId").equals(str(json, "accountId"))) return codeMsg(0, owner ? "账户不存在" : "请先登录");
            Integer score = parseScore(str(json, "score"));
            if (score == null) return codeMsg(0, "成绩无效");
            JsonObject answer = codeMsg(1, "成功");
            answer.add("data", award(player, str(player, owner ? "citizenId" : "greenUserId"), score));
            return answer;
        }
        return codeMsg(0, "未知操作");
    }

    /** The SaaS game: the tenant groups (households) of a phone number; sflszh "0" is a household, "1" the green user. */
    private Object tenantGroups(BackendServer.Request request) {
        JsonArray groups = new JsonArray();
        for (JsonObject household : server.core.householdsOf(request.str("sjhm"))) {
            JsonObject group = new JsonObject();
            group.add("tenantgroupid", household.get("citizenId"));
            group.add("communityName", household.get("communityName"));
            group.add("zhhh", household.get("hostNo"));
            group.addProperty("sflszh", "0");
            groups.add(group);
        }
        return groups.size() == 0 ? BackendServer.fail("未查询到绑定的住户") : BackendServer.ok(groups);
    }

    /** The SaaS game: awards the tenant group points for the score. */
    private Object afterGame(BackendServer.Request request) {
        JsonObject household = server.core.household(request.str("tenantgroupid"));
        if (household == null) return BackendServer.fail("未查询到绑定的住户");
        Integer score = parseScore(request.str("score"));
        if (score == null) return BackendServer.fail("成绩无效");
        return BackendServer.ok(award(household, request.str("tenantgroupid"), score));
    }

    /** Adds the points for a score to the household's or account's intCurrency and the points ledger; returns {score, returnScore}. */
    private JsonObject award(JsonObject player, String ledgerId, int score) {
        int points = score / SCORE_PER_POINT;
        player.addProperty("intCurrency", player.get("intCurrency").getAsInt() + points);
        if (points > 0) server.points.addPoints(ledgerId, "+" + points, "分类游戏", System.currentTimeMillis());
        JsonObject result = new JsonObject();
        result.addProperty("score", String.valueOf(score));
        result.addProperty("returnScore", String.valueOf(points));
        return result;
    }

    /** A game score: a whole number from 0 to 100, else null. */
    private static Integer parseScore(String text) {
        try {
            int score = Integer.parseInt(text);
            return score >= 0 && score <= 100 ? score : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String str(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject codeMsg(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
