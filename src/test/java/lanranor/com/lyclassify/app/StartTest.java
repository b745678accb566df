/*
 * Tests the start screens under Robolectric against the shared backend. A first run goes from the
 * splash through the guide to the Cordova home, and a later one goes straight home. The update
 * dialog shows only when the backend's release version differs, and a failed or non-JSON update
 * check does not hold the start up. SplashActivity opens nothing after back, and an active flash
 * page comes before the guide. setUp puts the release version and the first flash page back to a
 * baseline before each test, since the backend keeps changes across tests.
 */
package lanranor.com.lyclassify.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.MyCordovaActivity;
import lanranor.com.lyclassify.utlis.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.get();
        // The second half of updateOfferedOnlyWhenServerVersionDiffers shows that this version
        // brings no update dialog.
        backend.data.getAsJsonObject("release").addProperty("bbh", "5.0.8.7");
        // Inactive, so the splash does not route to FlashActivity.
        backend.data.getAsJsonArray("flashPages").get(0).getAsJsonObject().addProperty("active", 0);
        Context app = MyApplication.getContext();
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Runs the main looper until the activity starts another one, and returns that intent. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // At most 250 turns with 20 ms sleeps, about 5 s of real time, without moving the looper
        // clock; null on timeout.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    static Dialog shownDialog() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog counts only while it shows; a dismissed one keeps the polling
            // going.
            if (dialog != null && dialog.isShowing()) return dialog;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void firstRunReachesGuideThenHome_laterRunGoesHome() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guilde_vp);
        // Jumps straight to index 3, the fourth page, before next is clicked.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guide_next).performClick();
        assertEquals(MyCordovaActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide stores this flag; the second splash, in the same sandbox, then goes straight
        // to the Cordova home.
        assertTrue(CacheUtils.getBoolean(guide, GuideActivity.startMainKey));

        Activity again = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        assertEquals(MyCordovaActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void updateOfferedOnlyWhenServerVersionDiffers() throws Exception {
        backend.data.getAsJsonObject("release").addProperty("bbh", "5.0.9.0");
        Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        // The dialog shows the server's version after "V".
        assertEquals("最新版本：V5.0.9.0", ((TextView) dialog.findViewById(R.id.updata_version)).getText().toString());
        dialog.findViewById(R.id.updata_close).performClick();
        assertNotNull(nextStarted(splash));
        // Closing is reported to the backend with updateOrClose "0", and the start still goes on.
        assertEquals("0", backend.lastCall("/api-console/check/recordTenantAccountOperation").get("updateOrClose").getAsString());

        backend.data.getAsJsonObject("release").addProperty("bbh", "5.0.8.7");
        // Clears the latest dialog, so the null check below sees only what the second splash
        // shows.
        ShadowDialog.reset();
        Activity current = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        assertNotNull(nextStarted(current));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateCheckFails_startGoesOn() throws Exception {
        // Without release data the check fails; the data goes back in finally because the backend
        // is shared.
        com.google.gson.JsonElement release = backend.data.remove("release");
        try {
            Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
            assertNotNull(nextStarted(splash));
        } finally {
            backend.data.add("release", release);
        }
    }

    /** Runs the main looper for about 2 s, its clock 3 s on at each turn, and returns what the activity started. */
    static Intent startedAfterItsTime(Activity activity) throws InterruptedException {
        // 100 turns of 3 s give 300 s of looper time, so work posted with long delays runs.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void olderSplash_updateReplyNotJsonGoesOn_backStopsIt() throws Exception {
        for (String body : new String[]{"", "<html>502</html>"}) {
            // Replaces that endpoint's reply with an empty body, then with an HTML page; neither
            // is JSON.
            backend.route("/app/appInfoGet", request -> new BackendServer.Raw("text/html", body.getBytes("UTF-8")));
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertNotNull(startedAfterItsTime(splash));
        }
        // back before the splash's time is up: nothing opens after it
        Activity left = Robolectric.buildActivity(SplashActivity.class).create().get();
        left.finish();   // back, which leaves the splash
        assertNull(startedAfterItsTime(left));
    }

    @Test
    public void flashScreenShownWhenServerHasOne() throws Exception {
        // With the first flash page active, the splash goes to FlashActivity before the guide.
        backend.data.getAsJsonArray("flashPages").get(0).getAsJsonObject().addProperty("active", 1);
        Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(FlashActivity.class.getName(), next.getComponent().getClassName());

        Activity flash = Robolectric.buildActivity(FlashActivity.class, next).setup().get();
        flash.findViewById(R.id.flash_skip).performClick();
        assertEquals(GuideActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
    }
}
