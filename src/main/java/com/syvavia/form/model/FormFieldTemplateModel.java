package com.syvavia.form.model;

import com.syvavia.Models.FormFieldDB;
import com.syvavia.Models.FormResponseTierDB;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * A form template as the app server gives it: its name, its fields and its approval tiers.
 * drafted marks a template shown again from a saved draft.
 */
@Parcel
public class FormFieldTemplateModel {
  String name;
  boolean drafted;
  List<FormFieldDB> fields = new ArrayList<>();
  List<FormResponseTierDB> responseTiers = new ArrayList<>();

  public FormFieldTemplateModel() {
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isDrafted() {
    return drafted;
  }

  public void setDrafted(boolean drafted) {
    this.drafted = drafted;
  }

  public List<FormFieldDB> getFields() {
    return fields;
  }

  public void setFields(List<FormFieldDB> fields) {
    this.fields = fields;
  }

  public List<FormResponseTierDB> getResponseTiers() {
    return responseTiers;
  }

  public void setResponseTiers(List<FormResponseTierDB> responseTiers) {
    this.responseTiers = responseTiers;
  }
}
