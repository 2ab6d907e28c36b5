// Stand-in for the shop's web API (shared/DESIGN.md): its hosts can't be had here. It listens on
// 127.0.0.1 and is reached as the HTTP proxy, so the app's URLs stay as written. Every answer is
// filtered from the catalogue at system property shop.data (stubs/shop/catalogue.json by default);
// images come from the img folder beside it.
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers every request from the JSON catalogue file read once at start. The raw query string is
 * split into a decoded key/value map. Paths under /img/ return the named file. Other paths are
 * filtered from the catalogue by the model parameter for mshop.php, or else by the path's file
 * name. Any exception, including a model that matches no case, gives a 404 with no body.
 */
public class ShopServer {
  /** Starts the server and returns its port. */
  public static int start() throws IOException, JSONException {
    Path data = Paths.get(System.getProperty("shop.data", "stubs/shop/catalogue.json"));
    JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(data), "UTF-8"));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> respond(exchange, catalogue, data.resolveSibling("img")));
    server.start();
    return server.getAddress().getPort();
  }

  private static void respond(HttpExchange exchange, JSONObject catalogue, Path images) throws IOException {
    URI uri = exchange.getRequestURI();
    Map<String, String> query = new HashMap<String, String>();
    for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
      String[] kv = pair.split("=", 2);
      query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
    }
    try {
      String name = Paths.get(uri.getPath()).getFileName().toString();
      byte[] body = uri.getPath().startsWith("/img/") ? Files.readAllBytes(images.resolve(name))
          : answer(catalogue, name.equals("mshop.php") ? query.get("model") : name, query).toString().getBytes("UTF-8");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    } catch (Exception e) { // not in the catalogue
      exchange.sendResponseHeaders(404, -1);
    }
    exchange.close();
  }

  private static Object answer(JSONObject catalogue, String model, Map<String, String> query) throws JSONException {
    if (model.equals("list") || model.equals("faxian.php")) {
      return catalogue.getJSONArray(model.equals("list") ? "discounts" : "discover");
    }
    JSONArray goods = catalogue.getJSONArray("goods"), found = new JSONArray();
    Set<String> keywords = new LinkedHashSet<String>();
    String q = query.getOrDefault("q", "");
    for (int i = 0; i < goods.length(); i++) {
      JSONObject good = goods.getJSONObject(i);
      JSONArray words = good.getJSONArray("keywords");
      if (model.equals("data") && good.optString("discount").equals(query.get("id"))
          || model.equals("page") && good.getString("cat").equals(query.get("cat")) && good.getString("type").equals(query.get("type"))) {
        found.put(new JSONObject(good, new String[] { "id", "title", "price", "url" }));
      }
      for (int j = 0; j < words.length(); j++) {
        if (model.equals("suggest.php") && !q.isEmpty() && words.getString(j).contains(q)
            || model.equals("mainkey.php") && good.getString("id").equals(query.get("id")) && j < Integer.parseInt(query.get("number"))) {
          keywords.add(words.getString(j));
        }
      }
    }
    return model.matches("data|page") ? found : model.matches("suggest.php|mainkey.php") ? new JSONArray(keywords) : null;
  }
}
