/*
 * Shows a web page, whose address comes from the launching intent's "url" extra, in a WebView with
 * JavaScript enabled under a title bar. onInitView titles the bar from the "title" extra, falling
 * back to the app name, and removes the bottom button when a "hasBtn" extra is present. Page
 * script can call appsend through the object exposed as "android". That call posts a finish
 * message to RealNameAutenActivity's handler when one is set, then closes this screen.
 */
package com.melladex.yingpu.view.activity.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.util.LogUtil;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.MyTitleView.LeftBtnListener;

/**
 * 
 * 描述：合同协议
 */
public class ContractActivity extends AbsBaseActivity {

	@Bind(R.id.webview)
	WebView webview_;
	
	@Bind(R.id.bt_ok)
	Button btOk;

	@Bind(R.id.top_title)
	MyTitleView mMyTitleView;
	private Context context;

	private String url;
	
	private String title;
	
	/**
	 * Tag used for the page start and finish log lines written by the WebViewClient below.
	 */
	private final String TAG = "TWActivity";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		url = getIntent().getStringExtra("url");
		LogUtil.showPrint("url:" + url);
		
		WebSettings settings = webview_.getSettings();
		settings.setJavaScriptEnabled(true); 		
		// Page script reaches the JavaScript instance under the name "android"; only its
		// @JavascriptInterface methods are callable from script.
		webview_.addJavascriptInterface(new JavaScript(), "android");
		webview_.setWebViewClient(new WebViewClient() {
			
			// Loading the link in the same view and returning true keeps every navigation inside
			// this WebView rather than handing it to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancelling means a page whose certificate raises an error is not loaded.
				handler.cancel();
			}

			@Override  
			public void onPageFinished(WebView view, String url) {  
				
				LogUtil.showLog(TAG, "webview:onPageFinished:" + url);
				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				LogUtil.showLog(TAG, "webview:onPageStarted:" + url);
				super.onPageStarted(view, url, favicon);
				
			}
			
			
		});  
		
		// The client and interface are registered before this load, so the first page already goes
		// through them.
		webview_.loadUrl(url); 
	}

	public class JavaScript {
		        @SuppressWarnings("unused")
				@JavascriptInterface  
		        public void jumpToAppAndroid(String data){//由网页js调用  
		        	
		        }  
		        
		        @JavascriptInterface  
		        public void appsend(String code){//由网页js调用，通知实名认证页并关闭本页  
		        	
		        	code.toString();
		        	 // The message is sent only when the static handler is set; the screen
		        	 // finishes either way.
		        	 if (RealNameAutenActivity.handler_ != null) {
		        		 Message msg = RealNameAutenActivity.handler_.obtainMessage(RealNameAutenActivity.FINISH_CUSTOM);
		        		 msg.sendToTarget();
		        	 }
		        	 // Calls the enclosing activity's finish, since JavaScript is an inner class.
		        	 finish();
		        } 

	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_contract_html;
	}

	@Override
	protected void onInitView() {
		
		title  = getIntent().getStringExtra("title");
		if(title != null){
			mMyTitleView.setTitle(title);
		} else {
			mMyTitleView.setTitle(getResources().getString(R.string.app_name));
		}
		mMyTitleView.setBgColor(2);
		// The back arrow on the title bar simply closes this screen.
		mMyTitleView.setLeftBtnListener(new LeftBtnListener() {

			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		mMyTitleView.setLeftBackGround(R.drawable.back_left2);
		mMyTitleView.setRightButtonVisibility(View.INVISIBLE);
		
		String hideBtn = getIntent().getStringExtra("hasBtn");
		
		// Only the presence of the extra matters, not its value. The button is hidden, shrunk, and
		// then detached from its parent so it no longer takes any layout space.
		if(hideBtn != null){
			btOk.setVisibility(View.INVISIBLE);
			btOk.setHeight(0);
			ViewGroup vg = (ViewGroup)btOk.getParent();
			if(vg != null){
				vg.removeView(btOk);
			}
			
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void handleMsg(Message msg) {
		
	}


}
