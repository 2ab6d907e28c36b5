/*
 * Shows a splash screen, starts push and analytics services, and posts a DelayedStartRunnable
 * after 1.5 seconds. checkNetwork either starts the path to the main screen or asks the user about
 * network settings. On the first path a background thread runs WelcomeRunnable, which posts
 * MainStartRunnable to the UI thread. On the second path, the dialog's buttons open wireless
 * settings or close the app.
 */
package com.ixmerex.green.jiukuaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.rjiukuaijiu.util.ConfigUtils;

public class WelcomeActivity extends Activity {

	// 有网络时进入主界面，否则询问是否打开网络设置
	static boolean checkNetwork(WelcomeActivity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean available;
		// The main screen is started whenever active network info exists. The returned flag
		// reports isAvailable, so true is returned only when that info also says it is available.
		if (manager.getActiveNetworkInfo() != null) {
			available = manager.getActiveNetworkInfo().isAvailable();
			Toast.makeText(activity, "网络已经打开", Toast.LENGTH_LONG).show();
			new Thread(new WelcomeRunnable(activity)).start();
		} else {
			new AlertDialog.Builder(activity).setTitle("没有可用的网络")
					.setMessage("是否对网络进行设置？")
					.setPositiveButton("是", new WifiSettingsClickListener(activity))
					.setNeutralButton("否", new WelcomeCancelClickListener(activity)).show();
			// The dialog path always returns false, and nothing on it proceeds to the main screen.
			available = false;
		}
		return available;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.aty_welcome);
		// The push key is read from configuration under "api_key" and registered with the
		// application context.
		PushManager.startWork(getApplicationContext(),
				0,
				ConfigUtils.getValue(this, "api_key"));
		MobclickAgent.updateOnlineConfig(this);
		Handler handler = new Handler();
		Runnable mainRunnable = new DelayedStartRunnable(this);
		// 1500 is in milliseconds, so the splash screen stays at least 1.5 seconds.
		handler.postDelayed(mainRunnable, 1500);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	
}
