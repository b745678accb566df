/*
 * Robolectric tests that drive the owner-binding, owner-info update, sign-in task and
 * points-history screens against the in-process BackendServer, checking both what the screens show
 * and what the server then holds. Network answers arrive off the main thread, so every wait goes
 * through waitFor, which idles the main looper and polls a condition. Every click goes through
 * click, which also idles the looper. The public static helpers binder, binding and bind chain
 * together: pick a place and community, find and open one owner, then submit the texted code.
 * Other tests reuse that chain to reach a bound account.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.CoreTest;
import lanranor.com.lyclassify.app.MainActivity;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.home.activity.ClassifyGroupActivity;
import lanranor.com.lyclassify.home.activity.DateActivity;
import lanranor.com.lyclassify.home.activity.EcoPointActivity;
import lanranor.com.lyclassify.home.activity.GroupInfoActivity;
import lanranor.com.lyclassify.home.activity.IntegralAetailActivity;
import lanranor.com.lyclassify.home.activity.integral.IntegralTaskActivity;
import lanranor.com.lyclassify.home.adapter.ownerinfo.OwnerBinderInfoAdapter;
import lanranor.com.lyclassify.home.adapter.ownerinfo.OwnerInfoUpdateAdapter;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerBindingListInfo;
import lanranor.com.lyclassify.home.fragment.EcoPointIntCurrencyFragment;
import lanranor.com.lyclassify.mine.activity.IntCurrencyDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * Set before every test; the tests read server records (core), sent codes (smsCodes) and the
     * recorded requests (calls, lastCall) through it.
     */
    private BackendServer backend;

    /**
     * Runs before each test method, so every test starts with the backend field set and
     * CoreTest.clicksOn applied.
     */
    @Before
    public void setUp() throws Exception {
        backend = BackendServer.get();
        CoreTest.clicksOn();
    }

    /** Runs the main looper until the condition holds (network answers come on other threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 300 passes with a 20 ms sleep each, so about six seconds of sleeping plus idle
        // time before giving up. The condition is checked right after idling, so answers already
        // posted to the main thread are handled before it is read.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        // On a timeout, the failure message lists the first two fields of every recorded call, to
        // show what the screen actually requested.
        StringBuilder calls = new StringBuilder();
        // Iterates while holding the list's lock, the same lock the eco-point test takes before
        // reading calls.
        synchronized (BackendServer.get().calls) {
            for (String[] call : BackendServer.get().calls) calls.append(call[0]).append(' ').append(call[1]).append('\n');
        }
        throw new AssertionError("timed out; calls:\n" + calls);
    }

    /** Clicks and lets the main looper run, as ButterKnife takes the next click only after that. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts the found view to TextView. An id that is missing or not a TextView throws rather than
     * returning an empty string.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up from the window's decor view, so any view in the activity's window can be read.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays out a list and clicks the view with the given id in the row that shows the text. */
    private static void clickRow(RecyclerView list, String shown, int id) {
        // Rows exist as children only after layout, and getChildAt sees only laid-out rows, so the
        // list is laid out on every call.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (contains(row, shown)) {
                // An id of 0 means click the row's tv_content view; the place and community popups
                // use this because their rows are picked by tapping the text.
                click(id == 0 ? row.findViewById(R.id.tv_content) : row.findViewById(id));
                return;
            }
        }
        // Reached when no laid-out row holds a TextView with exactly this text.
        throw new AssertionError("no row " + shown);
    }

    /** Lays a list out tall enough to show all its rows (the load-more row too). */
    private static void layout(RecyclerView list) {
        // An exact 480 by 4000 px size makes the list tall enough to bind every loaded row plus
        // the load-more row, and binding that row is what makes the lists below grow from 10 to 11
        // entries.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private static boolean contains(View view, String shown) {
        // Compares the whole text, not a substring, so "文苑社区" does not match a row reading
        // "文苑社区一".
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), shown)) return true;
            }
        }
        return false;
    }

    private static PopupWindow popup() {
        // Returns the newest popup shown in the application; binder compares instances to tell a
        // newly opened popup from the previous one.
        return shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
    }

    private static String toast() {
        // Idles first, so a toast queued by the last action is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static File photo(String name) throws Exception {
        // Writes a real 40x40 PNG into the cache dir, so the binding screen gets paths to files
        // that exist; try-with-resources closes the stream before the path is used.
        File file = new File(MyApplication.getContext().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The owner-binding screen with its place and then its community, 文苑小区, chosen. */
    public static OwnerBinderActivity binder() throws Exception {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent.
        OwnerBinderActivity binder = Robolectric.buildActivity(OwnerBinderActivity.class).setup().get();
        // Kept to detect the place popup by reference: a popup opened before this point does not
        // count.
        PopupWindow before = popup();
        // The click sits inside the polled condition, so a click that opens no popup is simply
        // retried on the next pass.
        waitFor(() -> {   // once the area tree has come
            click(binder.findViewById(R.id.rl_select_place));
            return popup() != before;
        });
        PopupWindow place = popup();
        RecyclerView levels = place.getContentView().findViewById(R.id.rv_list);
        // Walks the levels in order; each clickRow lays the list out again, so the rows for the
        // next level are found after the previous click.
        for (String level : new String[]{"浙江省", "杭州市", "西湖区", "文新街道", "文苑社区"}) clickRow(levels, level, 0);
        // Confirms the chosen place before the community picker is opened.
        click(place.getContentView().findViewById(R.id.tv_commit));
        click(binder.findViewById(R.id.rl_select_community));
        // The community popup counts only once it differs from the place popup.
        waitFor(() -> popup() != place);
        clickRow((RecyclerView) popup().getContentView().findViewById(R.id.rv_list), "文苑小区", 0);
        // Returns only after at least a full first page of ten owners has loaded for the chosen
        // community.
        waitFor(() -> ((OwnerBinderInfoAdapter) ((RecyclerView) binder.findViewById(R.id.rv_owner_info)).getAdapter()).getData().size() >= 10);
        return binder;
    }

    /** Finds the owner by name, opens its binding, has the code sent to the owner's phone and picks two photos. */
    public static OwnerBindingActivity binding(OwnerBinderActivity binder, String name) throws Exception {
        ((EditText) binder.findViewById(R.id.et_input)).setText(name);
        click(binder.findViewById(R.id.btn_query));
        RecyclerView list = binder.findViewById(R.id.rv_owner_info);
        OwnerBinderInfoAdapter found = (OwnerBinderInfoAdapter) list.getAdapter();
        // Waits until the query has narrowed the list to exactly one owner whose getZhnc equals
        // the name.
        waitFor(() -> found.getData().size() == 1 && name.equals(found.getData().get(0).getZhnc()));
        clickRow(list, name, R.id.btn_bind);
        // The intent the bind button started carries the owner_info extra, and building the
        // activity from that intent passes the extra on.
        OwnerBindingActivity binding = Robolectric.buildActivity(OwnerBindingActivity.class, shadowOf(binder).getNextStartedActivity()).setup().get();
        click(binding.findViewById(R.id.btn_send_code));
        // The send button turning disabled is taken as the sign that the code request has been
        // made.
        waitFor(() -> !binding.findViewById(R.id.btn_send_code).isEnabled());
        // Feeds the result a photo picker would return (request code 33, two paths under Matisse's
        // selection key) straight into onActivityResult, without starting MatisseActivity.
        binding.onActivityResult(33, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(photo("a.png").getPath(), photo("b.png").getPath()))));
        return binding;
    }

    /** Binds with the code the owner's phone got. */
    public static void bind(OwnerBindingActivity binding) throws Exception {
        // The owner's phone comes from the parcelable extra and is the key under which the server
        // stored the texted code.
        String phone = binding.getIntent().<OwnerBindingListInfo.DataBean>getParcelableExtra("owner_info").getSjhm();
        ((EditText) binding.findViewById(R.id.et_code)).setText(BackendServer.get().smsCodes.get(phone));
        click(binding.findViewById(R.id.btn_bind));
        // The screen finishing is the success signal; a wrong code would keep it open until
        // waitFor times out.
        waitFor(binding::isFinishing);
    }

    @Test
    public void findOwnerByPlaceCommunityAndName_pageThroughAndBindWithCodeAndPhotos() throws Exception {
        // pageUser returns the phone of the account doing the binding; ownerId is later checked on
        // that account.
        String phone = CoreTest.pageUser();
        OwnerBinderActivity binder = binder();
        assertEquals("浙江省杭州市西湖区文新街道文苑社区", text(binder, R.id.tv_place));
        OwnerBinderInfoAdapter adapter = (OwnerBinderInfoAdapter) ((RecyclerView) binder.findViewById(R.id.rv_owner_info)).getAdapter();
        // First page holds ten rows. Laying the list out binds its load-more row, which fetches
        // page two, and a total of 11 shows page two holds one owner.
        waitFor(() -> adapter.getData().size() == 10);
        layout(binder.findViewById(R.id.rv_owner_info));
        waitFor(() -> adapter.getData().size() == 11);

        OwnerBindingActivity binding = binding(binder, "徐涛");
        String owner = backend.core.household("C12").get("ownerPhone").getAsString();
        // Expects a masked number built from the first three and last four digits: a stored
        // 13812345678 should show as 138****5678.
        assertEquals(owner.substring(0, 3) + "****" + owner.substring(7), text(binding, R.id.tv_phone));
        ((EditText) binding.findViewById(R.id.et_code)).setText("000000".equals(backend.smsCodes.get(owner)) ? "111111" : "000000");
        click(binding.findViewById(R.id.btn_bind));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave the account unbound.
        assertFalse(backend.core.account(phone).has("ownerId"));

        bind(binding);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("C12", backend.core.account(phone).get("ownerId").getAsString());
        // The two photos from binding() are stored comma-joined, so splitting gives two entries.
        assertEquals(2, backend.core.household("C12").get("pics").getAsString().split(",").length);
    }

    @Test
    public void placeChangeClearsCommunity() throws Exception {
        OwnerBinderActivity binder = Robolectric.buildActivity(OwnerBinderActivity.class).setup().get();
        // Gives the work started by setup a fixed head start before the community popup is opened,
        // without polling.
        Thread.sleep(300);
        click(binder.findViewById(R.id.rl_select_community));
        // This is the first popup in the test, so any non-null value is the community popup.
        waitFor(() -> popup() != null);
        clickRow((RecyclerView) popup().getContentView().findViewById(R.id.rv_list), "东坡小区", 0);
        // The owner-list request carrying communityid c-3 proves the community pick took effect
        // before the place is touched.
        waitFor(() -> backend.lastCall("/api-portal/tenantGroup/ownerList") != null
                && "c-3".equals(backend.lastCall("/api-portal/tenantGroup/ownerList").get("communityid").getAsString()));
        // Opening the place picker and dismissing it without committing is enough to clear the
        // community: the query then toasts and the label returns to its placeholder.
        click(binder.findViewById(R.id.rl_select_place));
        popup().dismiss();
        click(binder.findViewById(R.id.btn_query));
        assertEquals("请选择小区", toast());
        assertEquals("选择小区", text(binder, R.id.tv_community));
    }

    @Test
    public void editOwnerNameAndPhoneWithCodesToBothNumbers_ownerListPagesOn() throws Exception {
        CoreTest.pageUser();
        OwnerBinderActivity binder = binder();
        // Binds eleven owners to the same account, so the update list below has eleven rows, ten
        // on page one and one on page two.
        for (String name : new String[]{"孙丽", "徐涛", "吴敏", "周杰", "黄强", "赵敏", "杨磊", "陈静", "李娜", "刘洋", "张伟"}) bind(binding(binder, name));
        // The controller is kept to drive the screen's lifecycle later.
        ActivityController<OwnerInfoUpdateActivity> controller = Robolectric.buildActivity(OwnerInfoUpdateActivity.class).setup();
        OwnerInfoUpdateActivity update = controller.get();
        RecyclerView list = update.findViewById(R.id.rv_info_update);
        OwnerInfoUpdateAdapter adapter = (OwnerInfoUpdateAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        layout(list);
        waitFor(() -> adapter.getData().size() == 11);

        clickRow(list, "李娜", R.id.btn_update_name);
        OwnerInfoUpdateNameActivity name = Robolectric.buildActivity(OwnerInfoUpdateNameActivity.class, shadowOf(update).getNextStartedActivity()).setup().get();
        click(name.findViewById(R.id.btn_commit));
        // An empty name is rejected before any request, with this toast.
        assertEquals("姓名不能为空！", toast());
        ((EditText) name.findViewById(R.id.et_name)).setText("李娜娜");
        click(name.findViewById(R.id.btn_commit));
        waitFor(name::isFinishing);
        // Household C5's hostName holds the new name.
        assertEquals("李娜娜", backend.core.household("C5").get("hostName").getAsString());

        // Leaving and returning to the screen reloads it from the first page: the list drops back
        // to 10 rows, now showing the new name, and the last list request asks for pageNum 1.
        controller.pause().stop().restart().resume();
        waitFor(() -> adapter.getData().size() == 10 && adapter.getData().stream().anyMatch(owner -> "李娜娜".equals(owner.getZhnc())));
        assertEquals("1", backend.lastCall("/api-portal/tenantGroup/myTenantGroupList").get("pageNum").getAsString());

        clickRow(list, "刘洋", R.id.btn_update_phone);
        // The phone screen is started for a result, unlike the name screen, so it is read with
        // getNextStartedActivityForResult.
        Intent phoneIntent = shadowOf(update).getNextStartedActivityForResult().intent;
        OwnerInfoUpdatePhoneActivity phone = Robolectric.buildActivity(OwnerInfoUpdatePhoneActivity.class, phoneIntent).setup().get();
        // old is the number stored for household C4; now is a fresh number from CoreTest.newPhone.
        String old = backend.core.household("C4").get("ownerPhone").getAsString(), now = CoreTest.newPhone();
        click(phone.findViewById(R.id.btn_old_send_code));
        // Codes appear in smsCodes keyed by the number they were sent to, so each send is
        // confirmed by its key.
        waitFor(() -> backend.smsCodes.containsKey(old));
        ((EditText) phone.findViewById(R.id.et_phone)).setText(now);
        click(phone.findViewById(R.id.btn_send_code));
        waitFor(() -> backend.smsCodes.containsKey(now));
        ((EditText) phone.findViewById(R.id.et_old_code)).setText(backend.smsCodes.get(old));
        ((EditText) phone.findViewById(R.id.et_code)).setText(backend.smsCodes.get(now));
        click(phone.findViewById(R.id.btn_commit));
        waitFor(phone::isFinishing);
        // On success the phone screen sets result code 50 before finishing.
        assertEquals(50, shadowOf(phone).getResultCode());
        assertEquals(now, backend.core.household("C4").get("ownerPhone").getAsString());
    }

    @Test
    public void signInTasksAndTheirButtons() throws Exception {
        String phone = CoreTest.pageUser();
        IntegralTaskActivity tasks = Robolectric.buildActivity(IntegralTaskActivity.class).setup().get();
        // A total of 0 shows the fresh user's sign-in status has loaded.
        waitFor(() -> "0".equals(text(tasks, R.id.tv_total_signed_num)));
        // Reads from the daily button's root view rather than the activity's decor view, so its
        // label is found in whatever tree holds it.
        View daily = tasks.findViewById(R.id.btn_everyday_signed).getRootView();
        click(tasks.findViewById(R.id.tv_sign));
        waitFor(() -> "已签到".equals(text(tasks, R.id.tv_sign)));
        // One sign-in sets both counts to 1 and marks the daily task done.
        assertEquals("1", text(tasks, R.id.tv_signed_num));
        assertEquals("1", text(tasks, R.id.tv_total_signed_num));
        assertEquals("已完成", text(daily, R.id.btn_everyday_signed));

        click(tasks.findViewById(R.id.btn_classify_share));
        waitFor(() -> backend.lastCall("/api-portal/appshare/aftershare") != null
                && phone.equals(backend.lastCall("/api-portal/appshare/aftershare").get("sjhm").getAsString()));
        // A fresh screen proves sign-in, share and register are reported done by the server, not
        // just updated locally.
        IntegralTaskActivity again = Robolectric.buildActivity(IntegralTaskActivity.class).setup().get();
        waitFor(() -> "已完成".equals(text(again, R.id.btn_classify_share)) && "已签到".equals(text(again, R.id.tv_sign))
                && "已完成".equals(text(again, R.id.btn_register_account)));
        assertEquals("已签到", text(again, R.id.tv_sign));
        assertEquals("已完成", text(again, R.id.btn_register_account));
        // This user has bound no owner, so the first-bind task must not show as done.
        assertFalse("已完成".equals(text(again, R.id.btn_iv_classify_first_bind)));

        click(again.findViewById(R.id.btn_idle));
        assertEquals("lanranor.com.lyclassify.home.activity.idlegood.IdleGoodHomeActivity", shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        click(again.findViewById(R.id.btn_game));
        assertEquals("lanranor.com.lyclassify.home.activity.integral.SassClassifyGameRuleActivity", shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        click(again.findViewById(R.id.btn_iv_classify_first_bind));
        assertEquals(OwnerBinderActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        click(again.findViewById(R.id.btn_bag));
        // The bag button returns result code 49 with the task name in methodName and finishes the
        // task screen.
        assertEquals(49, shadowOf(again).getResultCode());
        assertEquals("每日一袋", shadowOf(again).getResultIntent().getStringExtra("methodName"));
        assertTrue(again.isFinishing());
    }

    /** Turns a picker wheel to the given index as a user's swipe would. */
    private static void turn(NumberPicker wheel, int index) {
        // setValue does not call the change listener, so the listener is called by hand with the
        // old and new values.
        int old = wheel.getValue();
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    /**
     * Collects pickers depth-first in tree order; callers take index 0 as the year wheel and index
     * 1 as the month wheel.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static void submitPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Clicks every TextView in the dialog whose text is exactly "确定".
        clickText(picker.getWindow().getDecorView(), "确定");
    }

    private static void clickText(View view, String shown) {
        // A matching view is clicked and not searched further; non-matching groups are searched
        // child by child.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(shown)) click(view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), shown);
        }
    }

    @Test
    public void pointsHistoryForAMonthAndForADayRange() throws Exception {
        // the user's household C14 (翠苑小区3幢301), whose history points.json seeds and no other test adds to
        CoreTest.joinHousehold(CoreTest.loggedIn(), "C14");
        // Opens history the way a user would: group list, first group row, group info, then the
        // points item.
        Activity groups = Robolectric.buildActivity(ClassifyGroupActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.classify_group_rv);
        // One loaded group is expected; its row is at adapter position 1.
        waitFor(() -> CoreTest.rows(list) == 1);
        layout(list);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Activity group = Robolectric.buildActivity(GroupInfoActivity.class, CoreTest.started(groups, GroupInfoActivity.class)).setup().get();
        click(group.findViewById(R.id.intCurrency_layout));
        IntegralAetailActivity history = Robolectric.buildActivity(IntegralAetailActivity.class, CoreTest.started(group, IntegralAetailActivity.class)).setup().get();
        // The balance shown must match the household's intCurrency on the server.
        assertEquals(CoreTest.backend.core.household("C14").get("intCurrency").getAsString(), text(history, R.id.intergral_aetail_intCurrency));
        RecyclerView rows = history.findViewById(R.id.integral_aetail_rcy);
        // Two rows in the default period give an increase sum of 10 and a decrease sum of 4.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("10", text(history, R.id.increaseSum));
        assertEquals("4", text(history, R.id.decreaseSum));

        // Forty-five days back always lands in an earlier month, one or two months before the
        // current one, so the month view must reload.
        LocalDate before = LocalDate.now().minusDays(45);
        click(history.findViewById(R.id.this_month_date));
        Intent toDate = shadowOf(history).getNextStartedActivityForResult().intent;
        DateActivity date = Robolectric.buildActivity(DateActivity.class, toDate).setup().get();
        click(date.findViewById(R.id.choice_month));
        List<NumberPicker> wheel = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        // The year wheel's index 0 is taken as 2016, so a given year sits at index year - 2016.
        turn(wheel.get(0), before.getYear() - 2016);
        // The month index is found from the wheel's displayed values, matched against the
        // two-digit month such as "03".
        turn(wheel.get(1), Arrays.asList(wheel.get(1).getDisplayedValues()).indexOf(String.format("%02d", before.getMonthValue())));
        submitPicker();
        click(date.findViewById(R.id.toolbar_rigthTxt));
        // Hands the date screen's result back to the history screen with result code 5, as
        // returning from it would.
        shadowOf(history).receiveResult(toDate, 5, shadowOf(date).getResultIntent());
        waitFor(() -> "20".equals(text(history, R.id.decreaseSum)));
        // The label shows the year-month part of the ISO date, its first seven characters.
        assertEquals(before.toString().substring(0, 7), text(history, R.id.this_dateTv));
        assertEquals("8", text(history, R.id.increaseSum));

        click(history.findViewById(R.id.this_month_date));
        toDate = shadowOf(history).getNextStartedActivityForResult().intent;
        date = Robolectric.buildActivity(DateActivity.class, toDate).setup().get();
        // Reopening the date screen shows the month chosen before.
        assertEquals(before.toString().substring(0, 7), text(date, R.id.date_month_tv));
        click(date.findViewById(R.id.start_time));
        // Sets the start year to last year; choosing a start time turns the result into a day
        // range, as the "day" flag confirms.
        turn(wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).get(0), LocalDate.now().getYear() - 1 - 2016);
        submitPicker();
        click(date.findViewById(R.id.toolbar_rigthTxt));
        assertEquals("day", shadowOf(date).getResultIntent().getStringExtra("flag"));
        shadowOf(history).receiveResult(toDate, 5, shadowOf(date).getResultIntent());
        // The wider range returns four rows, summing 18 gained and 24 spent.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("18", text(history, R.id.increaseSum));
        assertEquals("24", text(history, R.id.decreaseSum));
    }

    @Test
    public void pointsDetailOfAGroupWithItsCouponsTab() throws Exception {
        CoreTest.joinHousehold(CoreTest.loggedIn(), "C14");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        // Waits until the mine tab's list has loaded and shows the joined household.
        waitFor(() -> main.findViewById(R.id.mine_rcy) != null && contains(main.findViewById(R.id.mine_rcy), "翠苑小区3幢301"));
        RecyclerView grid = main.findViewById(R.id.mine_rcy);
        layout(grid);
        // The first grid child opens the points detail for that household.
        click(grid.getChildAt(0));
        IntCurrencyDetailActivity detail = Robolectric.buildActivity(IntCurrencyDetailActivity.class, CoreTest.started(main, IntCurrencyDetailActivity.class)).setup().get();
        assertEquals(backend.core.household("C14").get("intCurrency").getAsString(), text(detail, R.id.curr_detail_intCurrency));
        waitFor(() -> "10".equals(text(detail, R.id.increaseSum)));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.curr_detail_rcy)).getAdapter().getItemCount());
        android.support.design.widget.TabLayout tabs = detail.findViewById(R.id.intCurrency_tab);
        assertEquals(2, tabs.getTabCount());
        // Selecting the second tab must move the pager to page 1; idling first applies any posted
        // page change.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.intCurrency_vp)).getCurrentItem());
    }

    @Test
    public void ecoPointRefreshKeepsTheFilterAndAnEmptyAnswerClearsTheList() throws Exception {
        // the user's households C13 (no history) and C14 (the history points.json seeds)
        String phone = CoreTest.loggedIn();
        CoreTest.joinHousehold(phone, "C13");
        CoreTest.joinHousehold(phone, "C14");
        // Calls recorded from here on belong to this screen; the count below looks only at them.
        int served = backend.calls.size();
        FragmentActivity points = Robolectric.buildActivity(EcoPointActivity.class).setup().get();
        waitFor(() -> points.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EcoPointIntCurrencyFragment && f.getView() != null));
        EcoPointIntCurrencyFragment fragment = (EcoPointIntCurrencyFragment) points.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EcoPointIntCurrencyFragment).findFirst().get();
        RecyclerView rows = fragment.getView().findViewById(R.id.curr_detail_rcy);
        waitFor(() -> {   // the screen and its page each load C13 first
            synchronized (backend.calls) {
                // Looks for the quoted id inside each recorded call's second field, expecting
                // exactly two such requests.
                return "0".equals(text(fragment.getView(), R.id.increaseSum)) && backend.calls.subList(served, backend.calls.size()).stream().filter(c -> c[1].contains("\"C13\"")).count() == 2;
            }
        });
        // Index 1 selects the second household, whose seeded history is two rows.
        fragment.selectIndex(1);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        String today = LocalDate.now().toString();
        // Simulates the date screen answering with a day range from 2016-09-01 to today, request
        // code 4 and its RESULT_CODE.
        Intent picked = new Intent().putExtra("flag", "day").putExtra("startTime", "2016-09-01").putExtra("endTime", today);
        fragment.onActivityResult(4, DateActivity.RESULT_CODE, picked);
        // The wide range returns five rows for this household.
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        // Switching back to the first household keeps the picked range, and its empty answer
        // leaves zero rows instead of the previous five.
        fragment.selectIndex(0);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("2016-09-01 至 " + today, text(fragment.getView(), R.id.this_dateTv));
        // At least one /app/garGroupGet request must have been made.
        assertNotNull(backend.lastCall("/app/garGroupGet"));
    }
}
