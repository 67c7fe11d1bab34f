/*
 * Builds the file-field block and redraws it each time the presenter hands back a file list. The
 * constructor inflates the layout and finds its parts, then creates the presenter and wires the
 * add and view-more buttons to it; each row's action calls back into the presenter with that row's
 * position. files and showAll are the only state, and updateFile rebuilds all rows from them,
 * using updateFilePosition to fill each one. Opening a file prefers a copy kept in the cache
 * folder named by the file's data.
 */
package com.syvavia.form.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.syvavia.Models.FormFieldDB;
import com.syvavia.common.dialog.ConfirmDialogFragment;
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.eko.R;
import com.syvavia.form.activity.FormCreateActivity;
import com.syvavia.form.model.FormFileModel;
import com.syvavia.form.presenter.FormFileAttachmentPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The form screen's view of a file field: a row per file (icon, name, upload state and one
 * action: cancel while uploading, retry when failed, remove when uploaded), view more past
 * SHORT_COUNT rows, an add button and a comment.
 */
public class FormFileAttachmentFieldView extends LinearLayout implements FormFileAttachmentView {
  private static final int SHORT_COUNT = 3;

  private final FormCreateActivity activity;
  private final FormFileAttachmentPresenter presenter;
  private final LinearLayout rows;
  private final TextView viewMore;
  private final EditText comment;
  private List<FormFileModel> files = new ArrayList<>();
  private boolean showAll;

  public FormFileAttachmentFieldView(FormCreateActivity activity, FormFieldDB field) {
    super(activity);
    this.activity = activity;
    setOrientation(VERTICAL);
    LayoutInflater.from(activity).inflate(R.layout.view_form_file_attachment, this);
    ((TextView) findViewById(R.id.form_file_label)).setText(field.getLabel());
    // rows and viewMore must be found before updateFile runs at the end of the constructor,
    // because it uses both.
    rows = findViewById(R.id.form_file_rows);
    viewMore = findViewById(R.id.form_file_view_more);
    comment = findViewById(R.id.form_file_comment);
    presenter = new FormFileAttachmentPresenter(this, activity);
    presenter.init(activity);
    presenter.setFieldData(field);
    findViewById(R.id.form_file_add).setOnClickListener(v -> presenter.onClickAddFile());
    viewMore.setOnClickListener(v -> presenter.onClickViewMoreFile());
    updateFile(files);
  }

  public FormFileAttachmentPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void updateFile(List<FormFileModel> formFileModels) {
    files = formFileModels;
    // Every call discards all rows and inflates them again, so no row view outlives the list it
    // was drawn for.
    rows.removeAllViews();
    // Without showAll, at most SHORT_COUNT rows are drawn: five files give three rows plus the
    // view more link, and with showAll all five are drawn.
    for (int i = 0; i < files.size() && (showAll || i < SHORT_COUNT); i++) {
      View row = LayoutInflater.from(getContext()).inflate(R.layout.row_form_file, rows, false);
      rows.addView(row);
      updateFilePosition(i);
    }
    // The link appears only past SHORT_COUNT files, and its text switches between view more and
    // view less with showAll.
    viewMore.setVisibility(files.size() > SHORT_COUNT ? VISIBLE : GONE);
    viewMore.setText(showAll ? R.string.forms_file_view_less : R.string.forms_file_view_more);
  }

  @Override
  public void updateFilePosition(int position) {
    // Positions past the drawn rows, or -1, are ignored, so progress on a hidden file touches no
    // row.
    if (position < 0 || position >= rows.getChildCount()) {
      return;
    }
    FormFileModel file = files.get(position);
    View row = rows.getChildAt(position);
    ((TextView) row.findViewById(R.id.form_file_name)).setText(file.getFileName());
    // getIdentifier returns 0 for an unknown name, and 0 clears the image, as a null key does.
    int icon = file.getIconKey() == null ? 0
        : getResources().getIdentifier(file.getIconKey(), "drawable", getContext().getPackageName());
    ((ImageView) row.findViewById(R.id.form_file_icon)).setImageResource(icon);
    TextView status = row.findViewById(R.id.form_file_status);
    TextView action = row.findViewById(R.id.form_file_action);
    if (file.isUploaded()) {
      status.setText(R.string.forms_file_uploaded);
      action.setText(R.string.forms_file_remove);
      // The position is looked up at click time, not captured, so it follows the row's current
      // place; a row dropped by a rebuild gives -1.
      action.setOnClickListener(v -> presenter.onClickRemoveFile(rows.indexOfChild(row)));
    } else if (file.isUploadFailed()) {
      status.setText(R.string.forms_file_failed);
      action.setText(R.string.forms_file_retry);
      action.setOnClickListener(v -> presenter.onClickRetry(rows.indexOfChild(row)));
    } else {
      // percent fills the uploading text while neither upload flag is set.
      status.setText(getContext().getString(R.string.forms_file_uploading, file.getPercent()));
      action.setText(R.string.forms_file_cancel);
      action.setOnClickListener(v -> presenter.onClickCancelFile(rows.indexOfChild(row)));
    }
    row.setOnClickListener(v -> presenter.onClickItemFile(rows.indexOfChild(row)));
  }

  @Override
  public void clickAddFile() {
    activity.pickFile(this);
  }

  /** The picker's result for this field. */
  public void onFilePicked(Intent data) {
    presenter.onActivityResultFile(data);
  }

  @Override
  public boolean isWifiConnected() {
    ConnectivityManager cm =
        (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();
    // No active network gives null info and so false; a connected mobile network is also false.
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  @Override
  public boolean isFileDownloaded(String key) {
    // list() is null when the folder is missing or is not a folder, so a key counts as kept only
    // when its folder has at least one entry.
    String[] kept = new File(getContext().getCacheDir(), key).list();
    return kept != null && kept.length > 0;
  }

  /**
   * Opens the kept copy when there is one, else the file on the app server.
   */
  @Override
  public void openFile(FormFileModel formFileModel) {
    File kept = new File(new File(getContext().getCacheDir(), formFileModel.getData()),
        formFileModel.getFileName());
    // A kept file is shared through FileProvider, with the package name plus .files as the
    // authority; otherwise the viewer gets the server URL built from data.
    Uri uri = kept.exists()
        ? FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".files", kept)
        : Uri.parse(EkoSharedPreferencesSingleWrapper.INSTANCE.authConfig().getHttp() + "/upload/"
            + formFileModel.getData());
    Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, formFileModel.getMimeType())
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    try {
      getContext().startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Timber.e(e);
    }
  }

  @Override
  public void openConfirmationFile(FormFileModel formFileModel) {
    ConfirmDialogFragment.builder()
        .setTitle(getContext().getString(R.string.forms_file_large_title))
        .setText(getContext().getString(R.string.forms_file_large_text, formFileModel.getFileName()))
        .build()
        .show(activity.getSupportFragmentManager())
        .confirm()
        .subscribe(ok -> openFile(formFileModel));
  }

  @Override
  public void showErrorDialog(String title, String message) {
    ConfirmDialogFragment.builder().setTitle(title).setText(message).build()
        .show(activity.getSupportFragmentManager());
  }

  @Override
  public void showAllData(boolean showAllData) {
    showAll = showAllData;
    updateFile(files);
  }

  @Override
  public String getCommentValue() {
    // An empty comment comes back as null, not as an empty string.
    return TextUtils.isEmpty(comment.getText()) ? null : comment.getText().toString();
  }
}
