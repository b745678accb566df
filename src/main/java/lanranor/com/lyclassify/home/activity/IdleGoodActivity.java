/*
 * Shows the idle-goods home screen: a publish action, a search entry, category buttons, a
 * free-goods strip and a two-column grid of new goods. initView relies on the bound fields already
 * being set. It decides whether publish is shown, sets up the grid with its adapter, then starts
 * two requests to the same URL that differ only in their SystemOperationType value. Each request
 * shows the loading indicator in onBefore and hides it in onAfter. Free goods are written straight
 * into the child views of freeLayout, and new goods go to the adapter. Search, category and item
 * taps all start other activities with the same slide-in animation.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.idlegood.ReleaseGoodActivity;
import lanranor.com.lyclassify.app.bean.FreeGoodsBean;
import lanranor.com.lyclassify.app.bean.GoodsBean;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.IdleGoodAdapter;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.SpaceItemDecoration;
import lanranor.com.lyclassify.utlis.StringUtils;

import okhttp3.Request;

public class IdleGoodActivity extends BaseAppActivity {
    @Bind(R.id.ll_domestic)
    LinearLayout domestic;
    @Bind(R.id.ll_search)
    LinearLayout search;
    @Bind(R.id.tv_right)
    TextView right;
    @Bind(R.id.ll_no_new_goods)
    LinearLayout noNewGoods;
    @Bind(R.id.ll_no_goods)
    LinearLayout noGoods;
    @Bind(R.id.ll_free)
    LinearLayout freeLayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in initView before either request starts, so the new-goods callback finds it set.
     */
    private IdleGoodAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_idle_good;
    }
    @Override
    protected void initListeners() {
    }
    @Override
    protected void initView() {
        // 缓存值为空或类型不为0时隐藏发布按钮
        String token = CacheUtils.getString(this, CacheKeys.PHONE);
        // The publish button is left as the layout has it only when a phone value is cached and
        // the cached user type equals CacheKeys.USER_TYPE_GREEN; every other case hides it.
        if(!TextUtils.isEmpty(token)){
            int type=CacheUtils.getInt(this,CacheKeys.USER_TYPE);
            if (type != CacheKeys.USER_TYPE_GREEN) {
                right.setVisibility(View.GONE);
            }
        }else {
            right.setVisibility(View.GONE);
        }
        // Two columns; the third argument to SpaceItemDecoration below is the same column count.
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        int spacing=getResources().getDimensionPixelOffset(R.dimen.dp10);
        int space=getResources().getDimensionPixelOffset(R.dimen.dp15);
        adapter=new IdleGoodAdapter(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacing,space,2));
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView its own size does not change with the adapter contents, so setGoods
        // does not make it resize itself; nested scrolling is turned off for the grid.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Both loads are started here one after the other, and each toggles the same loading
        // indicator through showLoading and hideLoading.
        loadFreeGoods();
        loadNewGoods();
    }
    /**
     *点击搜索框搜索
     */
    @OnClick(R.id.ll_search)
    public void search(){
        // Opens SearchGoodActivity with no type extra, unlike selectList.
        Intent intent=new Intent(this,SearchGoodActivity.class);
        startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to apply to that
        // transition.
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }
    /**
     * 点击发布跳转到发布页面
     */
    @OnClick(R.id.tv_right)
    public void publish(){
        Intent intent = new Intent(this, ReleaseGoodActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

    }
    /**
     * 点击分类列表查找闲置
     */
    @OnClick({R.id.ll_domestic,R.id.ll_transport,R.id.ll_numerical,R.id.ll_clothing,R.id.ll_commodity,
    R.id.ll_books,R.id.ll_beauty,R.id.ll_floriculture,R.id.ll_infant,R.id.ll_other,R.id.tv_all_look})
    public void selectList(View view){
        // Opens the same SearchGoodActivity as search, but with a two-digit type string picked
        // from the clicked view's id. For example, a tap on ll_books sends type "06" and
        // tv_all_look sends "11". An id outside the list would start the screen with no type
        // extra.
        Intent intent=new Intent(this,SearchGoodActivity.class);
        if(view.getId()==R.id.ll_domestic){
            intent.putExtra("type","01");
        }else if(view.getId()==R.id.ll_transport){
            intent.putExtra("type","02");
        }else if(view.getId()==R.id.ll_numerical){
            intent.putExtra("type","03");
        }else if(view.getId()==R.id.ll_clothing){
            intent.putExtra("type","04");
        }else if(view.getId()==R.id.ll_commodity){
            intent.putExtra("type","05");
        }else if(view.getId()==R.id.ll_books){
            intent.putExtra("type","06");
        }else if(view.getId()==R.id.ll_beauty){
            intent.putExtra("type","07");
        }else if(view.getId()==R.id.ll_floriculture){
            intent.putExtra("type","08");
        }else if(view.getId()==R.id.ll_infant){
            intent.putExtra("type","09");
        }else if(view.getId()==R.id.ll_other){
            intent.putExtra("type","10");
        }else if(view.getId()==R.id.tv_all_look){
            intent.putExtra("type","11");
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    /**
     * 加载最新的三件免费商品
     */
    private void loadFreeGoods() {
        // The request body is this map passed through StringUtils.formatMap and carries only
        // SystemOperationType; loadNewGoods posts to the same URL with a different value.
        Map<String,String> map=new HashMap<>();
        map.put("SystemOperationType","freeNewThree");
        HttpRequests.postWithParams(this, ApiUrls.appUnusedReleaseUrl, StringUtils.formatMap(map),new ResponseCallback<ApiResponse2<List<FreeGoodsBean>>>() {

            @Override
            public void onResponse(ApiResponse2<List<FreeGoodsBean>> response, int id) {
                // The element type is only tested when items are read as FreeGoodsBean.
                handleFreeGoods(response,id);

            }
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoading(null);

            }
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoading();

            }

            public void handleFreeGoods(ApiResponse2<List<FreeGoodsBean>> response, int id) {
                // Only code 1 counts as success; any other code shows the server's msg as a toast
                // and leaves the free strip unchanged.
                if (response.code ==1) {
                    final List<FreeGoodsBean> list = response.data;
                    // A null or empty list leaves freeLayout with whatever visibility the layout
                    // gives it.
                    if(null!=list&&list.size()>0){
                        freeLayout.setVisibility(View.VISIBLE);
                        for (int i=0;i<list.size();i++) {
                            FreeGoodsBean goodsBean = list.get(i);
                            // Item i is written into child i * 2 of freeLayout, so children at odd
                            // positions are left alone; with three items, children 0, 2 and 4 are
                            // filled. Each of those children must hold the image at 0, the title
                            // at 1 and the address at 2.
                            final ViewGroup viewGroup = (ViewGroup) freeLayout.getChildAt(i * 2);
                            viewGroup.setVisibility(View.VISIBLE);
                            ImageView goodView = (ImageView) viewGroup.getChildAt(0);
                            TextView title = (TextView) viewGroup.getChildAt(1);
                            TextView address = (TextView) viewGroup.getChildAt(2);
                            // With no image URL the load is skipped and the ImageView keeps what
                            // the layout set; otherwise Glide crops the image to fill and shows
                            // defaul_doing while loading and on failure.
                            if(!TextUtils.isEmpty(goodsBean.getImages())){
                                Glide.with(IdleGoodActivity.this).asBitmap().load(goodsBean.getImages()).centerCrop().placeholder(R.drawable.defaul_doing).error(R.drawable.defaul_doing).into(goodView);
                            }
                            title.setText(goodsBean.getTitle());
                            address.setText(goodsBean.getCommunityname());
                            // The goods id travels in the view tag and is read back from the
                            // clicked view on tap; the cast there requires getId to yield a
                            // String.
                            viewGroup.setTag(goodsBean.getId());
                            viewGroup.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String itemId = (String) ((ViewGroup)view).getTag();
                                    Intent intent = new Intent(IdleGoodActivity.this, DetailsPageActivity.class);
                                    intent.putExtra("id", itemId);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

                                }
                            });
                        }
                    }

                }else {
                    Toast.makeText(IdleGoodActivity.this,response.msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加载最新的20个商品
     */
    private void loadNewGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("SystemOperationType", "newTwenty");
        HttpRequests.postWithParams(IdleGoodActivity.this, ApiUrls.appUnusedReleaseUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<List<GoodsBean>>>() {
            @Override
            public void onResponse(ApiResponse2<List<GoodsBean>> response, int id) {
                handleNewGoods(response,id);

            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoading(null);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoading();

            }

            public void handleNewGoods(ApiResponse2<List<GoodsBean>> response, int id) {
                // Same success rule as the free strip: code 1 fills the grid, anything else shows
                // msg as a toast.
                if (response.code ==1) {
                    final List<GoodsBean> list=response.data;
                    // Only a non-empty list hides the no-new-goods hint and hands the items to the
                    // adapter; a null or empty list changes nothing, so the hint keeps its layout
                    // state.
                    if(null!=list&&list.size()>0){
                        noNewGoods.setVisibility(View.GONE);
                        adapter.setGoods(list);
                    }

                }else {
                    Toast.makeText(IdleGoodActivity.this,response.msg,Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
