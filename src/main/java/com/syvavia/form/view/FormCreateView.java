package com.syvavia.form.view;

import com.syvavia.Models.FormResponseTierDB;
import com.syvavia.form.model.FormFieldTemplateModel;

import io.realm.RealmList;

import java.util.List;

/**
 * The form screen: shows a template, the recipients of each tier, loading and messages.
 */
public interface FormCreateView {

  void showLoadingView(boolean show);

  void showTemplate(FormFieldTemplateModel formFieldTemplateModel);

  /**
   * Shows, tier by tier, the recipients chosen (formResponseTierDBs) under the template's tiers.
   */
  void setRecipient(RealmList<FormResponseTierDB> formResponseTierDBs,
      List<FormResponseTierDB> responseTiers);

  void showErrorDialog(String message);

  void showDialogDetail(String message);
}
