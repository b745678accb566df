// Part of the backend stand-in (see BackendServer): the second-hand market: goods, their search
// by region and community, the chats about a good and its deal, trade addresses and service points, the
// OSS token answers and the files uploaded through them, and the older market (appUnusedRelease).
// Its starting data is backend/market.json; the account of a call is Core's account whose token it sends, and the
// ids of sellers, buyers, chat parties and address owners are Core accounts' tenant account ids.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Keeps the market's state in memory: the parsed starting JSON, the chat groups, the uploaded
 * files and the older market's threads, all changed in place by the handlers that the constructor
 * registers with the server. Handlers for the newer screens find the caller through the lyzhtoken
 * header, filter goods that are not deleted, sort them newest first and return a 1-based page. A
 * chat's deal state goes from talking to asked, then back to talking or on to contacts sent, and
 * then to done. Deleting a good marks every chat about it that is not done as taken down.
 */
public class Market {
    /** Deal states of a chat: talking, buyer asked to buy, seller sent contacts, done, good taken down. */
    public static final int TALKING = 0, ASKED = 3, CONTACTS_SENT = 4, DONE = 5, TAKEN_DOWN = 6;
    /** Good states: under review, rejected, on sale, sold, deal completed. */
    public static final int REVIEW = 0, ON_SALE = 2, SOLD = 3, COMPLETED = 4;

    private final BackendServer server;
    /** What the market was started with (backend/market.json), changed by the calls it serves. */
    public final JsonObject data;
    /** chat groups: chatgroupid, idlegoodsid, buyerId, sellerId, dealStatus, messages */
    public final List<JsonObject> chats = new ArrayList<>();
    /** files put through OSS, by path */
    public final Map<String, byte[]> files = new HashMap<>();
    /** older market: the messages under each good, by good and asker */
    public final Map<String, Map<String, JsonArray>> oldChats = new HashMap<>();
    private final Map<String, KeyPair> accessTokens = new HashMap<>();
    private final List<String> securityTokens = new ArrayList<>();
    private long sequence;

    Market(BackendServer server) {
        this.server = server;
        this.data = JsonParser.parseReader(new InputStreamReader(BackendServer.resource("market.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String idle = "/api-vote/idlegoods/";
        server.route(idle + "mainpage/l", this::mainPage);
        server.route(idle + "search/l", request -> search(request, good -> true));
        server.route(idle + "freesend/l", request -> search(request, good -> good.get("isfree").getAsInt() == 1));
        server.route(idle + "goodstype/l", request -> search(request, good -> good.get("goodstype").getAsInt() == request.json().get("goodstype").getAsInt()));
        server.route(idle + "r", this::goodDetail);
        server.route(idle + "c", this::createGood);
        server.route(idle + "d", this::deleteGood);
        server.route(idle + "myrelease/l", request -> myGoods(request, "salertenantaccountid"));
        server.route(idle + "mybuy/l", request -> myGoods(request, "buyertenantaccountid"));
        server.route(idle + "getCityInfo", this::cityInfo);
        server.route(idle + "getCommunityList", this::communityList);
        server.route(idle + "chat/message/l", this::conversations);
        server.route(idle + "chat/message/content/l", this::chatContent);
        server.route(idle + "chat/message/content/send", this::sendMessage);
        server.route(idle + "chat/operation/buyerbuyoperation", this::askToBuy);
        server.route(idle + "chat/operation/sellerconfirmsendcontacts", request -> sellerAnswer(request, true));
        server.route(idle + "chat/operation/sellercancelsendcontacts", request -> sellerAnswer(request, false));
        server.route(idle + "chat/operation/businessfinish", this::finishDeal);
        String address = "/api-portal/address/";
        server.route(address + "l", this::addressList);
        server.route(address + "r", request -> {
            JsonObject found = myAddress(request);
            return found == null ? BackendServer.fail("地址不存在") : BackendServer.ok(found);
        });
        server.route(address + "c", request -> saveAddress(request, null));
        server.route(address + "u", request -> {
            JsonObject found = myAddress(request);
            return found == null ? BackendServer.fail("地址不存在") : saveAddress(request, found);
        });
        server.route(address + "d", this::deleteAddress);
        server.route(address + "u/default", this::defaultAddress);
        server.route(address + "l/Service", this::servicePoints);
        server.route("/access/getAppAccess", this::appAccess);
        server.route("/access/getStsAccess", this::stsAccess);
        server.routePrefix("/attachment/view/", this::file);
        server.route("/app/appUnusedRelease", "freeNewThree", request -> oldList(onSale(good -> good.get("isfree").getAsInt() == 1), 0, 3));
        server.route("/app/appUnusedRelease", "newTwenty", request -> oldList(onSale(good -> true), 0, 20));
        server.route("/app/appUnusedRelease", "searchRelease", this::oldSearch);
        server.route("/app/appUnusedRelease", "getReleaseInfo", this::oldReleaseInfo);
        server.route("/app/appUnusedRelease", "chat", this::oldChat);
        server.route("/app/appUnusedRelease", "myRelease", this::oldMyRelease);
        server.route("/app/appReserve", "getCityInfo", request -> ok1(oldRegions()));
        server.route("/app/totalServicePost", "getCommunityList", request -> ok1(communitiesUnder(request.str("munitid"), "communityId", "communityName")));
        server.route("/unused/page", request -> {
            JsonObject good = good(request.params.get("id"));
            String html = good == null ? "" : "<html><body><h1>" + good.get("title").getAsString() + "</h1><p>" + good.get("description").getAsString() + "</p></body></html>";
            return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- accounts, goods, places

    /** The account whose token the call sends, or null. */
    public JsonObject account(BackendServer.Request request) {
        return server.core.accountByToken(request.headers.get("lyzhtoken"));
    }

    /** The account of a tenant or green account id, or of a household's account id (its owner's). */
    private JsonObject accountById(String id) {
        return server.core.accountById(id);
    }

    private JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && value.equals(object.get(key).getAsString())) return object;
        }
        return null;
    }

    public JsonObject good(String id) {
        JsonObject good = find("goods", "idlegoodsid", id);
        return good == null || good.has("deleted") ? null : good;
    }

    private List<JsonObject> goods(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject good = element.getAsJsonObject();
            if (!good.has("deleted") && filter.test(good)) found.add(good);
        }
        found.sort(Comparator.comparingLong((JsonObject good) -> good.get("createtime").getAsLong()).reversed());
        return found;
    }

    private List<JsonObject> onSale(Predicate<JsonObject> filter) {
        return goods(good -> good.get("status").getAsInt() == ON_SALE && filter.test(good));
    }

    private JsonObject communityOf(JsonObject good) {
        JsonObject address = find("addresses", "appaddressid", good.get("appaddressid").getAsString());
        return address == null ? null : find("communities", "communityid", address.get("communityid").getAsString());
    }

    private String[] pictures(JsonObject good) {
        String[] pictures = good.get("pictures").getAsString().split(",");
        for (int i = 0; i < pictures.length; i++) {
            if (pictures[i].startsWith("/")) pictures[i] = server.url(pictures[i]);
        }
        return pictures;
    }

    /** A good as the new screens read it: the bean fields plus pic, communityid, communityName, pubName, txdz. */
    private JsonObject goodView(JsonObject good) {
        JsonObject view = good.deepCopy();
        String[] pictures = pictures(good);
        view.addProperty("pictures", String.join(",", pictures));
        view.addProperty("pic", pictures[0]);
        JsonObject community = communityOf(good);
        if (community != null) {
            view.addProperty("communityid", community.get("communityid").getAsString());
            view.addProperty("communityName", community.get("communityName").getAsString());
            view.addProperty("regionid", community.get("regionid").getAsString());
        }
        JsonObject seller = accountById(good.get("salertenantaccountid").getAsString());
        view.addProperty("pubName", seller.get("zhnc").getAsString());
        view.addProperty("txdz", seller.get("txdz").getAsString());
        view.addProperty("releasetime", time(good.get("createtime").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
        return view;
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    private static int number(JsonObject json, String key, int otherwise) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? otherwise : value.getAsInt();
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** One page (1-based) of a list. */
    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private JsonArray views(List<JsonObject> goods) {
        JsonArray views = new JsonArray();
        for (JsonObject good : goods) views.add(goodView(good));
        return views;
    }

    // ---- the market

    private Object mainPage(BackendServer.Request request) {
        JsonObject me = account(request);
        JsonObject query = request.json();
        JsonObject answer = new JsonObject();
        answer.add("freshGoods", views(page(onSale(good -> true), number(query, "pageNum", 1), number(query, "pageSize", 10))));
        answer.add("freeGive", views(page(onSale(good -> good.get("isfree").getAsInt() == 1), 1, 3)));
        answer.addProperty("unReadMessageTips", me == null ? 0 : unread(me, null));
        if (me != null) {
            String id = me.get("tenantaccountid").getAsString();
            for (String[] role : new String[][]{{"myPublish", "salertenantaccountid"}, {"myBuy", "buyertenantaccountid"}}) {
                List<String> pics = new ArrayList<>();
                for (JsonObject good : goods(good -> good.has(role[1]) && id.equals(good.get(role[1]).getAsString()))) pics.add(pictures(good)[0]);
                answer.addProperty(role[0], String.join(",", pics));
            }
        }
        return BackendServer.ok(answer);
    }

    /** Goods on sale that pass the filter, whose title holds the words and whose community is the one asked or lies in the region asked. */
    private Object search(BackendServer.Request request, Predicate<JsonObject> filter) {
        JsonObject query = request.json();
        String title = text(query, "title"), communityid = text(query, "communityid"), regionid = text(query, "regionid");
        List<JsonObject> found = onSale(good -> {
            JsonObject community = communityOf(good);
            String goodCommunity = community == null ? "" : community.get("communityid").getAsString();
            String goodRegion = community == null ? "" : community.get("regionid").getAsString();
            return filter.test(good) && good.get("title").getAsString().contains(title)
                    && (communityid.isEmpty() || communityid.equals(goodCommunity)) && goodRegion.startsWith(regionid);
        });
        return BackendServer.ok(views(page(found, number(query, "pageNum", 1), number(query, "pageSize", 10))));
    }

    private Object goodDetail(BackendServer.Request request) {
        JsonObject good = good(request.str("idlegoodsid"));
        return good == null ? BackendServer.fail("物品不存在") : BackendServer.ok(goodView(good));
    }

    private Object createGood(BackendServer.Request request) {
        JsonObject me = account(request);
        if (me == null) return BackendServer.fail("请先登录");
        JsonObject json = request.json();
        for (String key : new String[]{"title", "goodstype", "description", "pictures", "appaddressid"}) {
            if (text(json, key).isEmpty()) return BackendServer.fail("缺少" + key);
        }
        JsonObject address = find("addresses", "appaddressid", text(json, "appaddressid"));
        if (address == null || !address.get("tenantaccountid").getAsString().equals(me.get("tenantaccountid").getAsString())) {
            return BackendServer.fail("交易地址不存在");
        }
        JsonObject good = new JsonObject();
        good.addProperty("idlegoodsid", "g-" + UUID.randomUUID());
        for (String key : new String[]{"title", "description", "pictures", "appaddressid", "saleprice", "buyingprice"}) {
            good.addProperty(key, text(json, key));
        }
        for (String key : new String[]{"goodstype", "isfree", "degree", "tradeway"}) good.addProperty(key, number(json, key, 0));
        good.addProperty("salertenantaccountid", me.get("tenantaccountid").getAsString());
        good.addProperty("tenantgroupid", text(json, "tenantgroupid"));
        good.addProperty("status", REVIEW);
        good.addProperty("createtime", System.currentTimeMillis());
        data.getAsJsonArray("goods").add(good);
        return BackendServer.ok(good.get("idlegoodsid").getAsString());
    }

    private Object deleteGood(BackendServer.Request request) {
        JsonObject me = account(request);
        JsonObject good = good(request.str("idlegoodsid"));
        if (good == null || me == null || !good.get("salertenantaccountid").getAsString().equals(me.get("tenantaccountid").getAsString())) {
            return BackendServer.fail("只能删除自己发布的物品");
        }
        good.addProperty("deleted", true);
        for (JsonObject chat : chats) {
            if (chat.get("idlegoodsid").getAsString().equals(good.get("idlegoodsid").getAsString()) && chat.get("dealStatus").getAsInt() != DONE) {
                chat.addProperty("dealStatus", TAKEN_DOWN);
            }
        }
        return BackendServer.ok(null);
    }

    /** The goods the caller sold or bought, newest first. */
    private Object myGoods(BackendServer.Request request, String role) {
        JsonObject me = account(request);
        if (me == null) return BackendServer.fail("请先登录");
        String id = me.get("tenantaccountid").getAsString();
        JsonObject query = request.json();
        List<JsonObject> mine = goods(good -> good.has(role) && id.equals(good.get(role).getAsString()));
        return BackendServer.ok(views(page(mine, number(query, "pageNum", 1), number(query, "pageSize", 10))));
    }

    private Object cityInfo(BackendServer.Request request) {
        JsonObject country = new JsonObject();
        country.addProperty("munitid", "001");
        country.add("province", data.getAsJsonArray("regions"));
        JsonArray countries = new JsonArray();
        countries.add(country);
        JsonObject answer = new JsonObject();
        answer.add("country", countries);
        return BackendServer.ok(answer);
    }

    JsonArray communitiesUnder(String regionid, String idKey, String nameKey) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("communities")) {
            JsonObject community = element.getAsJsonObject();
            if (community.get("regionid").getAsString().startsWith(regionid == null ? "" : regionid)) {
                JsonObject item = new JsonObject();
                item.addProperty(idKey, community.get("communityid").getAsString());
                item.addProperty(nameKey, community.get("communityName").getAsString());
                found.add(item);
            }
        }
        return found;
    }

    private Object communityList(BackendServer.Request request) {
        return BackendServer.ok(communitiesUnder(request.str("regionid"), "communityId", "communityName"));
    }

    // ---- chats about a good

    private JsonObject chat(String id) {
        for (JsonObject chat : chats) {
            if (chat.get("chatgroupid").getAsString().equals(id)) return chat;
        }
        return null;
    }

    /** The chat between the good's seller and the buyer, made when first needed. */
    private JsonObject chat(JsonObject good, String buyerId, boolean create) {
        for (JsonObject chat : chats) {
            if (chat.get("idlegoodsid").getAsString().equals(good.get("idlegoodsid").getAsString()) && chat.get("buyerId").getAsString().equals(buyerId)) return chat;
        }
        if (!create) return null;
        JsonObject chat = new JsonObject();
        chat.addProperty("chatgroupid", "chat-" + UUID.randomUUID());
        chat.addProperty("idlegoodsid", good.get("idlegoodsid").getAsString());
        chat.addProperty("buyerId", buyerId);
        chat.addProperty("sellerId", good.get("salertenantaccountid").getAsString());
        chat.addProperty("dealStatus", TALKING);
        chat.add("messages", new JsonArray());
        chats.add(chat);
        return chat;
    }

    private void say(JsonObject chat, String from, String content, JsonObject contacts) {
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("messagecontent", content);
        message.addProperty("time", System.currentTimeMillis());
        message.addProperty("seq", ++sequence);
        message.addProperty("isread", "0");
        if (contacts != null) {
            message.addProperty("isAddress", 1);
            for (String key : new String[]{"lxr", "lxdh", "xxdz"}) message.addProperty(key, contacts.get(key).getAsString());
        }
        chat.getAsJsonArray("messages").add(message);
    }

    private boolean isParty(JsonObject chat, String id) {
        return chat.get("buyerId").getAsString().equals(id) || chat.get("sellerId").getAsString().equals(id);
    }

    /** Messages to the account not yet read, in one chat or in all of its chats. */
    private int unread(JsonObject me, JsonObject only) {
        String id = me.get("tenantaccountid").getAsString();
        int count = 0;
        for (JsonObject chat : chats) {
            if ((only != null && chat != only) || !isParty(chat, id)) continue;
            for (JsonElement element : chat.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (!message.get("from").getAsString().equals(id) && "0".equals(message.get("isread").getAsString())) count++;
            }
        }
        return count;
    }

    private JsonObject last(JsonObject chat) {
        JsonArray messages = chat.getAsJsonArray("messages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    private Object conversations(BackendServer.Request request) {
        JsonObject me = account(request);
        if (me == null) return BackendServer.fail("请先登录");
        String id = me.get("tenantaccountid").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject chat : chats) {
            if (isParty(chat, id) && chat.getAsJsonArray("messages").size() > 0) mine.add(chat);
        }
        mine.sort(Comparator.comparingLong((JsonObject chat) -> last(chat).get("seq").getAsLong()).reversed());
        JsonObject query = request.json();
        JsonArray answer = new JsonArray();
        for (JsonObject chat : page(mine, number(query, "pageNum", 1), number(query, "pageSize", 10))) {
            JsonObject good = find("goods", "idlegoodsid", chat.get("idlegoodsid").getAsString());
            String other = chat.get("buyerId").getAsString().equals(id) ? chat.get("sellerId").getAsString() : chat.get("buyerId").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("buyerId", chat.get("buyerId").getAsString());
            row.addProperty("chatgroupid", chat.get("chatgroupid").getAsString());
            row.addProperty("idlegoodsid", chat.get("idlegoodsid").getAsString());
            row.addProperty("title", good.get("title").getAsString());
            row.addProperty("pic", pictures(good)[0]);
            row.addProperty("messagecontent", last(chat).get("messagecontent").getAsString());
            row.addProperty("createTimeString", time(last(chat).get("time").getAsLong(), "yyyy-MM-dd HH:mm"));
            row.addProperty("sendTenantAccountName", accountById(other).get("zhnc").getAsString());
            row.addProperty("unReadCount", unread(me, chat));
            answer.add(row);
        }
        return BackendServer.ok(answer);
    }

    /** The good, the deal state and a page of messages (newest first) of the caller's chat about a good; the caller reads the other side's messages. */
    private Object chatContent(BackendServer.Request request) {
        JsonObject me = account(request);
        JsonObject query = request.json();
        JsonObject good = find("goods", "idlegoodsid", text(query, "idlegoodsid"));
        if (me == null || good == null) return BackendServer.fail("物品不存在");
        String id = me.get("tenantaccountid").getAsString();
        String buyerId = text(query, "buyerId").isEmpty() ? id : text(query, "buyerId");
        boolean seller = good.get("salertenantaccountid").getAsString().equals(id);
        if (!seller && !buyerId.equals(id)) return BackendServer.fail("无权查看");
        JsonObject chat = chat(good, buyerId, false);
        JsonObject goods = new JsonObject();
        goods.addProperty("buyerId", buyerId);
        goods.addProperty("buyerOrSeller", seller ? 2 : 1);
        JsonObject view = goodView(good);
        for (String key : new String[]{"idlegoodsid", "title", "goodstype", "description", "saleprice", "pic"}) goods.add(key, view.get(key));
        List<JsonObject> messages = new ArrayList<>();
        if (chat != null) {
            for (JsonElement element : chat.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (!message.get("from").getAsString().equals(id)) message.addProperty("isread", "1");
                messages.add(0, message);
            }
        }
        JsonArray contents = new JsonArray();
        for (JsonObject message : page(messages, number(query, "pageNum", 1), number(query, "pageSize", 10))) {
            JsonObject from = accountById(message.get("from").getAsString());
            JsonObject row = message.deepCopy();
            row.addProperty("chatgroupid", chat.get("chatgroupid").getAsString());
            row.addProperty("tenantaccountid", from.get("tenantaccountid").getAsString());
            row.addProperty("zhnc", from.get("zhnc").getAsString());
            row.addProperty("txdz", from.get("txdz").getAsString());
            row.addProperty("isMine", from.get("tenantaccountid").getAsString().equals(id) ? 1 : 0);
            row.addProperty("createTimeString", time(message.get("time").getAsLong(), "yyyy-MM-dd HH:mm"));
            contents.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("idleGoods", goods);
        answer.addProperty("dealStatus", good.has("deleted") ? TAKEN_DOWN : chat == null ? TALKING : chat.get("dealStatus").getAsInt());
        answer.add("messageContents", contents);
        return BackendServer.ok(answer);
    }

    private Object sendMessage(BackendServer.Request request) {
        JsonObject me = account(request);
        JsonObject query = request.json();
        JsonObject good = good(text(query, "idlegoodsid"));
        if (me == null || good == null) return BackendServer.fail("物品不存在");
        String content = text(query, "messageContent");
        if (content.isEmpty()) return BackendServer.fail("请输入回复内容");
        String id = me.get("tenantaccountid").getAsString();
        boolean seller = good.get("salertenantaccountid").getAsString().equals(id);
        String buyerId = text(query, "buyerId").isEmpty() ? id : text(query, "buyerId");
        if (seller ? buyerId.equals(id) || chat(good, buyerId, false) == null : !buyerId.equals(id)) return BackendServer.fail("无权发送");
        say(chat(good, buyerId, true), id, content, null);
        JsonObject answer = BackendServer.ok(null);
        answer.addProperty("message", "success");
        return answer;
    }

    private Object askToBuy(BackendServer.Request request) {
        JsonObject me = account(request);
        JsonObject good = good(request.str("idlegoodsid"));
        if (me == null || good == null || good.get("status").getAsInt() != ON_SALE) return BackendServer.fail("物品不在出售中");
        String id = me.get("tenantaccountid").getAsString();
        if (good.get("salertenantaccountid").getAsString().equals(id)) return BackendServer.fail("不能购买自己的物品");
        JsonObject chat = chat(good, id, true);
        if (chat.get("dealStatus").getAsInt() != TALKING) return BackendServer.fail("已申请购买");
        chat.addProperty("dealStatus", ASKED);
        say(chat, id, "我想购买这件物品，请发送联系方式给我", null);
        return BackendServer.ok(null);
    }

    /** The seller sends the good's trade address to the buyer, or declines; either way the buyer reads it in the chat. */
    private Object sellerAnswer(BackendServer.Request request, boolean send) {
        JsonObject me = account(request);
        JsonObject chat = chat(request.str("chatgroupid"));
        if (me == null || chat == null || !chat.get("sellerId").getAsString().equals(me.get("tenantaccountid").getAsString())) return BackendServer.fail("无权操作");
        if (chat.get("dealStatus").getAsInt() != ASKED) return BackendServer.fail("买家未申请购买");
        JsonObject good = good(chat.get("idlegoodsid").getAsString());
        if (good == null) return BackendServer.fail("物品已下架");
        if (send) {
            chat.addProperty("dealStatus", CONTACTS_SENT);
            good.addProperty("status", SOLD);
            good.addProperty("buyertenantaccountid", chat.get("buyerId").getAsString());
            say(chat, chat.get("sellerId").getAsString(), "这是我的联系方式", find("addresses", "appaddressid", good.get("appaddressid").getAsString()));
        } else {
            chat.addProperty("dealStatus", TALKING);
            say(chat, chat.get("sellerId").getAsString(), "卖家暂不发送联系方式", null);
        }
        return BackendServer.ok(null);
    }

    private Object finishDeal(BackendServer.Request request) {
        JsonObject me = account(request);
        JsonObject chat = chat(request.str("chatgroupid"));
        if (me == null || chat == null || !isParty(chat, me.get("tenantaccountid").getAsString())) return BackendServer.fail("无权操作");
        if (chat.get("dealStatus").getAsInt() != CONTACTS_SENT) return BackendServer.fail("交易未确认");
        chat.addProperty("dealStatus", DONE);
        JsonObject good = good(chat.get("idlegoodsid").getAsString());
        if (good != null) good.addProperty("status", COMPLETED);
        return BackendServer.ok(null);
    }

    // ---- trade addresses and service points

    private List<JsonObject> addressesOf(JsonObject me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("tenantaccountid").getAsString().equals(me.get("tenantaccountid").getAsString())) mine.add(address);
        }
        return mine;
    }

    private JsonObject myAddress(BackendServer.Request request) {
        JsonObject me = account(request);
        if (me == null) return null;
        for (JsonObject address : addressesOf(me)) {
            if (address.get("appaddressid").getAsString().equals(request.str("appaddressid"))) return address;
        }
        return null;
    }

    private Object addressList(BackendServer.Request request) {
        JsonObject me = account(request);
        if (me == null) return BackendServer.fail("请先登录");
        List<JsonObject> mine = addressesOf(me);
        mine.sort(Comparator.comparing((JsonObject address) -> !"1".equals(address.get("sfmr").getAsString())));
        return BackendServer.ok(mine);
    }

    private Object saveAddress(BackendServer.Request request, JsonObject address) {
        JsonObject me = account(request);
        if (me == null) return BackendServer.fail("请先登录");
        JsonObject json = request.json();
        for (String key : new String[]{"hsdz", "xxdz", "lxr", "lxdh", "communityid"}) {
            if (text(json, key).isEmpty()) return BackendServer.fail("缺少" + key);
        }
        if (find("communities", "communityid", text(json, "communityid")) == null) return BackendServer.fail("服务地址不存在");
        if (address == null) {
            address = new JsonObject();
            address.addProperty("appaddressid", "addr-" + UUID.randomUUID());
            address.addProperty("tenantaccountid", me.get("tenantaccountid").getAsString());
            address.addProperty("sfmr", addressesOf(me).isEmpty() ? "1" : "0");
            data.getAsJsonArray("addresses").add(address);
        }
        for (String key : new String[]{"hsdz", "xxdz", "lxr", "lxdh", "communityid"}) address.addProperty(key, text(json, key));
        if (json.has("zcyyhs")) address.addProperty("zcyyhs", number(json, "zcyyhs", 0));
        return BackendServer.ok(address);
    }

    private Object deleteAddress(BackendServer.Request request) {
        JsonObject address = myAddress(request);
        if (address == null) return BackendServer.fail("地址不存在");
        if (!goods(good -> good.get("appaddressid").getAsString().equals(address.get("appaddressid").getAsString())
                && good.get("status").getAsInt() != COMPLETED).isEmpty()) {
            return BackendServer.fail("该地址有在售物品，不能删除");
        }
        data.getAsJsonArray("addresses").remove(address);
        List<JsonObject> rest = addressesOf(account(request));
        if ("1".equals(address.get("sfmr").getAsString()) && !rest.isEmpty()) rest.get(0).addProperty("sfmr", "1");
        return BackendServer.ok(null);
    }

    private Object defaultAddress(BackendServer.Request request) {
        JsonObject address = myAddress(request);
        if (address == null) return BackendServer.fail("地址不存在");
        for (JsonObject mine : addressesOf(account(request))) mine.addProperty("sfmr", mine == address ? "1" : "0");
        return BackendServer.ok(null);
    }

    /** Service points within the circle of the given diameter (metres) around the point, nearest first. */
    private Object servicePoints(BackendServer.Request request) {
        JsonObject json = request.json();
        if (!json.has("latitude") || !json.has("longitude")) return BackendServer.ok(new JsonArray());
        double lat = json.get("latitude").getAsDouble(), lng = json.get("longitude").getAsDouble();
        double radius = number(json, "diameter", 2000) / 2.0;
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("servicePoints")) {
            JsonObject point = element.getAsJsonObject().deepCopy();
            double distance = metres(lat, lng, point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble());
            if (distance <= radius) {
                point.addProperty("distance", Math.round(distance));
                point.addProperty("dw", "m");
                near.add(point);
            }
        }
        near.sort(Comparator.comparingLong(point -> point.get("distance").getAsLong()));
        return BackendServer.ok(near);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- OSS: the app's access token (md5-signed), the STS token (RSA-signed with the key handed out), the files

    private Object appAccess(BackendServer.Request request) throws Exception {
        JsonObject json = request.json();
        String expected = md5(text(json, "appid") + text(json, "version") + text(json, "timestamp"));
        JsonObject answer = new JsonObject();
        if (!expected.equals(text(json, "sign"))) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "签名错误");
            return answer;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, keys);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.addProperty("privateKey", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        data.addProperty("publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        answer.addProperty("code", 1);
        answer.add("data", data);
        return answer;
    }

    private Object stsAccess(BackendServer.Request request) throws Exception {
        JsonObject json = request.json();
        String appid = text(json, "appid");
        KeyPair keys = accessTokens.get(text(json, "accessToken"));
        JsonObject answer = new JsonObject();
        boolean signed = false;
        if (keys != null && !text(json, "sign").isEmpty()) {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(keys.getPublic());
            signature.update((appid + text(json, "accessToken") + text(json, "timestamp")).getBytes(StandardCharsets.UTF_8));
            signed = signature.verify(Base64.getMimeDecoder().decode(text(json, "sign")));
        }
        if (!signed) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "令牌无效");
            return answer;
        }
        String securityToken = UUID.randomUUID().toString();
        securityTokens.add(securityToken);
        JsonObject data = new JsonObject();
        data.addProperty("accessKeyId", "ak-" + appid);
        data.addProperty("accessKeySecret", UUID.randomUUID().toString());
        data.addProperty("securityToken", securityToken);
        data.addProperty("expiration", time(System.currentTimeMillis() + 3600_000L, "yyyy-MM-dd HH:mm:ss"));
        data.addProperty("bucketName", appid);
        data.addProperty("filePath", "upload");
        data.addProperty("endpoint", server.url("/attachment/view"));
        data.addProperty("callbackUrl", server.url("/attachment/callback"));
        JsonArray modules = new JsonArray();
        for (String[] module : new String[][]{{"030103", "idlegoods"}, {"020701", "selfcheck"}, {"020601", "avatar"}}) {
            JsonObject path = new JsonObject();
            path.addProperty("moduleid", module[0]);
            path.addProperty("modulepath", module[1]);
            modules.add(path);
        }
        data.add("modulePaths", modules);
        answer.addProperty("code", 1);
        answer.add("data", data);
        return answer;
    }

    /** PUT stores a file (with a security token handed out here), GET gives it back. */
    private Object file(BackendServer.Request request) {
        if ("PUT".equals(request.method)) {
            // This only checks that the x-oss-security-token header is one that stsAccess handed
            // out. The request's Authorization signature and the accessKeySecret given with the
            // token are never checked, unlike OSS, which rejects a PUT whose signature does not
            // match.
            if (!securityTokens.contains(request.headers.get("x-oss-security-token"))) {
                return new BackendServer.Raw("application/xml", "<Error><Code>InvalidAccessKeyId</Code></Error>".getBytes(StandardCharsets.UTF_8));
            }
            files.put(request.path, request.body);
            return new BackendServer.Raw("application/json", "{}".getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = files.get(request.path);
        // Every stored file comes back as image/jpeg, whatever was uploaded, and a path that was
        // never stored gives an empty text/plain body. OSS instead returns the stored object's own
        // content type, and a NoSuchKey error for a missing object.
        return new BackendServer.Raw(bytes == null ? "text/plain" : "image/jpeg", bytes == null ? new byte[0] : bytes);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    // ---- the older market: code 1 / msg answers, goods by category code "01".."10" ("11" free: freeType "0")

    private static JsonObject ok1(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        if (data != null) answer.add("data", BackendServer.GSON.toJsonTree(data));
        return answer;
    }

    private static JsonObject fail1(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", message);
        return answer;
    }

    private JsonObject oldView(JsonObject good) {
        JsonObject view = new JsonObject();
        JsonObject community = communityOf(good);
        view.addProperty("id", good.get("idlegoodsid").getAsString());
        view.addProperty("title", good.get("title").getAsString());
        view.addProperty("images", pictures(good)[0]);
        view.addProperty("communityname", community == null ? "" : community.get("communityName").getAsString());
        view.addProperty("freeType", good.get("isfree").getAsInt() == 1 ? "0" : "1");
        view.addProperty("price", good.get("saleprice").getAsString());
        return view;
    }

    private Object oldList(List<JsonObject> goods, int from, int count) {
        JsonArray answer = new JsonArray();
        for (int i = from; i < Math.min(goods.size(), from + count); i++) answer.add(oldView(goods.get(i)));
        return ok1(answer);
    }

    private Object oldSearch(BackendServer.Request request) {
        JsonObject json = request.json();
        String munitid = text(json, "munitid"), communityId = text(json, "communityId"), type = text(json, "type"), title = text(json, "title");
        boolean free = "0".equals(text(json, "freeType"));
        List<JsonObject> found = onSale(good -> {
            JsonObject community = communityOf(good);
            return (!free || good.get("isfree").getAsInt() == 1)
                    && (type.isEmpty() || Integer.parseInt(type) == good.get("goodstype").getAsInt())
                    && good.get("title").getAsString().contains(title)
                    && (communityId.isEmpty() || community != null && communityId.equals(community.get("communityid").getAsString()))
                    && (community != null && community.get("regionid").getAsString().startsWith(munitid));
        });
        return oldList(found, (number(json, "pageIndex", 1) - 1) * 10, 10);
    }

    private JsonArray oldThreads(String releaseId) {
        JsonArray threads = new JsonArray();
        Map<String, JsonArray> byAsker = oldChats.get(releaseId);
        if (byAsker != null) {
            for (Map.Entry<String, JsonArray> thread : byAsker.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.add(thread.getKey(), thread.getValue());
                threads.add(entry);
            }
        }
        return threads;
    }

    private Object oldReleaseInfo(BackendServer.Request request) {
        JsonObject good = good(request.str("releaseId"));
        if (good == null) return fail1("物品不存在");
        JsonObject details = new JsonObject();
        details.addProperty("title", good.get("title").getAsString());
        details.addProperty("greenAccountId", good.get("salertenantaccountid").getAsString());
        details.addProperty("webUrl", server.url("/unused/page?id=" + good.get("idlegoodsid").getAsString()));
        details.add("chatInfos", oldThreads(good.get("idlegoodsid").getAsString()));
        return ok1(details);
    }

    /** A message under a good, in the thread of the asker (accountId); the answer is every thread. */
    private Object oldChat(BackendServer.Request request) {
        JsonObject json = request.json();
        JsonObject good = good(text(json, "releaseId"));
        JsonObject from = accountById(text(json, "fromId"));
        JsonObject asking = accountById(text(json, "accountId").isEmpty() ? text(json, "fromId") : text(json, "accountId"));
        if (good == null || from == null || asking == null) return fail1("物品不存在");
        if (text(json, "content").isEmpty()) return fail1("请输入内容");
        String asker = asking.get("tenantaccountid").getAsString();
        if (asker.equals(good.get("salertenantaccountid").getAsString())) return fail1("请选择要回复的留言");
        JsonObject message = new JsonObject();
        message.addProperty("fromId", from.get("tenantaccountid").getAsString());
        message.addProperty("fromname", from.get("zhnc").getAsString());
        message.addProperty("accountId", asker);
        message.addProperty("headImage", from.get("txdz").getAsString());
        message.addProperty("content", text(json, "content"));
        message.addProperty("time", System.currentTimeMillis());
        oldChats.computeIfAbsent(good.get("idlegoodsid").getAsString(), id -> new java.util.LinkedHashMap<>())
                .computeIfAbsent(asker, id -> new JsonArray()).add(message);
        return ok1(oldThreads(good.get("idlegoodsid").getAsString()));
    }

    private Object oldMyRelease(BackendServer.Request request) {
        JsonObject me = accountById(request.str("accountId"));
        String accountId = me == null ? "" : me.get("tenantaccountid").getAsString();
        JsonArray answer = new JsonArray();
        for (JsonObject good : goods(good -> good.get("salertenantaccountid").getAsString().equals(accountId))) {
            JsonObject row = new JsonObject();
            int status = good.get("status").getAsInt();
            row.addProperty("id", good.get("idlegoodsid").getAsString());
            row.addProperty("title", good.get("title").getAsString());
            row.addProperty("images", pictures(good)[0]);
            row.addProperty("releaseTime", good.get("createtime").getAsLong());
            row.addProperty("state", status == REVIEW ? "0" : status == 1 ? "2" : "1");
            answer.add(row);
        }
        return ok1(answer);
    }

    /** The region tree as the older screens read it (munitid, name; province, city, area, street). */
    private JsonObject oldRegions() {
        JsonObject answer = new JsonObject();
        answer.add("province", rename(data.getAsJsonArray("regions")));
        return answer;
    }

    private JsonArray rename(JsonArray nodes) {
        JsonArray renamed = new JsonArray();
        for (JsonElement element : nodes) {
            JsonObject node = element.getAsJsonObject(), copy = new JsonObject();
            copy.addProperty("munitid", node.get("regionid").getAsString());
            copy.addProperty("name", node.get("name").getAsString());
            for (String level : new String[]{"city", "area", "street"}) {
                if (node.has(level)) copy.add(level, rename(node.getAsJsonArray(level)));
            }
            renamed.add(copy);
        }
        return renamed;
    }
}
