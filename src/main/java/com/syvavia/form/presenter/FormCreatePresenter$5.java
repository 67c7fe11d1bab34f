package com.syvavia.form.presenter;

import com.syvavia.Models.FormDBv2;
import com.syvavia.form.manager.FormManager;
import com.syvavia.form.model.FormResubmitData;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads the template named by the form and maps it to resend data.
 */
class FormCreatePresenter$5 implements Func1<FormDBv2, Observable<FormResubmitData>> {
    final FormCreatePresenter this$0;

    FormCreatePresenter$5(FormCreatePresenter this$0) {
        this.this$0 = this$0;
    }

    public Observable<FormResubmitData> call(FormDBv2 formDBv2) {
        // onErrorReturn comes after map, so a failure in either step becomes error-message data
        // instead of an error event.
        return FormManager.loadTemplate(this.this$0.getSpiceManager(), formDBv2.getTemplateId()).map(new FormCreatePresenter$5$2(this, formDBv2)).onErrorReturn(new FormCreatePresenter$5$1(this));
    }
}
