/*
 * Posts a read receipt for one form and returns nothing. The body holds the current user's id and
 * the current time in milliseconds, and it is built before the connection opens. Any 2xx status
 * counts as success; any other status throws.
 */
package com.syvavia.form.request;

import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.octo.android.robospice.request.SpiceRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Tells the app server who read a form and when: POST {http}/forms/{id}/read.
 */
public class FormUpdateReadInfoRequest extends SpiceRequest<Void> {
  private final String formId;

  public FormUpdateReadInfoRequest(String formId) {
    super(Void.class);
    this.formId = formId;
  }

  @Override
  public Void loadDataFromNetwork() throws Exception {
    byte[] body = new JSONObject()
        .put("userId", EkoSharedPreferencesSingleWrapper.INSTANCE.myUserId())
        .put("readAt", System.currentTimeMillis())
        .toString().getBytes(StandardCharsets.UTF_8);
    URL url = new URL(EkoSharedPreferencesSingleWrapper.INSTANCE.authConfig().getHttp()
        + "/forms/" + formId + "/read");
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    try {
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body);
      }
      // Integer division keeps the hundreds digit, so 200 and 204 both give 2 and pass, while 404
      // gives 4 and throws.
      if (connection.getResponseCode() / 100 != 2) {
        throw new IOException("read info " + formId + ": HTTP " + connection.getResponseCode());
      }
      // Void allows only null as a result.
      return null;
    } finally {
      connection.disconnect();
    }
  }
}
