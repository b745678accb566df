/*
 * Lets the user replace the name and phone of an owner record passed in the intent. The screen
 * shows the current values partly masked, sends a verification code to the new phone and captures
 * photos with the system camera. On submit it compresses the photos, uploads them to object
 * storage and posts the new details together with the joined photo addresses. Submission is a
 * chain of callbacks, compressAndUpload then uploadToOss then saveOwnerInfo, which share the
 * progress dialog and the imagePath field. photoPaths is the list the adapter shows, and
 * currentPhotoPath carries the camera target across the round trip to the camera app.
 */
package lanranor.com.lyclassify.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.FullPhotoActivity;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.base.ActivityListener;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.AddPhotoAdapter;
import lanranor.com.lyclassify.home.bean.ChangeOwnerInfo;
import lanranor.com.lyclassify.home.bean.OwnerBindBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import com.example.oss.config.OssUtils;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.file.FileManage;
import lanranor.com.lyclassify.utlis.permission.PermissionCallBack;
import lanranor.com.lyclassify.utlis.permission.PermissionUtils;
import lanranor.com.lyclassify.image.ActivityCallback;

import okhttp3.Call;

/*
 * 变更业主信息
 */
public class ChangeInfoActivity extends BaseAppActivity implements ActivityListener, AddPhotoAdapter.OnPhotoClickListener {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.tv_community)
    TextView mTvCommunity;
    @Bind(R.id.number)
    TextView mNumber;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_verification)
    EditText mEtVerification;
    @Bind(R.id.verification_code)
    TextView mVerificationCode;
    @Bind(R.id.rv_add_photo)
    RecyclerView mRvAddPhoto;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Counts down the wait before another code can be requested; it is created in initView and
     * cancelled in onDestroy, which relies on initView having run.
     */
    private CountDownTimer countDownTimer;
    /**
     * Local paths of the kept photos in capture order; the same list is handed to the adapter and
     * to the full-screen viewer, so it is changed in place and never replaced.
     */
    ArrayList<String> photoPaths;
    AddPhotoAdapter photoAdapter;
    /**
     * Absolute path the camera is told to write to; it is set before the capture intent starts and
     * read when the result comes back.
     */
    private String currentPhotoPath;
    private OwnerBindBean ownerBean;
    /**
     * Photo addresses joined by ';', set by an upload callback immediately before saveOwnerInfo
     * sends it.
     */
    private String imagePath;

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.change_information);
    }

    @Override
    protected void initView() {
        // 61000 ms with 1000 ms ticks: integer division makes the first tick show about 60秒, and
        // the text counts down each second until onFinish restores the button after roughly a
        // minute.
        countDownTimer = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mVerificationCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                resetVerificationButton();
            }
        };
        //添加照片
        photoPaths = new ArrayList<>();
        // Three photo cells per row.
        mRvAddPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new AddPhotoAdapter();
        photoAdapter.setPhotoUrls(photoPaths);
        photoAdapter.setOnClickListener(this);
        mRvAddPhoto.setAdapter(photoAdapter);

        bindOwnerInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_info;
    }

    private void bindOwnerInfo() {
        // The intent must carry a serialized OwnerBindBean under "bean"; otherwise ownerBean is
        // null and the next line throws.
        ownerBean = (OwnerBindBean) getIntent().getSerializableExtra("bean");
        mTvCommunity.setText(ownerBean.getCommunityName());
        mNumber.setText(ownerBean.getHostNo());
        StringBuffer hostNameBuffer = new StringBuffer();
        // The name is masked only when the owner has a phone and the name is longer than one
        // character: the first character is kept and each remaining one becomes the pointer
        // string. For example, a three-character name shows its first character followed by two
        // pointer strings; any other name is shown unchanged.
        if (!TextUtils.isEmpty(ownerBean.getOwnerPhone()) && ownerBean.getHostName().length() > 1) {
            hostNameBuffer.append(ownerBean.getHostName().substring(0, 1));
            for (int i = 0; i < ownerBean.getHostName().length() - 1; i++) {
                hostNameBuffer.append(getString(R.string.pointer));
            }
        } else {
            hostNameBuffer.append(ownerBean.getHostName());
        }
        mName.setText(hostNameBuffer.toString());

        StringBuffer phoneBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(ownerBean.getOwnerPhone())) {
            // Numbers longer than seven characters keep the first three characters and everything
            // from index 7, with four pointer strings standing in for indexes 3 to 6. For example,
            // an 11-digit number shows 3 digits, 4 masks and its last 4 digits; shorter numbers
            // are shown in full.
            if (ownerBean.getOwnerPhone().length() > 7) {
                phoneBuffer.append(ownerBean.getOwnerPhone().substring(0, 3));
                for (int i = 0; i < 4; i++) {
                    phoneBuffer.append(getString(R.string.pointer));
                }
                phoneBuffer.append(ownerBean.getOwnerPhone().substring(7));
            } else {
                phoneBuffer.append(ownerBean.getOwnerPhone());
            }
            mPhone.setText(phoneBuffer.toString());
        } else {
            mPhone.setText(getString(R.string.no_data));
        }

    }

    /**
     * The lint suppression covers getDrawable(int), which Context offers only from API 21.
     */
    @SuppressLint("NewApi")
    private void resetVerificationButton() {
        mVerificationCode.setText(getString(R.string.verification_code));
        mVerificationCode.setEnabled(true);
        mVerificationCode.setBackground(getDrawable(R.drawable.corner_blue_textview));
    }

    /**
     * Posts the typed phone number to the login endpoint to request a code; the caller starts the
     * countdown, not this method.
     */
    private void sendVerificationCode() {
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "sendCode");
        map.put("mode", "5");
        map.put("telNo", mEtPhone.getText().toString());

        HttpRequests.postWithParams(this, ApiUrls.loginUrl, StringUtils.formatMap(map), new ResponseCallback<BaseResponse>() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(BaseResponse response, int id) {
                handleSendCodeResponse(response, id);
            }

            @SuppressLint("NewApi")
            public void handleSendCodeResponse(BaseResponse response, int id) {
                // The server message is shown and the button is greyed out whatever the response
                // says; only the countdown's onFinish enables it again.
                ToastUtils.showLong(response.msg);
                mVerificationCode.setEnabled(false);
                mVerificationCode.setBackground(getDrawable(R.drawable.corner_gray_textview));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so they no longer write to the views of a destroyed
        // activity.
        countDownTimer.cancel();
    }


    @OnClick({R.id.verification_code, R.id.tv_submit, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_code:
                // A code is requested only when a phone number has been typed. The button is
                // disabled at once, before the response arrives, so a second tap during the
                // request does nothing.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showLong("请输入手机号");
                } else {
                    sendVerificationCode();
                    mVerificationCode.setEnabled(false);
                    countDownTimer.start();
                }
                break;
            case R.id.tv_submit://上传信息
                submit();
                break;
            case R.id.back://返回
                showExitDialog();
                break;
        }
    }

    /**
     * Storage and camera permissions are requested together; the camera opens only in the success
     * callback, and a denial does nothing.
     */
    @Override
    public void onAddClick(View v, int pos) {
        //申请存储、相机权限，通过后打开相机
        PermissionUtils.startPermission(new PermissionCallBack() {
            @Override
            public void success(List<String> permissionsGranted) {
                openCamera();
            }

            @Override
            public void fail(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    public void onDeleteClick(View v, int pos) {
        // pos is used directly as an index into photoPaths, so it must equal the adapter position
        // of that photo.
        photoPaths.remove(pos);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoClick(View v, int pos) {
        Intent intent = new Intent(ChangeInfoActivity.this, FullPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", pos);
        // The viewer receives the starting index and the whole path list, so it can page through
        // every photo.
        bundle.putStringArrayList("imagesPath", photoPaths);
        intent.putExtra("data", bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    private void openCamera() {
        // getExternalFilesDir returns null when external storage is unavailable; then no photo is
        // taken.
        File cacheDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (cacheDir == null) {
            return;
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        // Old captures are pruned before the new file is named.
        cleanOldCaptures(cacheDir);
        //以毫秒命名文件名，防止重名，造成覆盖的现象
        String parentDir = cacheDir.getAbsolutePath();
        // The file name is the current time in milliseconds, which cleanOldCaptures later parses
        // back as the capture time.
        String fileName = System.currentTimeMillis() + ".jpg";
        String dir = parentDir + "/" + fileName;
        File file = new File(dir);
        // Stored before the camera starts because the result intent carries no path;
        // onActivityResult decodes from this field.
        currentPhotoPath = file.getAbsolutePath();
        //打开系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // From API 24 a file URI passed to another app throws, so a content URI from the
        // FileProvider with this authority is used instead, and the read grant lets the camera app
        // open it.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //7.0以上需要通过Fileprovider这个类来共享文件
            uri = FileProvider.getUriForFile(this, "lanranor.com.lyclassify.Fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 2 is the only code onActivityResult handles.
        startActivityForResult(intent, 2);
    }

    /**
     * 清理那些没有保存的图片
     * 默认那些超过3天的未保存图片即可删除
     */
    private void cleanOldCaptures(File dir) {
        if (dir.isDirectory()) {
            File[] subFiles = dir.listFiles();
            try {
                // Pruning runs only when the directory holds more than 20 entries.
                if (subFiles.length > 20) {
                    long cur = System.currentTimeMillis();
                    for (int i = 0; i < subFiles.length; i++) {
                        // The text before the first dot is read as a millisecond timestamp; a name
                        // that is not a number throws NumberFormatException, which ends the whole
                        // pass.
                        String fileName = subFiles[i].getName().split("\\.")[0];
                        long fileDate = Long.valueOf(fileName);
                        // 3 * 24 * 3600 * 1000 = 259,200,000 ms, three days; the product fits in
                        // an int and is compared against the long difference.
                        if (cur - fileDate > 3 * 24 * 3600 * 1000) {
                            if (subFiles[i].delete()) {
                                i--;
                                if (subFiles.length <= 10) {
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        final com.flyco.dialog.widget.MaterialDialog dialog = new com.flyco.dialog.widget.MaterialDialog(this);

        dialog.content("您还未提交，是否确定退出？")
                .btnText(new String[]{"取消", "确定"}).isTitleShow(false)
                .show();
        // The listeners are attached after show() in the same order as the button texts: the first
        // only dismisses, the second dismisses, finishes the activity and plays the slide
        // animation.
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new com.flyco.dialog.listener.OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new com.flyco.dialog.listener.OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
            }
        }});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 2 is used; if the camera wrote nothing, decodeFile
        // returns null and no path is added.
        if (resultCode == RESULT_OK && requestCode == 2) {
            Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath);
            if (bitmap != null) {
                // The capture is recompressed in place before its path is listed, so later steps
                // read the smaller file.
                compressBitmap(bitmap, new File(currentPhotoPath));
                photoPaths.add(currentPhotoPath);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path if the activity is recreated while the camera app is open;
        // without it onActivityResult would have no path to read.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    /**
     * Quality starts at 80 and drops by 20 while the output is over 500 KB, giving at most the
     * passes 80, 60, 40 and 20. Because of integer division, the loop continues only from 513,024
     * bytes up. Whatever the last pass produced overwrites the file.
     */
    public static void compressBitmap(Bitmap bitmap, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 质量压缩方法，初始质量为80，把压缩后的数据存放到baos中
        while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            quality -= 20; // 每次都减少20
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 这里压缩quality%，把压缩后的数据存放到baos中
            if (quality == 20) {
                break;
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void submit() {
        String name = mEtName.getText().toString();
        String phtone = mEtPhone.getText().toString();
        String verification = mEtVerification.getText().toString();
        // The checks run in order and only the first empty field is reported; at least one photo
        // is required before anything is uploaded.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong("请输入业主姓名");
        } else if (TextUtils.isEmpty(phtone)) {
            ToastUtils.showLong("请输入手机号");
        } else if (TextUtils.isEmpty(verification)) {
            ToastUtils.showLong("请输入验证码");
        } else if (photoPaths.size() == 0) {
            ToastUtils.showLong("请先上传照片");
        } else {
            compressAndUpload();
        }
    }

    private void uploadPhotosToServer() {
        mProgressDialog = ProgressDialog.show(this, "", "图片上传中...", true, false);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        //构建post请求
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(ApiUrls.imageUploadUrl);
        // Each photo becomes a form part named mFile plus its index; the first missing file
        // returns before the request is built.
        for (int i = 0; i < photoPaths.size(); i++) {
            File file = new File(photoPaths.get(i));
            if (!file.exists()) {
                Toast.makeText(ChangeInfoActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
                return;
            }
            String filename = file.getName();
            builder.addFile("mFile" + i, filename, file);
        }
        builder.headers(headers);
        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleUploadResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mProgressDialog.dismiss();
                Log.e("df", "onResponse: " + e.getMessage());
            }

            // The response is read as comma-separated entries, and the text before the first ';'
            // of each is prefixed with imageUploadDir and followed by ';'. For example,
            // "a.jpg;x,b.jpg;y" gives dir+a.jpg;dir+b.jpg; with a trailing separator.
            public void handleUploadResponse(String response, int id) {
                mProgressDialog.dismiss();
                Log.e("df", "onResponse: " + response);
                String[] split = response.split(",");
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < split.length; i++) {
                    String[] split1 = split[i].split(";");
                    if (i < split.length) {
                        sb.append(ApiUrls.imageUploadDir).append(split1[0]).append(";");
                    } else {
                        sb.append(ApiUrls.imageUploadDir).append(split1[0]);
                    }
                }

                imagePath = sb.toString();
                saveOwnerInfo();
            }
        });
    }

    private void compressAndUpload() {
        // An existing dialog is reused, so the dismiss calls later in the chain close this same
        // dialog.
        if (mProgressDialog == null)
            mProgressDialog = ProgressDialog.show(this, "", "图片上传中...", true, false);
        else mProgressDialog.show();
        FileManage.newInstance().reduceBitmap(this, photoPaths, 100, new ActivityCallback<List<File>>(this) {
            @Override
            protected void onSuccess(List<File> o) {
                // A null or empty result counts as failure and closes the dialog; otherwise the
                // compressed files go on to uploadToOss.
                if (o != null && o.size() > 0) {
                    uploadToOss(o);
                } else {
                    mProgressDialog.dismiss();
                    ToastUtils.showShort("图片压缩失败");
                }
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                mProgressDialog.dismiss();
                ToastUtils.showShort("图片压缩失败");
            }
        });
    }

    private void uploadToOss(List<File> files) {
        // Every file is checked before any upload starts; one missing file stops the submission
        // and hides the loading state.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if (!file.exists()) {
                hideLoading();
                Toast.makeText(ChangeInfoActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        OssUtils.upData("020601", files, new ActivityCallback<List<String>>(this) {
            @Override
            protected void onSuccess(List<String> strings) {
                // Each returned key is prefixed with ossAttachmentUrl and joined with ';' without
                // a trailing separator; for example, keys k1 and k2 give url+k1;url+k2. An empty
                // list is treated as a failed upload.
                if (strings != null && strings.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < strings.size(); i++) {
                        Log.d("commitPhotoOss", strings.get(i));
                        if (i == strings.size() - 1) {
                            sb.append(ApiUrls.ossAttachmentUrl + strings.get(i));
                        } else {
                            sb.append(ApiUrls.ossAttachmentUrl + strings.get(i)).append(";");
                        }
                    }
                    imagePath = sb.toString();
                    saveOwnerInfo();
                } else {
                    mProgressDialog.dismiss();
                    lanranor.com.lyclassify.utlis.ToastUtil.showShort("图片上传失败");
                }
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                mProgressDialog.dismiss();
                lanranor.com.lyclassify.utlis.ToastUtil.showShort("图片上传失败");
            }
        });
    }

    /**
     * Sends the old name and phone from ownerBean next to the newly typed values, with the code
     * and imagePath, as one JSON body; imagePath must already be set by an upload callback.
     */
    private void saveOwnerInfo() {
        String name = mEtName.getText().toString();
        String phtone = mEtPhone.getText().toString();
        String verification = mEtVerification.getText().toString();
        // The user id comes from the local cache under "key_green_userid".
        String greenId = CacheUtils.getString(ChangeInfoActivity.this, "key_green_userid");
        final ChangeOwnerInfo ownerInfo = new ChangeOwnerInfo();
        ownerInfo.setSystemType("saveOwnerInfo");
        ownerInfo.setGreenuserid(greenId);
        ownerInfo.setOwnerid(ownerBean.getOwnerId());
        ownerInfo.setOldhostname(ownerBean.getHostName());
        ownerInfo.setOldownerphone(ownerBean.getOwnerPhone());
        ownerInfo.setNewhostname(name);
        ownerInfo.setNewownerphone(phtone);
        ownerInfo.setCode(verification);
        ownerInfo.setImagepath(imagePath);
        Gson gson = new Gson();
        String json = gson.toJson(ownerInfo);
        HttpRequests.postWithParams(this, ApiUrls.totalServiceSubmitUrl, json, new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                handleSaveOwnerResponse(response, id);
            }

            public void handleSaveOwnerResponse(BaseResponse response, int id) {
                mProgressDialog.dismiss();
                ToastUtils.showLong(response.msg);
                // The activity closes only when code is 1; any other code shows the message and
                // leaves the form open for another try.
                if (response.code == 1) {
                    finish();
                }
            }
        });
    }
}
