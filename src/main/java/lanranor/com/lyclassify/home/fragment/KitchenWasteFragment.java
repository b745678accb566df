/*
 * Draws the kitchen waste QR code into its ImageView. initData picks the QR text in one of two
 * ways. If the host activity's intent has a bundle extra, the text is the serialized group's
 * kitchen QR. Otherwise it comes from the host FasterSendActivity: kitchenQr for the default role,
 * or hostId for any other role. refreshQr redraws from the activity's kitchenQr. The host must be
 * a FasterSendActivity, because every path casts it.
 */
package lanranor.com.lyclassify.home.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lyzh.zxing_library.activity.QrCodeUtils;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.FasterSendActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseFragment;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.utlis.DensityUtil;

public class KitchenWasteFragment extends BaseFragment {
    private MyGroupListBean.DataBean.GroupListBean groupBean;
    private ImageView qrImageView;

    @Override
    public View createView() {
        View view = View.inflate(mContext, R.layout.kitchen_waste_fragment, null);
        qrImageView = (ImageView) view.findViewById(R.id.kitchen_wasteQr);
        return view;
    }

    @Override
    protected void initData() {
        Intent intent = getActivity().getIntent();
        // The null-intent branch and the no-bundle branch below pick the text the same way.
        if (intent==null){
            FasterSendActivity activity = (FasterSendActivity) getActivity();
            int type = activity.currentRole;
            String kitchenQR;
            if (type==CacheKeys.ROLE_DEFAULT){
               kitchenQR= activity.kitchenQr;
            }else{
               kitchenQR= activity.hostId;
            }
            showQr(kitchenQR);
        }else {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle==null){
                FasterSendActivity activity = (FasterSendActivity) getActivity();
                int type = activity.currentRole;
                String kitchenQR;
                if (type==CacheKeys.ROLE_DEFAULT){
                    kitchenQR= activity.kitchenQr;
                }else{
                    kitchenQR= activity.hostId;
                }
                showQr(kitchenQR);
            }else {
                // The bundle must hold a MyGroupListBean group under data; its kitchen QR is used
                // whatever the current role.
                groupBean = (MyGroupListBean.DataBean.GroupListBean) bundle.getSerializable("data");
                String kitchenQR = groupBean.getKitchenQR();
                showQr(kitchenQR);
            }
        }
    }

    private void showQr(String kitchenQR) {
        // An empty or null text leaves the ImageView unchanged; otherwise a 180 dp square code is
        // drawn, converted to pixels for this screen.
        if (!TextUtils.isEmpty(kitchenQR)){
            Bitmap mBitmap = QrCodeUtils.createQrCode(kitchenQR, DensityUtil.dip2px(mContext, 180), DensityUtil.dip2px(mContext, 180), null);
            qrImageView.setImageBitmap(mBitmap);
        }
    }


    /**
     * Reads kitchenQr whatever the role is, and does nothing once the fragment has no activity.
     */
    public void refreshQr(){
        FasterSendActivity activity = (FasterSendActivity) getActivity();
        if (activity!=null){
            String kitchenQR= activity.kitchenQr;
            showQr(kitchenQR);
        }
    }
}
