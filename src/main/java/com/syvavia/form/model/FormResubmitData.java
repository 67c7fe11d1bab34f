package com.syvavia.form.model;

import android.text.TextUtils;

import com.syvavia.Models.FormResponseTierDB;

import io.realm.RealmList;

/**
 * What opening a saved form again needs: the template to show, the recipients chosen per tier,
 * and the messages for the user (the form's own comment, a recipients mismatch, or an error).
 */
public class FormResubmitData {
  private FormFieldTemplateModel formFieldTemplateModel;
  private RealmList<FormResponseTierDB> formResponseTierDBs;
  private String comment;
  private String messageApproverNotmatch;
  private String errorMessage;

  public FormResubmitData() {
  }

  public FormResubmitData(FormFieldTemplateModel formFieldTemplateModel,
      RealmList<FormResponseTierDB> formResponseTierDBs, String comment) {
    this.formFieldTemplateModel = formFieldTemplateModel;
    this.formResponseTierDBs = formResponseTierDBs;
    this.comment = comment;
  }

  public FormFieldTemplateModel getFormFieldTemplateModel() {
    return formFieldTemplateModel;
  }

  public RealmList<FormResponseTierDB> getFormResponseTierDBs() {
    return formResponseTierDBs;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public void setMessageApproverNotmatch(String messageApproverNotmatch) {
    this.messageApproverNotmatch = messageApproverNotmatch;
  }

  /**
   * The form's comment, then the recipients mismatch message, each only when not empty.
   */
  public String getMessage() {
    StringBuilder message = new StringBuilder();
    for (String part : new String[] {comment, messageApproverNotmatch}) {
      if (!TextUtils.isEmpty(part)) {
        message.append(message.length() > 0 ? "\n\n" : "").append(part);
      }
    }
    return message.toString();
  }
}
