/*
 * Draws the other waste QR code into the ImageView found in the trash_other_fragment2 layout,
 * which createView inflates by hand. initData takes the text from the serialized group under data
 * when the host intent has a bundle extra. Otherwise it comes from the host FasterSendActivity:
 * otherQr for the default role, or hostName for any other role. refreshQr redraws from otherQr,
 * and every path casts the host to FasterSendActivity.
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

public class OtherFragment2 extends BaseFragment {
    private MyGroupListBean.DataBean.GroupListBean groupBean;
    private ImageView qrImageView;

    @Override
    public View createView() {
        View view = View.inflate(mContext, R.layout.trash_other_fragment2, null);
        // qrImageView is kept so showQr can draw into it; createView must run before initData or
        // refreshQr.
        qrImageView = (ImageView) view.findViewById(R.id.other_wasteQr);
        return view;
    }

    @Override
    protected void initData() {
        Intent intent = getActivity().getIntent();
        // This null-intent branch and the no-bundle branch below choose the text the same way.
        if (intent==null){
            FasterSendActivity activity = (FasterSendActivity) getActivity();
            int type = activity.currentRole;
            String otherQR;
            if (type==CacheKeys.ROLE_DEFAULT){
                otherQR= activity.otherQr;
            }else{
                otherQR= activity.hostName;
            }
            showQr(otherQR);
        }else {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle==null){
                FasterSendActivity activity = (FasterSendActivity) getActivity();
                int type = activity.currentRole;
                String otherQR;
                if (type==CacheKeys.ROLE_DEFAULT){
                    otherQR= activity.otherQr;
                }else{
                    otherQR= activity.hostName;
                }
                showQr(otherQR);
            }else {
                // The bundled group's other QR is used whatever the current role.
                groupBean = (MyGroupListBean.DataBean.GroupListBean) bundle.getSerializable("data");
                String otherQR = groupBean.getOtherQR();
                showQr(otherQR);
            }
        }
    }
    private void showQr(String otherQR) {
        // Empty or null text leaves the image unchanged; otherwise the code is drawn 180 dp square
        // in pixels.
        if (!TextUtils.isEmpty(otherQR)){
            Bitmap mBitmap = QrCodeUtils.createQrCode(otherQR, DensityUtil.dip2px(mContext, 180), DensityUtil.dip2px(mContext, 180), null);
            qrImageView.setImageBitmap(mBitmap);
        }
    }
    /**
     * Uses otherQr whatever the role, and does nothing when getActivity returns null.
     */
    public void refreshQr(){
        FasterSendActivity activity = (FasterSendActivity) getActivity();
        if (activity!=null){
            String otherQR= activity.otherQr;
            showQr(otherQR);
        }
    }
}
