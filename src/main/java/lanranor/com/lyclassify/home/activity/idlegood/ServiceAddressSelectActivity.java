/*
 * Lets the user pick a service address on a Baidu map and returns it to the calling screen. At
 * start it locates the device, centres the map on a marker there and posts a query for service
 * addresses near that point. Typing in the edit box requests Baidu place suggestions. Picking a
 * suggestion that has a point moves the map and runs the query again for that point. Picking a
 * nearby address returns it with RESULT_OK under the extra "qsa_bean". onItemClick and the
 * TextWatcher share skipTextWatch. moveToLocation keeps one marker, and the "move to me" button
 * needs currentLatLng from a location fix.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.base.Base2Activity;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.base.adapter.OnItemClickListener;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback3;
import lanranor.com.lyclassify.net.bean.ApiResponse;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.idlsgood.QueryServiceAddressAdapter;
import lanranor.com.lyclassify.home.adapter.idlsgood.ServiceAddressSelectBaiduAdapter;
import lanranor.com.lyclassify.home.bean.idlegood.QueryServiceAddressBean;
import lanranor.com.lyclassify.home.bean.idlegood.QueryServiceAddressJson;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

import okhttp3.Call;

/**
 * function 服务地址，选择
 */
public class ServiceAddressSelectActivity extends Base2Activity implements OnItemClickListener {
    /**
     * 输入框
     */
    @Bind(R.id.sas_edit_address)
    EditText sas_edit_address;
    /**
     * 搜索建议列表
     */
    @Bind(R.id.recycler_view_spinner)
    RecyclerView recycler_view_spinner;
    /**
     * 附近服务地址
     */
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.actionbar_center)
    TextView actionbar_center;
    @Bind(R.id.actionbar_right)
    View actionbar_right;
    private BaiduMap baiduMap;
    //定位的图标
    private Marker marker;
    /**
     * 当期位置
     */
    private LatLng currentLatLng;
    //搜索服务对象
    private SuggestionSearch suggestionSearch;
    private ServiceAddressSelectBaiduAdapter suggestAdapter;
    private QueryServiceAddressAdapter addressAdapter;
    // 为true时跳过下一次输入变化，不触发搜索建议
    private boolean skipTextWatch = false;

    /**
     * Both list adapters use this activity as their item listener, so the adapter's type decides
     * whether the tap was on a suggestion or on a nearby address.
     */
    @Override
    public void onItemClick(BaseAdapter adapter, BaseViewHolder viewHolder, int position, View view, boolean isItemView) {
        if (adapter instanceof ServiceAddressSelectBaiduAdapter) {
            //百度提示
            ServiceAddressSelectBaiduAdapter selectBaiduAdapter = (ServiceAddressSelectBaiduAdapter) adapter;
            SuggestionResult.SuggestionInfo info = (SuggestionResult.SuggestionInfo) selectBaiduAdapter.getT(position);
            if (info != null && !TextUtils.isEmpty(info.key)) {
                // setText fires afterTextChanged. Without this flag the watcher would request
                // suggestions for the chosen key and fill the list that flush(null) clears just
                // below.
                skipTextWatch = true;
                sas_edit_address.setText(info.key);
                sas_edit_address.setSelection(info.key.length());
                suggestAdapter.flush(null);
                // A suggestion without a point only fills the edit box; the map and the nearby
                // list stay as they are.
                if (info.pt != null) {
                    moveToLocation(info.pt, 15);
                    queryServiceAddress(info.pt);
                }
            }
        } else if (adapter instanceof QueryServiceAddressAdapter) {
            //附近服务地址
            QueryServiceAddressAdapter addressAdapter = (QueryServiceAddressAdapter) adapter;
            QueryServiceAddressBean bean = (QueryServiceAddressBean) addressAdapter.getT(position);
            if (bean != null) {
                //返回选中的服务地址
                Intent intent = new Intent();
                intent.putExtra("qsa_bean", bean);
                // The picked bean goes back as the result, and goBack closes this screen so the
                // caller can read the "qsa_bean" extra.
                setResult(RESULT_OK, intent);
                goBack();
            }
        }
    }

    @OnClick({R.id.sas_move_me_address, R.id.actionbar_left})
    public void onViewClicked(View view) {
        // Presses pass on only when ClickUtils.clickable returns true for the view.
        if (ClickUtils.clickable(view)) {
            switch (view.getId()) {
                case R.id.sas_move_me_address:
                    // Until the first location fix arrives, currentLatLng is null and this button
                    // does nothing.
                    if (currentLatLng != null) {
                        moveToLocation(currentLatLng, 15);
                    }
                    break;
                case R.id.actionbar_left:
                    goBack();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_address_select;
    }

    @Override
    protected void initView() {
        // Both adapters start with null data. The lists stay empty until a suggestion result or
        // the nearby query fills them.
        actionbar_right.setVisibility(View.GONE);
        actionbar_center.setText("服务地址选择");
        suggestAdapter = new ServiceAddressSelectBaiduAdapter(null);
        recycler_view_spinner.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter.setOnItemListener(this);
        recycler_view_spinner.setAdapter(suggestAdapter);
        addressAdapter = new QueryServiceAddressAdapter(null);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter.setOnItemListener(this);
        recycler_view.setAdapter(addressAdapter);
        //地图
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //隐藏百度logo
        View child = mapView.getChildAt(1);
        // The type check makes sure only an ImageView or ZoomControls at that child index is
        // hidden, not some other view.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showZoomControls(false);
        // 隐藏比例尺控件
        mapView.showScaleControl(false);
        sas_edit_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any other edit sends the trimmed text, even an empty string, as a new suggestion
                // request.
                if (!skipTextWatch) {
                    String content = s.toString().trim();
                    searchSuggestion(content);
                } else {
                    skipTextWatch = false;
                }
            }
        });
        // Runs last, so the map and both adapters exist before the location callback uses them.
        startLocation();
    }

    private void startLocation() {
        // A new client is made on each call. It is stopped after the first successful fix, so only
        // one fix moves the map and starts one query. Null or failed fixes are ignored and the
        // client keeps running.
        final LocationClient mLocationClient = new LocationClient(MyApplication.getContext());
        requestLocation(mLocationClient, new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Only GPS, network and offline location types count as a fix. Other types leave
                // currentLatLng unchanged.
                if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                        || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                        || bdLocation.getLocType() == BDLocation.TypeOffLineLocation)) {
                    currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    moveToLocation(currentLatLng, 15);
                    mLocationClient.stop();
                    queryServiceAddress(currentLatLng);
                }
            }
        });
    }

    /**
     * 移动到制定位置
     *
     * @param latLng
     */
    protected void moveToLocation(LatLng latLng, int mapZoom) {
        //移除maker坐标
        if (marker != null) {
            marker.remove();
        }
        // The icon is anchored at its centre, so the marker's middle sits on latLng. zIndex 5 sets
        // its drawing order among the map's overlays.
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.mipmap.igh_baidu_address);
        MarkerOptions options = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(bd).zIndex(5);
        // The new marker is stored so the next call can remove it, which keeps a single position
        // marker on the map.
        marker = (Marker) (baiduMap.addOverlay(options));
        // Every caller here passes zoom 15. The map animates to the target instead of jumping.
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(mapZoom).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 搜索建议
     *
     * @param keyword
     */
    private void searchSuggestion(final String keyword) {
        // The search object and its listener are made once on the first keystroke and reused for
        // later keywords; onActivityDestroy destroys it.
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
            // 创建建议查询监听器
            OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
                @Override
                public void onGetSuggestionResult(SuggestionResult result) {
                    // A null result, null list or empty list all clear the suggestion list, so no
                    // stale entries stay on screen.
                    if (result == null || result.getAllSuggestions() == null || result.getAllSuggestions().size() == 0) {
                        suggestAdapter.flush(null);
                    } else {
                        //给适配器赋值
                        suggestAdapter.flush(result.getAllSuggestions());
                    }
                }
            };
            suggestionSearch.setOnGetSuggestionResultListener(listener);
        }
        // 当输入关键字变化时，动态更新建议列表
        SuggestionSearchOption suggestionSearchOption = new SuggestionSearchOption();
        // citylimit(false) lets suggestions come from outside the named city. The city only steers
        // the search.
        suggestionSearchOption.city("杭州").citylimit(false).keyword(keyword);
        suggestionSearch.requestSuggestion(suggestionSearchOption);
    }

    /**
     * 查询附近的服务地址
     *
     * @param latLng
     */
    private void queryServiceAddress(LatLng latLng) {
        QueryServiceAddressJson json = new QueryServiceAddressJson();
        //直径2000m
        json.setDiameter(2000);
        // With a null point the latitude and longitude are left unset. Both callers here pass a
        // non-null point.
        if (latLng != null) {
            json.setLatitude(latLng.latitude);
            json.setLongitude(latLng.longitude);
        }
        // The loading view is hidden in onAfter below, not in the success or error branches.
        showLoading("加载中...");
        HttpRequests.postJson(this, ApiUrls.addressServiceListUrl, getGson().toJson(json), new ResponseCallback3<ApiResponse<List<QueryServiceAddressBean>>>() {
            @Override
            public void onResponse(ApiResponse<List<QueryServiceAddressBean>> response, int id) {
                // The list is filled only when the code is "000000" and data is non-empty. Any
                // other reply clears it, so addresses from an earlier point don't stay listed.
                if (response != null && "000000".equals(response.code) && response.data != null && response.data.size() > 0) {
                    addressAdapter.flush(response.data);
                } else {
                    addressAdapter.flush(null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failed request also clears the list, after the base callback's own error
                // handling.
                addressAdapter.flush(null);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is given the activity's resume and pause so it follows the screen's
        // lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        // Frees the map. The suggestion search exists only if the user typed, hence the null
        // check.
        mapView.onDestroy();
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
    }
}
