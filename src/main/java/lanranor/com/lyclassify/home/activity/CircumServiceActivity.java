/*
 * Shows nearby equipment, merchants or dispensers as clustered markers on a Baidu map, with three
 * tabs that choose which category is listed. initMap creates baiduMap and clusterManager, which
 * every later step uses. initContent then sends one list request that fills equipInfo, starts the
 * location client, and starts the navigation SDK when a storage folder is ready. refreshItems
 * rebuilds the clusters from equipInfo for the current type, and switchType calls it when a tab
 * changes. Tapping a marker opens an info window and records destLatLng and destName, which the
 * navigation chooser later uses to launch an external map app.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.bean.EquipInfoBean;
import lanranor.com.lyclassify.map.DemoGuideActivity;
import lanranor.com.lyclassify.utlis.StringUtils;

/**
 * 周边服务
 **/
public class CircumServiceActivity extends SimpleBaseActivity implements BaiduMap.OnMapLoadedCallback {
    /**
     * Serves as the name of the folder created under the external storage root and as the app name
     * passed to the navigation SDK init.
     */
    private static final String APP_NAME = "LYClassify";
    @Bind(R.id.toolbar_back)
    ImageView mIvBack;
    @Bind(R.id.toolbar_title)
    TextView mTvTitle;
    @Bind(R.id.mapView)
    TextureMapView mMapView;
    @Bind(R.id.tv_put_point)
    TextView mTvPutPoint;
    @Bind(R.id.tv_merchant)
    TextView mTvMerchant;
    @Bind(R.id.tv_provider)
    TextView mTvProvider;

    /**
     * Stays null until the list request first succeeds; refreshItems does nothing while it is
     * null.
     */
    private EquipInfoBean equipInfo;
    private BaiduMap baiduMap;
    private ClusterManager<EquipInfoBean.BaseEquipInfoBean> clusterManager;

    /**
     * Shared scratch value; each zoom or recenter step builds a new status into it and then
     * applies it.
     */
    private MapStatus mapStatus;

    /**
     * Decides which list refreshItems loads and how showItemInfo casts a tapped item, so it must
     * match the items held by clusterManager.
     */
    private int type = EquipType.PUT_POINT;

    /**
     * Base zoom level: onMapLoaded animates to 11, refreshItems jumps to 12 and then animates back
     * to 10, and the locate button instead uses 17.
     */
    private int zoomLevel = 10;

    private String naviDir = null;

    /**
     * Becomes true only in the navigation SDK's initSuccess callback; startNavi checks it before
     * planning a route.
     */
    private boolean naviInited = false;
    /**
     * Both destination values are set by showItemInfo and read by the navigation chooser, so they
     * always describe the last marker tapped.
     */
    private LatLng destLatLng;
    private String destName;

    private LocationClient locationClient = null;
    private LocationReceiver locationReceiver = new LocationReceiver();
    /**
     * Null until the first usable location fix arrives; refreshItems then zooms without
     * recentering.
     */
    private LatLng currentLatLng;

    /**
     * Previous location overlays, kept so that each new fix can remove them before it draws its
     * own.
     */
    Marker marker;
    Circle circle;

    /**
     * One-shot flag set by the locate button: the next usable fix zooms to 17 and clears it.
     */
    boolean zoomToLocate = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circum_service;
    }

    @Override
    protected void initView() {
        initToolbar();
        initMap();
    }

    private void initMap() {
        //抬高地图第三个子控件的底部边距
        mMapView.showScaleControl(false);
        // Relies on the map view having a child at index 2; that child's end padding is kept and
        // its bottom padding is raised to 120dp.
        int paddingEnd = mMapView.getChildAt(2).getPaddingEnd();
        View v = mMapView.getChildAt(2);
        v.setPadding(0, 0, paddingEnd, SizeUtils.dp2px(120));

        //初始化百度地图控件
        baiduMap = mMapView.getMap();

        //地图加载完成回调接口
        baiduMap.setOnMapLoadedCallback(this);

        //初始化百度聚合管理器
        clusterManager = new ClusterManager<EquipInfoBean.BaseEquipInfoBean>(MyApplication.getContext(), baiduMap);
        // Type 0 matches the initial PUT_POINT value of type; switchType keeps the two in step
        // afterwards.
        clusterManager.setType(0);
        //设置地图状态监听为聚合管理器
        baiduMap.setOnMapStatusChangeListener(clusterManager);
        //设置Marker点击监听为聚合管理器
        baiduMap.setOnMarkerClickListener(clusterManager);
        //设置聚合簇点击事件
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<EquipInfoBean.BaseEquipInfoBean>() {
            @Override
            public boolean onClusterClick(Cluster<EquipInfoBean.BaseEquipInfoBean> cluster) {
                return false;
            }
        });
        //设置聚合item点击时间
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<EquipInfoBean.BaseEquipInfoBean>() {
            @Override
            public boolean onClusterItemClick(EquipInfoBean.BaseEquipInfoBean item) {
                return handleItemClick(item);
            }

            public boolean handleItemClick(EquipInfoBean.BaseEquipInfoBean item) {
                CircumServiceActivity.this.showItemInfo(item);
                return false;
            }
        });
        //设置底图点击事件
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open marker window.
                hideMapInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    private void hideMapInfoWindow() {
        baiduMap.hideInfoWindow();
    }

    private void showItemInfo(EquipInfoBean.BaseEquipInfoBean item) {
        // Only one window is shown at a time, so any earlier one is closed before the new view is
        // built.
        baiduMap.hideInfoWindow();

        View view = getLayoutInflater().inflate(R.layout.view_market_details, null);
        TextView mTvName = (TextView) view.findViewById(R.id.tv_name);
        TextView mTvStatus = (TextView) view.findViewById(R.id.tv_status);
        TextView mTvNavi = (TextView) view.findViewById(R.id.tv_navi);
        // Set before the type branch, so navigation always targets the tapped item's Baidu
        // coordinates whatever its category.
        destLatLng = new LatLng(item.baiduLat, item.baiduLng);
        mTvNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNaviChooser();
            }
        });

        // The branch follows the current tab, not the item's class; this works because
        // refreshItems only loads items of the current type into the cluster manager.
        switch (type) {
            case EquipType.PUT_POINT:
                mTvStatus.setVisibility(View.VISIBLE);
                if (item instanceof EquipInfoBean.GarbageBox) {
                    EquipInfoBean.GarbageBox garbageBox = (EquipInfoBean.GarbageBox) item;
                    if ("01".equals(garbageBox.trashType)) {
                        mTvName.setText("分类箱");
                    } else if ("02".equals(garbageBox.trashType)) {
                        mTvName.setText("可回收箱");
                    } else {//无法识别都设置为分类箱
                        mTvName.setText("分类箱");
                    }

                    //是否满溢（1：满溢）
                    if (garbageBox.isFull == 1) {
                        mTvStatus.setText("满溢");
                        mTvStatus.setTextColor(Color.parseColor("#D0021B"));
                    } else {
                        mTvStatus.setText("空余");
                        mTvStatus.setTextColor(Color.parseColor("#9B9B9B"));
                    }
                    destName = garbageBox.equipPosition;
                } else if (item instanceof EquipInfoBean.BottleRecovery) {
                    EquipInfoBean.BottleRecovery bottleRecovery = (EquipInfoBean.BottleRecovery) item;
                    mTvName.setText("瓶子回收机");
                    if (bottleRecovery.isFull == 1) {
                        mTvStatus.setText("满溢");
                        mTvStatus.setTextColor(Color.parseColor("#D0021B"));
                    } else {
                        mTvStatus.setText("空余");
                        mTvStatus.setTextColor(Color.parseColor("#9B9B9B"));
                    }
                    destName = bottleRecovery.equipPosition;
                }

                break;
            case EquipType.MERCHANT:
                mTvStatus.setVisibility(View.GONE);
                EquipInfoBean.Merchants merchant = (EquipInfoBean.Merchants) item;
                String name = merchant.storeName;
                destName = name;
                // destName keeps the full name because it was assigned before the cut: an
                // eight-character name shows its first six characters plus "..." while navigation
                // uses all eight.
                if (name.length() > 6) {
                    name = name.substring(0, 6) + "...";
                }
                mTvName.setText(name);
                break;
            case EquipType.PROVIDER:
                mTvStatus.setVisibility(View.VISIBLE);
                EquipInfoBean.Dispenser dispenser = (EquipInfoBean.Dispenser) item;
                mTvName.setText("发袋机");
                // Both remaining counts are added: 0 and 3 give a total of 3 and show bags
                // available, while 0 and 0, or any negative total, show none.
                if (dispenser.otherRem + dispenser.kitchenRem <= 0) {
                    mTvStatus.setText("无袋");
                    mTvStatus.setTextColor(Color.parseColor("#D0021B"));
                } else {
                    mTvStatus.setText("有袋");
                    mTvStatus.setTextColor(Color.parseColor("#9B9B9B"));
                }
                destName = dispenser.equipPosition;
                break;
        }

        // Anchored at the item's position with a zero vertical offset.
        InfoWindow mInfoWindow = new InfoWindow(view, destLatLng, 0);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Plans a route from the last location fix to endLatLng and opens the guidance screen when
     * planning succeeds. It needs naviInited to be true and expects currentLatLng to be set by an
     * earlier fix.
     */
    private void startNavi(LatLng endLatLng) {
        if (!naviInited) {
            Toast.makeText(mContext, "还未初始化!", Toast.LENGTH_SHORT).show();
        } else {
            // These nodes take longitude before latitude, the reverse of the LatLng constructor.
            BNRoutePlanNode sNode = new BNRoutePlanNode(currentLatLng.longitude, currentLatLng.latitude, "", "", 3);
            BNRoutePlanNode eNode = new BNRoutePlanNode(endLatLng.longitude, endLatLng.latitude, "", "", 3);

            // A final copy lets the handler below pass the start node to the guidance screen.
            final BNRoutePlanNode mStartNode = sNode;
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            list.add(eNode);

            // The handler is bound to the main looper, so its toasts and startActivity run on the
            // UI thread; the start node goes to DemoGuideActivity under the key "routePlanNode".
            BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(list, 1, null, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1003:
                            // 算路失败
                            Toast.makeText(mContext, "算路失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 8000:
                            // 算路成功,切换到导航界面
                            Toast.makeText(mContext, "算路成功准备进入导航", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(mContext, DemoGuideActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("routePlanNode", mStartNode);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }

                }
            });
        }
    }

    /**
     * 地图加载完成回调
     */
    @Override
    public void onMapLoaded() {
        //让地图动画缩放到比默认级别大一级
        mapStatus = new MapStatus.Builder().zoom(zoomLevel + 1).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    private void initToolbar() {
        mTvTitle.setText("周边服务");
        mIvBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContent() {
        super.initContent();
        Map<String, String> map = new HashMap<>();
        // The request asks for the whole list with an empty projectId, and the map is formatted by
        // StringUtils.formatMap before it is posted.
        map.put("SystemOperationType", "getList");
        map.put("projectId", "");
        HttpRequests.postWithParams(this, ApiUrls.gisUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<EquipInfoBean>>() {
            @Override
            public void onResponse(ApiResponse2<EquipInfoBean> response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(ApiResponse2<EquipInfoBean> response, int id) {
                // Only code 1 counts as success; the new data replaces equipInfo and is shown for
                // the current tab, and any other code just shows the server message.
                if (response.code == 1) {
                    equipInfo = response.data;
                    refreshItems();
                } else {
                    ToastUtils.showShort(response.msg);
                }
            }
        });
        // Location and navigation setup start without waiting for the request, so the list may
        // arrive before or after the first fix; refreshItems recenters only if a fix has already
        // come in.
        startLocation();
        //导航
        if (prepareNaviDir()) {
            initNavi();
        }
    }

    /**
     * Returns false only when external storage is not mounted or creating the folder throws;
     * otherwise naviDir holds the storage root and the method returns true.
     */
    private boolean prepareNaviDir() {
        boolean naviDirHave = false;
        naviDir = getSdcardPath();
        if (naviDir != null) {
            File naviAppDir = new File(naviDir, APP_NAME);
            if (!naviAppDir.exists()) {
                try {
                    naviAppDir.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return naviDirHave;
                }
            }
            naviDirHave = true;
        }
        return naviDirHave;
    }

    /**
     * 获取sd卡路径
     */
    private String getSdcardPath() {
        String sdcardPath = null;
        // The storage state must equal MEDIA_MOUNTED, ignoring case; any other state leaves the
        // path null.
        boolean sdcardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdcardPath;
    }

    /**
     * 初始化百度导航
     */
    private void initNavi() {
        // Init runs asynchronously and reports through the listener; speech output is set up only
        // after initSuccess, and a failed init leaves naviInited false.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(CircumServiceActivity.this,
                naviDir, APP_NAME, new IBaiduNaviManager.INaviInitListener() {

                    @Override
                    public void onAuthResult(int status, String msg) {
                        String result;
                        // A status of 0 counts as a passed key check; anything else logs the
                        // message from the SDK.
                        if (0 == status) {
                            result = "key校验成功!";
                        } else {
                            result = "key校验失败, " + msg;
                        }
                        Log.e("NaviLog",result);
                    }

                    @Override
                    public void initStart() {
                        Log.e("NaviLog","initStart");
                    }

                    @Override
                    public void initSuccess() {
                        Log.e("NaviLog","initSuccess");
                        naviInited = true;
                        initTts();
                    }

                    @Override
                    public void initFailed() {
                        Log.e("NaviLog","initFailed");
                    }
                });
    }

    /**
     * 初始化语音引擎
     */
    private void initTts() {
        // Supplies an outer speech player whose methods only log, returning 1 from getTTSState and
        // 0 from playTTSText.
        BaiduNaviManagerFactory.getTTSManager().initTTS(new IBNTTSManager.IBNOuterTTSPlayerCallback() {

            @Override
            public int getTTSState() {
                Log.e("NaviLog","getTTSState");
                return 1;
            }

            @Override
            public int playTTSText(String s, String s1, int i, String s2) {
                Log.e("NaviLog","s="+s+";s1="+s1+";s2="+s2);
                return 0;
            }

            @Override
            public void stopTTS() {
                Log.e("NaviLog","stopTTS");
            }
        });
    }

    /**
     * 创建定位客户端并开始定位
     */
    private void startLocation() {
        // A new client is created on every call; any previous client is stopped and unregistered
        // first.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationReceiver);
        }
        // The application context is used instead of the activity for the location client.
        locationClient = new LocationClient(MyApplication.getContext());
        locationClient.registerLocationListener(locationReceiver);
        setLocationOption();
        locationClient.start();
    }

    /**
     * 设置定位参数。包括：定位模式（高精度定位模式、低功耗定位模式和仅用设备定位模式），返回坐标类型，是否打开GPS
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A scan interval of 1000 ms, but the receiver stops the client after the first usable
        // fix, so each startLocation call gives one position.
        int span = 1000;
        option.setScanSpan(span);//设置发起定位请求的间隔(ms)
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        // 300 × 1000 = 300000 ms, or five minutes.
        option.setWifiCacheTimeOut(300 * 1000);//wifi缓存超时时间
        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果
        option.setIsNeedAddress(true);//是否需要地址描述
        option.setIsNeedLocationDescribe(true);//是否需要位置关联描述
        locationClient.setLocOption(option);
    }

    /**
     * Rebuilds the clusters for the current type: it clears the old items, adds the lists for that
     * type with null lists skipped, and adds both garbage boxes and bottle machines for PUT_POINT.
     * The open window is closed first because its item may no longer be shown.
     */
    private void refreshItems() {
        if (equipInfo != null) {
            baiduMap.hideInfoWindow();
            switch (type) {
                case EquipType.PUT_POINT:
                    clusterManager.clearItems();
                    List<EquipInfoBean.GarbageBox> garbageBoxList = equipInfo.garbageBox;
                    if (garbageBoxList != null) {
                        for (EquipInfoBean.GarbageBox bean : garbageBoxList) {
                            clusterManager.addItem(bean);
                        }
                    }
                    List<EquipInfoBean.BottleRecovery> bottleRecoveryList = equipInfo.bottleRecovery;
                    if (bottleRecoveryList != null) {
                        for (EquipInfoBean.BottleRecovery bean : bottleRecoveryList) {
                            clusterManager.addItem(bean);
                        }
                    }
                    break;
                case EquipType.MERCHANT:
                    clusterManager.clearItems();
                    List<EquipInfoBean.Merchants> merchantsList = equipInfo.merchants;
                    if (merchantsList != null) {
                        for (EquipInfoBean.Merchants bean : merchantsList) {
                            clusterManager.addItem(bean);
                        }
                    }
                    break;
                case EquipType.PROVIDER:
                    clusterManager.clearItems();
                    List<EquipInfoBean.Dispenser> dispenserList = equipInfo.dispenser;
                    if (dispenserList != null) {
                        for (EquipInfoBean.Dispenser bean : dispenserList) {
                            clusterManager.addItem(bean);
                        }
                    }
                    break;
            }

            //先放大2级，再动画还原到正常缩放级别
            mapStatus = new MapStatus.Builder().zoom(zoomLevel + 2).build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            // With a fix the map animates to zoom 10 centred on the user; without one, only the
            // zoom changes.
            if (currentLatLng != null) {
                mapStatus = new MapStatus.Builder()
                        .target(currentLatLng)
                        .zoom(zoomLevel)
                        .build();
            } else {
                mapStatus = new MapStatus.Builder().zoom(zoomLevel).build();
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }

    /**
     * 设备类型
     **/
    public interface EquipType {
        /**
         * These values also act as the cluster manager's type and select the tab styles.
         */
        int PUT_POINT = 0;
        int MERCHANT = 1;
        int PROVIDER = 2;
    }

    @OnClick({R.id.toolbar_back, R.id.tv_put_point, R.id.tv_merchant, R.id.tv_provider, R.id.iv_locate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // The slide animation is set right after finish so that it applies to this
                // screen's exit.
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
                break;
            case R.id.tv_put_point:
                switchType(EquipType.PUT_POINT);
                break;
            case R.id.tv_merchant:
                switchType(EquipType.MERCHANT);
                break;
            case R.id.tv_provider:
                switchType(EquipType.PROVIDER);
                break;
            case R.id.iv_locate:
                // The flag is set before the client restarts, so the fix this produces zooms to
                // 17.
                zoomToLocate = true;
                startLocation();
                break;
        }
    }

    private void switchType(int t) {
        // A tap on the tab already selected does nothing. resetTabStyle must run before type
        // changes because it uses the old type to know which tab to restore; selectTabStyle then
        // uses the new one.
        if (type != t) {
            resetTabStyle();
            type = t;
            clusterManager.setType(t);
            selectTabStyle();
            refreshItems();
        }
    }

    /**
     * Restores the unselected background, icon and grey text of the tab named by the current type.
     */
    private void resetTabStyle() {
        switch (type) {
            case EquipType.PUT_POINT:
                mTvPutPoint.setBackgroundResource(R.drawable.shape_put_point);
                setTabDrawable(mTvPutPoint, R.drawable.pic_big_put_point);
                mTvPutPoint.setTextColor(Color.parseColor("#9B9B9B"));
                break;
            case EquipType.MERCHANT:
                mTvMerchant.setBackgroundColor(Color.parseColor("#FFFFFF"));
                setTabDrawable(mTvMerchant, R.drawable.pic_big_merchant);
                mTvMerchant.setTextColor(Color.parseColor("#9B9B9B"));
                break;
            case EquipType.PROVIDER:
                mTvProvider.setBackgroundResource(R.drawable.shape_provider);
                setTabDrawable(mTvProvider, R.drawable.pic_big_provider);
                mTvProvider.setTextColor(Color.parseColor("#9B9B9B"));
                break;
        }
    }

    /**
     * Gives the tab named by the current type its selected background, icon and white text.
     */
    private void selectTabStyle() {
        switch (type) {
            case EquipType.PUT_POINT:
                mTvPutPoint.setBackgroundResource(R.drawable.shape_put_point_selected);
                setTabDrawable(mTvPutPoint, R.drawable.pic_big_put_point_selected);
                mTvPutPoint.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case EquipType.MERCHANT:
                mTvMerchant.setBackgroundColor(Color.parseColor("#FFBD50"));
                setTabDrawable(mTvMerchant, R.drawable.pic_big_merchant_selected);
                mTvMerchant.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case EquipType.PROVIDER:
                mTvProvider.setBackgroundResource(R.drawable.shape_provider_selected);
                setTabDrawable(mTvProvider, R.drawable.pic_big_provider_selected);
                mTvProvider.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }

    private void setTabDrawable(TextView textView, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to its
        // minimum size; the icon goes above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The items are cleared and the marker listener removed before clusterManager is dropped.
        clusterManager.clearItems();
        baiduMap.removeMarkerClickListener(clusterManager);
        clusterManager = null;
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        if (mMapView != null) {
            mMapView.onPause();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // The client is stopped, unregistered and dropped here; startLocation creates a new one
        // whenever it is needed again.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient = null;
        }
    }

    /**
     * 显示导航方式选择
     */
    public void showNaviChooser() {
        // The label that was tapped picks the app: the first label opens the Baidu map app and any
        // other label opens the package com.autonavi.minimap.
        List<String> mItem = new ArrayList<>();
        mItem.add("百度地图");
        mItem.add("高德地图");

        final com.flyco.dialog.widget.ActionSheetDialog actionSheetDialog = new com.flyco.dialog.widget.ActionSheetDialog(CircumServiceActivity.this,
                mItem.toArray(new String[mItem.size()]), null);
        actionSheetDialog.isTitleShow(false);
        actionSheetDialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the label from the second child of the tapped row view.
                String item = ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString();
                if (item.equals("百度地图")) {
                    // If the app is missing, a toast appears and the method returns before
                    // dismiss, so the dialog stays open.
                    if (!isAppInstalled("com.baidu.BaiduMap")) {
                        Toast.makeText(CircumServiceActivity.this, "请先下载百度地图", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent baiduIntent = new Intent();
                    // 步行
                    baiduIntent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                            + destLatLng.latitude + "," + destLatLng.longitude
                            + "|name:" + Uri.encode(destName) + "&mode=walking"));
                    baiduIntent.setPackage("com.baidu.BaiduMap");
                    startActivity(baiduIntent);
                } else {
                    if (!isAppInstalled("com.autonavi.minimap")) {
                        Toast.makeText(CircumServiceActivity.this, "请先下载高德地图", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The other app gets converted coordinates; the rest of the query string is
                    // fixed apart from the destination and its encoded name.
                    LatLng mEnd = bd09ToGcj02(new LatLng(destLatLng.latitude, destLatLng.longitude));
                    Intent gaodeIntent = new Intent("android.intent.action.VIEW",
                            android.net.Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=&slon=&sname=&did=BGVIS2" +
                                    "&dlat=" + mEnd.latitude +
                                    "&dlon=" + mEnd.longitude +
                                    "&dname=" + Uri.encode(destName) +
                                    "&dev=0&t=2"));
                    gaodeIntent.setPackage("com.autonavi.minimap");
                    startActivity(gaodeIntent);
                }
                // Reached only after an app was launched.
                actionSheetDialog.dismiss();
            }
        });
        actionSheetDialog.show();
    }

    // 百度地图->高德地图
    public static LatLng bd09ToGcj02(LatLng bd) {
        // Removes the fixed offsets from longitude and latitude, then adjusts the radius and angle
        // in polar form with small sine and cosine terms, and converts back to a point.
        double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double lng = z * Math.cos(theta);
        double lat = z * Math.sin(theta);
        return new LatLng(lat, lng);
    }

    /**
     * Scans every installed package for an exact package-name match and returns false when the
     * package manager gives back no list.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo == null) {
            return false;
        }
        for (PackageInfo info : pinfo) {
            if (info.packageName.equals(uri)) {
                return true;
            }
        }
        return false;
    }

    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A failed fix (no permission or no network) has no position, so it is ignored and the
            // client keeps trying.
            if (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                    && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                    && bdLocation.getLocType() != BDLocation.TypeOffLineLocation) {
                return;
            }
            // The old marker and circle are removed so that only the latest position is drawn.
            if (marker != null) {
                marker.remove();
            }
            if (circle != null) {
                circle.remove();
            }

            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            currentLatLng = new LatLng(latitude, longitude);
            // A locate tap zooms to 17 and clears the flag; other fixes centre the map at
            // zoomLevel.
            if (zoomToLocate) {
                mapStatus = new MapStatus.Builder().target(currentLatLng).zoom(17).build();
                zoomToLocate = false;
            } else {
                mapStatus = new MapStatus.Builder().target(currentLatLng).zoom(zoomLevel).build();
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            // A filled circle of radius 30 with a matching stroke, drawn at z-index 5 together
            // with the marker.
            OverlayOptions ooCircle = new CircleOptions()
                    .fillColor(0x144A90E2)
                    .center(currentLatLng)
                    .stroke(new Stroke(1, 0x144A90E2))
                    .zIndex(5)
                    .radius(30);
            BitmapDescriptor bd = BitmapDescriptorFactory
                    .fromResource(R.drawable.pic_navi_tip);
            MarkerOptions ooA = new MarkerOptions().position(currentLatLng).anchor(0.5f, 0.5f).icon(bd).zIndex(5);
            marker = (Marker) (baiduMap.addOverlay(ooA));
            circle = (Circle) (baiduMap.addOverlay(ooCircle));
            // Stopping after the first usable fix makes each startLocation call a single lookup.
            locationClient.stop();
        }
    }
}
