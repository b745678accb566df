/*
 * Form for creating a new address or editing an existing one; the mode depends on whether an
 * "appaddressid" intent extra is present. In edit mode initData loads the saved address into the
 * form first. The service address is chosen in ServiceAddressSelectActivity under request code 34
 * and stored in addressInfo, which the create button checks and saveAddress reads. The create
 * button checks the four inputs in order and then sends either a create request or an update
 * request. On a "000000" response the screen sets RESULT_OK and closes; otherwise it shows a toast
 * and stays open.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.Base2Activity;
import lanranor.com.lyclassify.net.bean.ApiResponse;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback3;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.bean.idlegood.CreateAddressDetailBean;
import lanranor.com.lyclassify.home.bean.idlegood.CreateAddressDetailJson;
import lanranor.com.lyclassify.home.bean.idlegood.CreateAddressJson;
import lanranor.com.lyclassify.home.bean.idlegood.CreateAddressStartBean;
import lanranor.com.lyclassify.home.bean.idlegood.QueryServiceAddressBean;
import lanranor.com.lyclassify.home.bean.idlegood.UpdataAddressJson;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

public class CreateAddressActivity extends Base2Activity {

    @Bind(R.id.actionbar_right)
    View actionbar_right;
    @Bind(R.id.actionbar_center)
    TextView actionbar_center;
    @Bind(R.id.cd_serviceAddress)
    TextView cd_serviceAddress;
    @Bind(R.id.ca_xxdz)
    EditText ca_xxdz;
    @Bind(R.id.ca_lxr)
    EditText ca_lxr;
    @Bind(R.id.ca_lxdh)
    EditText ca_lxdh;

    /**
     * Null or empty when opened without the "appaddressid" extra; it is sent back with the update
     * request in edit mode.
     */
    private String appAddressId;
    private boolean isNewAddress;
    /**
     * Holds communityid, hsdz and zcyyhs. The detail load fills only the first two, while a
     * service-address selection fills all three; zcyyhs is sent only with the create request.
     */
    private CreateAddressStartBean addressInfo = new CreateAddressStartBean();

    @OnClick({R.id.actionbar_left, R.id.ca_to_sas, R.id.ca_createAddress})
    public void onViewClicked(View view) {
        // Clicks that ClickUtils.clickable rejects for this view are dropped before any branch
        // runs.
        if (ClickUtils.clickable(view)) {
            switch (view.getId()) {
                case R.id.actionbar_left:
                    goBack();
                    break;
                case R.id.ca_to_sas:
                    // Request code 34 must match the check in onActivityResult, or the selected
                    // address is ignored.
                    openActivityForResult(ServiceAddressSelectActivity.class, 34);
                    break;
                case R.id.ca_createAddress:
                    // Checks run in a fixed order: service address, then xxdz, lxr and lxdh. The
                    // first empty value shows its toast and breaks out of the switch. The service
                    // address is read from addressInfo rather than from the label, so a text shown
                    // on screen alone does not pass this check.
                    if (TextUtils.isEmpty(addressInfo.getHsdz())) {
                        ToastUtil.showShort("请选择服务地址");
                        break;
                    }
                    // Input is trimmed, so a value made only of spaces, such as "   ", becomes ""
                    // and is rejected as empty.
                    final String xxdz = ca_xxdz.getText().toString().trim();
                    if (TextUtils.isEmpty(xxdz)) {
                        ToastUtil.showShort("请输入详细地址");
                        break;
                    }
                    final String lxr = ca_lxr.getText().toString().trim();
                    if (TextUtils.isEmpty(lxr)) {
                        ToastUtil.showShort("请输入联系人");
                        break;
                    }
                    final String lxdh = ca_lxdh.getText().toString().trim();
                    if (TextUtils.isEmpty(lxdh)) {
                        ToastUtil.showShort("请输入联系电话");
                        break;
                    }
                    saveAddress(xxdz, lxr, lxdh);
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_address;
    }

    @Override
    protected void initData() {
        appAddressId = getIntent().getStringExtra("appaddressid");
        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one both
        // mean create mode.
        isNewAddress = TextUtils.isEmpty(appAddressId);
        actionbar_right.setVisibility(View.GONE);
        actionbar_center.setText(isNewAddress ? "新增地址" : "编辑地址");
        loadAddressDetail();
    }

    private void loadAddressDetail() {
        // In create mode nothing is loaded and the form starts blank.
        if (!isNewAddress) {
            CreateAddressDetailJson createAddressDetailJson = new CreateAddressDetailJson();
            createAddressDetailJson.setAppaddressid(appAddressId);
            showLoading("加载中...");
            HttpRequests.postJsonWithToken(this, ApiUrls.addressRetrieveUrl, getGson().toJson(createAddressDetailJson), new ResponseCallback3<ApiResponse<CreateAddressDetailBean>>() {
                @Override
                public void onResponse(ApiResponse<CreateAddressDetailBean> o, int i) {
                    parseResponse((ApiResponse) o, i);
                }

                public void parseResponse(ApiResponse<CreateAddressDetailBean> response, int id) {
                    // Comparing from the literal "000000" avoids a null-code crash. Any other
                    // outcome leaves the form blank without a message.
                    if (response != null && "000000".equals(response.code) && response.data != null) {
                        CreateAddressDetailBean data = response.data;
                        cd_serviceAddress.setText(data.getHsdz());
                        ca_xxdz.setText(data.getXxdz());
                        ca_lxr.setText(data.getLxr());
                        ca_lxdh.setText(data.getLxdh());
                        // Copying communityid and hsdz into addressInfo lets an edited address
                        // pass the service-address check without being picked again.
                        addressInfo.setCommunityid(data.getCommunityid());
                        addressInfo.setHsdz(data.getHsdz());
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // Pairs with the showLoading call above; parseResponse itself never hides the
                    // dialog.
                    CreateAddressActivity.this.hideLoading();
                }
            });
        }
    }

    private void saveAddress(String xxdz, String lxr, String lxdh) {
        // The request body differs by mode: create sends zcyyhs, while update sends appAddressId
        // instead.
        if (isNewAddress) {
            CreateAddressJson createAddressJson = new CreateAddressJson();
            createAddressJson.setCommunityid(addressInfo.getCommunityid());
            createAddressJson.setHsdz(addressInfo.getHsdz());
            createAddressJson.setZcyyhs(addressInfo.getZcyyhs());
            createAddressJson.setXxdz(xxdz);
            createAddressJson.setLxr(lxr);
            createAddressJson.setLxdh(lxdh);
            showLoading("加载中...");
            HttpRequests.postJsonWithToken(this, ApiUrls.addressCreateUrl, getGson().toJson(createAddressJson), new ResponseCallback3<ApiResponse<CreateAddressDetailBean>>() {
                @Override
                public void onResponse(ApiResponse<CreateAddressDetailBean> o, int i) {
                    parseResponse((ApiResponse) o, i);
                }

                public void parseResponse(ApiResponse response, int id) {
                    // Three outcomes: on success a toast is shown, RESULT_OK is set and the screen
                    // closes; otherwise the server message is shown if present, or a fixed failure
                    // text.
                    if (response != null && "000000".equals(response.code)) {
                        ToastUtil.showShort("新建成功");
                        // setResult must come before goBack so the caller receives RESULT_OK when
                        // this screen finishes.
                        CreateAddressActivity.this.setResult(RESULT_OK);
                        CreateAddressActivity.this.goBack();
                    } else if (response != null && !TextUtils.isEmpty(response.message)) {
                        ToastUtil.showShort(response.message);
                    } else {
                        ToastUtil.showShort("新建失败");
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    CreateAddressActivity.this.hideLoading();
                }
            });
        } else {
            // The update does not send zcyyhs, so an edit never changes it, even after a new
            // service address is picked.
            UpdataAddressJson updataAddressJson = new UpdataAddressJson();
            updataAddressJson.setAppaddressid(appAddressId);
            updataAddressJson.setCommunityid(addressInfo.getCommunityid());
            updataAddressJson.setHsdz(addressInfo.getHsdz());
            updataAddressJson.setXxdz(xxdz);
            updataAddressJson.setLxr(lxr);
            updataAddressJson.setLxdh(lxdh);
            showLoading("加载中...");
            HttpRequests.postJsonWithToken(this, ApiUrls.addressUpdateUrl, getGson().toJson(updataAddressJson), new ResponseCallback3<ApiResponse<CreateAddressDetailBean>>() {
                @Override
                public void onResponse(ApiResponse<CreateAddressDetailBean> o, int i) {
                    parseResponse((ApiResponse) o, i);
                }

                public void parseResponse(ApiResponse response, int id) {
                    if (response != null && "000000".equals(response.code)) {
                        ToastUtil.showShort("修改成功");
                        CreateAddressActivity.this.setResult(RESULT_OK);
                        CreateAddressActivity.this.goBack();
                    } else if (response != null && !TextUtils.isEmpty(response.message)) {
                        ToastUtil.showShort(response.message);
                    } else {
                        ToastUtil.showShort("修改失败");
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    CreateAddressActivity.this.hideLoading();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when all three hold: request 34, RESULT_OK, and a non-null
        // intent carrying the Serializable "qsa_bean".
        if (requestCode == 34 && resultCode == RESULT_OK && data != null) {
            QueryServiceAddressBean queryServiceAddressBean = (QueryServiceAddressBean) data.getSerializableExtra("qsa_bean");
            if (queryServiceAddressBean != null) {
                addressInfo.setCommunityid(queryServiceAddressBean.getCommunityid());
                // hsdz is taken from cjmc and zcyyhs from kqyyhs of the selected item.
                addressInfo.setHsdz(queryServiceAddressBean.getCjmc());
                addressInfo.setZcyyhs(queryServiceAddressBean.getKqyyhs());
                // addressInfo is updated even when cjmc is empty. In that case the label keeps its
                // old text, but hsdz is now empty, so the create button will ask for a service
                // address again.
                if (!TextUtils.isEmpty(addressInfo.getHsdz())) {
                    cd_serviceAddress.setText(queryServiceAddressBean.getCjmc());
                }
            }
        }
    }
}
