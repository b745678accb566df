/*
 * Shows a user's point balance for one of several entries (a group or a single default user) and
 * lets the user switch entries from a dropdown under the title. onCreate binds and prepares the
 * views, then requests the user info; the response becomes dataList, which fills the header and a
 * two-page ViewPager. selectedIndex is shared by the header, the popup list's checkmark and the
 * currency fragment, and choosing a row in the popup updates all three. The popup reads dataList
 * and selectedIndex directly from this activity.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.bean.EcoPointBean;
import lanranor.com.lyclassify.home.fragment.EcoPointIntCurrencyFragment;
import lanranor.com.lyclassify.mine.adapter.CardVolumePagerAdapter;
import lanranor.com.lyclassify.mine.bean.UserInfo;
import lanranor.com.lyclassify.mine.fragment.CardVolumeFragment;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.TabIndicator;

import okhttp3.Call;
import okhttp3.Request;

public class EcoPointActivity extends BaseActivity {
    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.curr_detail_BlockName)
    TextView currDetailBlockName;
    @Bind(R.id.curr_detail_intCurrency)
    TextView currDetailIntCurrency;
    @Bind(R.id.intCurrency_tab)
    TabLayout intCurrencyTab;
    @Bind(R.id.intCurrency_vp)
    ViewPager intCurrencyVp;
    @Bind(R.id.background_view)
    View backgroundView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Created on the first request's onBefore and reused on later requests; dismissed in both
     * onAfter and onError.
     */
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Created in initViews; initViewPager appends two pages to it each time it runs.
     */
    private List<Fragment> fragments;
    private EcoPointIntCurrencyFragment intCurrencyFragment;
    private CardVolumePagerAdapter pagerAdapter;
    /**
     * Entries shown in the popup and passed to the currency fragment; cleared before every
     * user-info request.
     */
    private ArrayList<EcoPointBean.DataBean> dataList = new ArrayList<>();
    /**
     * Position in dataList of the entry currently shown; starts at the first entry.
     */
    private int selectedIndex = 0;
    /**
     * Entry last shown in the header, assigned by updateTitle.
     */
    private EcoPointBean.DataBean currentData;
    private PopupWindow popupWindow;
    private RecyclerView popupRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before the layout is set, and ButterKnife binds
        // after it, because initViews uses the bound fields. initViews must also run before
        // loadUserInfo, since the response handler adds pages to the fragments list that initViews
        // creates.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_int_currency_detail);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        context = this;
        initViews();

        loadUserInfo();
    }

    /**
     * Sends the cached phone number as telNo with the getUserInfo system type; the result is
     * handled on the callback below, not returned.
     */
    private void loadUserInfo() {
        String tel = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        Map<String, String> params = new HashMap<>();
        params.put("SystemType", "getUserInfo");
        params.put("telNo", tel);
        dataList.clear();
        HttpRequests.getWithParams(this,
                ApiUrls.myPageGetUrl,
                StringUtils.formatMap(params), new ResponseCallback<ApiResponse2<UserInfo.DataBean>>() {

                    @Override
                    public void onResponse(ApiResponse2<UserInfo.DataBean> response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (progressDialog == null) {
                            progressDialog = ProgressDialog.show(EcoPointActivity.this, "", "正在加载...", true, false);
                        } else {
                            progressDialog.show();
                        }
                    }

                    // Only code 1 builds data; any other code shows the server message as a toast.
                    // With an empty group list, one default entry is made from the user's own id
                    // and balance with an empty host number. With a non-empty list, one entry is
                    // made per group and no default entry is added. Two groups give two entries;
                    // no groups give exactly one.
                    public void handleResponse(ApiResponse2<UserInfo.DataBean> response, int id) {
                        if (response.code == 1) {
                            UserInfo.DataBean userInfo = response.getData();
                            if (userInfo != null) {
                                List<UserInfo.DataBean.GroupListBean> list = userInfo.getGroupList();
                                if (list.size() == 0) {
                                    UserInfo.DataBean.UserInfoBean greenUserInfo = userInfo.getUserInfo();
                                    EcoPointBean.DataBean dataBean = new EcoPointBean.DataBean();
                                    dataBean.setBlockName("绿色用户");
                                    dataBean.setCitizenId(greenUserInfo.getUserid());
                                    dataBean.setHostName("绿色用户");
                                    dataBean.setHostNo("");
                                    dataBean.setIntCurrency(greenUserInfo.getIntCurrency());
                                    dataList.add(dataBean);
                                }
                                for (UserInfo.DataBean.GroupListBean info :
                                        list) {
                                    EcoPointBean.DataBean infoBean = new EcoPointBean.DataBean();
                                    infoBean.setBlockName(info.getBlockName());
                                    infoBean.setCitizenId(info.getCitizenId());
                                    infoBean.setHostName(info.getHostName());
                                    infoBean.setHostNo(info.getHostNo());
                                    infoBean.setIntCurrency(info.getIntCurrency());
                                    dataList.add(infoBean);
                                }
                                // Pages and the header are set up only after dataList is complete;
                                // a null data object leaves the screen showing its placeholders.
                                initViewPager();

                            }

                        } else {
                            Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Runs after the response is handled, so the dialog closes after the pages
                        // have been built.
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Fills the header from the current selection, then builds the pages. The currency fragment
     * receives the whole dataList as a Serializable argument under "listData", and the second page
     * is a card-volume fragment.
     */
    private void initViewPager() {

        updateTitle();


        intCurrencyFragment = new EcoPointIntCurrencyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("listData",dataList);
        intCurrencyFragment.setArguments(bundle);
        fragments.add(intCurrencyFragment);
          fragments.add(new CardVolumeFragment());
        pagerAdapter = new CardVolumePagerAdapter(getSupportFragmentManager(), fragments);
        intCurrencyVp.setAdapter(pagerAdapter);
        //把viewPager和tabLayout绑定之后，不需要自己设置点击事件了，tabLayout会根据Adapter的getPageTitle()的值显示
        intCurrencyTab.setupWithViewPager(intCurrencyVp);
        // After the adapter is attached, the fragment is told which entry is selected; initially
        // this is index 0.
        pagerAdapter.notifyDataSetChanged();

        intCurrencyFragment.selectIndex(selectedIndex);

    }

    /**
     * Does nothing while dataList is empty, so the placeholder labels from initViews stay. The
     * title joins the entry's block name with its host number: block "B1" and host number "203"
     * give "B1203", while the default entry's empty host number leaves only its block name. The
     * balance is shown as a plain decimal integer.
     */
    private void updateTitle() {
        if (dataList != null && dataList.size() > 0) {
            currentData = dataList.get(selectedIndex);
            String hostName = currentData.getBlockName();
            String hostNo = currentData.getHostNo();
            String citizenId = currentData.getCitizenId();
            int intCurrency = currentData.getIntCurrency();
            String detailBlockName = currentData.getBlockName();

            toolbarTitle.setText(hostName + hostNo);
            currDetailBlockName.setText(detailBlockName);
            currDetailIntCurrency.setText(String.valueOf(intCurrency));
        }
    }

    private void initViews() {
        // The indicator change is posted so it runs after the tab layout has been attached and
        // laid out.
        intCurrencyTab.post(new Runnable() {
            @Override
            public void run() {
                TabIndicator.setIndicator(intCurrencyTab, 50, 50);
            }
        });

        toolbarBack.setVisibility(View.VISIBLE);

        toolbarTitle.setText("绿色用户");
        // setCompoundDrawables uses the drawable's own bounds, so they are set from its minimum
        // size first; the down arrow shows that the title opens a list.
        Drawable dra = getResources().getDrawable(R.drawable.down_arrow);
        dra.setBounds(1, 1
                , dra.getMinimumWidth()
                , dra.getMinimumHeight());
        toolbarTitle.setCompoundDrawables(null, null, dra, null);
        currDetailBlockName.setText("绿色用户");
        fragments = new ArrayList<>();

    }

    /**
     * The transition is overridden right after finish so the closing activity uses the slide
     * animations.
     */
    private void finishWithAnimation() {
        finish();
        //设置动画效果(第1个参数是Activity的进场动画，第2个参数是Activity的出场动画)
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    //重写按键事件(按返回键同样要有动画效果)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the animated finish; the super call still runs for every key, including
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_title})
    public void onViewClicked(View view) {
        // Both bound views share this handler; the back icon closes the screen, and the title
        // opens the entry list anchored to the tapped view.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finishWithAnimation();
                break;
            case R.id.toolbar_title:
                showPopupWindow(view);
                break;
        }
    }

    /**
     * Makes a new popup on each call. The title is made unclickable and shows an up arrow while
     * the popup is open, and the dismiss listener restores both, so a second popup cannot be
     * opened over the first. Being focusable and touchable outside lets an outside tap or the back
     * key dismiss it. The popup fills the width and height and is anchored below the title.
     */
    private void showPopupWindow(View view) {
        toolbarTitle.setClickable(false);
        Drawable dra = getResources().getDrawable(R.drawable.up_arrow);
        dra.setBounds(1, 1
                , dra.getMinimumWidth()
                , dra.getMinimumHeight());
        toolbarTitle.setCompoundDrawables(null, null, dra, null);
        popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.ecopoint_popwindow, null);
        popupRecyclerView = (RecyclerView) contentView.findViewById(R.id.eco_rcy);
        // Each row comes from dataList, so the list shows exactly the entries loaded by the last
        // request.
        popupRecyclerView.setAdapter(new EcoPointListAdapter());
        popupRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        popupWindow.setContentView(contentView);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toolbarTitle.setClickable(true);
                Drawable dra = getResources().getDrawable(R.drawable.down_arrow);
                dra.setBounds(1, 1
                        , dra.getMinimumWidth()
                        , dra.getMinimumHeight());
                toolbarTitle.setCompoundDrawables(null, null, dra, null);
            }
        });
//让PopupWindow在pop的时候背景半透明
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.black_back));
        popupWindow.setBackgroundDrawable(dw);
//PopupWindow的宽度和高度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Reads dataList and selectedIndex from the enclosing activity instead of keeping its own
     * copy, so it reflects whatever the activity currently holds.
     */
    class EcoPointListAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((EcoPointViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public EcoPointViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new EcoPointViewHolder(View.inflate(EcoPointActivity.this, R.layout.eco_popwindow_item, null));
        }

        /**
         * Each row shows block name plus host number, as the title does. Visibility is set in both
         * branches because recycled holders may still have the previous row's state.
         */
        public void bindItem(EcoPointViewHolder holder, int position) {
            EcoPointBean.DataBean dataBean = dataList.get(position);
            holder.titleText.setText(dataBean.getBlockName() + dataBean.getHostNo());
            if (position == selectedIndex) {
                holder.chooseIcon.setVisibility(View.VISIBLE);
            } else {
                holder.chooseIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class EcoPointViewHolder extends RecyclerView.ViewHolder {

            private final TextView titleText;
            private final ImageView chooseIcon;

            public EcoPointViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.title_pop_eco);
                chooseIcon = (ImageView) itemView.findViewById(R.id.choose_pop_eco);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition gives the tapped row's index in dataList. The adapter
                        // is refreshed to move the checkmark, the popup is dismissed, which
                        // restores the title arrow, then the header and the fragment are moved to
                        // the new entry.
                        selectedIndex = getLayoutPosition();
                        notifyDataSetChanged();
                        popupWindow.dismiss();
                        updateTitle();

                        intCurrencyFragment.selectIndex(selectedIndex);
                    }
                });
            }
        }
    }
}
