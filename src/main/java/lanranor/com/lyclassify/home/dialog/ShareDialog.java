/*
 * Shows a full-width, undimmed bottom sheet that shares a web page to one of five SHARE_MEDIA
 * platforms through the UMeng share SDK, optionally requiring the user to pick an owner first.
 * Callers chain the setters and then call showDialog. onStart shows either the owner picker or a
 * plain cancel text, according to showSelectOwner, and wires the list once per view. onResume
 * fills any empty share title, description or URL with defaults. A tap on a share target builds a
 * UMWeb with the logo thumbnail and starts the share, and the listener's onStart posts a JSON
 * report with the owner id, user id and a platform code. The dialog dismisses itself right after
 * starting a share or on either cancel.
 */
package lanranor.com.lyclassify.home.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.ShareRequest;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.DialogShareSelectOwnerAdapter;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * Has only a no-arg constructor. All inputs arrive through the chained setters, which must run
 * before the dialog starts because onStart and onResume read them.
 */
@SuppressLint(value = "ValidFragment")
public class ShareDialog extends DialogFragment {

    private static final String TAG = "ShareDialog";
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_select_group)
    RecyclerView mRvSelectGroup;
    @Bind(R.id.ll_select_owner_container)
    LinearLayout mLlSelectOwnerContainer;
    @Bind(R.id.tv_share_cancel)
    TextView mTvShareCancel;
    @Bind(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @Bind(R.id.ll_wechat_circle)
    LinearLayout mLlWechatCircle;
    @Bind(R.id.ll_sina)
    LinearLayout mLlSina;
    @Bind(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;
    @Bind(R.id.ll_qq)
    LinearLayout mLlQq;
    @Bind(R.id.ll_qzone)
    LinearLayout mLlQzone;

    private String title;
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    /**
     * When true, the owner list replaces the plain cancel text and sharing is blocked until a row
     * is picked.
     */
    private boolean showSelectOwner;
    /**
     * Set by the first row selection and never cleared in this class, so later taps on other rows
     * only change the cached id.
     */
    private boolean ownerSelected;

    private List<MyGroupListBean.DataBean.GroupListBean> groupList;
    private FragmentManager fragmentManager;
    private DialogShareSelectOwnerAdapter adapter;
    /**
     * Captured in onCreateView for the item listener and reportShare; it stays null until the view
     * is created.
     */
    private Context context;

    /**
     * Only onStart does work, so the report is sent as soon as a share begins, whether it later
     * succeeds, fails or is cancelled.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            reportShare(platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        context = getContext();
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Makes the window span the screen width at content height, anchored to the bottom with
        // the bottom_dialog_style animation and no dimming behind.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.bottom_dialog_style;
        wlp.dimAmount = 0.0f;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Exactly one of the owner picker and the share cancel text is visible.
        if (showSelectOwner) {
            mLlSelectOwnerContainer.setVisibility(View.VISIBLE);
            mTvShareCancel.setVisibility(View.GONE);
        } else {
            mLlSelectOwnerContainer.setVisibility(View.GONE);
            mTvShareCancel.setVisibility(View.VISIBLE);
        }
        // The layout manager doubles as a once-per-view flag. Without it, each restart would add
        // another divider decoration and a new adapter.
        if (mRvSelectGroup.getLayoutManager() == null) {
            mRvSelectGroup.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvSelectGroup.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            setupAdapter();
        }
    }


    /**
     * A selection only sets ownerSelected and caches the citizen id under key_yiqu_owner_id. The
     * position indexes groupList, so the adapter must be given that same list.
     */
    private void setupAdapter() {
        adapter = new DialogShareSelectOwnerAdapter(groupList);
        adapter.setOnItemClickListener(new DialogShareSelectOwnerAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                ownerSelected = true;
                CacheUtils.putString(context, "key_yiqu_owner_id", groupList.get(position).getCitizenId());
            }
        });
        mRvSelectGroup.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Remembers the manager and adds the dialog tagged with its simple class name.
     * commitAllowingStateLoss avoids an exception when the host has already saved its state.
     */
    public void showDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }


    /**
     * Runs after onStart on each return to the foreground. Empty or null fields get defaults, so a
     * non-empty value given through a setter before showing is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "垃圾分类就是新时尚";
        }
        if (TextUtils.isEmpty(shareDescription)) {
            shareDescription = "下载绿叶助手APP，体验知慧垃圾分类";
        }
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = ApiUrls.articleAppUrl;
        }
        // setTitle only stores the text, so this is where it reaches the view.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

    }

    /**
     * The two cancel ids match no case and fall straight to the dismiss at the end. A share case
     * returns early while an owner is still required, keeping the dialog open with a toast.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_share_cancel, R.id.ll_wechat, R.id.ll_wechat_circle, R.id.ll_sina, R.id.ll_qq, R.id.ll_qzone})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_wechat:
                // With showSelectOwner false the test passes at once; with it true, it passes only
                // after a row has been picked.
                if (!showSelectOwner || ownerSelected) {
                    shareOnPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.showLong("请选择答题奖励账户！");
                    return;
                }
                break;
            case R.id.ll_wechat_circle:
                if (!showSelectOwner || ownerSelected) {
                    shareOnPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtil.showLong("请选择答题奖励账户！");
                    return;
                }
                break;
            case R.id.ll_sina:
                if (!showSelectOwner || ownerSelected) {
                    shareOnPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.showLong("请选择答题奖励账户！");
                    return;
                }
                break;
            case R.id.ll_qq:
                if (!showSelectOwner || ownerSelected) {
                    shareOnPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.showLong("请选择答题奖励账户！");
                    return;
                }
                break;
            case R.id.ll_qzone:
                if (!showSelectOwner || ownerSelected) {
                    shareOnPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtil.showLong("请选择答题奖励账户！");
                    return;
                }
                break;
        }
        // Dismisses right after share() is called, so the share flow continues while the dialog
        // closes.
        dismissAllowingStateLoss();
    }

    /**
     * Builds the web card from the current shareUrl, shareTitle and shareDescription, which
     * onResume has already filled. The app logo is the thumbnail, and the hosting activity runs
     * the share.
     */
    private void shareOnPlatform(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        UMImage thumb = new UMImage(getContext(), R.drawable.logo);
        web.setThumb(thumb);
        web.setDescription(shareDescription);
        new ShareAction(getActivity()).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }

    private void shareWebPage(SHARE_MEDIA platform, String title, String netUrl, String description) {
        UMWeb web = new UMWeb(netUrl);
        web.setTitle(title);
        UMImage thumb = new UMImage(getContext(), R.drawable.logo);
        web.setThumb(thumb);
        web.setDescription(description);
        new ShareAction(getActivity()).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }

    // Reports the started share with its platform type to the server
    @SuppressLint("SetTextI18n")
    private void reportShare(SHARE_MEDIA platform) {
        // isNumeric needs a non-null id here, since Pattern.matcher rejects null.
        String mOwnerId = CacheUtils.getString(context, CacheKeys.KEY_OWNER_ID);
        String mOwnerIdNoSplit = mOwnerId;
        // purely numeric ids are sent as an empty owner id
        if (isNumeric(mOwnerId)) {
            mOwnerIdNoSplit = "";
        }
        String mGreenId = CacheUtils.getString(context, CacheKeys.KEY_GREEN_USER_ID);

        ShareRequest shareRequest = new ShareRequest();
        shareRequest.setSystemType("afterShare");
        shareRequest.setOwnerId(mOwnerIdNoSplit);
        shareRequest.setGreenUserId(mGreenId);

        // Maps the enum name to a code: WEIXIN 0, WEIXIN_CIRCLE 1, SINA 2, QQ 3, QZONE 4. For
        // example, a QQ share sends shareType "3". Any other platform leaves the share type unset.
        if (platform.name().equals("WEIXIN")) {
            shareRequest.setShareType("0");
        } else if (platform.name().equals("WEIXIN_CIRCLE")) {
            shareRequest.setShareType("1");
        } else if (platform.name().equals("SINA")) {
            shareRequest.setShareType("2");
        } else if (platform.name().equals("QQ")) {
            shareRequest.setShareType("3");
        } else if (platform.name().equals("QZONE")) {
            shareRequest.setShareType("4");
        }
        Gson gson = new Gson();
        String json = gson.toJson(shareRequest);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.shareAppUrl, getContext(), json);
        // The response listener only logs what comes back from the report request.
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {

            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.d(TAG, "onOkhttpResponse: ----------response = " + response);
            }
        });
    }

    /**
     * The pattern allows zero digits, so an empty string also counts as numeric. "" and "12345"
     * give true, while "a12" gives false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Each setter stores its value and returns this for chaining, as in new
     * ShareDialog().setShowSelectOwner(true).setGroupList(list).showDialog(fm).
     */
    public ShareDialog setShowSelectOwner(boolean showSelectOwner) {
        this.showSelectOwner = showSelectOwner;
        return this;
    }

    public ShareDialog setGroupList(List<MyGroupListBean.DataBean.GroupListBean> groupList) {
        this.groupList = groupList;
        return this;
    }

    /**
     * Only stores the title; onResume copies it to the view.
     */
    public ShareDialog setTitle(String title) {
        this.title = title;

        return this;
    }

    public ShareDialog setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public ShareDialog setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
        return this;
    }

    public ShareDialog setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public ShareDialog() {
    }
}
