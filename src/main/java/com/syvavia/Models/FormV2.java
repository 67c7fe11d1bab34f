package com.syvavia.Models;

import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.model.FormResubmitData;
import com.syvavia.form.request.FormUpdateReadInfoRequest;
import com.octo.android.robospice.SpiceManager;

/**
 * Turns forms kept on this device into what the form screen shows again.
 */
public final class FormV2 {

  private FormV2() {
  }

  /**
   * Tells the app server that I have read the form.
   */
  public static void updateReadInfo(SpiceManager spiceManager, FormDBv2 formDBv2) {
    spiceManager.execute(new FormUpdateReadInfoRequest(formDBv2.get_id()), null);
  }

  /**
   * A draft shows again as it was saved: its own name, fields, tiers and recipients.
   */
  public static FormResubmitData setupDraftForm(FormDBv2 formDBv2) {
    FormFieldTemplateModel template = new FormFieldTemplateModel();
    template.setName(formDBv2.getName());
    template.setFields(formDBv2.getFields());
    template.setResponseTiers(formDBv2.getResponseTiers());
    return new FormResubmitData(template, formDBv2.getResponseTiers(), null);
  }

  /**
   * A form sent again uses the template as the server has it now, with the form's recipients and
   * the comment it was denied with.
   */
  public static FormResubmitData setupResendForm(FormDBv2 formDBv2,
      FormFieldTemplateModel formFieldTemplateModel) {
    return new FormResubmitData(formFieldTemplateModel, formDBv2.getResponseTiers(),
        formDBv2.getComment());
  }
}
