package com.syvavia.form.presenter;

import com.syvavia.Models.FormResponseTierDB;
import com.syvavia.eko.R;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.model.FormResubmitData;
import com.syvavia.form.view.FormCreateView;
import com.syvavia.rx.BaseObserver;

import io.realm.RealmList;

/**
 * Handles the draft form result.
 */
class FormCreatePresenter$2 extends BaseObserver<FormResubmitData> {
    final FormCreatePresenter this$0;

    FormCreatePresenter$2(FormCreatePresenter this$0) {
        this.this$0 = this$0;
    }

    public void onNext(FormResubmitData data) {
        super.onNext(data);
        FormFieldTemplateModel formFieldTemplateModel = data.getFormFieldTemplateModel();
        RealmList<FormResponseTierDB> formResponseTierDBs = data.getFormResponseTierDBs();
        // The template is marked as drafted before it is handed to access$000.
        formFieldTemplateModel.setDrafted(true);
        FormCreatePresenter.access$000(this.this$0, formFieldTemplateModel);
        ((FormCreateView) this.this$0.getView()).setRecipient(formResponseTierDBs, formFieldTemplateModel.getResponseTiers());
    }

    /**
     * On failure the loading view is hidden and a generic error is shown.
     */
    public void onError(Throwable t) {
        super.onError(t);
        ((FormCreateView) this.this$0.getView()).showLoadingView(false);
        ((FormCreateView) this.this$0.getView()).showErrorDialog(this.this$0.context.getString(R.string.general_topic_non_work));
    }

    /**
     * The loading view is hidden only on completion or error, never in onNext.
     */
    public void onCompleted() {
        super.onCompleted();
        ((FormCreateView) this.this$0.getView()).showLoadingView(false);
    }
}
