/*
 * Plain holder of seven string fields for one discount, with a getter and setter for each and no
 * checks; every field starts as null.
 */
package com.ixmerex.rjiukuaijiu.model;

/**
 * One discount of the discounts list.
 */
public class DiscountItem {
  /**
   * Values are kept as received, so the discount and date are not parsed or validated.
   */
  private String id, title, info, date, discount, logo, pic;

  public String getId() { return id; }

  public void setId(String id) { this.id = id; }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public String getInfo() { return info; }

  public void setInfo(String info) { this.info = info; }

  public String getDate() { return date; }

  public void setDate(String date) { this.date = date; }

  public String getDiscount() { return discount; }

  public void setDiscount(String discount) { this.discount = discount; }

  public String getLogo() { return logo; }

  public void setLogo(String logo) { this.logo = logo; }

  public String getPic() { return pic; }

  public void setPic(String pic) { this.pic = pic; }
}
