package com.syvavia.form.manager;

import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.request.FormGetTemplateRequest;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.concurrent.Callable;

/**
 * Builds the template request for one template id.
 */
final class FormManager$2 implements Callable<SpiceRequest<FormFieldTemplateModel>> {
    final String val$templateId;

    FormManager$2(String str) {
        this.val$templateId = str;
    }

    /**
     * The request is created only when call runs, not when this object is built.
     */
    public SpiceRequest<FormFieldTemplateModel> call() throws Exception {
        return FormGetTemplateRequest.create(this.val$templateId);
    }
}
