package lanranor.com.lyclassify.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.mine.bean.UserInfo;
import lanranor.com.lyclassify.utlis.CacheUtils;

/**
 * 个人设置: MineFragment opens it with the user (bundle "bundle", parcel "userInfo") for result 17.
 * It shows the user's name and phone; logging out clears the cached login and answers 18, on
 * which MineFragment reads the remembered phone again and reloads.
 */
public class UserSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        UserInfo.DataBean.UserInfoBean user = bundle == null ? null : (UserInfo.DataBean.UserInfoBean) bundle.getParcelable("userInfo");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setId(android.R.id.text1);
        name.setText(user == null ? "" : user.getUserName());
        TextView phone = new TextView(this);
        phone.setId(android.R.id.text2);
        phone.setText(CacheUtils.getStringPhone(this, CacheKeys.USER_PHONE));
        Button logout = new Button(this);
        logout.setId(android.R.id.button1);
        logout.setText("退出登录");
        logout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                CacheUtils.clearData(UserSettingActivity.this);
                setResult(18);
                finish();
            }
        });
        layout.addView(name);
        layout.addView(phone);
        layout.addView(logout);
        setContentView(layout);
    }
}
