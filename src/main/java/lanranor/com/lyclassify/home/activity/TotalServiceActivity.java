/*
 * Shows the all-services menu and routes each tap to that service's screen. onCreate binds the
 * views, then initToolbar sets the title and reads the cached phone. Every tap reaches
 * onViewClicked, which either starts a screen at once or records a flag in currentFlag and calls
 * openTargetActivity. That method sends the user to LoginActivity when no phone is cached, and
 * otherwise picks the target class from currentFlag, so the flag must be set before each call.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.mine.activity.MineMerchantBindActivity;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StatusBarUtil;

public class TotalServiceActivity extends BaseActivity {
    /**
     * Package-private so the binder in this package can assign them; they are null before
     * ButterKnife.bind and after unbind.
     */
    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.total_bind)
    TextView totalBind;
    @Bind(R.id.shopping_bind_tol)
    TextView shoppingBindTol;
    @Bind(R.id.todoor_service_tol)
    TextView todoorServiceTol;
    @Bind(R.id.money_service_tol)
    TextView moneyServiceTol;
    @Bind(R.id.total_idleGoods)
    TextView totalIdleGoods;
    @Bind(R.id.perimeter_location_tol)
    TextView perimeterLocationTol;
    @Bind(R.id.eco_point_tol)
    TextView ecoPointTol;
    @Bind(R.id.classify_college_tol)
    TextView classifyCollegeTol;
    @Bind(R.id.integral_group_tol)
    TextView integralGroupTol;
    @Bind(R.id.scan_pay_tol)
    TextView scanPayTol;
    @Bind(R.id.total_classifyConduct)
    TextView totalClassifyConduct;
    /**
     * Set to this in onCreate; the casts to Activity in onViewClicked rely on that.
     */
    private Context context;
    /**
     * Read from the cache in initToolbar and again by openTargetActivity on each gated click, so a
     * login made after this screen opened counts. The tv_game case reads the cache itself.
     */
    private String phoneNumber;
    /**
     * Starts empty, which matches no branch in openTargetActivity; each gated case overwrites it
     * right before the call.
     */
    private String currentFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_total_service);
        StatusBarUtil.StatusBarLightMode(this);
        // Must follow setContentView, because the finder searches the activity's views. It must
        // also precede initToolbar, which dereferences toolbarBack and toolbarTitle.
        ButterKnife.bind(this);
        context = this;
        initToolbar();
    }

    private void initToolbar() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("全部服务");
        phoneNumber = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
    }

    /**
     * overridePendingTransition applies to the transition that finish has just started, so the
     * toolbar back and the back key leave with the same slide.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.toolbar_back, R.id.total_bind, R.id.shopping_bind_tol, R.id.todoor_service_tol, R.id.money_service_tol,
            R.id.total_idleGoods, R.id.perimeter_location_tol, R.id.eco_point_tol, R.id.classify_college_tol
            , R.id.integral_group_tol, R.id.scan_pay_tol, R.id.tv_idle, R.id.total_classifyConduct, R.id.tv_game,})
    public void onViewClicked(View view) {
        // Gated entries set currentFlag and go through openTargetActivity, which enforces login.
        // tv_game checks login inline, and the other entries start their screen without any check.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finishWithAnimation();
                break;
            case R.id.total_bind:
                // Flag strings must match those compared in openTargetActivity exactly. An
                // unmatched flag leaves the Intent without a target class.
                currentFlag = "total_bind";
                openTargetActivity();
                break;
            case R.id.shopping_bind_tol:
                currentFlag = "shopping_bind";
                openTargetActivity();
                break;
            case R.id.todoor_service_tol:
                context.startActivity(new Intent(context, NewReclaimActivity.class)); //上门回收
                ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.money_service_tol:
                currentFlag = "money_service";
                openTargetActivity();
                break;
            case R.id.total_idleGoods:
                // Leads to the same IdleGoodActivity as the tv_idle case.
                Intent intent= new Intent(context,IdleGoodActivity.class);
                startActivity(intent);
                break;
            case R.id.perimeter_location_tol:
                context.startActivity(new Intent(context, CircumServiceActivity.class)); //附近
                ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.eco_point_tol:
                currentFlag = "eco_point";
                openTargetActivity();
                break;
            case R.id.classify_college_tol:
                startActivity(new Intent(TotalServiceActivity.this, ClassifySchoolActivity.class)); //学校
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.integral_group_tol:
                currentFlag = "integral_group";
                openTargetActivity();
                break;
            case R.id.scan_pay_tol:
                currentFlag = "scan_pay";
                openTargetActivity();
                break;
            case R.id.tv_idle:
                context.startActivity(new Intent(context, IdleGoodActivity.class)); // 闲置
                ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.total_classifyConduct:
                startActivity(new Intent(TotalServiceActivity.this, ClassifyConductActivity.class));
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.tv_game:
                // A null or empty number counts as logged out: the user gets a toast and the login
                // screen. The rules screen then opens only on a later tap.
                String phoneNum = CacheUtils.getStringPhone(context, LoginActivity.REMEMBER_PHONE_KEY);
                if (TextUtils.isEmpty(phoneNum)) {  //判断已登录/未登录
                    Toast.makeText(context, "未登录请先登录", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, LoginActivity.class)); //登录
                    ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                } else {
                    context.startActivity(new Intent(context, ClassifyGameRuleActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }
                break;
        }
    }

    //商家弹框提示
    private void showMerchantDialog(String msg, final Context context) {
        // AlertDialog installs its own layout when shown, so show comes first and setContentView
        // afterwards replaces it with the custom layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_merchant2);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView open = (TextView) dialog.getWindow().findViewById(R.id.dialog_open);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        // With the close view hidden, the open button, relabelled as a confirm, is the in-layout
        // way to dismiss.
        dialog.getWindow().findViewById(R.id.dialog_close).setVisibility(View.GONE);
        title.setText(msg);
        open.setText("确定");
        open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    private void openTargetActivity() {
        Intent intent = new Intent();
        phoneNumber = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        // TextUtils.isEmpty treats null and "" alike, so a missing cache entry also leads to
        // login. The "total" extra goes along for LoginActivity, and the vertical slide pair
        // differs from the sideways one used for targets.
        if (TextUtils.isEmpty(phoneNumber)) {
            intent.setClass(TotalServiceActivity.this, LoginActivity.class); //登录
            intent.putExtra("flag", "total");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
        } else {
            // Each branch matches one string set in onViewClicked; only the bind targets also get
            // a flag extra.
            if (currentFlag.equals("total_bind")) {
                intent.setClass(TotalServiceActivity.this, RelationBindActivity.class); //关联一个绑定
                intent.putExtra("flag", "homeConnBind");
            } else if (currentFlag.equals("shopping_bind")) {
                intent.setClass(TotalServiceActivity.this, MineMerchantBindActivity.class);// 商家绑定
                intent.putExtra("flag", "mineMerChantBind");
            } else if (currentFlag.equals("money_service")) {
                // The static stays true afterwards, since nothing in this class resets it.
                CacheKeys.isMoneyService = true;
                intent.setClass(TotalServiceActivity.this, MerchantManageActivity.class);   //商家服务
            } else if (currentFlag.equals("eco_point")) {
                intent.setClass(TotalServiceActivity.this, EcoPointActivity.class);
            } else if (currentFlag.equals("integral_group")) {
                intent.setClass(TotalServiceActivity.this, ClassifyGroupActivity.class); //积分团购
            } else if (currentFlag.equals("scan_pay")) {
                intent.setClass(TotalServiceActivity.this, ScanPayActivity.class); //扫一扫支付
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        }
    }
}
