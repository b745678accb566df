/*
 * Shows one published item: a WebView with the item's page, plus a message thread the logged-in
 * user can add to. initData reads intent extras and cached login data, sets up the views, then
 * calls loadReleaseInfo to fetch the item. When that request ends the web page loads, and the chat
 * groups it parsed are drawn the first time the input field gains focus. submit posts a message
 * through sendChatMessage, whose reply replaces chatGroups and redraws the thread. fromId, toId
 * and accountId are shared state: the seller taps a buyer's message to aim the next reply at that
 * buyer.
 */
package lanranor.com.lyclassify.home.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.ChatBean;
import lanranor.com.lyclassify.app.bean.PublishDetailsBean;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.dialog.ShareDialog;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.DensityUtil;
import lanranor.com.lyclassify.utlis.SoftHideKeyBoardUtil;
import lanranor.com.lyclassify.utlis.StringUtils;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsPageActivity extends BaseAppActivity {
	
	@Bind(R.id.ll_chat)
	View viewChat;
	
	@Bind(R.id.line)
	View line;
	
	@Bind(R.id.et_search)
	EditText editText;
	
	@Bind(R.id.webView)
	WebView webView;
	
	@Bind(R.id.rl_layout)
	RelativeLayout relativeLayout;
	
	@Bind(R.id.ll_message)
	LinearLayout linearLayout;
	
	@Bind(R.id.ll_bottom)
	LinearLayout bottom;
	
	@Bind(R.id.scrollView)
	ScrollView scrollView;
	
	/**
	 * Starts as the viewer's own account id and switches to a buyer's account id when the seller
	 * picks a message to answer; it is sent with each chat post.
	 */
	private String accountId = "";
	private String fromId = "";
	/**
	 * Recipient of the next message: set to the seller once the details load, and to a buyer when
	 * the seller taps that buyer's message.
	 */
	private String toId = "";
	
	/**
	 * One inner list per conversation: the first entry is the opening message and the rest are
	 * replies, laid out that way by addChatView.
	 */
	private List<List<ChatBean>> chatGroups;
	
	private SimpleDateFormat dateFormat;
	private Handler handler;
	private String releaseId;
	/**
	 * userType and searchId stay empty when no phone is cached; otherwise initData picks them from
	 * the cached user type, and both requests send them.
	 */
	private String userType = "";
	private String searchId = "";
	private PublishDetailsBean publishDetails;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_details_page;
	}
	
	@Override
	protected void initTitle() {
	
	}
	
	@Override
	protected void initData() {
		SoftHideKeyBoardUtil.assistActivity(relativeLayout);
		handler = new Handler();
		chatGroups = new ArrayList<>();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A true type extra hides the chat area and the bottom bar and collapses the divider to
		// zero height, the same as for a viewer with no cached phone.
		boolean type = getIntent().getBooleanExtra("type", false);
		if (type) {
			viewChat.setVisibility(View.GONE);
			bottom.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
			params.height = 0;
			params.bottomMargin = 0;
			line.setLayoutParams(params);
		}
		releaseId = getIntent().getStringExtra("id");
		String phone = CacheUtils.getString(this, CacheKeys.PHONE);
		if (TextUtils.isEmpty(phone)) {
			viewChat.setVisibility(View.GONE);
			bottom.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
			params.height = 0;
			params.bottomMargin = 0;
			line.setLayoutParams(params);
		}else {
			// A green user sends userType 0 with the first cached search id; any other type sends
			// 2 with the second.
			int type1 = CacheUtils.getInt(this,CacheKeys.USER_TYPE);
			if(type1==CacheKeys.USER_TYPE_GREEN){
				userType = "0";
				searchId = CacheUtils.getString(this,CacheKeys.ZERO_TYPE_SEARCH_ID);
			}else{
				userType = "2";
				searchId = CacheUtils.getString(this,CacheKeys.TWO_TYPE_SEARCH_ID);
			}
			fromId = CacheUtils.getString(this,CacheKeys.ACCOUNT_ID);
			accountId = fromId;
		}
		// initViews runs first so the focus listener and the WebView client are in place before
		// the details request can reply.
		initViews();
		loadReleaseInfo();
	}
	
	@OnClick(R.id.tv_search)
	public void submit(){
		// Nothing is sent for an empty field. When the viewer is the seller, the field is cleared
		// and locked after sending, so the seller must tap a buyer's message again to reply.
		if(!TextUtils.isEmpty(editText.getText())){
			// sendChatMessage builds its parameter map synchronously, so it reads the text before
			// disableInput clears it.
			sendChatMessage();
			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			if(publishDetails != null && publishDetails.getGreenAccountId().equals(fromId)){
				editText.setHint("在此输入信息");
				disableInput();
			}
		}
	}
	
	@OnClick(R.id.et_search)
	public void getChatList() {
	
	}
	
	@OnClick(R.id.tv_right)
	public void ShareWeb() {
		// Does nothing until the details have loaded; it shares the item's web URL with the item
		// title as the description.
		if (publishDetails != null) {
			new ShareDialog().setShareUrl(publishDetails.getWebUrl()).
					setShareTitle("分享闲置，共享生活").
					setShareDescription(publishDetails.getTitle()).
					showDialog(getSupportFragmentManager());
		}
	}
	
	/**
	 * enableInput and disableInput act only when the viewer is the seller, so a buyer's field
	 * stays editable. Both clear the text, and both read publishDetails, which must already be
	 * loaded.
	 */
	private void enableInput(){
		if(publishDetails.getGreenAccountId().equals(fromId)){
			editText.setText("");
			editText.setFocusable(true);
			editText.setClickable(true);
			editText.setFocusableInTouchMode(true);
		}
	}
	
	private void disableInput(){
		if(publishDetails.getGreenAccountId().equals(fromId)){
			editText.setText("");
			editText.setFocusable(false);
			editText.setClickable(false);
			editText.setFocusableInTouchMode(false);
		}
	}
	
	/**
	 * Tapping a message row (its tag is the ChatBean) lets the seller choose which buyer the next
	 * message answers.
	 */
	private View.OnClickListener chatClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ChatBean chatBean = (ChatBean) ((TextView)v).getTag();
			String name = chatBean.getFromname();
			// Reacts only for the seller, and only to messages the seller did not write; the reply
			// then goes to the tapped message's sender and account.
			if(publishDetails.getGreenAccountId().equals(fromId)&&!publishDetails.getGreenAccountId().equals(chatBean.getFromId())){
				if(TextUtils.isEmpty(name)){
					name = "买家";
				}
				accountId = chatBean.getAccountId();
				enableInput();
				toId = chatBean.getFromId();
				editText.setHint("回复"+name);
			}
		}
	};
	
	/**
	 * Inflates one conversation card. The first bean fills the name, time, avatar and text, and
	 * each later bean becomes an extra row inside ll_chat_info, so lists must hold at least one
	 * bean.
	 */
	private void addChatView(List<ChatBean> lists, int postion) {
		View childView = LayoutInflater.from(this).inflate(R.layout.item_chat, null, false);
		LinearLayout linearLayout = (LinearLayout) childView.findViewById(R.id.ll_chat_info);
		ChatBean chatBean = lists.get(0);
		TextView textView = (TextView) childView.findViewById(R.id.tv_name);
		String names = chatBean.getFromname();
		if(TextUtils.isEmpty(names)){
			names = "买家";
		}
		textView.setText(names);
		Calendar calendar = Calendar.getInstance();
		// getTime is read as epoch milliseconds and shown with the yyyy-MM-dd HH:mm:ss pattern set
		// in initData.
		calendar.setTimeInMillis(chatBean.getTime());
		Date date = calendar.getTime();
		TextView tvDate = (TextView) childView.findViewById(R.id.tv_date);
		tvDate.setText(dateFormat.format(date));
		ImageView imageView = (ImageView) childView.findViewById(R.id.iv_img);
		// Without a head image URL, the avatar keeps whatever the item layout gives it.
		if(!TextUtils.isEmpty(chatBean.getHeadImage())){
			Glide.with(this).asBitmap().load(chatBean.getHeadImage()).centerCrop().placeholder(R.drawable.defaul_doing).error(R.drawable.defaul_doing).into(imageView);
		}
		TextView textView1 = (TextView) childView.findViewById(R.id.tv_chat);
		textView1.setText(chatBean.getContent());
		textView1.setOnClickListener(chatClickListener);
		// The bean is stored as the tag so chatClickListener can tell who wrote the tapped text.
		textView1.setTag(chatBean);
		for (int i = 1; i < lists.size(); i++) {
			ChatBean chatBeans = lists.get(i);
			TextView tempTextView = new TextView(this);
			tempTextView.setTextColor(getResources().getColor(R.color.txtColor4A));
			tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tempTextView.setHeight(DensityUtil.dip2px(this, 40));
			tempTextView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// Replies from the seller get a fixed seller label. Other replies get the sender's
			// name, or the default buyer label when it is empty. Either label is set in an orange
			// font tag before the text.
			if (publishDetails != null && chatBeans.getFromId().equals(publishDetails.getGreenAccountId())) {
				String content = "<font color=\"#F5A623\">卖家回复</font>" + "：" + chatBeans.getContent();
				tempTextView.setText(Html.fromHtml(content));
			} else {
				String name = chatBeans.getFromname();
				if(TextUtils.isEmpty(name)){
					name = "买家";
				}
				String content = "<font color=\"#F5A623\">" + name + "</font>" + "：" + chatBeans.getContent();
				tempTextView.setText(Html.fromHtml(content));
			}
			linearLayout.addView(tempTextView);
			tempTextView.setOnClickListener(chatClickListener);
			tempTextView.setTag(chatBeans);
		}
		linearLayout.requestLayout();
		// Adds the card to the activity's ll_message container, not to the local linearLayout that
		// shadows that field.
		this.linearLayout.addView(childView);
	}
	
	private void sendChatMessage() {
		Map<String, String> map = new HashMap<>();
		map.put("SystemOperationType", "chat");
		map.put("releaseId", releaseId);
		map.put("fromId", fromId);
		map.put("toId", toId);
		map.put("content", editText.getText().toString());
		map.put("accountId", accountId);
		map.put("searchId",searchId);
		map.put("userType",userType);
		HttpRequests.postWithParams(this, ApiUrls.appUnusedReleaseUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<List<Object>>>() {
			@Override
			public void onResponse(ApiResponse2<List<Object>> response, int id) {
				handleResponse((ApiResponse2) response, id);
			}
			
			public void handleResponse(ApiResponse2<List<Object>> response, int id) {
				// Code 1 means success; any other code shows the server's msg in a toast.
				if (response.code == 1) {
					List<Object> list = response.data;
					if (list != null && list.size() > 0) {
						// JSONObject.wrap turns the decoded list into a JSONArray. Each element is
						// an object, and only its first key is read, as one conversation's
						// messages. So [{"a":[m1,m2]},{"b":[m3]}] gives two groups, [m1,m2] and
						// [m3].
						JSONArray jsonArray = (JSONArray) JSONObject.wrap(list);
						try {
							if (jsonArray.length() > 0) {
								chatGroups.clear();
								Gson gson = new Gson();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									String key = jsonObject.keys().next();
									JSONArray json = jsonObject.getJSONArray(key);
									List<ChatBean> chatBeanList = gson.fromJson(json.toString(), new TypeToken<List<ChatBean>>() {
									}.getType());
									chatGroups.add(chatBeanList);
								}
							}
							if (chatGroups != null && chatGroups.size() > 0) {
								// Rebuilds the thread from scratch. The 200 ms delayed task then
								// scrolls to the bottom and refocuses the field after the new
								// cards have been added.
								linearLayout.removeAllViews();
								viewChat.setVisibility(View.VISIBLE);
								for (int i = 0; i < chatGroups.size(); i++) {
									addChatView(chatGroups.get(i), i);
								}
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										scrollView.fullScroll(ScrollView.FOCUS_DOWN);
										editText.requestFocus();
									}
								}, 200);
							}
						}catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else {
					Toast.makeText(DetailsPageActivity.this, response.msg, Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);
				showLoading(null);
			}
			
			@Override
			public void onAfter(int id) {
				super.onAfter(id);
				hideLoading();
			}
		});
	}

	
	/**
	 * 加载详情
	 */
	@SuppressWarnings("unchecked")
	private void loadReleaseInfo() {
		HashMap<String, String> map = new HashMap<>();
		map.put("SystemOperationType", "getReleaseInfo");
		map.put("releaseId", releaseId);
		map.put("userType",userType);
		map.put("searchId",searchId);
		HttpRequests.postWithParams(this, ApiUrls.appUnusedReleaseUrl, StringUtils.formatMap(map),
				new ResponseCallback<ApiResponse2<PublishDetailsBean>>() {
					@Override
					public void onResponse(ApiResponse2<PublishDetailsBean> response, int id) {
						handleResponse((ApiResponse2) response, id);
					}
					
					public void handleResponse(ApiResponse2<PublishDetailsBean> response, int id) {
						if (response.code == 1) {
							publishDetails = response.data;
							if (publishDetails != null) {
								Object list = publishDetails.getChatInfos();
								// Makes the seller the default recipient, so a buyer's messages go
								// to the seller unless the seller later picks a buyer.
								toId = publishDetails.getGreenAccountId();
								JSONArray jsonArray = (JSONArray) JSONObject.wrap(list);
								try {
									// Groups are only parsed here; the focus listener in initViews
									// draws them. With no chat data, the seller's input is locked
									// until a message is tapped.
									if (jsonArray.length() > 0) {
										chatGroups.clear();
										Gson gson = new Gson();
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject jsonObject = jsonArray.getJSONObject(i);
											String key = jsonObject.keys().next();
											JSONArray json = jsonObject.getJSONArray(key);
											List<ChatBean> chatBeanList = gson.fromJson(json.toString(), new TypeToken<List<ChatBean>>() {
											}.getType());
											chatGroups.add(chatBeanList);
										}
									}else{
										disableInput();
									}
								}catch (JSONException e) {
									e.printStackTrace();
								}
							}
						} else {
							Toast.makeText(DetailsPageActivity.this, response.msg, Toast.LENGTH_SHORT).show();
						}
					}
					
					@Override
					public void onBefore(Request request, int id) {
						super.onBefore(request, id);
						showLoading(null);
					}
					
					@Override
					public void onAfter(int id) {
						super.onAfter(id);
						// When details exist, the loading indicator stays up and the WebView
						// client's onPageFinished hides it; otherwise it is hidden here.
						if(publishDetails!=null){
							loadWebPage();
						}else{
							hideLoading();
						}
					}
				});
		
	}
	
	private void initViews() {
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Draws the stored thread only while viewChat is GONE. It is then made visible, so
				// later focus events skip this block and the cards are not added twice.
				if (hasFocus && chatGroups != null && chatGroups.size() > 0) {
					if (viewChat.getVisibility() == View.GONE) {
						viewChat.setVisibility(View.VISIBLE);
						for (int i = 0; i < chatGroups.size(); i++) {
							addChatView(chatGroups.get(i), i);
						}
						disableInput();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								scrollView.fullScroll(ScrollView.FOCUS_DOWN);
								editText.requestFocus();
							}
						}, 200);
					}
				}
			}
		});
		
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setDefaultTextEncodingName("utf-8");
		// 开启 DOM storage API 功能
		webView.getSettings().setDomStorageEnabled(true);
		//开启应用缓存功能
		webView.getSettings().setAppCacheEnabled(true);
		// Page start and finish show and hide the same loading indicator the requests use; load
		// errors show a network-error toast.
		WebViewClient webViewClient = new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showLoading(null);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideLoading();
			}
			
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Toast.makeText(DetailsPageActivity.this,"不能连接，网络错误！",Toast.LENGTH_SHORT).show();
            }
		};
		webView.setWebViewClient(webViewClient);
	}
	
	private void loadWebPage(){
		// Called only from the details callback, after publishDetails has been checked for null.
		String url = publishDetails.getWebUrl();
		webView.loadUrl(url);
	}
	
	
}
