package com.syvavia.Models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The value a form field is submitted with: its attachments and a comment.
 */
public class DynamicValueDB extends RealmObject {
  RealmList<AttachmentDB> attachments;
  String comment;

  public RealmList<AttachmentDB> getAttachments() {
    return attachments;
  }

  public void setAttachments(RealmList<AttachmentDB> attachments) {
    this.attachments = attachments;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }
}
