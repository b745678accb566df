package lanranor.com.lyclassify.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;

import butterknife.ButterKnife;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.GuideActivity;
import lanranor.com.lyclassify.home.activity.MyCordovaActivity;
import lanranor.com.lyclassify.utlis.CacheUtils;

/**
 * 基类：布局、数据初始化、定位与跳转
 */
public abstract class Base2Activity extends AppCompatActivity {
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    //设备号，无权限时为空
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    //单次定位
    public void requestLocation(LocationClient client, BDAbstractLocationListener listener) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        client.setLocOption(option);
        client.registerLocationListener(listener);
        client.start();
    }

    //首次启动进入引导页，否则进入首页
    public void goNext() {
        Class<?> next = CacheUtils.getBoolean(this, GuideActivity.startMainKey) ? MyCordovaActivity.class : GuideActivity.class;
        startActivity(new Intent(this, next));
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        finish();
    }
}
