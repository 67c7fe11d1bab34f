package com.syvavia.common.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public final class PopupMenus {

  private PopupMenus() {
  }

  public static PopupMenu create(Context context, View anchor) {
    return new PopupMenu(context, anchor);
  }

  /**
   * Adds the items of a menu resource to the popup.
   */
  public static void addMenu(PopupMenu popupMenu, int menuRes) {
    popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
  }
}
