/*
 * Drives the classification screens end to end under Robolectric against BackendServer. It covers
 * the which-bin search from helper to search page to result page, with its history tags; the
 * knowledge grid and keyword dialog; the timed sorting game in both activity versions and the
 * points it credits; and the mini-game and in-progress lists. The static helpers open activities
 * with buildActivity().setup(), click views and then run the main looper, and poll with waitFor
 * until background backend answers reach the views. Every test shares BackendServer.get(), and
 * setUp clears the "history" SPUtils store so history tags from one test never leak into another.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.blankj.utilcode.util.SPUtils;

import backend.BackendServer;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.integral.SassClassifyGameRuleActivity;
import lanranor.com.lyclassify.home.adapter.SelectImageAdapter;

import static lanranor.com.lyclassify.app.CoreTest.joinHousehold;
import static lanranor.com.lyclassify.app.CoreTest.pageUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {
    /** The game's bin buttons by the category code in the item picture names (a01.. a08). */
    private static final int[] BINS = {0, R.id.iv_kitchen, R.id.iv_other, R.id.iv_paper, R.id.iv_metal,
            R.id.iv_fabric, R.id.iv_plastic, R.id.iv_glass, R.id.iv_poisonous};
    /**
     * Fetched again before every test; the game tests read household and account balances from its
     * core data and check the body of the last request sent to a path.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.get();
        // Without this, searches from an earlier test would show up as tags and break flow-layout
        // checks such as "[电视机, 剩饭]".
        SPUtils.getInstance("history").clear();
    }

    /**
     * Makes up to 250 rounds of about 20 ms each. Every round first runs the main-looper tasks
     * that are already due, so that callbacks posted by background backend calls get delivered,
     * and only then checks the condition. It throws an AssertionError after the last round, and
     * any exception from the condition propagates at once.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the last loading dialog is gone (the answer has been shown). */
    static void waitLoaded() throws Exception {
        // Passes both when no dialog was ever shown, because getLatestDialog is then null, and
        // when the latest dialog has been dismissed. It therefore does not wait for a dialog that
        // has yet to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks a view; ButterKnife's click listeners take the next click only after the main looper has run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * With id 0, each direct child must itself be the TextView, as in the history flow layout;
     * otherwise the TextView with that id is looked up inside each child row. Only laid-out
     * children are read, so for a RecyclerView the result is the rows on screen, not the whole
     * adapter.
     */
    static List<String> texts(ViewGroup group, int id) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = id == 0 ? group.getChildAt(i) : group.getChildAt(i).findViewById(id);
            list.add(((TextView) child).getText().toString());
        }
        return list;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // page already has its views and has sent its first requests.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types a word on a page and presses its query button. */
    static void query(Activity page, String word) {
        ((EditText) page.findViewById(R.id.et_input)).setText(word);
        click(page, R.id.btn_query);
    }

    /** The result page for a word typed on the search page, with its list answered. */
    static ClassifyResultActivity search(ClassifySearchActivity page, String word) throws Exception {
        // The search page must start the result page for a result with request code 48.
        // Robolectric does not launch that activity itself, so the result page is built here from
        // the captured intent.
        query(page, word);
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(48, next.requestCode);
        ClassifyResultActivity result = open(ClassifyResultActivity.class, next.intent);
        waitLoaded();
        return result;
    }

    @Test
    public void whichBin_searchListPanelHistoryCategoriesAndResultToCaller() throws Exception {
        // MyPlugin (not in the build yet) opens the helper with a plain intent, for result 48.
        ClassifyHelperActivity helper = open(ClassifyHelperActivity.class, new Intent());
        // The helper's search row starts the search page for a result. The captured toSearch
        // intent is reused below, both to reopen the search page and as the request when results
        // are handed back.
        click(helper, R.id.rl_search);
        ShadowActivity.IntentForResult toSearch = shadowOf(helper).getNextStartedActivityForResult();
        ClassifySearchActivity searchPage = open(ClassifySearchActivity.class, toSearch.intent);
        ClassifyResultActivity result = search(searchPage, "电池");
        RecyclerView list = result.findViewById(R.id.rv_classify);
        // The word matches two entries, and both belong to the same category.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("[有害垃圾, 有害垃圾]", texts(list, R.id.tv_type).toString());
        // Tapping the second row shows that entry's name and category in the header above the
        // list.
        list.getChildAt(1).performClick();
        assertEquals("纽扣电池", text(result, R.id.tv_classify));
        assertEquals("属于\n有害垃圾", text(result, R.id.tv_category));

        // A query typed on the result page itself reloads the same list in place, with no new
        // page.
        query(result, "塑料");
        waitLoaded();
        list.getChildAt(0).performClick();
        assertEquals("属于\n可回收物", text(result, R.id.tv_category));
        // The recyclable action must finish the result page with result code 48, which the search
        // page then passes up.
        click(result, R.id.tv_recyclable);
        assertEquals(48, shadowOf(result).getResultCode());

        // The answer goes up: search page, then helper, to the H5 page's plugin.
        shadowOf(searchPage).receiveResult(toSearch.intent, 48, shadowOf(result).getResultIntent());
        assertEquals(48, shadowOf(searchPage).getResultCode());
        // 0x30 is the same 48. The helper's result intent also names the method that the caller
        // should run.
        shadowOf(helper).receiveResult(toSearch.intent, 48, shadowOf(searchPage).getResultIntent());
        assertEquals(0x30, shadowOf(helper).getResultCode());
        assertEquals("recycle", shadowOf(helper).getResultIntent().getStringExtra("methodName"));

        // Earlier searches come back as tags, the newest first and in the box.
        ClassifySearchActivity again = open(ClassifySearchActivity.class, toSearch.intent);
        // Id 0 reads each tag directly, since the flow layout's children are the tag TextViews.
        assertEquals("[塑料, 电池]", texts(again.findViewById(R.id.flowlayout), 0).toString());
        assertEquals("塑料", text(again, R.id.et_input));

        // A category button explains the category.
        ClassifyHelperActivity helper2 = open(ClassifyHelperActivity.class, new Intent());
        click(helper2, R.id.iv_hazardous_waste);
        // getNextStartedActivity returns the intent that the category button started; building the
        // explanation page from it shows that category's title.
        QueryHandClassifyResultActivity explain = open(QueryHandClassifyResultActivity.class, shadowOf(helper2).getNextStartedActivity());
        assertEquals(helper2.getString(R.string.explain_hazardous_waste), text(explain, R.id.tv_explain_title));
        // The scan entry on the explanation page sets a result intent whose methodName is scan.
        click(explain, R.id.ll_scan);
        assertEquals("scan", shadowOf(explain).getResultIntent().getStringExtra("methodName"));
    }

    @Test
    public void whichBin_emptyWordNoMatchAndHistoryOnce() throws Exception {
        ClassifySearchActivity page = open(ClassifySearchActivity.class, new Intent());
        // An empty word shows a toast and starts nothing. It is also left out of the history, as
        // the two-tag check at the end shows.
        query(page, "");
        assertEquals("查询数据不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        ClassifyResultActivity result = search(page, "电视机");
        // A word with no match shows the empty-result container and hides the list.
        assertEquals(View.VISIBLE, result.findViewById(R.id.cl_no_result_container).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rv_classify).getVisibility());

        search(page, "剩饭");
        // Repeating 电视机 moves it to the front instead of adding a second tag, which leaves two
        // tags, newest first.
        search(page, "电视机");
        assertEquals("[电视机, 剩饭]", texts(page.findViewById(R.id.flowlayout), 0).toString());
    }

    @Test
    public void whichBin_wordWithASpaceListsTheFoundNamesWhole() throws Exception {
        ClassifySearchActivity page = open(ClassifySearchActivity.class, new Intent());
        // The trailing space is part of the typed word.
        RecyclerView list = search(page, "电池 ").findViewById(R.id.rv_classify);
        List<String> names = texts(list, R.id.tv_name), after = texts(list, R.id.tv_classify_content), last = texts(list, R.id.tv_classify_content2);
        List<String> rows = new ArrayList<>();
        // Each row splits its name over tv_name and two more TextViews. Joining the three per row
        // must give back the whole found name, for example 废电池.
        for (int i = 0; i < names.size(); i++) rows.add(names.get(i) + after.get(i) + last.get(i));
        assertEquals("[废电池, 纽扣电池]", rows.toString());
    }

    /** Types a keyword in the knowledge base and presses search. */
    static void lookUp(ClassifyKnowledgeActivity page, String keyword) throws Exception {
        // Resetting dialogs and toasts first lets the wait tell this search's outcome apart from
        // the previous one. It returns as soon as either a dialog or a toast has appeared.
        ShadowDialog.reset();
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.knowledge_search_et)).setText(keyword);
        click(page, R.id.knowledge_search_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null);
    }

    static String shownTitle() {
        // Reads the latest dialog, so it must follow a lookUp that opened one. After a lookUp that
        // only showed a toast, the latest dialog is null and this call would throw.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_classify_knowledge_title_tv)).getText().toString();
    }

    static ClassifyKnowledgeActivity knowledgePage() throws Exception {
        ClassifyKnowledgeActivity page = open(ClassifyKnowledgeActivity.class, new Intent());
        RecyclerView grid = page.findViewById(R.id.knowledge_rcy);
        // The grid's adapter is set only once the category list has arrived. The extra idle lets
        // the rows lay out before the tests read them.
        waitFor(() -> grid.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void knowledgeBase_listAndKeyword() throws Exception {
        ClassifyKnowledgeActivity page = knowledgePage();
        RecyclerView grid = page.findViewById(R.id.knowledge_rcy);
        // The grid lists the four categories in this fixed order, and the icon test relies on that
        // order.
        assertEquals("[可回收垃圾, 有害垃圾, 厨余垃圾, 其他垃圾]", texts(grid, R.id.knowledge_item_tv).toString());
        lookUp(page, "香蕉");
        assertEquals("厨余垃圾", shownTitle());
        lookUp(page, "有害");
        assertEquals("有害垃圾", shownTitle());
    }

    @Test
    public void knowledgeBase_emptyOrUnknownKeywordAndIconsByCategory() throws Exception {
        ClassifyKnowledgeActivity page = knowledgePage();
        // A keyword of a single space must get the same empty-keyword toast as an empty one.
        lookUp(page, " ");
        assertEquals("关键字不能为空！", ShadowToast.getTextOfLatestToast());
        lookUp(page, "电视机");
        assertEquals("没有查询到该垃圾所属分类", ShadowToast.getTextOfLatestToast());
        // lookUp reset the dialogs, so null here means the unknown keyword opened no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());

        RecyclerView grid = page.findViewById(R.id.knowledge_rcy);
        // Icons are in the same order as the names above. getCreatedFromResId tells which drawable
        // resource each ImageView was given.
        int[] icons = {R.drawable.trash_recycle, R.drawable.trash_harm, R.drawable.trash_meal, R.drawable.trash_other};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = grid.getChildAt(i).findViewById(R.id.knowledge_item_iv);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** Drags the items back to the start, then taps every item shown, each after choosing its bin (or a wrong bin); returns how many were tapped. */
    static int tapShown(Activity game, boolean rightBin) {
        RecyclerView list = game.findViewById(R.id.recyclerview);
        // Scrolling back to position 0 and idling lays out the first rows again, so that every
        // call taps the same visible items from the start of the list.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> images = ((SelectImageAdapter) list.getAdapter()).getImages();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // The two characters after the first one of the image name are the category code; for
            // example, a name starting a03 gives 3, and so BINS[3].
            int bin = Integer.parseInt(images.get(list.getChildAdapterPosition(item)).substring(1, 3));
            // For a wrong bin, bin % 8 + 1 moves to the next code and wraps 8 back to 1, so the
            // chosen button never matches. The bin is clicked before the item so that the item is
            // judged against it.
            click(game, BINS[rightBin ? bin : bin % 8 + 1]);
            item.performClick();
        }
        return list.getChildCount();
    }

    /** Lets the 60 seconds run out and waits for the backend's answer. */
    static void timeUp() throws Exception {
        // One second past the round's 60 so that the last timer tick has surely run. idleFor
        // advances the looper clock and runs every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitLoaded();
    }

    static <T extends Activity> T startGame(Class<T> screen) throws Exception {
        T game = open(screen, new Intent());
        // The page's opening request shows a loading dialog, and start is pressed only after it
        // closes.
        waitLoaded();
        click(game, R.id.iv_start);
        return game;
    }

    @Test
    public void sortingGame_pointsFromScore_repeatStartsCleanRound_bothVersions() throws Exception {
        joinHousehold(pageUser(), "C4");   // the games play for the household the user joined
        // C4's balance before play. Each finished round below must add its score / 10, using
        // integer division.
        int points = points(backend.core.household("C4"));
        ClassifyGameRuleActivity game = startGame(ClassifyGameRuleActivity.class);
        // Every correctly sorted item scores 4. For example, 6 tapped items give 24 on screen and
        // 24 / 10 = 2 points.
        int first = 4 * tapShown(game, true);
        assertEquals(String.valueOf(first), text(game, R.id.tv_score));
        timeUp();
        assertEquals("得分：" + first, text(game, R.id.tv_total));
        assertEquals("获得 " + first / 10 + " 积分", text(game, R.id.tv_get));

        click(game, R.id.iv_repeat);
        // Repeat must bring the score back to 0; the points from both rounds are then checked
        // together.
        assertEquals("0", text(game, R.id.tv_score));
        int second = 4 * tapShown(game, true);
        assertEquals(String.valueOf(second), text(game, R.id.tv_score));
        timeUp();
        // The round results add up; for example, scores of 24 and 16 add 2 + 1 points.
        assertEquals(points + first / 10 + second / 10, points(backend.core.household("C4")));

        SassClassifyGameRuleActivity sass = startGame(SassClassifyGameRuleActivity.class);
        // The second game version also credits the joined household, and it sends that household's
        // id as tenantgroupid with its after-game request.
        int score = 4 * tapShown(sass, true);
        timeUp();
        assertEquals("得分：" + score, text(sass, R.id.tv_total));
        assertEquals("C4", backend.lastCall("/api-portal/appgame/aftergame").get("tenantgroupid").getAsString());
        assertEquals(points + first / 10 + second / 10 + score / 10, points(backend.core.household("C4")));
    }

    /**
     * Reads the intCurrency balance of a household or account object held in the backend's data.
     */
    static int points(com.google.gson.JsonObject holder) {
        return holder.get("intCurrency").getAsInt();
    }

    @Test
    public void sortingGame_wrongBinAndSecondTapScoreNothing_withoutAccountPlaysAsGreenUser() throws Exception {
        String phone = pageUser();   // no household
        ClassifyGameRuleActivity game = startGame(ClassifyGameRuleActivity.class);
        // Wrong-bin taps must score nothing. A second pass of right-bin taps over the shown items
        // then adds nothing either, so the shown score stays at the one round that counted.
        tapShown(game, false);
        int score = 4 * tapShown(game, true);
        tapShown(game, true);
        assertEquals(String.valueOf(score), text(game, R.id.tv_score));
        timeUp();
        // With no household, the score is sent with userType 2 and credited as score / 10 to the
        // user's own account.
        assertEquals("2", backend.lastCall("/app/appGame/").get("userType").getAsString());
        assertEquals(score / 10, points(backend.core.account(phone)));

        SassClassifyGameRuleActivity sass = startGame(SassClassifyGameRuleActivity.class);
        // The second version refuses up front when the user is bound to no household.
        assertEquals("未查询到绑定的住户", ShadowToast.getTextOfLatestToast());
        tapShown(sass, true);
        timeUp();
        // That version then records nothing: the total reads 0 although right-bin taps were made.
        assertEquals("得分：0", text(sass, R.id.tv_total));
    }

    @Test
    public void miniGamesOpenAGamePage_andSortingInProgressList() {
        ClassifySmallGameActivity list = open(ClassifySmallGameActivity.class, new Intent());
        RecyclerView games = list.findViewById(R.id.rv_game);
        assertEquals("[奇葩版Flappy Bird, 绿洲答题大转盘]", texts(games, R.id.tv_name).toString());
        // Each game name must load its own page in the WebView. The first game loads a bundled
        // asset page and the second loads a web address.
        String[] urls = {"file:///android_asset/html5_flappy_text/index.html", "http://quiz.example/wechat/activity/1/openid/OPENID_PLACEHOLDER"};
        for (int i = 0; i < urls.length; i++) {
            // The click goes to the name TextView inside the row, which is where this list takes
            // its taps.
            games.getChildAt(i).findViewById(R.id.tv_name).performClick();
            ClassifyGameActivity page = open(ClassifyGameActivity.class, shadowOf(list).getNextStartedActivity());
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.game_one_webView)).getLastLoadedUrl());
        }

        ClassifyConductActivity conduct = open(ClassifyConductActivity.class, new Intent());
        // The in-progress list shows its two entries in this order.
        assertEquals("[打地鼠赢积分, 积分礼遇]", texts(conduct.findViewById(R.id.conduct_rcy), R.id.conduct_item_name).toString());
    }
}
