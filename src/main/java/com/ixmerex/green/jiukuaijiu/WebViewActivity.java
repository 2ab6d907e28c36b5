/*
 * Shows a web page whose URL and title come from the launching intent. The "type" extra decides
 * whether the bottom toolbar and the back button appear. onClick routes the back, forward,
 * refresh, notice and close taps. openSearch starts a fresh instance of this activity on the
 * search URL. An optional "id" extra also starts a MainKeyTask for this activity. Pause and resume
 * are reported to MobclickAgent.
 */
package com.ixmerex.green.jiukuaijiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewActivity extends Activity implements View.OnClickListener {

	private TextView titleView, backButton;
	TextView nameView;
	RelativeLayout noticeLayout;
	private String url;
	/**
	 * query starts as "", so a notice tap with nothing assigned searches for an empty string.
	 */
	String title, query = "";
	private LinearLayout bottomOperations;
	private int type;// 0代表显示底部操作栏和返回按钮；1代表只显示返回按钮；2代表底部操作栏和返回按钮都不显示

	WebView webView;
	ProgressBar progressBar;
	private ImageView backView, forwardView, refreshView, crossView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.main_in, R.anim.out);
			break;
		case R.id.back:
			webView.goBack();
			break;
		case R.id.forward:
			webView.goForward();
			break;
		case R.id.refresh:
			webView.reload();
			break;
		// Tapping the notice opens another instance of this activity with search results for
		// query.
		case R.id.tishi:
			openSearch(this, query);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.cross:
			noticeLayout.setVisibility(View.GONE);
			break;
		}
	}

	// Opens the search results for query. Type 1 shows the back button only.
	static void openSearch(Activity activity, String query) {
		Intent newIntent = new Intent(activity,
				WebViewActivity.class);
		try {
			String url = "http://cloud.shop.example/searchtb/search.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&q="
					+ URLEncoder.encode(query, "UTF-8");
			newIntent.putExtra("url", url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		newIntent.putExtra("title", "搜索结果");
		newIntent.putExtra("type", 1);
		activity.startActivity(newIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		// With no "type" extra the default 0 applies, which shows both the toolbar and the back
		// button.
		type = getIntent().getIntExtra("type", 0);

		backButton = (TextView) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.title);
		nameView = (TextView) findViewById(R.id.name);
		noticeLayout = (RelativeLayout) findViewById(R.id.tishi);
		webView = (WebView) findViewById(R.id.web);
		bottomOperations = (LinearLayout) findViewById(R.id.bottom_operations);
		backView = (ImageView) findViewById(R.id.back);
		forwardView = (ImageView) findViewById(R.id.forward);
		refreshView = (ImageView) findViewById(R.id.refresh);
		crossView = (ImageView) findViewById(R.id.cross);
		progressBar = (ProgressBar) findViewById(R.id.refresh_progress);

		// Any value other than 0, 1 or 2 leaves both views as the layout defines them.
		if (type == 0) {
			bottomOperations.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
		} else if (type == 1) {
			bottomOperations.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			bottomOperations.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
		}

		String id = getIntent().getStringExtra("id");
		// Both a missing and an empty id skip the extra request.
		if (id != null && !id.equals("")) {
			MainKeyTask buyinfo = new MainKeyTask(this);
			buyinfo.execute(new String[] { "http://cloud.shop.example/items/mainkey.php?number=3&id="
					+ id });
		}

		backButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		forwardView.setOnClickListener(this);
		refreshView.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		crossView.setOnClickListener(this);

		WebSettings setting = webView.getSettings();
		// JavaScript is turned on before loadUrl, so the first page already runs its scripts.
		setting.setJavaScriptEnabled(true);
		webView.loadUrl(url);
		titleView.setText(title);
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new PageWebChromeClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The repeat check makes a held back key act once rather than step back through several
		// pages.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Back first walks the page history. Only when no history is left does it close the
			// activity, with the same animation as the back button.
			if (webView.canGoBack()) {
				webView.goBack();

			} else {
				finish();
				overridePendingTransition(R.anim.main_in, R.anim.out);
			}

		}

		return false;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MobclickAgent pause and resume calls are paired with the lifecycle so the time on
		// screen can be measured.
		MobclickAgent.onPause(WebViewActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(WebViewActivity.this);
	}

}
