package com.syvavia.eko.Utils;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class ColorFilters {

  private ColorFilters() {
  }

  /**
   * Paints a drawable in the given colour value (not a resource id), keeping its shape.
   */
  public static ColorFilter Custome(int color) {
    return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
  }
}
