/*
 * Drives a daily self-check screen where the user picks an account, takes photos with the camera,
 * gives a star rating and submits. On start it loads the account list and selects the first entry.
 * Each time the account is set, the server is asked whether that account has already submitted
 * today, and the answer is kept in canCommit and statusKnown. A submit runs as a chain of
 * callbacks: validation in submitCheck, photo compression, upload to OSS, then the form post in
 * submitSelfCheck. commitDialog is shown at the start of that chain and dismissed by whichever
 * step ends it. Photo paths live in one list handed to the grid adapter, and the path of the photo
 * being taken survives activity recreation.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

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
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.adapter.AddPhotoAdapter;
import lanranor.com.lyclassify.home.bean.IsCommitedBean;
import lanranor.com.lyclassify.home.bean.UserMemberList;
import lanranor.com.lyclassify.image.ActivityCallback;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.utlis.CacheUtils;
import com.example.oss.config.OssUtils;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.click.ClickUtils;
import lanranor.com.lyclassify.utlis.file.FileManage;
import lanranor.com.lyclassify.utlis.permission.PermissionCallBack;
import lanranor.com.lyclassify.utlis.permission.PermissionUtils;
import lanranor.com.lyclassify.view.StarView;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Handles the adapter's photo callbacks: add opens the camera, delete drops a path and tapping a
 * thumbnail opens a full-screen viewer.
 */
public class SelfCheckingActivity extends SimpleBaseActivity implements AddPhotoAdapter.OnPhotoClickListener {

    @Bind(R.id.rv_add_photo)
    RecyclerView mRvAddPhoto;
    @Bind(R.id.star_view)
    StarView mStarView;
    @Bind(R.id.tv_account)
    TextView mTvAccount;

    AddPhotoAdapter photoAdapter;
    /**
     * Paths of taken photos in display order; this is the list passed to setPhotoUrls, so every
     * change here is followed by notifyDataSetChanged.
     */
    ArrayList<String> photoPaths;
    /**
     * Target file of the shot in progress; set before the camera opens and appended to photoPaths
     * only when the camera returns RESULT_OK.
     */
    String currentPhotoPath;

    /**
     * Semicolon-joined full photo URLs, filled by an upload step and sent as imagePath by
     * submitSelfCheck.
     */
    String imageUrls;

    /**
     * accounts and accountNames are parallel, so index i in the picker is accounts.get(i); both
     * are filled from the same response.
     */
    List<UserMemberList.DataBean> accounts;
    String[] accountNames;

    /**
     * Account the check is submitted for; null until a non-empty account list arrives.
     */
    UserMemberList.DataBean selectedAccount;

    /**
     * Each dialog is created on first use and reused after that; onDestroy dismisses any that is
     * still showing.
     */
    private ProgressDialog commitDialog;
    private ProgressDialog accountDialog;
    private ProgressDialog checkDialog;

    /**
     * Output of the last successful compression, kept only so onDestroy can delete it.
     */
    private List<File> compressedFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_checking;
    }

    @Override
    protected void initView() {
        photoPaths = new ArrayList<>();
        mRvAddPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
        photoAdapter = new AddPhotoAdapter();
        photoAdapter.setPhotoUrls(photoPaths);
        photoAdapter.setOnClickListener(this);
        mRvAddPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected void initContent() {
        super.initContent();
        String userId = CacheUtils.getString(this, CacheKeys.GREEN_USER_ID);
        Map<String, String> params = new HashMap<>();
        params.put("SystemType", "getOwnerList");
        params.put("greenUserId", userId);
        HttpRequests.postWithParams(this, ApiUrls.selfCheckUrl, StringUtils.formatMap(params),
                new ResponseCallback<UserMemberList>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog is non-cancelable, so the user waits for the list to load.
                        if(accountDialog == null)
                            accountDialog = ProgressDialog.show(SelfCheckingActivity.this, "", "正在加载...", true, false);
                        else
                            accountDialog.show();
                    }

                    @Override
                    public void onResponse(UserMemberList response, int id) {
                        if(response.code == 1){
                            accounts = response.data;
                            // An empty or missing list leaves accountNames null, so the picker
                            // reports that nothing was loaded and submitCheck stops at the account
                            // check.
                            if(accounts == null || accounts.size() == 0)
                                return;
                            accountNames = new String[accounts.size()];
                            for (int i = 0; i < accounts.size(); i++) {
                                UserMemberList.DataBean bean = accounts.get(i);
                                accountNames[i] = bean.name;
                                // The first account becomes the default, and its daily status is
                                // checked with toast false, so just opening the screen shows no
                                // already-submitted message.
                                if(i == 0) {
                                    selectedAccount = bean;
                                    mTvAccount.setText(selectedAccount.name);
                                    checkTodayStatus(false);
                                }
                            }
                        }else{
                            Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if(accountDialog != null && accountDialog.isShowing())
                            accountDialog.dismiss();
                    }
                });
    }

    /**
     * Daily status flags: both false means unknown, pending or failed; canCommit true means this
     * account may submit today; statusKnown true with canCommit false means it already has.
     */
    private boolean canCommit = false;
    private boolean statusKnown = false;
    private void checkTodayStatus(final boolean toast) {
        // This is reset before the request. While a check is pending, or if it fails, submitCheck
        // refuses and asks again.
        canCommit = false;
        statusKnown = false;
        Map<String, String> params = new HashMap<>();
        params.put("SystemType", "checkDaily");
        // Every caller sets selectedAccount or checks it for null before calling this.
        params.put("ownerId", selectedAccount.id);

        HttpRequests.postWithParams(this, ApiUrls.selfCheckUrl, StringUtils.formatMap(params),
                new ResponseCallback<IsCommitedBean>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if(checkDialog == null)
                            checkDialog = ProgressDialog.show(SelfCheckingActivity.this, "", "账户检测...", true, false);
                        else
                            checkDialog.show();
                    }

                    @Override
                    public void onResponse(IsCommitedBean response, int id) {
                        statusKnown = true;
                        // A data value of 0 is the only answer that unlocks submitting. Any other
                        // value keeps canCommit false but still marks the status as known.
                        if(response.data == 0){
                            canCommit = true;
                        }else{
                            if(toast)
                                ToastUtil.showShort("今日本户已参与过，请明天再参与");
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if(checkDialog != null && checkDialog.isShowing())
                            checkDialog.dismiss();
                    }
                });
    }

    /**
     * Handles clicks on all five views wired in the view binder; both back views lead to the same
     * exit prompt.
     */
    @OnClick({ R.id.iv_back, R.id.btn_commit, R.id.tv_record, R.id.ll_select_account, R.id.tv_back })
    public void onViewClicked(View view) {
        // Clicks that ClickUtils rejects are dropped before any action.
        if(!ClickUtils.clickable(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                showExitDialog();
                break;
            case R.id.tv_record:
                Intent intent = new Intent(mContext, SelfCheckListActivity.class);
                // The record list is opened with an empty bundle under the data key.
                Bundle bundle = new Bundle();
                intent.putExtra("data", bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.ll_select_account:
                showAccountDialog();
                break;
            case R.id.btn_commit:
                submitCheck();
                break;
        }
    }

    /**
     * The left button only closes the prompt. The right button also finishes the activity with the
     * reverse slide, and any photos taken are dropped.
     */
    private void showExitDialog(){
        final com.flyco.dialog.widget.MaterialDialog d = new com.flyco.dialog.widget.MaterialDialog(mContext);
        d.content("您还未提交，是否确定退出？")
                .btnText("取消", "确定").isTitleShow(false).show();
        d.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
            @Override
            public void onBtnClick() {
                d.dismiss();
            }
        }, new com.flyco.dialog.listener.OnBtnClickL() {
            @Override
            public void onBtnClick() {
                d.dismiss();
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
            }
        });
    }

    /**
     * Checks run in this order and stop at the first failure: account, daily status, photos,
     * rating. Example: an account is chosen but its status request is still pending or failed, so
     * statusKnown is false; this tap starts a new check with toasts on and submits nothing, and
     * the user taps again once canCommit is true.
     */
    private void submitCheck() {
        String account = mTvAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account) || selectedAccount == null){
            ToastUtil.showShort("请先选择帐号");
            return;
        }
        if(!canCommit){
            if(!statusKnown){
                checkTodayStatus(true);
                return;
            }
            ToastUtil.showShort("今日本户已参与过，请明天再参与");
            return;
        }
        if(photoPaths.size() == 0){
            ToastUtil.showShort("请先上传照片");
            return;
        }
        float starRating = mStarView.getStarRating();
        // A rating of 0 means no star was chosen.
        if(starRating == 0){
            ToastUtil.showShort("请对本次操作进行评分");
            return;
        }
        compressAndUpload(starRating);
    }

    /**
     * The dialog opened here stays up through compression and upload. It is closed by whichever
     * later step fails or by submitSelfCheck's onAfter.
     */
    private void compressAndUpload(final float starRating) {
        if(commitDialog == null)
            commitDialog = ProgressDialog.show(this, "", "正在处理中，请稍后…", true, false);
        else
            commitDialog.show();
        // Compressed copies are what gets uploaded; they are stored in compressedFiles so
        // onDestroy can remove them.
        FileManage.newInstance().reduceBitmap(this, photoPaths, 100, new ActivityCallback<List<File>>(this) {
            @Override
            protected void onSuccess(List<File> files) {
                compressedFiles = files;
                uploadToOss(files, starRating);
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                if(commitDialog != null && commitDialog.isShowing()){
                    commitDialog.dismiss();
                }
                ToastUtil.showShort("图片压缩失败");
            }

        });
    }

    /**
     * Sends each file as a multipart part named mFile plus its index (mFile0, mFile1 and so on).
     * If any file is missing, nothing is sent and the dialog closes.
     */
    private void uploadPhotos(List<File> files, final float starRating) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(ApiUrls.imageUploadUrl);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if(file.exists()){
                String filename = file.getName();
                builder.addFile("mFile" + i, filename, file);
            }else{
                ToastUtil.showShort("文件不存在，请修改文件路径");
                if(commitDialog != null && commitDialog.isShowing()){
                    commitDialog.dismiss();
                }
                return;
            }
        }
        builder.headers(headers)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(commitDialog != null && commitDialog.isShowing()){
                            commitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is a comma-separated list of entries, and each entry's text
                        // before its first semicolon is kept. Example: "a.jpg;12,b.jpg;9" gives
                        // imageUploadDir+"a.jpg;"+imageUploadDir+"b.jpg", with no trailing
                        // semicolon.
                        String[] results = response.split(",");
                        StringBuffer sb = new StringBuffer();
                        String[] result;
                        for(int i = 0; i < results.length; i++){
                            result = results[i].split(";");
                            if(i < results.length - 1){
                                sb.append(ApiUrls.imageUploadDir)
                                        .append(result[0])
                                        .append(";");
                            }else{
                                sb.append(ApiUrls.imageUploadDir)
                                        .append(result[0]);
                            }
                        }
                        imageUrls = sb.toString();
                        Log.d("commitPhoto", imageUrls.toString());
                        // The cast drops any fraction of the rating, so 3.5 stars is sent as 3.
                        submitSelfCheck((int) starRating);
                    }

                });
    }

    private void uploadToOss(List<File> files, final float starRating) {
        OssUtils.upData("020701", files, new ActivityCallback<List<String>>(SelfCheckingActivity.this) {
            @Override
            protected void onSuccess(List<String> urls) {
                if(urls != null && urls.size() > 0){
                    // Each returned string gets ossAttachmentUrl prepended, and a semicolon goes
                    // between entries only. For ["x", "y"], imageUrls becomes base+"x;"+base+"y".
                    // A null or empty result is handled like an upload failure.
                    StringBuffer sb = new StringBuffer();
                    for(int i = 0; i < urls.size(); i++){
                        Log.d("commitPhotoOss", urls.get(i));
                        if(i == urls.size() -1){
                            sb.append(ApiUrls.ossAttachmentUrl + urls.get(i));
                        }else
                            sb.append(ApiUrls.ossAttachmentUrl + urls.get(i)).append(";");
                    }
                    imageUrls = sb.toString();
                    submitSelfCheck((int) starRating);
                }else{
                    commitDialog.dismiss();
                    ToastUtil.showShort("图片上传失败");
                }
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                commitDialog.dismiss();
                ToastUtil.showShort("图片上传失败");
            }
        });
    }

    /**
     * Posts the form for selectedAccount with the rating, imageUrls and the cached phone number.
     * It relies on imageUrls having been set by the upload step that calls it.
     */
    private void submitSelfCheck(int starRating){
        Map<String, String> params = new HashMap<>();
        params.put("userType", "0");
        params.put("citizenId", selectedAccount.id);
        params.put("citizenInfo", selectedAccount.name);
        params.put("starLevel", "" + starRating);
        params.put("imagePath", imageUrls);
        params.put("SystemType", "saveSelfCheckData");
        params.put("phone", CacheUtils.getString(mContext, CacheKeys.PHONE));
        HttpRequests.postWithParams(this, ApiUrls.selfCheckUrl, StringUtils.formatMap(params),
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // On success it caches true under key_everyUday_commit_succeed, opens the
                        // record list and finishes. Any other code shows the server message and
                        // keeps the photos for another try.
                        if(response.code == 1 ){
                            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(mContext, SelfCheckListActivity.class));
                            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
                            CacheUtils.putBoolean(SelfCheckingActivity.this, "key_everyUday_commit_succeed", true);
                            finish();
                        }else
                            Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Closing commitDialog here on every outcome ends the chain started in
                        // compressAndUpload.
                        if(commitDialog != null && commitDialog.isShowing()){
                            commitDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Choosing an entry switches selectedAccount and reruns the daily check with toasts on. That
     * resets canCommit until the new answer arrives.
     */
    private void showAccountDialog(){
        if(accountNames == null || accountNames.length == 0){
            ToastUtil.showShort("未获取到项目信息");
            return;
        }
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(mContext, accountNames, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedAccount = accounts.get(position);
                mTvAccount.setText(selectedAccount.name);
                checkTodayStatus(true);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onAddClick(View v, int pos) {
        // The camera opens only once both storage-write and camera permissions are granted; on
        // denial nothing happens.
        PermissionUtils.startPermission(new PermissionCallBack() {
            @Override
            public void success(List<String> permissionsGranted) {
                SelfCheckingActivity.this.openCamera();
            }

            @Override
            public void fail(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @Override
    public void onDeleteClick(View v, int pos) {
        // Only the path leaves the list; the image file stays on disk.
        photoPaths.remove(pos);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoClick(View v, int pos) {
        Intent intent = new Intent(mContext, FullPhotoActivity.class);
        Bundle bundle = new Bundle();
        // The viewer gets the tapped index and the full path list in a bundle under the data key.
        bundle.putInt("index", pos);
        bundle.putStringArrayList("imagesPath", photoPaths);
        intent.putExtra("data", bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    private void openCamera() {
        // The output file is created first and its path stored, so onActivityResult knows what to
        // add. If no file can be created, the camera is not launched.
        File photoFile = FileManage.newInstance().createFile(this);
        if(photoFile != null){
            currentPhotoPath = photoFile.getAbsolutePath();
        }else{
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if(Build.VERSION.SDK_INT >= 24){
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri =
                    FileProvider.getUriForFile(mContext,
                            "lanranor.com.lyclassify.Fileprovider", photoFile);
        }else{
            imageUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 0x2 is the one matched in onActivityResult.
        startActivityForResult(intent, 0x2);

    }

    // Once the folder holds more than 20 files, deletes photos whose timestamp name is older than three days
    private void cleanOldPhotos(File dir) {
        // File names must be millisecond timestamps before the first dot. The age limit is 3 × 24
        // × 3600 × 1000 = 259,200,000 ms. A non-numeric name throws NumberFormatException, which
        // is caught and ends the whole pass.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            try {
                if(files.length > 20){
                    long now = System.currentTimeMillis();
                    for (int i = 0; i < files.length; i++) {
                        String name = files[i].getName();
                        String[] split = name.split("\\.");
                        if(split.length > 0){
                            String s = name.split("\\.")[0];
                            long lastModify = Long.valueOf(s);
                            if(now - lastModify > (3 * 24 * 3600 * 1000) && files[i].delete()){
                                i--;
                                if(files.length <= 10)
                                    return;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x2:
                    // Adds the path saved by openCamera; a cancelled shot leaves the list
                    // unchanged.
                    photoPaths.add(currentPhotoPath);
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo path if the activity is recreated while the camera app is in
        // front, so the returned shot can still be added.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    /**
     * Re-encodes as JPEG, starting at quality 80 and lowering it by 20 while the output is over
     * 500 KiB. Example: a 900 KiB result at 80 retries at 60, then 40, 20 and finally 0, stopping
     * at the first size of 500 KiB or less or after quality 0.
     */
    public static void saveBitmap(Bitmap bmp, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Integer division counts anything up to 513,023 bytes as 500, which ends the loop.
        while(baos.toByteArray().length / 1024 > 500 && options >= 20){
            baos.reset();
            options -= 20;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(baos.toByteArray());
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and shows the exit prompt. Other keys keep their default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismissing dialogs that are still showing keeps their windows from leaking once the
        // activity is gone.
        super.onDestroy();
        if (commitDialog != null && commitDialog.isShowing()){
            commitDialog.dismiss();
            commitDialog = null;
        }
        if (accountDialog != null && accountDialog.isShowing()){
            accountDialog.dismiss();
            accountDialog = null;
        }
        if (checkDialog != null && checkDialog.isShowing()){
            checkDialog.dismiss();
            checkDialog = null;
        }

        // Removes only the compressed copies; the original photos in photoPaths stay on disk.
        deleteCompressedFiles();
    }

    private void deleteCompressedFiles() {
        if(compressedFiles != null && compressedFiles.size() > 0){
            for (int i = 0; i < compressedFiles.size(); i++) {
                File file = compressedFiles.get(i);
                file.delete();
            }
        }
    }
}
