package com.ixmerex.rjiukuaijiu.util;

/**
 * Counts the item clicks that open a page.
 */
public final class ClickTracker {
  public static int count;

  public static void track() {
    count++;
  }
}
