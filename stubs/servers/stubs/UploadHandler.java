/*
 * Stand-in for the app server's file upload endpoint: POST /upload stores the file part of the
 * multipart body under a new key and answers {"key":..,"size":..}; GET /upload/{key} gives the
 * bytes back.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UploadHandler {

  private final Map<String, byte[]> files = new LinkedHashMap<>();

  UploadHandler(AppServer server) {
    server.handle("/upload", this::handle);
  }

  public synchronized byte[] file(String key) {
    return files.get(key);
  }

  public synchronized int count() {
    return files.size();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    if (exchange.getRequestMethod().equals("GET") && path.startsWith("/upload/")) {
      byte[] bytes = file(path.substring("/upload/".length()));
      if (bytes == null) {
        AppServer.send(exchange, 404, "");
        return;
      }
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
      return;
    }
    byte[] body = AppServer.body(exchange);
    byte[] file = filePart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
    String key;
    synchronized (this) {
      if (file == null) {
        AppServer.send(exchange, 400, "{\"error\":\"no file\"}");
        return;
      }
      key = "f" + (files.size() + 1);
      files.put(key, file);
    }
    try {
      AppServer.send(exchange, 200, new JSONObject().put("key", key).put("size", file.length).toString());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The bytes of the first part that carries a filename, or null. */
  private static byte[] filePart(byte[] body, String contentType) {
    if (contentType == null || !contentType.contains("boundary=")) {
      return null;
    }
    String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9)
        .replace("\"", "").trim();
    // ISO-8859-1 keeps one char per byte, so string positions are byte positions
    String text = new String(body, StandardCharsets.ISO_8859_1);
    int part = text.indexOf(boundary);
    while (part >= 0) {
      int headersEnd = text.indexOf("\r\n\r\n", part);
      int next = text.indexOf("\r\n" + boundary, headersEnd + 4);
      if (headersEnd < 0 || next < 0) {
        return null;
      }
      if (text.substring(part, headersEnd).contains("filename=")) {
        return Arrays.copyOfRange(body, headersEnd + 4, next);
      }
      part = next + 2;
    }
    return null;
  }
}
