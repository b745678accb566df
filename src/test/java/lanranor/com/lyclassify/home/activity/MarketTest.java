/*
 * Robolectric tests that drive the idle-goods market screens against one in-process backend, which
 * the tests read and edit directly through its market data. Most tests add their own goods with
 * addGood, open activities with open or next, and advance the main looper with waitFor until the
 * backend's answers show up in the view trees. texts, clickText, popup and list read those trees,
 * giving popups and RecyclerViews a fixed size so that their rows bind. The backend is shared by
 * every test, so goods and address details are kept unique to each test. Switching users goes
 * through as, which logs in again through the Cordova bridge.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Market;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.CoreTest;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.activity.idlegood.CreateAddressActivity;
import lanranor.com.lyclassify.home.activity.idlegood.IdleGoodHomeActivity;
import lanranor.com.lyclassify.home.activity.idlegood.MyBuyActivity;
import lanranor.com.lyclassify.home.activity.idlegood.MyReleasedActivity;
import lanranor.com.lyclassify.home.activity.idlegood.PersonAddressActivity;
import lanranor.com.lyclassify.home.activity.idlegood.ReleaseGoodActivity;
import lanranor.com.lyclassify.home.activity.idlegood.ServiceAddressSelectActivity;
import lanranor.com.lyclassify.home.activity.ownerinfo.PointsTest;
import lanranor.com.lyclassify.utlis.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner shadows activities, the main looper, toasts, popups, dialogs and the
 * location service, so every screen runs inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /**
     * Comes from BackendServer.get() before each test, so data one test adds is still there in the
     * next. The tests read core, market, smsCodes and lastCall from it.
     */
    private BackendServer backend;
    /**
     * The market's data JSON holds the "goods" and "addresses" arrays that the tests both change
     * and check.
     */
    private Market market;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.get();
        market = backend.market;
        // Clears earlier toasts, so toast() cannot return the text of a toast from a test that ran
        // before.
        ShadowToast.reset();
        CoreTest.clicksOn();
    }

    /** The page user's tenant account id (the id the market keeps for sellers, buyers and chat parties). */
    private String id(String phone) {
        // Gson's get returns null for a missing key, so an account without this field fails here
        // with a NullPointerException.
        return backend.core.account(phone).get("tenantaccountid").getAsString();
    }

    /** The H5 page logs a page user in again: it hands the bridge the login the backend gave the account, as at CoreTest.pageUser's end. */
    private void as(String phone) throws Exception {
        // Builds the login payload from the account's stored id, nickname and token, with a fixed
        // tenant, the phone and user type "1".
        JsonObject account = backend.core.account(phone), login = new JsonObject();
        for (String key : new String[]{"tenantaccountid", "zhnc", "token"}) login.add(key, account.get(key));
        login.addProperty("tenantid", "t1");
        login.addProperty("sjhm", phone);
        login.addProperty("userType", "1");
        // Reflection with setAccessible gets the CordovaActivity's web view, because the plugin
        // call below goes through that view's plugin manager. Each call opens a fresh
        // MyCordovaActivity.
        java.lang.reflect.Field appView = org.apache.cordova.CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        ((org.apache.cordova.CordovaWebViewImpl) appView.get(open(MyCordovaActivity.class, new Intent()))).getPluginManager()
                .exec("MyPlugin", "usersuccessfunction", "cb", "[" + login + "]");
        // Checks that the cached token now matches the account's token, so a failed switch stops
        // here and not in a later assertion.
        assertEquals(account.get("token").getAsString(), CacheUtils.getString(MyApplication.getContext(), "token"));
    }

    /** A name a page user goes by in the market. */
    private String name(String phone) {
        return backend.core.account(phone).get("zhnc").getAsString();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Makes at most 300 rounds with a 20 ms sleep each, which is about six seconds of wall
        // time plus the idling, and then fails.
        for (int i = 0; i < 300; i++) {
            // Runs the tasks posted to the main thread, so callbacks handed over by network
            // threads have run before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        // An exception thrown by the condition itself passes straight up. Only a condition that
        // stays false reaches this line.
        throw new AssertionError("condition never held");
    }

    /** Every text shown under a view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped together with all its children, so the list
        // holds only what is on screen.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // EditText and Button extend TextView, so typed input and button labels are included too.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Walks the tree depth first in child order, so a list's order follows the layout. The
            // service-point ordering check depends on this.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Clicks the view showing the text; false when none does. */
    static boolean clickText(View view, String text) {
        // Only a whole-text match counts, and visibility is not checked. The result is
        // performClick's, which is false when no click listener ran, and the search of the parent
        // then moves on to the next children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Needs one view whose whole text equals the given text. A view that only contains it as part
     * of a longer text does not count.
     */
    static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The text of the last toast (the app's and blankj's, whose text sits in its own view). */
    static String toast() {
        // Idles first, so a toast that has been posted but not yet shown is counted.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // Uses the shadow's text when there is one. When there is none but the toast has a custom
        // view, the texts of that view are joined in order. A toast with no text and one label
        // "发布成功" returns "发布成功".
        return text != null || toast.getView() == null ? text : String.join("", texts(toast.getView()));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so views and
        // started requests exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the activity's queue. With none, the null intent fails
        // at the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private void click(Activity activity, int id) {
        // Lets one second of main-looper time pass and runs queued work before the click, then
        // idles again so the click's posted work has run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View dialogView(Activity activity) {
        // Returns the decor view of the first DialogFragment whose dialog exists, and null
        // otherwise. Callers use that null to wait for a dialog to open or to close.
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The latest popup's content, laid out afresh (its lists rebind after each pick). */
    private View popup() {
        // Fails when no popup has been shown, so callers first wait for getLatestPopupWindow to be
        // non-null.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Measures and lays out the popup at an exact 1080 by 2000. Without a layout pass a
        // RecyclerView creates no rows, and texts or clickText would find nothing in it.
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 1080, 2000);
        return popup;
    }

    private RecyclerView list(Activity activity, int id) {
        RecyclerView view = activity.findViewById(id);
        // The 20000-pixel height lets every row of a long list bind at once. For example, all ten
        // first-page goods and the row that pulls the next page can be shown without scrolling.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** A good of the seller's (a tenant account id) on sale at the trade address (tests share the backend, so each changes only its own goods). */
    private JsonObject addGood(String id, String title, String seller, String address, long createtime) {
        JsonObject good = new JsonObject();
        good.addProperty("idlegoodsid", id);
        good.addProperty("title", title);
        good.addProperty("goodstype", 5);
        good.addProperty("description", title + "，八成新");
        good.addProperty("pictures", "/files/goods/" + id + ".png");
        good.addProperty("appaddressid", address);
        good.addProperty("saleprice", "20");
        good.addProperty("buyingprice", "50");
        good.addProperty("isfree", 0);
        good.addProperty("degree", 1);
        good.addProperty("tradeway", 0);
        good.addProperty("salertenantaccountid", seller);
        good.addProperty("status", Market.ON_SALE);
        good.addProperty("createtime", createtime);
        // JsonArray.add keeps this same object, so the changes callers make later to the returned
        // good (buyer, status, type) take effect in the backend.
        market.data.getAsJsonArray("goods").add(good);
        return good;
    }

    // ---- job 1: the market home

    @Test
    public void homeShowsItemsFreeItemsCategoriesAndBadge_andPagesOn() throws Exception {
        // Ten goods with rising createtime. The test expects the first page to hold ten goods
        // without the oldest one, "旧台灯0", which only appears once the next page loads.
        for (int i = 0; i < 10; i++) addGood("lamp" + i, "旧台灯" + i, "A1", "addr-wang-1", 1600000000000L + i);
        CoreTest.pageUser();
        IdleGoodHomeActivity home = open(IdleGoodHomeActivity.class, new Intent());
        waitFor(() -> texts(list(home, R.id.recycler_view)).contains("绿萝盆栽"));
        List<String> shown = texts(list(home, R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("儿童自行车") && shown.contains("¥150") && shown.contains("文二新村"));
        assertTrue(shown.contains("家用电器") && shown.contains("旧书一箱"));
        assertFalse(shown.contains("旧台灯0"));
        // getDataCount is the number of goods loaded, apart from the other rows such as
        // categories, so 10 here means one page.
        assertEquals(10, ((lanranor.com.lyclassify.base.adapter.BaseAdapter) list(home, R.id.recycler_view).getAdapter()).getDataCount());

        RecyclerView grid = list(home, R.id.recycler_view);
        // Scrolling to the last adapter row is what makes the home load more. The last call then
        // carries pageNum 2.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list(home, R.id.recycler_view)).contains("旧台灯0"));
        assertEquals(2, backend.lastCall("/api-vote/idlegoods/mainpage/l").get("pageNum").getAsInt());
    }

    @Test
    public void homeBadgeCountsUnreadMessagesAndClearsOnceRead() throws Exception {
        // The chat below is opened as the buyer, the page user created last. The seller comes in
        // only later, through as.
        String seller = CoreTest.pageUser();
        addGood("teapot", "紫砂壶", id(seller), "addr-zhao-1", 1000000000000L);
        String buyer = CoreTest.pageUser();
        GoodThingChatActivity chat = open(GoodThingChatActivity.class, chatIntent("teapot"));
        waitFor(() -> shows(chat, "紫砂壶"));
        // Sends two messages, so the seller's unread badge should read "2".
        for (String words : new String[]{"还在吗？", "能送货吗？"}) {
            ((EditText) chat.findViewById(R.id.et_input_message)).setText(words);
            click(chat, R.id.btn_send);
            waitFor(() -> texts(list(chat, R.id.rv_message)).contains(words));
        }

        as(seller);
        IdleGoodHomeActivity home = open(IdleGoodHomeActivity.class, new Intent());
        TextView badge = home.findViewById(R.id.igh_message_text);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        // Opening the chat as the seller, with buyerId set, marks the messages as read. The badge
        // disappears only after onRefresh asks the backend again.
        GoodThingChatActivity read = open(GoodThingChatActivity.class, chatIntent("teapot").putExtra("buyerId", id(buyer)));
        waitFor(() -> texts(list(read, R.id.rv_message)).contains("能送货吗？"));
        home.onRefresh();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    // ---- job 2: search, filter, details

    @Test
    public void searchFiltersByWordsStreetAndCommunity_thenOpensDetails() throws Exception {
        // The same title at two addresses, plus a third good whose title does not match. The word
        // search should show the two communities and leave out the fan.
        addGood("kettle1", "电水壶", "A1", "addr-wang-1", 1690000000001L);
        addGood("kettle2", "电水壶", "A3", "addr-zhao-1", 1690000000002L);
        addGood("fan", "电风扇", "A3", "addr-zhao-1", 1690000000003L);
        Intent intent = new Intent();
        intent.putExtra("search_content", "电水壶");
        GoodThingSearchResultActivity result = open(GoodThingSearchResultActivity.class, intent);
        waitFor(() -> texts(list(result, R.id.rv_good_thing)).contains("左家新村"));
        List<String> both = texts(list(result, R.id.rv_good_thing));
        assertTrue(both.contains("宝石小区") && !both.contains("电风扇"));

        click(result, R.id.ll_commodity);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView communities = popup().findViewById(R.id.rv_list);
        // Six communities are expected in the backend's list for this street.
        assertEquals(6, communities.getAdapter().getItemCount());
        // Picking a community only takes effect after the query button. The next wait checks that
        // the other community's row is gone.
        assertTrue(clickText(communities, "左家新村"));
        click(result, R.id.btn_query);
        waitFor(() -> !texts(list(result, R.id.rv_good_thing)).contains("宝石小区"));
        assertTrue(texts(list(result, R.id.rv_good_thing)).contains("左家新村"));
        // The chosen community is sent as its id in the last search call.
        assertEquals("com-zuojia", backend.lastCall("/api-vote/idlegoods/search/l").get("communityid").getAsString());

        // The first row now belongs to the good at the chosen community, and clicking it starts
        // the details screen.
        list(result, R.id.rv_good_thing).findViewHolderForAdapterPosition(0).itemView.performClick();
        GoodThingProductDetailsActivity details = next(result, GoodThingProductDetailsActivity.class);
        waitFor(() -> shows(details, "张伟"));
        assertTrue(shows(details, "20") && shows(details, "50") && shows(details, "电水壶，八成新"));
    }

    @Test
    public void changingTheStreetDropsTheCommunityPicked() throws Exception {
        // Opened without search words, so the query below searches every good.
        GoodThingSearchResultActivity result = open(GoodThingSearchResultActivity.class, new Intent());
        click(result, R.id.ll_commodity);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(clickText(popup(), "左家新村"));
        // Clicks the street control until the area popup is the latest one. The community popup
        // stays the latest until then, and a click during loading may not open the picker.
        waitFor(() -> result.findViewById(R.id.ll_street).performClick()
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof lanranor.com.lyclassify.view.AddressSaasPopWindow);
        // Each pick rebinds the popup's list, so popup() lays it out again before every click.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) assertTrue(clickText(popup(), place));
        popup().findViewById(R.id.tv_commit).performClick();
        click(result, R.id.btn_query);
        waitFor(() -> texts(list(result, R.id.rv_good_thing)).contains("宝石小区"));
        // After the area picker, the search sends the district's region id and an empty community,
        // so the community chosen earlier is dropped.
        assertEquals("330106", backend.lastCall("/api-vote/idlegoods/search/l").get("regionid").getAsString());
        assertEquals("", backend.lastCall("/api-vote/idlegoods/search/l").get("communityid").getAsString());
    }

    @Test
    public void searchPagesOnPastTheFirstTen() throws Exception {
        // Eleven goods, one more than a first page of ten. The newest, "收纳箱10", comes on page one
        // and "收纳箱0" on page two.
        for (int i = 0; i < 11; i++) addGood("box" + i, "收纳箱" + i, "A1", "addr-wang-1", 1500000000000L + i);
        GoodThingSearchResultActivity result = open(GoodThingSearchResultActivity.class, new Intent().putExtra("search_content", "收纳箱"));
        waitFor(() -> texts(list(result, R.id.rv_good_thing)).contains("收纳箱10"));
        // No scroll is done. The tall layout from list() binds the last row, and that alone loads
        // page two, as the pageNum check confirms.
        waitFor(() -> texts(list(result, R.id.rv_good_thing)).contains("收纳箱0"));
        assertEquals(2, backend.lastCall("/api-vote/idlegoods/search/l").get("pageNum").getAsInt());
    }

    // ---- job 3: chat, ask to buy, contacts, deal

    @Test
    public void buyerAsksSellerSendsContactsDealCompletes() throws Exception {
        String seller = CoreTest.pageUser();
        addGood("speaker", "旧音箱", id(seller), "addr-zhao-1", 1690000000004L);
        String buyer = CoreTest.pageUser();
        Intent detail = new Intent();
        detail.putExtra("idlegoodsid", "speaker");
        GoodThingProductDetailsActivity details = open(GoodThingProductDetailsActivity.class, detail);
        waitFor(() -> shows(details, name(seller)));
        // The buy button on the details screen opens a chat with the seller, titled with the
        // seller's nickname.
        click(details, R.id.btn_buy);
        GoodThingChatActivity chat = next(details, GoodThingChatActivity.class);
        waitFor(() -> shows(chat, "旧音箱"));
        assertEquals(name(seller), ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) chat.findViewById(R.id.et_input_message)).setText("还在吗？");
        click(chat, R.id.btn_send);
        waitFor(() -> texts(list(chat, R.id.rv_message)).contains("还在吗？"));
        // Asking to buy opens a confirm dialog. Only its buy button sends the request, after which
        // the chat's button reads "交易中".
        click(chat, R.id.btn_buy);
        waitFor(() -> dialogView(chat) != null);
        dialogView(chat).findViewById(R.id.btn_buy).performClick();
        waitFor(() -> "交易中".equals(((TextView) chat.findViewById(R.id.btn_buy)).getText().toString()));

        as(seller);
        GoodThingMessageActivity messages = open(GoodThingMessageActivity.class, new Intent());
        // The seller's message list shows the buyer by nickname, and its first row opens the chat
        // with that buyer.
        waitFor(() -> texts(list(messages, R.id.rv_message)).contains(name(buyer)));
        list(messages, R.id.rv_message).findViewHolderForAdapterPosition(0).itemView.performClick();
        GoodThingChatActivity sellerChat = next(messages, GoodThingChatActivity.class);
        waitFor(() -> texts(list(sellerChat, R.id.rv_message)).contains("还在吗？"));
        assertEquals(name(buyer), ((TextView) sellerChat.findViewById(R.id.tv_title)).getText().toString());
        // The contact button sits on the first message row. Confirming it puts the seller's trade
        // address detail into the chat.
        list(sellerChat, R.id.rv_message).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_send_phone).performClick();
        waitFor(() -> dialogView(sellerChat) != null);
        dialogView(sellerChat).findViewById(R.id.btn_buy).performClick();
        waitFor(() -> texts(list(sellerChat, R.id.rv_message)).contains("左家新村2幢101"));

        as(buyer);
        // The buyer reopens the same chat with no buyerId. The button now reads "确认完成" and the
        // seller's phone appears among the messages.
        GoodThingChatActivity again = open(GoodThingChatActivity.class, chatIntent("speaker"));
        waitFor(() -> "确认完成".equals(((TextView) again.findViewById(R.id.btn_buy)).getText().toString()));
        assertTrue(texts(list(again, R.id.rv_message)).contains("13900000003"));
        click(again, R.id.btn_buy);
        waitFor(() -> "已完成".equals(((TextView) again.findViewById(R.id.btn_buy)).getText().toString()));
        // Completing the deal records the buyer's account on the good in the backend.
        assertEquals(id(buyer), market.good("speaker").get("buyertenantaccountid").getAsString());
    }

    /**
     * Chat extras with a fixed sender name and an empty chat group id. The seller's side adds
     * "buyerId" to choose which buyer's chat to open.
     */
    private Intent chatIntent(String good) {
        Intent intent = new Intent();
        intent.putExtra("sendTenantAccountName", "赵同学");
        intent.putExtra("idlegoodsid", good);
        intent.putExtra("chatgroupid", "");
        return intent;
    }

    @Test
    public void sellerDeclines_chatReloadsAndBuyerMayAskAgain_emptyMessageRefused() throws Exception {
        String seller = CoreTest.pageUser();
        addGood("cooker", "旧电饭煲", id(seller), "addr-wang-1", 1690000000005L);
        String buyer = CoreTest.pageUser();
        GoodThingChatActivity chat = open(GoodThingChatActivity.class, chatIntent("cooker"));
        waitFor(() -> shows(chat, "旧电饭煲"));
        // Sending with an empty input is refused with a toast before any request is made.
        click(chat, R.id.btn_send);
        assertEquals("请输入回复内容", toast());
        click(chat, R.id.btn_buy);
        waitFor(() -> dialogView(chat) != null);
        dialogView(chat).findViewById(R.id.btn_buy).performClick();
        waitFor(() -> "交易中".equals(((TextView) chat.findViewById(R.id.btn_buy)).getText().toString()));

        as(seller);
        GoodThingChatActivity sellerChat = open(GoodThingChatActivity.class, chatIntent("cooker").putExtra("buyerId", id(buyer)));
        waitFor(() -> list(sellerChat, R.id.rv_message).findViewHolderForAdapterPosition(0) != null);
        list(sellerChat, R.id.rv_message).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_send_phone).performClick();
        waitFor(() -> dialogView(sellerChat) != null);
        // Declining in the contact dialog puts a decline message into the chat instead of the
        // contacts.
        dialogView(sellerChat).findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> texts(list(sellerChat, R.id.rv_message)).contains("卖家暂不发送联系方式"));
    }

    @Test
    public void buyDialogOutlivesTurningThePhone() throws Exception {
        String seller = CoreTest.pageUser();
        addGood("mixer", "旧搅拌机", id(seller), "addr-wang-1", 1500000000011L);
        CoreTest.pageUser();
        // Keeps the controller so the same activity can be recreated below.
        org.robolectric.android.controller.ActivityController<GoodThingChatActivity> screen =
                Robolectric.buildActivity(GoodThingChatActivity.class, chatIntent("mixer")).setup();
        waitFor(() -> shows(screen.get(), "旧搅拌机"));
        click(screen.get(), R.id.btn_buy);
        waitFor(() -> dialogView(screen.get()) != null);
        // recreate() runs a configuration change. The DialogFragment is expected to come back
        // attached to the new activity instance.
        screen.recreate();
        GoodThingChatActivity turned = screen.get();
        waitFor(() -> dialogView(turned) != null);
        dialogView(turned).findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> dialogView(turned) == null);
        // Cancelling sends no buy request, so the good stays on sale.
        assertEquals(Market.ON_SALE, market.good("mixer").get("status").getAsInt());
    }

    // ---- job 4: publish with photos and a trade address; addresses

    @Test
    public void publishUploadsPhotosThroughOssAndListsTheItem() throws Exception {
        String me = CoreTest.pageUser();
        ReleaseGoodActivity release = open(ReleaseGoodActivity.class, new Intent());
        // Publishing an empty form stops at the first check, the missing title.
        click(release, R.id.rg_release_good);
        assertEquals("请输入商品名称", toast());

        ((EditText) release.findViewById(R.id.rg_title)).setText("木书架");
        ((TextView) release.findViewById(R.id.rg_type)).setText("日用百货");
        ((EditText) release.findViewById(R.id.rg_describe)).setText("三层，很结实");
        ((EditText) release.findViewById(R.id.rg_cs_price)).setText("45");
        click(release, R.id.rg_type_layout);
        // Grants storage and camera, so tapping the first photo cell starts the picker and not a
        // permission request.
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        RecyclerView photoGrid = list(release, R.id.recycler_photo);
        photoGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(release).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) photos.add(photo("shelf" + i + ".jpg"));
        // Returns the two JPEG paths under the picker's result key, as a picker activity would.
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, photos));
        click(release, R.id.rg_address_layout);
        PersonAddressActivity addresses = next(release, PersonAddressActivity.class);
        // Adds a trade address, then picks the first row, whose result is handed to the release
        // screen by hand.
        saveAddress(addresses, "文二新村8幢502");
        list(addresses, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not pass results between activities built separately, so the address
        // screen's result code and intent are delivered here.
        shadowOf(release).receiveResult(new Intent(release, PersonAddressActivity.class), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        click(release, R.id.rg_release_good);
        // The release screen finishes only after publishing succeeds.
        waitFor(() -> release.isFinishing());
        assertEquals("发布成功", toast());

        JsonObject good = backend.lastCall("/api-vote/idlegoods/c");
        // The published pictures are a comma-separated list, one entry per chosen photo, and each
        // entry is a URL that can be fetched.
        String[] pictures = good.get("pictures").getAsString().split(",");
        assertEquals(2, pictures.length);
        // The address sent with the good must belong to the publishing account.
        market.data.getAsJsonArray("addresses").forEach(a -> {
            if (a.getAsJsonObject().get("appaddressid").equals(good.get("appaddressid"))) assertEquals(id(me), a.getAsJsonObject().get("tenantaccountid").getAsString());
        });
        // Fetches the first picture over real HTTP. More than 100 bytes shows that the uploaded
        // JPEG was stored and served.
        okhttp3.Response picture = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(pictures[0]).build()).execute();
        assertTrue(picture.body().bytes().length > 100);

        MyReleasedActivity mine = open(MyReleasedActivity.class, new Intent());
        waitFor(() -> texts(list(mine, R.id.recycler_view)).contains("木书架"));
        // A newly published good is listed as "待审核".
        assertTrue(texts(list(mine, R.id.recycler_view)).contains("待审核"));
    }

    /**
     * Writes a 200 by 200 single-colour JPEG at quality 90 into the cache directory and returns
     * its path for the picker result.
     */
    private String photo(String name) throws Exception {
        File file = new File(MyApplication.getContext().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Saves a trade address through the address screens: the service point picked near here, the detail, contact and phone. */
    private void saveAddress(PersonAddressActivity addresses, String detail) throws Exception {
        click(addresses, R.id.igh_create_address);
        CreateAddressActivity create = next(addresses, CreateAddressActivity.class);
        assertTrue(shows(create, "新增地址"));
        // Saving before a service point is chosen is refused with a toast.
        click(create, R.id.ca_createAddress);
        assertEquals("请选择服务地址", toast());

        // A simulated GPS fix near the service points, which is what the service-point list is
        // built from.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2705);
        here.setLongitude(120.1505);
        shadowOf((LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        click(create, R.id.ca_to_sas);
        ServiceAddressSelectActivity map = next(create, ServiceAddressSelectActivity.class);
        waitFor(() -> texts(list(map, R.id.recycler_view)).contains("文二新村服务点"));
        List<String> points = texts(list(map, R.id.recycler_view));
        // texts keeps layout order, so this checks the order of the nearby points, and the last
        // check that the far one is left out.
        assertTrue(points.indexOf("宝石小区服务点") < points.indexOf("文二新村服务点"));
        assertFalse(points.contains("左家新村服务点"));
        // Row 1 is picked, and its result is delivered back to the create screen by hand.
        list(map, R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(create).receiveResult(new Intent(create, ServiceAddressSelectActivity.class), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        ((EditText) create.findViewById(R.id.ca_xxdz)).setText(detail);
        ((EditText) create.findViewById(R.id.ca_lxr)).setText("小林");
        ((EditText) create.findViewById(R.id.ca_lxdh)).setText("13800000003");
        click(create, R.id.ca_createAddress);
        waitFor(create::isFinishing);
        // RESULT_OK with no data makes the address list reload, and it then shows the new detail.
        shadowOf(addresses).receiveResult(new Intent(addresses, CreateAddressActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> texts(list(addresses, R.id.recycler_view)).contains(detail));
    }

    /** The sfmr (default) of the address with that detail, or null when there is none. */
    private String sfmr(String detail) {
        // A one-element array lets the lambda set the result. If two addresses share the detail,
        // the last one wins.
        String[] found = {null};
        market.data.getAsJsonArray("addresses").forEach(a -> {
            if (a.getAsJsonObject().get("xxdz").getAsString().equals(detail)) found[0] = a.getAsJsonObject().get("sfmr").getAsString();
        });
        return found[0];
    }

    @Test
    public void addressesCreateFromServicePointEditSetDefaultDelete() throws Exception {
        // The tail of the phone string from index 7 (the last four of an 11-character phone) keeps
        // these address details unique in the shared backend.
        String me = CoreTest.pageUser().substring(7);
        PersonAddressActivity addresses = open(PersonAddressActivity.class, new Intent());
        saveAddress(addresses, "文二新村1幢" + me);
        saveAddress(addresses, "文二新村2幢" + me);
        // The first address saved becomes the default, "1".
        assertEquals("1", sfmr("文二新村1幢" + me));
        // Setting row 1 as default moves the flag: "1" for the second address and "0" for the
        // first.
        list(addresses, R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pa_set).performClick();
        waitFor(() -> "设置成功".equals(toast()));
        assertEquals("1", sfmr("文二新村2幢" + me));
        assertEquals("0", sfmr("文二新村1幢" + me));
        // Row 1's edit button opens the create screen in edit mode, filled in from the address.
        list(addresses, R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pa_replace).performClick();
        CreateAddressActivity edit = next(addresses, CreateAddressActivity.class);
        assertTrue(shows(edit, "编辑地址"));
        waitFor(() -> ((EditText) edit.findViewById(R.id.ca_xxdz)).getText().toString().equals("文二新村2幢" + me));
        ((EditText) edit.findViewById(R.id.ca_xxdz)).setText("文二新村3幢" + me);
        click(edit, R.id.ca_createAddress);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());

        shadowOf(addresses).receiveResult(new Intent(addresses, CreateAddressActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> texts(list(addresses, R.id.recycler_view)).contains("文二新村3幢" + me));
        int before = market.data.getAsJsonArray("addresses").size();
        // This click does not go through click(), so it lets the same second of looper time pass
        // by hand.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list(addresses, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pa_remove).performClick();
        // Deleting asks for confirmation in a plain dialog, and tv_sure confirms it.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // Row 0 was the default third address, so after deleting it the first address is the
        // default again.
        assertEquals(before - 1, market.data.getAsJsonArray("addresses").size());
        assertEquals(null, sfmr("文二新村3幢" + me));
        assertEquals("1", sfmr("文二新村1幢" + me));
    }

    // ---- job 5: bought and published

    @Test
    public void boughtItemsListed_publishedItemDeleted() throws Exception {
        String me = CoreTest.pageUser();
        // A good another seller sold to this user, already completed, so it should appear under
        // bought goods as "已完成".
        JsonObject sold = addGood("desk", "旧书桌", "A2", "addr-li-1", 1690000000010L);
        sold.addProperty("buyertenantaccountid", id(me));
        sold.addProperty("status", Market.COMPLETED);
        MyBuyActivity bought = open(MyBuyActivity.class, new Intent());
        waitFor(() -> texts(list(bought, R.id.recycler_view)).contains("旧书桌"));
        assertTrue(texts(list(bought, R.id.recycler_view)).contains("已完成"));

        addGood("stool", "小板凳", id(me), "addr-zhao-1", 1690000000011L);
        // The chair has the later createtime, so it is row 0, and deleting row 0 should remove the
        // chair from the backend.
        addGood("chair", "折叠椅", id(me), "addr-zhao-1", 1790000000000L);
        MyReleasedActivity mine = open(MyReleasedActivity.class, new Intent());
        waitFor(() -> texts(list(mine, R.id.recycler_view)).contains("折叠椅"));
        assertTrue(texts(list(mine, R.id.recycler_view)).contains("小板凳"));
        // Goods the user bought do not appear among the goods the user published.
        assertFalse(texts(list(mine, R.id.recycler_view)).contains("旧书桌"));
        View row = list(mine, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.deal_click).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(null, market.good("chair"));
        assertFalse(texts(list(mine, R.id.recycler_view)).contains("折叠椅"));
    }

    // ---- job 6: the older market

    @Test
    public void olderMarketHomeSearchDetailsAndMyListings() throws Exception {
        String me = CoreTest.pageUser();
        // Goods type 3 matches the older market's type filter "03" used below.
        addGood("radio", "收音机", id(me), "addr-li-1", 1800000000000L).addProperty("goodstype", 3);
        IdleGoodActivity home = open(IdleGoodActivity.class, new Intent());
        waitFor(() -> shows(home, "收音机"));

        Intent byType = new Intent();
        byType.putExtra("type", "03");
        SearchGoodActivity search = open(SearchGoodActivity.class, byType);
        waitFor(() -> shows(search, "收音机"));
        assertFalse(shows(search, "九成新电饭煲"));
        // the area picker: the street of the radio's community has it, another street hasn't
        for (String[] street : new String[][]{{"文新街道", "330106003"}, {"西溪街道", "330106002"}}) {
            click(search, R.id.ll_area);
            android.widget.PopupWindow area = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
            lanranor.com.lyclassify.home.activity.CoreTest.tapRows(area, "浙江省", "杭州市", "西湖区", street[0]);
            area.getContentView().findViewById(R.id.tv_commit).performClick();
            waitFor(() -> street[1].equals(backend.lastCall("/app/appUnusedRelease").get("munitid").getAsString())
                    && shows(search, "收音机") == "西溪街道".equals(street[0]));
        }

        // the user becomes the owner of 孙丽's household through the owner-binding screens, then logs in again natively
        PointsTest.bind(PointsTest.binding(PointsTest.binder(), "孙丽"));
        // Logs in through the native screen with an SMS code. The code is read from the backend
        // and typed one digit per field.
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_change);
        ((EditText) login.findViewById(R.id.login_phoneEt)).setText(me);
        click(login, R.id.verification_code);
        waitFor(() -> backend.smsCodes.containsKey(me));
        int[] digits = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4};
        for (int i = 0; i < 4; i++) {
            ((EditText) login.findViewById(digits[i])).setText(backend.smsCodes.get(me).substring(i, i + 1));
        }
        click(login, R.id.login);
        JsonObject c13 = backend.core.household("C13");
        // Login is done once the cached account id equals the household's account id.
        waitFor(() -> c13.get("accountId").getAsString().equals(CacheUtils.getString(login, CacheKeys.ACCOUNT_ID)));
        // the search restores the owner's own area and community
        SearchGoodActivity own = open(SearchGoodActivity.class, byType);
        // The search sends the owner's own community and shows the household's area name.
        waitFor(() -> c13.get("communityId").equals(backend.lastCall("/app/appUnusedRelease").get("communityId")));
        assertEquals(c13.get("munitName").getAsString(), ((TextView) own.findViewById(R.id.tv_area)).getText().toString());
        DetailsPageActivity details = open(DetailsPageActivity.class, new Intent().putExtra("id", "g1"));
        // The details screen loads the good into a WebView, and a loaded URL means the details
        // have arrived.
        waitFor(() -> shadowOf((android.webkit.WebView) details.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        ((EditText) details.findViewById(R.id.et_search)).setText("能便宜点吗？");
        click(details, R.id.tv_search);
        waitFor(() -> texts(details.findViewById(R.id.ll_message)).contains("能便宜点吗？"));
        assertTrue(texts(details.findViewById(R.id.ll_message)).contains(name(me)));
        // The message is addressed to the good's owner, "A1".
        assertEquals("A1", backend.lastCall("/app/appUnusedRelease").get("toId").getAsString());

        // A good under review should be listed as "待审核" next to the reviewed one, while other
        // users' goods stay out.
        addGood("clock", "旧闹钟", id(me), "addr-li-1", 1800000000001L).addProperty("status", Market.REVIEW);
        MyPublishActivity mine = open(MyPublishActivity.class, new Intent());
        waitFor(() -> texts(list(mine, R.id.recyclerview)).contains("旧闹钟"));
        List<String> rows = texts(list(mine, R.id.recyclerview));
        assertTrue(rows.toString(), rows.contains("待审核") && rows.contains("收音机") && rows.contains("已审核") && !rows.contains("九成新电饭煲"));
    }

    @Test
    public void olderMarketDetailsOfAGoodNoLongerThere_sendStaysOnTheScreen() throws Exception {
        CoreTest.pageUser();
        // A good id the backend does not know should bring the "物品不存在" toast.
        DetailsPageActivity details = open(DetailsPageActivity.class, new Intent().putExtra("id", "gone"));
        waitFor(() -> "物品不存在".equals(toast()));
        // The reset makes sure the next wait sees a new toast, not the first one again.
        ShadowToast.reset();
        ((EditText) details.findViewById(R.id.et_search)).setText("还在吗？");
        click(details, R.id.tv_search);
        waitFor(() -> "物品不存在".equals(toast()));
        // The send still reaches the backend with the typed content, and the screen stays open.
        assertEquals("还在吗？", backend.lastCall("/app/appUnusedRelease").get("content").getAsString());
    }
}
