/*
 * Shows the web page of a favorited item in a WebView and turns page events into native actions.
 * initWidget hides the title, binds the layout, creates the share listener and calls initView.
 * initView builds the page address from the "type" and "id" extras and the login token, loads it
 * and installs the clients. Links judged to be app pages stay in the WebView, other links open in
 * an external viewer, and a failed load is replaced by a bundled error page. JSON alert messages
 * act as commands for payment, login, opening addresses, closing with a result or sharing, and the
 * "open" script object lets the page start chat, close the screen or open another web screen.
 */
package com.lanrotro.plsh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.util.CommonUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class PlshCollectDetailActivity  extends BaseActivity{
	@Bind(R.id.webview)
	WebView mWebview;
	/**
	 * Page address, set only for type "1" (product) or "2" (special item) and loaded again by
	 * refresh.
	 */
	private String url;
	private String hxusename;
	/**
	 * Item id from the intent, 0 when the extra is absent.
	 */
	private int id;
	private UMShareListener mShareListener;
	private String isflag;
	private void initView() {
		hxusename = SJBConstants.getHxUsename(this);
		isflag = getIntent().getStringExtra("type");
		id = getIntent().getIntExtra("id",0);
		// For type "1" and id 42, the address is the product page with the token, id=42 and
		// from=myfav appended.
		if ("1".equals(isflag)){
			url = "http://shop.example/mall/product.html?token=" + SJBConstants.getToken(this) + "&id=" + id+"&from=myfav";
		}else if ("2".equals(isflag)){
			url = "http://shop.example/mall/special-item.html?token=" + SJBConstants.getToken(this) + "&id=" + id+"&from=myfav";
		}

		mWebview.loadUrl(url);
		mWebview.getSettings().setJavaScriptEnabled(true);//支持javascript
		mWebview.getSettings().setAllowFileAccess(true);//打开文件
		mWebview.getSettings().setLoadWithOverviewMode(true);

		mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


		// Page scripts reach the Contact methods through the "open" object, as in open.toChat().
		mWebview.addJavascriptInterface(new Contact(), "open");
		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every link keeps the WebView from handling it on its own. App
				// pages are loaded explicitly here, and every other link goes to an external
				// viewer.
				if (CommonUtil.isAppPage(url)) {
					view.loadUrl(url);
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//站外链接交给系统浏览器
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Blanks the failed page and loads the bundled error page, then clears the history
				// 100 ms later so the back key closes the screen instead of stepping back onto the
				// failed or blank page.
				view.loadUrl("about:blank");
				mWebview.postDelayed(new Runnable() {
					@Override
					public void run() {
						mWebview.clearHistory();
					}
				}, 100);
				mWebview.loadUrl("file:///android_asset/neterror.html");
			}
		});

		mWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// Only messages that getJSONType accepts are read as commands, and any other alert
				// is simply dismissed.
				if (CommonUtil.getJSONType(message)) {
					try {
						JSONObject jsonObject = new JSONObject(message);
						// An orderno key takes priority over status and opens the pay screen with
						// its value as the indentid extra.
						if (!jsonObject.isNull("orderno")) {//直接跳转到支付页面
							Intent intent = new Intent(PlshCollectDetailActivity.this,PlshPayMoneyActivity.class);
							intent.putExtra("indentid",jsonObject.getString("orderno"));
							startActivity(intent);
						}else {
							// A missing status or other missing key throws JSONException, which is
							// printed, and the alert is then dismissed with no action.
							int status = jsonObject.getInt("status");
							// Status 1 opens the login screen, and status 5 opens the given url in
							// a new web screen and closes this one.
							if (status == 1) {
								jsonObject.getString("message");
								startActivity(new Intent(PlshCollectDetailActivity.this, AhzwbLoginActivity.class));
							}else if (status == 5) {
								String orderurl = jsonObject.getString("url");
								Intent intent = new Intent(PlshCollectDetailActivity.this, PlshWebViewActivity.class);
								intent.putExtra("url",orderurl);
								startActivity(intent);
								PlshCollectDetailActivity.this.finish();
							}else if (status == 3) {
								if (!jsonObject.isNull("type")) {
									if (jsonObject.getString("type").equals("mycart")) {
										PlshCollectDetailActivity.this.finish();
									}else {
										Intent intent = new Intent();
										intent.putExtra("url",jsonObject.getString("url"));
										PlshCollectDetailActivity.this.setResult(1001, intent);
										PlshCollectDetailActivity.this.finish();
									}
								}else if (!jsonObject.isNull("url")) {
									Intent intent = new Intent();
									intent.putExtra("url",jsonObject.getString("url"));
									PlshCollectDetailActivity.this.setResult(1001, intent);
									PlshCollectDetailActivity.this.finish();
								}else {
									PlshCollectDetailActivity.this.finish();
								}
							}else if (status == 2) {
								final String desc = jsonObject.getString("desc");
								final String share_url = jsonObject.getString("share_url");
								final String name = jsonObject.getString("name");
								final String imgurl = jsonObject.getString("imgurl");
								ShareBoardConfig config = new ShareBoardConfig();
								config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
								config.setCancelButtonVisibility(false);
								config.setTitleVisibility(false);
								config.setIndicatorVisibility(false);
								config.setShareboardBackgroundColor(Color.WHITE);
								ShareAction shareAction = new ShareAction(PlshCollectDetailActivity.this).setDisplayList(
										SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
								)
										.setShareboardclickCallback(new ShareBoardlistener() {
											@Override
											public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
												UMWeb web = new UMWeb(share_url);
												web.setTitle(name);
												web.setDescription(desc);
												web.setThumb(new UMImage(PlshCollectDetailActivity.this, imgurl));
												new ShareAction(PlshCollectDetailActivity.this).withMedia(web)
														.setPlatform(share_media)
														.setCallback(mShareListener)
														.share();
											}
										});
								shareAction.open(config);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Cancelling and returning true means no dialog is shown for any alert, and the
				// page's alert call returns at once.
				result.cancel();
				return true;
			}
		});
	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initWidget() {
		hideTitleView();
		setContentLayout(R.layout.plsh_zj_webview);
		ButterKnife.bind(this);
		mShareListener = new PlshCollectDetailActivity.CustomShareListener(this);
		initView();
	}

	@Override
	public void btnleftOnclick() {
		this.finish();
	}

	@Override
	public void btnrightOnclick() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void refresh() {
		// Loads the stored address again and clears the history 100 ms later, so back closes the
		// screen rather than returning to earlier pages.
		super.refresh();
		mWebview.loadUrl(url);
		mWebview.postDelayed(new Runnable() {
			@Override
			public void run() {
				mWebview.clearHistory();
			}
		}, 100);
	}

	// back key goes back in the page history, or closes the page when it has none; other keys get the default handling
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		} else if (mWebview.canGoBack()) {
			mWebview.goBack();
		} else {
			finish();
		}
		return false;
	}

	/**
	 * Methods the page calls through the "open" script object.
	 */
	private class Contact {
		@JavascriptInterface
		public void toChat() {//聊天
			// An empty token counts as logged out and leads to the login screen. Otherwise chat
			// starts with the stored hxusename as the hxusername extra.
			if (SJBConstants.getToken(PlshCollectDetailActivity.this).equals("")) {
				showShortToast("请先登录");
				startActivity(new Intent(PlshCollectDetailActivity.this, AhzwbLoginActivity.class));
			} else {
				Intent intent = new Intent(PlshCollectDetailActivity.this, LoginActivity.class);
				intent.putExtra("hxusername", hxusename);
				startActivity(intent);
			}
		}

		@JavascriptInterface
		public void backToFav(int type) {
			PlshCollectDetailActivity.this.finish();
		}

		@JavascriptInterface
		public void jumpUrl(String url) {//webview跳转
			Intent intent = new Intent(PlshCollectDetailActivity.this, PlshWebViewActivity.class);
			intent.putExtra("url",url);
			startActivity(intent);
		}
	}

	/**
	 * Shows toasts for share outcomes, using the activity as the context.
	 */
	private static class CustomShareListener implements UMShareListener {
		private Context mActivity;

		private CustomShareListener(Activity activity) {
			this.mActivity = activity;
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("plat", "platform" + platform);
			// The platform label is WeChat only for the exact name WEIXIN and Moments for every
			// other platform. A WEIXIN_FAVORITE result reports a saved favorite instead of a
			// share.
			if (platform.name().equals("WEIXIN_FAVORITE")) {
				Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 收藏成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享成功", Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// A failure shows a toast and logs the throwable's message when one is given.
			Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享失败", Toast.LENGTH_SHORT).show();
			if (t != null) {
				Log.d("throw", "throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享取消了", Toast.LENGTH_SHORT).show();

		}
	}
}
