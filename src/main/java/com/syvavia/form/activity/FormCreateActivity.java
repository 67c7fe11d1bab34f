/*
 * Inflates the form layout, then asks a FormCreatePresenter for content based on ids in the
 * intent, and draws what the presenter sends back through the FormCreateView callbacks: a template
 * fills the name, draft marker and field list, and recipients fill one row per tier. File fields
 * call pickFile, which remembers the field and starts the file picker; onActivityResult hands a
 * successful pick back to that remembered field.
 */
package com.syvavia.form.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvavia.Models.FormFieldDB;
import com.syvavia.Models.FormResponseTierDB;
import com.syvavia.common.dialog.ConfirmDialogFragment;
import com.syvavia.common.intent.FileProviderIntent;
import com.syvavia.eko.Activities.BaseActivityV2;
import com.syvavia.eko.R;
import com.syvavia.eko.intent.OpenFormCreateIntent;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.presenter.FormCreatePresenter;
import com.syvavia.form.view.FormCreateView;
import com.syvavia.form.view.FormFileAttachmentFieldView;

import io.realm.RealmList;

import java.util.List;

/**
 * The form screen, opened by OpenFormCreateIntent: a template id starts a new form from the
 * template; a form id opens that form again, as a draft or to send it again, and tells the
 * server it was read.
 */
public class FormCreateActivity extends BaseActivityV2 implements FormCreateView {
  private ProgressBar loading;
  private TextView name;
  private TextView drafted;
  private LinearLayout fields;
  private LinearLayout recipients;
  private FormFileAttachmentFieldView pickingField;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_form_create);
    loading = findViewById(R.id.form_create_loading);
    name = findViewById(R.id.form_create_name);
    drafted = findViewById(R.id.form_create_drafted);
    fields = findViewById(R.id.form_create_fields);
    recipients = findViewById(R.id.form_create_recipients);
    // The same activity is passed as all three presenter arguments; the presenter lives only in
    // this local.
    FormCreatePresenter presenter = new FormCreatePresenter(this, this, this);
    String templateId = OpenFormCreateIntent.getFormTemplateId(getIntent());
    String formId = OpenFormCreateIntent.getFormId(getIntent());
    // A template id wins when the intent carries both ids; with neither, nothing is loaded and the
    // screen stays empty.
    if (templateId != null) {
      presenter.loadTemplate(templateId);
    } else if (formId != null) {
      if (OpenFormCreateIntent.isDraft(getIntent())) {
        presenter.openDraft(formId);
      } else {
        presenter.resendForm(formId);
      }
      // markRead runs on both the draft and the resend path, right after the load starts.
      presenter.markRead(formId);
    }
  }

  @Override
  public void showLoadingView(boolean show) {
    loading.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showTemplate(FormFieldTemplateModel formFieldTemplateModel) {
    name.setText(formFieldTemplateModel.getName());
    drafted.setVisibility(formFieldTemplateModel.isDrafted() ? View.VISIBLE : View.GONE);
    // Old rows are removed first, so a second showTemplate call replaces the fields instead of
    // appending.
    fields.removeAllViews();
    for (FormFieldDB field : formFieldTemplateModel.getFields()) {
      // Only file fields get an interactive view; every other type shows as a plain label.
      if (FormFieldDB.TYPE_FILE.equals(field.getType())) {
        fields.addView(new FormFileAttachmentFieldView(this, field));
      } else {
        TextView label = new TextView(this);
        label.setText(field.getLabel());
        fields.addView(label);
      }
    }
  }

  @Override
  public void setRecipient(RealmList<FormResponseTierDB> formResponseTierDBs,
      List<FormResponseTierDB> responseTiers) {
    recipients.removeAllViews();
    // Rows pair the two lists by index, so responseTiers needs at least as many entries as
    // formResponseTierDBs or get throws; two tiers give two rows, each the tier name and its users
    // joined with ", ".
    for (int i = 0; i < formResponseTierDBs.size(); i++) {
      TextView tier = new TextView(this);
      tier.setText(getString(R.string.forms_recipient_tier, responseTiers.get(i).getName(),
          TextUtils.join(", ", formResponseTierDBs.get(i).getUsers())));
      recipients.addView(tier);
    }
  }

  @Override
  public void showErrorDialog(String message) {
    showDialog(R.string.forms_error_title, message);
  }

  @Override
  public void showDialogDetail(String message) {
    showDialog(R.string.forms_detail_title, message);
  }

  private void showDialog(int title, String message) {
    ConfirmDialogFragment.builder().setTitle(getString(title)).setText(message).build()
        .show(getSupportFragmentManager());
  }

  /** Opens the file picker; its result goes to this field. */
  public void pickFile(FormFileAttachmentFieldView field) {
    // Only the latest field is remembered, so a second pick started before the first returns takes
    // over its result.
    pickingField = field;
    startActivityForResult(new FileProviderIntent(), FileProviderIntent.REQUEST_CODE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The super call comes first so BaseActivity's pin-lock handling still sees every result; a
    // cancelled pick or no remembered field leaves fields unchanged.
    if (requestCode == FileProviderIntent.REQUEST_CODE && resultCode == RESULT_OK
        && pickingField != null) {
      pickingField.onFilePicked(data);
    }
  }
}
