/*
 * Shows a centered, dimmed dialog that lists groups in a RecyclerView and lets the user pick one
 * owner. Tapping a row writes that row's citizen id to the cache under key_yiqu_owner_id at once
 * and remembers it. Confirming requires a selection in the adapter, writes the chosen id under
 * key_select_owner_id, dismisses the dialog, and with an empty title opens a SignScoreDialog
 * through the FragmentManager saved by showDialog. Title and list come from the constructor, views
 * are bound in onCreateView, the list is wired in onStart, and the dismiss listener is notified
 * when the view is destroyed.
 */
package lanranor.com.lyclassify.home.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.adapter.DialogSelectOwnerAdapter;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * The title and list arrive through non-default constructors, which the suppressed ValidFragment
 * lint check would otherwise flag. They live only in fields, not in fragment arguments.
 */
@SuppressLint(value = "ValidFragment")
public class SelectOwnerDialog extends DialogFragment {

    private static final String TAG = "SelectOwnerDialog";
    @Bind(R.id.rv_select_group)
    RecyclerView mRvSelectGroup;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    private String title;
    /**
     * Citizen id of the last tapped row; it stays null until a row is tapped.
     */
    private String selectedOwnerId;
    private List<MyGroupListBean.DataBean.GroupListBean> groupList;
    /**
     * Set only by showDialog and reused on confirm to show the follow-up dialog, so a dialog shown
     * any other way has none here.
     */
    private FragmentManager fragmentManager;
    private DialogSelectOwnerAdapter adapter;
    private DismissListener dismissListener;

    /**
     * Delegates with an empty title, so the title view keeps its layout text and groupList stays
     * null.
     */
    public SelectOwnerDialog(){
        this("");
    }

    public SelectOwnerDialog(String title) {
        this.title = title;
    }

    public SelectOwnerDialog(String title, List<MyGroupListBean.DataBean.GroupListBean> groupList) {
        this.title = title;
        this.groupList = groupList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_owner, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Strips the decor view's padding so the layout reaches the window edges, then dims the
        // screen behind by 0.8 and centers the window.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.8f;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // A transparent window background means only the inflated layout is drawn, without the
            // default dialog background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        int width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        Log.d(TAG, "onStart: ------------width = " + width);

        // An empty or null title leaves the layout's own text in place.
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }
        // This runs on every start, so each start attaches a fresh adapter built from groupList.
        mRvSelectGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSelectGroup.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        setupAdapter();
    }


    /**
     * The listener's position indexes groupList directly, so the adapter must hold the same list
     * in the same order.
     */
    private void setupAdapter() {
        adapter = new DialogSelectOwnerAdapter(groupList);
        adapter.setOnItemClickListener(new DialogSelectOwnerAdapter.DialogOwnerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap overwrites the cached id before any confirm, so cancelling still leaves
                // the last tapped id in the cache.
                CacheUtils.putString(getContext(), "key_yiqu_owner_id", groupList.get(position).getCitizenId());
                selectedOwnerId=groupList.get(position).getCitizenId();
            }
        });
        mRvSelectGroup.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setDismissListener must have run before the view is destroyed. The listener fires on
        // every view teardown, whether it follows confirm, cancel or a system dismissal.
        dismissListener.onDismiss();
        ButterKnife.unbind(this);
    }

    /**
     * Adds the dialog tagged with its simple class name. commitAllowingStateLoss lets this run
     * after the host has saved its state, accepting that the transaction may be lost.
     */
    public void showDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // A negative selected position means no row is chosen yet; the toast then leaves
                // the dialog open.
                if(adapter.getSelectedPosition()<0){
                    ToastUtil.showLong("请选择答题奖励账户！");
                    return;
                }
                // purely numeric ids are stored as an empty owner id
                CacheUtils.putString(getContext(),"key_select_owner_id", StringUtils.isNumeric(selectedOwnerId)?"":selectedOwnerId);
                dismissAllowingStateLoss();

                // without a title, continue with the sign score dialog
                if(TextUtils.isEmpty(title)){
                    new SignScoreDialog(3).showDialog(fragmentManager);
                }

                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Writes straight to the bound view, so it works only while the view exists. The title field
     * is not updated, so onStart and the confirm branch still see the constructor's title.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
