/*
 * Runs a one-minute sorting game. Item images scroll sideways in a two-row grid, and the player
 * picks a bin with one of eight category buttons and then taps items; each tap on an item whose
 * code matches the bin adds 4 points. A Runnable reposted on the RecyclerView every 16 ms drives
 * the scrolling and reshuffles items at the end of the list. The scrolling flag and the
 * tappedPositions list link that Runnable to the touch and click handlers. start relies on
 * everything built in initView, and when the countdown ends the score is posted and the reply
 * shown on the result panel, with the identity taken from accounts fetched at startup.
 */
package lanranor.com.lyclassify.home.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.GameScoreBean;
import lanranor.com.lyclassify.app.bean.UserBean;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.ChangeAccountAdapter;
import lanranor.com.lyclassify.home.adapter.SelectImageAdapter;
import lanranor.com.lyclassify.home.bean.UserDetailsInfo;
import lanranor.com.lyclassify.home.view.CustomGridLayoutManager;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.CustomPopWindow;
import lanranor.com.lyclassify.utlis.StringUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 垃圾分类游戏
* */
public class ClassifyGameRuleActivity extends BaseAppActivity {

    /**
     * The two result containers are shown together by showResult and hidden together by
     * gameResult.
     */
    @Bind(R.id.rl_result)
    RelativeLayout gameRelativeLayout;
    @Bind(R.id.ll_game_result)
    LinearLayout gameLinearLayout;//游戏结果
    /**
     * All eight category buttons are routed to select, which swaps their icons and sets
     * selectedCategory.
     */
    @Bind(R.id.iv_paper)
    ImageView paperButton;//纸类的按钮


    @Bind(R.id.iv_metal)
    ImageView metalButton;//金属的按钮
    @Bind(R.id.iv_fabric)
    ImageView fabricButton;//布类的按钮
    @Bind(R.id.iv_plastic)
    ImageView plasticButton;//塑料的按钮
    @Bind(R.id.iv_glass)
    ImageView glassButton;//玻璃的按钮
    @Bind(R.id.iv_poisonous)
    ImageView poisonousButton;//有毒的按钮

    @Bind(R.id.iv_kitchen)
    ImageView kitchenButton;//厨余的按钮
    @Bind(R.id.iv_other)
    ImageView otherImage;//其他的按钮
    //游戏倒计时
    private CountDownTimer countDownTimer;
    /**
     * Two spans laid out horizontally, so items fill two rows and the list moves along x; the
     * touch listener toggles its setScrollEnabled.
     */
    private CustomGridLayoutManager gridLayoutManager;

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_time_tile)
    TextView tvTimeTitle;
    @Bind(R.id.tv_rule)
    TextView ruleText;//游戏的规则文字

    @Bind(R.id.iv_repeat)
    ImageView repeatImage;//重新再来

    @Bind(R.id.iv_cancel)
    ImageView cancelImage;//关闭

    @Bind(R.id.iv_rule)
    ImageView ruleImage;//游戏的规则图片
    @Bind(R.id.iv_cloud_big)
    ImageView bigImage;//大的云朵
    @Bind(R.id.iv_cloud_small)
    ImageView smallImage;//小的云朵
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

    /**
     * Plays both cloud animators at once; started by start and on repeat, cancelled when time runs
     * out and in onDestroy.
     */
    private AnimatorSet cloudAnimatorSet;
    private ObjectAnimator smallCloudAnimator;
    private ObjectAnimator bigCloudAnimator;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    private SelectImageAdapter imageAdapter;
    /**
     * Adapter positions already scored this round. They are checked before points are given so an
     * item scores at most once, remapped after each reshuffle and cleared on repeat.
     */
    private List<Integer> tappedPositions;
    //选中的是哪种图片类型
    private String selectedCategory = "";
    private String pendingValue = "";
    //图片是否正在滚动
    private boolean scrolling = true;
    //分数
    private int score = 0;
    /**
     * Filled by loadAccounts; stays null when the request fails or returns no rows, which makes
     * submitScore use the green-user fields.
     */
    private List<UserBean> accounts;
    private CustomPopWindow accountPopup;
    private ChangeAccountAdapter accountAdapter;
    private UserDetailsInfo userDetails;
    private ProgressDialog progressDialog;

    /**
     * Posted by start and resumeScroll and removed by pauseScroll; it stops reposting itself once
     * scrolling is false.
     */
    private Runnable scrollTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_rule;
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the timer, grid, adapters, item list, touch and click handlers and the scroll task,
     * then prepares the clouds and requests accounts; nothing moves until start is tapped.
     */
    @Override
    protected void initView() {
        tappedPositions = new ArrayList<>();

        // 60 000 ms in total with a tick every 1 000 ms; onTick shows whole seconds left, so 42
        // 500 ms left shows "42s".
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // The text is set explicitly because onFinish follows the last tick; scrolling and
                // clouds stop before the submit, so the grid stays frozen while the request runs.
                tvTime.setText("0s");
                pauseScroll();
                cloudAnimatorSet.cancel();
                submitScore();
            }
        };

        gridLayoutManager = new CustomGridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        accountAdapter = new ChangeAccountAdapter(this);

        imageAdapter = new SelectImageAdapter(this);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageAdapter);

        // 60 codes, shuffled once here; later shuffles happen in scrollTask each time the end is
        // reached.
        List<String> originItems = buildCategoryList();
        //打乱顺序
        Collections.shuffle(originItems);
        // The adapter attaches this to item views: a press pauses the auto-scroll and a release or
        // cancel resumes it, so an item stays still under the finger while it is tapped.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (!scrolling) {
                            gridLayoutManager.setScrollEnabled(true);
                        }
                        resumeScroll();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Both toggles read the flag before pauseScroll or resumeScroll changes
                        // it: scrolling is turned off only if the auto-scroll was running, and
                        // turned back on only if it was stopped.
                        if (scrolling) {
                            gridLayoutManager.setScrollEnabled(false);
                        }
                        pauseScroll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Move events are consumed so a drag stops here; the other actions return
                        // false, which lets the item's click still fire.
                        return true;
                }
                return false;
            }
        };
        imageAdapter.setOnTouchListener(touchListener);
        imageAdapter.setOnItemClickListener(new SelectImageAdapter.ImageItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Linear scan of tappedPositions; a position already scored returns without
                // effect.
                boolean tapped = false;
                for (int i = 0; i < tappedPositions.size(); i++) {
                    int p = tappedPositions.get(i);
                    if (p == postion) {
                        tapped = true;
                        break;
                    }
                }

                if (tapped) { //不允许再次点击了
                    return;
                }

                // Codes look like "a0305", so characters 1 and 2 give the bin code "03", the same
                // two-digit form select stores.
                String category = imageAdapter.getImages().get(postion).substring(1, 3);
                // Points come only when the codes match and the score is below 100; steps of 4
                // from 0 stop at exactly 100 after 25 correct taps. A wrong tap, or a tap while
                // selectedCategory is still empty, is not recorded and can be retried.
                if (category.equals(selectedCategory) && score < 100) {
                    score += 4;
                    tvScore.setText(score + "");
                    tappedPositions.add(postion);
                }
            }
        });
        imageAdapter.setImages(originItems);

        // Each run moves the grid 1 px and reposts after 16 ms, roughly 60 px per second; once
        // scrolling is false it does nothing, which ends the chain.
        scrollTask = new Runnable() {
            @Override
            public void run() {
                if (scrolling) {
                    //判断是否已经滚动到了最后
                    if (isListAtEnd()) {
                        // Scored items are remembered by code, the list is shuffled, and each code
                        // is looked up again. Every code is unique, so indexOf gives the item's
                        // new position: an item scored at position 5 that lands at 12 is stored as
                        // 12 and stays blocked.
                        List<String> images = imageAdapter.getImages();
                        List<String> tappedItems = new ArrayList<>();
                        for (int p : tappedPositions) {
                            tappedItems.add(images.get(p));
                        }
                        Collections.shuffle(images);
                        tappedPositions.clear();
                        for (String item : tappedItems) {
                            tappedPositions.add(images.indexOf(item));
                        }
                        // The shuffled order is redrawn before the jump back to the first item.
                        imageAdapter.notifyDataSetChanged();
                        //首部时间会停顿
                        recyclerView.scrollToPosition(0);
                        // The one-second delay holds the grid at the start of the list before the
                        // 1 px steps continue.
                        recyclerView.postDelayed(this, 1000);
                        return;
                    }

                    // Each step moves the grid by 1 px along x, matching the horizontal grid.
                    recyclerView.scrollBy(1, 0);
                    recyclerView.postDelayed(this, 16);
                }
            }
        };

        // Accounts are requested once the view is set up, while the rules are still on screen.
        initCloudAnimators();
        loadAccounts();
    }

    /**
     * Codes are "a" plus a two-digit category plus "0" plus an index. Categories hold 9, 9, 8, 7,
     * 8, 8, 4 and 7 items, 60 in all. The index stays a single digit, so every code is five
     * characters long and the substring in the click handler lines up.
     */
    private List<String> buildCategoryList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            //厨余
            list.add("a010" + i);
        }
        for (int i = 1; i < 10; i++) {
            //其他
            list.add("a020" + i);
        }
        for (int i = 1; i < 9; i++) {
            //纸类
            list.add("a030" + i);
        }
        for (int i = 1; i < 8; i++) {
            //金属
            list.add("a040" + i);
        }
        for (int i = 1; i < 9; i++) {
            //织物
            list.add("a050" + i);
        }
        for (int i = 1; i < 9; i++) {
            //塑料
            list.add("a060" + i);
        }
        for (int i = 1; i < 5; i++) {
            //玻璃
            list.add("a070" + i);
        }
        for (int i = 1; i < 8; i++) {
            //有害
            list.add("a080" + i);
        }
        return list;
    }

    /*
    * 获取账户信息
    */
    private void loadAccounts() {
        // Posts the cached phone number with operation type userInfo to the game URL; the reply
        // fills accounts, with the loading dialog shown in onBefore and hidden in onAfter.
        String phone = CacheUtils.getString(this, CacheKeys.KEY_PHONE);
        Map<String, String> params = new HashMap<>();
        params.put("SystemOperationType", "userInfo");
        params.put("phone", phone);

        HttpRequests.postWithParams(ClassifyGameRuleActivity.this, ApiUrls.appGameUrl, StringUtils.formatMap(params), new ResponseCallback<ApiResponse2<List<Object>>>() {
            @Override
            public void onResponse(ApiResponse2<List<Object>> response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ClassifyGameRuleActivity.this.showLoading(null);
            }

            public void handleResponse(ApiResponse2<List<Object>> response, int id) {
                // Only code 1 counts as success; any other code with a body shows its msg as a
                // toast, and a null response is ignored.
                if (response != null && response.code == 1) {
                    List<Object> datas = response.getData();
                    if (datas != null) {
                        // JSONObject.wrap turns the parsed list into a JSONArray so each element
                        // can be read as JSON and parsed again with Gson into a UserBean.
                        JSONArray jsonArray = (JSONArray) JSONObject.wrap(datas);

                        try {
                            if (jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                // getString throws JSONException when the first element has no
                                // ownerId; that is caught below and leaves accounts as it was. The
                                // list is created only here, from the first element.
                                String ownerId = jsonObject.getString("ownerId");
                                if (ownerId != null) {
                                    accounts = new ArrayList<>();
                                    UserBean bean = gson.fromJson(jsonObject.toString(), new TypeToken<UserBean>() {
                                    }.getType());
                                    accounts.add(bean);
                                }
                                // Later elements are appended in reply order, so list positions
                                // match the popup rows and the selected position submitScore
                                // reads.
                                for (int i = 1; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    UserBean bean = gson.fromJson(json.toString(), new TypeToken<UserBean>() {
                                    }.getType());
                                    accounts.add(bean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (response != null) {
                    Toast.makeText(ClassifyGameRuleActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                ClassifyGameRuleActivity.this.hideLoading();
            }
        });
    }

    /**
     * Sends the final score with operation type check. With accounts loaded, the identity comes
     * from the account at the popup's selected position with userType 0. Otherwise the cached
     * account id and green user id go with userType 2 and a fixed project id.
     */
    private void submitScore() {
        Map<String, String> params = new HashMap<>();
        params.put("SystemOperationType", "check");

        if (accounts != null && accounts.size() > 0) {
            // The selected position indexes accounts directly, so it must lie within the list that
            // was given to the adapter.
            UserBean bean = accounts.get(accountAdapter.getSelectedPosition());
            params.put("accountId", bean.getAccountId());
            params.put("projectId", bean.getProjectId());
            params.put("ownerId", bean.getOwnerId());
            params.put("communityId", bean.getCommunityId());
            params.put("userType", "0");
            params.put("munitId", bean.getMunitId());
        } else {//绿色用户账号
            params.put("accountId", CacheUtils.getString(this, CacheKeys.KEY_ACCOUNT_ID));
            params.put("projectId", "0000000000");
            params.put("greenUserId", CacheUtils.getString(this, "key_green_userid"));
            params.put("userType", "2");
        }

        // The score is read back from tvScore, which the click handler keeps equal to score.
        params.put("score", tvScore.getText().toString());
        HttpRequests.postWithParams(ClassifyGameRuleActivity.this, ApiUrls.appGameUrl, StringUtils.formatMap(params), new ResponseCallback<ApiResponse2<GameScoreBean>>() {
            @Override
            public void onResponse(ApiResponse2<GameScoreBean> response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ClassifyGameRuleActivity.this.showLoading(null);
            }

            public void handleResponse(ApiResponse2<GameScoreBean> response, int id) {
                // Both values default to "0" and null fields are replaced, so showResult always
                // gets text; a failing code still reaches the result screen after its toast.
                String score = "0";
                String pointed = "0";
                if (response != null && response.code == 1) {
                    GameScoreBean bean = response.getData();
                    if (bean != null) {
                        score = bean.getScore();
                        pointed = bean.getReturnScore();
                        if (pointed == null) {
                            pointed = "0";
                        }

                        if (score == null) {
                            score = "0";
                        }
                    }

                } else if (response != null) {
                    Toast.makeText(ClassifyGameRuleActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                }
                showResult(score, pointed);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                ClassifyGameRuleActivity.this.hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A request error also ends on the result screen, with zero total and zero points.
                showResult("0", "0");
            }
        });
    }

    /**
     * Replaces the grid with the result panels and rule image; totalScore is plain text, and
     * pointed is wrapped in a font tag so Html.fromHtml colours the points.
     */
    private void showResult(String totalScore, String pointed) {
        //显示结果界面
        recyclerView.setVisibility(View.GONE);

        gameLinearLayout.setVisibility(View.VISIBLE);
        gameRelativeLayout.setVisibility(View.VISIBLE);

        ruleImage.setVisibility(View.VISIBLE);
        tvTotal.setText("得分：" + totalScore);
        String content = "获得 <font color='#FB9C00'>" + pointed + "</font> 积分";
        tvGet.setText(Html.fromHtml(content));

    }

    /*
    * 初始化云朵的移动动画
    * */
    private void initCloudAnimators() {
        // Each cloud shifts 100 px right and back over 6 s and repeats without end. The small one
        // waits 1 s before its first run, so the two move out of step, and with() starts both
        // together.
        cloudAnimatorSet = new AnimatorSet();
        smallCloudAnimator = ObjectAnimator.ofFloat(smallImage, "translationX", 0f, 100f, 0f);
        bigCloudAnimator = ObjectAnimator.ofFloat(bigImage, "translationX", 0f, 100f, 0f);

        smallCloudAnimator.setStartDelay(1000);
        smallCloudAnimator.setRepeatCount(ValueAnimator.INFINITE);
        smallCloudAnimator.setDuration(6000);

        bigCloudAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bigCloudAnimator.setDuration(6000);

        cloudAnimatorSet.play(smallCloudAnimator).with(bigCloudAnimator);
    }

    /**
     * Resets all eight bin icons first so only one looks chosen, then marks the tapped one and
     * stores its two-digit code. Kitchen and other have their own open icons, and the other six
     * share classify_icon.
     */
    @OnClick({R.id.iv_kitchen, R.id.iv_other, R.id.iv_paper, R.id.iv_metal, R.id.iv_fabric
            , R.id.iv_plastic, R.id.iv_glass, R.id.iv_poisonous})
    public void select(ImageView imageView) {
        //每次都需要重置其他几个按钮
        paperButton.setImageResource(R.drawable.paper_icon);
        metalButton.setImageResource(R.drawable.metal_icon);
        fabricButton.setImageResource(R.drawable.fabric_icon);
        plasticButton.setImageResource(R.drawable.plastic_icon);
        glassButton.setImageResource(R.drawable.glass_icon);
        poisonousButton.setImageResource(R.drawable.poisonous_icon);

        otherImage.setImageResource(R.drawable.other_rubbish);
        kitchenButton.setImageResource(R.drawable.kitchen_garbage);

        if (imageView.getId() == R.id.iv_kitchen) {
            kitchenButton.setImageResource(R.drawable.open_kitchen);
            selectedCategory = "01";
        } else if (imageView.getId() == R.id.iv_other) {
            otherImage.setImageResource(R.drawable.open_other);
            selectedCategory = "02";
        } else if (imageView.getId() == R.id.iv_paper) {
            paperButton.setImageResource(R.drawable.classify_icon);
            selectedCategory = "03";
        } else if (imageView.getId() == R.id.iv_metal) {
            metalButton.setImageResource(R.drawable.classify_icon);
            selectedCategory = "04";
        } else if (imageView.getId() == R.id.iv_fabric) {
            fabricButton.setImageResource(R.drawable.classify_icon);
            selectedCategory = "05";
        } else if (imageView.getId() == R.id.iv_plastic) {
            plasticButton.setImageResource(R.drawable.classify_icon);
            selectedCategory = "06";
        } else if (imageView.getId() == R.id.iv_glass) {
            glassButton.setImageResource(R.drawable.classify_icon);
            selectedCategory = "07";
        } else if (imageView.getId() == R.id.iv_poisonous) {
            poisonousButton.setImageResource(R.drawable.classify_icon);
            selectedCategory = "08";
        }
    }

    /**
     * Hides the rules and the start button, shows timer, score and grid, then starts the scroll
     * chain, countdown and clouds. The button is gone afterwards, so later rounds go through
     * gameResult, and the hidden account switcher keeps the account fixed during play.
     */
    @OnClick(R.id.iv_start)
    public void start(View view) {

        //隐藏掉规则
        ruleText.setVisibility(View.GONE);
        ruleImage.setVisibility(View.GONE);

        tvTime.setVisibility(View.VISIBLE);
        tvTimeTitle.setVisibility(View.VISIBLE);
        tvScore.setVisibility(View.VISIBLE);
        tvTitleScore.setVisibility(View.VISIBLE);

        view.setVisibility(View.GONE);

        //显示recycleview
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.postDelayed(scrollTask, 16);

        countDownTimer.start();
        cloudAnimatorSet.start();
        tvAccount.setVisibility(View.GONE);
    }

    /**
     * Hides the result panels and rule image and shows the grid again. Repeat resets the score and
     * scored positions and restarts timer, clouds and scrolling without a reshuffle; cancel closes
     * the activity.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_repeat})
    public void gameResult(View view) {
        recyclerView.setVisibility(View.VISIBLE);

        ruleImage.setVisibility(View.GONE);
        gameLinearLayout.setVisibility(View.GONE);
        gameRelativeLayout.setVisibility(View.GONE);

        if (view.getId() == R.id.iv_repeat) {
            score = 0;
            tvScore.setText("0");
            tappedPositions.clear();
            countDownTimer.start();
            cloudAnimatorSet.start();
            resumeScroll();
        } else {
            finish();
        }
    }

    /**
     * True only when the last item is the last visible one and its right edge equals the list's
     * right edge minus its right padding; scrollTask checks this before each step.
     */
    private boolean isListAtEnd() {
        boolean flag = false;
        GridLayoutManager staggeredGridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int myLastHolderPosition = staggeredGridLayoutManager.findLastVisibleItemPosition();
        //当前View最后item的位置
        if (myLastHolderPosition == staggeredGridLayoutManager.getItemCount() - 1) {
            //当前页面最后item距离RecycleView最右的距离
            View childView = staggeredGridLayoutManager.findViewByPosition(staggeredGridLayoutManager.findLastVisibleItemPosition());
            final int end = childView.getRight();
            //整个RecycleView最右的距离
            final int rightDistance = recyclerView.getRight() - recyclerView.getPaddingRight();
            if (end == rightDistance) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * The popup is built on first use and reused, so its rows are the accounts present at that
     * first call; it opens at the bottom over the root layout.
     */
    @OnClick(R.id.tv_switch_account)
    public void changeAccount() {
        if (accountPopup == null) {
            accountPopup = createAccountPopup();
        }

        accountPopup.showAtLocation(findViewById(R.id.linearlayout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Callers run pauseScroll first, which removes any queued run; without that, two chains would
     * each move the grid 1 px per frame.
     */
    private void resumeScroll() {
        scrolling = true;
        recyclerView.postDelayed(scrollTask, 16);
    }

    /**
     * removeCallbacks drops a queued run, so a quick resumeScroll cannot leave the old run alive
     * beside the new one.
     */
    private void pauseScroll() {
        scrolling = false;
        recyclerView.removeCallbacks(scrollTask);
    }

    /*
    * 底部切换账户PopupWindow
    * */
    private CustomPopWindow createAccountPopup() {
        // Inflates the popup with a vertical account list. With no accounts it shows one
        // placeholder named by the green_user string, and tapping a row stores its position in the
        // adapter for submitScore.
        View view = LayoutInflater.from(this).inflate(R.layout.view_pop_game_change, null);
        RecyclerView accountListView = (RecyclerView) view.findViewById(R.id.list_account);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        accountListView.setLayoutManager(llm);

        if (accounts != null && accounts.size() > 0) {
            accountAdapter.setAccounts(accounts);
        } else {
            // The placeholder is only for display with an empty host number; submitScore checks
            // accounts, not the adapter, so it still takes the green-user branch.
            UserBean bean = new UserBean();
            bean.setCommunityName(getResources().getString(R.string.green_user));
            bean.setHostNo("");
            List<UserBean> greenBeans = new ArrayList<>();
            greenBeans.add(bean);
            accountAdapter.setAccounts(greenBeans);
        }

        accountAdapter.setOnItemClickListener(new ChangeAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // accountPopup is read at click time, after changeAccount has assigned the popup
                // this method returns.
                accountPopup.dissmiss();
                accountAdapter.setSelectedPosition(postion);
            }
        });
        accountListView.setAdapter(accountAdapter);
        // Full width and wrap height, with the background dimmed to 0.6 alpha while the popup
        // shows.
        CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.6f)
                .setAnimationStyle(R.style.pop_anim)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountPopup.dissmiss();
            }
        });

        return popupWindow;
    }

    /**
     * Stops the scroll chain and clouds before the base teardown, then cancels the countdown so
     * onFinish cannot submit a score for a closed screen.
     */
    @Override
    protected void onDestroy() {
        pauseScroll();
        cloudAnimatorSet.cancel();
        super.onDestroy();

        countDownTimer.cancel();
    }
}
