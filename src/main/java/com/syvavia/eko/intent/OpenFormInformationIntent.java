/*
 * Targets the form information screen for one form id, which getFormId reads back as null when it
 * was never set.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormInformationActivity;

public class OpenFormInformationIntent extends EkoIntent {

  /**
   * The key text equals OpenFormDenyIntent's FORM_ID, so either class's getter reads a form id put
   * by the other.
   */
  private static final String FORM_ID = EXTRA + ".form_id";

  public OpenFormInformationIntent(Context packageContext) {
    super(packageContext, FormInformationActivity.class);
  }

  public OpenFormInformationIntent setFormId(String formId) {
    putExtra(FORM_ID, formId);
    return this;
  }

  public static String getFormId(Intent intent) {
    return intent.getStringExtra(FORM_ID);
  }
}
