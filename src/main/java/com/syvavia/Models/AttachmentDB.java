package com.syvavia.Models;

import io.realm.RealmObject;

/**
 * A file attached to a form field: value is the key the app server gave the uploaded file.
 */
public class AttachmentDB extends RealmObject {
  String mimetype;
  int size;
  String filename;
  String icon;
  String refFormId;
  String value;

  public void setMimetype(String mimetype) {
    this.mimetype = mimetype;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setRefFormId(String refFormId) {
    this.refFormId = refFormId;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
