package com.syvavia.form.presenter;

import com.syvavia.Models.FormDBv2;
import com.syvavia.Models.FormV2;
import com.syvavia.form.model.FormResubmitData;

import rx.Observable;
import rx.functions.Func1;

/**
 * Wraps the synchronous setupDraftForm result in a one-item Observable so it can be used where a
 * Func1 returning an Observable is expected.
 */
class FormCreatePresenter$3 implements Func1<FormDBv2, Observable<FormResubmitData>> {
    final FormCreatePresenter this$0;

    FormCreatePresenter$3(FormCreatePresenter this$0) {
        this.this$0 = this$0;
    }

    public Observable<FormResubmitData> call(FormDBv2 formDBv2) {
        return Observable.just(FormV2.setupDraftForm(formDBv2));
    }
}
