package com.syvavia.form.presenter;

import com.syvavia.eko.R;
import com.syvavia.form.model.FormResubmitData;

import rx.functions.Func1;

/**
 * Turns any template load failure into resend data that carries only the forms_status_denied
 * message.
 */
class FormCreatePresenter$5$1 implements Func1<Throwable, FormResubmitData> {
    final FormCreatePresenter$5 this$1;

    FormCreatePresenter$5$1(FormCreatePresenter$5 this$1) {
        this.this$1 = this$1;
    }

    public FormResubmitData call(Throwable throwable) {
        FormResubmitData data = new FormResubmitData();
        data.setErrorMessage(this.this$1.this$0.context.getString(R.string.forms_status_denied));
        return data;
    }
}
