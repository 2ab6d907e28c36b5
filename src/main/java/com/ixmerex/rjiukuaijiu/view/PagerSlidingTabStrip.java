/*
 * setViewPager makes the strip the pager's page listener and builds one TextView per adapter page.
 * A tap maps the clicked view's child index to a pager position. onPageSelected stores
 * currentPosition, recolours the titles and scrolls, and onDraw paints dividers between tabs plus
 * an indicator under the current tab. Call setupTabText after setViewPager, and setupIndicator and
 * setupDivider before expecting anything drawn.
 */
package com.ixmerex.rjiukuaijiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of the pager's page titles. Tapping a title selects its page, and paging moves
 * the indicator drawn under the selected title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {
  /**
   * The scroll view's only child; each tab's child index equals its page position.
   */
  private final LinearLayout tabsContainer;
  private final Paint indicatorPaint = new Paint(), dividerPaint = new Paint();
  /**
   * Field initialisers run after super(), so getResources is already usable here.
   */
  private final float density = getResources().getDisplayMetrics().density;
  private ViewPager pager;
  /**
   * indicatorHeight and dividerWidth stay 0 until their setup methods run, which leaves the drawn
   * rectangles empty.
   */
  private int currentPosition, indicatorHeight, dividerWidth;

  public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Fills the viewport, so a few narrow tabs still stretch the container to the strip's width.
    setFillViewport(true);
    // HorizontalScrollView skips onDraw by default; clearing this flag lets the indicator and
    // dividers be painted.
    setWillNotDraw(false);
    tabsContainer = new LinearLayout(context);
    addView(tabsContainer);
  }

  public void setViewPager(ViewPager pager) {
    this.pager = pager;
    // Replaces any page listener set on this pager earlier.
    pager.setOnPageChangeListener(this);
    // A second call rebuilds the tabs from the adapter's current count.
    tabsContainer.removeAllViews();
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      TextView tab = new TextView(getContext());
      tab.setText(pager.getAdapter().getPageTitle(i));
      tab.setGravity(Gravity.CENTER);
      tab.setOnClickListener(this);
      tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.MATCH_PARENT));
    }
    // Syncs the highlight with the pager's current page. Before layout every tab's position and
    // width are 0, so the scroll goes to 0.
    onPageSelected(pager.getCurrentItem());
  }

  public void setupIndicator() {
    indicatorPaint.setColor(0xFFE4393C);
    // At density 2 the indicator is 6 px tall.
    indicatorHeight = (int) (3 * density);
  }

  public void setupDivider() {
    dividerPaint.setColor(0xFFDDDDDD);
    // At least 1 px: density 0.75 still gives 1, and density 2 gives 2.
    dividerWidth = (int) Math.max(1, density);
  }

  public void setupTabText() {
    // Styles only the tabs that already exist.
    for (int i = 0; i < tabsContainer.getChildCount(); i++) {
      TextView tab = (TextView) tabsContainer.getChildAt(i);
      tab.setTextSize(16);
      tab.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
    }
  }

  public void onClick(View v) {
    // Tabs were added in adapter order, so the child index is the page index.
    pager.setCurrentItem(tabsContainer.indexOfChild(v));
  }

  /**
   * Colours the selected title, scrolls it into view and moves the indicator under it.
   */
  public void onPageSelected(int position) {
    currentPosition = position;
    for (int i = 0; i < tabsContainer.getChildCount(); i++) {
      ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? 0xFFE4393C : 0xFF333333);
    }
    View tab = tabsContainer.getChildAt(position);
    if (tab != null) {
      // Centres the tab: in a 480 px strip, a 100 px tab at left 600 scrolls to 600 - 190 = 410.
      smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }
    // Requests a redraw so onDraw moves the indicator to currentPosition.
    invalidate();
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  public void onPageScrollStateChanged(int state) {}

  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int height = getHeight();
    // The loop stops one short, so no divider follows the last tab; each divider spans the middle
    // half of the height.
    for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
      int right = tabsContainer.getChildAt(i).getRight();
      canvas.drawRect(right, height / 4, right + dividerWidth, height * 3 / 4, dividerPaint);
    }
    View tab = tabsContainer.getChildAt(currentPosition);
    if (tab != null) {
      // The indicator fills the bottom indicatorHeight pixels, exactly as wide as the current tab.
      canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, indicatorPaint);
    }
  }
}
