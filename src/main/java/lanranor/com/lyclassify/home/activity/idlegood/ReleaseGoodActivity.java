/*
 * Screen for posting an idle item: the user fills in a form, picks a category from a bottom
 * dialog, an address from another screen and up to nine photos, then submits. onViewClicked
 * validates the form and builds a ReleaseGoodJson, and compressAndUpload, uploadPictures and
 * publishGood then run as a chain of callbacks, each stage starting the next only on success. A
 * loading indicator is shown before the chain starts and hidden by whichever stage ends it. The
 * address and the photo list come back through onActivityResult under request codes 35 and 33, and
 * two text watchers keep both price fields to two decimals and no more than 999999999.99.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.Base2Activity;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.base.adapter.OnItemClickListener;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse;
import lanranor.com.lyclassify.net.callback.ResponseCallback3;
import lanranor.com.lyclassify.image.ActivityCallback;
import lanranor.com.lyclassify.home.adapter.idlsgood.ReleaseGoodTypeAdapter;
import lanranor.com.lyclassify.home.bean.idlegood.ReleaseGoodJson;
import lanranor.com.lyclassify.home.bean.idlegood.SelectAddressBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import com.example.oss.config.OssUtils;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.click.ClickUtils;
import lanranor.com.lyclassify.utlis.file.FileManage;
import lanranor.com.lyclassify.utlis.permission.PermissionCallBack;
import lanranor.com.lyclassify.utlis.permission.PermissionUtils;
import lanranor.com.lyclassify.utlis.photo.PhotoAdapter;
import lanranor.com.lyclassify.utlis.photo.PhotoUtils;
import lanranor.com.lyclassify.utlis.window.dialog.utils.DialogUtils;
import lanranor.com.lyclassify.utlis.window.utils.WindowPureUtils;

/**
 * Implements View.OnClickListener to handle the photo_image click in onClick; the activity is
 * passed to PhotoAdapter as its second argument in initView.
 */
public class ReleaseGoodActivity extends Base2Activity implements View.OnClickListener {

    @Bind(R.id.actionbar_right)
    View actionbar_right;
    @Bind(R.id.actionbar_center)
    TextView actionbar_center;
    @Bind(R.id.recycler_photo)
    RecyclerView recycler_photo;

    @Bind(R.id.rg_title)
    EditText rg_title;//标题
    @Bind(R.id.rg_type)
    TextView rg_type;//闲置分类
    @Bind(R.id.rg_describe)
    EditText rg_describe;//闲置描述
    @Bind(R.id.rg_address)
    TextView rg_address;//地址
    @Bind(R.id.rg_cs_price)
    EditText rg_cs_price;//出售价格
    @Bind(R.id.rg_free)
    Switch rg_free;//是否标记为免费
    @Bind(R.id.rg_rs_price)
    EditText rg_rs_price;//求购价格

    @Bind(R.id.rg_new_statue)
    RadioGroup rg_new_statue;//全新状态
    @Bind(R.id.rg_way)
    RadioGroup rg_way;//交易方式

    @Bind(R.id.rg_price)
    TextView rg_price;//价格

    @Bind(R.id.rg_address_top)
    TextView rg_address_top;//地址
    @Bind(R.id.rg_address_bottom)
    TextView rg_address_bottom;//联系资料

    //地址
    private SelectAddressBean address;
    //照片
    private PhotoAdapter photoAdapter;

    //分类dialog
    private DialogUtils dialog;
    /**
     * Created together with dialog the first time showTypeDialog runs, and read on submit to turn
     * the chosen category text back into its position; it stays null until the dialog has been
     * opened once.
     */
    private ReleaseGoodTypeAdapter typeAdapter;

    @OnClick({R.id.rg_type_layout, R.id.rg_address_layout, R.id.rg_release_good, R.id.actionbar_left})
    public void onViewClicked(View view) {
        // Every branch runs only when ClickUtils.clickable accepts the view; otherwise the click
        // is ignored.
        if (ClickUtils.clickable(view)) {
            switch (view.getId()) {
                case R.id.actionbar_left:
                    goBack();
                    break;
                //选择类型
                case R.id.rg_type_layout:
                    showTypeDialog();
                    break;
                //选择地址
                case R.id.rg_address_layout:
                    // Opens the address picker with request code 35; the chosen SelectAddressBean
                    // arrives in onActivityResult.
                    openActivityForResult(PersonAddressActivity.class,35);
                    break;
                //发布
                case R.id.rg_release_good:
                    // Checks run in a fixed order and stop at the first failure with a toast:
                    // title, category, description, at least one photo, an address, and then a
                    // sale price unless the free switch is on.
                    String good_title = rg_title.getText().toString().trim();
                    if (TextUtils.isEmpty(good_title)) {
                        ToastUtil.showShort("请输入商品名称");
                        return;
                    }
                    String good_type = rg_type.getText().toString().trim();
                    if (TextUtils.isEmpty(good_type)) {
                        ToastUtil.showShort("请选择类别");
                        return;
                    }
                    String good_describe = rg_describe.getText().toString().trim();
                    if (TextUtils.isEmpty(good_describe)) {
                        ToastUtil.showShort("请输入商品描述");
                        return;
                    }
                    int num = photoAdapter.getDataCount();
                    if (num == 0) {
                        ToastUtil.showShort("请上传图片");
                        return;
                    }
                    if (address == null) {
                        ToastUtil.showShort("请输入地址");
                        return;
                    }
                    String rg_cs_content = rg_cs_price.getText().toString().trim();
                    // With rg_free checked the sale price may be empty, because the switch
                    // listener clears rg_cs_price; in that case it is sent as "0".
                    if (!rg_free.isChecked()) {
                        if (rg_cs_content.length() == 0) {
                            ToastUtil.showShort("请填写出售价格");
                            return;
                        }
                    }

                    ReleaseGoodJson goodJson = new ReleaseGoodJson();
                    goodJson.setTitle(good_title);//闲置物品名字
                    // The category is sent as its 1-based position in the dialog's list, so the
                    // third entry becomes "3". If the text is not in the list, indexOf returns -1
                    // and "0" is sent.
                    goodJson.setGoodstype((typeAdapter.getListData().indexOf(good_type) + 1) + "");//闲置物品分类
                    goodJson.setDescription(good_describe);//详细介绍
                    goodJson.setAppaddressid(address.getAppaddressid());//交易地址id
                    // An empty sale price becomes "0", while an empty buying price below is sent
                    // as an empty string.
                    goodJson.setSaleprice(TextUtils.isEmpty(rg_cs_content) ? "0" : rg_cs_content);//出售价

                    String rg_rs_content = rg_rs_price.getText().toString().trim();
                    goodJson.setBuyingprice(TextUtils.isEmpty(rg_rs_content) ? "" : rg_rs_content);//求购价

                    //物品新旧程度
                    switch (rg_new_statue.getCheckedRadioButtonId()) {
                        // The four condition buttons map in order to "0" through "3"; if no button
                        // is checked, degree is not set.
                        case R.id.rg_new_statue_1:
                            goodJson.setDegree("0");
                            break;
                        case R.id.rg_new_statue_2:
                            goodJson.setDegree("1");
                            break;
                        case R.id.rg_new_statue_3:
                            goodJson.setDegree("2");
                            break;
                        case R.id.rg_new_statue_4:
                            goodJson.setDegree("3");
                            break;
                    }
                    //交易方式
                    switch (rg_way.getCheckedRadioButtonId()) {
                        // The first trade-way button sends "0" and the second sends "2"; if
                        // neither is checked, tradeway is not set.
                        case R.id.rg_way_1:
                            goodJson.setTradeway("0");
                            break;
                        case R.id.rg_way_2:
                            goodJson.setTradeway("2");
                            break;
                    }

                    // Tenant group, account id and phone are read from values cached under these
                    // keys through CacheUtils.getString2.
                    goodJson.setTenantgroupid(CacheUtils.getString2(this, "tenantgroupid"));//租赁组织id
                    goodJson.setSalertenantaccountid(CacheUtils.getString2(this, "tenantaccountid"));//租赁人账号id
                    goodJson.setSjhm(CacheUtils.getString2(this, "sjhm"));//手机
                    goodJson.setIsfree(rg_free.isChecked() ? "1" : "0");//是否免费  0不免费 1是免费

                    // The loading indicator stays up across the asynchronous compress, upload and
                    // publish steps; each path that ends the chain calls hideLoading.
                    showLoading("数据提交中...");
                    compressAndUpload(goodJson, photoAdapter.getListData());
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.clickable(v)) {
            switch (v.getId()) {
                case R.id.photo_image:
                    // Photo picking starts only from the success callback, after storage and
                    // camera permissions are granted.
                    PermissionUtils.startPermission(new PermissionCallBack() {
                        @Override
                        public void success(List<String> permissionsGranted) {
                            // Counts the remaining slots out of nine: with 4 photos already
                            // chosen, up to 5 more may be picked, and at 9 the picker does not
                            // open. Results return under request code 33.
                            int num = 9 - photoAdapter.getDataCount();
                            if (num > 0) {
                                PhotoUtils.openPhoto(ReleaseGoodActivity.this, true, num, 33);
                            }
                        }

                        @Override
                        public void fail(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_good;
    }

    @Override
    protected void initView() {
        actionbar_right.setVisibility(View.GONE);
        actionbar_center.setText("发布");

        // The 9 here agrees with the nine-photo limit computed in onClick; the grid shows three
        // photos per row.
        photoAdapter = new PhotoAdapter(null, this, 9);
        recycler_photo.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_photo.setAdapter(photoAdapter);

        //免费
        rg_free.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Marking the item free makes the sale price non-focusable and clears it, so the
                // submit check skips it and "0" is sent. Unchecking only restores focus and does
                // not bring back the earlier text.
                if (isChecked) {//是免费的，出售价格文本框要置灰
                    rg_cs_price.setFocusable(false);
                    rg_cs_price.setFocusableInTouchMode(false);
                    rg_cs_price.setText("");
                } else {
                    rg_cs_price.setFocusable(true);
                    rg_cs_price.setFocusableInTouchMode(true);
                }
            }
        });

        //监听出售价格
        rg_cs_price.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was just before each edit, so a rejected edit can be undone by
            // writing that text back.
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String content = s.toString();
                previousText = content;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // rg_price mirrors the sale price with a ¥ prefix and shows ¥0.00 when the field
                // is empty.
                if (TextUtils.isEmpty(content)) {
                    rg_price.setText("¥0.00");
                } else {
                    //0、0.、0.0 直接显示
                    if ("0".equals(content) || "0.".equals(content) || "0.0".equals(content)) {
                        rg_price.setText("¥" + content);
                        return;
                    }
                    //小数点后超过两位，恢复之前的内容
                    if (content.contains(".") && content.length() - content.lastIndexOf(".") > 3) {
                        rg_cs_price.setText(previousText);
                        return;
                    }
                    // Values that parse to zero, such as "00", or exceed 999999999.99 are also
                    // reverted. Reverting calls setText, which runs this watcher again on the
                    // restored text.
                    if (StringUtils.stringToDouble(content) == 0 ||
                            StringUtils.stringToDouble(content) > 999999999.99) {
                        rg_cs_price.setText(previousText);
                        return;
                    }
                    rg_price.setText("¥" + content);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听求购价格
        rg_rs_price.addTextChangedListener(new TextWatcher() {
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String content = s.toString();
                previousText = content;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Applies the same limits as the sale price watcher but mirrors nothing to
                // rg_price, so empty input and the partial zero inputs simply return.
                if (TextUtils.isEmpty(content)) return;
                //0、0.、0.0 不做处理
                if ("0".equals(content) || "0.".equals(content) || "0.0".equals(content)) return;
                //小数点后超过两位，恢复之前的内容
                if (content.contains(".") && content.length() - content.lastIndexOf(".") > 3) {
                    rg_rs_price.setText(previousText);
                    return;
                }
                if (StringUtils.stringToDouble(content) == 0 || StringUtils.stringToDouble(content) > 999999999.99) {
                    rg_rs_price.setText(previousText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 显示闲置分类dialog
     */
    private void showTypeDialog() {
        // The dialog and its adapter are built only on the first call and then reused; later calls
        // just show the dialog again.
        if (dialog == null) {
            dialog = DialogUtils.builder().setContentView(R.layout.dialog_recycler).setAnim(R.style.BottomWindowAnimStyle).
                    setCanceled(true).setCanceledOnTouchOutside(true).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WindowPureUtils.onDialogDestory(dialog);
                }
            }).buildDialog(this).setSplace(-1, -2, Gravity.BOTTOM).setClick(R.id.dialog_clear);

            //初始化内容
            RecyclerView recyclerView = (RecyclerView) dialog.fdView(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // The category list comes from the rg_type string array, and its order determines the
            // numbers sent as goodstype.
            typeAdapter = new ReleaseGoodTypeAdapter(Arrays.asList(getResources().getStringArray(R.array.rg_type)));
            typeAdapter.setOnItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseAdapter adapter, BaseViewHolder baseViewHolder, int position, View view, boolean isItemView) {
                    // Choosing a category closes the dialog and copies the entry's text into
                    // rg_type, which the submit step later maps back to its index.
                    WindowPureUtils.onDialogDestory(dialog);
                    if (adapter instanceof ReleaseGoodTypeAdapter) {
                        String content = (String) ((ReleaseGoodTypeAdapter) adapter).getT(position);
                        rg_type.setText(content);
                    }
                }
            });
            recyclerView.setAdapter(typeAdapter);
        }
        dialog.show();
    }

    /**
     * 压缩上传图片
     */
    private void compressAndUpload(final ReleaseGoodJson goodJson, List<String> urlList) {
        // The selected photo paths are compressed first; a null or empty result is treated as a
        // failure, so the upload never starts without files.
        FileManage.newInstance().reduceBitmap(
                this, urlList, 500, new ActivityCallback<List<File>>(this) {
                    @Override
                    protected void onSuccess(List<File> response) {
                        if (response != null && response.size() > 0) {
                            uploadPictures(goodJson, response);
                        } else {
                            onFailure();
                        }
                    }

                    @Override
                    protected void onFailure() {
                        // A compression failure ends the chain here: it shows a toast and hides
                        // the loading indicator started on submit.
                        super.onFailure();
                        ToastUtils.showShort("图片压缩失败");
                        hideLoading();
                    }
                }
        );
    }

    /**
     * 上传图片
     */
    private void uploadPictures(final ReleaseGoodJson goodJson, List<File> files) {
        // Uploads the files through OssUtils under the given code. Each returned string is
        // prefixed with ApiUrls.ossAttachmentUrl and the results are joined with commas, so keys a
        // and b become URLa,URLb with no trailing comma.
        OssUtils.upData("030103", files, new ActivityCallback<List<String>>(this) {
            @Override
            protected void onSuccess(List<String> response) {
                if (response != null && response.size() > 0) {
                    StringBuilder picturesBuilder = new StringBuilder();
                    for (int i = 0; i < response.size(); i++) {
                        Log.d("1111", response.get(i));
                        picturesBuilder.append(ApiUrls.ossAttachmentUrl + response.get(i));
                        if (i != (response.size() - 1)) {
                            picturesBuilder.append(",");
                        }
                    }
                    goodJson.setPictures(picturesBuilder.toString());
                    publishGood(goodJson);
                } else {
                    // An empty result list goes through onFailure, so the user sees the same toast
                    // and the loading indicator is hidden.
                    onFailure();
                }
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                ToastUtils.showShort("图片上传失败");
                hideLoading();
            }
        });
    }

    /**
     * 发布
     */
    private void publishGood(ReleaseGoodJson goodJson) {
        // Serializes the form with the activity's Gson and posts it, with the user's token, to the
        // idle-create endpoint.
        HttpRequests.postJsonWithToken(this, ApiUrls.idleCreateUrl, getGson().toJson(goodJson),
                new ResponseCallback3<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response, int id) {
                        // Only the response code "000000" counts as success and closes the screen;
                        // otherwise the server's message is shown, or a generic failure toast if
                        // there is no message.
                        if (response != null && "000000".equals(response.code)) {
                            ToastUtil.showShort("发布成功");
                            goBack();
                        } else if (response != null && !TextUtils.isEmpty(response.message)) {
                            ToastUtil.showShort(response.message);
                        } else {
                            ToastUtil.showShort("发布失败");
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // hideLoading is called in onAfter rather than in onResponse, so it does
                        // not depend on which response branch was taken.
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 33 is the photo picker; PhotoUtils reads the paths from the result code and the
        // data, and they are added only when at least one path came back.
        if (requestCode == 33) {
            List<String> localPathList = PhotoUtils.obtainPathResult(resultCode, data);
            if (localPathList != null && localPathList.size() > 0) {
                photoAdapter.addData(localPathList);
            }
        } else if (requestCode == 35 && resultCode == RESULT_OK) {
            // The address result is used only with RESULT_OK and a non-null bean under "pa_bean".
            // It hides the rg_address placeholder, shows the contact name and phone below and the
            // detailed address above, and setting address here is what allows the submit check to
            // pass.
            if (data != null) {
                address = (SelectAddressBean) data.getSerializableExtra("pa_bean");
                if (address != null) {
                    rg_address.setVisibility(View.GONE);
                    rg_address_bottom.setText(address.getLxr() + "  " + address.getLxdh());
                    rg_address_top.setText(address.getXxdz());
                }
            }
        }
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        // Releases the category dialog through WindowPureUtils when the activity is destroyed;
        // dialog is still null if the category dialog was never opened.
        WindowPureUtils.onDialogDestory(dialog);
    }

}
