package com.ixmerex.rjiukuaijiu.util;

/**
 * Home page categories; a title's index is its category number in the shop API.
 */
public final class TabTitles {
  public static final String[] TITLES = { "全部", "女装", "男装", "居家", "美食" };
}
