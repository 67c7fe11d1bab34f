package com.syvavia.form.manager;

import com.syvavia.form.model.FormFieldTemplateModel;
import com.octo.android.robospice.SpiceManager;

import rx.Observable;

/**
 * Remote form calls, each run through a started SpiceManager.
 */
public final class FormManager {

  private FormManager() {
  }

  /**
   * The template request is built when the Observable is subscribed, then run by spiceManager.
   */
  public static Observable<FormFieldTemplateModel> loadTemplate(SpiceManager spiceManager,
      String templateId) {
    return Observable.fromCallable(new FormManager$2(templateId))
        .flatMap(new FormManager$1(spiceManager));
  }
}
