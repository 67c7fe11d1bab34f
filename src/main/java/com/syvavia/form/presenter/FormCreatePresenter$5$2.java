package com.syvavia.form.presenter;

import com.syvavia.Models.FormDBv2;
import com.syvavia.Models.FormV2;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.model.FormResubmitData;

import rx.functions.Func1;

/**
 * Joins the loaded template with the captured form to build the resend data.
 */
class FormCreatePresenter$5$2 implements Func1<FormFieldTemplateModel, FormResubmitData> {
    final FormCreatePresenter$5 this$1;
    final FormDBv2 val$formDBv2;

    FormCreatePresenter$5$2(FormCreatePresenter$5 this$1, FormDBv2 formDBv2) {
        this.this$1 = this$1;
        this.val$formDBv2 = formDBv2;
    }

    public FormResubmitData call(FormFieldTemplateModel formFieldTemplateModel) {
        return FormV2.setupResendForm(this.val$formDBv2, formFieldTemplateModel);
    }
}
