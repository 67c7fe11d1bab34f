package com.syvavia.form.presenter;

import com.syvavia.eko.R;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.view.FormCreateView;
import com.syvavia.rx.BaseObserver;

/**
 * Receives the loaded template and passes it to access$000.
 */
class FormCreatePresenter$6 extends BaseObserver<FormFieldTemplateModel> {
    final FormCreatePresenter this$0;

    FormCreatePresenter$6(FormCreatePresenter this$0) {
        this.this$0 = this$0;
    }

    public void onNext(FormFieldTemplateModel formFieldTemplateModel) {
        super.onNext(formFieldTemplateModel);
        FormCreatePresenter.access$000(this.this$0, formFieldTemplateModel);
    }

    /**
     * Errors hide the loading view and show a generic error dialog.
     */
    public void onError(Throwable t) {
        super.onError(t);
        ((FormCreateView) this.this$0.getView()).showLoadingView(false);
        ((FormCreateView) this.this$0.getView()).showErrorDialog(this.this$0.context.getString(R.string.general_topic_non_work));
    }

    /**
     * The loading view is hidden when the stream completes.
     */
    public void onCompleted() {
        super.onCompleted();
        ((FormCreateView) this.this$0.getView()).showLoadingView(false);
    }
}
