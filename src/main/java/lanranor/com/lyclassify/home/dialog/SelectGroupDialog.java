/*
 * Group picker built on DialogFragment. The constructor stores the group list, the adapter reports
 * taps into selectedPosition, and confirm() checks that position, caches the chosen group's
 * ownerId, closes the dialog and opens ScanGetBagActivity. Cancel only closes. The list lives only
 * in a field, so an instance the system recreates closes itself in onCreate.
 */
package lanranor.com.lyclassify.home.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.SelectGroupResult;
import lanranor.com.lyclassify.home.activity.ScanGetBagActivity;
import lanranor.com.lyclassify.home.adapter.DialogSelectGroupAdapter;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * 扫码取袋时有多个群组(或没有)时的群组选择: 选中一个并确定后缓存它的 ownerId(key_yiqu_owner_id),
 * 打开取袋页面; 取消只关闭
 */
@SuppressLint("ValidFragment")
public class SelectGroupDialog extends DialogFragment {

    private List<SelectGroupResult.DataBean> groups;
    /**
     * -1 means nothing is chosen yet, and confirm() rejects it. The choice lives only as long as
     * this instance.
     */
    private int selectedPosition = -1;

    /**
     * 系统恢复页面时使用; 数据无法恢复, 这样建出的对话框会自行关闭
     */
    public SelectGroupDialog() {
    }

    public SelectGroupDialog(List<SelectGroupResult.DataBean> groups) {
        this.groups = groups;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated with no group list, so the dialog closes instead of showing an empty picker.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_group, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("选择取袋群组");

        RecyclerView rvGroup = view.findViewById(R.id.rv_select_group);
        rvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGroup.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter gets the same list reference that confirm() indexes, so the positions it
        // reports map straight onto groups.
        DialogSelectGroupAdapter adapter = new DialogSelectGroupAdapter(groups);
        adapter.setOnItemClickListener(new DialogSelectGroupAdapter.DialogGroupItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only records the tap; nothing is cached or opened until 确定 is pressed.
                selectedPosition = position;
            }
        });
        rvGroup.setAdapter(adapter);

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    private void confirm() {
        // Rejects a null list, no selection (-1) and any position at or past the end, for example
        // 3 when there are 3 groups, so groups.get below cannot throw.
        if (groups == null || selectedPosition < 0 || selectedPosition >= groups.size()) {
            // 没有选中时提示, 对话框保持打开
            ToastUtil.showShort("请选择群组");
            return;
        }
        Activity activity = getActivity();
        // When the fragment is already detached, confirm() does nothing and the dialog stays
        // showing.
        if (activity == null) {
            return;
        }
        // 与只有一个群组时相同: 缓存 ownerId 后打开取袋页面
        CacheUtils.putString(activity, "key_yiqu_owner_id", groups.get(selectedPosition).getOwnerId());
        // The ownerId is already cached here, so it is stored before ScanGetBagActivity starts,
        // and the dialog closes first so it does not linger over the new page.
        dismissAllowingStateLoss();
        activity.startActivity(new Intent(activity, ScanGetBagActivity.class));
        // Applies the slide transition to the start just made; it must follow startActivity to
        // take effect.
        activity.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // 85% of the screen width, for example 1080 px gives 918 px, with a darker 0.8 dim
            // than the other dialogs.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.8f;
            window.setAttributes(params);
        }
    }

    /**
     * Returns nothing, so unlike the other dialogs nothing is chained after showing.
     */
    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, getClass().getSimpleName());
        // Commits allowing state loss, so the picker can show after the host saved state, but it
        // may then not be restored.
        ft.commitAllowingStateLoss();
    }
}
