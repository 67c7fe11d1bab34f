/*
 * Stand-in for the app's own HTTP server (not available here): a small server on 127.0.0.1 that
 * keeps what it is given. Form templates and read info (FormHandlers), cards (CardHandlers) and
 * file uploads (UploadHandler) each keep their own state. Runs point the app at url() by saving it
 * as the server config's http.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer implements AutoCloseable {

  private final HttpServer http;
  private final ExecutorService executor = Executors.newCachedThreadPool();
  public final FormHandlers forms;
  public final CardHandlers cards;
  public final UploadHandler uploads;

  public AppServer() throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    forms = new FormHandlers(this);
    cards = new CardHandlers(this);
    uploads = new UploadHandler(this);
    http.setExecutor(executor);
    http.start();
  }

  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  void handle(String path, HttpHandler handler) {
    http.createContext(path, exchange -> {
      try {
        handler.handle(exchange);
      } catch (RuntimeException e) {
        send(exchange, 500, String.valueOf(e));
      }
    });
  }

  static byte[] body(HttpExchange exchange) throws IOException {
    return exchange.getRequestBody().readAllBytes();
  }

  static void send(HttpExchange exchange, int code, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  @Override
  public void close() {
    http.stop(0);
    executor.shutdownNow();
  }
}
