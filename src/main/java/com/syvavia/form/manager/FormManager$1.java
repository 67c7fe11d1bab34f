package com.syvavia.form.manager;

import com.anotherdev.android.robospice.RoboSpice;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.SpiceRequest;

import rx.Observable;
import rx.functions.Func1;

final class FormManager$1 implements Func1<SpiceRequest<FormFieldTemplateModel>, Observable<FormFieldTemplateModel>> {
    final SpiceManager val$spiceManager;

    FormManager$1(SpiceManager spiceManager) {
        this.val$spiceManager = spiceManager;
    }

    public Observable<FormFieldTemplateModel> call(SpiceRequest<FormFieldTemplateModel> spiceRequest) {
        // Runs each request through the captured SpiceManager, so the request only works while
        // that manager is started.
        return RoboSpice.with(this.val$spiceManager).execute(spiceRequest).asObservable();
    }
}
