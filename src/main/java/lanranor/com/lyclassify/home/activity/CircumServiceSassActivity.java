/*
 * Shows nearby service points on a Baidu map and in a list, split into up to four tabs taken from
 * a JSON list in the launching intent's "args" extra. A location fix centres the map, draws a
 * position marker and ring, and sends one nearby request per configured service. Each response
 * replaces the list for its own service, but the cluster manager is refilled only from the current
 * tab's list. Tapping a map item or a list row sets the shared destination and address, which the
 * map-app chooser passes to Baidu Map or, after coordinate conversion, to Amap. currentType ties
 * together the tab styling, the cluster type, the detail panel and the list contents, so tab
 * changes go through switchType.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.home.bean.BaseEquipClusterBean;
import lanranor.com.lyclassify.home.bean.EhouseBean;
import lanranor.com.lyclassify.home.bean.IconBean;
import lanranor.com.lyclassify.home.bean.InputBean;
import lanranor.com.lyclassify.home.bean.MarketBean;
import lanranor.com.lyclassify.home.bean.NearServices;
import lanranor.com.lyclassify.home.bean.RoomBean;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.net.bean.HttpResponse;
import lanranor.com.lyclassify.utlis.IconUtils;
import lanranor.com.lyclassify.utlis.StringUtils;

/**
 * Registered as the map's load callback in initMap, so onMapLoaded runs when the map finishes
 * loading.
 */
public class CircumServiceSassActivity extends SimpleBaseActivity implements BaiduMap.OnMapLoadedCallback {
    /**
     * Folder name created under the external storage root and passed to the navigation SDK's init.
     */
    private static final String APP_DIR_NAME = "LYClassify";

    @Bind(R.id.toolbar_back)
    ImageView mIvBack;
    @Bind(R.id.toolbar_title)
    TextView mTvTitle;
    @Bind(R.id.mapView)
    TextureMapView mMapView;
    @Bind(R.id.tv_put_point)
    TextView mTvPutPoint;
    @Bind(R.id.tv_put_bg)
    TextView mTvPutBg;
    @Bind(R.id.tv_merchant)
    TextView mTvMerchant;
    @Bind(R.id.tv_merchant_bg)
    TextView mTvMerchantBg;
    @Bind(R.id.tv_house)
    TextView mTvHouse;
    @Bind(R.id.tv_house_bg)
    TextView mTvHouseBg;
    @Bind(R.id.tv_education_room)
    TextView mTvEducationRoom;
    @Bind(R.id.tv_education_room_bg)
    TextView mTvEducationRoomBg;
    @Bind(R.id.list_view)
    RecyclerView mListView;
    /**
     * Map container: visible means map mode and gone means list mode. onViewClicked and switchType
     * branch on this visibility.
     */
    @Bind(R.id.map_view)
    RelativeLayout map_view;
    @Bind(R.id.change_view)
    TextView change_view;
    /**
     * Detail panel for a tapped map item. showItemDetail fills it; map taps, tab switches in map
     * mode and switching to list mode hide it.
     */
    @Bind(R.id.detial_view)
    LinearLayout mDetialView;

    /**
     * Grid of icon or count cells inside the detail panel, backed by iconItems; showItemDetail
     * resets its span count for each item.
     */
    @Bind(R.id.icon_layout)
    RecyclerView mIconLayout;

    @Bind(R.id.ll_put_point)
    LinearLayout mLlPutPoint;
    @Bind(R.id.ll_merchant)
    LinearLayout mLlMerchant;
    @Bind(R.id.ll_house)
    LinearLayout mLlHouse;
    @Bind(R.id.ll_education_room)
    LinearLayout mLlEducationRoom;

    /**
     * Empty-state text made of "您的附近无" plus a tab name; each tab click updates it.
     */
    @Bind(R.id.no_info_layout_text)
    TextView no_info_layout_text;

    /**
     * Starts with 4 spans in initView; showItemDetail changes it to the bin count or to 2.
     */
    GridLayoutManager gridLayoutManager;

    private MyAdapter listAdapter;
    private IconAdapter iconAdapter;

    private BaiduMap baiduMap;
    private MapStatus mapStatus;

    /**
     * One of the TabType values. It starts on the put-point tab until initNearServices picks the
     * first listed service.
     */
    private int currentType = TabType.TYPE_PUT_POINT;
    double latitude;
    double longitude;
    /**
     * Last accepted fix, set by LocationReceiver.
     */
    private LatLng location;
    /**
     * Shared with showMapAppChooser. showItemDetail or a list row's navigation button sets
     * destination and address before the chooser opens.
     */
    private LatLng destination;
    private String address;

    /**
     * Zoom used when centring on a fix; onMapLoaded uses one level more, 20.
     */
    private int zoomLevel = 19;

    /**
     * Holds only the current tab's items; refreshClusterItems clears and refills it.
     */
    private ClusterManager<BaseEquipClusterBean> clusterManager;

    /**
     * Own-position marker and ring from the last fix; they are removed before each new pair is
     * drawn and again in onDestroy.
     */
    Marker marker;
    Circle circle;

    /**
     * External storage root, set by createAppDir. It stays null when storage is not mounted, and
     * navigation init is then skipped.
     */
    private String storagePath = null;
    /**
     * Becomes true when the navigation SDK reports initSuccess.
     */
    private boolean naviInited = false;

    /**
     * Services parsed from the intent. Their order decides the starting tab, and their ids (1 to
     * 4) decide which tabs show and which requests are sent.
     */
    private List<NearServices> nearServices;

    /**
     * Rows shown by MyAdapter in list mode; showListForType copies them from one of the four
     * per-type lists.
     */
    private List<BaseEquipClusterBean> listItems = new ArrayList<>();
    /**
     * Per-type results, each replaced by its matching nearby response. A response with null data
     * leaves the list null, which the refresh and list methods treat as empty.
     */
    private List<InputBean> inputItems = new ArrayList<>();
    private List<MarketBean> marketItems = new ArrayList<>();
    private List<EhouseBean> houseItems = new ArrayList<>();
    private List<RoomBean> roomItems = new ArrayList<>();

    /**
     * Cells shown by IconAdapter in the detail panel; showItemDetail rebuilds them.
     */
    private List<IconBean> iconItems = new ArrayList<>();

    private LocationClient locationClient = null;
    /**
     * A single listener instance is kept so that startLocation and onStop can unregister it from
     * the old client.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * Both flags are set by the locate button; the next accepted fix clears centerOnFix.
     */
    boolean locateRequested = false;
    boolean centerOnFix = false;


    /**
     * ButterKnife.bind looks views up in the current content view, so the layout from getLayoutId
     * must already be set by super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circum_service_sass;
    }

    @Override
    protected void initData() {
        initNearServices();
        initMap();
    }

    private void initMap() {
        mMapView.showScaleControl(false);

        // Reads and re-pads the map view's third child, so the map view must have at least three
        // children. Start and top padding become 0, end padding is kept and bottom padding becomes
        // 120 dp.
        int paddingEnd = mMapView.getChildAt(2).getPaddingEnd();
        View controlView = mMapView.getChildAt(2);
        controlView.setPadding(0, 0,paddingEnd, SizeUtils.dp2px(120));

        baiduMap = mMapView.getMap();
        baiduMap.setOnMapLoadedCallback(this);

        // Built with the application context rather than the activity.
        clusterManager = new ClusterManager<>(MyApplication.getContext(), baiduMap);
        // initNearServices has already chosen the starting tab, so its type is used here.
        // switchType later passes the other TabType values here.
        clusterManager.setType(currentType);
        // The cluster manager receives the map's status changes and marker taps and turns them
        // into the cluster and item callbacks below.
        baiduMap.setOnMapStatusChangeListener(clusterManager);
        baiduMap.setOnMarkerClickListener(clusterManager);

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<BaseEquipClusterBean>() {
            @Override
            public boolean onClusterClick(Cluster<BaseEquipClusterBean> cluster) {
                // Returning false does not mark a cluster tap as consumed.
                return false;
            }
        });

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<BaseEquipClusterBean>() {
            @Override
            public boolean onClusterItemClick(BaseEquipClusterBean item) {
                return handleItemClick(item);
            }

            public boolean handleItemClick(BaseEquipClusterBean item) {
                // Fills and shows the detail panel; returning false reports the tap as not
                // consumed.
                showItemDetail(item);
                return false;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the map closes the detail panel and its tip; POI taps are not consumed.
                hideDetail();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

    }

    private void hideDetail() {
        mDetialView.setVisibility(View.GONE);
        // Clears the cluster manager's tip as well as hiding the panel.
        clusterManager.clearTip();
    }

    private void showItemDetail(BaseEquipClusterBean item) {
        // These views are looked up on every call instead of being bound as fields.
        TextView mTvName = (TextView) findViewById(R.id.tv_name);
        TextView mTvType = (TextView) findViewById(R.id.tv_type);
        TextView mTvAddress = (TextView) findViewById(R.id.tv_address);
        TextView mTvFwsj = (TextView) findViewById(R.id.tv_fwsj);
        TextView mTvStatus = (TextView) findViewById(R.id.tv_status);

        ImageView mTvNavi = (ImageView) findViewById(R.id.tv_navi);
        // Service time is hidden first; only the house and room cases show it again.
        mTvFwsj.setVisibility(View.GONE);
        // dtwd is passed as latitude and dtjd as longitude. The same destination feeds both map
        // apps in showMapAppChooser.
        destination = new LatLng(item.dtwd, item.dtjd);

        // The listener is reattached on every call and opens the chooser with whatever destination
        // and address are current at tap time.
        mTvNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapAppChooser();
            }
        });

        // The current tab picks the panel layout. Each case fills the text only when the item has
        // that tab's bean class; otherwise only the visibility changes run.
        switch (currentType) {
            case TabType.TYPE_PUT_POINT:
                mTvStatus.setVisibility(View.VISIBLE);
                if (item instanceof InputBean) {
                    // Shows metres up to 1000 and kilometres above that. With an integer distance,
                    // 1000 gives "1000m" and 2500 gives "2km", because the division truncates.
                    mTvName.setText(((InputBean) item).getMc() + "  " + (((InputBean) item).getDistance() > 1000 ? ((InputBean) item).getDistance() / 1000 + "km" : ((InputBean) item).getDistance() + "m"));
                    mTvType.setText("类型：" + ((InputBean) item).getFlxlxmc());
                    mTvAddress.setText("位置：" + ((InputBean) item).getDz());
                    address = ((InputBean) item).getDz();
                    // sfgz 0 shows the bin icons; any other value shows the out-of-order text and
                    // hides the icon grid.
                    if (((InputBean) item).getSfgz() == 0) {
                        mTvStatus.setVisibility(View.GONE);
                        List<InputBean.BinInfo> list = ((InputBean) item).getList();
                        // iconItems is cleared even when the item has no bins. With a null or
                        // empty bin list, the grid keeps its previous visibility and span count.
                        iconItems.clear();
                        if (list != null && list.size() > 0) {
                            mIconLayout.setVisibility(View.VISIBLE);
                            for (InputBean.BinInfo binInfo : list) {
                                IconBean iconBean = new IconBean();
                                iconBean.setLjlx(binInfo.getLjlx());
                                iconBean.setMc(binInfo.getFlmc());
                                iconBean.setSfmy(binInfo.getSfmy());
                                iconItems.add(iconBean);
                            }
                            // One span per bin, so three bins give three equal cells in one row.
                            gridLayoutManager.setSpanCount(list.size());
                        }
                        // Each cell carries its bin's ljlx, and IconAdapter draws an icon when
                        // ljlx is non-empty and a number otherwise.
                        iconAdapter.notifyDataSetChanged();

                    } else {
                        mTvStatus.setText("故障中，无法使用");
                        mTvStatus.setVisibility(View.VISIBLE);
                        mIconLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case TabType.TYPE_MERCHANT:
                mTvStatus.setVisibility(View.GONE);
                if (item instanceof MarketBean) {
                    mTvName.setText(((MarketBean) item).getMc() + "  " + (((MarketBean) item).getDistance() > 1000 ? ((MarketBean) item).getDistance() / 1000 + "km" : ((MarketBean) item).getDistance() + "m"));
                    mTvType.setText("类型：" + ((MarketBean) item).getSblx());
                    mTvAddress.setText("位置：" + ((MarketBean) item).getDz());
                    address = ((MarketBean) item).getDz();
                    // type 0 shows the two remaining-bag counts; any other value hides both the
                    // grid and the status line.
                    if (((MarketBean) item).getType() == 0) {
                        mIconLayout.setVisibility(View.VISIBLE);
                        // jfdh 0 shows the status line saying points cannot be exchanged for bags.
                        if (((MarketBean) item).getJfdh() == 0) {
                            mTvStatus.setVisibility(View.VISIBLE);
                            mTvStatus.setText("不支持积分兑换垃圾袋");
                        } else {
                            mTvStatus.setVisibility(View.GONE);
                        }
                        iconItems.clear();
                        // These entries set no ljlx, so IconAdapter shows their counts as numbers,
                        // with different colours for the first and second cell.
                        IconBean mIconBean = new IconBean();
                        mIconBean.setNum(((MarketBean) item).getKitchenRem());
                        mIconBean.setMc("厨余垃圾袋剩余");
                        iconItems.add(mIconBean);

                        IconBean mIconBean1 = new IconBean();
                        mIconBean1.setNum(((MarketBean) item).getOtherRem());
                        mIconBean1.setMc("其他垃圾袋剩余");
                        iconItems.add(mIconBean1);
                        // Two spans give one cell per count.
                        gridLayoutManager.setSpanCount(2);
                        iconAdapter.notifyDataSetChanged();
                    } else {
                        mIconLayout.setVisibility(View.GONE);
                        mTvStatus.setVisibility(View.GONE);
                    }
                }
                break;
            case TabType.TYPE_HOUSE:
                mTvStatus.setVisibility(View.GONE);
                // House and room items show service hours and no icons. Here the type row holds
                // the location and the address row holds the phone number.
                mTvFwsj.setVisibility(View.VISIBLE);
                mIconLayout.setVisibility(View.GONE);
                if (item instanceof EhouseBean) {
                    mTvName.setText(((EhouseBean) item).getJdmc() + "  " + (((EhouseBean) item).getDistance() > 1000 ? ((EhouseBean) item).getDistance() / 1000 + "km" : ((EhouseBean) item).getDistance() + "m"));
                    mTvType.setText("位置：" + ((EhouseBean) item).getHbwdz());
                    mTvAddress.setText("联系方式：电话" + ((EhouseBean) item).getLxfs());
                    mTvFwsj.setText("服务时间：" + ((EhouseBean) item).getKfsj());
                    address = ((EhouseBean) item).getHbwdz();
                }
                break;
            case TabType.TYPE_EDUCATION_ROOM:
                mTvStatus.setVisibility(View.GONE);
                mTvFwsj.setVisibility(View.VISIBLE);
                mIconLayout.setVisibility(View.GONE);
                if (item instanceof RoomBean) {
                    mTvName.setText(((RoomBean) item).getXjzxmc() + "  " + (((RoomBean) item).getDistance() > 1000 ? ((RoomBean) item).getDistance() / 1000 + "km" : ((RoomBean) item).getDistance() + "m"));
                    mTvType.setText("位置：" + ((RoomBean) item).getXjzxdz());
                    mTvAddress.setText("联系方式：电话" + ((RoomBean) item).getLxfs());
                    mTvFwsj.setText("服务时间：" + ((RoomBean) item).getKfsj());
                    address = ((RoomBean) item).getXjzxdz();
                }
                break;
        }
        // The panel is shown for every tab, including when the item did not match the tab's bean
        // class.
        mDetialView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onMapLoaded() {
        // Zooms to zoomLevel + 1 (20) when the map has loaded. A location fix instead animates to
        // zoomLevel 19, centred on the fix.
        mapStatus = new MapStatus.Builder()
                .zoom(zoomLevel + 1)
                .build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    private void initNearServices() {
        mTvTitle.setText("周边服务");
        mIvBack.setVisibility(View.VISIBLE);
        // args is a JSON array parsed into NearServices entries; the loop below needs a non-null
        // result.
        String args = getIntent().getStringExtra("args");
        Gson gson = new Gson();
        nearServices = gson.fromJson(args, new com.google.gson.reflect.TypeToken<List<NearServices>>() {
        }.getType());
        // Ids 1 to 4 map to the put-point, merchant, house and education-room tabs (TabType 0 to
        // 3), and other ids are skipped. Only the entry at index 0 moves the highlight, so the
        // first listed service becomes the starting tab.
        for (int i = 0; i < nearServices.size(); i++) {
            switch (nearServices.get(i).getId()) {
                case 1:
                    mLlPutPoint.setVisibility(View.VISIBLE);
                    mTvPutPoint.setText(nearServices.get(i).getName());
                    if (i == 0) {
                        // resetTabStyle reads currentType, so it must run before currentType
                        // changes to un-style the default tab.
                        resetTabStyle();
                        currentType = TabType.TYPE_PUT_POINT;
                        highlightTab();
                    }
                    break;
                case 2:
                    mLlMerchant.setVisibility(View.VISIBLE);
                    mTvMerchant.setText(nearServices.get(i).getName());
                    if (i == 0) {
                        resetTabStyle();
                        currentType = TabType.TYPE_MERCHANT;
                        highlightTab();
                    }
                    break;
                case 3:
                    mLlHouse.setVisibility(View.VISIBLE);
                    mTvHouse.setText(nearServices.get(i).getName());
                    if (i == 0) {
                        resetTabStyle();
                        currentType = TabType.TYPE_HOUSE;
                        highlightTab();
                    }
                    break;
                case 4:
                    if (i == 0) {
                        resetTabStyle();
                        currentType = TabType.TYPE_EDUCATION_ROOM;
                        highlightTab();
                    }
                    mLlEducationRoom.setVisibility(View.VISIBLE);
                    mTvEducationRoom.setText(nearServices.get(i).getName());
                    break;
            }
        }
        // Takes the text from the first visible tab in the fixed order put point, merchant, house,
        // room, not from the list order. Each tab click sets it again.
        if (mLlPutPoint.getVisibility() == View.VISIBLE){
            no_info_layout_text.setText("您的附近无" + mTvPutPoint.getText().toString().trim());
        }else if(mLlMerchant.getVisibility() == View.VISIBLE){
            no_info_layout_text.setText("您的附近无" + mTvMerchant.getText().toString().trim());
        }else if(mLlHouse.getVisibility() == View.VISIBLE){
            no_info_layout_text.setText("您的附近无" + mTvHouse.getText().toString().trim());
        }else if(mLlEducationRoom.getVisibility() == View.VISIBLE){
            no_info_layout_text.setText("您的附近无" + mTvEducationRoom.getText().toString().trim());
        }
    }

    /**
     * Adapters are created only once and reused if initView runs again. Both adapters read the
     * activity's item lists directly.
     */
    @Override
    protected void initView() {
        super.initView();
        if (listAdapter == null) {
            listAdapter = new MyAdapter();
        }
        if(iconAdapter == null){
            iconAdapter = new IconAdapter();
        }
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(listAdapter);

        // Four spans at first; showItemDetail sets the real count before it shows any cells.
        gridLayoutManager = new GridLayoutManager(this, 4);
        mIconLayout.setLayoutManager(gridLayoutManager);
        mIconLayout.setItemAnimator(new DefaultItemAnimator());
        mIconLayout.setAdapter(iconAdapter);

        // Starts location here; every accepted fix sends the nearby requests.
        startLocation();

        // Navigation init runs only when external storage is mounted and the folder step did not
        // throw.
        if (createAppDir()) {
            initNavi();
        }
    }

    private boolean createAppDir() {
        // Returns true when external storage is mounted and mkdir does not throw; the boolean
        // returned by mkdir is not read.
        boolean result = false;
        storagePath = getStoragePath();
        if (storagePath != null) {
            File appDir = new File(storagePath, APP_DIR_NAME);
            if (!appDir.exists()) {
                try {
                    appDir.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    private String getStoragePath() {
        // Compares with MEDIA_MOUNTED ignoring case. Any other state, read-only included, returns
        // null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    private void initNavi() {
        // Init results arrive in the listener below, and TTS is set up only from initSuccess.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this, storagePath, APP_DIR_NAME,
                new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        String result;
                        // Status 0 is logged as a successful key check; any other status is logged
                        // as a failure with the SDK message.
                        if (0 == status) {
                            result = "key校验成功!";
                        } else {
                            result = "key校验失败, " + msg;
                        }
                        Log.e("navi_debug", result);
                    }

                    @Override
                    public void initStart() {
                        Log.e("navi_debug", "initStart");
                    }

                    @Override
                    public void initSuccess() {
                        Log.e("navi_debug", "initSuccess");
                        naviInited = true;
                        initTts();
                    }

                    @Override
                    public void initFailed() {
                        Log.e("navi_debug", "initFailed");
                    }
                });
    }

    private void initTts() {
        // Registers an outer TTS player that only logs: getTTSState returns 1 and playTTSText
        // returns 0 without speaking.
        BaiduNaviManagerFactory.getTTSManager().initTTS(new IBNTTSManager.IBNOuterTTSPlayerCallback() {
            @Override
            public int getTTSState() {
                Log.e("navi_debug", "getTTSState");
                return 1;
            }

            @Override
            public int playTTSText(String s, String s1, int i, String s2) {
                Log.e("navi_debug", "s=" + s + ";s1=" + s1 + ";s2=" + s2);
                return 0;
            }

            @Override
            public void stopTTS() {
                Log.e("navi_debug", "stopTTS");
            }
        });
    }

    private void startLocation() {
        // Stops and unregisters any previous client first, so repeated locate taps do not leave
        // two clients feeding the same listener.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        // The client is built with the application context, not the activity.
        locationClient = new LocationClient(MyApplication.getContext()); //声明LocationClient类
        locationClient.registerLocationListener(locationListener); //注册监听函数
        setLocationOption(); //设置定位参数
        // Fixes arrive in LocationReceiver, which stops the client after the first accepted one,
        // so each start yields one position.
        locationClient.start();
    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        // bd09ll is the Baidu map's own coordinate system, so fixes are drawn on the map without
        // conversion.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // The 1000 ms interval matters only until a usable fix arrives, because the receiver stops
        // the client then.
        option.setScanSpan(1000);//设置发起定位请求的间隔
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置gps有效时输出GPS结果
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        // 300000 ms is five minutes.
        option.setWifiCacheTimeOut(300000);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);//设置定位时需要地址信息
        option.setIsNeedLocationDescribe(true);//设置需要地址描述
        locationClient.setLocOption(option);
    }

    /**
     * 附近服务请求
     */
    private void requestNearby(double latitude, double longitude) {
        // One map serves all requests. Latitude and longitude stay fixed, and diameter is
        // overwritten before each request is built.
        Map<String, String> map = new HashMap<String, String>();
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        // The service id picks the endpoint and the diameter: ids 1 to 3 send 100000 and id 4
        // sends 2000.
        for (int i = 0; i < nearServices.size(); i++) {
            switch (nearServices.get(i).getId()) {
                case 1://投放点
                    map.put("diameter", "100000");

                    HttpRequests.postJsonWithToken(true, true, CircumServiceSassActivity.this, ApiUrls.deliveryPointUrl, StringUtils.formatMap(map), new ResultCallback2<HttpResponse<InputBean>>() {
                        @Override
                        public void onResponse(HttpResponse<InputBean> response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(HttpResponse<InputBean> response, int id) {
                            // Replaces the previous list, with null when the response has no data.
                            // The map changes only if this tab is active; otherwise the data waits
                            // for switchType or list mode.
                            inputItems = response.data;
                            refreshClusterItems();
                        }
                    });

                    break;
                case 2://商户
                    map.put("diameter", "100000");
                    HttpRequests.postJsonWithToken(true, true, CircumServiceSassActivity.this, ApiUrls.exchangePointUrl, StringUtils.formatMap(map), new ResultCallback2<HttpResponse<MarketBean>>() {
                        @Override
                        public void onResponse(HttpResponse<MarketBean> response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(HttpResponse<MarketBean> response, int id) {
                            marketItems = response.data;
                            refreshClusterItems();
                        }
                    });
                    break;
                case 3:
                    map.put("diameter", "100000");

                    HttpRequests.postJsonWithToken(true, true, CircumServiceSassActivity.this, ApiUrls.ecoHouseUrl, StringUtils.formatMap(map), new ResultCallback2<HttpResponse<EhouseBean>>() {
                        @Override
                        public void onResponse(HttpResponse<EhouseBean> response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(HttpResponse<EhouseBean> response, int id) {
                            houseItems = response.data;
                            refreshClusterItems();
                        }
                    });
                    break;
                case 4:
                    // Sends a much smaller diameter than the other three services.
                    map.put("diameter", "2000");

                    HttpRequests.postJsonWithToken(true, true, CircumServiceSassActivity.this, ApiUrls.eduCenterUrl, StringUtils.formatMap(map), new ResultCallback2<HttpResponse<RoomBean>>() {
                        @Override
                        public void onResponse(HttpResponse<RoomBean> response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(HttpResponse<RoomBean> response, int id) {
                            // A null data list is logged as size 0.
                            Log.d("", "onResponse: -----------RoomBean =" + (response.data == null ? 0 : response.data.size()));
                            roomItems = response.data;
                            refreshClusterItems();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Clears the manager, re-adds only the active tab's items and then calls cluster() to redraw.
     * A null list leaves that tab's map empty.
     */
    private void refreshClusterItems() {
        switch (currentType) {
            case TabType.TYPE_PUT_POINT:
                clusterManager.clearItems();
                if (inputItems != null) {
                    for (InputBean inputBean : inputItems) {
                        clusterManager.addItem(inputBean);
                    }
                }
                break;
            case TabType.TYPE_MERCHANT:
                clusterManager.clearItems();
                if (marketItems != null) {
                    for (MarketBean marketBean : marketItems) {
                        clusterManager.addItem(marketBean);
                    }
                }
                break;
            case TabType.TYPE_HOUSE:
                clusterManager.clearItems();
                if (houseItems != null) {
                    for (EhouseBean eHouseBean : houseItems) {
                        clusterManager.addItem(eHouseBean);
                    }
                }
                break;
            case TabType.TYPE_EDUCATION_ROOM:
                clusterManager.clearItems();
                if (roomItems != null) {
                    for (RoomBean roomBean : roomItems) {
                        clusterManager.addItem(roomBean);
                    }
                }
                break;
        }
        // Runs even when nothing was added, so the cleared items also leave the map.
        clusterManager.cluster();
    }

    /**
     * A tab click sets the empty-state text before switchType, so the text updates even when that
     * tab is already active.
     */
    @OnClick({R.id.tv_put_point, R.id.tv_merchant, R.id.tv_house, R.id.tv_education_room, R.id.toolbar_back, R.id.change_view, R.id.iv_locate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                // Called right after finish so these animations replace the default exit
                // transition.
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
                break;
            case R.id.tv_put_point:
                no_info_layout_text.setText("您的附近无" + mTvPutPoint.getText().toString().trim());
                switchType(TabType.TYPE_PUT_POINT);
                break;
            case R.id.tv_merchant:
                no_info_layout_text.setText("您的附近无" + mTvMerchant.getText().toString().trim());
                switchType(TabType.TYPE_MERCHANT);
                break;
            case R.id.iv_locate:
                // The flags are set before the restart so the next accepted fix sees them.
                centerOnFix = true;
                locateRequested = true;
                startLocation();
                break;
            case R.id.change_view:
                // The label names the mode a tap switches to. Returning to the map refills the
                // clusters from the current tab's data.
                if (map_view.getVisibility() != View.VISIBLE) {
                    change_view.setText("列表模式");
                    map_view.setVisibility(View.VISIBLE);
                    refreshClusterItems();
                } else {
                    change_view.setText("地图模式");
                    map_view.setVisibility(View.GONE);
                    // The detail panel is closed here, so it is not showing when the map comes
                    // back.
                    mDetialView.setVisibility(View.GONE);
                    showListForType(currentType);
                }
                break;
            case R.id.tv_house:
                no_info_layout_text.setText("您的附近无" + mTvHouse.getText().toString().trim());
                switchType(TabType.TYPE_HOUSE);
                break;
            case R.id.tv_education_room:
                no_info_layout_text.setText("您的附近无" + mTvEducationRoom.getText().toString().trim());
                switchType(TabType.TYPE_EDUCATION_ROOM);
                break;
        }
    }

    /**
     * Does nothing when the tab is already active. The old tab is un-styled before currentType
     * changes, and the cluster manager gets the new type before any refresh.
     */
    private void switchType(int type) {
        if (currentType != type) {
            resetTabStyle();
            currentType = type;
            clusterManager.setType(type);
            highlightTab();
            // Only the visible mode is refreshed; the other mode is refreshed when change_view
            // switches to it.
            if (map_view.getVisibility() == View.VISIBLE) {
                mDetialView.setVisibility(View.GONE);
                refreshClusterItems();
            } else {
                showListForType(currentType);
            }
        }
    }

    /**
     * The parameter shadows the field, and callers pass the field. Null or empty data hides the
     * list, and the adapter is notified either way.
     */
    private void showListForType(int currentType) {
        if (currentType == TabType.TYPE_PUT_POINT) {
            listItems.clear();
            if (inputItems != null && inputItems.size() > 0) {
                mListView.setVisibility(View.VISIBLE);
                for (BaseEquipClusterBean bean : inputItems) {
                    listItems.add(bean);
                }
            } else {
                mListView.setVisibility(View.GONE);
            }
        } else if (currentType == TabType.TYPE_MERCHANT) {
            listItems.clear();
            if (marketItems != null && marketItems.size() > 0) {
                mListView.setVisibility(View.VISIBLE);
                for (BaseEquipClusterBean bean : marketItems) {
                    listItems.add(bean);
                }
            } else {
                mListView.setVisibility(View.GONE);
            }
        } else if (currentType == TabType.TYPE_HOUSE) {
            listItems.clear();
            if (houseItems != null && houseItems.size() > 0) {
                mListView.setVisibility(View.VISIBLE);
                for (BaseEquipClusterBean bean : houseItems) {
                    listItems.add(bean);
                }
            } else {
                mListView.setVisibility(View.GONE);
            }
        } else if (currentType == TabType.TYPE_EDUCATION_ROOM) {
            listItems.clear();
            if (roomItems != null && roomItems.size() > 0) {
                mListView.setVisibility(View.VISIBLE);
                for (BaseEquipClusterBean bean : roomItems) {
                    listItems.add(bean);
                }
            } else {
                mListView.setVisibility(View.GONE);
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Styles the tab named by currentType as inactive: grey text at 14 sp and its indicator view
     * INVISIBLE, so it still takes space.
     */
    private void resetTabStyle() {
        switch (currentType) {
            case TabType.TYPE_PUT_POINT:
                mTvPutPoint.setTextColor(Color.GRAY);
                mTvPutBg.setVisibility(View.INVISIBLE);
                mTvPutPoint.setTextSize(14);
                break;
            case TabType.TYPE_MERCHANT:
                mTvMerchant.setTextColor(Color.GRAY);
                mTvMerchantBg.setVisibility(View.INVISIBLE);
                mTvMerchant.setTextSize(14);
                break;
            case TabType.TYPE_HOUSE:
                mTvHouse.setTextColor(Color.GRAY);
                mTvHouseBg.setVisibility(View.INVISIBLE);
                mTvHouse.setTextSize(14);
                break;
            case TabType.TYPE_EDUCATION_ROOM:
                mTvEducationRoom.setTextColor(Color.GRAY);
                mTvEducationRoomBg.setVisibility(View.INVISIBLE);
                mTvEducationRoom.setTextSize(14);
                break;
        }
    }

    /**
     * Counterpart of resetTabStyle: black text at 15 sp and the indicator visible.
     */
    private void highlightTab() {
        switch (currentType) {
            case TabType.TYPE_PUT_POINT:
                mTvPutPoint.setTextColor(Color.BLACK);
                mTvPutBg.setVisibility(View.VISIBLE);
                mTvPutPoint.setTextSize(15);
                break;
            case TabType.TYPE_MERCHANT:
                mTvMerchant.setTextColor(Color.BLACK);
                mTvMerchantBg.setVisibility(View.VISIBLE);
                mTvMerchant.setTextSize(15);
                break;
            case TabType.TYPE_HOUSE:
                mTvHouse.setTextColor(Color.BLACK);
                mTvHouseBg.setVisibility(View.VISIBLE);
                mTvHouse.setTextSize(15);
                break;
            case TabType.TYPE_EDUCATION_ROOM:
                mTvEducationRoom.setTextColor(Color.BLACK);
                mTvEducationRoomBg.setVisibility(View.VISIBLE);
                mTvEducationRoom.setTextSize(15);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cluster manager is removed as the marker listener before the map is destroyed.
        baiduMap.removeMarkerClickListener(clusterManager);
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            // The map view is detached from its parent and cleared of children before its own
            // onDestroy. Nulling it makes the null checks in onResume and onPause skip the map.
            ViewParent parent = mMapView.getParent();
            if (parent != null) {
                ViewGroup mapParent = (ViewGroup) parent;
                mapParent.removeView(mMapView);
            }
            mMapView.removeAllViews();
            mMapView.onDestroy();
            mMapView = null;
        }

        if (marker != null) {
            marker.remove();
        }
        if (circle != null) {
            circle.remove();
        }

        if (clusterManager != null) {
            clusterManager.clearItems();
            clusterManager.clearItems();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nulling the client tells startLocation there is no old client to stop; location resumes
        // only when startLocation runs again.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener); //注销掉监听
            locationClient = null;
        }
    }

    /**
     * Tab ids passed to the cluster manager; each is one less than the service id used in
     * initNearServices and requestNearby.
     */
    public interface TabType {
        int TYPE_PUT_POINT = 0;
        int TYPE_MERCHANT = 1;
        int TYPE_HOUSE = 2;
        int TYPE_EDUCATION_ROOM = 3;
    }

    //定位结果回调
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
            // The old overlays are removed first, so only one marker and one ring stay on the map.
            if (marker != null) {
                marker.remove();
            }
            if (circle != null) {
                circle.remove();
            }
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            location = new LatLng(latitude, longitude);

            if (centerOnFix) {
                mapStatus = new MapStatus.Builder()
                        .target(location)
                        .zoom(zoomLevel)
                        .build();
                centerOnFix = false;
            } else {
                mapStatus = new MapStatus.Builder()
                        .target(location)
                        .zoom(zoomLevel)
                        .build();
            }
            // Animates to the fix at zoomLevel 19.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            // Each accepted fix sends the requests again, so the item lists follow the latest
            // position.
            if (nearServices != null && nearServices.size() > 0) {
                requestNearby(latitude, longitude);
            }

            // A 30 m ring centred on the fix, drawn at the same zIndex as the marker.
            OverlayOptions ooCircle = new CircleOptions()
                    .fillColor(0x144A90E2)//填充颜色
                    .center(location)//圆心坐标
                    .stroke(new Stroke(1, 0x144A90E2))//描边颜色
                    .zIndex(5)
                    .radius(30);//半径（单位：米）

            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.pic_navi_tip);

            // Anchor 0.5, 0.5 centres the icon on the position.
            MarkerOptions markerOptions = new MarkerOptions().position(location)
                    .anchor(0.5f, 0.5f)
                    .icon(bd)
                    .zIndex(5);

            // addOverlay returns the general overlay type; the casts keep handles that can later
            // be removed.
            marker = (Marker) (baiduMap.addOverlay(markerOptions));
            circle = (Circle) (baiduMap.addOverlay(ooCircle));
            // Stopping the client here means each start delivers one accepted position.
            locationClient.stop();
        }

    }

    /**
     * Uses destination and address as last set by showItemDetail or a list row, so both must be
     * set before this opens.
     */
    public void showMapAppChooser() {
        List<String> mItem = new ArrayList<String>();
        mItem.add("百度地图");
        mItem.add("高德地图");
        final com.flyco.dialog.widget.ActionSheetDialog actionSheetDialog = new com.flyco.dialog.widget.ActionSheetDialog(this,
                mItem.toArray(new String[mItem.size()]), null);
        actionSheetDialog.isTitleShow(false);
        actionSheetDialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is read from the second child of the tapped row and compared with the
                // first label; any other text takes the Amap branch.
                TextView mName = (TextView) ((ViewGroup) (view)).getChildAt(1);
                if (mName.getText().toString().equals("百度地图")) {
                    // When the app is missing, the toast shows and the return skips dismiss, so
                    // the dialog stays open.
                    if (!isAppInstalled("com.baidu.BaiduMap")) {
                        Toast.makeText(CircumServiceSassActivity.this, "请先下载百度地图", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    // Baidu Map takes the BD-09 destination unchanged, with the URL-encoded
                    // address as its name and walking mode.
                    intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                            + destination.latitude + "," + destination.longitude + "|name:" + Uri.encode(address) + "&mode=walking"));
                    intent.setPackage("com.baidu.BaiduMap");
                    startActivity(intent); //启动调用
                } else {
                    if (!isAppInstalled("com.autonavi.minimap")) {
                        Toast.makeText(CircumServiceSassActivity.this, "请先下载高德地图", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Amap takes GCJ-02 coordinates, so the destination is converted first; the
                    // start fields are left empty.
                    LatLng pt2 = convertBdToGcj(new LatLng(destination.latitude, destination.longitude));
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("amapuri://route/plan/?sid=BGVIS1" +
                            "&slat=&slon=&sname=&did=BGVIS2&dlat=" + pt2.latitude + "&dlon=" + pt2.longitude + "&dname=" + Uri.encode(address) + "&dev=0&t=2"));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent); //启动调用
                }
                actionSheetDialog.dismiss();

            }
        });
        actionSheetDialog.show();
    }

    /**
     * 百度BD-09坐标转换为GCJ-02坐标
     */
    public static LatLng convertBdToGcj(LatLng latLng) {

        // Removes the BD-09 offsets (0.0065 in longitude, 0.006 in latitude), then reverses the
        // small radius and angle terms in polar form. Example: lat 0.006 and lng 0.0065 give x = y
        // = 0, then z = 0, so the result is (0, 0).
        double longitude = latLng.longitude;
        double latitude = latLng.latitude;

        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 判断是否安装目标应用
     */
    private boolean isAppInstalled(String uri) {
        // Scans every installed package and returns true at the first exact package-name match; a
        // null list counts as not installed.
        PackageManager pm = getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.packageName.equals(uri)) {
                    installed = true;
                    return installed;
                }
            }
        }
        return installed;
    }


    /**
     * Draws iconItems in the detail grid. showItemDetail rebuilds that list before calling
     * notifyDataSetChanged.
     */
    public class IconAdapter extends RecyclerView.Adapter<IconAdapter.MyViewHolder> {

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public MyViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(CircumServiceSassActivity.this).inflate(R.layout.item_icon_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        public void bindHolder(final MyViewHolder holder, int position) {
            // An empty or null ljlx marks a count cell, as built for merchants. Otherwise the cell
            // shows the icon that IconUtils picks from ljlx and sfmy.
            if(TextUtils.isEmpty(iconItems.get(position).getLjlx())){
                holder.num.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                // Concatenating with "" turns the number into text; setText with a bare int would
                // be taken as a string resource id.
                holder.num.setText(""+iconItems.get(position).getNum());
                // The colour depends only on position: cell 0 gets one colour and every later cell
                // another.
                holder.num.setTextColor(position == 0 ? 0xFFA6E360 : 0xFFF5A623);
            }else{
                holder.num.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(IconUtils.getIcon(iconItems.get(position).getLjlx(), iconItems.get(position).getSfmy()));
            }
            holder.name.setText(iconItems.get(position).getMc());
        }

        @Override
        public int getItemCount() {
            return iconItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView icon;
            public TextView name;
            public TextView num;

            public MyViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                num = (TextView) itemView.findViewById(R.id.tv_num);
            }
        }

    }

    /**
     * Renders listItems in list mode, each row with its own navigation button.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);

        }

        public MyViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(CircumServiceSassActivity.this).inflate(R.layout.view_market_list_sass, parent, false);
            return new MyViewHolder(itemView);
        }

        public void bindHolder(final MyViewHolder holder, int position) {
            final BaseEquipClusterBean bean = listItems.get(position);
            String name, address, type, distance;
            // Service time is hidden first because rows are recycled; only house and room rows
            // show it again.
            holder.serviceTimeText.setVisibility(View.GONE);
            // For put points and merchants, address holds the location and type the category. For
            // houses and rooms, address holds the phone number and type the location.
            if (bean instanceof InputBean) {
                name = ((InputBean) listItems.get(position)).getMc();
                address = "位置：" + ((InputBean) listItems.get(position)).getDz();
                type = "类型：" + ((InputBean) listItems.get(position)).getFlxlxmc();
                int dis = ((InputBean) listItems.get(position)).getDistance();
                // Same rule as the detail panel: 999 gives "距离999m" and 1500 gives "距离1km".
                distance = "距离" + (dis > 1000 ? dis / 1000 + "km" : dis + "m");
            } else if (bean instanceof MarketBean) {
                name = ((MarketBean) listItems.get(position)).getMc();
                address = "位置：" + ((MarketBean) listItems.get(position)).getDz();
                type = "类型：" + ((MarketBean) listItems.get(position)).getSblx();
                int dis = ((MarketBean) listItems.get(position)).getDistance();
                distance = "距离" + (dis > 1000 ? dis / 1000 + "km" : dis + "m");
            } else if (bean instanceof EhouseBean) {
                holder.serviceTimeText.setVisibility(View.VISIBLE);
                name = ((EhouseBean) listItems.get(position)).getJdmc();
                address = "联系方式：" + ((EhouseBean) listItems.get(position)).getLxfs();
                type = "位置：" + ((EhouseBean) listItems.get(position)).getHbwdz();
                holder.serviceTimeText.setText("服务时间：" + ((EhouseBean) listItems.get(position)).getKfsj());
                int dis = ((EhouseBean) listItems.get(position)).getDistance();
                distance = "距离" + (dis > 1000 ? dis / 1000 + "km" : dis + "m");
            } else {
                holder.serviceTimeText.setVisibility(View.VISIBLE);
                name = ((RoomBean) listItems.get(position)).getXjzxmc();
                address = "联系方式：" + ((RoomBean) listItems.get(position)).getLxfs();
                type = "位置：" + ((RoomBean) listItems.get(position)).getXjzxdz();
                holder.serviceTimeText.setText("服务时间：" + ((RoomBean) listItems.get(position)).getKfsj());
                int dis = ((RoomBean) listItems.get(position)).getDistance();
                distance = "距离" + (dis > 1000 ? dis / 1000 + "km" : dis + "m");
            }
            holder.nameText.setText(name);
            holder.addressText.setText(address);
            holder.distanceText.setText(distance);
            holder.typeText.setText(type);

            // Copied into final locals so the click listener reads this row's texts.
            final String rowAddress = address;
            final String rowType = type;
            holder.naviButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the shared destination from this row's bean, as showItemDetail does for
                    // map taps.
                    destination = new LatLng(bean.dtwd, bean.dtjd);
                    // 去掉前缀"位置："，得到纯地址
                    CircumServiceSassActivity.this.address = rowAddress.substring(3);
                    if (bean instanceof EhouseBean) {
                        // Here the location text is in type, so address is taken from rowType.
                        // substring(3) strips "位置：", which is three characters long.
                        CircumServiceSassActivity.this.address = rowType.substring(3);
                    } else if (bean instanceof RoomBean) {
                        CircumServiceSassActivity.this.address = rowType.substring(3);
                    }
                    showMapAppChooser();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public TextView serviceTimeText;
            public TextView typeText;
            public TextView addressText;
            public TextView distanceText;
            public TextView naviButton;

            public MyViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                serviceTimeText = (TextView) itemView.findViewById(R.id.tv_kfsj);
                addressText = (TextView) itemView.findViewById(R.id.tv_address);
                distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
                // The navigation button is a TextView in this row layout.
                naviButton = (TextView) itemView.findViewById(R.id.tv_navi);
                typeText = (TextView) itemView.findViewById(R.id.tv_type);


            }
        }

    }
}
