/*
 * Drives a fixed five-row home screen list: position 0 is an image carousel, 1 a group of entry
 * buttons, 2 a service grid, 3 a single headline and 4 a nested list of news items. The host feeds
 * data through setBannerData, setTopNews, addNews and clearData, which write the fields each row
 * holder reads when it binds; only the last three trigger a rebind. Each holder's bind reads those
 * shared fields and wires click handlers that start other activities, several of them first
 * checking a cached phone number and sending the user to login when it is empty. The context must
 * be an Activity, since the handlers cast it to one to set transition animations.
 */
package lanranor.com.lyclassify.home.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.FasterSendActivity;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.activity.CircumServiceActivity;
import lanranor.com.lyclassify.home.activity.ClassifySchoolActivity;
import lanranor.com.lyclassify.home.activity.EcoPointActivity;
import lanranor.com.lyclassify.home.activity.HeadLineDetailActivity;
import lanranor.com.lyclassify.home.activity.NewReclaimActivity;
import lanranor.com.lyclassify.home.activity.ScanPayActivity;
import lanranor.com.lyclassify.home.activity.SelfCheckingActivity;
import lanranor.com.lyclassify.home.activity.TotalServiceActivity;
import lanranor.com.lyclassify.home.bean.ImageBean;
import lanranor.com.lyclassify.home.bean.NewsListBean;
import lanranor.com.lyclassify.home.bean.TopNewBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class HomeFragmentAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Public handle to the carousel view, assigned whenever a banner holder is created, so it
     * refers to the most recently inflated carousel and stays null until row 0 is first created.
     */
    public Banner banner;
    /**
     * Starts as an empty bean so the headline row can bind before any data arrives; clearData sets
     * it to null, which the headline holder treats as no content.
     */
    private  TopNewBean topNews = new TopNewBean();
    /**
     * Replaced, not copied, by setBannerData; the carousel click handler indexes into it by
     * carousel position, so it has to stay in step with the images handed to the banner.
     */
    private List<ImageBean.Image> bannerImages = new ArrayList<>();
    /**
     * Only grown by addNews and emptied by clearData; this same list instance is passed to every
     * ConsultAdapter the consult row creates.
     */
    private List<NewsListBean> newsList = new ArrayList<>();
    /**
     * Type ids double as row positions: type n is shown at position n, as getItemViewType maps
     * them.
     */
    private final int bannerType = 0;
    private final int appGroupType = 1;
    private final int serviceType = 2;
    private final int headLineType = 3;
    private final int consultType = 4;
    /**
     * Holds the last type computed by getItemViewType; a position outside 0 to 4 returns this
     * leftover value rather than a new one.
     */
    private int viewType = 0;

    public HomeFragmentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the carousel is restarted and the consult adapter
     * recreated too, not only the headline.
     */
    public void setTopNews(TopNewBean topNewsData) {
        this.topNews = topNewsData;
        notifyDataSetChanged();
    }

    /**
     * Nulls the headline so its row shows empty text and its click shows a toast instead of
     * opening details; banner images are kept.
     */
    public void clearData() {
        topNews = null;
        newsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate items; a null argument makes
     * addAll throw.
     */
    public void addNews(List<NewsListBean> newListData){
        newsList.addAll(newListData);
        notifyDataSetChanged();

    }

    /**
     * No notify here: new images reach the carousel only when row 0 is next bound, such as on
     * first layout or after a later setTopNews or addNews.
     */
    public void setBannerData(List<ImageBean.Image> bannerData) {
        this.bannerImages = bannerData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types are checked in the order getItemViewType assigns them; an unknown type returns
        // null.
        if (viewType == bannerType) {
            View bannerItem = inflater.inflate(R.layout.home_banner, null);
            return new BannerHolder(bannerItem);
        } else if (viewType == appGroupType) {
            // Only this row inflates against the parent with attachToRoot false, so only its root
            // keeps the layout attributes from its XML; the other rows inflate with no parent.
            View appGroupItem = inflater.inflate(R.layout.home_app_group, parent, false);
            return new AppGroupHolder(appGroupItem);
        } else if (viewType == serviceType) {
            View serverItem = inflater.inflate(R.layout.home_service, null);
            return new ServiceHolder(serverItem);
        } else if (viewType == headLineType) {
            View headLineItem = inflater.inflate(R.layout.home_headline, null);
            return new HeadLineHolder(headLineItem);
        } else if (viewType == consultType){
            View consultItem = inflater.inflate(R.layout.home_consult, null);
            return new ConsultHolder(consultItem);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position so each cast below matches the holder
        // onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);
        if (viewType == bannerType) {
            BannerHolder bannerViewHolder = (BannerHolder) holder;
            bannerViewHolder.bind();
        } else if (viewType == appGroupType) {
            AppGroupHolder appGroupViewHolder = (AppGroupHolder) holder;
            appGroupViewHolder.bind();
        } else if (viewType == serviceType) {
            ServiceHolder serviceViewHolder = (ServiceHolder) holder;
            serviceViewHolder.bind();
        } else if (viewType == headLineType) {
            HeadLineHolder headLineViewHolder = (HeadLineHolder) holder;
            headLineViewHolder.bind();
        } else if (viewType == consultType) {
            ConsultHolder consultHolder = (ConsultHolder) holder;
            consultHolder.bind();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                viewType = bannerType;
                break;
            case 1:
                viewType = appGroupType;
                break;
            case 2:
                viewType = serviceType;
                break;
            case 3:
                viewType = headLineType;
                break;
            case 4:
                viewType = consultType;
                break;
            default:
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Fixed count: the number of news items does not change it, because all of them live
        // inside the single consult row.
        return 5;
    }

    /**
     * Row 0: fills the carousel from bannerImages and opens the detail page for the tapped image.
     */
    class BannerHolder extends RecyclerView.ViewHolder {

        public BannerHolder(View itemView) {
            super(itemView);
            // Writes the adapter's public banner field rather than a field of this holder.
            banner = (Banner) itemView.findViewById(R.id.banner);
        }

        public void bind() {
            List<String> images = new ArrayList<>();
            // Only each entry's SmallImage URL is shown, in list order, so carousel position i
            // matches bannerImages index i.
            for (int i = 0; i < bannerImages.size(); i++) {
                images.add(bannerImages.get(i).SmallImage);
            }
            //设置图片集合
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            banner.setImages(images);
            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Loads through the adapter's context rather than the context the banner
                    // passes in.
                    Glide.with(HomeFragmentAdapter.this.context).load(path).into(imageView);
                }
            });

            //开始调用的方法，启动轮播图。
            banner.start();
            // The listener is replaced on every bind and reads bannerImages at tap time, not at
            // bind time.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(context,HeadLineDetailActivity.class);
                    intent.putExtra("id",bannerImages.get(position).id);
                    intent.putExtra("flag", "banner");
                    intent.putExtra("title",bannerImages.get(position).NewTitle);
                    // Both title and info carry NewTitle here, and flag is banner, whereas the
                    // headline row sends NewInfo and flag topNews.
                    intent.putExtra("info",bannerImages.get(position).NewTitle);
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

                }
            });
        }
    }

    /**
     * Row 1: four entry points; three gate on a cached phone number, the scan-pay one does not.
     */
    class AppGroupHolder extends RecyclerView.ViewHolder {
        private final TextView scanPayTotalView;
        private LinearLayout fasterSendLayout;
        private LinearLayout recycleLayout;
        private LinearLayout pointLayout;

        public AppGroupHolder(View itemView) {
            super(itemView);
            fasterSendLayout = (LinearLayout) itemView.findViewById(R.id.ll_faster_send);
            recycleLayout = (LinearLayout) itemView.findViewById(R.id.ll_recycle);
            pointLayout = (LinearLayout) itemView.findViewById(R.id.ll_point);
            scanPayTotalView = (TextView) itemView.findViewById(R.id.scan_pay_tol);

        }

        public void bind() {
            // All four listeners are set again on every bind, replacing the previous ones.
            fasterSendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This entry reads the phone under CacheKeys.USER_PHONE, while the recycle and
                    // point entries read it under LoginActivity.REMEMBER_PHONE_KEY.
                    String phone = CacheUtils.getStringPhone(context, CacheKeys.USER_PHONE);
                    if (TextUtils.isEmpty(phone)) {
                        // This login route starts without a transition animation, unlike the other
                        // entries.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        Intent fasterSend = new Intent(context, FasterSendActivity.class);
                        context.startActivity(fasterSend);
                        ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                    }

                }
            });
            recycleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CacheUtils.getInt(context, CacheKeys.BIND_STATE);
                    String phone = CacheUtils.getStringPhone(context, LoginActivity.REMEMBER_PHONE_KEY);
                    // Empty phone shows a not-logged-in toast and then opens login; otherwise the
                    // reclaim screen opens, both with the slide-right animation.
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(context, "未登录请先登录", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                    } else {
                       context.startActivity(new Intent(context, NewReclaimActivity.class));
                        ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                    }
                }
            });
            pointLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = CacheUtils.getStringPhone(context, LoginActivity.REMEMBER_PHONE_KEY);
                    if (TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        // Passes flag total to login and slides it in from the bottom, unlike the
                        // other login routes.
                        intent.putExtra("flag", "total");
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
                    } else {
                        context.startActivity(new Intent(context, EcoPointActivity.class));
                        ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                    }

                }
            });

            scanPayTotalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens directly, with no login check.
                    context.startActivity(new Intent(context, ScanPayActivity.class));
                    ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }
            });

        }
    }

    /**
     * Row 2: a grid whose item click is wired once in the constructor, while bind only installs a
     * fresh ServiceGridAdapter.
     */
    class ServiceHolder extends RecyclerView.ViewHolder {
        private final GridView serviceGrid;

        public ServiceHolder(View itemView) {
            super(itemView);
            serviceGrid = (GridView) itemView.findViewById(R.id.service_rv);
            serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The grid index picks the screen: 0 ClassifySchoolActivity, 1
                    // CircumServiceActivity, 2 the permission-checked self-check, 3
                    // TotalServiceActivity, so this mapping depends on the item order of
                    // ServiceGridAdapter.
                    if (i == 0) {
                        context.startActivity(new Intent(context, ClassifySchoolActivity.class));
                    } else if (i == 1) {
                        context.startActivity(new Intent(context, CircumServiceActivity.class));
                        ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

                    } else if (i == 2) {
                        openSelfChecking();
                    } else if (i == 3) {
                        context.startActivity(new Intent(context, TotalServiceActivity.class));

                    }
                    ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }
            });
        }

        public void bind() {
            // A new grid adapter is created on every bind, so each rebind of this row rebuilds the
            // grid.
            serviceGrid.setAdapter(new ServiceGridAdapter(context));

        }
    }

    /**
     * Needs both camera and storage-write permission; if they are not granted it requests them and
     * starts SelfCheckingActivity from the granted callback, or shows a toast from the denied one.
     */
    private void openSelfChecking() {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            context.startActivity(new Intent(context, SelfCheckingActivity.class));
        } else {
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            context.startActivity(new Intent(context, SelfCheckingActivity.class));
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            ToastUtil.showShort("写入或者拍照权限未打开");
                        }
                    }).request();
        }
    }

    /**
     * Row 3: shows the headline title and opens its detail page on tap.
     */
    class HeadLineHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;


        public HeadLineHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.headLine_tv);
            // The click reads topNews at tap time, so it follows later setTopNews or clearData
            // calls even without a rebind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HeadLineDetailActivity.class);
                    if (topNews == null) {
                        ToastUtil.showShort("无内容详情");
                        return;
                    }
                    intent.putExtra("id", topNews.id);
                    intent.putExtra("flag", "topNews");
                    intent.putExtra("title", topNews.NewTitle);
                    intent.putExtra("info", topNews.NewInfo);
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

                }
            });
        }

        /**
         * With no headline the text is cleared. Otherwise it is written only for a non-empty
         * title, so a recycled view keeps its previous title when the title is empty.
         */
        public void bind() {

            if (topNews != null && !topNews.equals("")) {
                String newInfo = topNews.NewTitle;
                if (!TextUtils.isEmpty(newInfo)) {
                    titleView.setText(newInfo);

                }
            } else if (topNews == null) {
                titleView.setText("");
            }
        }


    }

    /**
     * Row 4: hosts a nested vertical list that shows newsList.
     */
    class ConsultHolder extends RecyclerView.ViewHolder {
        private final RecyclerView consultRecycler;

        public ConsultHolder(View itemView) {
            super(itemView);
            consultRecycler = (RecyclerView) itemView.findViewById(R.id.consult_rlv);
        }

        public void bind() {

            // With an empty list the nested list keeps whatever adapter and layout manager an
            // earlier bind set.
            if (newsList != null && newsList.size() > 0) {
                // Each bind creates a new adapter and layout manager for the nested list.
                consultRecycler.setAdapter(new ConsultAdapter(context,newsList));
                consultRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            }
        }
    }

    /**
     * Shows a one-button message dialog with a custom layout; the close view is hidden, so the OK
     * button, which cancels the dialog, is the only control.
     */
    private void showDialog(String msg,final Context context){
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // Set after show() so the custom layout replaces the content the dialog installs when it
        // is first shown.
        dialog.getWindow().setContentView(R.layout.dialog_merchant2);
        //可以在此处修改Dialog属性
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView open = (TextView) dialog.getWindow().findViewById(R.id.dialog_open);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        View close = dialog.getWindow().findViewById(R.id.dialog_close);
        close.setVisibility(View.GONE);
        title.setText(msg);
        open.setText("确定");

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
}
