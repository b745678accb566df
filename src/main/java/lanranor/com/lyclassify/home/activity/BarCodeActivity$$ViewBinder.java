/*
 * Looks up the barcode screen's four views by id and stores them in the target's fields; unbind
 * sets all four back to null. Their click listeners are attached by BarCodeActivity itself.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class BarCodeActivity$$ViewBinder<T extends BarCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing any of these ids fails at bind time
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.barCode_iv_barCode, "field 'barCodeIvBarCode'");
        target.barCodeIvBarCode = finder.castView(view, R.id.barCode_iv_barCode, "field 'barCodeIvBarCode'");
        view = finder.findRequiredView(source, R.id.barCode_ll_barCodeParent, "field 'barCodeLlBarCodeParent'");
        target.barCodeLlBarCodeParent = finder.castView(view, R.id.barCode_ll_barCodeParent, "field 'barCodeLlBarCodeParent'");
        view = finder.findRequiredView(source, R.id.barCode_btn_iKnow, "field 'barCodeBtnIKnow'");
        target.barCodeBtnIKnow = finder.castView(view, R.id.barCode_btn_iKnow, "field 'barCodeBtnIKnow'");
        view = finder.findRequiredView(source, R.id.barCode_ll_iKnowParent, "field 'barCodeLlIKnowParent'");
        target.barCodeLlIKnowParent = finder.castView(view, R.id.barCode_ll_iKnowParent, "field 'barCodeLlIKnowParent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views of the discarded layout.
        target.barCodeIvBarCode = null;
        target.barCodeLlBarCodeParent = null;
        target.barCodeBtnIKnow = null;
        target.barCodeLlIKnowParent = null;
    }
}
