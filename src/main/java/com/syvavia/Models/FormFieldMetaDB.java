package com.syvavia.Models;

import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * A form field's settings from its template. max is kept as given (a file field's attachment
 * limit), so it may be missing or not a number.
 */
@Parcel
public class FormFieldMetaDB extends RealmObject {
  String max;

  public FormFieldMetaDB() {
  }

  public String getMax() {
    return max;
  }

  public void setMax(String max) {
    this.max = max;
  }
}
