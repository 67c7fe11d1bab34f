/*
 * Carries one form action's details to the form deny screen: form id, action id, type, label,
 * value and a selected option index. Setters chain, and static getters read the values back,
 * giving null for a missing string and -1 for a missing index.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormDenyActivity;

public class OpenFormDenyIntent extends EkoIntent {

  private static final String FORM_TYPE = EXTRA + ".form_type";
  private static final String FORM_LABEL = EXTRA + ".form_label";
  private static final String FORM_VALUE = EXTRA + ".form_value";
  private static final String FORM_INDEX = EXTRA + ".form_index";
  private static final String FORM_ID = EXTRA + ".form_id";
  private static final String FORM_ACTION_ID = EXTRA + ".form_action_id";

  public OpenFormDenyIntent(Context packageContext) {
    super(packageContext, FormDenyActivity.class);
  }

  public OpenFormDenyIntent setFormId(String formId) {
    putExtra(FORM_ID, formId);
    return this;
  }

  public static String getFormId(Intent intent) {
    return intent.getStringExtra(FORM_ID);
  }

  /**
   * The parameter is named formId, but its value is stored under FORM_ACTION_ID and read back by
   * getFormActionId.
   */
  public OpenFormDenyIntent setFormActionId(String formId) {
    putExtra(FORM_ACTION_ID, formId);
    return this;
  }

  public static String getFormActionId(Intent intent) {
    return intent.getStringExtra(FORM_ACTION_ID);
  }

  public OpenFormDenyIntent setValue(String value) {
    putExtra(FORM_VALUE, value);
    return this;
  }

  public OpenFormDenyIntent setIndexOption(int index) {
    putExtra(FORM_INDEX, index);
    return this;
  }

  public static String getValue(Intent intent) {
    return intent.getStringExtra(FORM_VALUE);
  }

  public OpenFormDenyIntent setLabel(String label) {
    putExtra(FORM_LABEL, label);
    return this;
  }

  public static String getLabel(Intent intent) {
    return intent.getStringExtra(FORM_LABEL);
  }

  /**
   * This override does not call Intent's setType, so the Intent's MIME type is left untouched. The
   * string is stored under FORM_TYPE, and the static getType here reads that extra, not
   * intent.getType().
   */
  @Override
  public OpenFormDenyIntent setType(String type) {
    putExtra(FORM_TYPE, type);
    return this;
  }

  public static String getType(Intent intent) {
    return intent.getStringExtra(FORM_TYPE);
  }

  public static int getIndexOption(Intent intent) {
    // The default -1 keeps "no option chosen" distinct from a valid first option at index 0.
    return intent.getIntExtra(FORM_INDEX, -1);
  }
}
