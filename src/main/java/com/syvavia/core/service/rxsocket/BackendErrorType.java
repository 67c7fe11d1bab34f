/*
 * Pairs each backend error with four string resource ids for title, description, positive and
 * negative button, which the getters hand back unchanged; UNKNOWN is the only constant.
 */
package com.syvavia.core.service.rxsocket;

import com.syvavia.eko.R;

/**
 * Errors the backend reports, each with the string resources a dialog shows for it.
 */
public enum BackendErrorType {
  /**
   * The negative button uses the platform's own cancel string, not an app resource, while the
   * other three come from the app's R.
   */
  UNKNOWN(R.string.backend_error_unknown_title, R.string.backend_error_unknown_description,
      R.string.general_retry, android.R.string.cancel);

  private final int title;
  private final int description;
  private final int positiveButtonTitle;
  private final int negativeButtonTitle;

  BackendErrorType(int title, int description, int positiveButtonTitle, int negativeButtonTitle) {
    this.title = title;
    this.description = description;
    this.positiveButtonTitle = positiveButtonTitle;
    this.negativeButtonTitle = negativeButtonTitle;
  }

  public int getTitle() {
    return title;
  }

  public int getDescription() {
    return description;
  }

  public int getPositiveButtonTitle() {
    return positiveButtonTitle;
  }

  public int getNegativeButtonTitle() {
    return negativeButtonTitle;
  }
}
