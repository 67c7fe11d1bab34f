package com.syvavia.form.view;

import com.syvavia.form.model.FormFileModel;

import java.util.List;

/**
 * A form field holding attached files: its rows, its picker, and opening an uploaded file.
 */
public interface FormFileAttachmentView {

  /** Shows these files, in this order. */
  void updateFile(List<FormFileModel> formFileModels);

  /** Redraws the row at this position; -1 (a file no longer listed) is ignored. */
  void updateFilePosition(int position);

  void clickAddFile();

  boolean isWifiConnected();

  /** Whether the uploaded file with this key is kept on this device. */
  boolean isFileDownloaded(String key);

  void openFile(FormFileModel formFileModel);

  /** Asks before opening a large file that would be downloaded. */
  void openConfirmationFile(FormFileModel formFileModel);

  void showErrorDialog(String title, String message);

  void showAllData(boolean showAllData);

  String getCommentValue();
}
