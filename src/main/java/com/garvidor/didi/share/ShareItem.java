/*
 * Immutable pair of a row title and a drawable resource id, which ShareItemAdapter reads to fill
 * each share row.
 */
package com.garvidor.didi.share;

/**
 * object of share listview item
 *
 */
public final class ShareItem {

  private String title;
  private int iconRes;

  public ShareItem(String t, int resID) {
    title = t;
    iconRes = resID;
  }

  public final String getTitle() {
    return title;
  }

  public final int getIconRes() {
    return iconRes;
  }

}
