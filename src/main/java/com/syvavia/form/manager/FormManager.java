/*
 * Loads a form template from the server as an RxJava 1 Observable. loadTemplate puts building the
 * request in a Callable, so no request exists until someone subscribes. It then flatMaps that
 * request into the Observable that RoboSpice gives for running it on the passed SpiceManager. The
 * SpiceManager is kept in ExecuteRequest and the template id in CreateTemplateRequest, so nothing
 * is shared between calls.
 */
package com.syvavia.form.manager;

import com.anotherdev.android.robospice.RoboSpice;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.request.FormGetTemplateRequest;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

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
    // fromCallable runs the Callable once per subscription, so each subscriber builds and runs its
    // own request; nothing is cached here.
    return Observable.fromCallable(new CreateTemplateRequest(templateId))
        .flatMap(new ExecuteRequest(spiceManager));
  }

  private static final class ExecuteRequest implements Func1<SpiceRequest<FormFieldTemplateModel>, Observable<FormFieldTemplateModel>> {
    final SpiceManager spiceManager;

    ExecuteRequest(SpiceManager spiceManager) {
      this.spiceManager = spiceManager;
    }

    public Observable<FormFieldTemplateModel> call(SpiceRequest<FormFieldTemplateModel> spiceRequest) {
      return RoboSpice.with(this.spiceManager).execute(spiceRequest).asObservable();
    }
  }

  private static final class CreateTemplateRequest implements Callable<SpiceRequest<FormFieldTemplateModel>> {
    final String templateId;

    CreateTemplateRequest(String templateId) {
      this.templateId = templateId;
    }

    /**
     * fromCallable delivers an exception thrown here, such as one from create, to the subscriber
     * as onError.
     */
    public SpiceRequest<FormFieldTemplateModel> call() throws Exception {
      return FormGetTemplateRequest.create(this.templateId);
    }
  }
}
