/*
 * Runs a timed waste-sorting game: the player picks a bin category, then taps matching images in a
 * horizontally auto-scrolling grid for 60 seconds. initView builds the shuffled 60-item image
 * list, the touch and click listeners, the scroll runnable and the countdown, then asks the server
 * for the player's tenant groups. select sets the current two-character category code, and item
 * clicks add 4 points when an image's code matches it. When the countdown ends, submitGameScore
 * posts the displayed score with the chosen tenant group and showResult renders the server's
 * reply. The scroll runnable, the touch listener and the click listener share selectedPositions
 * and scrollEnabled, and all run on the main thread.
 */
package lanranor.com.lyclassify.home.activity.integral;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.adapter.SassChangeAccountAdapter;
import lanranor.com.lyclassify.home.adapter.SelectImageAdapter;
import lanranor.com.lyclassify.home.bean.UserDetailsInfo;
import lanranor.com.lyclassify.home.bean.ownerinfo.SassAfterGameRequest;
import lanranor.com.lyclassify.home.bean.ownerinfo.SassClassifyGameGroupRequest;
import lanranor.com.lyclassify.home.bean.ownerinfo.SassGameScoreBean;
import lanranor.com.lyclassify.home.bean.ownerinfo.SassResultBean;
import lanranor.com.lyclassify.home.view.CustomGridLayoutManager;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.CustomPopWindow;
import lanranor.com.lyclassify.utlis.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;

public class SassClassifyGameRuleActivity extends BaseAppActivity {
    private static final String logTag = "SassClassifyGameRuleAct";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.iv_paper)
    ImageView paperButton;
    @Bind(R.id.iv_metal)
    ImageView metalButton;
    @Bind(R.id.iv_fabric)
    ImageView fabricButton;
    @Bind(R.id.iv_plastic)
    ImageView plasticButton;
    @Bind(R.id.iv_glass)
    ImageView glassButton;
    @Bind(R.id.iv_poisonous)
    ImageView poisonousButton;
    @Bind(R.id.iv_cloud_small)
    ImageView smallImage;
    @Bind(R.id.iv_cloud_big)
    ImageView bigImage;
    @Bind(R.id.iv_rule)
    ImageView ruleImage;
    @Bind(R.id.iv_kitchen)
    ImageView kitchenButton;
    @Bind(R.id.iv_other)
    ImageView otherImage;
    @Bind(R.id.iv_repeat)
    ImageView repeatImage;
    @Bind(R.id.iv_cancel)
    ImageView cancelImage;
    @Bind(R.id.tv_rule)
    TextView ruleText;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_time_tile)
    TextView tvTimeTitle;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_title_score)
    TextView tvTitleScore;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_get)
    TextView tvGet;
    @Bind(R.id.tv_switch_account)
    TextView tvAccount;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.ll_game_result)
    LinearLayout gameLinearLayout;
    @Bind(R.id.rl_result)
    RelativeLayout gameRelativeLayout;
    /**
     * Created once in initView and restarted by start and by repeat in gameResult. When it
     * finishes, it triggers score submission.
     */
    private CountDownTimer countDownTimer;
    /**
     * Defaults to the first group returned by requestTenantGroup, can be replaced by a pick in the
     * account popup, and is sent by submitGameScore.
     */
    private String tenantGroupId;
    /**
     * Holds a two-character code from "01" to "08" set by select. While empty, no image name can
     * match, so taps score nothing.
     */
    private String selectedType = "";
    private String pendingType = "";
    /**
     * Indices into the adapter's image list that have already scored this round. They are remapped
     * after every reshuffle so the same image cannot score twice.
     */
    private List<Integer> selectedPositions;
    /**
     * Shared by the touch listener and the scroll runnable. When false, the runnable does nothing
     * and does not repost itself.
     */
    private boolean scrollEnabled = true;
    private Runnable scrollRunnable;
    private int score=0;
    private CustomGridLayoutManager gridLayoutManager;
    private SelectImageAdapter selectImageAdapter;
    private SassChangeAccountAdapter accountAdapter;
    private List<SassResultBean.DataBean> accountList = new ArrayList<>();
    private ObjectAnimator smallCloudAnimator, bigCloudAnimator;
    private AnimatorSet cloudAnimatorSet;
    private CustomPopWindow popWindow;
    private ProgressDialog progressDialog;
    private UserDetailsInfo userDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_rule;
    }

    @Override
    protected void initView() {
        selectedPositions = new ArrayList<>();
        // Counts down 60 s in 1 s steps. onTick receives the milliseconds left, so 59999 ms
        // displays "59s", because integer division truncates.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tvTime.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Shows "0s" explicitly because the last onTick can fire with a value above zero.
                tvTime.setText("0s");
                stopScroll();
                cloudAnimatorSet.cancel();
                // The score is submitted only after scrolling and the cloud animation have
                // stopped, so the grid no longer moves while the request is in flight.
                submitGameScore();
            }
        };
        // Two rows with horizontal orientation: items fill columns of two, and the grid scrolls
        // sideways.
        gridLayoutManager = new CustomGridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        accountAdapter = new SassChangeAccountAdapter(this);
        selectImageAdapter = new SelectImageAdapter(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(selectImageAdapter);
        List<String> list = createItemList();
        // Shuffling randomises the starting order. The names themselves stay unique, which the
        // later indexOf remapping depends on.
        Collections.shuffle(list);
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing an item pauses auto-scroll and disables the layout manager's scrolling,
                // and lifting or cancelling resumes both. MOVE is consumed so dragging does not
                // scroll the grid by hand.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        // The flag is still false here from the DOWN case, so this re-enables the
                        // layout manager before startScroll sets the flag back to true.
                        if (!scrollEnabled){
                            gridLayoutManager.setScrollEnabled(true);
                        }
                        startScroll();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (scrollEnabled){
                            gridLayoutManager.setScrollEnabled(false);
                        }
                        stopScroll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Returning true consumes the move so dragging cannot scroll the grid. The
                        // other actions return false so item clicks still get through.
                        return true;
                    default:
                        break;
                }
                return false;
            }
        };
        selectImageAdapter.setOnTouchListener(touchListener);
        selectImageAdapter.setOnItemClickListener(new SelectImageAdapter.ImageItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A position already in selectedPositions is ignored, so tapping the same image
                // again earns nothing.
                for (int i=0;i<selectedPositions.size();i++){
                    if (selectedPositions.get(i)==postion){
                        return;
                    }
                }
                // characters 1-2 of the image name hold the waste category code
                String wasteType = selectImageAdapter.getImages().get(postion).substring(1, 3);
                // Each match adds 4, and the check stops at 100. From 96 one more match reaches
                // exactly 100, so at most 25 matches count in a round.
                if (wasteType.equals(selectedType) && score < 100) {
                    score = score + 4;
                    tvScore.setText(score+"");
                    // Only scoring taps are recorded, so a wrong tap on an image does not lock it
                    // out.
                    selectedPositions.add(postion);
                }
            }
        });
        selectImageAdapter.setImages(list);
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Advances the grid 1 px about every 16 ms, roughly once per frame, while
                // scrolling is enabled.
                if (scrollEnabled) {
                    if (!isScrolledToEnd()) {
                        recyclerView.scrollBy(1, 0);
                        recyclerView.postDelayed(this, 16);
                    } else {
                        // At the end of the list, the names of already-scored images are captured
                        // before the shuffle, because their old positions are about to become
                        // meaningless.
                        List<String> scoredImages = new ArrayList<>();
                        for (int i=0;i<selectedPositions.size();i++){
                            scoredImages.add(selectImageAdapter.getImages().get(selectedPositions.get(i)));
                        }
                        Collections.shuffle(selectImageAdapter.getImages());
                        selectedPositions.clear();
                        for (int i=0;i<scoredImages.size();i++){
                            // indexOf finds each scored name at its new position. This works
                            // because every name in the list is distinct, so scored images remain
                            // blocked after the reshuffle.
                            selectedPositions.add(selectImageAdapter.getImages().indexOf(scoredImages.get(i)));
                        }
                        selectImageAdapter.notifyDataSetChanged();
                        // The grid jumps back to the start and scrolling resumes after a 1 s
                        // pause.
                        recyclerView.scrollToPosition(0);
                        recyclerView.postDelayed(this, 1000);
                    }
                }
            }
        };
        initAnimators();
        // Runs after every view and the scroll runnable are set up, because the response handler
        // only stores data and toasts.
        requestTenantGroup();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Builds 60 names grouped by category: 9, 9, 8, 7, 8, 8, 4 and 7 items for codes 01 to 08. For
     * example "a030"+1 gives "a0301", whose characters 1-2 are "03", matching the paper button.
     */
    private List<String> createItemList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            list.add("a010" + i);
        }
        for (int i = 1; i < 10; i++) {
            list.add("a020" + i);
        }
        for (int i = 1; i < 9; i++) {
            list.add("a030" + i);
        }
        for (int i = 1; i < 8; i++) {
            list.add("a040" + i);
        }
        for (int i = 1; i < 9; i++) {
            list.add("a050" + i);
        }
        for (int i = 1; i < 9; i++) {
            list.add("a060" + i);
        }
        for (int i = 1; i < 5; i++) {
            list.add("a070" + i);
        }
        for (int i = 1; i < 8; i++) {
            list.add("a080" + i);
        }
        return list;

    }


    private void requestTenantGroup(){
        // The phone number is read from the cache under the key "sjhm" and sent as the request's
        // only field.
        String phone= CacheUtils.getString(this,"sjhm");
        SassClassifyGameGroupRequest request=new SassClassifyGameGroupRequest();
        request.setSjhm(phone);
        Gson gson=new Gson();
        String json=gson.toJson(request);
        HttpRequests.getWithParams(this, ApiUrls.appGameTenantGroupUrl, json, new ResultCallback2<SassResultBean>() {
            @Override
            public void onResponse(SassResultBean response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoading(null);
            }

            public void handleResponse(SassResultBean response, int id) {
                // Only the code "000000" with a non-empty list counts as success. The first group
                // then becomes the default, and any other non-null response shows its message.
                if (response!=null&&("000000".equals(response.code))&&(response.getData()!=null&&(response.getData().size()>0))){
                    accountList=response.getData();
                    tenantGroupId=accountList.get(0).getTenantgroupid();
                }else if (response!=null) {
                    ToastUtil.showLong(response.message);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onBefore shows the loading indicator and onAfter hides it, so it is cleared
                // whether the response handling succeeds or not.
                hideLoading();
            }
        });
    }

    private void submitGameScore(){
        SassAfterGameRequest request=new SassAfterGameRequest();
        request.setTenantgroupid(tenantGroupId);
        // Sends the score as the text shown in tvScore, not the score field, so the two must be
        // kept in step.
        request.setScore(tvScore.getText().toString());
        Gson gson=new Gson();
        String json=gson.toJson(request);
        HttpRequests.getWithParams(this, ApiUrls.appGameAfterUrl, json, new ResultCallback2<SassGameScoreBean>() {
            @Override
            public void onResponse(SassGameScoreBean response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoading(null);
            }

            public void handleResponse(SassGameScoreBean response, int id) {
                // Both values start at "0" and are also reset to "0" when the server returns null,
                // so showResult always receives text to display.
                String myScore="0";String returnScore="0";
                if (response!=null&&("000000".equals(response.code))&&(response.getData()!=null)){
                    SassGameScoreBean.DataBean dataBean=response.getData();
                    if (dataBean!=null){
                        myScore=dataBean.getScore();
                        returnScore=dataBean.getReturnScore();
                        if (returnScore==null)returnScore="0";
                        if (myScore==null)myScore="0";
                    }
                }else if (response!=null) {
                    ToastUtil.showLong(response.message);
                }
                // The result screen is shown even on a non-success code, with the zero defaults,
                // so the round always ends on the result view.
                showResult(myScore,returnScore);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a network or parse error the result screen still appears, with both values at
                // zero.
                showResult("0","0");
            }
        });
    }

    private void showResult(String myScore,String returnScore){
        recyclerView.setVisibility(View.GONE);
        gameLinearLayout.setVisibility(View.VISIBLE);
        gameRelativeLayout.setVisibility(View.VISIBLE);
        ruleImage.setVisibility(View.VISIBLE);
        tvTotal.setText("得分："+myScore);
        // Html.fromHtml renders the font tag so only the earned-points number is coloured within
        // the sentence.
        String text="获得 <font color='#FB9C00'>"+returnScore+"</font> 积分";
        tvGet.setText(Html.fromHtml(text));
    }

    private void initAnimators() {
        cloudAnimatorSet = new AnimatorSet();
        // Both clouds drift 100 px right and back over 6 s and loop forever. The small one starts
        // 1 s later so the two stay out of phase.
        smallCloudAnimator = ObjectAnimator.ofFloat(smallImage, "translationX", 0, 100, 0);
        bigCloudAnimator = ObjectAnimator.ofFloat(bigImage, "translationX", 0, 100, 0);
        smallCloudAnimator.setStartDelay(1000);
        smallCloudAnimator.setRepeatCount(ValueAnimator.INFINITE);
        smallCloudAnimator.setDuration(6000);
        bigCloudAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bigCloudAnimator.setDuration(6000);
        // play().with() starts both animators together, so start and cancel on the set control
        // both clouds at once.
        cloudAnimatorSet.play(smallCloudAnimator).with(bigCloudAnimator);
    }

    private boolean isScrolledToEnd() {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // True only when the last adapter item is the last visible item and its right edge sits
        // exactly at the list's padded right edge, meaning the list cannot scroll further right.
        return layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 &&
                layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition()).getRight() == recyclerView.getRight() - recyclerView.getPaddingRight();
    }


    @OnClick(R.id.tv_switch_account)
    public void changeAccount() {
        // The popup is built once and reused, so the account list is handed to the adapter when
        // the popup is first opened.
        if (popWindow == null) {
            popWindow = createAccountPopup();
        }
        popWindow.showAtLocation(findViewById(R.id.linearlayout), Gravity.BOTTOM, 0, 0);
    }

    private void startScroll() {
        // Setting the flag before posting matters, because the runnable checks it first and would
        // otherwise do nothing.
        scrollEnabled = true;
        recyclerView.postDelayed(scrollRunnable, 16);
    }

    private void stopScroll() {
        scrollEnabled = false;
        // Clearing the flag and removing pending posts both stop scrolling: the flag covers a run
        // that is already executing, and the removal covers one still queued.
        recyclerView.removeCallbacks(scrollRunnable);
    }

    private CustomPopWindow createAccountPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_game_change, null);
        RecyclerView accountRecyclerView = (RecyclerView) contentView.findViewById(R.id.list_account);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountRecyclerView.setLayoutManager(layoutManager);
        if (accountList.size()>0){
            accountAdapter.setAccounts(accountList);
        }
        accountAdapter.setOnItemClickListener(new SassChangeAccountAdapter.AccountItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // This listener reads the popWindow field, which changeAccount assigns from this
                // method's return value before the popup can be shown and clicked.
                popWindow.dissmiss();
                accountAdapter.setSelectedPosition(postion);
                // The chosen group replaces the default from requestTenantGroup and is what
                // submitGameScore sends later.
                tenantGroupId=accountAdapter.getAccounts().get(postion).getTenantgroupid();
            }
        });
        accountRecyclerView.setAdapter(accountAdapter);
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.6f)
                .setAnimationStyle(R.style.pop_anim)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });
        return customPopWindow;
    }

    @OnClick({R.id.iv_paper, R.id.iv_metal, R.id.iv_fabric, R.id.iv_plastic, R.id.iv_glass, R.id.iv_poisonous, R.id.iv_other, R.id.iv_kitchen})
    public void select(ImageView view) {
        // Every icon is reset to its idle image first, so only the tapped category shows as
        // highlighted.
        paperButton.setImageResource(R.drawable.paper_icon);
        metalButton.setImageResource(R.drawable.metal_icon);
        fabricButton.setImageResource(R.drawable.fabric_icon);
        plasticButton.setImageResource(R.drawable.plastic_icon);
        glassButton.setImageResource(R.drawable.glass_icon);
        poisonousButton.setImageResource(R.drawable.poisonous_icon);
        otherImage.setImageResource(R.drawable.other_rubbish);
        kitchenButton.setImageResource(R.drawable.kitchen_garbage);
        // The view ID decides the code. Tapping glass, for example, sets "07", which matches the
        // images "a0701" to "a0704".
        if (view.getId() == R.id.iv_kitchen) {
            kitchenButton.setImageResource(R.drawable.open_kitchen);
            selectedType = "01";
        } else if (view.getId() == R.id.iv_other) {
            otherImage.setImageResource(R.drawable.open_other);
            selectedType = "02";
        } else if (view.getId() == R.id.iv_paper) {
            paperButton.setImageResource(R.drawable.classify_icon);
            selectedType = "03";
        } else if (view.getId() == R.id.iv_metal) {
            metalButton.setImageResource(R.drawable.classify_icon);
            selectedType = "04";
        } else if (view.getId() == R.id.iv_fabric) {
            fabricButton.setImageResource(R.drawable.classify_icon);
            selectedType = "05";
        } else if (view.getId() == R.id.iv_plastic) {
            plasticButton.setImageResource(R.drawable.classify_icon);
            selectedType = "06";
        } else if (view.getId() == R.id.iv_glass) {
            glassButton.setImageResource(R.drawable.classify_icon);
            selectedType = "07";
        } else if (view.getId() == R.id.iv_poisonous) {
            poisonousButton.setImageResource(R.drawable.classify_icon);
            selectedType = "08";
        }

    }

    @OnClick(R.id.iv_start)
    public void start(View view) {
        // Switches from the rule view to play mode: the timer and score appear, and the start
        // button and account switch are hidden, so the tenant group cannot change mid-round.
        ruleText.setVisibility(View.GONE);
        ruleImage.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        tvTimeTitle.setVisibility(View.VISIBLE);
        tvScore.setVisibility(View.VISIBLE);
        tvTitleScore.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Posts the scroll runnable directly because scrollEnabled already starts out true.
        recyclerView.postDelayed(scrollRunnable, 16);
        countDownTimer.start();
        cloudAnimatorSet.start();
        tvAccount.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_repeat, R.id.iv_cancel})
    public void gameResult(View view) {
        recyclerView.setVisibility(View.VISIBLE);
        ruleImage.setVisibility(View.GONE);
        gameLinearLayout.setVisibility(View.GONE);
        gameRelativeLayout.setVisibility(View.GONE);
        // Repeat clears the score, its display and the scored positions before restarting the
        // timer, the clouds and scrolling. Cancel just closes the screen.
        if (view.getId() == R.id.iv_repeat) {
            score=0;
            tvScore.setText("0");
            selectedPositions.clear();
            countDownTimer.start();
            cloudAnimatorSet.start();
            startScroll();
        } else {
            finish();
        }
    }

    @OnClick(R.id.back)
    public void back(View view) {
        finish();
        // The transition is overridden right after finish so the close uses the slide animation.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from running and submitting a score after the
        // activity is gone. stopScroll removes any queued scroll runnable.
        countDownTimer.cancel();
        cloudAnimatorSet.cancel();
        stopScroll();
    }
}
