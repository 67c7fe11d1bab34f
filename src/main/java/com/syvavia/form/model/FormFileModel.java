/*
 * Holder for one attached file, with plain getters and setters and no logic of its own. The
 * attachment field view draws a row from it: the two upload flags and percent pick the row's state
 * and action, iconKey picks the icon, and data finds both the kept copy and the server copy.
 */
package com.syvavia.form.model;

import android.net.Uri;

/**
 * A file picked for a form field, while and after it is uploaded: data holds the key the app
 * server gave it.
 */
public class FormFileModel {
  private String mimeType;
  private String extension;
  private String fileName;
  private String uploadId;
  private Uri uri;
  private int fileSize;
  /**
   * A drawable resource name that the field view looks up by name; null or an unknown name shows
   * no icon.
   */
  private String iconKey;
  private String refFormId;
  /**
   * Also names the cache subfolder holding a kept copy, and ends the /upload/ URL used when there
   * is no kept copy.
   */
  private String data;
  /**
   * The view checks this before uploadFailed, and treats a file with neither flag set as still
   * uploading.
   */
  private boolean uploaded;
  private boolean uploadFailed;
  private int percent;

  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getUploadId() {
    return uploadId;
  }

  public void setUploadId(String uploadId) {
    this.uploadId = uploadId;
  }

  public Uri getUri() {
    return uri;
  }

  public void setUri(Uri uri) {
    this.uri = uri;
  }

  public int getFileSize() {
    return fileSize;
  }

  public void setFileSize(int fileSize) {
    this.fileSize = fileSize;
  }

  public String getIconKey() {
    return iconKey;
  }

  public void setIconKey(String iconKey) {
    this.iconKey = iconKey;
  }

  public String getRefFormId() {
    return refFormId;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public boolean isUploaded() {
    return uploaded;
  }

  public void setUploaded(boolean uploaded) {
    this.uploaded = uploaded;
  }

  public boolean isUploadFailed() {
    return uploadFailed;
  }

  public void setUploadFailed(boolean uploadFailed) {
    this.uploadFailed = uploadFailed;
  }

  public int getPercent() {
    return percent;
  }

  public void setPercent(int percent) {
    this.percent = percent;
  }
}
