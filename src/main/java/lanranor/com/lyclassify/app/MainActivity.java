/*
 * Main screen that hosts a home tab and a mine tab in one frame and switches them from a radio
 * group, hiding the old fragment and showing or adding the new one. The central scan button checks
 * that a phone is remembered (treated as logged in) and that camera and storage permissions are
 * held, then opens a QR capture screen; onActivityResult sends the scanned text, by its prefix, to
 * one of three server requests. On creation it also may ask for location permission, checks the
 * user type at most once per stored day, and prompts to turn on notifications. The fragments list,
 * currentIndex and currentFragment are shared by the tab listener and switchFragment, so
 * initFragments must run before any tab is checked.
 */
package lanranor.com.lyclassify.app;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.lyzh.zxing_library.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.LoginBean;
import lanranor.com.lyclassify.app.bean.ScanQrCodeJson;
import lanranor.com.lyclassify.app.bean.SelectGroupRequest;
import lanranor.com.lyclassify.app.bean.SelectGroupResult;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.constant.Constants;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.activity.MyCordovaActivity;
import lanranor.com.lyclassify.home.activity.ScanGetBagActivity;
import lanranor.com.lyclassify.home.dialog.NotitleDialog;
import lanranor.com.lyclassify.home.dialog.SelectGroupDialog;
import lanranor.com.lyclassify.home.fragment.HomeFragment;
import lanranor.com.lyclassify.mine.fragment.MineFragment;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.CityUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class MainActivity extends BaseActivity {

    @Bind(R.id.frame_main)
    FrameLayout frameMain;
    @Bind(R.id.rg_main)
    RadioGroup rgMain;
    @Bind(R.id.main_scan)
    ImageView rbScan;
    @Bind(R.id.rb_mine)
    RadioButton rbMine;
    @Bind(R.id.main_translucent)
    View mainTranslucent;
    /**
     * 碎片管理器
     */
    private List<Fragment> fragments;
    /**
     * Null until the first tab switch; switchFragment compares against it to skip a switch to the
     * fragment already shown.
     */
    private Fragment currentFragment;
    /**
     * 当前fragment的下标
     */
    private int currentIndex = 0;


    /**
     * 分享，回调函数
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MainActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

// 设置全透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setContentView must come before ButterKnife.bind, which finds the annotated views in
        // this layout.
        setContentView(R.layout.activity_main);

        StatusBarUtil.StatusBarLightMode(this);

        ButterKnife.bind(this);
        // Needs the fields bound on the line above; mainTranslucent is null before that.
        setupTranslucentBackground();
        // The application-wide flag is cleared after one use, so location permission is requested
        // only on a creation where it is still set.
        if (MyApplication.isInitialized) {
            requestLocationPermission();
            MyApplication.isInitialized = false;
        }
        // The fragments must exist before the listener is installed and rb_home is checked,
        // because the listener reads fragments through getCurrentFragment.
        initFragments();
        setupTabListener();
        // Checking rb_home fires the listener, which shows the home fragment; currentFragment is
        // still null then, so nothing is hidden.
        rgMain.check(R.id.rb_home);
        checkNotificationPermission();
        areNotificationsEnabled(this);

    }



    /**
     * 设置mainTranslucent背景
     */
    private void setupTranslucentBackground() {
        mainTranslucent.setBackgroundResource(R.drawable.bg_color_shape);
    }

    /**
     * When both location permissions are already held, city data loads at once; otherwise the
     * request goes out with the location request code, and loadCityData is this class's override
     * of the base class method.
     */
    private void requestLocationPermission() {
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        if (hasPermissions(null, permissions)) {
            loadCityData();
        } else {
            requestPermission(REQUEST_CODE_LOCATION_PERMISSION, permissions);
        }
    }

    /**
     * A non-empty remembered phone counts as logged in; without it the login screen opens instead
     * of the scanner.
     */
    public void scan(View view) {
        String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        if (!TextUtils.isEmpty(phone)) {
            checkCameraPermission(view);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
        }
    }

    /**
     * 设置仿钉钉底部菜单栏的点击事件
     */
    private void setupTabListener() {
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Each case sets currentIndex before reading the target fragment, since
                // getCurrentFragment picks by that index.
                switch (checkedId) {
                    case R.id.rb_home:
                        Constants.isHomeChecked = true;
                        currentIndex = 0;
                        mainTranslucent.setBackgroundResource(R.drawable.bg_color_shape);
                        Fragment toFragment = getCurrentFragment();
                        switchFragment(currentFragment,toFragment);
                        break;
                    case R.id.rb_mine:
                        // The mine tab needs a login; without one the login screen opens and this
                        // activity finishes, returning before currentIndex or the shown fragment
                        // changes.
                        String phone = CacheUtils.getStringPhone(MainActivity.this, LoginActivity.REMEMBER_PHONE_KEY);
                        if (TextUtils.isEmpty(phone)) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
                            finish();
                            return;
                        }
                        currentIndex = 1;
                        // The mine tab uses a plain white background behind the content, while the
                        // home tab restores the shaped drawable.
                        mainTranslucent.setBackgroundColor(Color.parseColor("#ffffff"));
                        Fragment toFragment1 = getCurrentFragment();
                        switchFragment(currentFragment,toFragment1);
                        break;
                }
            }
        });


    }

    /**
     * Swaps the visible fragment in one transaction: the old one is hidden, the new one is added
     * on first use or shown if already added. A fragment that is added stays in the manager, so
     * switching back keeps its state. commitAllowingStateLoss does not throw if the activity's
     * state was already saved, but such a transaction may be lost on restore.
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        if (fromFragment != toFragment) {
            // 将toFragment赋值给currentFragment
            currentFragment = toFragment;
            /**
             * 判断toFragment是否已添加
             * 没有添加进行添加和隐藏当前(fromFragment)fragment
             * 已添加隐藏当前(fromFragment)fragment，显示toFragment
             */
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!toFragment.isAdded()) {
                if (fromFragment != null) {
                    fragmentTransaction.hide(fromFragment);
                }
                if (toFragment != null) {
                    fragmentTransaction.add(R.id.frame_main, toFragment).commitAllowingStateLoss();
                }
            } else {
                if (fromFragment != null) {
                    fragmentTransaction.hide(fromFragment);
                }
                if (toFragment != null) {
                    fragmentTransaction.show(toFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 获取当前需要选择的Fragment
     *
     * @return Fragment
     */
    private Fragment getCurrentFragment() {
        // Index 0 is the home fragment and index 1 the mine fragment, in the order initFragments
        // adds them.
        return fragments.get(currentIndex);
    }

    /**
     * 初始化Fragment
     */

    private HomeFragment homeFragment;

    /**
     * Builds the tab list in index order and keeps a direct reference to the home fragment for
     * callbacks. Today's date string is compared with the stored check date; when they differ,
     * today is stored before the request is sent, so the check runs at most once per day even if
     * the request fails.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new MineFragment());
        Log.e("11111", Constants.KEY_CHECK_DATE);
        Log.e("2222", SimpleDataUtlis.getYMD());
        if (!SimpleDataUtlis.getYMD().equals(CacheUtils.getString(MainActivity.this, Constants.KEY_CHECK_DATE))) {
            CacheUtils.putString(MainActivity.this, Constants.KEY_CHECK_DATE, SimpleDataUtlis.getYMD());
            verifyUserType();
        }
    }

    /**
     * 如果今天没校验过用户类型, 校验
     */
    private void verifyUserType() {
        // Posts the stored phone as JSON. Only a response with code 0 and a userType of 1 acts:
        // the cache is wiped, every activity is finished and MyCordovaActivity is opened; any
        // other response changes nothing.
        HttpRequests.postJson(this, ApiUrls.saasCheckUrl, new Gson().toJson(new PhoneRequest(CacheUtils.getString(this, Constants.KEY_PHONE))), new ResponseCallback<ApiResponse2<UserInfo2>>() {

            @Override
            public void onResponse(ApiResponse2<UserInfo2> response, int id) {
                if (response.code == 0) {
                    if (response.data != null && response.data.userType == 1) {
                        CacheUtils.clear(MainActivity.this);
                        // CacheUtils.clear also wipes the date stored in initFragments, so it is
                        // written back here to stop another check later the same day.
                        CacheUtils.putString(MainActivity.this, Constants.KEY_CHECK_DATE, SimpleDataUtlis.getYMD());
                        MyApplication.getInstance().finishAllActivities();
                        Intent intent = new Intent(MainActivity.this, MyCordovaActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Gson turns this into a JSON object with a single mobile key; the field name is the key the
     * request sends.
     */
    class PhoneRequest implements Serializable {
        String mobile;

        public PhoneRequest(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Gson fills these fields by name from the response data; only userType is read in this class.
     */
    class UserInfo2 implements Serializable {
        String mobile;
        int userType;
        String vcerifyCode;
        String weixin;
        String openId;
    }


    /**
     * 权限
     */
    private void checkCameraPermission(View view) {
        // Both camera and storage must be held before the capture screen opens.
        String[] permission = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // The scan request code is for camera and storage. When the permissions are
        // already held, the matching override runs at once.
        if (hasPermissions(view, permission)) {
            startCaptureActivity();
        } else {
            requestPermission(REQUEST_CODE_SCAN_PERMISSION, permission);
        }
    }

    /**
     * 跳转扫一扫页面
     */
    @Override
    public void startCaptureActivity() {
        // Request code 1 is the value onActivityResult matches to handle the scan result.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
    }

    @Override
    public void loadCityData() {
        // When the city lookup succeeds, the home fragment is told to show the city, through the
        // reference kept by initFragments.
        CityUtils city = new CityUtils(this, null);
        city.setCityResult(new CityUtils.CityResult() {
                               @Override
                               public void citySucceed() {
                                   homeFragment.showCity();
                               }
                           }
        );

    }

    /**
     * 接收回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK as well, so its share flows can complete through
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // result_type 1 carries the decoded text in result_string; result_type 2 means
                    // the code could not be parsed; other values are ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        if (!TextUtils.isEmpty(result)) {
                            // Routing is by prefix: text starting with "0000004" becomes a
                            // bottle-throw request, text starting with "FED" (for example "FED12")
                            // fetches the device's group list, and anything else is submitted as a
                            // plain QR code.
                            if (result.startsWith("0000004")) {
                                Map<String, String> map = new HashMap<String, String>();
                                // A personal user sends the personal citizen id with useType "0",
                                // a group user the group citizen id with useType "2"; any other
                                // type sends neither key, only the phone and machine number.
                                int type = CacheUtils.getInt(this, Constants.KEY_USER_TYPE);
                                if (type == Constants.USER_TYPE_PERSONAL) {
                                    map.put("citizenId", CacheUtils.getString(this, Constants.KEY_PERSONAL_CITIZEN_ID));
                                    map.put("useType", "0");
                                } else if (type == Constants.USER_TYPE_GROUP) {
                                    map.put("citizenId", CacheUtils.getString(this, Constants.KEY_GROUP_CITIZEN_ID));
                                    map.put("useType", "2");
                                }
                                map.put("mobilephone", CacheUtils.getString(this, Constants.KEY_PHONE));
                                map.put("machineNo", result);
                                HttpRequests.postWithParams(this, ApiUrls.weiChatBottleThrowUrl,
                                        StringUtils.formatMap(map),
                                        new ResponseCallback<BaseResponse>() {

                                            @Override
                                            public void onResponse(BaseResponse response, int id) {
                                                // This endpoint reports success with code 1, unlike
                                                // the user-type check, which tests for code 0.
                                                if (response.code == 1) {
                                                    Toast.makeText(MainActivity.this, "请等待投放瓶子", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(MainActivity.this, response.msg, Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });
                            } else if (result.startsWith("FED")) {
                                requestGroupList(result);

                            } else {
                                submitQrCode(result);
                            }

                        }

                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }

                }
            }
        } else if (requestCode == 21 && resultCode == 22) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取设备对应的分组列表
     */

    private void requestGroupList(String result) {
        // The equipment number is cached before the request is sent. On code 1 with exactly one
        // group, that group's owner id is cached and ScanGetBagActivity opens; with any other
        // count a SelectGroupDialog lists the groups; other codes show the server message without
        // a title. A parse failure or null data is caught and shown as a short error toast.
        String greenID = CacheUtils.getString(this, "key_green_userid");
        CacheUtils.putString(this, "key_yiqu_equip_no", result);

        SelectGroupRequest selectGroupRequest = new SelectGroupRequest();
        selectGroupRequest.setSystemType("getGroupList");
        selectGroupRequest.setEquipNo(result);
        selectGroupRequest.setGreenUserId(greenID);

        Gson gson = new Gson();
        String str = gson.toJson(selectGroupRequest);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.yiquBagDropUrl, this, str);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    SelectGroupResult result = gson.fromJson(response, SelectGroupResult.class);
                    if (result.getCode() == 1) {
                        if (result.getData().size() == 1) {
                            CacheUtils.putString(MainActivity.this, "key_yiqu_owner_id", result.getData().get(0).getOwnerId());
                            Intent intent = new Intent(MainActivity.this, ScanGetBagActivity.class);
                            startActivity(intent);
                            MainActivity.this.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                        } else {
                            SelectGroupDialog selectGroupDialog = new SelectGroupDialog(result.getData());
                            selectGroupDialog.showDialog(getSupportFragmentManager());
                        }
                    } else {
                        NotitleDialog notitleDialog = new NotitleDialog(result.getMsg());
                        notitleDialog.showDialog(getSupportFragmentManager());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });

    }


    /**
     * 提交扫描到的二维码
     */
    private void submitQrCode(String qrCode) {
        // Sends the remembered phone and the scanned code with system type scanQrCode, and shows
        // whatever message the server returns.
        String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        ScanQrCodeJson scanQrCodeJson = new ScanQrCodeJson();
        scanQrCodeJson.setSystemType("scanQrCode");
        scanQrCodeJson.setTelNo(phone);
        scanQrCodeJson.setQrCode(qrCode);
        Gson gson = new Gson();
        String str = gson.toJson(scanQrCodeJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.homePageUrl, this, str);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                    Toast.makeText(MainActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });

    }

    /**
     * 点两次退出 back停留事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    private long lastBackPressTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so the default handling that would close the activity does not
        // run; handleBackPress decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 点两次 back 退出
     */
    private void handleBackPress() {
        // A second press within 2000 ms exits: a press at 10000 ms stores that time, a press at
        // 11500 ms (1500 apart) exits, while one at 12500 ms shows the toast again and restarts
        // the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish, System.exit ends the whole process rather than just this activity.
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void checkNotificationPermission() {
        // Entry and exit animations for the dialog, used only if it is shown.
        com.flyco.animation.BaseAnimatorSet mBasIn = new BounceTopEnter();
        com.flyco.animation.BaseAnimatorSet mBasOut = new com.flyco.animation.SlideExit.SlideBottomExit();
        // The dialog appears only when notifications are reported disabled, which includes the
        // case where the check itself fails.
        if (!areNotificationsEnabled(this)) {
            final NormalDialog dialog = new NormalDialog(this);
            dialog.content("为保证能及时接收通知信息，请设置通知相关权限")
                    .style(1)
                    .isTitleShow(false)
                    .showAnim(mBasIn)
                    .dismissAnim(mBasOut)
                    .show();
            // The first listener only closes the dialog; the second closes it and opens this app's
            // settings page.
            dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
                         @Override
                         public void onBtnClick() {
                             dialog.dismiss();
                         }
                     },
                    new com.flyco.dialog.listener.OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            openAppSettings();
                        }
                    });

        }

    }

    /**
     * Opens the system app details page for this package; FLAG_ACTIVITY_NEW_TASK lets the settings
     * screen start in its own task.
     */
    private void openAppSettings() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    // ————————检查通知权限
    private boolean areNotificationsEnabled(Context context) {
        // Reads the notification op through reflection on AppOpsManager: it finds checkOpNoThrow
        // and the OP_POST_NOTIFICATION constant, then asks for this app's uid and package. Only
        // MODE_ALLOWED gives true; each caught reflection failure is printed and gives false.
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class<?> appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored and the constant's value
            // is read.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking for analytics starts here and ends in onPause, so each visible stretch of
        // the screen is counted under one page name.
        MobclickAgent.onPageStart("首页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }

    public Fragment getHomeFragment() {
        // Returns the home fragment at index 0, or null when called before initFragments has built
        // the list.
        return fragments != null && fragments.size() > 0? fragments.get(0) : null;
    }
}
