/*
 * Drives the form screen through four RxJava 1 chains: load a template, reopen a draft, resend a
 * form, and report that a form was read. The first three show the loading view and then subscribe
 * through subscribeUntilDestroy. Their observers extend LoadingObserver, which hides the loading
 * view on completion or error. Draft, resend and read first look the form up in Realm by its id.
 * Resend then loads the form's template from the server, builds FormResubmitData, and compares the
 * saved recipients tier by tier with the template's.
 */
package com.syvavia.form.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syvavia.App.EkoSpiceManager;
import com.syvavia.Models.FormDBv2;
import com.syvavia.Models.FormResponseTierDB;
import com.syvavia.Models.FormV2;
import com.syvavia.common.presenter.BasePresenter;
import com.syvavia.eko.R;
import com.syvavia.form.manager.FormManager;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.model.FormResubmitData;
import com.syvavia.form.view.FormCreateView;
import com.syvavia.rx.BaseObserver;
import com.syvavia.rxlifecycle.extension.ViewEvent;
import com.octo.android.robospice.SpiceManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Starts the form screen's cases: a new form from a template, a draft, a denied form sent again,
 * and telling the server a form was read. Each case's steps are the named inner classes below.
 */
public class FormCreatePresenter extends BasePresenter<FormCreateView, ViewEvent> {
  Context context;

  public FormCreatePresenter(Context context, FormCreateView view,
      LifecycleProvider<ViewEvent> lifecycleProvider) {
    super(view, lifecycleProvider);
    this.context = context;
  }

  SpiceManager getSpiceManager() {
    return EkoSpiceManager.get();
  }

  public void loadTemplate(String templateId) {
    getView().showLoadingView(true);
    subscribeUntilDestroy(FormManager.loadTemplate(getSpiceManager(), templateId),
        new TemplateObserver());
  }

  public void openDraft(String formId) {
    getView().showLoadingView(true);
    subscribeUntilDestroy(loadForm(formId).flatMap(new SetupDraftForm()),
        new DraftObserver());
  }

  public void resendForm(String formId) {
    getView().showLoadingView(true);
    subscribeUntilDestroy(loadForm(formId).flatMap(new LoadResendForm()),
        new ResendObserver());
  }

  public void markRead(String formId) {
    // Not bound to the screen's lifecycle and shows no loading view; ReadInfoObserver keeps
    // BaseObserver's onError, so a failure is only logged.
    loadForm(formId).subscribe(new ReadInfoObserver());
  }

  /** An RxJava 1 chain that ends when the screen is destroyed: nothing more reaches the view. */
  private <T> void subscribeUntilDestroy(Observable<T> observable, Subscriber<T> subscriber) {
    // Unsubscribing the subscriber on the first DESTROY event stops onNext, onError and
    // onCompleted from reaching the view after the screen is gone.
    getLifecycleProvider().lifecycle().filter(ViewEvent.DESTROY::equals).take(1)
        .subscribe(event -> subscriber.unsubscribe());
    observable.subscribe(subscriber);
  }

  private Observable<FormDBv2> loadForm(String formId) {
    // The Realm query runs on subscription, on the subscribing thread. When no form has this id,
    // findFirst gives null, and that null is emitted as the item.
    return Observable.fromCallable(() -> {
      try (Realm realm = Realm.getDefaultInstance()) {
        return realm.where(FormDBv2.class).equalTo("_id", formId).findFirst();
      }
    });
  }

  private void showTemplate(FormFieldTemplateModel formFieldTemplateModel) {
    getView().showTemplate(formFieldTemplateModel);
  }

  /**
   * Names each chosen recipient that its tier (same position in the template) no longer has;
   * empty when all still match.
   */
  private String approverNotMatchMessage(List<FormResponseTierDB> tiers,
      List<FormResponseTierDB> responseTiers) {
    // Tiers are paired by position, so responseTiers must have at least as many entries as tiers.
    // ResendObserver only calls this when both sizes are equal. Example: saved [[a, b], [c]]
    // against template [[a], [c, d]] adds only b, giving the forms_approver_not_match text with
    // "b".
    List<String> names = new ArrayList<>();
    for (int i = 0; i < tiers.size(); i++) {
      for (String user : tiers.get(i).getUsers()) {
        if (!responseTiers.get(i).getUsers().contains(user)) {
          names.add(user);
        }
      }
    }
    return names.isEmpty() ? ""
        : context.getString(R.string.forms_approver_not_match, TextUtils.join(", ", names));
  }

  private class ReadInfoObserver extends BaseObserver<FormDBv2> {
    public void onNext(FormDBv2 formDBv2) {
      super.onNext(formDBv2);
      FormV2.updateReadInfo(EkoSpiceManager.get(), formDBv2);
    }
  }

  /**
   * Ends a case that showed the loading view: the loading view is hidden only on completion or
   * error, never in onNext. On failure (for a resend, only errors that onErrorReturn did not turn
   * into data) a generic error is shown.
   */
  private class LoadingObserver<T> extends BaseObserver<T> {
    public void onError(Throwable t) {
      super.onError(t);
      // The error is logged first, then the loading view is hidden before the generic error dialog
      // appears.
      getView().showLoadingView(false);
      getView().showErrorDialog(context.getString(R.string.general_topic_non_work));
    }

    public void onCompleted() {
      super.onCompleted();
      getView().showLoadingView(false);
    }
  }

  private class DraftObserver extends LoadingObserver<FormResubmitData> {
    public void onNext(FormResubmitData data) {
      super.onNext(data);
      FormFieldTemplateModel formFieldTemplateModel = data.getFormFieldTemplateModel();
      RealmList<FormResponseTierDB> formResponseTierDBs = data.getFormResponseTierDBs();
      // The template is marked as drafted before it is handed to showTemplate.
      formFieldTemplateModel.setDrafted(true);
      showTemplate(formFieldTemplateModel);
      // Unlike a resend, a draft's recipients are set without comparing tier counts.
      getView().setRecipient(formResponseTierDBs, formFieldTemplateModel.getResponseTiers());
    }
  }

  private class SetupDraftForm implements Func1<FormDBv2, Observable<FormResubmitData>> {
    public Observable<FormResubmitData> call(FormDBv2 formDBv2) {
      return Observable.just(FormV2.setupDraftForm(formDBv2));
    }
  }

  private class ResendObserver extends LoadingObserver<FormResubmitData> {
    public void onNext(FormResubmitData data) {
      super.onNext(data);
      // Inside this presenter, only DeniedResendData sets an error message, when the template load
      // or SetupResendForm failed. In that case the template is not shown and only an error dialog
      // appears.
      if (TextUtils.isEmpty(data.getErrorMessage())) {
        FormFieldTemplateModel formFieldTemplateModel = data.getFormFieldTemplateModel();
        RealmList<FormResponseTierDB> formResponseTierDBs = data.getFormResponseTierDBs();
        showTemplate(formFieldTemplateModel);
        // Recipients are matched by position, so they are shown only when the counts agree.
        // Example: with 2 saved tiers and 3 template tiers, no recipients are set, and the
        // forms_responded_as_ss text is used as the mismatch message.
        if (formResponseTierDBs.size() == formFieldTemplateModel.getResponseTiers().size()) {
          getView().setRecipient(formResponseTierDBs, formFieldTemplateModel.getResponseTiers());
          data.setMessageApproverNotmatch(approverNotMatchMessage(formResponseTierDBs, formFieldTemplateModel.getResponseTiers()));
        } else {
          data.setMessageApproverNotmatch(context.getString(R.string.forms_responded_as_ss));
        }
        // getMessage joins the form's comment and the mismatch message with a blank line and skips
        // empty parts. Example: comment "ok" with an empty mismatch gives just "ok".
        getView().showDialogDetail(data.getMessage());
        return;
      }
      getView().showErrorDialog(data.getErrorMessage());
    }
  }

  private class LoadResendForm implements Func1<FormDBv2, Observable<FormResubmitData>> {
    public Observable<FormResubmitData> call(FormDBv2 formDBv2) {
      // onErrorReturn turns a failed template load or setup into data carrying the denied message,
      // followed by completion. ResendObserver then shows that message in onNext, and onCompleted
      // hides the loading view. A null form makes getTemplateId throw outside this inner chain, so
      // that case reaches LoadingObserver's onError instead.
      return FormManager.loadTemplate(getSpiceManager(), formDBv2.getTemplateId()).map(new SetupResendForm(formDBv2)).onErrorReturn(new DeniedResendData());
    }
  }

  private class DeniedResendData implements Func1<Throwable, FormResubmitData> {
    public FormResubmitData call(Throwable throwable) {
      FormResubmitData data = new FormResubmitData();
      data.setErrorMessage(context.getString(R.string.forms_status_denied));
      return data;
    }
  }

  private static class SetupResendForm implements Func1<FormFieldTemplateModel, FormResubmitData> {
    final FormDBv2 formDBv2;

    SetupResendForm(FormDBv2 formDBv2) {
      this.formDBv2 = formDBv2;
    }

    public FormResubmitData call(FormFieldTemplateModel formFieldTemplateModel) {
      return FormV2.setupResendForm(this.formDBv2, formFieldTemplateModel);
    }
  }

  /**
   * Receives the loaded template and passes it to showTemplate.
   */
  private class TemplateObserver extends LoadingObserver<FormFieldTemplateModel> {
    public void onNext(FormFieldTemplateModel formFieldTemplateModel) {
      super.onNext(formFieldTemplateModel);
      showTemplate(formFieldTemplateModel);
    }
  }
}
