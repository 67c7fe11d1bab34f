package com.syvavia.Models;

import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * One field of a form template: its label, its type (e.g. "text", "file") and its settings.
 */
@Parcel
public class FormFieldDB extends RealmObject {
  public static final String TYPE_FILE = "file";

  String label;
  String type;
  FormFieldMetaDB meta;

  public FormFieldDB() {
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public FormFieldMetaDB getMeta() {
    return meta;
  }

  public void setMeta(FormFieldMetaDB meta) {
    this.meta = meta;
  }
}
