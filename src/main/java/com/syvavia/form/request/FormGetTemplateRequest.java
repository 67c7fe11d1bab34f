/*
 * Fetches one template over HTTP and builds a FormFieldTemplateModel from its JSON. create hands
 * the request to the spice manager, which runs loadDataFromNetwork; that checks the status, reads
 * the whole body as UTF-8 and passes the parsed object to parse. A status other than 200 or
 * unparsable JSON becomes an exception, so the caller gets a failure rather than a partial
 * template.
 */
package com.syvavia.form.request;

import com.syvavia.Models.FormFieldDB;
import com.syvavia.Models.FormFieldMetaDB;
import com.syvavia.Models.FormResponseTierDB;
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.google.common.io.ByteStreams;
import com.octo.android.robospice.request.SpiceRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gets one form template from the app server: GET {http}/forms/templates/{id}.
 */
public class FormGetTemplateRequest extends SpiceRequest<FormFieldTemplateModel> {
  private final String templateId;

  private FormGetTemplateRequest(String templateId) {
    super(FormFieldTemplateModel.class);
    this.templateId = templateId;
    // A missing template stays missing: fail at once instead of retrying.
    setRetryPolicy(null);
  }

  public static SpiceRequest<FormFieldTemplateModel> create(String templateId) {
    return new FormGetTemplateRequest(templateId);
  }

  @Override
  public FormFieldTemplateModel loadDataFromNetwork() throws Exception {
    URL url = new URL(EkoSharedPreferencesSingleWrapper.INSTANCE.authConfig().getHttp()
        + "/forms/templates/" + templateId);
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    try {
      // Only 200 passes; another 2xx such as 204 also throws, naming the template and the code.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("template " + templateId + ": HTTP " + connection.getResponseCode());
      }
      try (InputStream in = connection.getInputStream()) {
        return parse(new JSONObject(new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8)));
      }
    } finally {
      // Runs on every exit, including the throws above.
      connection.disconnect();
    }
  }

  private static FormFieldTemplateModel parse(JSONObject json) {
    FormFieldTemplateModel template = new FormFieldTemplateModel();
    // optString gives an empty string, not null, when the key is missing.
    template.setName(json.optString("name"));
    JSONArray fields = json.optJSONArray("fields");
    // A missing fields array leaves the template with no fields, because the null check sits in
    // the loop condition.
    for (int i = 0; fields != null && i < fields.length(); i++) {
      JSONObject f = fields.optJSONObject(i);
      FormFieldDB field = new FormFieldDB();
      field.setLabel(f.optString("label"));
      field.setType(f.optString("type"));
      JSONObject m = f.optJSONObject("meta");
      if (m != null) {
        FormFieldMetaDB meta = new FormFieldMetaDB();
        // max stays null only when the key is absent; a number such as 10 is stored as the string
        // "10".
        meta.setMax(m.has("max") ? m.optString("max") : null);
        field.setMeta(meta);
      }
      template.getFields().add(field);
    }
    JSONArray tiers = json.optJSONArray("responseTiers");
    for (int i = 0; tiers != null && i < tiers.length(); i++) {
      JSONObject t = tiers.optJSONObject(i);
      JSONArray u = t.optJSONArray("users");
      // A tier without a users array gets an empty array; users ["a","b"] gives a two-element
      // array in the same order.
      String[] users = new String[u == null ? 0 : u.length()];
      for (int j = 0; j < users.length; j++) {
        users[j] = u.optString(j);
      }
      template.getResponseTiers().add(new FormResponseTierDB(t.optString("name"), users));
    }
    return template;
  }
}
