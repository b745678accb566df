/*
 * Drives MyPlugin actions through the PluginManager of a MyCordovaActivity built under
 * Robolectric, in the form the page uses. Each test then checks what the native side did: the next
 * started Intent, the last javascript: URL loaded into the page's WebView, dialogs, toasts, cached
 * user data, and records held by BackendServer. A call runs exec and idles the main looper, so an
 * answer sent through callbackFromNative can be read back as the WebView's last loaded URL. Work
 * that finishes later is awaited by loops that idle the looper and sleep. The push tests instead
 * send broadcasts to the app package and read activities started on the application.
 */
package io.cordova.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import backend.BackendServer;
import com.lyzh.zxing_library.activity.CaptureActivity;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.CoreTest;
import lanranor.com.lyclassify.app.MainActivity;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.activity.MyCordovaActivity;
import lanranor.com.lyclassify.utlis.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 page's calls into MyPlugin (through MyCordovaActivity's plugin manager, as the page makes them) and
 * push notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private static final String PKG = "lanranor.com.lyclassify.";
    private ActivityController<MyCordovaActivity> controller;
    private MyCordovaActivity home;
    private PluginManager plugins;

    @Before
    public void setUp() throws Exception {
        BackendServer.get();
        controller = Robolectric.buildActivity(MyCordovaActivity.class).setup();
        home = controller.get();
        // appView is a non-public field of CordovaActivity, read by reflection to reach the same
        // PluginManager the page's bridge uses; the cast requires the web view to be a
        // CordovaWebViewImpl.
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        plugins = ((CordovaWebViewImpl) appView.get(home)).getPluginManager();
    }

    /** Calls an action as the page does and returns the answer it sent back, or null. */
    private String call(String action, String args) {
        // Every call uses the same callback id "cb1", so answers are told apart only by being the
        // last URL loaded, not by their id.
        plugins.exec("MyPlugin", action, "cb1", args);
        // Idling runs the tasks already posted to the main thread, so an answer the plugin posts
        // there is loaded before lastAnswer reads the URL.
        shadowOf(Looper.getMainLooper()).idle();
        return lastAnswer();
    }

    private String lastAnswer() {
        String url = shadowOf(page()).getLastLoadedUrl();
        // Any other last URL, such as a javascript:gotonewsdetailpage call or a page load, counts
        // as no answer. A callback followed by another loadUrl is therefore reported as null.
        return url != null && url.startsWith("javascript:cordova.callbackFromNative") ? url : null;
    }

    private WebView page() {
        // The page's WebView is expected to be the first child of the activity's content frame;
        // any other layout makes this cast fail.
        return (WebView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Intent started() throws InterruptedException {
        // Polls up to 250 rounds of 20 ms, about five seconds, idling the looper each round
        // because the screen may be started by a task that finishes later. On timeout it returns
        // null, and screen() then throws a NullPointerException.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static String screen(Intent intent) {
        // Strips the app package prefix so that assertions compare short names such as
        // "home.activity.ShelfLifeActivity"; classes outside that prefix keep their full name.
        return intent.getComponent().getClassName().replace(PKG, "");
    }

    @Test
    public void eachJumpOpensItsScreen() throws Exception {
        call("jumpthirdpartylinks", "[\"http://news.example/a.html\"]");
        Intent web = started();
        assertEquals("home.activity.HeadLineDetailActivity", screen(web));
        assertEquals("cordova", web.getStringExtra("flag"));
        assertEquals("http://news.example/a.html", web.getStringExtra("uri"));
        // Each row holds an action name and the screen it must open; the action name doubles as
        // the assertion message, so a failing row names itself.
        String[][] jumps = {{"jumptoIdlegoods", "home.activity.idlegood.IdleGoodHomeActivity"},
                {"jumptojfmission", "home.activity.integral.IntegralTaskActivity"},
                {"jumptoyzbd", "home.activity.ownerinfo.OwnerBinderActivity"},
                {"jumptoyzbdfix", "home.activity.ownerinfo.OwnerInfoUpdateActivity"},
                {"jumpclassifygame", "home.activity.integral.SassClassifyGameRuleActivity"},
                {"jumptoshelflife", "home.activity.ShelfLifeActivity"},
                {"jumptosort", "home.activity.ClassifyHelperActivity"}};
        for (String[] jump : jumps) {
            call(jump[0], "[]");
            assertEquals(jump[0], jump[1], screen(started()));
        }
    }

    @Test
    public void screensAnswerThePageWithTheirResultCodes() {
        call("jumptosort", "[]");
        // These jumps are read with getNextStartedActivity right away, so they must start
        // synchronously within call. Result code 48 with methodName "recycle" expects a page
        // argument that differs from the extra, and code 49 expects its methodName passed through
        // as given. Code 50 and a plain RESULT_OK each expect a fixed argument that appears
        // nowhere in the extras.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), 48, new Intent().putExtra("methodName", "recycle"));
        assertEquals("javascript:gotonewsdetailpage('预约回收')", shadowOf(page()).getLastLoadedUrl());
        call("jumptojfmission", "[]");
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), 49, new Intent().putExtra("methodName", "每日一袋"));
        assertEquals("javascript:gotonewsdetailpage('每日一袋')", shadowOf(page()).getLastLoadedUrl());
        call("jumptoyzbdfix", "[]");
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), 50, new Intent().putExtra("message", "提交成功"));
        assertEquals("javascript:gotonewsdetailpage('去登陆')", shadowOf(page()).getLastLoadedUrl());
        call("jumptoshelflife", "[]");
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertEquals("javascript:gotonewsdetailpage('预约回收')", shadowOf(page()).getLastLoadedUrl());
    }

    @Test
    public void savedUserIsReadAndDeleted() throws Exception {
        // Saves a user in the form the page sends it; the later answers are checked against the
        // phone and account values given here.
        call("usersuccessfunction", "[{\"tenantaccountid\":\"a1\",\"tenantid\":\"t1\",\"zhnc\":\"小李\",\"sjhm\":\"13800000001\",\"token\":\"tk\",\"userType\":\"1\"}]");
        String answer = call("getuserinformationfuntion", "[]");
        assertTrue(answer, answer.contains("13800000001") && answer.contains("a1"));
        call("deleteuserinformation", "[]");
        assertEquals("", CacheUtils.getString(home, "sjhm"));
        // After deletion the answer still lists the fields, but they are empty, as the empty
        // quoted value between commas shows.
        assertTrue(call("getuserinformationfuntion", "[]").contains(",\"\","));
    }

    @Test
    public void serverEnvAndGuideScreenAnswerThePage() {
        // The two getguidescreen calls must stay in this order: the first answers "0" and the
        // second "1", so the first call itself records that the guide was shown.
        assertTrue(call("getserverconnectenv", "[]").contains("5.0.8.7"));
        assertTrue(call("getguidescreen", "[]").contains(",\"0\","));
        assertTrue(call("getguidescreen", "[]").contains(",\"1\","));
    }

    @Test
    public void storeOpensDuiBaForTheAccount_noAccountSendsThePageBack() throws Exception {
        // The expected uid is the tenantaccountid that the backend holds for the user
        // CoreTest.pageUser() returns.
        String account = BackendServer.get().core.account(CoreTest.pageUser()).get("tenantaccountid").getAsString();
        call("jumptothirdparty", "[{\"type\":\"store\"}]");
        Intent duiba = started();
        assertEquals("home.activity.DuiBaActivity", screen(duiba));
        assertTrue(duiba.getStringExtra("duiba_url").endsWith("/duiba/autoLogin?uid=" + account));
        // The freestore type appends signruleid as a second query parameter after uid.
        call("jumptothirdparty", "[{\"type\":\"freestore\",\"signruleid\":\"s2\"}]");
        assertTrue(started().getStringExtra("duiba_url").endsWith("uid=" + account + "&signruleid=s2"));

        call("deleteuserinformation", "[]");
        call("jumptothirdparty", "[{\"type\":\"store\"}]");
        // Without an account nothing is opened, and the page is sent gotonewsdetailpage() with no
        // argument. That load arrives later, so this loop waits up to 100 rounds of 20 ms for it.
        for (int i = 0; i < 100 && !"javascript:gotonewsdetailpage()".equals(shadowOf(page()).getLastLoadedUrl()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("javascript:gotonewsdetailpage()", shadowOf(page()).getLastLoadedUrl());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tappedNotificationOpensTheScreenItNames() throws Exception {
        // Each case is the push extra JSON and the screen it must open. A tslj value that is not a
        // link falls back to Splash2Activity.
        String[][] cases = {{"{\"tslj\":\"http://news.example/b.html\"}", "home.activity.HeadLineDetailActivity"},
                {"{\"IsQualityGuaranteePeriodJump\":\"1\"}", "home.activity.ShelfLifeActivity"},
                {"{\"tslj\":\"not a link\"}", "app.Splash2Activity"}};
        // Called for its effect of putting a user in place. The final broadcast shows that once
        // the user is deleted, the same shelf-life push opens Splash2Activity instead.
        CoreTest.pageUser();
        for (String[] c : cases) {
            broadcast(opened(c[0]));
            // The receiver's screens are read from the application's shadow rather than from
            // home's, since they are not started by the activity.
            Intent next = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
            assertEquals(c[0], c[1], screen(next));
        }
        call("deleteuserinformation", "[]");
        broadcast(opened(new JSONObject().put("IsQualityGuaranteePeriodJump", "1").toString()));
        assertEquals("app.Splash2Activity", screen(shadowOf(MyApplication.getInstance()).getNextStartedActivity()));
    }

    @Test
    public void registerThenLogInByPasswordAndByCode_wrongPasswordStays() throws Exception {
        String phone = CoreTest.newPhone();
        // Registration uses a verification code that CoreTest.sendCode obtains for the new phone;
        // success opens MainActivity and stores the phone both in the backend and in the local
        // cache.
        call("userregisterfunction", new JSONArray().put(new JSONObject().put("sjhm", phone).put("yzm", CoreTest.sendCode(phone, "1")).put("communityid", "330100")).toString());
        assertEquals("app.MainActivity", screen(started()));
        assertEquals(phone, BackendServer.get().core.account(phone).get("userPhone").getAsString());
        assertEquals(phone, CacheUtils.getString(home, CacheKeys.USER_PHONE));

        // Clears the cache so that a later login cannot appear to succeed because of the user
        // saved by registration.
        CacheUtils.clearData(home);
        // the page's register sets no password that anyone could know
        call("userloginaccountpwd", new JSONArray().put(new JSONObject().put("account", phone).put("pwd", "123456")).toString());
        // A wrong password only shows a toast and starts no screen; waitFor polls because the
        // toast appears after call returns.
        assertTrue(CoreTest.waitFor(() -> "密码错误".equals(CoreTest.toast())));
        assertNull(shadowOf(home).getNextStartedActivity());
        String other = CoreTest.newPhone();
        // A second account is registered through CoreTest with a known password, so the password
        // path can be shown to succeed.
        CoreTest.register(other, "secret1");
        CacheUtils.clearData(home);
        call("userloginaccountpwd", new JSONArray().put(new JSONObject().put("account", other).put("pwd", "secret1")).toString());
        assertEquals("app.MainActivity", screen(started()));
        assertEquals(other, CacheUtils.getString(home, CacheKeys.USER_PHONE));

        CacheUtils.clearData(home);
        call("userloginfunction", new JSONArray().put(new JSONObject().put("sjhm", phone).put("yzm", CoreTest.sendCode(phone, "6"))).toString());
        assertEquals("app.MainActivity", screen(started()));
        assertEquals(phone, CacheUtils.getString(home, CacheKeys.USER_PHONE));
    }

    @Test
    public void phoneCallAndSmsStartTheirIntents_noPermissionAsksForIt() throws Exception {
        call("makePhoneCall", "[\"13800000001\"]");
        // Without CALL_PHONE the plugin asks for the permission instead of dialing, which
        // Robolectric records as a started REQUEST_PERMISSIONS intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The phone and SMS permissions are granted together, so the retried call and the
        // following sendSMS both reach their intents.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
        call("makePhoneCall", "[\"13800000001\"]");
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        call("sendSMS", "[\"13800000002\"]");
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000002", sms.getDataString());
    }

    @Test
    public void locationAnswersThePage_peripheralServicesOpenWithTheArgs_noGpsStays() throws Exception {
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        call("openperipheralservices", "[{\"type\":\"recycle\"}]");
        // With GPS turned off, openperipheralservices starts nothing. Once GPS is on, the raw
        // argument JSON is passed through unchanged as the "args" extra.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        call("openperipheralservices", "[{\"type\":\"recycle\"}]");
        Intent services = shadowOf(home).getNextStartedActivity();
        assertEquals("home.activity.CircumServiceSassActivity", screen(services));
        assertEquals("[{\"type\":\"recycle\"}]", services.getStringExtra("args"));

        // The request must come before the simulated fix. The answer is sent only when the fix is
        // delivered and the looper idles.
        call("getLatitudeAndLongitude", "[]");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        String answer = lastAnswer();
        assertTrue(answer, answer != null && answer.contains("30.25") && answer.contains("120.17"));
    }

    @Test
    public void qrScanHandsTheScannersCodeToThePage() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        call("usersweepcodefunction", "[]");
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), home.getPackageManager().resolveActivity(scan, 0).activityInfo.name);
        // The scanner is built from a copy of the scan intent plus a "result_string" extra. Its
        // result code and intent are then handed back to home as the scanner's reply.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan).putExtra("result_string", "QR-7781")).setup().get();
        shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(lastAnswer(), lastAnswer().contains("QR-7781"));
    }

    @Test
    public void shareOpensTheBoard_inviteAddsThePosterButton() throws Exception {
        JSONObject page = new JSONObject().put("mTitle", "分享到").put("mShareTitle", "分好啦").put("mShareDescription", "垃圾分类")
                .put("mShareURL", "http://share.example/a").put("mShareIMG", "");
        call("share", new JSONArray().put(page).toString());
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("分享到", board.getTitle().toString());
        // The share board lists four items and stores mShareURL under the cache key "share_url".
        // invitefriends adds a fifth item, and tapping index 4 loads savecreateposter.
        assertEquals(4, board.getItems().length);
        assertEquals("http://share.example/a", CacheUtils.getString(home, "share_url"));

        call("invitefriends", new JSONArray().put(page).toString());
        board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(5, board.getItems().length);
        board.clickOnItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:savecreateposter()", shadowOf(page()).getLastLoadedUrl());
    }

    private static Intent push(String action, String alert) {
        // Builds a push carrying a notification id and alert text; the alert is what the receiver
        // acts on and what the message screen receives.
        return new Intent(action).putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.ALERT", alert);
    }

    /** What the push service sends a JPushMessageReceiver when a notification with these extras is tapped. */
    private static Intent opened(String extras) {
        return new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").putExtra("message_type", "cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", extras);
    }

    /** Sends the broadcast as the push service does: to the app's package, with the package as category. */
    private static void broadcast(Intent intent) {
        String pkg = MyApplication.getContext().getPackageName();
        MyApplication.getContext().sendBroadcast(intent.addCategory(pkg).setPackage(pkg));
        // Idling lets the receiver run before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushShowsTheRedDotOpensMessagesAndChangedPhoneLogsInAgain() throws Exception {
        // MainActivity is set up before the broadcast so that its iv_point view exists to be
        // shown.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        broadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "您有一条新消息"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_point).getVisibility());

        broadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "您有一条新消息"));
        Intent messages = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals("home.activity.MessageActivity", screen(messages));
        assertEquals("您有一条新消息", messages.getStringExtra("cn.jpush.android.ALERT"));
        // Pausing and resuming MainActivity after the message screen opens hides the dot again.
        mainScreen.pause().resume();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_point).getVisibility());

        // An alert with this text sends the user to LoginActivity with jPush set to "reLogin",
        // both when it is received and when it is opened.
        for (String action : new String[]{"cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.intent.NOTIFICATION_OPENED"}) {
            broadcast(push(action, "绑定手机号码已修改"));
            Intent login = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
            assertEquals(action, "app.LoginActivity", screen(login));
            assertEquals("reLogin", login.getStringExtra("jPush"));
        }
    }

    @Test
    public void pickedImageIsCompressedUploadedAndHandedToThePage() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sets one random pixel in every 4 by 4 block, 400 × 300 = 120000 pixels, with seed 7 so
        // each run writes the same file. The noise keeps the quality-100 JPEG large, so a smaller
        // upload shows compression.
        Bitmap noise = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(7);
        for (int y = 0; y < 1200; y += 4) for (int x = 0; x < 1600; x += 4) noise.setPixel(x, y, random.nextInt());
        File picked = new File(home.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Counting the uploads first lets the test check that exactly one new one was added.
        int before = BackendServer.get().points.uploads.size();
        call("getimgfile", "[{\"compressiontype\":0}]");
        // getimgfile shows a chooser dialog; item_image leads to an album pick, and item_camera,
        // used below, leads to image capture.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_image).performClick();
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(home).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(CoreTest.waitFor(() -> lastAnswer() != null && lastAnswer().contains("fileName")));
        // Takes the name after "owner" and any run of slashes or backslashes, up to the next quote
        // or backslash. Example: an answer containing owner\/abc.jpg" gives the key
        // "owner/abc.jpg".
        String name = "owner/" + lastAnswer().replaceAll(".*owner[\\\\/]+([^\"\\\\]+).*", "$1");
        Integer size = BackendServer.get().points.uploads.get(name);
        assertTrue(lastAnswer(), size != null);
        // Compression type 0 must give an upload smaller than the picked file but not empty.
        assertTrue(name + " " + size, size > 0 && size < picked.length());
        assertEquals(before + 1, BackendServer.get().points.uploads.size());

        call("getimgfile", "[]");
        ShadowDialog.getLatestDialog().findViewById(R.id.item_camera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    }

    @Test
    public void faceAndMapNavigationReachTheirStandIns_thePageGetsTheFailure() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The hasface value from the page is passed on as an int extra. Tapping the first button
        // must make the answer carry "1", and the second must make it carry "0".
        call("getuserfaceinformation", "[{\"hasface\":1}]");
        Intent face = shadowOf(home).getNextStartedActivity();
        assertEquals("com.baidu.idl.face", face.getAction());
        assertEquals(1, face.getIntExtra("hasface", 0));
        checkFace(face, "取消");
        assertTrue(lastAnswer(), lastAnswer().contains(",\"1\","));
        checkFace(face, "通过");
        assertTrue(lastAnswer(), lastAnswer().contains(",\"0\","));

        call("getmapnavigation", "[{\"name\":\"回收站\",\"latitude\":30.26,\"longitude\":120.19,\"address\":\"文三路1号\",\"nowlat\":30.25,\"nowlng\":120.17}]");
        // The navigation sheet is the first ListView found in the dialog's view tree.
        ListView sheet = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        sheet.performItemClick(sheet.getAdapter().getView(0, null, sheet), 0, 0);
        // Item 0 needs a map app that is not installed, so it only toasts and starts nothing.
        assertEquals("请先下载百度地图", CoreTest.toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // After a package with this name is installed, item 1 starts an intent aimed at it. The
        // URL carries nowlat as dlat and the address as dname.
        shadowOf(home.getPackageManager()).installPackage(amap);
        sheet.performItemClick(sheet.getAdapter().getView(1, null, sheet), 1, 1);
        Intent route = shadowOf(home).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().contains("&dlat=30.25") && "文三路1号".equals(route.getData().getQueryParameter("dname")));
    }

    /** Starts the screen that answers the face intent, taps the button and hands its result back to the page's host. */
    private void checkFace(Intent face, String button) throws Exception {
        // Resolves which activity class answers the face intent and builds it from a copy of that
        // intent.
        Class<?> screen = Class.forName(home.getPackageManager().resolveActivity(face, 0).activityInfo.name);
        Activity check = Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent(face)).setup().get();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Only the first view whose text matches the button label is tapped, so the label must
        // pick out the intended button.
        check.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The screen must finish after the tap; its result code and intent are then handed back to
        // home as the face check's reply.
        assertTrue(check.isFinishing());
        shadowOf(home).receiveResult(face, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }

    private static View find(View view, Class<?> type) {
        // Depth-first and in child order, it returns the first match, including the view itself,
        // or null if there is none.
        if (type.isInstance(view)) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void yueMengLinksReachTheirStandIn_jsCallNativeAnswersThePage() throws Exception {
        call("openadurl", "[{\"url\":\"http://ad.example/x\"}]");
        // openadurl opens its link through the duiba_url extra, while jumptofreebook only shows a
        // toast.
        assertEquals("http://ad.example/x", started().getStringExtra("duiba_url"));
        call("jumptofreebook", "[{\"id\":\"u9\"}]");
        assertTrue(CoreTest.toastIs("约盟内容暂不可用"));

        call("jsCallNative", "[\"hello\"]");
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // jsCallNative shows its argument in a dialog. The positive button answers the page
        // through the callback with a reply text.
        assertEquals("接收到js的数据： hello", dialog.getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastAnswer(), lastAnswer().contains("收到了，谢谢"));
        call("jsCallNative", "[\"bye\"]");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button loads nativeCallJs directly instead of answering the callback, and
        // it finishes the host activity.
        assertEquals("javascript:nativeCallJs('取消按钮回复: Android调用js方法')", shadowOf(page()).getLastLoadedUrl());
        assertTrue(home.isFinishing());
    }
}
