/*
 * Carries form-creation inputs to the form creation screen: template id, group id, thread id, form
 * id and a draft flag. Each setter puts one extra and returns this for chaining. The matching
 * static getter reads it back, giving null for a missing string and false for a missing draft
 * flag.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormCreateActivity;

public class OpenFormCreateIntent extends EkoIntent {

  /**
   * Each suffix starts with a dot after EXTRA's trailing dot, for example
   * "com.ekocustom.cpgroup.intent.extra..formTemplateId", so any reader must use these constants
   * rather than a retyped key.
   */
  private static final String FORM_TEMPLATE_ID = EXTRA + ".formTemplateId";
  private static final String GROUP_ID = EXTRA + ".groupId";
  private static final String THREAD_ID = EXTRA + ".threadId";
  private static final String FORM_ID = EXTRA + ".formId";
  private static final String DRAFT = EXTRA + ".draft";

  public OpenFormCreateIntent(Context packageContext) {
    super(packageContext, FormCreateActivity.class);
  }

  public OpenFormCreateIntent setFormTemplateId(String formTemplateId) {
    putExtra(FORM_TEMPLATE_ID, formTemplateId);
    return this;
  }

  public static String getFormTemplateId(Intent intent) {
    return intent.getStringExtra(FORM_TEMPLATE_ID);
  }

  public OpenFormCreateIntent setGroupId(String groupId) {
    putExtra(GROUP_ID, groupId);
    return this;
  }

  public static String getGroupId(Intent intent) {
    return intent.getStringExtra(GROUP_ID);
  }

  public OpenFormCreateIntent setThreadId(String threadId) {
    putExtra(THREAD_ID, threadId);
    return this;
  }

  public static String getThreadId(Intent intent) {
    return intent.getStringExtra(THREAD_ID);
  }

  public OpenFormCreateIntent setFormId(String formId) {
    putExtra(FORM_ID, formId);
    return this;
  }

  public static String getFormId(Intent intent) {
    return intent.getStringExtra(FORM_ID);
  }

  public OpenFormCreateIntent setDraft(boolean isDraft) {
    putExtra(DRAFT, isDraft);
    return this;
  }

  public static Boolean isDraft(Intent intent) {
    // The primitive result is boxed, so this never returns null; it is false when setDraft was
    // never called.
    return intent.getBooleanExtra(DRAFT, false);
  }
}
