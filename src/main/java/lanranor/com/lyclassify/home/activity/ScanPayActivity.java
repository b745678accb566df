/*
 * Shows a user's exchange code as a bar code and a QR code, plus a points balance, for whichever
 * linked account is selected. initContent requests the account list with the cached user id, and
 * on a code 1 reply stores it and displays entry 0 through updateUserInfo. The switch-user action
 * sheet lists the same entries in the same order and passes the picked position to updateUserInfo.
 * That method copies the code and balance into fields and redraws both images through showBarCode.
 */
package lanranor.com.lyclassify.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lyzh.zxing_library.activity.CodeImageCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.UserQrCodeInfo;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.bean.ApiResponse3;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StringUtils;

public class ScanPayActivity extends SimpleBaseActivity {
	private static final String TAG = "ScanPayActivity";
	@Bind(R.id.main_translucent) View mainTranslucent;
	@Bind(R.id.pay_btn_back) RelativeLayout payBtnBack;
	@Bind(R.id.pay_btn_switchUser) RelativeLayout payBtnSwitchUser;
	@Bind(R.id.pay_tv_userName) TextView payTvUserName;
	@Bind(R.id.pay_tv_barCode) ImageView payTvBarCode;
	@Bind(R.id.pay_tv_qrCode) ImageView payTvQrCode;
	@Bind(R.id.pay_tv_balance) TextView payTvBalance;
	@Bind(R.id.pay_btn_detail) LinearLayout payBtnDetail;

	/**
	 * Filled only by a successful user-info reply; until then it is null and the picker refuses to
	 * open.
	 */
	List<UserQrCodeInfo> userInfos;
	/**
	 * These hold the code and balance of the current selection and are overwritten by each
	 * updateUserInfo call; shopExchangeCode is null before any selection or when the entry has no
	 * code.
	 */
	public String shopExchangeCode;
	public int integralCredits;
	/**
	 * Kept as a field so the action sheet's item listener can read the label at the clicked
	 * position.
	 */
	String[] userNames;

	@Override protected int getLayoutId() {
		return R.layout.activity_scan_pay;
	}

	@Override protected void initListeners() {
		ClickListener listener = new ClickListener();
		payBtnBack.setOnClickListener(listener);
		payBtnSwitchUser.setOnClickListener(listener);
		payTvBarCode.setOnClickListener(listener);
		payBtnDetail.setOnClickListener(listener);
	}

	@Override protected void initContent() {
		super.initContent();
		String greedUserId = CacheUtils.getString(this, "key_green_userid");
		Map<String, String> parameters = new HashMap<>();
		parameters.put("SystemType", "getUserInfo");
		parameters.put("greedUserId", greedUserId);
		// Parameters pass through StringUtils.formatMap before the GET, and the reply's data is
		// read as the list of this user's accounts.
		HttpRequests.getWithParams(this, ApiUrls.fasterSendUrl, StringUtils.formatMap(parameters),
		                           new ResponseCallback<ApiResponse3<UserQrCodeInfo>>() {
			                           @Override public void onResponse(
					                           ApiResponse3<UserQrCodeInfo> response, int id) {
				                           if (response.code == 1) {
					                           userInfos = response.getData();
					                           // A null or empty list leaves the views as laid out,
					                           // and the picker will then show its no-info toast.
					                           if (userInfos != null && userInfos.size() > 0) {
						                           updateUserInfo(0);
					                           }
				                           } else {
					                           // Any other code shows the server's message and
					                           // leaves userInfos unchanged.
					                           Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT)
					                                .show();
				                           }
			                           }
		                           });
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @Bind fields to views in this activity's layout through the generated
		// ViewBinder.
		ButterKnife.bind(this);
	}

	private class ClickListener implements View.OnClickListener {

		@Override public void onClick(View view) {
			switch (view.getId()) {
				case R.id.pay_btn_back:
					goBack();
					break;
				case R.id.pay_btn_switchUser:
					showUserPicker();
					break;
				case R.id.pay_tv_barCode:
					Intent barCodeIntent = new Intent(ScanPayActivity.this, BarCodeActivity.class);
					// The extra carries the current selection's code, which is null if no account
					// has loaded yet.
					barCodeIntent.putExtra("BarCodeValue", shopExchangeCode);
					openActivity(barCodeIntent);
					break;
				case R.id.pay_btn_detail:
					openActivity(new Intent(ScanPayActivity.this, EcoPointActivity.class));
					break;
			}
		}
	}

	private void showUserPicker() {
		if (userInfos == null || userInfos.size() == 0) {
			ToastUtils.showLong("未获取到项目信息");
			return;
		}

		List<String> users = new ArrayList<>();
		for (UserQrCodeInfo info : userInfos) {
			// Labels are built in list order, so a picked position indexes userInfos directly.
			users.add(info.communityName + " " + info.hostNo);
		}
		if (users.size() <= 0) {
			ToastUtils.showLong(R.string.unknow_user_info);
		} else {
			userNames = users.toArray(new String[users.size()]);
			final ActionSheetDialog dialog = new ActionSheetDialog(mContext, userNames, null);
			dialog.isTitleShow(false).show();
			dialog.setOnOperItemClickL(new OnOperItemClickL() {
				@Override public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
					payTvUserName.setText(userNames[position]);
					updateUserInfo(position);
					dialog.dismiss();
				}
			});
		}
	}

	@SuppressLint("SetTextI18n") private void updateUserInfo(int position) {
		// position must lie within userInfos; callers pass 0 only for a non-empty list, or an
		// action sheet index built from that same list.
		UserQrCodeInfo info = userInfos.get(position);
		shopExchangeCode = info.shopExchangeCode;
		integralCredits = info.integralCredits;
		Log.d(TAG, "updateView: ----------------info = " + info);
		Log.d(TAG, "updateView: ----------------info.communityName = " + info.communityName);
		Log.d(TAG, "updateView: ----------------info.hostNo = " + info.hostNo);
		payTvUserName.setText(info.communityName + " " + info.hostNo);
		showBarCode();
		payTvBalance.setText(String.valueOf(integralCredits));
	}

	private void showBarCode() {
		// Without a code only a toast appears, and the images from any earlier selection stay in
		// place.
		if (shopExchangeCode == null) {
			ToastUtils.showLong(R.string.unknow_qrcode);
		} else {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// Sizing from the longer screen side keeps the codes the same size in either
			// orientation.
			int screenHeight = dm.heightPixels > dm.widthPixels ? dm.heightPixels : dm.widthPixels;
			// Heights scale from a 1440-pixel reference: with a 2560-pixel long side the bar code
			// is 125*2560/1440 = 222 pixels and the QR code 395*2560/1440 = 702 pixels.
			int barcodeHeight = (int) (125 * screenHeight / 1440d);
			// ratio of the bar code's long side to its short side
			double longDivideShort = 4.453703703703703d;
			Bitmap barCode = CodeImageCreator
					.createBarCode(shopExchangeCode, barcodeHeight, longDivideShort,
					                              false);
			payTvBarCode.setImageBitmap(barCode);
			int qrCodeHeight = (int) (395 * screenHeight / 1440d);
			Bitmap image = CodeImageCreator.createQrCode(shopExchangeCode, qrCodeHeight);
			payTvQrCode.setImageBitmap(image);
		}
	}
}
