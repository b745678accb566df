/*
 * Lists the user's saved addresses and lets the user pick one, mark one as default, or edit,
 * create and delete them. initView sets up the adapter and calls loadAddresses, which posts the
 * lookup and fills or clears the list. A tap on a row returns the chosen SelectAddressBean to the
 * caller under "pa_bean". Taps on the row's buttons start a default-setting request, open
 * CreateAddressActivity, or store the row in selectedAddress and selectedPosition and ask for
 * confirmation before deleteAddress reads them. Coming back from CreateAddressActivity with
 * RESULT_OK reloads the whole list.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.Base2Activity;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.base.adapter.OnItemClickListener;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback3;
import lanranor.com.lyclassify.net.bean.ApiResponse;
import lanranor.com.lyclassify.home.adapter.idlsgood.PersonAddressAdapter;
import lanranor.com.lyclassify.home.bean.idlegood.RemoveAddressJson;
import lanranor.com.lyclassify.home.bean.idlegood.SelectAddressBean;
import lanranor.com.lyclassify.home.bean.idlegood.SelectAddressJson;
import lanranor.com.lyclassify.home.bean.idlegood.SetAddressJson;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.click.ClickUtils;
import lanranor.com.lyclassify.utlis.window.dialog.utils.DialogUtils;
import lanranor.com.lyclassify.utlis.window.utils.WindowPureUtils;

public class PersonAddressActivity extends Base2Activity implements View.OnClickListener, OnItemClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.actionbar_center)
    TextView actionbar_center;
    @Bind(R.id.actionbar_right)
    View actionbar_right;
    /**
     * Confirmation dialog, built on first use by showDeleteDialog and released in
     * onActivityDestroy.
     */
    private DialogUtils dialog;
    /**
     * Row chosen for deletion; it is set together with selectedPosition before the dialog is
     * shown, and read by deleteAddress after the user confirms.
     */
    private SelectAddressBean selectedAddress;
    private int selectedPosition;

    private PersonAddressAdapter adapter;

    @OnClick({R.id.igh_create_address, R.id.actionbar_left})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickable(view))
            return;
        switch (view.getId()) {
            case R.id.igh_create_address:
                // Creating uses the same request code as editing, so either result triggers a
                // reload in onActivityResult.
                openActivityForResult(CreateAddressActivity.class, 36);
                break;
            case R.id.actionbar_left:
                goBack();
                break;
        }
    }

    @Override
    public void onClick(View v) {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_address;
    }

    @Override
    protected void initView() {
        actionbar_center.setText("个人地址");
        actionbar_right.setVisibility(View.GONE);

        adapter = new PersonAddressAdapter(null);
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list is loaded here and again after a RESULT_OK from CreateAddressActivity.
        loadAddresses();
    }

    private void loadAddresses() {
        SelectAddressJson selectAddressJson = new SelectAddressJson();
        // The lookup key is the value cached under "sjhm".
        selectAddressJson.setSjhm(CacheUtils.getString(this, "sjhm"));
        showLoading("加载中...");
        HttpRequests.postJsonWithToken(this, ApiUrls.addressListUrl, getGson()
                .toJson(selectAddressJson), new ResponseCallback3<ApiResponse<List<SelectAddressBean>>>() {
            @Override
            public void onResponse(ApiResponse<List<SelectAddressBean>> response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(ApiResponse<List<SelectAddressBean>> response, int id) {
                // A non-success code or an empty list goes to onFailed, which clears the
                // adapter.
                if (response != null && "000000".equals(response.code)
                        && response.data != null && response.data.size() > 0) {
                    adapter.flush(response.data);
                } else onFailed();
            }

            @Override
            protected void onFailed() {
                // handleResponse also calls this for a non-success or empty reply; flushing null
                // empties the list shown before.
                super.onFailed();
                adapter.flush(null);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The qualified super call runs the activity's hideLoading, not a method of the
                // callback.
                PersonAddressActivity.super.hideLoading();
            }
        });
    }

    @Override
    public void onItemClick(BaseAdapter cadapter, BaseViewHolder baseViewHolder, int position, View view, boolean isItemView) {
        if (cadapter instanceof PersonAddressAdapter) {
            if (isItemView) {
                // A plain row tap makes this screen act as a picker: the bean goes back to the
                // caller and the screen closes.
                SelectAddressBean selectAddressBean = (SelectAddressBean) ((PersonAddressAdapter) cadapter).getT(position);
                if (selectAddressBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("pa_bean", selectAddressBean);
                    setResult(RESULT_OK, intent);
                    // goBack runs after setResult, so the caller receives pa_bean with RESULT_OK.
                    goBack();
                }
            } else {
                // Button taps are told apart by the tapped view's id; each branch reads the bean
                // at position again.
                switch (view.getId()) {
                    case R.id.pa_set:
                        SelectAddressBean selectAddressBean = (SelectAddressBean) ((PersonAddressAdapter) cadapter).getT(position);
                        // Rows whose sfmr is already "1" are skipped, so no request is sent for
                        // them.
                        if (selectAddressBean != null && !("1".equals(selectAddressBean.getSfmr()))) {
                            setDefaultAddress(selectAddressBean, position);
                        }
                        break;
                    case R.id.pa_replace:
                        selectAddressBean = (SelectAddressBean) ((PersonAddressAdapter) cadapter).getT(position);
                        if (selectAddressBean != null) {
                            Bundle args = new Bundle();
                            // Editing passes the row's appaddressid under "appaddressid"; creating
                            // opens the same screen without it.
                            args.putString("appaddressid", selectAddressBean.getAppaddressid());
                            openActivityForResult(CreateAddressActivity.class, args, 36);
                        }
                        break;
                    case R.id.pa_remove:
                        selectAddressBean = (SelectAddressBean) ((PersonAddressAdapter) cadapter).getT(position);
                        if (selectAddressBean != null) {
                            // The row is kept in fields because deleteAddress runs later from the
                            // dialog's click listener and takes no arguments.
                            selectedAddress = selectAddressBean;
                            selectedPosition = position;
                            showDeleteDialog();
                        }
                        break;
                }
            }
        }
    }

    private void showDeleteDialog() {
        if (dialog == null) {
            // The dialog is built once and reused while the field is non-null; each show uses the
            // title and message set here.
            dialog = DialogUtils.builder()
                    .setContentView(R.layout.dialog_frame)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is released first, so a click on either button closes it
                            // even when ClickUtils.clickable then rejects the click; only tv_sure
                            // goes on to deleteAddress.
                            WindowPureUtils.onDialogDestory(dialog);
                            if (!ClickUtils.clickable(view))
                                return;
                            switch (view.getId()) {
                                case R.id.tv_sure:
                                    deleteAddress();
                                    break;
                            }
                        }
                    }).setAnim(R.style.BottomWindowAnimStyle)
                    .setCanceled(true)
                    .setCanceledOnTouchOutside(true)
                    .buildDialog(this)
                    .setSplace(0.8f, 0f, Gravity.CENTER)
                    .setClick(R.id.tv_cancel, R.id.tv_sure)
                    .setTextView(R.id.tv_title, "删除地址", false)
                    .setTextView(R.id.tv_content, "您正在删除地址，请确认删除操作", false);
        }
        dialog.show();
    }

    private void deleteAddress() {
        RemoveAddressJson removeAddressJson = new RemoveAddressJson();
        // Both the id and the row's sfmr value are sent; this needs selectedAddress to have been
        // set by the pa_remove branch first.
        removeAddressJson.setAppaddressid(selectedAddress.getAppaddressid());
        removeAddressJson.setSfmr(selectedAddress.getSfmr());
        showLoading("删除地址...");
        HttpRequests.postJsonWithToken(this, ApiUrls.addressDeleteUrl, getGson().toJson(removeAddressJson),
                new ResponseCallback3<ApiResponse<List<SelectAddressBean>>>() {
                    @Override
                    public void onResponse(ApiResponse<List<SelectAddressBean>> response, int id) {
                        // The response is passed on as a raw ApiResponse because handleResponse
                        // only reads code and message.
                        handleResponse((ApiResponse) response, id);
                    }

                    public void handleResponse(ApiResponse response, int id) {
                        if (response != null && "000000".equals(response.code)) {
                            ToastUtil.showShort("删除成功");
                            // The row is removed at the position stored when the dialog was
                            // opened, not looked up again.
                            adapter.remove(selectedPosition);
                        } else if (response != null && !TextUtils.isEmpty(response.message)) {
                            ToastUtil.showShort(response.message);
                        } else {
                            ToastUtil.showShort("删除失败");
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        PersonAddressActivity.super.hideLoading();
                    }
                });
    }

    private void setDefaultAddress(final SelectAddressBean selectAddressBean, final int position) {
        SetAddressJson setAddressJson = new SetAddressJson();
        setAddressJson.setAppaddressid(selectAddressBean.getAppaddressid());
        // The current sfmr is sent as the row holds it; the pa_set branch only gets here when it
        // is not "1".
        setAddressJson.setSfmr(selectAddressBean.getSfmr());
        showLoading("设置默认地址...");
        HttpRequests.postJsonWithToken(this, ApiUrls.addressDefaultUrl, getGson().toJson(setAddressJson),
                new ResponseCallback3<ApiResponse<List<SelectAddressBean>>>() {
                    @Override
                    public void onResponse(ApiResponse<List<SelectAddressBean>> response, int id) {
                        handleResponse((ApiResponse) response, id);
                    }

                    public void handleResponse(ApiResponse response, int id) {
                        if (response != null && "000000".equals(response.code)) {
                            ToastUtil.showShort("设置成功");
                            // On success the adapter is told which position is now the default,
                            // and the list is not fetched again.
                            adapter.setDefaultAddress(position);
                        } else if (response != null && !TextUtils.isEmpty(response.message)) {
                            ToastUtil.showShort(response.message);
                        } else {
                            ToastUtil.showShort("设置失败");
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        PersonAddressActivity.super.hideLoading();
                    }
                });
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        // Releases the delete dialog along with the activity.
        WindowPureUtils.onDialogDestory(dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 36 is the request code used when opening CreateAddressActivity
        if (requestCode == 36 && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }
}
