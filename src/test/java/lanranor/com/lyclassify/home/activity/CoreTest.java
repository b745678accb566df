/*
 * Walks the account-side screens under Robolectric against BackendServer. It covers the paged
 * message centre, household groups joined by scanning, the daily quiz, points tasks and the
 * services login gate, owner and cashier binding by SMS code, the points ranking, owner-info
 * change requests, and the points and shop-code pages. Most helpers come from the static import of
 * the app package's CoreTest; this class adds clicking a row after a forced layout, recursive view
 * lookup, fragment lookup and waiting for a dialog. Tests write their data into
 * backend().core.data before opening a screen, then check both the views and the backend's
 * records.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.BackendServer;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MyApplication;

import static lanranor.com.lyclassify.app.CoreTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, groups, ranking, binding, the shop, tasks and the quiz, through the screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @org.junit.Before
    public void setUp() throws Exception {
        // clicksOn is one of the statically imported helpers, and it runs before every test in
        // this class.
        clicksOn();
    }

    static BackendServer backend() {
        // Returns the same BackendServer each time. Tests reach its core data, request log,
        // smsCodes and points records through it.
        return BackendServer.get();
    }

    /** Lays the list out and clicks the row that shows the given item of its adapter. */
    static void clickRow(RecyclerView list, int item) {
        // The list is measured and laid out by hand at 480 by 4000 pixels so that rows get view
        // holders. Without this, findViewHolderForAdapterPosition can find nothing for a list that
        // has not yet been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // An LRecyclerView has one extra row ahead of the items, so item 0 sits at adapter
        // position 1. A plain RecyclerView uses the item index as it is.
        int position = list instanceof LRecyclerView ? item + 1 : item;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static Dialog dialogShowing(String text) throws InterruptedException {
        // Waits until the latest dialog is showing and some text in its window equals the given
        // text. It then returns the dialog so the caller can press its buttons.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text)));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void messageCentre_systemNoticesPaged() throws Exception {
        // registered at the start of a second, the messages opened at once: the welcome notice is of the cursor's second
        while (System.currentTimeMillis() % 1000 > 100) Thread.sleep(5);
        // Registered just after the clock turned a second, the user opens the messages within the
        // same second.
        String phone = loggedIn();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        LRecyclerView list = messages.findViewById(R.id.system_notify_rcy);
        // At first the welcome notice is the only message. Text 1 of a row is the message and text
        // 0 its time, as the row-9 check below shows.
        assertTrue(waitFor(() -> rows(list) == 1));
        assertEquals("欢迎注册分好啦", texts(row(list, 0)).get(1));
        // Eleven notices dated days 01 to 11 of year 0001, all older than the welcome notice; with
        // it there are 12 messages.
        for (int i = 1; i <= 11; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("telNo", phone);
            notice.addProperty("changeTime", String.format("0001-01-%02d 08:00:00", i));
            notice.addProperty("messageInfo", "通知" + i);
            backend().core.data.getAsJsonArray("messages").add(notice);
        }
        messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        LRecyclerView all = messages.findViewById(R.id.system_notify_rcy);
        // A page holds 10 rows, newest first: the welcome notice, then 通知11 down to 通知3 in row 9
        // (12 − 9 = 3).
        assertTrue(waitFor(() -> rows(all) == 10));
        assertEquals(Arrays.asList("欢迎注册分好啦", "通知11"), Arrays.asList(texts(row(all, 0)).get(1), texts(row(all, 1)).get(1)));
        assertEquals(Arrays.asList("0001-01-03 08:00:00", "通知3"), texts(row(all, 9)).subList(0, 2));
        // The second page adds the last two, 通知2 and 通知1, which makes 12 rows.
        loadMore(all);
        assertTrue(waitFor(() -> rows(all) == 12));
        assertEquals("通知1", texts(row(all, 11)).get(1));
        // After the short last page, another load-more must send no request; this is checked by
        // the size of the backend's request log.
        int calls = backend().calls.size();
        loadMore(all);
        idle();
        assertEquals(calls, backend().calls.size());
    }

    @Test
    public void messageCentre_exactlyOnePageStaysShownAtItsEnd() throws Exception {
        String phone = loggedIn();
        for (int i = 1; i <= 9; i++) {   // with the welcome notice, ten: one full page
            JsonObject notice = new JsonObject();
            notice.addProperty("telNo", phone);
            notice.addProperty("changeTime", String.format("0001-01-%02d 08:00:00", i));
            notice.addProperty("messageInfo", "通知" + i);
            backend().core.data.getAsJsonArray("messages").add(notice);
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        LRecyclerView list = messages.findViewById(R.id.system_notify_rcy);
        assertTrue(waitFor(() -> rows(list) == 10));
        // The footer TextView is read from LRecyclerView's private loadMoreFooter field so that
        // its end text can be checked.
        java.lang.reflect.Field footer = LRecyclerView.class.getDeclaredField("loadMoreFooter");
        footer.setAccessible(true);
        android.widget.TextView end = (android.widget.TextView) footer.get(list);
        // Exactly ten messages fill one page, so the page asked for here has nothing in it.
        loadMore(list);   // the next page is empty
        // Waits for either the list hiding or the footer showing its end text. The next two checks
        // then require the list to stay visible with its ten rows.
        assertTrue(waitFor(() -> list.getVisibility() != View.VISIBLE || "已经全部为你呈现了".equals(end.getText().toString())));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, rows(list));
    }

    @Test
    public void groups_joinByScanInfoPointsMembersAddAndSearch() throws Exception {
        // friend is used only later, as the code scanned to add a member; the screens act for
        // phone.
        String friend = loggedIn();
        String phone = loggedIn();
        // the user hosts household C11: bound as its owner through the app
        ownHousehold(phone, "C11");
        // Camera and storage are granted so that the scan entries go straight to the capture
        // screen.
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ClassifyGroupActivity groups = Robolectric.buildActivity(ClassifyGroupActivity.class).setup().get();
        LRecyclerView list = groups.findViewById(R.id.classify_group_rv);
        // Before any scan the list has one row, the hosted household C11.
        assertTrue(waitFor(() -> rows(list) == 1));
        click(groups, R.id.classify_group_addGroup);
        Intent scan = started(groups, CaptureGroupActivity.class);
        // The capture screen never runs; its result, a household code for C2, is handed to the
        // groups page directly.
        shadowOf(groups).receiveResult(scan, Activity.RESULT_OK, scanned("FAMILY-C2"));
        dialogShowing("加入成功").findViewById(R.id.dialog_ok_btn).performClick();
        assertTrue(waitFor(() -> rows(list) == 2));
        // Scanning the same code again is refused as already a member, which leaves two rows.
        shadowOf(groups).receiveResult(scan, Activity.RESULT_OK, scanned("FAMILY-C2"));
        dialogShowing("已是该群组成员");
        // The newly joined C2 is listed first, ahead of C11.
        assertEquals(Arrays.asList("2幢202", "翠苑小区"), texts(row(list, 0)).subList(0, 2));

        // the household I host: its info, points, members; add my friend by scanning their code
        clickRow(list, 1);
        // Row 1 is C11 because the joined household went first.
        Intent info = started(groups, GroupInfoActivity.class);
        GroupInfoActivity group = Robolectric.buildActivity(GroupInfoActivity.class, info).setup().get();
        // The member count is read from the backend before any member is added, and the page is
        // awaited until it shows that number.
        int count = backend().core.household("C11").getAsJsonArray("members").size();
        assertTrue(waitFor(() -> String.valueOf(count).equals(text(group, R.id.group_info_memberCount))));
        assertEquals("文苑小区", text(group, R.id.group_info_BlockName));
        int points = backend().core.household("C11").get("intCurrency").getAsInt();
        assertEquals(String.valueOf(points), text(group, R.id.group_info_intCurrency));
        click(group, R.id.intCurrency_layout);
        // The points page receives the same balance as the intCurrency extra.
        assertEquals(points, started(group, IntegralAetailActivity.class).getIntExtra("intCurrency", 0));
        click(group, R.id.group_info_addMember);
        // Scanning the friend's phone adds them, so the shown count must rise by one.
        shadowOf(group).receiveResult(started(group, CaptureGroupActivity.class), Activity.RESULT_OK, scanned(friend));
        assertTrue(waitFor(() -> String.valueOf(count + 1).equals(text(group, R.id.group_info_memberCount))));

        click(group, R.id.memberCount_layout);
        GroupMembersActivity members = Robolectric.buildActivity(GroupMembersActivity.class, started(group, GroupMembersActivity.class)).setup().get();
        LRecyclerView memberList = members.findViewById(R.id.grou_members_rcy);
        // The members list shows every member, including the one just added.
        assertTrue(waitFor(() -> rows(memberList) == count + 1));
        click(members, R.id.iv_right);
        // A scanned number that has no account is refused with a toast.
        shadowOf(members).receiveResult(started(members, CaptureGroupActivity.class), Activity.RESULT_OK, scanned("13999999999"));
        assertTrue(toastIs("该用户不存在"));
        click(members, R.id.search_ll);
        // The search view's input field is found by walking its children. The search key action
        // must filter the members down to the one with the friend's phone.
        EditText query = findEditText(members.findViewById(R.id.search_view));
        query.setText(friend);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, rows(memberList));
        assertTrue(texts(row(memberList, 0)).contains(friend));
    }

    /**
     * Depth first, in child order: it returns the first EditText found, or null when the tree has
     * none.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Goes through every fragment of the support manager and keeps the last one that is of the
     * type, has a view and, when showing is given, shows exactly that text. The loop does not stop
     * early, so the last match wins. It returns null when nothing matches, for example before a
     * dialog fragment has been added.
     */
    static <T extends android.support.v4.app.Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type, String showing) {
        T found = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && (showing == null || texts(f.getView()).contains(showing))) found = type.cast(f);
        }
        return found;
    }

    /** Waits for the page to show and answers its question with yes (btn_yes) or no (btn_no). */
    static void answer(ClassifyAnswerActivity quiz, int page, String question, int button) throws InterruptedException {
        // Both conditions are needed, because a ViewPager also holds fragments for neighbouring
        // pages. The question must be in a fragment and the pager must be on that page before its
        // button is pressed.
        assertTrue(waitFor(() -> fragment(quiz, lanranor.com.lyclassify.home.fragment.AnswerFragment.class, question) != null
                && ((android.support.v4.view.ViewPager) quiz.findViewById(R.id.viewpager)).getCurrentItem() == page));
        fragment(quiz, lanranor.com.lyclassify.home.fragment.AnswerFragment.class, question).getView().findViewById(button).performClick();
    }

    @Test
    public void dailyQuiz_startAnswerScoreToChosenAccount() throws Exception {
        String phone = loggedIn();
        lanranor.com.lyclassify.app.CoreTest.joinHousehold(phone, "C1");
        int before = backend().core.household("C1").get("intCurrency").getAsInt();
        // The owner list passed in holds only C1, so the picker dialog has a single row.
        lanranor.com.lyclassify.home.bean.MyGroupListBean.DataBean.GroupListBean c1 = new lanranor.com.lyclassify.home.bean.MyGroupListBean.DataBean.GroupListBean();
        c1.setCitizenId("C1");
        c1.setHostName("王芳");
        Intent intent = new Intent().putExtra("key_share_select_owner", new java.util.ArrayList<>(Arrays.asList(c1)));
        ClassifyAnswerActivity quiz = Robolectric.buildActivity(ClassifyAnswerActivity.class, intent).setup().get();
        lanranor.com.lyclassify.home.dialog.SelectOwnerDialog owner = fragment(quiz, lanranor.com.lyclassify.home.dialog.SelectOwnerDialog.class, null);
        // Confirming before a row is chosen is refused with a toast.
        owner.getView().findViewById(R.id.tv_sure).performClick();
        assertTrue(toastIs("请选择答题奖励账户！"));
        // After row 0 is chosen, confirming sends today's quiz request for that owner.
        clickRow(owner.getView().findViewById(R.id.rv_select_group), 0);
        owner.getView().findViewById(R.id.tv_sure).performClick();
        // The exact JSON body of today's request, with the account's id and C1 as owner, proves
        // which account was chosen.
        String today = "{\"SystemType\":\"getTodayAnswer\",\"greenUserId\":\"" + backend().core.account(phone).get("accountId").getAsString() + "\",\"ownerId\":\"C1\"}";
        assertTrue(waitFor(() -> {
            // Each call's second element is its body. The log is read under its own lock, since
            // the backend appends to it as requests arrive.
            synchronized (backend().calls) {
                return backend().calls.stream().anyMatch(call -> call[1].equals(today));
            }
        }));

        assertTrue(waitFor(() -> fragment(quiz, lanranor.com.lyclassify.home.fragment.StartAnswerFragment.class, null) != null));
        // button1 of the start page begins the questions.
        fragment(quiz, lanranor.com.lyclassify.home.fragment.StartAnswerFragment.class, null).getView().findViewById(android.R.id.button1).performClick();
        // an answer the server refuses (it no longer knows the account): the question can be answered again
        com.google.gson.JsonArray accounts = backend().core.data.getAsJsonArray("accounts");
        // Removing the account makes the backend answer the first attempt with a login toast. The
        // yes button must stay enabled so the same question can be answered once the account is
        // back.
        JsonObject account = backend().core.account(phone);
        accounts.remove(account);
        answer(quiz, 1, "废电池属于有害垃圾吗？", R.id.btn_yes);
        assertTrue(toastIs("请先登录"));
        assertTrue(fragment(quiz, lanranor.com.lyclassify.home.fragment.AnswerFragment.class, "废电池属于有害垃圾吗？").getView().findViewById(R.id.btn_yes).isEnabled());
        accounts.add(account);
        answer(quiz, 1, "废电池属于有害垃圾吗？", R.id.btn_yes);          // right: +2
        answer(quiz, 2, "用过的餐巾纸属于可回收物吗？", R.id.btn_yes);    // wrong
        answer(quiz, 3, "过期药品属于有害垃圾吗？", R.id.btn_yes);        // right: +2, the last
        // the score notes close (here by their button); after the last one the result shows
        assertTrue(waitFor(() -> {
            // Each round presses the sure button of any open score note, then checks whether the
            // result dialog has appeared.
            lanranor.com.lyclassify.home.dialog.SignScoreDialog note = fragment(quiz, lanranor.com.lyclassify.home.dialog.SignScoreDialog.class, null);
            if (note != null) note.getView().findViewById(R.id.tv_sure).performClick();
            return fragment(quiz, lanranor.com.lyclassify.home.dialog.CheckAnswerDialog.class, null) != null;
        }));
        lanranor.com.lyclassify.home.dialog.CheckAnswerDialog result = fragment(quiz, lanranor.com.lyclassify.home.dialog.CheckAnswerDialog.class, null);
        // Two right answers at 2 each give 4.
        assertEquals("4", ((android.widget.TextView) result.getView().findViewById(R.id.tv_score_num)).getText().toString());
        result.getView().findViewById(R.id.btn_sure).performClick();
        assertTrue(quiz.isFinishing());
        // The points go to the chosen household C1; the user's own account stays at 0.
        assertEquals(before + 4, backend().core.household("C1").get("intCurrency").getAsInt());
        assertEquals(0, backend().core.account(phone).get("intCurrency").getAsInt());
    }

    @Test
    public void pointsTasks_signInOnceShareEntries_andServicesMenuGate() throws Exception {
        String phone = loggedIn();
        JsonObject account = backend().core.account(phone);
        ScoreTaskActivity tasks = Robolectric.buildActivity(ScoreTaskActivity.class).setup().get();
        // The sign-in request of the opening screen is awaited so that the sign button acts on
        // loaded data.
        assertTrue(waitFor(() -> backend().lastCall("/app/signIn") != null));
        // Signing in gives 2 points and counts one day, both in a row and in total.
        click(tasks, R.id.tv_sign);
        assertTrue(toastIs("签到成功，获得2积分"));
        assertEquals("1", text(tasks, R.id.tv_continueDays));
        assertEquals("累计签到 1", text(tasks, R.id.tv_totalDays));
        RecyclerView daily = tasks.findViewById(R.id.rv_score_task);
        // Task row 0 is the same sign-in and is now refused, which leaves the balance at 2.
        clickRow(daily, 0);
        assertTrue(toastIs("已经签过到了"));
        assertEquals(2, account.get("intCurrency").getAsInt());

        // Row 1 opens the share dialog; the WeChat share adds 2 more points, bringing the balance
        // to 4.
        clickRow(daily, 1);
        lanranor.com.lyclassify.home.dialog.ShareDialog share = fragment(tasks, lanranor.com.lyclassify.home.dialog.ShareDialog.class, null);
        share.getView().findViewById(R.id.ll_wechat).performClick();
        assertTrue(waitFor(() -> account.get("intCurrency").getAsInt() == 4));

        // Rows 3 and 4 start the quiz and the sorting game.
        clickRow(daily, 3);
        assertNotNull(started(tasks, ClassifyAnswerActivity.class));
        clickRow(daily, 4);
        assertNotNull(started(tasks, ClassifyGameRuleActivity.class));

        // the all-services menu: gated entries ask to log in until the user has
        lanranor.com.lyclassify.utlis.CacheUtils.clearData(MyApplication.getContext());
        // After the cache is cleared, the gated points entry starts LoginActivity with flag total
        // instead of the page.
        TotalServiceActivity menu = Robolectric.buildActivity(TotalServiceActivity.class).setup().get();
        click(menu, R.id.eco_point_tol);
        Intent asked = started(menu, lanranor.com.lyclassify.app.LoginActivity.class);
        assertEquals("total", asked.getStringExtra("flag"));
        // Logging in on that screen finishes it; the same entry then opens the points page, and
        // the idle-goods entry opens as well.
        Activity login = Robolectric.buildActivity(lanranor.com.lyclassify.app.LoginActivity.class, asked).setup().get();
        type(login, R.id.login_phoneEt, phone);
        type(login, R.id.login_passwordEt, "secret1");
        click(login, R.id.login);
        assertTrue(waitFor(login::isFinishing));
        click(menu, R.id.eco_point_tol);
        assertNotNull(started(menu, EcoPointActivity.class));
        click(menu, R.id.total_idleGoods);
        assertNotNull(started(menu, IdleGoodActivity.class));
    }

    /** Binds the logged-in user to a household as its owner's account through the app: the owner phone on record is the user's, BindActivity sends the code to it. */
    static BindActivity ownHousehold(String phone, String citizenId) throws Exception {
        // With the owner phone set to the user's, the SMS code goes to a phone whose code the test
        // can read from smsCodes.
        backend().core.household(citizenId).addProperty("ownerPhone", phone);
        // as SearchBindAdapter starts it: the household and its owner's phone
        Intent intent = new Intent().putExtra("flag", "homeConnBind").putExtra("citizenId", citizenId).putExtra("mobilephone", phone);
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, intent).setup().get();
        // The page shows the phone that was passed in as mobilephone.
        assertEquals(phone, text(bind, R.id.bind_phone));
        // Confirming before any code was sent is refused as a wrong code.
        click(bind, R.id.bind_ensure);
        assertTrue(toastIs("验证码错误"));
        click(bind, R.id.bind_check);
        // The code appears in smsCodes under the phone once the send request has reached the
        // backend.
        assertTrue(waitFor(() -> backend().smsCodes.containsKey(phone)));
        ((EditText) bind.findViewById(R.id.bind_checkCode)).setText(backend().smsCodes.get(phone));
        // With the right code the bind goes through and the success page starts.
        click(bind, R.id.bind_ensure);
        assertNotNull(started(bind, BindSucceedActivity.class));
        return bind;
    }

    @Test
    public void bindOwnerAndCashierWithSmsCode_thenCashierHome() throws Exception {
        String phone = loggedIn();
        // Binding records C10 as the account's ownerId and caches the household's room text under
        // key_host_id.
        BindActivity bind = ownHousehold(phone, "C10");
        assertEquals("C10", backend().core.account(phone).get("ownerId").getAsString());
        assertEquals("2幢104室", lanranor.com.lyclassify.utlis.CacheUtils.getString(bind, "key_host_id"));

        // a shop has named this phone as its cashier
        JsonObject place = new JsonObject();
        // Added to the first shop's cashier list as not yet bound.
        place.addProperty("phone", phone);
        place.addProperty("name", "小林");
        place.addProperty("bound", false);
        backend().core.data.getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("cashiers").add(place);
        // Before binding, the shop management page refuses the user as not a cashier.
        MerchantManageActivity shop = Robolectric.buildActivity(MerchantManageActivity.class).setup().get();
        assertTrue(toastIs("您还不是收银员"));
        lanranor.com.lyclassify.mine.activity.MineMerchantBindActivity shops = Robolectric.buildActivity(lanranor.com.lyclassify.mine.activity.MineMerchantBindActivity.class,
                new Intent().putExtra("flag", "mineMerChantBind")).setup().get();
        LRecyclerView list = shops.findViewById(R.id.searh_bind_rcy);
        assertTrue(waitFor(() -> rows(list) == 1));
        // Adapter position 1 is the first shop, because of LRecyclerView's extra leading row, as
        // in clickRow. The bind text inside the row is clicked rather than the row itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.search_bind_tv).performClick();
        BindActivity cashier = Robolectric.buildActivity(BindActivity.class, started(shops, BindActivity.class)).setup().get();
        // The cashier bind takes the same SMS code steps as the owner bind.
        click(cashier, R.id.bind_check);
        assertTrue(waitFor(() -> backend().smsCodes.containsKey(phone)));
        ((EditText) cashier.findViewById(R.id.bind_checkCode)).setText(backend().smsCodes.get(phone));
        click(cashier, R.id.bind_ensure);
        assertNotNull(started(cashier, BindSucceedActivity.class));
        // A fresh copy of the list shows the shop as bound and hides its bind button.
        LRecyclerView bound = Robolectric.buildActivity(lanranor.com.lyclassify.mine.activity.MineMerchantBindActivity.class,
                new Intent().putExtra("flag", "mineMerChantBind")).setup().get().findViewById(R.id.searh_bind_rcy);
        assertTrue(waitFor(() -> rows(bound) == 1));
        assertTrue(texts(row(bound, 0)).contains("已绑定"));
        assertEquals(View.GONE, row(bound, 0).findViewById(R.id.search_bind_tv).getVisibility());

        // Now that the user is a cashier, the shop page loads the shop's name and branch.
        shop = Robolectric.buildActivity(MerchantManageActivity.class).setup().get();
        MerchantManageActivity home = shop;
        assertTrue(waitFor(() -> "绿色便利店".equals(text(home, R.id.merchant_bshopName))));
        assertEquals("翠苑店", text(home, R.id.merchant_branchName));
    }

    @Test
    public void pointsRanking_inStreetThenSwitchGroup() throws Exception {
        String phone = loggedIn();
        lanranor.com.lyclassify.app.CoreTest.joinHousehold(phone, "C1");
        lanranor.com.lyclassify.app.CoreTest.joinHousehold(phone, "C3");
        int c1 = backend().core.household("C1").get("intCurrency").getAsInt();
        PointsRankingActivity ranking = Robolectric.buildActivity(PointsRankingActivity.class).setup().get();
        RecyclerView list = ranking.findViewById(R.id.recyclerview);
        // Waits for the user's points line, which is the last thing the page fills in.
        assertTrue(waitFor(() -> text(ranking, R.id.tv_integral_select).startsWith("您的积分")));
        // The title is the first household joined, C1.
        assertEquals("翠苑小区1幢101", text(ranking, R.id.tv_title));
        // The expected place is 1 plus the households with munitId 330106003 that have more points
        // than C1, so ties do not push C1 down. For example, two households above C1 give place 3.
        // The list holds every household with that munitId.
        int place = 1, street = 0;
        for (com.google.gson.JsonElement h : backend().core.data.getAsJsonArray("households")) {
            if (!"330106003".equals(h.getAsJsonObject().get("munitId").getAsString())) continue;
            street++;
            if (h.getAsJsonObject().get("intCurrency").getAsInt() > c1) place++;
        }
        assertEquals(street, rows(list));
        assertEquals(String.format("您的积分 %d分 排名 %d位", c1, place), text(ranking, R.id.tv_integral_select));

        // The top bar opens a popup of the user's households; row 1 switches the page to C3.
        click(ranking, R.id.ll_top);
        android.widget.PopupWindow popup = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        clickRow(popup.getContentView().findViewById(R.id.eco_rcy), 1);
        assertTrue(waitFor(() -> text(ranking, R.id.tv_title).equals("文苑小区1幢101室")));
        // The switch must send a service request for C3, and the points line must then show C3's
        // balance.
        assertTrue(waitFor(() -> "C3".equals(backend().lastCall("/app/citizen/service").get("citizenId").getAsString())
                && text(ranking, R.id.tv_integral_select).startsWith("您的积分 " + backend().core.household("C3").get("intCurrency").getAsInt() + "分")));
    }

    @Test
    public void bindOwnerBySearchOrScan_thenAskToChangeOwnerInfo() throws Exception {
        String phone = loggedIn();
        // C14's owner phone is set to the user's, so only that owner row can be bound.
        backend().core.household("C14").addProperty("ownerPhone", phone);
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // search: the area (province to street), then the community, picked in their popups
        RelationBindActivity relation = Robolectric.buildActivity(RelationBindActivity.class, new Intent().putExtra("flag", "homeConnBind")).setup().get();
        // Search starts OwnerBindActivity, which picks the area and then the community before it
        // searches.
        click(relation, R.id.relation_search);
        OwnerBindActivity owners = Robolectric.buildActivity(OwnerBindActivity.class, started(relation, OwnerBindActivity.class)).setup().get();
        RecyclerView list = owners.findViewById(R.id.recyclerview);
        // The area button is clicked again on every poll round until a popup exists.
        assertTrue(waitFor(() -> { click(owners, R.id.ll_area); return shadowOf(MyApplication.getInstance()).getLatestPopupWindow() != null; }));
        android.widget.PopupWindow area = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        // The four levels are tapped one after another in the same popup list, then committed.
        tapRows(area, "浙江省", "杭州市", "西湖区", "文新街道");
        area.getContentView().findViewById(R.id.tv_commit).performClick();
        click(owners, R.id.ll_housing_estate);
        // A new popup, distinct from the area one, holds the communities.
        assertTrue(waitFor(() -> shadowOf(MyApplication.getInstance()).getLatestPopupWindow() != area));
        tapRows(shadowOf(MyApplication.getInstance()).getLatestPopupWindow(), "翠苑小区");
        click(owners, R.id.tv_search);
        // The community search lists three households; the name filter 李 must then leave just the
        // one at 2幢202.
        assertTrue(waitFor(() -> rows(list) == 3));
        ((EditText) owners.findViewById(R.id.et_search)).setText("李");
        click(owners, R.id.tv_search);
        assertTrue(waitFor(() -> rows(list) == 1 && texts(row(list, 0)).contains("2幢202")));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_bind).getVisibility());   // not my phone
        // scan a household code: its owner row, whose phone is mine, can be bound
        click(relation, R.id.relation_scan);
        // Scanning a household code opens OwnerBindActivity with just that household's owner row.
        shadowOf(relation).receiveResult(started(relation, com.lyzh.zxing_library.activity.CaptureActivity.class), Activity.RESULT_OK, scanned("FAMILY-C14"));
        OwnerBindActivity scannedOwner = Robolectric.buildActivity(OwnerBindActivity.class, started(relation, OwnerBindActivity.class)).setup().get();
        RecyclerView one = scannedOwner.findViewById(R.id.recyclerview);
        assertEquals(1, rows(one));
        row(one, 0).findViewById(R.id.tv_bind).performClick();
        // The bind button passes the household id and the owner phone, which is the user's.
        Intent bind = started(scannedOwner, BindActivity.class);
        assertEquals(Arrays.asList("C14", phone), Arrays.asList(bind.getStringExtra("citizenId"), bind.getStringExtra("mobilephone")));

        // the accounts my phone owns, and scanning from there (getCitizenIdByQrCode)
        SearchBindActivity mine = Robolectric.buildActivity(SearchBindActivity.class, new Intent().putExtra("flag", "homeConnBind")).setup().get();
        // The accounts list for the user's phone shows one bindable row.
        LRecyclerView accounts = mine.findViewById(R.id.searh_bind_rcy);
        assertTrue(waitFor(() -> rows(accounts) == 1 && texts(row(accounts, 0)).contains("绑定")));
        click(mine, R.id.rl_scan);
        Intent capture = started(mine, com.lyzh.zxing_library.activity.CaptureActivity.class);
        // A code that is not a household code gives an error dialog. A household code then starts
        // BindActivity with flag scan_bind.
        shadowOf(mine).receiveResult(capture, Activity.RESULT_OK, scanned("NOT-A-HOME"));
        dialogShowing("无效的二维码");
        shadowOf(mine).receiveResult(capture, Activity.RESULT_OK, scanned("FAMILY-C14"));
        Intent scanBind = started(mine, BindActivity.class);
        assertEquals(Arrays.asList("C14", phone, "scan_bind"), Arrays.asList(scanBind.getStringExtra("citizenId"), scanBind.getStringExtra("mobilephone"), scanBind.getStringExtra("flag")));

        // ask to change the owner's name and phone: the code goes to the new phone; photos are needed
        row(one, 0).findViewById(R.id.tv_change).performClick();
        // The change page is built from the intent that the row's change button started.
        ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class, started(scannedOwner, ChangeInfoActivity.class)).setup().get();
        // Submitting with an empty name is refused first.
        click(change, R.id.tv_submit);
        assertTrue(toastIs("请输入业主姓名"));
        String newPhone = newPhone();
        type(change, R.id.et_name, "王小芳");
        type(change, R.id.et_phone, newPhone);
        // The code is sent to the new phone and is read back from smsCodes under that phone.
        click(change, R.id.verification_code);
        assertTrue(toastIs("验证码已发送"));
        type(change, R.id.et_verification, backend().smsCodes.get(newPhone));
        click(change, R.id.tv_submit);
        // A valid name, phone and code are still refused until there is a photo.
        assertTrue(toastIs("请先上传照片"));
        takePhoto(change);
        click(change, R.id.tv_submit);
        // Once the photo is there the request is accepted and the page closes.
        assertTrue(waitFor(change::isFinishing));
        // The change request records the household, the old and new owner names, and the new
        // phone.
        JsonObject asked = backend().core.data.getAsJsonArray("ownerChanges").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("C14", "郑红", "王小芳", newPhone), Arrays.asList(asked.get("ownerid").getAsString(),
                asked.get("oldhostname").getAsString(), asked.get("newhostname").getAsString(), asked.get("newownerphone").getAsString()));
        assertEquals(phone, backend().core.household("C14").get("ownerPhone").getAsString());   // until it is reviewed
    }

    /** A photo taken with the change screen's camera. */
    private static void takePhoto(ChangeInfoActivity change) throws Exception {
        // External storage is marked as mounted so the activity can place its photo file.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // FileProvider keeps the roots it read first, for the whole run: an earlier test's folders
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The add tile in row 0 starts the camera for a result, and the file path the activity
        // chose is read from its private currentPhotoPath.
        RecyclerView photos = change.findViewById(R.id.rv_add_photo);
        row(photos, 0).findViewById(R.id.iv_add).performClick();
        Intent camera = shadowOf(change).getNextStartedActivityForResult().intent;
        java.lang.reflect.Field path = ChangeInfoActivity.class.getDeclaredField("currentPhotoPath");
        path.setAccessible(true);
        // The file at that path is handed to ServicesTest.photo; then an OK result with no data
        // tells the activity that its picture is ready.
        ServicesTest.photo(new java.io.File((String) path.get(change)));
        shadowOf(change).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void changeOwnerInfo_wrongCodeLeavesTheFormUsable() throws Exception {
        loggedIn();
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RelationBindActivity relation = Robolectric.buildActivity(RelationBindActivity.class, new Intent().putExtra("flag", "homeConnBind")).setup().get();
        click(relation, R.id.relation_scan);
        shadowOf(relation).receiveResult(started(relation, com.lyzh.zxing_library.activity.CaptureActivity.class), Activity.RESULT_OK, scanned("FAMILY-C14"));
        OwnerBindActivity owner = Robolectric.buildActivity(OwnerBindActivity.class, started(relation, OwnerBindActivity.class)).setup().get();
        row(owner.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_change).performClick();
        ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class, started(owner, ChangeInfoActivity.class)).setup().get();
        // Everything but the code is valid, so the refusal can only come from a code that was
        // never sent.
        type(change, R.id.et_name, "王小芳");
        type(change, R.id.et_phone, newPhone());
        type(change, R.id.et_verification, "0000");
        takePhoto(change);
        click(change, R.id.tv_submit);
        assertTrue(toastIs("验证码错误"));
        // The loading dialog must close, and the page must stay open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(change.isFinishing());
    }


    @Test
    public void myAccountsSearch_backClosesTheSearchFirst() throws Exception {
        loggedIn();
        SearchBindActivity mine = Robolectric.buildActivity(SearchBindActivity.class, new Intent().putExtra("flag", "homeConnBind")).setup().get();
        // The search entry opens the MaterialSearchView over the list.
        click(mine, R.id.search_ll);
        com.miguelcatalan.materialsearchview.MaterialSearchView search = mine.findViewById(R.id.search_view);
        assertTrue(search.isSearchOpen());
        // Back is sent as a key down and then a key up. The first back press must close the open
        // search without finishing the page.
        mine.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        mine.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(search.isSearchOpen());
        assertFalse(mine.isFinishing());
    }

    @Test
    public void myPointsPerHousehold_andTheCodeToShowAtAShop() throws Exception {
        String phone = loggedIn();
        lanranor.com.lyclassify.app.CoreTest.joinHousehold(phone, "C2");
        lanranor.com.lyclassify.app.CoreTest.joinHousehold(phone, "C3");
        // (no other test gives C2 or C3 points this month)
        backend().points.addPoints("C2", "+3", "投放", System.currentTimeMillis());
        backend().points.addPoints("C2", "-1", "兑换", System.currentTimeMillis());
        EcoPointActivity points = Robolectric.buildActivity(EcoPointActivity.class).setup().get();
        // The first household, C2, loads first; its title and gained sum are awaited together.
        assertTrue(waitFor(() -> "翠苑小区2幢202".equals(text(points, R.id.toolbar_title)) && "3".equals(text(points, R.id.increaseSum))));
        assertEquals(backend().core.household("C2").get("intCurrency").getAsString(), text(points, R.id.curr_detail_intCurrency));
        assertEquals("1", text(points, R.id.decreaseSum));
        click(points, R.id.toolbar_title);
        // Row 1 of the popup switches to C3, whose detail request carries citizenId C3 and shows 0
        // gained.
        clickRow(shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.eco_rcy), 1);
        assertEquals("文苑小区1幢101室", text(points, R.id.toolbar_title));
        assertTrue(waitFor(() -> "C3".equals(backend().lastCall("/app/garGroupGet").get("citizenId").getAsString()) && "0".equals(text(points, R.id.increaseSum))));

        // the shop code of each of my households
        ScanPayActivity pay = Robolectric.buildActivity(ScanPayActivity.class).setup().get();
        // The shop-code page also starts on C2 and shows its balance and a QR image.
        assertTrue(waitFor(() -> "翠苑小区 2幢202".equals(text(pay, R.id.pay_tv_userName))));
        assertEquals(backend().core.household("C2").get("intCurrency").getAsString(), text(pay, R.id.pay_tv_balance));
        assertNotNull(((android.widget.ImageView) pay.findViewById(R.id.pay_tv_qrCode)).getDrawable());
        click(pay, R.id.pay_btn_switchUser);
        // The switch dialog's ListView is found by type. Item 1 is clicked with its row view when
        // that row was laid out, or with null otherwise.
        android.widget.ListView users = (android.widget.ListView) findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        users.performItemClick(users.getChildCount() > 1 ? users.getChildAt(1) : null, 1, 1);
        assertEquals(Arrays.asList("文苑小区 1幢101室", backend().core.household("C3").get("intCurrency").getAsString()),
                Arrays.asList(text(pay, R.id.pay_tv_userName), text(pay, R.id.pay_tv_balance)));
        click(pay, R.id.pay_tv_barCode);
        // The bar-code page receives C3's shopExchangeCode as its value.
        assertEquals(backend().core.household("C3").get("shopExchangeCode").getAsString(), started(pay, BarCodeActivity.class).getStringExtra("BarCodeValue"));
        // a green user without a household: nothing to switch to
        String green = backend().core.account(loggedIn()).get("greenUserId").getAsString();
        // A new account with no household: the page sends its greenUserId under the key
        // greedUserId.
        ScanPayActivity none = Robolectric.buildActivity(ScanPayActivity.class).setup().get();
        assertTrue(waitFor(() -> green.equals(backend().lastCall("/app/fasterSend").get("greedUserId").getAsString())));
        // With no household, switching is refused with a toast.
        click(none, R.id.pay_btn_switchUser);
        assertTrue(toastIs("未获取到项目信息"));
    }


    @Test
    public void pointsTasks_selfCheckEntry() throws Exception {
        loggedIn();
        ScoreTaskActivity tasks = Robolectric.buildActivity(ScoreTaskActivity.class).setup().get();
        RecyclerView daily = tasks.findViewById(R.id.rv_score_task);
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Camera and storage are granted first; task row 5 starts the self-check screen.
        clickRow(daily, 5);
        assertNotNull(started(tasks, SelfCheckingActivity.class));
    }

    /** Taps, one after the other, the rows of a popup's list (rv_list) that show these texts. */
    static void tapRows(android.widget.PopupWindow popup, String... names) {
        // The list is laid out again for every name, since a tap may replace its rows. The last
        // row whose texts include the name is used, and its tv_content is clicked. A missing name
        // fails with the name as the message.
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_list);
        for (String name : names) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            View row = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name)) row = list.getChildAt(i).findViewById(R.id.tv_content);
            }
            assertNotNull(name, row);
            row.performClick();
        }
    }

    /**
     * Depth first, in child order, like findEditText: it returns the first view of the type, the
     * given view included, or null.
     */
    static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findView(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

}
