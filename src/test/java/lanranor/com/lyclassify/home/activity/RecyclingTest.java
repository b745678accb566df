/*
 * Drives the recycling screens end to end under Robolectric, so each test acts as a user would: it
 * taps views, fills fields and picks from dialogs and popups, then checks both the screen text and
 * the records the backend keeps. Static helpers wait for asynchronous answers by idling the main
 * looper, and find views by id or by their visible text. Tests chain screens by reading the Intent
 * the current activity started and building the next activity from it. Calling `comeBack` on an
 * earlier screen fires its onRestart reload. Every test starts from `setUp`, which puts the
 * backend's recycling data and the app's static state back to a known start.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.bean.BigGoodsBean;

import static lanranor.com.lyclassify.app.CoreTest.joinHousehold;
import static lanranor.com.lyclassify.app.CoreTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Door-to-door recycling pickups, through the screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecyclingTest {
    /**
     * Shared backend whose `recycling.data` JSON the tests read, and sometimes change directly, to
     * check or force what the screens see.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Resetting recycling data stops orders, addresses and contacts from one test leaking into
        // the next, because tests assert exact counts.
        backend = BackendServer.get();
        backend.recycling.reset();
        // `ADDRESS_POSITION` is static, so a selection left by an earlier test would otherwise
        // carry over into this one.
        CacheKeys.ADDRESS_POSITION = CacheKeys.DEFAULT_ADDRESS_INDEX;
        // Without this reset, `getLatestDialog` could return a dialog left over from a previous
        // test, and `inDialog` would search the wrong window.
        ShadowDialog.reset();
        try {   // ButterKnife's click guard is static: a test that ended just after a click leaves it shut
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so `null` is passed as the target.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // Failing here stops the test at once. Otherwise later taps could be silently
            // swallowed by a guard that is still shut.
            throw new AssertionError(e);
        }
    }

    // ---- helpers: wait for answers, find and click what the user sees

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times with a 20 ms sleep each round, which is about five seconds plus
        // the looper time, before giving up.
        for (int i = 0; i < 250; i++) {
            if (condition.getAsBoolean()) return;
            // Each round runs queued main-thread work, so callbacks posted by backend answers take
            // effect before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda hand the Intent out. `getNextStartedActivity`
        // removes the Intent it returns, so it is captured the moment it appears rather than
        // fetched a second time.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A tap on a view of the screen; the next tap comes later (the app ignores quick repeats). */
    static void click(Activity activity, int id) {
        // Searches the whole window from the decor view, so ids inside included layouts are found
        // as well.
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Advances the looper clock by 600 ms after the tap. This both runs the tap's work and
        // lets the app's guard against quick repeat taps reopen before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The view under root showing exactly this text. */
    static View find(View root, String text) {
        // Checks the view itself first and then its children depth-first, so the first match in
        // tree order wins. A view showing a longer text that only contains `text` does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // No view under `root` shows the text. Callers that dereference the result will then fail
        // with a NullPointerException.
        return null;
    }

    /** The view showing this text in the dialog on top, once there is one. */
    static View inDialog(String text) throws InterruptedException {
        View[] view = new View[1];
        // The dialog may appear only after an answer arrives, so the search is retried until a
        // showing dialog holds the text.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            // Lays out the window again each round so that list-backed rows exist as child views
            // before `find` walks the tree.
            layout(dialog.getWindow().getDecorView());
            return (view[0] = find(dialog.getWindow().getDecorView(), text)) != null;
        });
        return view[0];
    }

    static void clickInDialog(String text) throws InterruptedException {
        inDialog(text).performClick();
        // Runs whatever the dialog button posted, such as dismissing the dialog or updating the
        // screen behind it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an account in the sheet the account row opens. */
    static void pickAccount(Activity booking, String shown, int position) throws InterruptedException {
        click(booking, R.id.cv_account);
        // Goes two parents up from the matching text to reach the ListView. This relies on each
        // row's text view being nested one level inside its row layout.
        ListView accounts = (ListView) inDialog(shown).getParent().getParent();
        // Fires the list's item-click listener for `position` without a row view, just as a tap on
        // that row would.
        accounts.performItemClick(null, position, position);
    }

    /** Back to a screen from the one it opened: onRestart runs. */
    static void comeBack(ActivityController<?> controller) {
        // Walks the lifecycle from resumed through stopped and restarted back to resumed, as when
        // the user returns from a screen it opened.
        controller.pause().stop().restart().resume();
    }

    static PopupWindow popup() {
        // Returns the most recently shown popup of the app. Tests compare it to an earlier one to
        // tell when a new popup has opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void layout(View view) {
        // Width is exactly 1080 px, and height may grow up to 20000 px. A RecyclerView measured
        // this way lays out all its rows at once, so every adapter position gets a view holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Row view of a list, every row laid out. */
    static View row(RecyclerView list, int position) {
        layout(list);
        // Without the layout pass above, `findViewHolderForAdapterPosition` could return null for
        // rows that have not been bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(Activity activity, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        // A list whose adapter is not set yet counts as empty. This lets `waitFor` poll it before
        // data arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // A plain toast has no view of its own, so its text comes from the shadow, which gives
        // null when no toast has been shown.
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        // Toasts built with a custom view keep their text in a TextView inside that view, and the
        // first one found is returned.
        return firstText(toast.getView());
    }

    static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        // The `instanceof` test in the loop condition makes any view that is neither a TextView
        // nor a ViewGroup end at null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    JsonObject order(String ordersn) {
        // Scans the backend's orders in order and returns the live JSON object. Changing it
        // changes what the backend serves afterwards, and the tests rely on this.
        for (JsonElement element : backend.recycling.data.getAsJsonArray("orders")) {
            if (element.getAsJsonObject().get("ordersn").getAsString().equals(ordersn)) return element.getAsJsonObject();
        }
        return null;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // `setup()` takes the activity through create, start and resume and makes it visible, so
        // its first requests are already sent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The booking screen as the services menu opens it, with the user's accounts loaded. */
    static ActivityController<NewReclaimActivity> openBooking() throws InterruptedException {
        ActivityController<NewReclaimActivity> booking = open(NewReclaimActivity.class, new Intent());
        // The screens below need the user's account list, which arrives asynchronously into
        // `userInfo`.
        waitFor(() -> booking.get().userInfo != null);
        return booking;
    }

    /** Adds a pickup address on the address list screen (浙江省杭州市, area, street, then a community of that street); back on the list. */
    static void addAddress(ActivityController<RecycleAddressActivity> screen, String name, String area, String street, String community, String place) throws Exception {
        click(screen.get(), R.id.tv_add_address);
        EditRecycleAddressActivity add = open(EditRecycleAddressActivity.class, nextStarted(screen.get())).get();
        // The region popup builds from `cityInfo`, so it must load before the region row is
        // tapped.
        waitFor(() -> add.cityInfo != null);
        type(add, R.id.tied_name, name);
        type(add, R.id.tied_phone, "13800000006");
        type(add, R.id.tied_address, place);
        click(add, R.id.tv_region);
        View regions = popup().getContentView();
        // Each level is picked in turn: province, city, area, then street. The popup's list
        // changes after every pick, so it is laid out again before each search.
        for (String region : new String[]{"浙江省", "杭州市", area, street}) {
            layout(regions);
            find(regions, region).performClick();
        }
        click(regions, R.id.tv_commit);
        // The region row shows the chosen levels joined without separators, for example province,
        // city, the area and the street as one string.
        assertEquals("浙江省杭州市" + area + street, text(add, R.id.tv_region));
        click(add, R.id.tv_host);
        // The community popup replaces the region popup. Waiting for a different content view
        // makes sure it has opened and its list for the chosen street has loaded.
        waitFor(() -> popup().getContentView() != regions);
        View communities = popup().getContentView();
        layout(communities);
        find(communities, community).performClick();
        click(add, R.id.tv_save);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        // The address list reloads in onRestart, which is how the new address shows up there.
        comeBack(screen);
    }

    /** A new user, logged in, with a pickup address in 湖滨街道 (its default) added through the address screens; returns the phone. */
    static String userWithAddress() throws Exception {
        String phone = loggedIn();
        // Only one address is added, so it becomes the default, and the booking screen starts with
        // it selected.
        addAddress(open(RecycleAddressActivity.class, new Intent()), "张三", "上城区", "湖滨街道", "东坡小区", "1幢101");
        return phone;
    }

    /** Books a small-item pickup through the booking screen for the account at the position; returns the order as the backend keeps it. */
    JsonObject book(String shown, int position) throws Exception {
        NewReclaimActivity booking = openBooking().get();
        pickAccount(booking, shown, position);
        // Opens the time picker and accepts its preset choice with the confirm button.
        click(booking, R.id.cv_time);
        clickInDialog("确定");
        // Selects the small-item option, which is enough for the commit to pass validation.
        click(booking, R.id.iv_small);
        click(booking, R.id.tv_commit);
        // A successful commit starts the details screen, and its `orderNo` extra identifies the
        // order just placed.
        return order(nextStarted(booking).getStringExtra("orderNo"));
    }

    // ---- jobs

    @Test
    public void bookPickup_accountAddressSlotItemsRemark_thenDetailsOpen() throws Exception {
        String phone = userWithAddress();
        joinHousehold(phone, "C10");
        joinHousehold(phone, "C11");
        NewReclaimActivity booking = openBooking().get();
        assertEquals("浙江省杭州市上城区湖滨街道", text(booking, R.id.tv_address));
        // Three accounts: the user's own account plus the two households joined above.
        assertEquals(3, booking.userInfo.accountInfo.size());

        pickAccount(booking, "环保人士", 1);   // the green account, between the households
        assertEquals("环保人士", text(booking, R.id.tv_account));

        click(booking, R.id.cv_time);
        clickInDialog("确定");
        String slot = text(booking, R.id.tv_time);
        // The slot text begins with a yyyy-MM-dd date. Comparing the strings as text therefore
        // shows the preset slot is later than today.
        assertTrue(slot, slot.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) > 0);

        click(booking, R.id.iv_small);
        click(booking, R.id.iv_big);
        Intent bigIntent = nextStarted(booking);
        // The big-item screen receives the street of the default address, so it can list what that
        // street collects.
        assertEquals("330102001", bigIntent.getStringExtra("streetId"));
        BigGoodsActivity big = open(BigGoodsActivity.class, bigIntent).get();
        // Two big-item categories, each with its own inner list of items.
        waitFor(() -> rows(big, R.id.rv_list) == 2);
        RecyclerView types = big.findViewById(R.id.rv_list);
        clickRow((RecyclerView) row(types, 0).findViewById(R.id.rv_small_list), 0, R.id.iv_add);   // 沙发
        clickRow((RecyclerView) row(types, 1).findViewById(R.id.rv_small_list), 0, R.id.iv_add);   // 冰箱
        assertEquals("确认所选2项", text(big, R.id.tv_sure));
        click(big, R.id.tv_sure);
        // Robolectric does not hand a finished activity's result back to its caller, so the result
        // is passed to the booking screen by hand.
        shadowOf(booking).receiveResult(bigIntent, shadowOf(big).getResultCode(), shadowOf(big).getResultIntent());
        // Three items: the small-item choice plus the two big items.
        assertEquals("已选择3项回收物", text(booking, R.id.tv_content));

        type(booking, R.id.et_mark, "放门口");
        click(booking, R.id.tv_commit);
        Intent detailsIntent = nextStarted(booking);
        // Committing closes the booking screen while it opens the details screen with flag 1.
        assertTrue(booking.isFinishing());
        assertEquals(1, detailsIntent.getIntExtra("flag", 0));
        JsonObject placed = order(detailsIntent.getStringExtra("orderNo"));
        String accountId = backend.core.account(phone).get("accountId").getAsString();
        // For the user's own account, both `citizenId` and `accountId` carry that account's id.
        // Compare this with the household booking below, where `citizenId` is the household's id.
        assertEquals(accountId, placed.get("citizenId").getAsString());
        assertEquals(accountId, placed.get("accountId").getAsString());
        assertEquals(3, placed.getAsJsonArray("orderExtList").size());

        RecycleOrderDetailsActivity details = open(RecycleOrderDetailsActivity.class, detailsIntent).get();
        waitFor(() -> details.order != null);
        assertEquals("订单号:" + placed.get("ordersn").getAsString(), text(details, R.id.tv_order_no));
        assertEquals("已下单", text(details, R.id.tv_status));
        assertEquals(slot, text(details, R.id.tv_time));
        assertEquals("已选择3项回收物品", text(details, R.id.tv_num_desc));
        assertEquals("放门口", text(details, R.id.tv_mark));
        assertEquals("张三", text(details, R.id.tv_name));
    }

    @Test
    public void myOrders_pagedOpenCancelAndCallCollector() throws Exception {
        userWithAddress();
        // Eleven orders in all, booked one after another, so the first one booked is the oldest.
        JsonObject oldest = book("环保人士", 0);
        for (int i = 0; i < 10; i++) book("环保人士", 0);
        oldest.addProperty("orderstatus", 1);   // a collector takes it (no screen of the app does)
        oldest.addProperty("waiterName", "王师傅");
        oldest.addProperty("waiterPhone", "13900000009");
        NewReclaimActivity booking = openBooking().get();
        click(booking, R.id.tv_right);
        OrderListActivity list = open(OrderListActivity.class, nextStarted(booking)).get();
        // The first page holds 10 orders, so the eleventh appears only once the list loads more.
        waitFor(() -> list.orderListAdapter.getItemCount() == 10);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Height is exact here, so all rows show and the last one is on screen. Reporting an idle
        // scroll state then triggers the load of the next page.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);   // every row shown: the list is at its end
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.orderListAdapter.getItemCount() == 11);

        row(rows, 1).performClick();   // the newest (adapter row 0 after the refresh header)
        Intent first = nextStarted(list);
        // Opening from the order list passes flag 2, while booking passes flag 1.
        assertEquals(2, first.getIntExtra("flag", 0));
        RecycleOrderDetailsActivity details = open(RecycleOrderDetailsActivity.class, first).get();
        assertEquals("取消订单", text(details, R.id.tv_right));
        click(details, R.id.tv_right);
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("确定要取消本次预约吗？", ((TextView) popup().getContentView().findViewById(R.id.tv_content)).getText().toString());
        popup().getContentView().findViewById(R.id.tv_sure).performClick();
        waitFor(details::isFinishing);
        // Cancelling sets the order's `orderstatus` to 3 in the backend.
        assertEquals(3, order(details.order.ordersn).get("orderstatus").getAsInt());

        // Row 11 is the oldest order: it comes after the header row and the ten newer orders.
        row(rows, 11).performClick();   // the oldest, under way with its collector
        RecycleOrderDetailsActivity going = open(RecycleOrderDetailsActivity.class, nextStarted(list)).get();
        assertEquals("进行中", text(going, R.id.tv_status));
        assertEquals("王师傅", text(going, R.id.tv_service_name));
        click(going, R.id.iv_service_phone);
        clickInDialog("呼叫");
        // Confirming the call starts a dial Intent with the collector's phone as a tel: URI, not a
        // direct call.
        Intent dial = shadowOf(going).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());
    }

    @Test
    public void pickupAddresses_addEditDeleteAndSetDefault() throws Exception {
        loggedIn();
        ActivityController<NewReclaimActivity> bookingScreen = openBooking();
        NewReclaimActivity booking = bookingScreen.get();
        // With no address yet, the booking screen shows its placeholder text.
        assertEquals("请选择地址", text(booking, R.id.tv_address));
        click(booking, R.id.cv_address);
        ActivityController<RecycleAddressActivity> addressScreen = open(RecycleAddressActivity.class, nextStarted(booking));
        addAddress(addressScreen, "张三", "上城区", "湖滨街道", "东坡小区", "1幢101");
        addAddress(addressScreen, "李四", "西湖区", "文新街道", "翠苑小区", "2幢202");
        addAddress(addressScreen, "赵六", "上城区", "湖滨街道", "东坡小区", "3幢303");
        RecycleAddressActivity list = addressScreen.get();
        waitFor(() -> rows(list, R.id.rv_list) == 3);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertEquals("浙江省杭州市上城区湖滨街道东坡小区3幢303", ((TextView) row(rv, 2).findViewById(R.id.tv_address)).getText().toString());
        // The row of the last address added carries the default label, and earlier rows offer the
        // set-default action.
        assertEquals("默认用户", ((TextView) row(rv, 2).findViewById(R.id.tv_default_account)).getText().toString());
        assertEquals("设为默认账户", ((TextView) row(rv, 0).findViewById(R.id.tv_default_account)).getText().toString());

        clickRow(rv, 2, R.id.tv_edit_address);
        Intent editIntent = nextStarted(list);
        // The edit row opens the same form in EDIT mode, already filled with the row's data,
        // including its community.
        assertEquals(RecycleAddressActivity.EditType.EDIT, editIntent.getIntExtra("type", 0));
        EditRecycleAddressActivity edit = open(EditRecycleAddressActivity.class, editIntent).get();
        assertEquals("东坡小区", text(edit, R.id.tv_host));
        type(edit, R.id.tied_phone, "13800000007");
        click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);

        clickRow(rv, 1, R.id.iv_check);   // 文新街道 becomes the default
        waitFor(() -> "默认用户".equals(((TextView) row(rv, 1).findViewById(R.id.tv_default_account)).getText().toString()));
        // The phone change made on the edit form shows on row 2 after the list reloads.
        assertEquals("13800000007", ((TextView) row(rv, 2).findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("设为默认账户", ((TextView) row(rv, 2).findViewById(R.id.tv_default_account)).getText().toString());
        clickRow(rv, 0, R.id.tv_delete);
        waitFor(() -> rows(list, R.id.rv_list) == 2);

        comeBack(bookingScreen);
        // Back on the booking screen, onRestart loads the new default address. It shows only the
        // region part, without the community or the house number.
        waitFor(() -> text(booking, R.id.tv_address).equals("浙江省杭州市西湖区文新街道"));
    }

    @Test
    public void contactAddresses_pickAddEditDelete_chosenContactKeptForTheOrder() throws Exception {
        loggedIn();
        ActivityController<AddressInfoListActivity> contactsScreen = open(AddressInfoListActivity.class, new Intent());
        addContact(contactsScreen, "张三", "13800000001", "湖滨路1号");
        addContact(contactsScreen, "王五", "13800000003", "南京东路2号");
        AddressInfoListActivity contacts = contactsScreen.get();
        waitFor(() -> rows(contacts, R.id.rv_address) == 2);
        RecyclerView rv = contacts.findViewById(R.id.rv_address);
        // The first contact added becomes the current one, and it is also copied into the static
        // `CacheKeys` contact fields.
        assertEquals("当前使用", ((TextView) row(rv, 0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("张三", CacheKeys.contactPerson);

        row(rv, 1).findViewById(R.id.ll_status).performClick();
        // Picking a contact closes the list and stores its name, phone and address joined with the
        // region in `CacheKeys`, which later orders read.
        assertTrue(contacts.isFinishing());
        assertEquals("王五", CacheKeys.contactPerson);
        assertEquals("13800000003", CacheKeys.contactPhone);
        assertEquals("浙江杭州上城区南京东路2号", CacheKeys.contactAddress);

        ActivityController<AddressInfoListActivity> againScreen = open(AddressInfoListActivity.class, new Intent());
        AddressInfoListActivity again = againScreen.get();
        waitFor(() -> rows(again, R.id.rv_address) == 2);
        RecyclerView list = again.findViewById(R.id.rv_address);
        // A new instance of the list marks the contact chosen earlier as current, so the choice
        // persists through `CacheKeys`.
        assertEquals("当前使用", ((TextView) row(list, 1).findViewById(R.id.tv_status)).getText().toString());

        addContact(againScreen, "钱七", "13800000008", "庆春路8号");
        waitFor(() -> rows(again, R.id.rv_address) == 3);
        clickRow(list, 0, R.id.ll_edit);
        EditAddressActivity edit = open(EditAddressActivity.class, shadowOf(again).getNextStartedActivity()).get();
        assertEquals("张三", text(edit, R.id.tiet_name));
        type(edit, R.id.tiet_name, "张三丰");
        click(edit, R.id.btn_save_address);
        waitFor(edit::isFinishing);

        comeBack(againScreen);
        // The edited name shows up once the list reloads in onRestart.
        waitFor(() -> "张三丰".equals(((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString()));
        clickRow(list, 2, R.id.ll_delete);
        // Deleting asks for confirmation first. The backend count proves the contact was removed
        // there as well, not only from the list.
        clickInDialog("确定");
        waitFor(() -> rows(again, R.id.rv_address) == 2);
        assertEquals(2, backend.recycling.data.getAsJsonArray("contacts").size());
    }

    /** Adds a contact on the contact list screen (the region picker's first choice, 浙江杭州上城区); back on the list. */
    static void addContact(ActivityController<AddressInfoListActivity> screen, String name, String phone, String address) throws Exception {
        click(screen.get(), R.id.btn_add_address);
        // A tap on the add button starts the form, and its Intent opens the form screen.
        EditAddressActivity add = open(EditAddressActivity.class, shadowOf(screen.get()).getNextStartedActivity()).get();
        type(add, R.id.tiet_name, name);
        type(add, R.id.tiet_phone, phone);
        type(add, R.id.tiet_address, address);
        click(add, R.id.rl_address);
        // Accepting the region dialog without changing it keeps the first entry of each level.
        clickInDialog("确定");
        assertEquals("浙江杭州上城区", text(add, R.id.tv_city_info));
        click(add, R.id.btn_save_address);
        waitFor(add::isFinishing);
        // Returning to the list makes it reload the new contact in onRestart.
        comeBack(screen);
    }

    // ---- rules

    @Test
    public void booking_checksEachStep_noDefaultAddressIsNotKept_andRepickedBigItemsReplaceOld() throws Exception {
        // The new user joins a household, and that household account is picked at position 0
        // below.
        joinHousehold(userWithAddress(), "C12");
        ActivityController<NewReclaimActivity> bookingScreen = openBooking();
        NewReclaimActivity booking = bookingScreen.get();
        click(booking, R.id.tv_commit);
        // Each commit attempt that fails stops at the first missing step, and its toast names that
        // step.
        assertEquals("请先选择账户", toast());
        pickAccount(booking, "3幢102室徐涛", 0);

        JsonObject oldDefault = backend.recycling.data.getAsJsonArray("addresses").get(0).getAsJsonObject();
        // Clearing the flag directly in the backend data leaves the user with no default address.
        // After the reload in onRestart, the screen drops the address it was showing.
        oldDefault.addProperty("isDefault", "0");   // no default address any more
        comeBack(bookingScreen);
        waitFor(() -> "请选择地址".equals(text(booking, R.id.tv_address)));
        click(booking, R.id.iv_big);
        // The big-item picker needs a street, so it refuses to open until an address is chosen.
        assertEquals("请先选择地址", toast());
        click(booking, R.id.tv_commit);
        assertEquals("请先确定回收地址", toast());
        // Putting the flag back lets the remaining checks be reached.
        oldDefault.addProperty("isDefault", "1");
        comeBack(bookingScreen);
        waitFor(() -> !"请选择地址".equals(text(booking, R.id.tv_address)));

        click(booking, R.id.tv_commit);
        assertEquals("请先确定回收时间", toast());
        click(booking, R.id.cv_time);
        clickInDialog("确定");
        click(booking, R.id.tv_commit);
        assertEquals("请先选择需要回收的物品", toast());

        // Delivers two big-item results, first with two items and then with one. The second must
        // replace the first rather than add to it, leaving one item.
        for (int pick = 2; pick >= 1; pick--) {
            List<BigGoodsBean.BigType.ChildType> types = new ArrayList<>();
            for (int i = 0; i < pick; i++) {
                BigGoodsBean.BigType.ChildType type = new BigGoodsBean().new BigType().new ChildType();
                type.name = i == 0 ? "沙发" : "床垫";
                types.add(type);
            }
            // The selected types travel as a Serializable list together with their count.
            booking.onActivityResult(2, 0x1101, new Intent().putExtra("num", types.size()).putExtra("types", (java.io.Serializable) types));
        }
        assertEquals("已选择1项回收物", text(booking, R.id.tv_content));
        click(booking, R.id.tv_commit);
        Intent details = nextStarted(booking);
        JsonObject placed = order(details.getStringExtra("orderNo"));
        // Orders placed for a household account carry the household id as `citizenId`.
        assertEquals("C12", placed.get("citizenId").getAsString());
        JsonArray exts = placed.getAsJsonArray("orderExtList");
        assertEquals(1, exts.size());
        assertEquals("沙发", exts.get(0).getAsJsonObject().get("goodsName").getAsString());
    }

    @Test
    public void orderDetails_splitByExtTypeOnBothPaths() throws Exception {
        // Uses an order already present in the recycling data after the reset.
        JsonObject done = order("R202611200001");
        // Clearing `goodsUnit` on the entry at index 3 makes that entry counted by the piece.
        done.getAsJsonArray("orderExtList").get(3).getAsJsonObject().addProperty("goodsUnit", "");   // counted by the piece
        Intent byNumber = new Intent().putExtra("orderNo", "R202611200001").putExtra("flag", 1);
        // Flag 1 makes the screen fetch the order by its number.
        RecycleOrderDetailsActivity fromServer = open(RecycleOrderDetailsActivity.class, byNumber).get();
        waitFor(() -> fromServer.order != null);
        assertEquals("已完成", text(fromServer, R.id.tv_status));
        assertEquals("已选择2项回收物品", text(fromServer, R.id.tv_num_desc));
        assertEquals(2, rows(fromServer, R.id.rv_goods));

        RecycleOrderDetailsActivity fromList = open(RecycleOrderDetailsActivity.class,
                new Intent().putExtra("details", fromServer.order).putExtra("flag", 2)).get();
        assertEquals("已选择2项回收物品", text(fromList, R.id.tv_num_desc));
        assertEquals(2, rows(fromList, R.id.rv_goods));
    }

    @Test
    public void cancel_afterTwoCancelsThisMonthCostsPoints() throws Exception {
        userWithAddress();
        // Three bookings, each cancelled right away. The first two are free, and the third gets
        // the warning that points will be deducted.
        for (int i = 0; i < 3; i++) {
            JsonObject booked = book("环保人士", 0);
            RecycleOrderDetailsActivity details = open(RecycleOrderDetailsActivity.class,
                    new Intent().putExtra("orderNo", booked.get("ordersn").getAsString()).putExtra("flag", 1)).get();
            waitFor(() -> details.order != null);
            PopupWindow before = popup();
            click(details, R.id.tv_right);
            // Each loop waits for a new popup rather than the one from the previous round.
            waitFor(() -> popup() != before && popup().isShowing());
            assertEquals(i < 2 ? "确定要取消本次预约吗？" : "本月免费取消次数已用完，再次取消将扣除50积分，确定要取消吗？",
                    ((TextView) popup().getContentView().findViewById(R.id.tv_content)).getText().toString());
            popup().getContentView().findViewById(R.id.tv_sure).performClick();
            waitFor(details::isFinishing);
            // The backend records `freeFlag` "1" for a free cancel and "0" for one that costs
            // points. Each order still ends with status 3.
            assertEquals(i < 2 ? "1" : "0", booked.get("freeFlag").getAsString());
            assertEquals(3, booked.get("orderstatus").getAsInt());
        }
    }

    @Test
    public void pickupAddressForm_checksFields_andCommunitiesOfTheStreet() throws Exception {
        EditRecycleAddressActivity add = open(EditRecycleAddressActivity.class,
                new Intent().putExtra("type", RecycleAddressActivity.EditType.ADD)).get();
        waitFor(() -> add.cityInfo != null);
        // Saving checks the fields in a fixed order, and each toast names the first field that
        // fails.
        click(add, R.id.tv_save);
        assertEquals("请输入联系人", toast());
        type(add, R.id.tied_name, "赵六");
        // A seven-digit phone fails the format check, while the eleven-digit one below passes it.
        type(add, R.id.tied_phone, "1380000");
        click(add, R.id.tv_save);
        assertEquals("输入联系电话格式不正确", toast());
        type(add, R.id.tied_phone, "13800000006");
        click(add, R.id.tv_save);
        assertEquals("请选择具体的省市区街道", toast());
        click(add, R.id.tv_host);
        // The community picker needs a chosen region first.
        assertEquals("请先选择所在地区", toast());

        click(add, R.id.tv_region);
        View regions = popup().getContentView();
        for (String name : new String[]{"浙江省", "杭州市", "西湖区", "北山街道"}) {
            layout(regions);
            find(regions, name).performClick();
        }
        click(regions, R.id.tv_commit);
        click(add, R.id.tv_save);
        // A complete region still needs a community before the form can save.
        assertEquals("请选择具体的小区", toast());
        click(add, R.id.tv_host);
        waitFor(() -> popup().getContentView() != regions);
        layout(popup().getContentView());
        // The community popup lists the communities of the street just chosen.
        assertNotNull(find(popup().getContentView(), "宝石小区"));
    }

    @Test
    public void contactForm_checksFields() throws Exception {
        EditAddressActivity add = open(EditAddressActivity.class, new Intent()).get();
        click(add, R.id.btn_save_address);
        // This form reports problems in a dialog rather than a toast.
        assertNotNull(inDialog("请输入联系人"));
        type(add, R.id.tiet_name, "钱七");
        type(add, R.id.tiet_phone, "13800000008");
        type(add, R.id.tiet_address, "庆春路8号");
        click(add, R.id.btn_save_address);
        assertNotNull(inDialog("请选择省市区"));
        // Neither failed save reached the backend.
        assertEquals(0, backend.recycling.data.getAsJsonArray("contacts").size());
    }
}
