/*
 * Hosts a tab strip over a ViewPager whose pages come from ZhuYePagerAdapter. Two radio buttons
 * pick which kind of content every page shows. The choice lives in the static pageType, which
 * ZhuYeCheckedChangeListener writes and the adapter reads when it instantiates a page. The radio
 * labels are set on create and set again on pause and resume. Analytics are reported to
 * MobclickAgent.
 */
package com.ixmerex.green.jiukuaijiu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.ixmerex.rjiukuaijiu.view.PagerSlidingTabStrip;

public class ZhuYeActivity extends FragmentActivity {
	private RadioButton secondRadio;
	private PagerSlidingTabStrip tabStrip;
	private RadioButton firstRadio;
	ViewPager viewPager;
	/**
	 * Because pageType is static, it is shared by every instance and lasts as long as the process.
	 * A recreated activity keeps the last choice rather than returning to 1.
	 */
	static int pageType = 1;
	ZhuYePagerAdapter pagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuye_activity);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ZhuYePagerAdapter(ZhuYeActivity.this,
				getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);

		// The 4 dp margin is converted to pixels for the current screen. At a density of 2.0 it
		// becomes 8 px.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		// The pager must already have its adapter, set above, before the strip is attached and
		// builds its tabs from the page titles.
		tabStrip.setViewPager(viewPager);
		tabStrip.setupIndicator();
		tabStrip.setupDivider();
		tabStrip.setupTabText();

		RadioGroup mainRadio = (RadioGroup) findViewById(R.id.main_radio);
		mainRadio.setOnCheckedChangeListener(new ZhuYeCheckedChangeListener(this));
		firstRadio = (RadioButton) findViewById(R.id.radio_button0);
		secondRadio = (RadioButton) findViewById(R.id.radio_button1);
		
		firstRadio.setText("每日精选");
		secondRadio.setText("超值购! ");
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		firstRadio.setText("每日精选");
		secondRadio.setText("超值购! ");
		MobclickAgent.onPause(ZhuYeActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		firstRadio.setText("每日精选");
		secondRadio.setText("超值购! ");
		MobclickAgent.onResume(ZhuYeActivity.this);
	}

}
