package com.syvavia.form.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syvavia.App.EkoSpiceManager;
import com.syvavia.Models.FormDBv2;
import com.syvavia.Models.FormResponseTierDB;
import com.syvavia.common.presenter.BasePresenter;
import com.syvavia.eko.R;
import com.syvavia.form.manager.FormManager;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.view.FormCreateView;
import com.syvavia.rxlifecycle.extension.ViewEvent;
import com.octo.android.robospice.SpiceManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Starts the form screen's cases: a new form from a template, a draft, a denied form sent again,
 * and telling the server a form was read. Each case's steps are the FormCreatePresenter$N
 * classes, so this class holds no anonymous classes.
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
        new FormCreatePresenter$6(this));
  }

  public void openDraft(String formId) {
    getView().showLoadingView(true);
    subscribeUntilDestroy(loadForm(formId).flatMap(new FormCreatePresenter$3(this)),
        new FormCreatePresenter$2(this));
  }

  public void resendForm(String formId) {
    getView().showLoadingView(true);
    subscribeUntilDestroy(loadForm(formId).flatMap(new FormCreatePresenter$5(this)),
        new FormCreatePresenter$4(this));
  }

  public void markRead(String formId) {
    loadForm(formId).subscribe(new FormCreatePresenter$1(this));
  }

  /** An RxJava 1 chain that ends when the screen is destroyed: nothing more reaches the view. */
  private <T> void subscribeUntilDestroy(Observable<T> observable, Subscriber<T> subscriber) {
    getLifecycleProvider().lifecycle().filter(ViewEvent.DESTROY::equals).take(1)
        .subscribe(event -> subscriber.unsubscribe());
    observable.subscribe(subscriber);
  }

  private Observable<FormDBv2> loadForm(String formId) {
    return Observable.fromCallable(() -> {
      try (Realm realm = Realm.getDefaultInstance()) {
        return realm.where(FormDBv2.class).equalTo("_id", formId).findFirst();
      }
    });
  }

  static void access$000(FormCreatePresenter presenter,
      FormFieldTemplateModel formFieldTemplateModel) {
    presenter.showTemplate(formFieldTemplateModel);
  }

  static String access$600(FormCreatePresenter presenter, List<FormResponseTierDB> tiers,
      List<FormResponseTierDB> responseTiers) {
    return presenter.approverNotMatchMessage(tiers, responseTiers);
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
}
