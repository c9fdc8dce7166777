// Stand-in, on 127.0.0.1, for OneSignal's REST endpoint (answered by OneSignal.send's rule) and for
// the extension's licence server (/verify), which always refuses.
package com.onesignal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
  public static HttpServer start() throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/api/v1/notifications", exchange -> {
      String auth = exchange.getRequestHeaders().getFirst("Authorization");
      JSONObject answer;
      try {
        // Any Authorization header starting with "Basic " passes here and the key after it is
        // never checked, unlike OneSignal, which rejects a wrong REST API key.
        answer = auth == null || !auth.startsWith("Basic ") ? null
            : OneSignal.send(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
      } catch (JSONException e) {
        answer = OneSignal.error(e.getMessage());
      }
      if (answer == null) {
        reply(exchange, 401, OneSignal.error("Missing the REST API key"));
      } else {
        reply(exchange, answer.has("errors") ? 400 : 200, answer);
      }
    });
    server.createContext("/verify", exchange -> reply(exchange, 403, OneSignal.error("Not verified")));
    server.start();
    return server;
  }

  private static void reply(HttpExchange exchange, int status, JSONObject answer) throws IOException {
    byte[] body = answer.toString().getBytes("UTF-8");
    exchange.sendResponseHeaders(status, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }
}
