/*
 * Shows three tabbed fragments and keeps them in step with one selected community's QR values.
 * initView builds the fragment list and reads the cached role. initData requests the user's
 * communities, removes the green-user entry when others exist, and selects the first one.
 * Selecting a community fills kitchenQr and otherQr and then calls refreshQr on each fragment, so
 * the fragment list must already exist when a response arrives. For the multi-community role, the
 * title or the arrow opens a popup list; tapping a row there changes the selection.
 */
package lanranor.com.lyclassify.app;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.UserQrCodeInfo;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.adapter.TabFragmentAdapter;
import lanranor.com.lyclassify.home.bean.GroupInfoBean2;
import lanranor.com.lyclassify.home.fragment.KitchenWasteFragment;
import lanranor.com.lyclassify.home.fragment.OtherFragment;
import lanranor.com.lyclassify.home.fragment.OtherFragment2;
import lanranor.com.lyclassify.home.view.BottomPopWindow;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse3;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StringUtils;

import okhttp3.Call;
import okhttp3.Request;

public class FasterSendActivity extends SimpleBaseActivity {

    @Bind(R.id.iv_arrow_down)
    ImageView mIvArrpow;

    @Bind(R.id.tab)
    TabLayout mTab;

    @Bind(R.id.viewpager)
    ViewPager mVp;

    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.tv_house_name)
    TextView mTvHouseName;

    @Bind(R.id.tv_house_id)
    TextView mTvHostId;

    GroupInfoBean2 groupInfo;

    BottomPopWindow communityPicker;

    /**
     * userRole is set by updateArrowVisibility and holds the int default 0 before that runs, so
     * the popup opens only once the cached role is known to be multi-community.
     */
    @OnClick({R.id.iv_back, R.id.iv_arrow_down, R.id.tv_back, R.id.tv_title})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_down:
                case R.id.tv_title:
                if (userRole == CacheKeys.ROLE_MULTI_COMMUNITY) {
                    showCommunityPopup(view);
                }
                break;

            case R.id.tv_back:
                case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 选择社区的弹窗
     */
    PopupWindow pop;

    private void showCommunityPopup(View v) {
        // The title stops taking clicks while the popup is up, so tapping it again cannot stack a
        // second popup; the dismiss listener turns clicks back on.
        mTvTitle.setClickable(false);
        pop = new PopupWindow(this);

        View view = LayoutInflater.from(this).inflate(R.layout.ecopoint_popwindow, null);
        ecoRecyclerView = (RecyclerView) view.findViewById(R.id.eco_rcy);
        // A new adapter is made each time the popup opens; it reads communityList and
        // selectedIndex live, so it shows the latest list and the current check mark.
        ecoRecyclerView.setAdapter(new CommunityAdapter());
        ecoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        pop.setContentView(view);
        pop.setTouchable(true);
        pop.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it; on older platform versions this needs the background drawable set below.
        pop.setOutsideTouchable(true);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvTitle.setClickable(true);
            }
        });

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.black_back));
        pop.setBackgroundDrawable(dw);

        // MATCH_PARENT in both directions makes the popup fill the area below the anchor, with the
        // dark background acting as a scrim.
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        pop.showAsDropDown(v);
    }


    /**
     * 设置popWindows背景为半透明
     */
    private void showPopupWithDim(final PopupWindow takePhotoPopWin) {
        takePhotoPopWin.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popWindow消除时把背景恢复
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * selectedIndex is the tapped row's position in the same communityList the adapter shows.
     * Unlike selectFirstCommunity, this also stores hostName and hostId.
     */
    private void refreshSelectedCommunity() {
        if (communityList != null && communityList.size() > 0) {
            UserQrCodeInfo bean = communityList.get(selectedIndex);
            hostName = bean.communityName;
            hostId = bean.hostNo;

            // Name and host number are joined with no separator, so name X with number 7 shows as
            // X7.
            mTvTitle.setText(hostName + hostId);

            applyCommunity(bean);
            refreshFragments();
        }
    }

    public String kitchenQr;

    public String otherQr;

    /**
     * Stores only the two QR strings; callers run refreshFragments afterwards so the tabs pick up
     * the change.
     */
    private void applyCommunity(UserQrCodeInfo bean) {
        if (currentRole == CacheKeys.ROLE_MULTI_COMMUNITY) {
        }
        kitchenQr = bean.kitchenQR;
        otherQr = bean.otherQR;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code_new;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new OtherFragment2());
        fragments.add(new KitchenWasteFragment());
        fragments.add(new OtherFragment());

        // These titles pair with the fragments above by position, so both lists must keep the same
        // order.
        List<String> childTitles = new ArrayList<>();
        childTitles.add("可回收");
        childTitles.add("厨余");
        childTitles.add("其他");

        mVp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), childTitles, fragments));
        mTab.setupWithViewPager(mVp);
        // Reads the role here so that onViewClicked can decide whether to open the popup.
        updateArrowVisibility();
    }

    List<Fragment> fragments;
    public int currentRole;
    int userRole;
    public String hostName;
    public String hostId;
    private void selectFirstCommunity() {
        if (communityList != null && communityList.size() > 0) {
            UserQrCodeInfo info = communityList.get(0);
            kitchenQr = info.kitchenQR;
            otherQr = info.otherQR;

            refreshFragments();

            if (mTvTitle != null)
                mTvTitle.setText(info.communityName + info.hostNo);
        }
    }

    private void refreshFragments() {
        // The casts rely on the fragment order built in initView.
        OtherFragment2 fragCan = (OtherFragment2) fragments.get(0);
        fragCan.refreshQr();

        KitchenWasteFragment fragKitchen = (KitchenWasteFragment) fragments.get(1);
        fragKitchen.refreshQr();

        OtherFragment fragOther = (OtherFragment) fragments.get(2);
        fragOther.refreshQr();
    }

    private void updateArrowVisibility() {

        userRole = CacheUtils.getInt(mContext, CacheKeys.KEY_ROLE_TYPE);

        if(userRole == CacheKeys.ROLE_MULTI_COMMUNITY){
            mIvArrpow.setVisibility(View.VISIBLE);
        }else{
            mIvArrpow.setVisibility(View.INVISIBLE);
        }

        // currentRole copies userRole; this is the only place either one is set.
        currentRole = userRole;
    }

    /**
     * Starts empty rather than null so the adapter's getItemCount works before any response; a
     * null getData keeps the previous list.
     */
    List<UserQrCodeInfo> communityList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();

        String greedUserId = CacheUtils.getString(this, "key_green_userid");
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getUserInfo");
        map.put("greedUserId", greedUserId);

        HttpRequests.getWithParams(this, ApiUrls.fasterSendUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse3<UserQrCodeInfo>>() {
            @Override
            public void onResponse(ApiResponse3<UserQrCodeInfo> response, int id) {
                // Only code 1 counts as success; any other code shows the server's message and
                // leaves the current list and selection unchanged.
                if (response.code == 1) {
                    if (response.getData() != null) {
                        communityList = response.getData();
                    }
                    // drop the green-user entry when there are other communities
                    if (communityList != null && communityList.size() > 1) {
                        // Walks by index and steps i back after each removal so the element that
                        // shifts into slot i is checked too; with [A, green, green, B], removing
                        // index 1 moves the second green to index 1, and i-- revisits it.
                        for (int i = 0; i < communityList.size(); i++) {
                            if (communityList.get(i).communityName != null && "绿色用户".equals(communityList.get(i).communityName)) {
                                communityList.remove(i);
                                i--;
                            }
                        }
                    }
                    selectFirstCommunity();
                } else {
                    Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Also dismissed in onAfter; dismissing a dialog that is already closed has no
                // effect.
                loadingDialog.dismiss();
                super.onError(call, e, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog is created once, indeterminate and not cancelable, and is reused for
                // later requests.
                if (loadingDialog == null) {
                    loadingDialog = ProgressDialog.show(FasterSendActivity.this, "", "正在加载...", true, false);
                } else {
                    loadingDialog.show();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                loadingDialog.dismiss();
            }
        });

    }


    private RecyclerView ecoRecyclerView;

    int selectedIndex = 0;


    private ProgressDialog loadingDialog;


    /**
     * Each row shows the community name plus host number, and only the row at selectedIndex shows
     * the check icon.
     */
    class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.CommunityViewHolder> {

        @Override
        public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommunityViewHolder(View.inflate(FasterSendActivity.this, R.layout.eco_popwindow_item, null));
        }

        @Override
        public void onBindViewHolder(CommunityViewHolder holder, int position) {

            UserQrCodeInfo dataBean = communityList.get(position);

            // A null entry gets an empty title, so a reused holder does not keep an older row's
            // text.
            if (dataBean != null) {
                holder.titleView.setText(dataBean.communityName + dataBean.hostNo);
            } else {
               holder.titleView.setText("");
            }

            // Both branches set the visibility because holders are reused across positions.
            if (position == selectedIndex) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return communityList.size();
        }


        class CommunityViewHolder extends RecyclerView.ViewHolder {

            private final TextView titleView;
            private final ImageView checkView;

            public CommunityViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title_pop_eco);
                checkView = (ImageView) itemView.findViewById(R.id.choose_pop_eco);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataSetChanged rebinds every row so the check mark moves; the
                        // activity then applies the choice and closes the popup, and the popup's
                        // dismiss listener lets the title take clicks again.
                        selectedIndex = getLayoutPosition();

                        notifyDataSetChanged();

                        refreshSelectedCommunity();

                        pop.dismiss();
                    }
                });
            }
        }
     }
}
