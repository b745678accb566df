/*
 * Robolectric tests that drive the app's service screens against the in-process `BackendServer`
 * and check both what the screens show and what the backend stored or was asked. Each test builds
 * an activity, fills or taps its views, then calls `await`. `await` turns the main looper and
 * polls a condition, because answers arrive from OkHttp threads. The backend's data and its
 * `calls` log are shared and not reset in `setUp`, so tests take counts before acting and put back
 * values they change. The static helpers (`tap`, `rowTexts`, `photo`, `takePhotos`, `bagScreen`,
 * `pollUntil` and others) are shared by the tests.
 */
package lanranor.com.lyclassify.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.FasterSendActivity;
import lanranor.com.lyclassify.app.FullPhotoActivity;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.utlis.CacheUtils;

import static lanranor.com.lyclassify.app.CoreTest.joinHousehold;
import static lanranor.com.lyclassify.app.CoreTest.loggedIn;
import static lanranor.com.lyclassify.app.CoreTest.pageUser;
import static lanranor.com.lyclassify.app.CoreTest.rows;
import static lanranor.com.lyclassify.app.CoreTest.scanned;
import static lanranor.com.lyclassify.app.CoreTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies shadowed Android classes, so activities, toasts, dialogs and the
 * location service can be built and inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The shared server from `BackendServer.get()`. Tests read its stored records and its `calls`
     * log to check what the app sent.
     */
    private BackendServer backend;
    private Context app;

    /**
     * Runs before every test, so each starts with the same permissions and location and with no
     * toast or dialog left from the last test.
     */
    @Before
    public void setUp() {
        backend = BackendServer.get();
        app = MyApplication.getContext();
        // Granting these up front lets screens that check permissions go ahead without showing a
        // request.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // A simulated GPS fix at 30.27, 120.15. The nearby-facilities test later expects latitude
        // "30.27" in the request it sends.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Both resets are needed because `lastToast` and `getLatestDialog` report the latest one
        // seen. A leftover from an earlier test would satisfy or spoil a check here.
        ShadowToast.reset();
        org.robolectric.shadows.ShadowDialog.reset();
        try {   // static guards left by an earlier test: ButterKnife's click gate, ToastUtil's shared Toast
            // Setting the static click gate back to true means a tap in this test is not swallowed
            // by a gate an earlier test left closed.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Clearing the shared Toast field makes the next message build a new Toast, which
            // `ShadowToast` then records.
            java.lang.reflect.Field toast = lanranor.com.lyclassify.utlis.ToastUtil.class.getDeclaredField("toast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field or refused access makes the whole test fail at setup rather than run
            // with stale static state.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers come on other threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        StringBuilder seen = new StringBuilder("condition not reached; toast " + ShadowToast.getTextOfLatestToast() + "; calls:");
        // The calls list is iterated under its own lock, as the other reads of `calls` in this
        // class do.
        synchronized (BackendServer.get().calls) {
            for (String[] call : BackendServer.get().calls) seen.append("\n").append(call[0]).append(' ').append(call[1]);
        }
        throw new AssertionError(seen.toString());
    }

    /** No request in flight: every answer so far has been handed to the main looper. */
    static boolean networkIdle() {
        // Counts only calls the dispatcher is running. Callers pair it with a looper idle so the
        // callbacks of finished calls are also delivered.
        return com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /**
     * Casts the view to `TextView`, so the id must name a text view on that activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out before reading, because a RecyclerView that has not been measured has no
     * child views. Only rows bound within the 1080 by 4000 area are read, and rows without the
     * given view are skipped, so the result can be shorter than the adapter's count.
     */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Exact 1080 by 4000 measure and layout, with no window attached. This is enough for a
     * RecyclerView to bind rows. Several callers use it only to get rows bound before clicking
     * one.
     */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The latest toast's text (blankj's ToastUtils shows it in a view of its own). */
    static String lastToast() {
        // A toast with no custom view, or no toast at all, falls back to `ShadowToast`'s text.
        // Otherwise the text is read from the message view inside the toast's own view.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A user's tap: ClickUtils wants 500 ms between taps, ButterKnife a turn of the main looper. */
    static void tap(View view) {
        SystemClock.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the test image into the app's cache directory under the given name.
     */
    static File photo(String name) throws Exception {
        return photo(new File(MyApplication.getContext().getCacheDir(), name));
    }

    /**
     * Writes a 40 by 40 ARGB bitmap as a JPEG at quality 90, replacing any earlier content. It
     * returns the same file so callers can build a Uri or path from it.
     */
    static File photo(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // ---- job 1: nearby facilities by type, on the map and as a list, with distances; navigate

    @Test
    public void nearbyFacilitiesOnMapAndList_firstTabIsDrawn() throws Exception {
        // The "args" extra is a JSON array of tabs with id and name. The merchants' tab (id 2) is
        // listed first, and the test expects it to open first.
        Intent intent = new Intent(app, CircumServiceSassActivity.class);
        intent.putExtra("args", "[{\"id\":2,\"name\":\"兑换商户\"},{\"id\":1,\"name\":\"投放点\"},{\"id\":4,\"name\":\"宣教室\"}]");
        final CircumServiceSassActivity screen = Robolectric.buildActivity(CircumServiceSassActivity.class, intent).setup().get();
        // the merchants' tab opens first, and its answer is drawn on the map
        await(() -> overlays(screen) > 2 && networkIdle());   // and every tab's answer is in

        // `change_view` switches from the map to the list, where each row shows a distance.
        tap(screen.findViewById(R.id.change_view));
        RecyclerView list = screen.findViewById(R.id.list_view);
        List<String> distances = rowTexts(list, R.id.tv_distance);
        // Two merchants are expected in the list. The first row's distance must read 距离 followed
        // by whole metres, for example 距离350m.
        assertEquals(2, distances.size());
        assertTrue(distances.get(0), distances.get(0).matches("距离\\d+m"));

        // Switching to the education-room tab asks the backend again. The list shrinks to one row,
        // the room within 2 km of the simulated location.
        tap(screen.findViewById(R.id.tv_education_room));
        // only the room within 2 km of here
        await(() -> rowTexts(list, R.id.tv_distance).size() == 1);
        // `lastCall` returns the JSON body of the latest request to that path. Its latitude must
        // come from the simulated fix set in `setUp`.
        JsonObject asked = backend.lastCall("/api-portal/educenter/l");
        assertEquals("30.27", asked.get("latitude").getAsString());
    }

    /**
     * Counts the map's overlays by reading `BaiduMap`'s private "overlays" list, which the map
     * exposes no count for.
     */
    static int overlays(Activity screen) throws Exception {
        com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.TextureMapView) screen.findViewById(R.id.mapView)).getMap();
        java.lang.reflect.Field field = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("overlays");
        field.setAccessible(true);
        return ((List<?>) field.get(map)).size();
    }

    // ---- job 2: shelf life

    /** Two records (牛奶, 面包) made through the register page, each with a photo. */
    private static void registerMilkAndBread(Fragment register) throws Exception {
        // For each name it fills the register form and picks the tenth entry (index 9, 饮料) from
        // the type dialog. It sets the date to 2020-01-01 and the number field to 30, then hands a
        // photo to the fragment as result code 23. Finally it submits and waits for 提交成功.
        View page = register.getView();
        for (String name : new String[]{"牛奶", "面包"}) {
            ((TextView) page.findViewById(R.id.shelf_text_name)).setText(name);
            // The type dialog is opened by tapping, and `getLatestDialog` then returns it. The
            // dialog's list must be laid out before child 9 exists.
            tap(page.findViewById(R.id.shelf_type_layout));
            RecyclerView types = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
            layOut(types);
            tap(types.getChildAt(9));   // 饮料
            ((TextView) page.findViewById(R.id.shelf_time_text)).setText("2020-01-01");
            ((TextView) page.findViewById(R.id.shelf_text_timeType_num)).setText("30");
            // the bread's photo file has no extension, as a picked file may not
            register.onActivityResult(23, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(name.hashCode() + (name.equals("牛奶") ? ".jpg" : "")))));
            tap(page.findViewById(R.id.shelf_combit));
            await(() -> "提交成功".equals(lastToast()));
            // Resetting after each success means the second round's `await` cannot match the first
            // round's toast.
            ShadowToast.reset();
        }
    }

    /** The records page, pulled down to refresh, once it shows the two records. */
    private static RecyclerView refreshedRecords(ShelfLifeActivity screen) throws Exception {
        // Fragment index 1 is the records page, index 0 being the register page. The refresh
        // listener is private, so it is called through reflection, as a pull-down would call it.
        Fragment records = screen.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = records.getView().findViewById(R.id.recycler_view);
        android.support.v4.widget.SwipeRefreshLayout swipe = records.getView().findViewById(R.id.swip_refresh);
        swipe.setRefreshing(true);
        java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        // Waits for exactly two items. Any extra records stored under this token would keep the
        // count from matching.
        await(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void shelfLifeRegisterListAndDelete() throws Exception {
        // The shelf-life records are stored per token. Reading the token here lets the test look
        // up what the backend saved for this user.
        String token = backend.core.account(pageUser()).get("token").getAsString();   // the portal login the H5 home hands over
        ShelfLifeActivity screen = Robolectric.buildActivity(ShelfLifeActivity.class).setup().get();
        Fragment register = screen.getSupportFragmentManager().getFragments().get(0);
        View page = register.getView();

        // a mistake the screen checks for: no name
        tap(page.findViewById(R.id.shelf_combit));
        assertEquals("请填写产品名称", lastToast());

        registerMilkAndBread(register);
        // Two records for the token, and at least two uploaded files, since each record was sent
        // with a photo.
        assertEquals(2, backend.services.shelfLife.get(token).size());
        assertTrue(backend.market.files.size() >= 2);

        final RecyclerView list = refreshedRecords(screen);
        // Bread comes first, and both records share the 2020-01-01 date with 30 as the number.
        // That end lies in the past, so the row reads 已过期！.
        assertEquals("面包", rowTexts(list, R.id.name).get(0));
        assertEquals("已过期！", rowTexts(list, R.id.residue_time).get(0));

        // long press selects a row; its delete removes it here and on the server
        list.getChildAt(0).performLongClick();
        // Called only for its layout step, so the selected row is rebound with its delete control
        // before that control is clicked.
        rowTexts(list, R.id.name);
        list.getChildAt(0).findViewById(R.id.deal_click).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // After the delete, the only record left on the server is milk, read from its "cpmc"
        // field.
        assertEquals("牛奶", backend.services.shelfLife.get(token).get(0).get("cpmc").getAsString());
    }

    @Test
    public void shelfLifeTwoRowsDeletedInQuickSuccession() throws Exception {
        String token = backend.core.account(pageUser()).get("token").getAsString();
        ShelfLifeActivity screen = Robolectric.buildActivity(ShelfLifeActivity.class).setup().get();
        registerMilkAndBread(screen.getSupportFragmentManager().getFragments().get(0));
        final RecyclerView list = refreshedRecords(screen);

        // both rows deleted one after the other, the second before the first answer is in
        for (int row = 0; row < 2; row++) {
            // Each round waits past the click gap and lays the list out again, because a long
            // press can rebind rows. The second delete is clicked without waiting for the first
            // answer.
            SystemClock.sleep(600);
            layOut(list);
            list.getChildAt(row).performLongClick();
            layOut(list);
            list.getChildAt(row).findViewById(R.id.deal_click).performClick();
        }
        // The server list must be empty with no request running. The idle that follows delivers
        // the last answers, and only then is the adapter expected to be empty.
        await(() -> networkIdle() && backend.services.shelfLife.get(token).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---- job 3: daily self-check with photos; the history filtered by status; photos full screen

    /** Photos taken with the self-check screen's camera. */
    static void takePhotos(SelfCheckingActivity screen, int count) throws Exception {
        // `FileProvider` caches its roots statically. Clearing the cache lets this test's storage
        // paths be read afresh. Marking external storage as mounted lets the screen choose where
        // to put a photo.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();   // FileProvider keeps the first test's directories
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        RecyclerView photos = screen.findViewById(R.id.rv_add_photo);
        java.lang.reflect.Field path = SelfCheckingActivity.class.getDeclaredField("currentPhotoPath");
        path.setAccessible(true);
        // Each round clicks the last tile, the add tile, which starts a camera intent for a
        // result. It writes a JPEG at the path stored in the screen's `currentPhotoPath` field and
        // returns RESULT_OK with no data, as a camera that wrote the file would. A count of 0 only
        // does the setup.
        for (int i = 0; i < count; i++) {
            layOut(photos);
            photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_add).performClick();
            Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
            photo(new File((String) path.get(screen)));   // the camera writes where it was asked
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        }
    }

    @Test
    public void selfCheckSubmittedWithPhotosThenListed() throws Exception {
        String phone = loggedIn();
        joinHousehold(phone, "C6");
        JsonObject household = backend.core.household("C6");
        // The count before submitting. The new check is expected at this index, whatever earlier
        // tests left in the list.
        final int checks = backend.services.selfChecks.size();
        final SelfCheckingActivity screen = Robolectric.buildActivity(SelfCheckingActivity.class).setup().get();
        // The account line is hostName, BlockName and hostNo joined with no separator, taken from
        // the household this user joined.
        await(() -> text(screen, R.id.tv_account).equals(household.get("hostName").getAsString() + household.get("BlockName").getAsString() + household.get("hostNo").getAsString()));

        // a mistake the screen checks for: no photo
        await(() -> {
            tap(screen.findViewById(R.id.btn_commit));
            return "请先上传照片".equals(lastToast());
        });
        takePhotos(screen, 2);
        View stars = screen.findViewById(R.id.star_view);
        // The star view gets a 500 by 100 frame so a touch has a position. A press and release at
        // x=450, near the right end, must give a star level above zero.
        stars.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 450, 50, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 450, 50, 0));
        tap(screen.findViewById(R.id.btn_commit));
        await(() -> screen.isFinishing());
        assertEquals(checks + 1, backend.services.selfChecks.size());
        JsonObject saved = backend.services.selfChecks.get(checks);
        assertEquals("C6", saved.get("citizenId").getAsString());
        // Two photos give two paths joined by ";" in `imagePath`.
        assertEquals(2, saved.get("imagePath").getAsString().split(";").length);
        assertTrue(saved.get("starLevel").getAsInt() > 0);

        Intent next;
        // Camera intents carry no component, so they are skipped until the explicit intent for the
        // history screen is reached.
        do next = shadowOf(screen).getNextStartedActivity(); while (next.getComponent() == null);   // past the camera's
        assertEquals(SelfCheckListActivity.class.getName(), next.getComponent().getClassName());
        final SelfCheckListActivity history = Robolectric.buildActivity(SelfCheckListActivity.class, next).setup().get();
        final RecyclerView list = history.findViewById(R.id.rv_list);
        // The history is asked with the account's id as `citizenId`. It must still show the one
        // check stored under household C6.
        await(() -> rows(list) == 1);   // asked by the account: its household's check
        assertEquals(backend.core.account(phone).get("accountId").getAsString(), backend.lastCall("/app/selfCheck").get("citizenId").getAsString());

        // the same household can't check twice a day
        SelfCheckingActivity again = Robolectric.buildActivity(SelfCheckingActivity.class).setup().get();
        // A second self-check screen for the same household must only ask the backend, with
        // `ownerId` set, and must not add a check. The count stays one above the starting count.
        await(() -> backend.lastCall("/app/selfCheck").has("ownerId"));
        assertEquals(checks + 1, backend.services.selfChecks.size());
    }

    @Test
    public void selfCheckListFilterStartsFromNow() throws Exception {
        joinHousehold(loggedIn(), "C5");
        // Three checks with statu 0, 1 and 2, made 3, 2 and 1 hours ago.
        for (int status = 0; status < 3; status++) {   // checks of the household that its reviewers have seen to
            JsonObject check = new JsonObject();
            check.addProperty("citizenId", "C5");
            check.addProperty("citizenInfo", "李娜");
            check.addProperty("starLevel", 3);
            check.addProperty("imagePath", "x");
            check.addProperty("statu", status);
            check.addProperty("pickTime", String.valueOf(System.currentTimeMillis() - 3600_000L * (3 - status)));
            backend.services.selfChecks.add(check);
        }
        final SelfCheckListActivity history = Robolectric.buildActivity(SelfCheckListActivity.class).setup().get();
        final RecyclerView list = history.findViewById(R.id.rv_list);
        await(() -> rows(list) == 3);
        // Sets the history's private `maxDateTime` to an old bound before filtering. The test
        // expects the filtered request to start again from now, and so to still find the recent
        // check.
        java.lang.reflect.Field bound = SelfCheckListActivity.class.getDeclaredField("maxDateTime");
        bound.setAccessible(true);
        bound.set(history, "2000-01-01 00:00:00"); // where a load-more had moved it
        // `tv_select` opens a dialog whose list is found by searching its views. Item 2 must send
        // statu "1" and leave one row.
        history.findViewById(R.id.tv_select).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = findList(dialog.getWindow().getDecorView());
        items.performItemClick(null, 2, 2); // 已同意
        await(() -> "1".equals(backend.lastCall("/app/selfCheck").get("statu").getAsString()));
        await(() -> rows(list) == 1);
    }

    /**
     * Depth-first search that returns the first `ListView` under the view, or null when there is
     * none.
     */
    static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void photoShownFullScreen() throws Exception {
        loggedIn();
        SelfCheckingActivity check = Robolectric.buildActivity(SelfCheckingActivity.class).setup().get();
        takePhotos(check, 2);
        // After two photos, index 1 is the second photo. Tapping it opens the full-screen pager on
        // item 1, shown as "2 / 2".
        RecyclerView photos = check.findViewById(R.id.rv_add_photo);
        layOut(photos);
        photos.getChildAt(1).findViewById(R.id.iv_add).performClick();
        Activity screen = Robolectric.buildActivity(FullPhotoActivity.class, started(check, FullPhotoActivity.class)).setup().get();
        assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_photo)).getCurrentItem());
        assertEquals("2 / 2", text(screen, R.id.tv_guide));
    }

    @Test
    public void photoKeptWhenTheScreenIsRebuiltDuringCapture() throws Exception {
        loggedIn();
        // The controller is kept so this screen can later be paused, stopped, saved and destroyed.
        org.robolectric.android.controller.ActivityController<SelfCheckingActivity> first = Robolectric.buildActivity(SelfCheckingActivity.class).setup();
        takePhotos(first.get(), 0);   // the camera's folder, as for any photo
        RecyclerView photos = first.get().findViewById(R.id.rv_add_photo);
        layOut(photos);
        photos.getChildAt(0).findViewById(R.id.iv_add).performClick();
        Intent camera = shadowOf(first.get()).getNextStartedActivityForResult().intent;
        java.lang.reflect.Field path = SelfCheckingActivity.class.getDeclaredField("currentPhotoPath");
        path.setAccessible(true);
        // The path the screen chose for the photo, read before the screen is destroyed. The image
        // is written there as the camera would.
        String taken = (String) path.get(first.get());
        photo(new File(taken));
        android.os.Bundle saved = new android.os.Bundle();
        // The state is saved only into `saved`. The rebuilt screen must restore the photo path
        // from it, or the result that arrives later cannot be tied to the file.
        first.pause().stop().saveInstanceState(saved).destroy();   // the system reclaims the screen while the camera is in front
        SelfCheckingActivity again = Robolectric.buildActivity(SelfCheckingActivity.class).setup(saved).get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        photos = again.findViewById(R.id.rv_add_photo);
        layOut(photos);
        photos.getChildAt(0).findViewById(R.id.iv_add).performClick();
        Intent full = started(again, FullPhotoActivity.class);
        // The full-screen intent must list just the path chosen before the rebuild, under
        // `imagesPath` in its "data" bundle.
        assertEquals(java.util.Arrays.asList(taken), full.getBundleExtra("data").getStringArrayList("imagesPath"));
    }

    // ---- job 4: my drop-off QR codes per tab and per community

    @Test
    public void dropOffCodesPerTabAndCommunity() throws Exception {
        // The user joins two households, C7 and C14, so the community picker has two rows.
        String phone = loggedIn();
        joinHousehold(phone, "C7");
        joinHousehold(phone, "C14");
        JsonObject first = backend.core.household("C7"), second = backend.core.household("C14");
        CacheUtils.putInt(app, CacheKeys.KEY_ROLE_TYPE, CacheKeys.ROLE_MULTI_COMMUNITY);   // the picker's role, which the app reads but never sets
        final FasterSendActivity screen = Robolectric.buildActivity(FasterSendActivity.class).setup().get();
        // `kitchenQr` and `otherQr` are fields of the screen. Waiting on `kitchenQr` means the
        // first household's codes have loaded.
        await(() -> first.get("kitchenQR").getAsString().equals(screen.kitchenQr));
        // The title is communityName followed by hostNo of the first household, with no separator.
        assertEquals(first.get("communityName").getAsString() + first.get("hostNo").getAsString(), text(screen, R.id.tv_title));
        assertEquals(first.get("otherQR").getAsString(), screen.otherQr);
        assertNotNull(((ImageView) screen.findViewById(R.id.kitchen_wasteQr)).getDrawable());

        screen.findViewById(R.id.tv_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker popup is kept in a private field. Its list is read through reflection and
        // laid out by `rowTexts` so that row 1 exists to be clicked.
        java.lang.reflect.Field pop = FasterSendActivity.class.getDeclaredField("pop");
        pop.setAccessible(true);
        RecyclerView communities = ((android.widget.PopupWindow) pop.get(screen)).getContentView().findViewById(R.id.eco_rcy);
        rowTexts(communities, R.id.title_pop_eco);
        communities.getChildAt(1).performClick();
        // Picking row 1 switches the codes, name and number to the second household C14.
        assertEquals(second.get("kitchenQR").getAsString(), screen.kitchenQr);
        assertEquals(second.get("communityName").getAsString(), screen.hostName);
        assertEquals(second.get("hostNo").getAsString(), screen.hostId);
    }

    // ---- job 5: my exchange bar code

    @Test
    public void exchangeBarCodeShown() throws Exception {
        String phone = loggedIn();
        joinHousehold(phone, "C8");
        JsonObject household = backend.core.household("C8");
        final ScanPayActivity pay = Robolectric.buildActivity(ScanPayActivity.class).setup().get();
        // The pay screen's name line is the household's communityName and hostNo with one space
        // between them.
        await(() -> text(pay, R.id.pay_tv_userName).equals(household.get("communityName").getAsString() + " " + household.get("hostNo").getAsString()));
        pay.findViewById(R.id.pay_tv_barCode).performClick();
        Intent shown = started(pay, BarCodeActivity.class);
        // The bar-code screen receives the household's `shopExchangeCode` as "BarCodeValue". The
        // screen is then built from that same intent.
        assertEquals(household.get("shopExchangeCode").getAsString(), shown.getStringExtra("BarCodeValue"));
        Activity screen = Robolectric.buildActivity(BarCodeActivity.class, shown).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.barCode_iv_barCode)).getDrawable());
        screen.findViewById(R.id.barCode_btn_iKnow).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.barCode_ll_iKnowParent).getVisibility());
    }

    // ---- job 6: bag pickup and drop-off records by month and group

    @Test
    public void bagRecordsByMonthAndGroup() throws Exception {
        String phone = loggedIn();
        // no household yet: the records asked by the account's id are none
        // the group list refused (the server no longer knows the phone): the group selector opens nothing
        com.google.gson.JsonArray accounts = backend.core.data.getAsJsonArray("accounts");
        JsonObject account = backend.core.account(phone);
        accounts.remove(account);
        final GetBagRecordActivity refused = Robolectric.buildActivity(GetBagRecordActivity.class).setup().get();
        // The refusal shows 请先登录. Tapping the group selector afterwards must open nothing.
        await(() -> "请先登录".equals(lastToast()));
        tap(refused.findViewById(R.id.ll_group));
        accounts.add(account);

        final GetBagRecordActivity green = Robolectric.buildActivity(GetBagRecordActivity.class).setup().get();
        // With no household the group reads 绿色用户. Searching then asks with the account's id and
        // must show no rows and no toast.
        await(() -> text(green, R.id.tv_group).equals("绿色用户") && networkIdle());
        ShadowToast.reset();
        tap(green.findViewById(R.id.tv_search));
        await(() -> backend.lastCall("/app/bagPullRecordGet").get("citizenId").getAsString().equals(backend.core.account(phone).get("accountId").getAsString()) && networkIdle());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) green.findViewById(R.id.rv_bag_record)).getAdapter().getItemCount());
        assertEquals(0, ShadowToast.shownToastCount());

        joinHousehold(phone, "C9");
        joinHousehold(phone, "C10");
        JsonObject household = backend.core.household("C9"), other = backend.core.household("C10");
        final GetBagRecordActivity screen = Robolectric.buildActivity(GetBagRecordActivity.class).setup().get();
        await(() -> text(screen, R.id.tv_group).equals(household.get("BlockName").getAsString() + household.get("hostNo").getAsString()) && networkIdle());
        ((TextView) screen.findViewById(R.id.tv_date)).setText("2024年05月");
        tap(screen.findViewById(R.id.tv_search));
        final RecyclerView bags = screen.findViewById(R.id.rv_bag_record);
        await(() -> bags.getAdapter().getItemCount() == 2);
        // A row's name is hostName, then a space and the community name with host number in
        // parentheses.
        assertEquals(household.get("hostName").getAsString() + " (" + household.get("communityName").getAsString() + household.get("hostNo").getAsString() + ")", rowTexts(bags, R.id.tv_name).get(0));

        // another group: its own records
        tap(screen.findViewById(R.id.ll_group));
        // The popup's list sits in the window's private `mContentView` field and is reached
        // through reflection. Item 1 selects the second household, C10.
        java.lang.reflect.Field pop = GetBagRecordActivity.class.getDeclaredField("popWindow");
        pop.setAccessible(true);
        Object window = pop.get(screen);
        java.lang.reflect.Field inner = window.getClass().getDeclaredField("mContentView");
        inner.setAccessible(true);
        android.widget.ListView groups = ((View) inner.get(window)).findViewById(R.id.list_group);
        groups.performItemClick(null, 1, 1);
        assertEquals(other.get("BlockName").getAsString() + other.get("hostNo").getAsString(), text(screen, R.id.tv_group));
        tap(screen.findViewById(R.id.tv_search));
        // Searching again must ask for C10 and show its one bag record.
        await(() -> "C10".equals(backend.lastCall("/app/bagPullRecordGet").get("citizenId").getAsString()) && bags.getAdapter().getItemCount() == 1);

        // `tv_put` switches to the drop-off records. The single row's weight is shown as "2.0".
        tap(screen.findViewById(R.id.tv_put));
        final RecyclerView puts = screen.findViewById(R.id.rv_put_record);
        await(() -> puts.getAdapter().getItemCount() == 1);
        assertEquals("2.0", rowTexts(puts, R.id.tv_weight).get(0));
    }

    // ---- job 7: a bag from a dispenser, polled until out, failed or timed out

    /** The main screen of a new user who has joined the households: its scanner hands over a dispenser's code. */
    static lanranor.com.lyclassify.app.MainActivity scanning(String... citizenIds) throws Exception {
        String phone = loggedIn();
        for (String citizenId : citizenIds) joinHousehold(phone, citizenId);
        return Robolectric.buildActivity(lanranor.com.lyclassify.app.MainActivity.class).setup().get();
    }

    /** The bag screen the main screen opens for a scanned dispenser's code (the user has one household in its community). */
    static org.robolectric.android.controller.ActivityController<ScanGetBagActivity> bagScreen(lanranor.com.lyclassify.app.MainActivity main, String equipNo) throws Exception {
        // Calling `scan` starts the capture screen. Feeding its result back makes the main screen
        // start the bag screen, which is built from the intent it started.
        main.scan(main.findViewById(R.id.frame_main));
        shadowOf(main).receiveResult(started(main, com.lyzh.zxing_library.activity.CaptureActivity.class), Activity.RESULT_OK, scanned(equipNo));
        return Robolectric.buildActivity(ScanGetBagActivity.class, started(main, ScanGetBagActivity.class)).setup();
    }

    /** Polls the bag screen until the condition holds, then closes it and waits for its last calls' answers. */
    static void pollUntil(org.robolectric.android.controller.ActivityController<ScanGetBagActivity> screen, Callable<Boolean> condition) throws Exception {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return condition.call();
        });
        screen.pause().stop().destroy();
        await(ServicesTest::networkIdle);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bagFromDispenser_outFailedOrTimedOut() throws Exception {
        // Camera and storage are granted again here before scanning.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        lanranor.com.lyclassify.app.MainActivity main = scanning("C14", "C13");   // one household in FED001's community, one in FED002's and FED003's
        JsonObject dispenser = backend.core.data.getAsJsonArray("bagDispensers").get(0).getAsJsonObject();
        // The bag count before the drop. After the bag is out, the backend must hold one fewer.
        final int bags = dispenser.get("bags").getAsInt();
        final org.robolectric.android.controller.ActivityController<ScanGetBagActivity> out = bagScreen(main, "FED001");
        await(() -> text(out.get(), R.id.tv_rubbish_bag_num).equals("袋子余量：" + bags + "个"));
        assertEquals("设备号：FED001", text(out.get(), R.id.tv_device));
        // The request's `ownerId` is C14, the user's household in FED001's community.
        assertEquals("C14", backend.lastCall("/app/yiquBagDropGet").get("ownerId").getAsString());
        pollUntil(out, () -> text(out.get(), R.id.tv_rubbish_bag_state).equals("已掉袋，请及时领取！"));
        assertEquals(bags - 1, dispenser.get("bags").getAsInt());

        final org.robolectric.android.controller.ActivityController<ScanGetBagActivity> jammed = bagScreen(main, "FED002");
        // FED002 must end on the failed panel, and FED003 on the timeout panel, with C13 as the
        // owner of the last request.
        pollUntil(jammed, () -> jammed.get().findViewById(R.id.rl_failed).getVisibility() == View.VISIBLE);

        final org.robolectric.android.controller.ActivityController<ScanGetBagActivity> offline = bagScreen(main, "FED003");
        pollUntil(offline, () -> offline.get().findViewById(R.id.rl_timeout).getVisibility() == View.VISIBLE);
        assertEquals("C13", backend.lastCall("/app/yiquBagDropGet").get("ownerId").getAsString());
    }

    @Test
    public void bagRefusedWhenDispenserEmpty() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        lanranor.com.lyclassify.app.MainActivity main = scanning("C13");
        JsonObject dispenser = backend.core.data.getAsJsonArray("bagDispensers").get(2).getAsJsonObject();
        int bags = dispenser.get("bags").getAsInt();
        // The dispenser is set to 0 bags, and its count is put back in finally even if the test
        // fails, since later tests use the same data.
        dispenser.addProperty("bags", 0);   // the dispenser has run out
        try {
            // Only calls made after this point are checked. Once the refused drop request is
            // answered and three more seconds pass, no status poll may have been sent.
            int from = backend.calls.size();
            bagScreen(main, "FED003");
            await(() -> "dropBag".equals(backend.lastCall("/app/yiquBagDropGet").get("SystemType").getAsString()) && networkIdle());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            await(ServicesTest::networkIdle);
            synchronized (backend.calls) {
                assertTrue(backend.calls.subList(from, backend.calls.size()).stream().noneMatch(c -> c[1].contains("checkDropBagStatus")));
            }
        } finally {
            dispenser.addProperty("bags", bags);
        }
    }

    @Test
    public void bagFromDispenser_notAskedAgainWhenTheUserComesBack() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        lanranor.com.lyclassify.app.MainActivity main = scanning("C14");
        final org.robolectric.android.controller.ActivityController<ScanGetBagActivity> out = bagScreen(main, "FED001");
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return text(out.get(), R.id.tv_rubbish_bag_state).equals("已掉袋，请及时领取！");
        });
        // The call count before the screen leaves and returns. After it is back, no call whose
        // text contains the quoted "dropBag" may follow, so the bag is not asked for twice.
        final int from = backend.calls.size();
        out.pause().stop().restart().start().resume();   // a look at another app, then back
        pollUntil(out, ServicesTest::networkIdle);
        assertEquals("已掉袋，请及时领取！", text(out.get(), R.id.tv_rubbish_bag_state));
        // The bag panel stays visible. Showing the timeout panel instead would mean the screen had
        // gone back to polling for a bag already out.
        assertEquals(View.VISIBLE, out.get().findViewById(R.id.rl_show_bag).getVisibility());   // no timeout panel in its place
        synchronized (backend.calls) {
            assertTrue(backend.calls.subList(from, backend.calls.size()).stream().noneMatch(c -> c[1].contains("\"dropBag\"")));
        }
    }

    // ---- job 8: the cashier

    @Test
    public void cashierFindsByPhoneDeductsAndQueries() throws Exception {
        String phone = loggedIn();
        joinHousehold(phone, "C4");
        JsonObject household = backend.core.household("C4");
        // The household's points before, read live from the backend. Each deduction is checked
        // against this number.
        final int before = householdPoints("C4");
        final ExchangeActivity screen = Robolectric.buildActivity(ExchangeActivity.class, new Intent().putExtra("userid", "shop1")).setup().get();
        // a mistake the screen checks for: a short phone number
        ((TextView) screen.findViewById(R.id.exchange_phone)).setText("1390000");
        tap(screen.findViewById(R.id.tv_search));
        assertEquals("手机号无效", lastToast());

        ((TextView) screen.findViewById(R.id.exchange_phone)).setText(phone);   // the resident's phone
        tap(screen.findViewById(R.id.tv_search));
        await(() -> text(screen, R.id.exchange_hostName).equals(household.get("hostName").getAsString()));
        // Once found, the screen shows the household's current points. Deducting 20 then closes
        // the screen and lowers the backend's points by 20.
        assertEquals(String.valueOf(before), text(screen, R.id.tv_num));
        ((TextView) screen.findViewById(R.id.exchange_inputCur)).setText("20");
        tap(screen.findViewById(R.id.exchange_newExchange));
        await(screen::isFinishing);
        assertEquals(before - 20, householdPoints("C4"));

        // by the resident's QR code (the household's, which their pay screen shows)
        final ExchangeActivity byCode = Robolectric.buildActivity(ExchangeActivity.class,
                new Intent().putExtra("userid", "shop1").putExtra("qrCode", household.get("shopExchangeCode").getAsString())).setup().get();
        await(() -> text(byCode, R.id.exchange_hostName).equals(household.get("hostName").getAsString()));
        ((TextView) byCode.findViewById(R.id.exchange_inputCur)).setText("10");
        tap(byCode.findViewById(R.id.exchange_newExchange));
        await(byCode::isFinishing);
        assertEquals(before - 30, householdPoints("C4"));

        final ExchangeQueryActivity query = Robolectric.buildActivity(ExchangeQueryActivity.class, new Intent().putExtra("userid", "shop1")).setup().get();
        // The shop's query for the default range shows 30 in all, one member (both deductions came
        // from one household), 30 points and two rows.
        await(() -> text(query, R.id.exchange_query_allSum).equals("30"));
        await(() -> text(query, R.id.exchange_query_memberCnt).equals("兑换人数：1"));
        assertEquals("兑换积分：30", text(query, R.id.exchange_query_exchangeSum));
        assertEquals(2, ((RecyclerView) query.findViewById(R.id.exchange_qury_rcy)).getAdapter().getItemCount());

        // another date range
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tap(query.findViewById(R.id.exchange_query_date));
        // Result code 5, carrying a year-2000 start and end, is returned as the date picker's
        // answer. No exchanges fall in that range, so the member count drops to 0.
        shadowOf(query).receiveResult(shadowOf(query).getNextStartedActivityForResult().intent, 5, new Intent().putExtra("startTime", "2000-01-01").putExtra("endTime", "2000-01-31"));
        await(() -> text(query, R.id.exchange_query_memberCnt).equals("兑换人数：0"));
        // The screen's static date range is put back to today, so it does not carry the year-2000
        // range into later tests.
        ExchangeQueryActivity.startDate = today;
        ExchangeQueryActivity.endDate = today;
    }

    @Test
    public void cashierChangingThePhoneDropsTheResidentFoundBefore() throws Exception {
        String phone = loggedIn();
        joinHousehold(phone, "C1");
        JsonObject household = backend.core.household("C1");
        final int before = householdPoints("C1");
        final ExchangeActivity screen = Robolectric.buildActivity(ExchangeActivity.class, new Intent().putExtra("userid", "shop1")).setup().get();
        ((TextView) screen.findViewById(R.id.exchange_phone)).setText(phone);
        tap(screen.findViewById(R.id.tv_search));
        await(() -> text(screen, R.id.exchange_hostName).equals(household.get("hostName").getAsString()));
        // another resident's phone typed over it, not searched
        ((TextView) screen.findViewById(R.id.exchange_phone)).setText(backend.core.household("C2").get("ownerPhone").getAsString());
        ((TextView) screen.findViewById(R.id.exchange_inputCur)).setText("20");
        tap(screen.findViewById(R.id.exchange_newExchange));
        await(ServicesTest::networkIdle);
        assertEquals("没有用户信息", lastToast());
        assertEquals(before, householdPoints("C1"));
    }

    @Test
    public void deductionRefundedAfterTimeout() throws Exception {
        joinHousehold(loggedIn(), "C3");
        okhttp3.OkHttpClient usual = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient();
        // A 300 ms read timeout with a 1000 ms delay on the server makes the deduction request
        // time out on the client.
        com.zhy.http.okhttp.OkHttpUtils.initClient(usual.newBuilder().readTimeout(300, java.util.concurrent.TimeUnit.MILLISECONDS).build());
        backend.services.exchangeDelayMs = 1000;
        try {
            final ExchangeActivity screen = Robolectric.buildActivity(ExchangeActivity.class,
                    new Intent().putExtra("userid", "shop2").putExtra("qrCode", backend.core.household("C3").get("shopExchangeCode").getAsString())).setup().get();
            await(() -> text(screen, R.id.exchange_hostName).equals(backend.core.household("C3").get("hostName").getAsString()));
            final int before = householdPoints("C3");
            ((TextView) screen.findViewById(R.id.exchange_inputCur)).setText("10");
            tap(screen.findViewById(R.id.exchange_newExchange));
            // After the timeout toast, the screen must send a "refund" request to the same path.
            await(() -> "订单超时，请再次提交".equals(lastToast()));
            await(() -> backend.lastCall("/app/shopManagePost") != null && "refund".equals(backend.lastCall("/app/shopManagePost").get("SystemType").getAsString()));
            // 1200 ms outlasts the server's 1000 ms delay, so the delayed deduction has completed.
            // The points must match the starting value, the refund having cancelled it.
            Thread.sleep(1200);
            assertEquals(before, householdPoints("C3"));
        } finally {
            // The delay and the usual client are restored whatever the outcome, as both are shared
            // with the other tests.
            backend.services.exchangeDelayMs = 0;
            com.zhy.http.okhttp.OkHttpUtils.initClient(usual);
        }
    }

    /**
     * Reads `intCurrency` from the backend's current household record, not from anything the
     * screen shows.
     */
    private int householdPoints(String citizenId) {
        return backend.core.household(citizenId).get("intCurrency").getAsInt();
    }
}
