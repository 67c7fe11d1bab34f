/*
 * Stand-in for Pushy's API (api.pushy.me, not reachable here): HTTPS on 127.0.0.1 with a certificate
 * made at start by the JDK's keytool. POST /register issues and remembers a token and an auth key;
 * POST /devices/auth checks a token with its auth key. Runs point the SDK at url() with
 * Pushy.setEnterpriseConfig and trust the certificate through trustingSocketFactory().
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike Pushy's hosted API, which keeps registered devices on its own servers, this server holds
 * tokens and auth keys only in its in-memory map, so every registration is lost once the object is
 * gone.
 */
public final class PushyServer implements AutoCloseable {

  private static final char[] PASSWORD = "pushy-stub".toCharArray();

  private final HttpsServer https;
  private final SSLContext ssl;
  private final SecureRandom random = new SecureRandom();
  /** Registered devices: token to auth key. */
  public final Map<String, String> devices = new ConcurrentHashMap<>();
  /** Tokens whose auth key /devices/auth accepted, in order. */
  public final List<String> authorized = new CopyOnWriteArrayList<>();

  public PushyServer() throws Exception {
    KeyStore keys = selfSignedKeyStore();
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, PASSWORD);
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(keys);
    ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
    https.createContext("/register", this::register);
    https.createContext("/devices/auth", this::auth);
    https.start();
  }

  public String url() {
    return "https://127.0.0.1:" + https.getAddress().getPort();
  }

  /** Sockets that trust this server's certificate. */
  public SSLSocketFactory trustingSocketFactory() {
    return ssl.getSocketFactory();
  }

  private void register(HttpExchange exchange) throws IOException {
    try {
      JSONObject request = new JSONObject(new String(AppServer.body(exchange), StandardCharsets.UTF_8));
      if (!"android".equals(request.optString("platform"))
          || request.optString("app").isEmpty() && request.optString("appId").isEmpty()) {
        AppServer.send(exchange, 400, new JSONObject().put("error", "app and platform are required").toString());
        return;
      }
      String token = hex(11);
      String auth = hex(32);
      devices.put(token, auth);
      AppServer.send(exchange, 200, new JSONObject().put("token", token).put("auth", auth).toString());
    } catch (JSONException e) {
      AppServer.send(exchange, 400, "{\"error\":\"invalid JSON\"}");
    }
  }

  private void auth(HttpExchange exchange) throws IOException {
    try {
      JSONObject request = new JSONObject(new String(AppServer.body(exchange), StandardCharsets.UTF_8));
      String token = request.optString("token");
      if (!request.optString("auth").equals(devices.get(token))) {
        AppServer.send(exchange, 401, new JSONObject().put("error", "invalid token or auth key").toString());
        return;
      }
      authorized.add(token);
      AppServer.send(exchange, 200, new JSONObject().put("success", true).toString());
    } catch (JSONException e) {
      AppServer.send(exchange, 400, "{\"error\":\"invalid JSON\"}");
    }
  }

  private String hex(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    StringBuilder s = new StringBuilder();
    for (byte x : b) {
      s.append(String.format("%02x", x));
    }
    return s.toString();
  }

  private static KeyStore selfSignedKeyStore() throws Exception {
    File file = File.createTempFile("pushy-stub", ".p12");
    file.delete();
    try {
      Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
          "-alias", "pushy", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
          "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", file.getPath(),
          "-storepass", new String(PASSWORD)).redirectErrorStream(true).start();
      String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      if (keytool.waitFor() != 0) {
        throw new IOException("keytool failed: " + out);
      }
      KeyStore keys = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(file)) {
        keys.load(in, PASSWORD);
      }
      return keys;
    } finally {
      file.delete();
    }
  }

  @Override
  public void close() {
    https.stop(0);
  }
}
