/*
 * Shows and manages the member list of the group whose citizenId arrives in the launching intent.
 * onCreate binds views, reads the extras, configures the toolbar and the refreshable list, then
 * fetches members through OkhttpUtilis. A successful fetch fills the shared members list, pushes
 * it to the adapter and builds name and phone search suggestions. The add button is hidden for the
 * "成员" role. When visible, it checks permissions and opens the scanner for request code 1. A
 * scanned string is posted to add a member, and success triggers a fresh load. Tapping the search
 * bar attaches suggestions and an exact-match filter to the search view, and leaving returns
 * result code 8.
 */
package lanranor.com.lyclassify.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.LoginBean;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.GroupMembersAdapter;
import lanranor.com.lyclassify.home.bean.AddMemberJson;
import lanranor.com.lyclassify.home.bean.GroupMembersBean;
import lanranor.com.lyclassify.home.bean.GroupMembersJson;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**群组成员 Activity
 */

public class GroupMembersActivity extends BaseActivity {
    @Bind(R.id.back) ImageView toolbarBack;
    @Bind(R.id.tv_title)TextView toolbarTitle;
    @Bind(R.id.iv_right)ImageView toolbarRigthAdd;
    @Bind(R.id.grou_members_rcy)LRecyclerView grouMembersRcy;
    @Bind(R.id.group_members_search)TextView groupMembersSearch;
    @Bind(R.id.search_ll)LinearLayout searchLl;
    @Bind(R.id.search_view)MaterialSearchView searchView;

    /**
     * Null until the first response with code 1 arrives. Each such response replaces it, and
     * search submits read it.
     */
    private List<GroupMembersBean.DataBean> members;
    private GroupMembersAdapter membersAdapter;
    private String citizenId;
    /**
     * Sent back by returnToGroupInfo. The resultCode parameter of onActivityResult shadows it
     * inside that method.
     */
    public static int resultCode = 8;
    private LRecyclerViewAdapter lRecyclerAdapter;
    private String memberRole;
    /**
     * Stays null until a load returns at least one member. It is only read in setupSearchView, so
     * it takes effect on the next tap of the search bar.
     */
    private String[] searchSuggestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This window flag is set before the content view is inflated, so the layout is drawn
        // under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_group_members);
        StatusBarUtil.StatusBarLightMode(this);
        // The order matters. Binding must come first because initViews touches the bound fields,
        // and initViews must run before loadMembers because the load callback uses membersAdapter.
        ButterKnife.bind(this);
        loadIntentExtras();
        initViews();
        loadMembers();
    }

    /*
     *接收Intent传过来的值
     */
    private void loadIntentExtras() {
        citizenId = getIntent().getStringExtra("citizenId");
        // A null role is possible here, and it leaves the add button visible, because only an
        // exact "成员" hides it.
        memberRole = getIntent().getStringExtra("merberRole");
    }

    /*
       加载群组成员列表
     */
    private void loadMembers() {
        GroupMembersJson membersJson = new GroupMembersJson();
        membersJson.setSystemType("getGroupMemberList");
        membersJson.setCitizenId(citizenId);
        final Gson gson = new Gson();
        // The request body carries the systemType "getGroupMemberList" and the group's citizenId.
        String membersString = gson.toJson(membersJson, GroupMembersJson.class);

        final OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, this, membersString);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // A null or unexpected response, or a code-1 reply whose data is missing,
                    // throws inside this try. The catch then ends the refresh with 0 and shows the
                    // generic server error toast.
                    GroupMembersBean groupMembersBean= gson.fromJson(response, GroupMembersBean.class);
                    if (groupMembersBean.getCode() == 1) {
                        GroupMembersActivity.this.members=groupMembersBean.getData();
                        // The total passed to the list is the member count, for example 5 for five
                        // members.
                        grouMembersRcy.refreshComplete(GroupMembersActivity.this.members.size());//设置总条目的数量
                        //如果数据源不等于0条,加载成功
                        if (members != null&&members.size()>0){
                            membersAdapter.setMembers(members);
                            //当数据加载成功之后,创建搜索建议
                            buildSearchSuggestions(members);
                        }
                        //成员加载有误
                    } else {
                        grouMembersRcy.refreshComplete(0);
                        Toast.makeText(GroupMembersActivity.this, groupMembersBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    grouMembersRcy.refreshComplete(0);
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    /*
     当数据加载成功以后,创建新的搜索建议列表
     */
    private void buildSearchSuggestions(List<GroupMembersBean.DataBean> data) {
        // Collects each distinct non-empty name and phone in first-seen order. It is called with
        // members, so data and members are the same list. For example, (Li,138), (Li,139) and
        // (Zhao,"") give [Li, 138, 139].
        List<String> searchDataList=new ArrayList<>();
        StringBuffer sb=new StringBuffer();
        for (int i = 0; i <members.size() ; i++) {
            // The first member's name and phone go into sb and the list when both are present.
            // For "Li" and "138", sb becomes "Li,138,", and the contains checks on the list in the
            // same pass then keep them from being added twice.
            if (i==0&&!TextUtils.isEmpty(data.get(i).getUserName())&&!TextUtils.isEmpty(data.get(i).getMobilephone())){
                //拼接第一个成员的username和电话号码,用于去重
                sb.append(members.get(i).getUserName()).append(",").append(members.get(i).getMobilephone()).append(",");
                //先加入第一个成员的名字和电话号码
                searchDataList.add(members.get(i).getUserName());
                searchDataList.add(members.get(i).getMobilephone());
            }
            //跳过名字或者电话号码为空的成员
            if (TextUtils.isEmpty(data.get(i).getUserName())||TextUtils.isEmpty(data.get(i).getMobilephone())){
                continue;
            }else{
                if (!searchDataList.contains(members.get(i).getUserName())){
                    searchDataList.add(members.get(i).getUserName());
                }
                if (!searchDataList.contains(members.get(i).getMobilephone())){
                    searchDataList.add(members.get(i).getMobilephone());
                }
            }
        }
        // The array keeps the list's first-seen order for the search view.
        searchSuggestions= searchDataList.toArray(new String[searchDataList.size()]);
    }

    private void initViews() {
        //头部View
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("群组成员");
        // The comparison is exact and null-safe, so a missing or different role shows the add
        // button.
        if ("成员".equals(memberRole)){
            toolbarRigthAdd.setVisibility(View.GONE);
        }else {
            toolbarRigthAdd.setVisibility(View.VISIBLE);
        }
        //设置recyclerview的layoutmanager以及adapter
        membersAdapter=new GroupMembersAdapter(this,memberRole);
        // The adapter is wrapped so the list can add its refresh header. Change notifications
        // therefore go to the wrapper.
        lRecyclerAdapter=new LRecyclerViewAdapter(membersAdapter);
        grouMembersRcy.setAdapter(lRecyclerAdapter);
        grouMembersRcy.setLayoutManager(new LinearLayoutManager(this));
        //加载动画
        grouMembersRcy.setRefreshProgressStyle(23);
        grouMembersRcy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        grouMembersRcy.setLoadingMoreProgressStyle(22);
        //禁止上拉加载
        grouMembersRcy.setLoadMoreEnabled(false);
        //设置下拉刷新
        grouMembersRcy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old rows are cleared and the wrapper notified before reloading, so stale
                // rows are not shown. The refresh indicator stops only in the load callback.
                membersAdapter.clearMembers();
                lRecyclerAdapter.notifyDataSetChanged();
                loadMembers();
            }
        });
        //设置下拉刷新颜色资源
        grouMembersRcy.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
    }

    /**
     * The ViewBinder registers the click listeners for these same three ids.
     */
    @OnClick({R.id.back, R.id.iv_right,R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                //点击返回按钮
                returnToGroupInfo();
                break;
            case R.id.iv_right:
                //点击二维码扫描按钮
                requestScanPermission(view);
                break;
            case R.id.search_ll:
                //设置MaterialSearchView工作以及其监听事件
                setupSearchView();
                searchLl.setVisibility(View.GONE);
                // The search bar is hidden first, and the search view then opens.
                searchView.setShowSearch(searchLl);
                break;
        }
    }

    private void setupSearchView() {
        //设置是否可语音输入：
        searchView.setVoiceSearch(false);
        //设置光标样式：
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        //设置是否省略结果：
        searchView.setEllipsize(true);
        // 有搜索建议时才设置
        if (null != searchSuggestions&&searchSuggestions.length>0) {
            searchView.setSuggestions(searchSuggestions);
        }

        //设置搜索事件
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener () {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit starts a fresh result list.
                List<GroupMembersBean.DataBean> serchData=new ArrayList<>();
                //成员尚未加载时不搜索
                if (members == null) {
                    return false;
                }
                //搜索条件是名字或者电话号码
                for (int i=0;i<members.size();i++){
                    String userName = members.get(i).getUserName();
                    String mobilephone=members.get(i).getMobilephone();
                    // Matching is exact and case-sensitive. "Li" matches only a name or phone
                    // equal to "Li", not "Lisa". TextUtils.equals also treats two nulls as equal.
                    if (TextUtils.equals(userName, query)||TextUtils.equals(mobilephone, query)){
                        //如果name或者电话和输入的关键字匹配,则加入到serchData中
                        serchData.add(members.get(i));
                    }
                    //再看如果serchData没有任何数据则移除数据,反之则更新数据
                    if (null==serchData&&serchData.size()<=0){
                        membersAdapter.clearMembers();
                    }else {
                        membersAdapter.setMembers(serchData);
                    }
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        //设置监听：
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener () {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search view. The screen is left only when no search view is
        // open.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /*
     请求扫码所需的权限
     */
    private void requestScanPermission(View view){
        //动态申请拍照相关权限
        String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //已获得权限则打开扫描界面,否则申请权限
        if (hasPermissions(view, permissions)) {
            startCaptureActivity();
        } else {
            //申请权限，请求码为2
            requestPermission(REQUEST_CODE_SCAN_PERMISSION, permissions);
        }
    }

    @Override
    public void startCaptureActivity() {
        super.startCaptureActivity();
        Intent intent = new Intent(this, CaptureGroupActivity.class);//二维码扫描界面
        // Request code 1 is the value onActivityResult checks to pick up the scan.
        startActivityForResult(intent, 1);//跳转到扫描界面
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收扫描结果,根据不同的结果类型,给出提示
        if (requestCode == 1) {
            if (data != null) {
                Bundle b = data.getExtras();
                if (b != null) {
                    // getInt returns 0 when result_type is absent. Only type 1 uploads the string
                    // and only type 2 warns, so any other value is ignored silently.
                    if (b.getInt("result_type") == 1) {
                        String result = b.getString("result_string");//上传到服务器的字符串
                        //上传到服务器添加成员
                        addMemberByQrCode(result);
                    } else if(b.getInt("result_type") == 2){
                        Toast.makeText(GroupMembersActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /*
     *将扫描结果上传到服务器,添加群组成员
     */
    private void addMemberByQrCode(String qrCode) {
        AddMemberJson memberJson=new AddMemberJson();
        memberJson.setSystemType("addMember");
        memberJson.setCitizenId(citizenId);
        memberJson.setQrCode(qrCode);
        final Gson gson = new Gson();
        String memberJsonString =gson.toJson(memberJson);
        final OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        // The reply is read as a LoginBean and only its code and msg are used. msg is toasted
        // whatever the code, and code 1 reloads the list, which also rebuilds the suggestions.
        okhttpUtilis.postOkhttp(ApiUrls.garGroupPostUrl, this, memberJsonString);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                    Toast.makeText(GroupMembersActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    //根据服务器的返回结果,如果成功返回1
                    if (loginBean.getCode() == 1) {
                        //重新获取群组成员列表
                        loadMembers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    //返回上一界面
    private void returnToGroupInfo() {
        // The intent carries no extras, so the caller learns only the result code 8.
        Intent intent=new Intent(this,GroupInfoActivity.class);
        setResult(resultCode,intent);//返回结果码
        finish();
        // The slide animation is applied right after finish, which is when it takes effect for
        // this exit.
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_rigth_out);
    }

    //返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !searchView.isSearchOpen()){
            // The back key finishes with the result code first, unless the search view is open.
            // Every key, back included, still
            // goes on to the default handling afterwards.
            returnToGroupInfo();
        }
        return super.onKeyDown(keyCode, event);
    }
}
