/*
 * Maps the two radio buttons to page types 1 and 2. Either choice jumps to the first page and
 * forces every page to be rebuilt with the new type.
 */
package com.ixmerex.green.jiukuaijiu;

import android.widget.RadioGroup;

final class ZhuYeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  final ZhuYeActivity activity;

  ZhuYeCheckedChangeListener(ZhuYeActivity activity) {
    this.activity = activity;
  }

  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
	    case R.id.radio_button0:
	      // pageType must change before notifyDataSetChanged, because the adapter reads it while
	      // it reinstantiates the pages.
	      ZhuYeActivity.pageType = 1;
	      activity.viewPager.setCurrentItem(0);
	      activity.pagerAdapter.notifyDataSetChanged();
	      break;
	    case R.id.radio_button1:
	      ZhuYeActivity.pageType = 2;
	      activity.viewPager.setCurrentItem(0);
	      activity.pagerAdapter.notifyDataSetChanged();
	      break;
    }
  }
}
