package com.syvavia.form.presenter;

import com.syvavia.form.model.FormFileModel;
import com.syvavia.form.view.FormFileAttachmentView;
import com.syvavia.rx.BaseObserver;

import timber.log.Timber;

/**
 * Sets a file's icon key and redraws its row.
 */
class FormFileAttachmentPresenter$3 extends BaseObserver<String> {
    final FormFileAttachmentPresenter this$0;
    final FormFileModel val$formFileModel;

    FormFileAttachmentPresenter$3(FormFileAttachmentPresenter this$0, FormFileModel formFileModel) {
        this.this$0 = this$0;
        this.val$formFileModel = formFileModel;
    }

    public void onNext(String iconName) {
        this.val$formFileModel.setIconKey(iconName);
        ((FormFileAttachmentView) this.this$0.getView()).updateFilePosition(this.this$0.getPositionFromList(this.val$formFileModel));
    }

    /**
     * On failure the icon key stays unset and only a log line is written.
     */
    public void onError(Throwable t) {
        Timber.e("onError %s, msg : %s", new Object[]{this.val$formFileModel.getExtension(), t});
    }
}
