package com.syvavia.form.presenter;

import com.syvavia.App.EkoSpiceManager;
import com.syvavia.Models.FormDBv2;
import com.syvavia.Models.FormV2;
import com.syvavia.rx.BaseObserver;

class FormCreatePresenter$1 extends BaseObserver<FormDBv2> {
    final FormCreatePresenter this$0;

    FormCreatePresenter$1(FormCreatePresenter this$0) {
        this.this$0 = this$0;
    }

    /**
     * super.onNext runs first, then the form's read info is updated through the shared
     * EkoSpiceManager.
     */
    public void onNext(FormDBv2 formDBv2) {
        super.onNext(formDBv2);
        FormV2.updateReadInfo(EkoSpiceManager.get(), formDBv2);
    }
}
