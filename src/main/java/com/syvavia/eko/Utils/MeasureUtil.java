/*
 * Converts dp to whole pixels by screen density, rounding: 3 dp at density 1.5 gives 5 px.
 */
package com.syvavia.eko.Utils;

import android.content.Context;

public final class MeasureUtil {

  private MeasureUtil() {
  }

  public static int dpToPx(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
