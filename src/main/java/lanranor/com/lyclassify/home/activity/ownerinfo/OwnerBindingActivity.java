/*
 * Binds to an owner record passed in as the "owner_info" extra. It shows that record, requests an
 * SMS code with a countdown on the send button, lets the user pick up to three photos, then posts
 * the typed code with the photos' server file names. A bind press starts a chain: compressPhotos
 * reduces the whole list, compressAndUploadFile reduces each file again, and uploadFile sends it.
 * Each successful upload appends a name to pics and bumps uploadCount. bindOwner runs only when
 * uploadCount reaches the adapter's photo count; both fields are shared by every upload callback
 * and reset on each bind press.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.image.ActivityCallback;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.net.bean.BaseResponse2;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerBindingListInfo;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerGoBindRequest;
import lanranor.com.lyclassify.home.bean.ownerinfo.VerificationCodeRequest;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.click.ClickUtils;
import lanranor.com.lyclassify.utlis.file.FileManage;
import lanranor.com.lyclassify.utlis.permission.PermissionCallBack;
import lanranor.com.lyclassify.utlis.permission.PermissionUtils;
import lanranor.com.lyclassify.utlis.photo.PhotoAdapter;
import lanranor.com.lyclassify.utlis.photo.PhotoUtils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 业主信息绑定页面
 */
public class OwnerBindingActivity extends SimpleBaseActivity implements View.OnClickListener {

    /**
     * Set in initData from the intent extra and read by both network requests; it is never
     * null-checked, so the extra must be present.
     */
    private OwnerBindingListInfo.DataBean ownerInfo;
    /**
     * Built in initView and cancelled in onDestroy, so onDestroy relies on initView having run.
     */
    private CountDownTimer countDownTimer;
    /**
     * 图片集合 用于上传的时候的服务器图片名字集合 用逗号分隔
     */
    private volatile String pics = "";
    /**
     * 已上传完成的图片数量
     */
    private int uploadCount = 0;
    /**
     * Holds the picked photo paths; its list size is the target that uploadFile compares
     * uploadCount with.
     */
    private PhotoAdapter photoAdapter;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_place)
    TextView mTvPlace;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.btn_send_code)
    Button mBtnSendCode;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_bind)
    Button mBtnBind;
    @Bind(R.id.rv_photo_select)
    RecyclerView mRvPhotoSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_binding;
    }

    @Override
    protected void initData() {
        super.initData();
        ownerInfo = getIntent().getParcelableExtra("owner_info");
        // The first getter call throws if the "owner_info" extra was missing, since ownerInfo is
        // used without a check.
        mTvName.setText(ownerInfo.getZhnc());
        mTvNum.setText(ownerInfo.getZhhh());
        mTvPhone.setText(ownerInfo.getPhoneNum());
        mTvPlace.setText(ownerInfo.getCjmc());
    }

    @Override
    protected void initView() {
        // Counts 61 seconds in one-second ticks. onTick shows the whole seconds left: 45,300 ms
        // left gives "45秒" because the integer division truncates. onFinish restores the text,
        // background and enabled state that the send-code success path changed.
        countDownTimer = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnSendCode.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                mBtnSendCode.setEnabled(true);
                mBtnSendCode.setText("发送验证码");
                mBtnSendCode.setBackground(mContext.getDrawable(R.drawable.good_thing_query_btn));
            }
        };
        initPhotoRecycler();
    }

    /**
     * 添加相册的图片
     */
    private void initPhotoRecycler() {
        // The activity, which implements View.OnClickListener, is passed to the adapter along with
        // 3, the same number as the grid's columns and the selection cap in onClick.
        photoAdapter = new PhotoAdapter(null, this, 3);
        mRvPhotoSelect.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPhotoSelect.setAdapter(photoAdapter);
    }

    @OnClick({R.id.iv_back, R.id.btn_send_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.btn_send_code:
                sendVerificationCode();
                break;
            case R.id.btn_bind:
                // Both shared counters are cleared before a new compress-and-upload round, so the
                // round starts counting from zero with no names.
                uploadCount = 0;
                pics = "";
                compressPhotos(photoAdapter.getListData());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.clickable(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.photo_image:
                // The picker opens only after storage and camera permissions are granted; on a
                // denial nothing happens and nothing is shown.
                PermissionUtils.startPermission(new PermissionCallBack() {
                    @Override
                    public void success(List<String> permissionsGranted) {
                        // Caps the picker at the slots left: with one photo held, 3 - 1 = 2 more
                        // may be chosen; with three held, no picker opens.
                        int maxSelectNum = 3 - photoAdapter.getDataCount();
                        if (maxSelectNum > 0) {
                            // 33 is the request code that onActivityResult matches to add the
                            // chosen paths.
                            PhotoUtils.openPhoto(OwnerBindingActivity.this, true, maxSelectNum, 33);
                        }
                    }

                    @Override
                    public void fail(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        VerificationCodeRequest bean = new VerificationCodeRequest();
        bean.setSjhm(ownerInfo.getSjhm());
        bean.setOperationType("2");
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.consumerSmsCodeUrl, json, new ResultCallback2<BaseResponse2>() {

            @Override
            public void onResponse(BaseResponse2 response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(BaseResponse2 response, int id) {
                // The loading dialog is dismissed here and again in onError and onAfter, so every
                // outcome closes it.
                mLoadingDialog.dismiss();
                // Only a response whose code is "000000" locks the send button and starts the
                // countdown; any other code leaves the button usable for another try.
                if (response != null && "000000".equals(response.code)) {
                    mBtnSendCode.setEnabled(false);
                    mBtnSendCode.setBackground(mContext.getDrawable(R.drawable.owner_binder_send_code_btn));
                    countDownTimer.start();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 绑定 业主
     */
    private void bindOwner(String photos) {
        OwnerGoBindRequest bean = new OwnerGoBindRequest();
        bean.setTenantgroupid(ownerInfo.getTenantgroupid());
        bean.setYzm(mEtCode.getText().toString());
        // photos is the comma-joined list of server file names built in uploadFile.
        bean.setPics(photos);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.greenUserBindOwnerUrl, json, new ResultCallback2<BaseResponse2>() {

            @Override
            public void onResponse(BaseResponse2 response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(BaseResponse2 response, int id) {
                mLoadingDialog.dismiss();
                // On "000000" a success toast shows and the screen closes; otherwise the server's
                // message is shown and the screen stays open.
                if (response != null && "000000".equals(response.code)) {
                    ToastUtil.showLong("绑定成功");
                    goBack();
                } else {
                    ToastUtil.showLong(response.message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code given to PhotoUtils.openPhoto; a null or empty path list
            // adds nothing to the adapter.
            case 33:
                List<String> photoList = PhotoUtils.obtainPathResult(resultCode, data);
                if (photoList != null && photoList.size() > 0) {
                    photoAdapter.addData(photoList);
                }
                break;
        }
    }

    /**
     * 压缩上传的图片
     */
    private void compressPhotos(List<String> listData) {
        // First pass: the whole path list goes to reduceBitmap with 500, and each file it returns
        // then goes through compressAndUploadFile on its own. A null or empty result is routed to
        // onFailure, which shows a toast, so no upload or bind follows.
        FileManage.newInstance().reduceBitmap(this, listData, 500, new ActivityCallback<List<File>>(this) {
            @Override
            protected void onSuccess(List<File> resultData) {
                if (resultData != null && resultData.size() > 0) {
                    for (int i = 0; i < resultData.size(); i++) {
                        compressAndUploadFile(resultData.get(i));
                    }
                } else {
                    onFailure();
                }
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                ToastUtils.showShort("图片压缩失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        countDownTimer.cancel();
    }

    /**
     * Second pass per file. FileUtils.createOrExistsFile creates the file if it is absent, so the
     * length check is what rejects a missing or empty file; such a file gets a toast instead of an
     * upload. A non-empty file is reduced again with 100 and handed to uploadFile.
     */
    private void compressAndUploadFile(File file) {
        if (FileUtils.createOrExistsFile(file) && file.length() > 0) {
            FileManage.newInstance().reduceBitmap(mContext, file, 100, new ActivityCallback<File>(this) {
                @Override
                protected void onSuccess(File resultData) {
                    uploadFile(resultData);
                }
            });
        } else {
            ToastUtils.showShort("图片压缩失败");
        }
    }

    private void uploadFile(File file) {
        // A file that no longer exists is reported by toast and never counted, so uploadCount
        // cannot reach the photo count in this round and bind does not fire.
        if (!file.exists()) {
            Toast.makeText(mContext, "文件路径不存在", Toast.LENGTH_SHORT).show();
        } else {
            OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
            // Each file gets its own OkhttpUtilis instance and listener, and the listener parses
            // the JSON reply for that one file.
            okhttpUtilis.okHttpSendMultiFile(ApiUrls.uploadListUrl, file, mContext, null);

            okhttpUtilis.setFileResponseListner(new OkhttpUtilis.FileResponseListner() {
                @Override
                public void onOkhttpResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Expects a JSON object with code "000000" and a data array, and uses only
                        // the first element's fileName. Any other code or an empty array leaves
                        // uploadCount unchanged. A parse error is logged and swallowed, so in
                        // these cases bind is not reached.
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONArray jsarr = jsonObject.getJSONArray("data");
                            if (jsarr != null && jsarr.length() > 0) {
                                String fileName = jsarr.getJSONObject(0).get("fileName").toString();
                                // Each name is prefixed with a comma: after names a and b, pics is
                                // ",a,b", and substring(1) below yields "a,b".
                                pics += "," + fileName;
                                uploadCount++;
                                // 如果已经上传的服务器图片数量等于压缩的本地图片数量
                                Log.e("", "onOkhttpResponse: ----------before--pics = " + pics);
                                Log.e("", "onOkhttpResponse: ----------before--fileName = " + fileName);
                                // Compares against the adapter's current photo count, so with
                                // three photos bindOwner runs only on the third successful reply.
                                if (uploadCount == photoAdapter.getListData().size()) {
                                    uploadCount = 0;
                                    Log.d("", "onOkhttpResponse: ----------after--pics = + " + pics);
                                    final String photos = pics.substring(1);
                                    pics = "";
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                // Binding runs on a new thread after a 200 ms pause.
                                                // pics is cleared before the thread starts, so the
                                                // next attempt starts with no names.
                                                Thread.sleep(200);
                                                bindOwner(photos);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.d("", "onOkhttpResponse: ----------Exception = " + e.getMessage());
                    }
                }
            });
        }
    }

}
