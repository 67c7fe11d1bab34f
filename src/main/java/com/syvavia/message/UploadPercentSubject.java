/*
 * Static channel for upload progress: publish pushes an id and percent pair into one shared
 * subject, and asObservable filters that subject down to one upload. Because it is a
 * PublishSubject, a subscriber sees only values published after it subscribes.
 */
package com.syvavia.message;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Upload progress of every running upload, by upload id.
 */
public final class UploadPercentSubject {
  /**
   * toSerialized lets publish be called from several threads without overlapping onNext calls.
   */
  private static final Subject<UploadPercent> SUBJECT = PublishSubject.<UploadPercent>create()
      .toSerialized();

  private UploadPercentSubject() {
  }

  public static void publish(String uploadId, int percent) {
    SUBJECT.onNext(new UploadPercent(uploadId, percent));
  }

  public static Observable<UploadPercent> asObservable(String uploadId) {
    return SUBJECT.filter(uploadPercent -> uploadPercent.uploadId.equals(uploadId));
  }

  public static final class UploadPercent {
    private final String uploadId;
    private final int percent;

    UploadPercent(String uploadId, int percent) {
      this.uploadId = uploadId;
      this.percent = percent;
    }

    public int getPercent() {
      return percent;
    }
  }
}
