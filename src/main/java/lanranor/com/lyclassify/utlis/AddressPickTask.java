/*
 * Loads the province, city and county list from the app's assets on a background thread, then
 * opens an AddressPicker preselected with the names passed to execute. onPreExecute shows a
 * progress dialog on the UI thread. doInBackground stores the preselected names and parses the
 * JSON into Province objects. onPostExecute closes the dialog and either shows the picker or
 * reports failure through the Callback. hideCounty and the callback should be set before execute,
 * because they are read only when the picker is built in onPostExecute.
 */
package lanranor.com.lyclassify.utlis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * 省市区选择: 后台读取 assets/city.json, 读完弹出省市区三级(或省市两级)滚轮
 * execute(省, 市[, 区]) 传入默认选中的名称(名称以其开头即匹配, 如"浙江"匹配"浙江省")
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    private static final String TAG = "AddressPickTask";
    /** 省市区数据文件, 格式: [{areaId, areaName, cities:[{areaId, areaName, counties:[{areaId, areaName}]}]}] */
    private static final String CITY_FILE = "city.json";

    private final Activity activity;
    private ProgressDialog dialog;
    private Callback callback;
    /**
     * Empty strings are the defaults kept when execute gets fewer than three names; they are
     * handed to setSelectedItem unchanged.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * 是否隐藏区县一级, 隐藏时回调里的 county 为 null
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // The last two arguments make the dialog indeterminate and cancelable; cancelling it only
        // hides the dialog and does not stop the task.
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Each name is copied only if present, so execute with one name keeps the city and county
        // defaults.
        if (params != null) {
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        List<Province> data = new ArrayList<>();
        InputStream in = null;
        try {
            in = activity.getAssets().open(CITY_FILE);
            // The whole file is collected before decoding, so a multi-byte UTF-8 character split
            // across two 8192-byte reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            List<Province> provinces = new Gson().fromJson(out.toString("UTF-8"),
                    new TypeToken<List<Province>>() {
                    }.getType());
            if (provinces != null) {
                data.addAll(provinces);
            }
        } catch (Exception e) {
            // Any read or parse error is logged and the empty list is returned, which
            // onPostExecute turns into onAddressInitFailed.
            Log.e(TAG, "read " + CITY_FILE + " failed", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return data;
    }

    @Override
    protected void onPostExecute(List<Province> result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The activity may have closed while the file was read; in that case neither the picker
        // nor the failure callback runs.
        if (activity.isFinishing()) {
            return;
        }
        if (result != null && result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideCounty(hideCounty);
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            picker.setOnAddressPickListener(callback);
            picker.show();
        } else if (callback != null) {
            callback.onAddressInitFailed();
        }
    }

    /**
     * Extends the picker's listener so one object receives both the chosen address and the load
     * failure.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {

        /**
         * 省市区数据读取失败
         */
        void onAddressInitFailed();
    }
}
