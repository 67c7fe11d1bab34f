package com.syvavia.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A form kept on this device: a draft, or one that was sent (and, when denied, carries the
 * approver's comment). It keeps the template's name and fields it was made from, and the
 * recipients chosen for each tier.
 */
public class FormDBv2 extends RealmObject {
  @PrimaryKey
  String _id;
  String templateId;
  String name;
  String comment;
  RealmList<FormFieldDB> fields = new RealmList<>();
  RealmList<FormResponseTierDB> responseTiers = new RealmList<>();

  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  public String getTemplateId() {
    return templateId;
  }

  public void setTemplateId(String templateId) {
    this.templateId = templateId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public RealmList<FormFieldDB> getFields() {
    return fields;
  }

  public RealmList<FormResponseTierDB> getResponseTiers() {
    return responseTiers;
  }

  public void setResponseTiers(RealmList<FormResponseTierDB> responseTiers) {
    this.responseTiers = responseTiers;
  }
}
