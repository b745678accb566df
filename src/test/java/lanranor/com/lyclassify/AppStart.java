/*
 * Walks the app from its launcher entry as a user would, under Robolectric, and prints each screen
 * it reaches with its visible text. run builds each activity from its intent, waitForNext advances
 * the main looper until that activity starts another one or shows a dialog, and moveOn acts for
 * the user when nothing starts by itself. Both runs happen in one test, so whatever the first run
 * stores in the app is still there for the second.
 */
package lanranor.com.lyclassify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (README): starts the backend stand-in, launches the app from its launcher as a
 * phone would, goes where a user goes (through the guide on the first run), and prints each screen it reaches
 * with the text it shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The returned server is not kept; the call only puts in place whatever get() starts
        // before the first screen calls out.
        BackendServer.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        // simulateLocation makes this the GPS provider's location and hands it to any registered
        // listeners.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        System.out.println("== first run");
        run(launcherIntent());
        System.out.println("== second run");
        run(launcherIntent());
    }

    private static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Shows each screen from the intent on, as a user moves on from it, until one starts nothing more. */
    private static void run(Intent intent) throws Exception {
        while (intent != null) {
            // The intent must be explicit, since the class is loaded by its component name;
            // setup() takes the activity through create, start, resume and visible.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Waiting before printing lets text that arrives from the network show up in the
            // output.
            Intent next = waitForNext(screen);
            System.out.println(screen.getClass().getSimpleName() + ": " + shown(screen.getWindow().getDecorView()));
            if (next == null) {
                next = moveOn(screen);
            }
            intent = next;
        }
    }

    /** What a user does on a screen that waits for them. */
    private static Intent moveOn(Activity screen) throws Exception {
        ViewPager pager = screen.findViewById(R.id.guilde_vp);
        if (pager != null) {
            // Page 0 already shows; with four pages the loop visits 1, 2 and 3 and prints them as
            // pages 2 to 4.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  swiped to page " + (page + 1) + ": " + shown(pager.getChildAt(page)));
            }
            // On the last page, next starts the following screen, which waitForNext then picks up.
            screen.findViewById(R.id.guide_next).performClick();
            return waitForNext(screen);
        }
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("  dialog: " + shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        WebView page = find(screen.getWindow().getDecorView(), WebView.class);
        if (page != null) {
            System.out.println("  web page: " + shadowOf(page).getLastLoadedUrl());
        }
        // Null ends the run on a screen that only waits for the user.
        return null;
    }

    /**
     * Each of at most 250 turns moves the looper clock 100 ms on, so work delayed up to 25 s runs,
     * and sleeps 20 ms of real time for background threads; it returns the first started intent,
     * or null once a dialog shows or the turns run out.
     */
    private static Intent waitForNext(Activity screen) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) return next;
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) return null;
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Depth-first: the view itself is checked before its children, and the first match found is
     * returned.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Brackets, in tree order, the text of every shown, non-empty TextView, buttons and edit
     * fields included; a title "Hi" above a button "Next" gives "[Hi] [Next] ".
     */
    private static String shown(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
