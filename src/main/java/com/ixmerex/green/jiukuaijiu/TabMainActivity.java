/*
 * Builds a TabHost with four tabs whose contents are intents for ZhuYeActivity, ZheKouActivity,
 * GuangYiGuangActivity and FaXianActicity, in that order.
 */
package com.ixmerex.green.jiukuaijiu;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Main screen: four tabs, each holding one screen.
 */
public class TabMainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tab indexes follow the order of the addTab calls, and JobsTest and Start rely on it.
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("zhuye").setIndicator("主页")
				.setContent(new Intent(this, ZhuYeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("zhekou").setIndicator("折扣")
				.setContent(new Intent(this, ZheKouActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("guangyiguang").setIndicator("逛一逛")
				.setContent(new Intent(this, GuangYiGuangActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("faxian").setIndicator("发现")
				.setContent(new Intent(this, FaXianActicity.class)));
	}
}
