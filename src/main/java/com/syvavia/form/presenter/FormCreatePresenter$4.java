package com.syvavia.form.presenter;

import android.text.TextUtils;

import com.syvavia.Models.FormResponseTierDB;
import com.syvavia.eko.R;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.model.FormResubmitData;
import com.syvavia.form.view.FormCreateView;
import com.syvavia.rx.BaseObserver;

import io.realm.RealmList;

/**
 * Handles the resend form result. Load failures arrive here as data with an error message, not
 * through onError.
 */
class FormCreatePresenter$4 extends BaseObserver<FormResubmitData> {
    final FormCreatePresenter this$0;

    FormCreatePresenter$4(FormCreatePresenter this$0) {
        this.this$0 = this$0;
    }

    public void onNext(FormResubmitData data) {
        super.onNext(data);
        // An empty error message means the template loaded and the resend data is usable.
        if (TextUtils.isEmpty(data.getErrorMessage())) {
            FormFieldTemplateModel formFieldTemplateModel = data.getFormFieldTemplateModel();
            RealmList<FormResponseTierDB> formResponseTierDBs = data.getFormResponseTierDBs();
            FormCreatePresenter.access$000(this.this$0, formFieldTemplateModel);
            // Recipients are set only when the stored tier count equals the template's tier count.
            // For example, 2 stored tiers against 3 template tiers gives the fixed
            // forms_responded_as_ss message instead.
            if (formResponseTierDBs.size() == formFieldTemplateModel.getResponseTiers().size()) {
                ((FormCreateView) this.this$0.getView()).setRecipient(formResponseTierDBs, formFieldTemplateModel.getResponseTiers());
                data.setMessageApproverNotmatch(FormCreatePresenter.access$600(this.this$0, formResponseTierDBs, formFieldTemplateModel.getResponseTiers()));
            } else {
                data.setMessageApproverNotmatch(this.this$0.context.getString(R.string.forms_responded_as_ss));
            }
            ((FormCreateView) this.this$0.getView()).showDialogDetail(data.getMessage());
            // Returning here keeps the error dialog from also showing on success.
            return;
        }
        ((FormCreateView) this.this$0.getView()).showErrorDialog(data.getErrorMessage());
    }

    /**
     * Reached only for errors that onErrorReturn did not turn into data.
     */
    public void onError(Throwable t) {
        super.onError(t);
        ((FormCreateView) this.this$0.getView()).showLoadingView(false);
        ((FormCreateView) this.this$0.getView()).showErrorDialog(this.this$0.context.getString(R.string.general_topic_non_work));
    }

    public void onCompleted() {
        super.onCompleted();
        ((FormCreateView) this.this$0.getView()).showLoadingView(false);
    }
}
