package com.syvavia.common.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TextViews {

  private TextViews() {
  }

  /**
   * The words of text; none for null or blank text.
   */
  public static List<String> splitOnWhitespace(String text) {
    if (text == null || text.trim().isEmpty()) {
      return new ArrayList<>();
    }
    return new ArrayList<>(Arrays.asList(text.trim().split("\\s+")));
  }

  /**
   * Sets text and paints in color the match that starts first in it among the terms (ignoring
   * case); the longest term wins where two start at the same place.
   */
  public static void setTextAndHighlightFirstMatch(TextView textView, CharSequence text, int color,
      List<String> terms) {
    if (TextUtils.isEmpty(text) || terms == null) {
      textView.setText(text);
      return;
    }
    final String lower = text.toString().toLowerCase(Locale.ROOT);
    int start = -1;
    int end = -1;
    for (String term : terms) {
      if (TextUtils.isEmpty(term)) {
        continue;
      }
      final int index = lower.indexOf(term.toLowerCase(Locale.ROOT));
      if (index >= 0 && (start < 0 || index < start || (index == start && index + term.length() > end))) {
        start = index;
        end = index + term.length();
      }
    }
    if (start < 0) {
      textView.setText(text);
      return;
    }
    final SpannableString spannable = new SpannableString(text);
    spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(spannable);
  }
}
