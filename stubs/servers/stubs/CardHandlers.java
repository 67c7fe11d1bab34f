/*
 * Stand-in for the app server's card endpoints: holds the cards it is given, lists them, and pins
 * and archives them on request.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CardHandlers {

  private interface JsonHandler {
    JSONObject handle(HttpExchange exchange, JSONObject request) throws JSONException;
  }

  private final Map<String, JSONObject> cards = new LinkedHashMap<>();

  CardHandlers(AppServer server) {
    route(server, "/cards", this::list);
    route(server, "/cards/pin", this::pin);
    route(server, "/cards/archive", this::archive);
    route(server, "/cards/archive-all", this::archiveAll);
  }

  public synchronized void add(String id, String title) throws JSONException {
    cards.put(id, new JSONObject().put("id", id).put("title", title)
        .put("favourite", false).put("archived", false));
  }

  public synchronized JSONObject card(String id) {
    return cards.get(id);
  }

  // GET /cards?archived=true|false
  private synchronized JSONObject list(HttpExchange exchange, JSONObject request) throws JSONException {
    boolean archived = ("&" + exchange.getRequestURI().getQuery() + "&").contains("&archived=true&");
    JSONArray found = new JSONArray();
    for (JSONObject card : cards.values()) {
      if (card.getBoolean("archived") == archived) {
        found.put(card);
      }
    }
    return new JSONObject().put("cards", found);
  }

  // POST {"id", "favourite"}: success is whether the card is held
  private synchronized JSONObject pin(HttpExchange exchange, JSONObject request) throws JSONException {
    JSONObject card = cards.get(request.getString("id"));
    if (card != null) {
      card.put("favourite", request.getBoolean("favourite"));
    }
    return new JSONObject().put("success", card != null);
  }

  // POST {"ids", "archive"}: success is whether every card is held
  private synchronized JSONObject archive(HttpExchange exchange, JSONObject request) throws JSONException {
    JSONArray ids = request.getJSONArray("ids");
    boolean all = true;
    for (int i = 0; i < ids.length(); i++) {
      JSONObject card = cards.get(ids.getString(i));
      all &= card != null;
      if (card != null) {
        card.put("archived", request.getBoolean("archive"));
      }
    }
    return new JSONObject().put("success", all);
  }

  // POST {"excludeIds", "archive"}
  private synchronized JSONObject archiveAll(HttpExchange exchange, JSONObject request) throws JSONException {
    JSONArray excludeIds = request.getJSONArray("excludeIds");
    Set<String> exclude = new HashSet<>();
    for (int i = 0; i < excludeIds.length(); i++) {
      exclude.add(excludeIds.getString(i));
    }
    for (JSONObject card : cards.values()) {
      if (!exclude.contains(card.getString("id"))) {
        card.put("archived", request.getBoolean("archive"));
      }
    }
    return new JSONObject().put("success", true);
  }

  private static void route(AppServer server, String path, JsonHandler handler) {
    server.handle(path, exchange -> {
      byte[] body = AppServer.body(exchange);
      try {
        JSONObject request = new JSONObject(body.length == 0 ? "{}" : new String(body, StandardCharsets.UTF_8));
        AppServer.send(exchange, 200, handler.handle(exchange, request).toString());
      } catch (JSONException e) {
        AppServer.send(exchange, 400, String.valueOf(e));
      }
    });
  }
}
