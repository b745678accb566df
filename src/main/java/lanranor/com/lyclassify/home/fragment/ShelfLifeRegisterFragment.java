/*
 * Lets the user register a product's shelf life through a form holding a name, a type, a
 * production date, a shelf-life amount with a unit radio choice, and a photo, and submits it to
 * the server. Clicks arrive in onViewClicked, which opens lazily built dialogs for type and date,
 * opens a photo source sheet once permissions are granted, or validates the form and starts
 * submission. Submission is a chain of callbacks: uploadImage compresses the chosen file,
 * uploadToOss uploads it, and submitRegister posts a JSON body carrying the resulting URL.
 * imageUri and adapter are shared state, set by onActivityResult and the type dialog and read at
 * submit time.
 */
package lanranor.com.lyclassify.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.Base2Fragment;
import lanranor.com.lyclassify.image.ActivityCallback;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.BaseResponse2;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.activity.ShelfLifeActivity;
import lanranor.com.lyclassify.home.adapter.shelflist.ShelfItemClickListener;
import lanranor.com.lyclassify.home.adapter.shelfregister.ShelfRegisterAdapter;
import lanranor.com.lyclassify.home.bean.ShelfListRegisterBody;
import lanranor.com.lyclassify.utlis.DatePickerUtils;
import com.example.oss.config.OssUtils;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.click.ClickUtils;
import lanranor.com.lyclassify.utlis.file.FileManage;
import lanranor.com.lyclassify.utlis.file.FileUtils;
import lanranor.com.lyclassify.utlis.imageload.ImageLoadUtils;
import lanranor.com.lyclassify.utlis.permission.PermissionCallBack;
import lanranor.com.lyclassify.utlis.permission.PermissionUtils;
import lanranor.com.lyclassify.utlis.window.dialog.utils.DialogUtils;
import lanranor.com.lyclassify.utlis.window.utils.WindowPureUtils;

import okhttp3.Call;

public class ShelfLifeRegisterFragment extends Base2Fragment {

    @Bind(R.id.shelf_type_text)
    TextView shelf_type_text;
    @Bind(R.id.shelf_time_text)
    TextView shelf_time_text;
    @Bind(R.id.shelf_text_name)
    EditText shelf_text_name;
    @Bind(R.id.shelf_text_timeType_num)
    EditText shelf_text_timeType_num;
    @Bind(R.id.shelf_rg_layout)
    RadioGroup shelf_rg_layout;
    @Bind(R.id.shelf_image)
    ImageView shelf_image;
    @Bind(R.id.shelf_remove_image)
    View shelf_remove_image;

    /**
     * adapter is created the first time the type dialog opens and also supplies the selected
     * position for the request, so submitRegister depends on the type having been picked through
     * that dialog.
     */
    private ShelfRegisterAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_shelf_life_register;
    }

    /**
     * typeDialog and datePicker are built on first use in onViewClicked and reused on every later
     * click.
     */
    private DialogUtils typeDialog;
    private DatePicker datePicker;

    @OnClick({R.id.shelf_type_layout,
            R.id.shelf_time_layout,
            R.id.shelf_combit,
            R.id.shelf_image_layout,
            R.id.shelf_remove_image,
    })
    public void onViewClicked(View view) {
        // A click proceeds only when ClickUtils.clickable accepts the view; otherwise it is
        // ignored entirely.
        if (ClickUtils.clickable(view)) {
            switch (view.getId()) {
                case R.id.shelf_type_layout:
                    if (typeDialog == null) {
                        typeDialog = DialogUtils.builder()
                                .setContentView(R.layout.dialog_recycler)
                                .setAnim(R.style.BottomWindowAnimStyle)
                                .setCanceled(true)
                                .setCanceledOnTouchOutside(true)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ClickUtils.clickable(v)) {
                                            // dialog_clear, registered through setClick below,
                                            // just closes the dialog here.
                                            WindowPureUtils.onDialogDestory(typeDialog);
                                        }
                                    }
                                })
                                .buildDialog(getActivity())
                                .setSplace(-1, -2, Gravity.BOTTOM)
                                .setClick(R.id.dialog_clear);
                        RecyclerView recyclerView = (RecyclerView) typeDialog.fdView(R.id.recycler_view);
                        // Types are laid out three per row.
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        adapter = new ShelfRegisterAdapter(new ShelfItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                WindowPureUtils.onDialogDestory(typeDialog);
                                // Picking an item closes the dialog and shows the type name; the
                                // position itself is read back later through
                                // adapter.getSelectedPosition().
                                shelf_type_text.setText(adapter.getTypeName(position));
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                    typeDialog.show();
                    break;
                case R.id.shelf_time_layout:
                    if (datePicker == null) {
                        datePicker = DatePickerUtils.showDate(getActivity(), new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                // The date is kept only as display text, with year, month and day
                                // joined by hyphens; this same string is validated and sent as the
                                // production date.
                                shelf_time_text.setText(year + "-" + month + "-" + day);
                            }
                        });
                    }
                    datePicker.show();
                    break;
                case R.id.shelf_image_layout:
                    // The source sheet opens only after both storage and camera permissions are
                    // granted; on denial nothing happens and no message is shown.
                    PermissionUtils.startPermission(new PermissionCallBack() {
                        @Override
                        public void success(List<String> permissionsGranted) {
                            showPickDialog();
                        }

                        @Override
                        public void fail(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                    break;
                case R.id.shelf_remove_image:
                    // Clearing imageUri makes the submit check below reject the form until a new
                    // picture is chosen.
                    view.setVisibility(View.GONE);
                    imageUri = null;
                    shelf_image.setImageBitmap(null);
                    break;
                case R.id.shelf_combit:
                    // Checks run in the order name, type, date, shelf-life amount, image; the
                    // first missing value shows its toast and breaks out, so no upload starts.
                    String shelfName = shelf_text_name.getText().toString().trim();
                    if (TextUtils.isEmpty(shelfName)) {
                        ToastUtil.showShort("请填写产品名称");
                        break;
                    }
                    String shelfTypeText = shelf_type_text.getText().toString().trim();
                    if (TextUtils.isEmpty(shelfTypeText)) {
                        ToastUtil.showShort("请选择类型");
                        break;
                    }
                    String shelfTimeText = shelf_time_text.getText().toString().trim();
                    if (TextUtils.isEmpty(shelfTimeText)) {
                        ToastUtil.showShort("请选择生产日期");
                        break;
                    }
                    String shelfNum = shelf_text_timeType_num.getText().toString().trim();
                    // The text watcher set in initListeners keeps this field free of a leading
                    // zero and, as read by StringUtils.stringToInt, no higher than 100.
                    long timeNum = StringUtils.stringToLong(shelfNum);
                    if (TextUtils.isEmpty(shelfNum)) {
                        ToastUtil.showShort("请输入保质期");
                        break;
                    }
                    if (imageUri == null) {
                        ToastUtil.showShort("请上传图片");
                        break;
                    }
                    // This loading indicator is closed on each failure path of the upload chain
                    // and, for the final request, in onAfter.
                    showLoading("上传数据...");
                    uploadImage(imageUri, shelfName, shelfTimeText, timeNum);
                    break;
            }
        }

    }

    /**
     * Resolves the URI to a file path and stops with a toast when FileUtils.createOrExistsFile
     * returns false or the file length is zero or less. Otherwise the file is compressed through
     * FileManage with the argument 100, and the single resulting file is passed on to uploadToOss.
     */
    private void uploadImage(final Uri imageUri, final String shelfName, final String shelfTimeText, final long shelfNum) {
        if (imageUri == null) {
            ToastUtil.showShort("图片处理失败！");
            hideLoading();
            return;
        }
        File file = new File(FileUtils.getFilePathByUri(getActivity(), imageUri));
        if (!FileUtils.createOrExistsFile(file) || file.length() <= 0) {
            hideLoading();
            ToastUtil.showShort("图片处理失败！");
            return;
        }
        FileManage.newInstance().reduceBitmap(getActivity(), file, 100, new ActivityCallback<File>(this) {
            @Override
            protected void onSuccess(File file) {
                if (file == null || !file.exists()) {
                    // A null or missing compressed file is handled the same way as a compression
                    // error.
                    onFailure();
                    return;
                }
                List<File> files = new ArrayList<>();
                files.add(file);
                uploadToOss(files, shelfName, shelfTimeText, shelfNum);
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                hideLoading();
                ToastUtil.showShort("图片压缩失败！");
            }
        });
    }

    private void uploadToOss(final List<File> files, final String shelfName, final String shelfTimeText, final long shelfNum) {
        // Uploads with the fixed "030101" argument. Only list.get(0) is used, which matches the
        // one-file list built in uploadImage, and it is appended to ApiUrls.ossAttachmentUrl to
        // form the picture URL.
        OssUtils.upData("030101", files, new ActivityCallback<List<String>>(getActivity()) {
            @Override
            protected void onSuccess(List<String> list) {
                if (list == null || list.size() <= 0) {
                    onFailure();
                    return;
                }
                submitRegister(ApiUrls.ossAttachmentUrl + list.get(0), shelfName, shelfTimeText, shelfNum);
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                hideLoading();
                ToastUtil.showShort("图片上传失败！");

            }
        });

    }

    /**
     * The type sent is the adapter's selected position plus one, so position 0 sends 1. The unit
     * field is 2 when shelf_rg_1 is checked and 1 otherwise, including when no button is checked
     * and getCheckedRadioButtonId returns -1. cptp is the uploaded picture URL.
     */
    private void submitRegister(String cptp, String shelfName, String shelfTimeText, long shelfNum) {
        ShelfListRegisterBody listRegisterBody = new ShelfListRegisterBody();
        listRegisterBody.setCpmc(shelfName);
        listRegisterBody.setCplx(adapter.getSelectedPosition() + 1);
        listRegisterBody.setCpscrq(shelfTimeText);
        listRegisterBody.setCpbzqrqlx(shelf_rg_layout.getCheckedRadioButtonId() == R.id.shelf_rg_1 ? 2 : 1);
        listRegisterBody.setCpbzq(shelfNum);
        listRegisterBody.setCptp(cptp);
        HttpRequests.postJsonWithToken(getActivity(), ApiUrls.qualityPeriodCreateUrl, getGson().toJson(listRegisterBody), new ResultCallback2<BaseResponse2>() {
            @Override
            public void onResponse(BaseResponse2 response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(BaseResponse2 response, int id) {
                if (response != null) {
                    // Only code "000000" counts as success. Any other code shows the server
                    // message when it is non-empty, and a null response or an empty message falls
                    // through to the generic failure toast.
                    if ("000000".equals(response.code)) {
                        ToastUtil.showShort("提交成功");
                        // Success clears the type selection, every text field and the picture,
                        // including imageUri, so the next entry starts from an empty form; the
                        // host then switches to tab 1 when it is a ShelfLifeActivity.
                        adapter.clearSelection();
                        shelf_type_text.setText("");
                        shelf_time_text.setText("");
                        shelf_text_name.setText("");
                        shelf_text_timeType_num.setText("");
                        shelf_remove_image.setVisibility(View.GONE);
                        shelf_image.setImageBitmap(null);
                        imageUri = null;
                        if (getActivity() instanceof ShelfLifeActivity) {
                            ((ShelfLifeActivity) getActivity()).selectTab(1);
                        }
                        return;
                    } else {
                        if (!TextUtils.isEmpty(response.message)) {
                            ToastUtil.showShort(response.message);
                            return;
                        }
                    }
                }
                ToastUtil.showShort("提交失败");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtil.showShort("提交失败");
            }

            // Loading is hidden here rather than in onResponse or onError, so one place covers the
            // end of the request.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoading();
            }
        });
    }

    /**
     * Built on first use in showPickDialog and reused afterwards.
     */
    private DialogUtils bottomDialog;

    private void showPickDialog() {
        if (bottomDialog == null) {
            bottomDialog = DialogUtils.builder()
                    .setContentView(R.layout.dialog_bottom)
                    .setAnim(R.style.BottomWindowAnimStyle)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any tap closes the sheet first. Camera and gallery then start
                            // activities with request codes 2 and 23, which onActivityResult
                            // matches, while item_clear only closes the sheet.
                            WindowPureUtils.onDialogDestory(bottomDialog);
                            switch (v.getId()) {
                                case R.id.item_camera:
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(intent, 2);
                                    break;
                                case R.id.item_image:
                                    Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent_image, 23);
                                    break;
                            }
                        }
                    })
                    .buildDialog(getActivity())
                    .setClick(R.id.item_camera, R.id.item_image, R.id.item_clear)
                    .setSplace(1f, 0f, Gravity.BOTTOM);
        }
        bottomDialog.show();

    }

    private Uri imageUri;

    @Override
    protected void initListeners() {
        shelf_text_timeType_num.addTextChangedListener(new TextWatcher() {

            // previousText is refreshed before every edit, so it holds the field's content just
            // before the change; a rejected edit is rolled back to that value.
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String text = s.toString();
                previousText = text;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Reject a leading zero or a value above 100 by restoring the previous text
                if (text.startsWith("0") || StringUtils.stringToInt(text) > 100) {
                    // For example, with "10" in the field, typing 1 gives "101", which is above
                    // 100, so the field is reset to "10" with the cursor at its end; typing 0 into
                    // an empty field leaves it empty.
                    if (TextUtils.isEmpty(previousText)) {
                        shelf_text_timeType_num.setText("");
                    } else {
                        shelf_text_timeType_num.setText(previousText);
                        shelf_text_timeType_num.setSelection(previousText.length());
                    }
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent there is nothing to read, and imageUri keeps its previous value.
        if (data == null) {
            return;
        }
        if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
            // Camera result: the bitmap in the "data" extra is saved into the media store, and the
            // URI string that insertImage returns is parsed, so uploadImage gets a URI it can
            // resolve to a file path, just as with a gallery pick.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, null, null));
            shelf_remove_image.setVisibility(View.VISIBLE);
            ImageLoadUtils.into(shelf_image, imageUri);
        } else if ((requestCode == 23) && (resultCode == Activity.RESULT_OK)) {
            // Gallery result: the picked item's URI is used as is.
            imageUri = data.getData();
            shelf_remove_image.setVisibility(View.VISIBLE);
            ImageLoadUtils.into(shelf_image, imageUri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both lazily built dialogs, either of which is still null if its dialog was
        // never opened.
        WindowPureUtils.onDialogDestory(typeDialog, bottomDialog);
    }
}
