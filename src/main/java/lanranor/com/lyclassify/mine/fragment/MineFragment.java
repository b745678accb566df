/*
 * Shows the signed-in user's profile page: name, role labels, avatar, a horizontal list of point
 * groups and links to related screens. The base class drives the load: getUrl picks the endpoint
 * or sends the user to login, buildRequestJson builds the body and creates the Gson, and
 * onDataLoaded uses that Gson to parse the reply into userData and fill the views. onResume also
 * starts a separate group-list request whose result feeds the task screen and the share dialog.
 * The static CacheKeys.needRefreshMine flag gates reloads between onResume and onHiddenChanged,
 * while onActivityResult reloads directly for two request and result code pairs.
 */
package lanranor.com.lyclassify.mine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.lyzh.zxing_library.activity.QrCodeUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.ForgotPasswordActivity;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.bean.UserInfoJson;
import lanranor.com.lyclassify.base.BaseFragmentLoading;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.home.activity.ClassifyGroupActivity;
import lanranor.com.lyclassify.home.activity.GetBagRecordActivity;
import lanranor.com.lyclassify.home.activity.MyPublishActivity;
import lanranor.com.lyclassify.home.activity.PointsRankingActivity;
import lanranor.com.lyclassify.home.activity.RelationBindActivity;
import lanranor.com.lyclassify.home.activity.ScoreTaskActivity;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.home.dialog.InfoDialog;
import lanranor.com.lyclassify.home.dialog.ShareDialog;
import lanranor.com.lyclassify.mine.activity.MineMerchantBindActivity;
import lanranor.com.lyclassify.mine.activity.UserSettingActivity;
import lanranor.com.lyclassify.mine.adapter.GridViewAdapter;
import lanranor.com.lyclassify.mine.bean.UserInfo;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class MineFragment extends BaseFragmentLoading {
    private static final String logTag = "MineFragment";
    @Bind(R.id.mine_person_iv)
    ImageView minePersonIv;
    @Bind(R.id.mine_account)
    TextView mineAccount;
    @Bind(R.id.points_ranking)
    TextView pointsRanking;
    @Bind(R.id.mine_project_user)
    TextView mineProjectUser;
    @Bind(R.id.tv_get_bag_record)
    TextView mTvGetBagRecord;
    @Bind(R.id.mine_person_LL)
    LinearLayout minePersonLL;
    @Bind(R.id.mine_scan_iv)
    ImageView mineScanIv;
    @Bind(R.id.mine_rcy)
    RecyclerView mineRcy;
    @Bind(R.id.mine_integral_group)
    TextView mineIntegralGroup;
    @Bind(R.id.mine_conn_bind)
    TextView mineConnBind;
    @Bind(R.id.mine_merchant_bind)
    TextView mineMerchantBind;
    @Bind(R.id.tv_my_publish)
    TextView mTvMyPublish;
    @Bind(R.id.tv_task)
    TextView mTvTask;
    @Bind(R.id.tv_share_good_clazz)
    TextView mTvShareGoodClazz;
    @Bind(R.id.app_version)
    TextView app_version;
    @Bind(R.id.tv_school_info)
    TextView mTvSchoolInfo;
    @Bind(R.id.tv_office_info)
    TextView mTvOfficeInfo;
    @Bind(R.id.layout_school_info)
    LinearLayout mLayoutSchoolInfo;
    @Bind(R.id.layout_office_info)
    LinearLayout mLayoutOfficeInfo;
    /**
     * Profile payload from the last successful load, and null until then. The person-row click and
     * the QR dialog check for null before using it.
     */
    private UserInfo.DataBean userData;
    /**
     * Overwritten by getUrl, buildRequestJson, scanQrCode and onActivityResult, each reading the
     * cache again, so it holds only the latest read. getUrl reads CacheKeys.LOGIN_PHONE, while the
     * others read LoginActivity.REMEMBER_PHONE_KEY.
     */
    private String phone;
    private String userId;
    /**
     * Created in buildRequestJson and reused by onDataLoaded to parse the reply.
     */
    private Gson gson;
    /**
     * Created on the first showUserInfo call and afterwards only handed new data, so the
     * RecyclerView keeps one adapter across reloads.
     */
    private GridViewAdapter gridAdapter;
    private Bitmap qrBitmap;
    /**
     * Filled by loadGroupList's callback and null until that request succeeds. Whether it has
     * entries decides which path the share button takes.
     */
    private List<MyGroupListBean.DataBean.GroupListBean> groupList;


    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * When no login phone is cached, this starts LoginActivity, finishes the host activity and
     * returns an empty URL. Otherwise it returns the profile endpoint.
     */
    @Override
    protected String getUrl() {
        String loadUrl = "";
        phone = CacheUtils.getStringPhone(mContext, CacheKeys.LOGIN_PHONE);
        if (TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            // overridePendingTransition must be called right after startActivity to apply to that
            // switch.
            getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
            getActivity().finish();
        } else {
            loadUrl = ApiUrls.myPageGetUrl;
        }
        return loadUrl;
    }

    /**
     * Serialises a UserInfoJson carrying the remembered phone and the getUserInfo system type. It
     * also creates the shared gson field that onDataLoaded parses with, so it must run before a
     * reply is handled.
     */
    @Override
    protected String buildRequestJson() {
        phone = CacheUtils.getStringPhone(mContext, LoginActivity.REMEMBER_PHONE_KEY);
        UserInfoJson userInfoJson = new UserInfoJson();
        userInfoJson.setTelNo(phone);
        userInfoJson.setSystemType("getUserInfo");
        gson = new Gson();
        String json = gson.toJson(userInfoJson);
        return json;
    }

    /**
     * Only a reply with code 1 and non-null data updates userData and the views. Any other code
     * shows the server's msg if it has one. Any exception thrown while parsing or filling the
     * views is caught and shown as a generic server-data toast instead of crashing.
     */
    @Override
    protected void onDataLoaded(String result) {
        Log.e("df", "initData: " + result);
        try {
            UserInfo userInfo = gson.fromJson(result, UserInfo.class);
            if (userInfo.getCode() == 1 && userInfo.getData() != null) {
                userData = userInfo.getData();
                if (userData != null && !userData.equals("")) {
                    showUserInfo(userData);
                }
            } else {
                if (!TextUtils.isEmpty(userInfo.getMsg())) {
                    Toast.makeText(mContext, userInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ToastUtil.showShort("服务器数据异常");
            e.printStackTrace();
        }
    }

    /**
     * Showing the fragment again reloads only if the flag is still set, then clears it, so
     * toggling visibility repeatedly does not refetch. For example, an onResume while hidden
     * leaves the flag true, so the first show afterwards reloads exactly once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e("df", "onHiddenChanged:---mine:hindde ");
        } else {
            Log.e("df", "onHiddenChanged:---mine:hindde 2 ");
            if (CacheKeys.needRefreshMine == true) {
                loadData();
                CacheKeys.needRefreshMine = false;
            }
        }
    }


    /**
     * Fills every profile view from one payload. The version label is a fixed string, and a
     * missing user name falls back to a default label. The role line starts with a base label and
     * appends '|'-separated labels: userRole 1 with cashierRole 0 gives two parts, and both at 1
     * give three.
     */
    private void showUserInfo(UserInfo.DataBean dataBean) {
        app_version.setText("V5.0.8.7");
        final UserInfo.DataBean.UserInfoBean userInfoBean = dataBean.getUserInfo();
        loadHeadImage(userInfoBean, minePersonIv);
        userId = userInfoBean.getUserid();
//        设置用户名称
        if (!TextUtils.isEmpty(userInfoBean.getUserName())) {
            mineAccount.setText(userInfoBean.getUserName());
        } else {
            mineAccount.setText("环保人士");
        }
//        设置项目用户
        StringBuffer roleText = new StringBuffer();
        roleText.append("绿色用户");
        if (userInfoBean.getUserRole() == 1) {
            roleText.append("|项目用户");
        }
        if (userInfoBean.getCashierRole() == 1) {
            roleText.append("|收银员");
        }
        mineProjectUser.setText(roleText);
        // The first group's citizenId is cached as owner_id, and an empty string is written when
        // there are no groups. This way the cached value always matches the latest load.
        List<UserInfo.DataBean.GroupListBean> groupList = dataBean.getGroupList();
        if (groupList != null && groupList.size() > 0) {
            UserInfo.DataBean.GroupListBean group = groupList.get(0);
            String citizenId = group.getCitizenId();
            CacheUtils.putString(getActivity(), "owner_id", citizenId);
        } else {
            CacheUtils.putString(getActivity(), "owner_id", "");
        }
        //显示积分组
        if (gridAdapter == null) {
            gridAdapter = new GridViewAdapter(mContext, groupList, userInfoBean);
            mineRcy.setAdapter(gridAdapter);
            mineRcy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        } else {
            gridAdapter.updateData(userInfoBean, groupList);
        }
        //是否显示填写信息
        if ("0".equals(userInfoBean.getSchoolRole()) || userInfoBean.getSchoolRole() == null) {
            mLayoutSchoolInfo.setVisibility(View.GONE);
        } else {
            if ("1".equals(userInfoBean.getSchoolRole())) {
                mLayoutSchoolInfo.setVisibility(View.VISIBLE);
                mTvSchoolInfo.setClickable(true);
                mTvSchoolInfo.setTextColor(getResources().getColor(R.color.txtColor4A));
            } else {
                mLayoutSchoolInfo.setVisibility(View.VISIBLE);
                mTvSchoolInfo.setClickable(false);
                mTvSchoolInfo.setTextColor(getResources().getColor(R.color.txtColor99));
            }
        }
        // The employer row follows the same three-way rule, driven by getEmployerRole.
        if ("0".equals(userInfoBean.getEmployerRole()) || userInfoBean.getEmployerRole() == null) {
            mLayoutOfficeInfo.setVisibility(View.GONE);
        } else {
            if ("1".equals(userInfoBean.getEmployerRole())) {
                mLayoutOfficeInfo.setVisibility(View.VISIBLE);
                mTvOfficeInfo.setClickable(true);
                mTvOfficeInfo.setTextColor(getResources().getColor(R.color.txtColor4A));
            } else {
                mLayoutOfficeInfo.setVisibility(View.VISIBLE);
                mTvOfficeInfo.setClickable(false);
                mTvOfficeInfo.setTextColor(getResources().getColor(R.color.txtColor99));
            }
        }


    }

    /**
     * Only the first ';'-separated path of headImage is used. A path starting with "attachment/"
     * is appended to ApiUrls.imageServerUrl, and any other path to ApiUrls.imageUploadDir; for
     * example, "attachment/a.jpg;b.jpg" loads imageServerUrl + "attachment/a.jpg". An empty
     * headImage starts no load, so the view keeps its current drawable.
     */
    private void loadHeadImage(UserInfo.DataBean.UserInfoBean userInfoBean, final ImageView imagView) {
        if (!TextUtils.isEmpty(userInfoBean.getHeadImage())) {
            String headPage = userInfoBean.getHeadImage();
            String[] strs = headPage.split(";");
            String loadUrl1;
            String imagePath = strs[0];
            if (imagePath.startsWith("attachment/")) {
                loadUrl1 = ApiUrls.imageServerUrl + imagePath;
            } else {
                loadUrl1 = ApiUrls.imageUploadDir + imagePath;
            }
            Log.e("df", "url--imge: " + loadUrl1);
            Glide.with(getActivity()).asBitmap().load(loadUrl1).
                    placeholder(R.drawable.icon_person).error(R.drawable.icon_person).into(new BitmapImageViewTarget(imagView) {
                // super.setResource first sets the plain bitmap, which is then replaced by a
                // circular drawable built from the same bitmap, so the avatar ends up round. Both
                // the placeholder and the error image are the default person icon, shown
                // uncropped.
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imagView.setImageDrawable(circularBitmapDrawable);
                }
            });
        }

    }

    /**
     * Every resume refetches the group list. Because the flag is set just before the check, the
     * profile reloads whenever the fragment is visible. When it is hidden, the flag stays true, so
     * onHiddenChanged reloads on the next show.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadGroupList();
        CacheKeys.needRefreshMine = true;
        Log.e("df",isHidden()+"");
        if(isHidden()== false && CacheKeys.needRefreshMine == true){
            loadData();
            CacheKeys.needRefreshMine = false;
        }
    }

    /****获取积分组列表用于分享****/
    private void loadGroupList() {
        // Uses its own OkhttpUtilis plus a local phone and Gson that shadow the fields, so this
        // request never changes the fields phone or gson.
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        String phone = CacheUtils.getStringPhone(mContext, LoginActivity.REMEMBER_PHONE_KEY);
        Log.e("df", "phone: " + phone);
        UserInfoJson userInfoJson = new UserInfoJson();
        userInfoJson.setSystemType("getGroupList");
        userInfoJson.setTelNo(phone);
        Gson gson = new Gson();
        String json = gson.toJson(userInfoJson);
        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, mContext, json);
        // On code 1 with data, the field groupList is replaced. Null data only shows a no-data
        // toast and keeps the previous list. Any other code shows the server's msg, and a parse
        // failure shows the generic server-data toast.
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    MyGroupListBean myGroupListBean = gson.fromJson(response, MyGroupListBean.class);
                    if (myGroupListBean.getCode() == 1) {
                        MyGroupListBean.DataBean data = myGroupListBean.getData();
                        if (data == null || data.equals("")) {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            groupList = data.getGroupList();
                        }
                    } else {
                        if (!TextUtils.isEmpty(myGroupListBean.getMsg())) {
                            Toast.makeText(mContext, myGroupListBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("服务器数据异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * onActivityResult answers request codes 17 and 5, with result codes 18 and 6. Each branch
     * casts mContext to Activity for the transition, so the host must be an Activity.
     */
    @OnClick({R.id.mine_scan_iv, R.id.mine_person_LL, R.id.mine_integral_group, R.id.mine_conn_bind, R.id.mine_merchant_bind,
            R.id.tv_my_publish, R.id.tv_task, R.id.tv_share_good_clazz, R.id.tv_get_bag_record, R.id.points_ranking,
            R.id.tv_school_info, R.id.tv_office_info, R.id.tv_update_pwd})
    public void onViewClicked(View view) {
        // mine_person_LL and mine_integral_group share request code 17, and mine_conn_bind uses 5.
        // Cases opened with a plain startActivity, including those started through mContext, never
        // reach onActivityResult.
        switch (view.getId()) {
            case R.id.mine_person_LL:
                // Does nothing until user data has loaded. The user info reaches the settings
                // screen as a Parcelable inside a bundle extra named "bundle".
                if (userData != null && userData.getUserInfo() != null) {
                    Intent intent = new Intent(mContext, UserSettingActivity.class);
                    UserInfo.DataBean.UserInfoBean userInfoBean = userData.getUserInfo();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userInfo", userInfoBean);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 17);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }
                break;
//            显示个人二维码
            case R.id.mine_scan_iv:
                scanQrCode(view);
                break;
            case R.id.mine_integral_group:
                Intent intent = new Intent(mContext, ClassifyGroupActivity.class);
                startActivityForResult(intent, 17);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.points_ranking:
                mContext.startActivity(new Intent(mContext, PointsRankingActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.mine_conn_bind:
                Intent intents = new Intent(mContext, RelationBindActivity.class);
                intents.putExtra("flag", "mineConnBind");
                startActivityForResult(intents, 5);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.tv_get_bag_record:
                Intent intentBagRecord = new Intent(mContext, GetBagRecordActivity.class);
                startActivity(intentBagRecord);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.mine_merchant_bind:
                Intent intent1 = new Intent(mContext, MineMerchantBindActivity.class);
                intent1.putExtra("flag", "mineMerChantBind");
                mContext.startActivity(intent1);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.tv_update_pwd:
                Intent updatePWd = new Intent(mContext, ForgotPasswordActivity.class);
                updatePWd.putExtra("flag", 24);
                mContext.startActivity(updatePWd);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.tv_school_info:
                // Shows the school information in an InfoDialog of type 1. Confirming posts
                // SystemType getSchool with the user id. Only a code 1 reply greys out and
                // disables the row, but the server message is toasted either way.
                new InfoDialog(1, userData.getUserInfo().getSchoolInformation())
                        .showDialog(getFragmentManager())
                        .setListener(new InfoDialog.OnInfoListener() {
                            @Override
                            public void onConfirm() {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("SystemType", "getSchool");
                                map.put("userId", userData.getUserInfo().getUserid());
                                HttpRequests.postWithParams(MineFragment.this, ApiUrls.acknowledgementUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<String>>() {
                                    @Override
                                    public void onResponse(ApiResponse2<String> response, int id) {
                                        if (response.code == 1) {
                                            mTvSchoolInfo.setTextColor(getResources().getColor(R.color.txtColor99));
                                            mTvSchoolInfo.setClickable(false);
                                        }
                                        ToastUtil.showShort(response.msg);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.tv_office_info:
                // Employer counterpart of the school case, using dialog type 2, the employer
                // information and SystemType getEmployer.
                new InfoDialog(2, userData.getUserInfo().getEmployerInformation())
                        .showDialog(getFragmentManager())
                        .setListener(new InfoDialog.OnInfoListener() {
                            @Override
                            public void onConfirm() {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("SystemType", "getEmployer");
                                map.put("userId", userData.getUserInfo().getUserid());
                                HttpRequests.postWithParams(MineFragment.this, ApiUrls.acknowledgementUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<String>>() {
                                    @Override
                                    public void onResponse(ApiResponse2<String> response, int id) {
                                        if (response.code == 1) {
                                            mTvOfficeInfo.setTextColor(getResources().getColor(R.color.txtColor99));
                                            mTvOfficeInfo.setClickable(false);
                                        }
                                        ToastUtil.showShort(response.msg);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.tv_my_publish:
                Intent intentPublish = new Intent(mContext, MyPublishActivity.class);
                mContext.startActivity(intentPublish);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.tv_task:
                Intent scoreTaskIntent = new Intent(mContext, ScoreTaskActivity.class);
                // groupList goes across as a Serializable extra and is null if loadGroupList has
                // not yet succeeded.
                scoreTaskIntent.putExtra("key_share_select_owner", (Serializable) groupList);
                mContext.startActivity(scoreTaskIntent);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.tv_share_good_clazz:
                // With groups available, the dialog shows an owner chooser over groupList under
                // the given title.
                if (groupList != null && groupList.size() > 0) {
                    new ShareDialog().setShowSelectOwner(true)
                            .setTitle("选择分享奖励账户")
                            .setGroupList(groupList)
                            .showDialog(getFragmentManager());
                } else {
                    // Without groups, one fallback entry is built from the cached GREEN_ID. Only
                    // its citizenId is used, written to key_yiqu_owner_id before a plain
                    // ShareDialog opens.
                    List<MyGroupListBean.DataBean.GroupListBean> ownerGroups = new ArrayList<>();
                    MyGroupListBean.DataBean.GroupListBean dataBean = new MyGroupListBean.DataBean.GroupListBean();
                    String mGreenId = CacheUtils.getString(mContext, CacheKeys.GREEN_ID);
                    dataBean.setCitizenId(mGreenId);
                    dataBean.setHostName("绿色账户");
                    ownerGroups.add(dataBean);
                    CacheUtils.putString(mContext, "key_yiqu_owner_id", ownerGroups.get(0).getCitizenId());
                    new ShareDialog()
                            .showDialog(getFragmentManager());
                }
                break;
        }
    }

    /**
     * The QR code encodes the remembered phone number at 400 by 400 pixels and is kept in
     * qrBitmap. With no phone cached, a snackbar on the clicked view is shown instead.
     */
    private void scanQrCode(View v) {
        phone = CacheUtils.getStringPhone(mContext, LoginActivity.REMEMBER_PHONE_KEY);
        if (TextUtils.isEmpty(phone)) {
            Snackbar.make(v, "帐户不存在!", Snackbar.LENGTH_LONG).show();
        } else {
            qrBitmap = QrCodeUtils.createQrCode(phone, 400, 400, null);
            showQrDialog(qrBitmap);
        }
    }

    private void showQrDialog(Bitmap QRImage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialog dialog = builder.create();
        // The transparent window background and zero view spacing let the inflated dialog_scan
        // layout fill the dialog without the default frame or padding.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = View.inflate(mContext, R.layout.dialog_scan, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView userRoleView = (TextView) view.findViewById(R.id.dialog_userRole);
        ImageView dialog_scan = (ImageView) view.findViewById(R.id.dialog_scan);
        dialog_scan.setImageBitmap(QRImage);
        ImageView person_iv = (ImageView) view.findViewById(R.id.person_iv);
        // The dialog's avatar reuses loadHeadImage, so it follows the same URL choice and circular
        // crop as the page avatar.
        if (userData != null && userData.getUserInfo() != null) {
            loadHeadImage(userData.getUserInfo(), person_iv);
        }
        TextView dialog_knowMore = (TextView) view.findViewById(R.id.dialog_knowMore);
        dialog_knowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to UMShareAPI first, whatever the request code, so the share SDK
        // sees results for the flows it started.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == 18) {
            // Both matching branches call loadData directly, bypassing the needRefreshMine flag.
            // The 17 branch rereads phone beforehand.
            phone = CacheUtils.getStringPhone(mContext, LoginActivity.REMEMBER_PHONE_KEY);
            loadData();
        } else if (requestCode == 5 && resultCode == 6) {
            loadData();
        }
    }
}
