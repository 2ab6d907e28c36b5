/*
 * Supplies one PageFragment per entry in TabTitles.TITLES, titled from the same array. Every page
 * is reported as changed, so notifyDataSetChanged reinstantiates them all. Each instantiation
 * stamps the current ZhuYeActivity.pageType onto the fragment.
 */
package com.ixmerex.green.jiukuaijiu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ixmerex.rjiukuaijiu.fragment.PageFragment;
import com.ixmerex.rjiukuaijiu.util.TabTitles;

public final class ZhuYePagerAdapter extends FragmentPagerAdapter {
  final ZhuYeActivity activity;

  public ZhuYePagerAdapter(ZhuYeActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  public final int getCount() {
    return TabTitles.TITLES.length;
  }

  public final Fragment getItem(int position) {
    return PageFragment.newInstance(position);
  }
  
  public final int getItemPosition(Object object) {
    // POSITION_NONE marks every page as stale, so a change in pageType reaches pages that are
    // already showing.
    return POSITION_NONE;
  }
  
  public final CharSequence getPageTitle(int position) {
    return TabTitles.TITLES[position];
  }


  public final Object instantiateItem(ViewGroup container, int position) {
    // The superclass can hand back a fragment that already exists instead of calling getItem.
    // Setting the type here covers both new and reused fragments.
    PageFragment pageFragment =
         (PageFragment) super.instantiateItem(container, position);
    pageFragment.setPageType(ZhuYeActivity.pageType);
    return pageFragment;
  }
}
