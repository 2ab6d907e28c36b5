/*
 * newInstance stores the category index in the fragment's arguments. onCreateView returns a bare
 * ListView and starts a GuangYiGuangListLoadTask that fills it from a URL built from pageType and
 * that index.
 */
package com.ixmerex.rjiukuaijiu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixmerex.green.jiukuaijiu.GuangYiGuangListLoadTask;

/**
 * One home page: the goods of category "position" (an index of TabTitles.TITLES) and of pageType.
 */
public class PageFragment extends Fragment {
  /**
   * Defaults to 1. setPageType takes effect only if it is called before onCreateView builds the
   * URL.
   */
  private int pageType = 1;

  public static PageFragment newInstance(int position) {
    PageFragment fragment = new PageFragment();
    Bundle args = new Bundle();
    args.putInt("position", position);
    fragment.setArguments(args);
    return fragment;
  }

  public void setPageType(int type) {
    this.pageType = type;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ListView listView = new ListView(getActivity());
    // For example, type 2 at position 3 ends the query with type=2&cat=3.
    new GuangYiGuangListLoadTask(getActivity(), listView).execute("http://api.shop.example/newapps/gsc/api/mshop.php?model=page&type="
        + pageType + "&cat=" + getArguments().getInt("position"));
    return listView;
  }
}
