/*
 * Tests accounts (register, password and SMS-code login, reset, input checks), the main screen
 * (city, paged home news, the mine tab, the back key) and scanning from main, by driving the
 * activities under Robolectric against the shared backend. The helpers type into views, click, and
 * poll the main looper with short real sleeps until backend answers are posted. The tests then
 * check both what the screens show and what the backend stored: accounts, issued SMS codes and the
 * bodies of calls. Because that backend keeps its data across tests, accounts come from newPhone,
 * and the ButterKnife click gate is reopened before each test.
 */
package lanranor.com.lyclassify.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.MD5Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts and the main screen, through the screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * One instance serves every test here; its accounts, codes and call log carry over from test
     * to test, so no test may assume it starts empty.
     */
    public static BackendServer backend = BackendServer.get();
    /**
     * Starts again from 0 whenever this class is loaded afresh; newPhone skips numbers the backend
     * already knows, so a restart does no harm.
     */
    private static int phones = 0;

    @Before
    public void setUp() throws Exception {
        clicksOn();
    }

    /**
     * ButterKnife takes one click per frame: a click turns its static "enabled" off until a posted
     * runnable turns it on. A test that ends between the two would leave clicks off for the next.
     */
    public static void clicksOn() throws Exception {
        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A phone number no account has (the backend outlives each test class's sandbox). */
    public static String newPhone() {
        String phone;
        do {
            // A counter of 1 gives "13700000001", eleven digits; a number is skipped if it has an
            // account or a code was already issued to it.
            phone = String.format("137%08d", ++phones);
        } while (backend.core.account(phone) != null || backend.smsCodes.containsKey(phone));
        return phone;
    }

    public static void idle() {
        // Runs what is due now on the main looper without moving its clock, so work posted with a
        // delay stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 250 turns with 20 ms sleeps, about 5 s of real time, and the clock never moves;
        // a false result on timeout leaves the failure to the caller's assertTrue.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        return StartTest.nextStarted(activity);
    }

    /** Waits for the activity to start the given screen (passing over others it starts), and returns its intent. */
    public static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            idle();
            // Drains every intent started so far: those for other screens are dropped and can't be
            // read back later, and intents with no component are passed over.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The latest toast's text (blankj's ToastUtils shows it in a view of its own). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built around its own view has no text of its own, so the texts of that view come
        // back as a list string such as "[Saved]"; toastIs still matches, since it checks with
        // contains.
        return text != null ? text : texts(toast.getView()).toString();
    }

    /** The texts a view shows, in order. */
    public static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        // Edit fields and buttons count as TextViews, and hidden or empty ones are listed too, so
        // indexes follow the layout rather than what is visible.
        if (view instanceof TextView) list.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) list.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return list;
    }

    public static boolean toastIs(String text) throws InterruptedException {
        // String.valueOf turns a missing toast into "null", so the check fails and polling goes on
        // instead of throwing.
        return waitFor(() -> String.valueOf(toast()).contains(text));
    }

    /**
     * Sets the text directly, with no key events; the id must name an EditText on this screen.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and runs the looper (ButterKnife takes one click per frame). */
    public static void click(Activity activity, int id) {
        // The listener runs within performClick; idle then runs what the click posted, including
        // ButterKnife's runnable that opens clicks again.
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Registers the phone through RegisterActivity (started from LoginActivity); leaves the user logged in. */
    public static void register(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.new_register);
        // Read at once, with no polling: the start is already queued after the click and idle.
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.register_phone_et, phone);
        click(register, R.id.register_checkCode_btn);
        // The backend records each code it issues in smsCodes, keyed by phone, and the test types
        // that code in as a user would.
        assertTrue(waitFor(() -> backend.smsCodes.containsKey(phone)));
        type(register, R.id.register_checkCode_et, backend.smsCodes.get(phone));
        type(register, R.id.register_password_et, password);
        type(register, R.id.register_password_agine, password);
        click(register, R.id.register_btn);
        // Polled, since the screen starts MainActivity only once the backend has answered; a
        // timeout gives null.
        Intent main = nextStarted(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** A new account, logged in. */
    public static String loggedIn() throws Exception {
        String phone = newPhone();
        // This fixed password is the one accountRules_emptyFieldsWrongCodeAndTakenPhone expects to
        // stay stored after a refused reset.
        register(phone, "secret1");
        return phone;
    }

    @Test
    public void registerThenLogInWithPasswordOrSmsCode_resetPassword() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        // This is a live object in the backend: the reset at the end of this test changes it in
        // place, and the last assertion reads it.
        JsonObject account = backend.core.account(phone);
        // The stored password equals MD5Utils.MD5 of what was typed.
        assertEquals(MD5Utils.MD5("secret1"), account.get("userPassword").getAsString());
        assertEquals("杭州市", account.get("city").getAsString());
        assertEquals(phone, CacheUtils.getString(MyApplication.getContext(), CacheKeys.USER_PHONE));

        // password login
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phoneEt, phone);
        type(login, R.id.login_passwordEt, "wrong12");
        click(login, R.id.login);
        // The wrong password is refused with a toast and the screen stays, so the retry uses the
        // same screen.
        assertTrue(toastIs("密码错误"));
        type(login, R.id.login_passwordEt, "secret1");
        click(login, R.id.login);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // SMS code login
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_change);
        type(login, R.id.login_phoneEt, phone);
        click(login, R.id.verification_code);
        assertTrue(waitFor(() -> backend.smsCodes.containsKey(phone)));
        String code = backend.smsCodes.get(phone);
        // The code goes one character into each of four fields, so this expects a four-character
        // code.
        for (int i = 0; i < 4; i++) {
            type(login, new int[]{R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4}[i], code.substring(i, i + 1));
        }
        click(login, R.id.login);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // reset from the login screen
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetPwd);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(forgot, R.id.forgot_phone_et, phone);
        click(forgot, R.id.forgot_checkCode_btn);
        assertTrue(waitFor(() -> backend.smsCodes.containsKey(phone)));
        type(forgot, R.id.forgot_checkCode_et, backend.smsCodes.get(phone));
        type(forgot, R.id.forgot_password_et, "newpass1");
        type(forgot, R.id.forgot_password_agine, "newpass1");
        click(forgot, R.id.forgot_btn);
        // The screen finishes once the reset is accepted, which shows the backend has answered
        // before its data is read.
        assertTrue(waitFor(forgot::isFinishing));
        assertEquals(MD5Utils.MD5("newpass1"), account.get("userPassword").getAsString());
    }

    @Test
    public void accountRules_emptyFieldsWrongCodeAndTakenPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checked in order: no phone, then a phone with no password, then a password for a phone
        // that newPhone guarantees is unregistered.
        click(login, R.id.login);
        assertTrue(toastIs("请输入正确手机号"));
        type(login, R.id.login_phoneEt, newPhone());
        click(login, R.id.login);
        assertTrue(toastIs("请输入正确密码"));
        type(login, R.id.login_passwordEt, "secret1");
        click(login, R.id.login);
        assertTrue(toastIs("该手机号未注册"));

        String phone = loggedIn();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.register_checkCode_btn);
        // Compared at once, without waitFor: the empty-phone check shows its toast without calling
        // the backend.
        assertEquals("手机号码未输入", toast());
        type(register, R.id.register_phone_et, phone);
        click(register, R.id.register_checkCode_btn);
        assertTrue(toastIs("该手机号已注册"));

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.forgot_phone_et, phone);
        // A made-up code, with no confirmation typed; the refusal must leave the stored password
        // as the MD5 of secret1 that loggedIn set.
        type(forgot, R.id.forgot_checkCode_et, "0000");
        type(forgot, R.id.forgot_password_et, "other12");
        click(forgot, R.id.forgot_btn);
        assertTrue(toastIs("验证码错误"));
        assertEquals(MD5Utils.MD5("secret1"), backend.core.account(phone).get("userPassword").getAsString());
    }

    public static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The row a list shows at a position, bound as the list would bind it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) adapter = ((LRecyclerViewAdapter) adapter).getInnerAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** What the list does when it comes to rest at its end: asks its listener for the next page. */
    public static void loadMore(LRecyclerView list) throws Exception {
        // The listener is a private field, so it is called directly instead of scrolling the list
        // to its end.
        java.lang.reflect.Field listener = LRecyclerView.class.getDeclaredField("loadMoreListener");
        listener.setAccessible(true);
        ((com.github.jdsjlzx.interfaces.OnLoadMoreListener) listener.get(list)).onLoadMore();
    }

    public static int rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Counts only the inner adapter's items, leaving out any positions the wrapper adds.
        if (adapter instanceof LRecyclerViewAdapter) adapter = ((LRecyclerViewAdapter) adapter).getInnerAdapter();
        return adapter.getItemCount();
    }

    @Test
    public void mainScreen_homeNewsPagedAndMineProfile() throws Exception {
        String phone = loggedIn();
        // the city from where the phone is (near Hangzhou's centre), through the reverse geocoder
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) MyApplication.getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.28);
        here.setLongitude(120.16);
        // The network provider is enabled and given a last known location, so a lookup of that
        // location through it returns these coordinates.
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, here);
        MyApplication.isInitialized = true;   // the app's process starts afresh (an earlier test's main screen cleared it)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> "杭州市".equals(text(main, R.id.toolbar_leftTxt))));
        LRecyclerView home = main.findViewById(R.id.home_rlv);
        // Row 3 of the home list shows this title, and row 4 holds a nested news list, polled
        // below until it has its first 10 rows.
        assertTrue(waitFor(() -> texts(row(home, 3)).contains("杭州垃圾分类新规实施")));
        assertTrue(waitFor(() -> {
            RecyclerView shown = row(home, 4).findViewById(R.id.consult_rlv);
            return shown.getAdapter() != null && rows(shown) == 10;
        }));
        RecyclerView news = row(home, 4).findViewById(R.id.consult_rlv);
        assertEquals("杭州垃圾分类新规实施", texts(row(news, 0)).get(0));
        // The next page brings 3 more rows, so the nested list goes from 10 to 13.
        loadMore(home);
        assertTrue(waitFor(() -> rows(row(home, 4).<RecyclerView>findViewById(R.id.consult_rlv)) == 13));
        // lastCall gives the body of the latest request to that path, here the page request after
        // loadMore, and its searchDateTime field is checked.
        assertEquals("2026-02-16 10:00:00", backend.lastCall("/app/homePage").get("searchDateTime").getAsString());

        // Mine: profile, roles, points, the personal QR code, the school confirmation, settings
        JsonObject account = backend.core.account(phone);
        // These are changed in the backend's live account before the tab opens, so the mine tab
        // reads them when it loads.
        account.addProperty("userName", "小林");
        account.addProperty("cashierRole", 1);
        account.addProperty("intCurrency", 35);
        account.addProperty("schoolRole", "1");
        account.addProperty("schoolInformation", "杭州第一中学");
        ((android.widget.RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        assertTrue(waitFor(() -> "小林".equals(text(main, R.id.mine_account))));
        // Both roles are joined with "|"; the cashierRole of 1 adds the second part.
        assertEquals("绿色用户|收银员", text(main, R.id.mine_project_user));
        // Row 0 of the mine list shows the role and the 35 points set above.
        assertEquals(java.util.Arrays.asList("绿色用户", "35"), texts(row(main.findViewById(R.id.mine_rcy), 0)));
        click(main, R.id.mine_scan_iv);
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // The school confirmation shows because schoolRole is "1"; confirming it below moves it to
        // "2" in the backend.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_school_info).getVisibility());
        click(main, R.id.tv_school_info);
        // The first DialogFragment among the screen's fragments is the school information just
        // opened.
        android.support.v4.app.DialogFragment info = (android.support.v4.app.DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof android.support.v4.app.DialogFragment).findFirst().get();
        assertTrue(texts(info.getView()).contains("杭州第一中学"));
        info.getView().findViewById(R.id.tv_sure).performClick();
        assertTrue(toastIs("确认成功"));
        assertEquals("2", account.get("schoolRole").getAsString());
        click(main, R.id.mine_person_LL);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(lanranor.com.lyclassify.mine.activity.UserSettingActivity.class.getName(), settings.getComponent().getClassName());
        Activity setting = Robolectric.buildActivity(lanranor.com.lyclassify.mine.activity.UserSettingActivity.class, settings).setup().get();
        assertTrue(shown(setting).contains("小林"));

        // back once warns, and the screen stays
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** What the scanner answers for a code (see com.lyzh.zxing_library.activity.CaptureActivity). */
    public static Intent scanned(String code) {
        Intent data = new Intent();
        // Result type 1 goes with any code and 2 with an empty one: scanned("") gives 2 and an
        // empty result string.
        data.putExtra("result_type", code.isEmpty() ? 2 : 1);
        data.putExtra("result_string", code);
        return data;
    }

    /** Joins the logged-in user (the phone) to a household as the app does: the group list scans the household's code. */
    public static void joinHousehold(String phone, String citizenId) throws Exception {
        // The join is made for the cached user, so the phone given must be that user.
        assertEquals(phone, CacheUtils.getString(MyApplication.getContext(), CacheKeys.USER_PHONE));
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity groups = Robolectric.buildActivity(lanranor.com.lyclassify.home.activity.ClassifyGroupActivity.class).setup().get();
        click(groups, R.id.classify_group_addGroup);
        // started passes over any other screen the group list opens before the scanner.
        Intent scan = started(groups, lanranor.com.lyclassify.home.activity.CaptureGroupActivity.class);
        // Hands the group list the result the scanner would return, carrying the household's
        // qrCode from the backend.
        shadowOf(groups).receiveResult(scan, Activity.RESULT_OK, scanned(backend.core.household(citizenId).get("qrCode").getAsString()));
        // Polls for both the backend's link between phone and household and a dialog showing the
        // success text.
        assertTrue(waitFor(() -> backend.core.householdsOf(phone).contains(backend.core.household(citizenId))
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("加入成功")));
        // Dismissed so it no longer shows when the next step looks for a dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
    }

    /** Asks Core for an SMS code as the page does and returns the code it "sent". */
    public static String sendCode(String phone, String mode) throws Exception {
        // Posted straight to the backend, outside the app.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(backend.url("/app/loginPage")).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(("{\"SystemType\":\"sendCode\",\"telNo\":\"" + phone + "\",\"mode\":\"" + mode + "\"}").getBytes("UTF-8"));
        // getResponseCode sends the request and waits for the reply, so the code is recorded
        // before it is read.
        assertEquals(200, post.getResponseCode());
        return backend.smsCodes.get(phone);
    }

    /**
     * A new user as the H5 home makes one: registered through the bridge (the page's SMS code, then
     * userregisterfunction), then the page hands the bridge the portal login the backend gave that account
     * (usersuccessfunction). Returns the phone.
     */
    public static String pageUser() throws Exception {
        String phone = newPhone();
        // Cordova keeps the web view in a private field, so reflection reaches its PluginManager,
        // and the plugin actions are called directly, as the page's script would call them through
        // the bridge.
        Activity home = Robolectric.buildActivity(lanranor.com.lyclassify.home.activity.MyCordovaActivity.class).setup().get();
        java.lang.reflect.Field appView = org.apache.cordova.CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        org.apache.cordova.PluginManager plugins = ((org.apache.cordova.CordovaWebViewImpl) appView.get(home)).getPluginManager();
        // The arguments are a JSON array holding one object; cb1 and cb2 are the callback ids the
        // plugin answers.
        plugins.exec("MyPlugin", "userregisterfunction", "cb1", "[{\"sjhm\":\"" + phone + "\",\"yzm\":\"" + sendCode(phone, "1") + "\",\"communityid\":\"330100\"}]");
        assertNotNull(started(home, MainActivity.class));
        JsonObject account = backend.core.account(phone);
        JsonObject login = new JsonObject();
        // Copies the three values the backend stored on the account at registration.
        for (String key : new String[]{"tenantaccountid", "zhnc", "token"}) login.add(key, account.get(key));
        login.addProperty("tenantid", "t1");
        login.addProperty("sjhm", phone);
        login.addProperty("userType", "1");
        plugins.exec("MyPlugin", "usersuccessfunction", "cb2", "[" + login + "]");
        idle();
        // The bridge caches the token under "token"; the idle above lets that happen.
        assertEquals(account.get("token").getAsString(), CacheUtils.getString(home, "token"));
        return phone;
    }

    @Test
    public void scanFromMain_bottleMachineBagDispenserAndOtherCodes() throws Exception {
        String phone = loggedIn();
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_scan);
        Intent scan = started(main, com.lyzh.zxing_library.activity.CaptureActivity.class);
        assertNotNull(scan);

        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned("0000004001"));
        assertTrue(toastIs("请等待投放瓶子"));
        // The first bottle machine in the backend's data is now bound to this user.
        assertEquals(phone, backend.core.data.getAsJsonArray("bottleMachines").get(0).getAsJsonObject().get("user").getAsString());

        // a bag dispenser: no household in its community, then one (straight to the bag), then two (choose)
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned("FED001"));
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您在本小区没有可领袋的住户")));
        joinHousehold(phone, "C1");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned("FED001"));
        assertNotNull(started(main, lanranor.com.lyclassify.home.activity.ScanGetBagActivity.class));
        // With one household the bag screen opens at once, and that household's id is cached under
        // key_yiqu_owner_id.
        assertEquals("C1", CacheUtils.getString(main, "key_yiqu_owner_id"));
        joinHousehold(phone, "C2");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned("FED001"));
        // With two, a SelectGroupDialog asks which household to use, and no screen with a
        // component is started.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof lanranor.com.lyclassify.home.dialog.SelectGroupDialog)));
        Intent after = shadowOf(main).getNextStartedActivity();
        assertTrue(after == null || after.getComponent() == null);

        // any other code is submitted: a drop-off point's gives points once a day
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned("DP-002"));
        assertTrue(toastIs("投放成功，获得3积分"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned("DP-002"));
        assertTrue(toastIs("今天已在文三路投放点投放过"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned("XYZ"));
        assertTrue(toastIs("无效的二维码"));
        // Only the first drop-off scan added points, 3 in all; the repeat and the invalid code
        // added nothing.
        assertEquals(3, backend.core.account(phone).get("intCurrency").getAsInt());
    }
}
