/*
 * Stand-in for the app server's form endpoints: holds the form templates it is given and serves
 * them (GET /forms/templates/{id}, 404 when it holds none), and records the read info posted to
 * POST /forms/{id}/read.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FormHandlers {

  private final Map<String, JSONObject> templates = new HashMap<>();
  private final Map<String, List<JSONObject>> readInfo = new HashMap<>();

  FormHandlers(AppServer server) {
    server.handle("/forms/", this::handle);
  }

  public synchronized void putTemplate(String id, JSONObject template) {
    templates.put(id, template);
  }

  public synchronized void removeTemplate(String id) {
    templates.remove(id);
  }

  public synchronized List<JSONObject> readInfo(String formId) {
    return new ArrayList<>(readInfo.getOrDefault(formId, new ArrayList<>()));
  }

  private void handle(HttpExchange exchange) throws java.io.IOException {
    String[] path = exchange.getRequestURI().getPath().split("/");
    String method = exchange.getRequestMethod();
    if (path.length == 4 && path[2].equals("templates") && method.equals("GET")) {
      JSONObject template;
      synchronized (this) {
        template = templates.get(path[3]);
      }
      AppServer.send(exchange, template == null ? 404 : 200,
          template == null ? "{\"error\":\"no template\"}" : template.toString());
    } else if (path.length == 4 && path[3].equals("read") && method.equals("POST")) {
      JSONObject info;
      try {
        info = new JSONObject(new String(AppServer.body(exchange), StandardCharsets.UTF_8));
      } catch (JSONException e) {
        throw new IllegalArgumentException(e);
      }
      synchronized (this) {
        readInfo.computeIfAbsent(path[2], k -> new ArrayList<>()).add(info);
      }
      AppServer.send(exchange, 200, "{}");
    } else {
      AppServer.send(exchange, 404, "{}");
    }
  }
}
