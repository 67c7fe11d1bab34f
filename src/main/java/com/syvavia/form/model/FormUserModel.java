package com.syvavia.form.model;

import org.parceler.Parcel;

/**
 * A user chosen for a form, carried between screens by Parceler.
 */
@Parcel
public class FormUserModel {

  String id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
