package io.cordova.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import backend.BackendServer;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.api.NotificationMessage;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.home.activity.MyCordovaActivity;
import lanranor.com.lyclassify.utlis.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 page's calls into MyPlugin (through MyCordovaActivity's plugin manager, as the page makes them) and
 * tapped push notifications. MyPlugin and the push receivers join the build once the screens they open
 * (issues 5 to 10) are in; until then these tests are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private static final String PKG = "lanranor.com.lyclassify.";
    private ActivityController<MyCordovaActivity> controller;
    private MyCordovaActivity home;
    private PluginManager plugins;

    @Before
    public void setUp() throws Exception {
        assumeTrue("MyPlugin is not in the build yet", exists("io.cordova.plugins.MyPlugin"));
        BackendServer.get();
        controller = Robolectric.buildActivity(MyCordovaActivity.class).setup();
        home = controller.get();
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        plugins = ((CordovaWebViewImpl) appView.get(home)).getPluginManager();
    }

    private static boolean exists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Calls an action as the page does and returns the answer it sent back, or null. */
    private String call(String action, String args) {
        plugins.exec("MyPlugin", action, "cb1", args);
        shadowOf(Looper.getMainLooper()).idle();
        return lastAnswer();
    }

    private String lastAnswer() {
        String url = shadowOf(page()).getLastLoadedUrl();
        return url != null && url.startsWith("javascript:cordova.callbackFromNative") ? url : null;
    }

    private WebView page() {
        return (WebView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Intent started() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName().replace(PKG, "");
    }

    @Test
    public void eachJumpOpensItsScreen() throws Exception {
        call("jumpthirdpartylinks", "[\"http://news.example/a.html\"]");
        Intent web = started();
        assertEquals("home.activity.HeadLineDetailActivity", screen(web));
        assertEquals("cordova", web.getStringExtra("flag"));
        assertEquals("http://news.example/a.html", web.getStringExtra("uri"));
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
        call("usersuccessfunction", "[{\"tenantaccountid\":\"a1\",\"tenantid\":\"t1\",\"zhnc\":\"小李\",\"sjhm\":\"13800000001\",\"token\":\"tk\",\"userType\":\"1\"}]");
        String answer = call("getuserinformationfuntion", "[]");
        assertTrue(answer, answer.contains("13800000001") && answer.contains("a1"));
        call("deleteuserinformation", "[]");
        assertEquals("", CacheUtils.getString(home, "sjhm"));
        assertTrue(call("getuserinformationfuntion", "[]").contains(",\"\","));
    }

    @Test
    public void serverEnvAndGuideScreenAnswerThePage() {
        assertTrue(call("getserverconnectenv", "[]").contains("5.0.8.7"));
        assertTrue(call("getguidescreen", "[]").contains(",\"0\","));
        assertTrue(call("getguidescreen", "[]").contains(",\"1\","));
    }

    @Test
    public void storeOpensDuiBaForTheAccount_noAccountSendsThePageBack() throws Exception {
        CacheUtils.putString(home, "tenantaccountid", "a7");
        call("jumptothirdparty", "[{\"type\":\"store\"}]");
        Intent duiba = started();
        assertEquals("home.activity.DuiBaActivity", screen(duiba));
        assertTrue(duiba.getStringExtra("duiba_url").endsWith("/duiba/autoLogin?uid=a7"));
        call("jumptothirdparty", "[{\"type\":\"freestore\",\"signruleid\":\"s2\"}]");
        assertTrue(started().getStringExtra("duiba_url").endsWith("uid=a7&signruleid=s2"));

        CacheUtils.putString(home, "tenantaccountid", "");
        call("jumptothirdparty", "[{\"type\":\"store\"}]");
        for (int i = 0; i < 100 && !"javascript:gotonewsdetailpage()".equals(shadowOf(page()).getLastLoadedUrl()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("javascript:gotonewsdetailpage()", shadowOf(page()).getLastLoadedUrl());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tappedNotificationOpensTheScreenItNames() throws Exception {
        assumeTrue(exists(PKG + "jpush.JpushReceiver"));
        Context context = MyApplication.getContext();
        JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(PKG + "jpush.JpushReceiver").newInstance();
        String[][] cases = {{"{\"tslj\":\"http://news.example/b.html\"}", "home.activity.HeadLineDetailActivity"},
                {"{\"IsQualityGuaranteePeriodJump\":\"1\"}", "home.activity.ShelfLifeActivity"},
                {"{\"tslj\":\"not a link\"}", "app.Splash2Activity"}};
        CacheUtils.putString(context, "token", "tk");
        for (String[] c : cases) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = c[0];
            receiver.onNotifyMessageOpened(context, message);
            Intent next = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
            assertEquals(c[0], c[1], screen(next));
        }
        CacheUtils.putString(context, "token", "");
        NotificationMessage shelf = new NotificationMessage();
        shelf.notificationExtras = new JSONObject().put("IsQualityGuaranteePeriodJump", "1").toString();
        receiver.onNotifyMessageOpened(context, shelf);
        assertEquals("app.Splash2Activity", screen(shadowOf(MyApplication.getInstance()).getNextStartedActivity()));
    }
}
