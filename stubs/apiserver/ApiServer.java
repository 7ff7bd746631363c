/*
 * A small working stand-in for the app's API server, for local runs and tests (not the real server).
 * It listens on 127.0.0.1 at path /api, takes one JSON body per POST ({"Method","Data","Global","Identity"}),
 * dispatches on the method code and answers {"basis":{"status","msg"},"data":...,"page":{"Index","Size","Rows"}}.
 * The state lives in memory (see Shop), seeded from seed.json on the class path.
 *
 *   java -cp <classes>:<gson.jar> -Dapi.port=18080 apiserver.ApiServer     (blocks; default port 18080)
 *   ApiServer server = ApiServer.start(0); ... server.getPort() ... server.stop();    (in-process, any free port)
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Shop shop;

    private ApiServer(HttpServer http, ExecutorService pool, Shop shop) {
        this.http = http;
        this.pool = pool;
        this.shop = shop;
    }

    /** Starts a server with fresh seeded state on 127.0.0.1:port (0 = any free port) and returns it running. */
    public static ApiServer start(int port) {
        final Shop shop = Shop.seeded();
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
        }
        ExecutorService pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(shop, exchange);
            }
        });
        http.start();
        return new ApiServer(http, pool, shop);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The latest verification code issued by 199 for this mobile and mode ("1" register, "2" reset), or null. */
    public String lastCode(String mobile, String mode) {
        return shop.lastCode(mobile, mode);
    }

    /** The feedback 198 has received, as a JSON array of {"Account","Items":[{"Key","Val"}],"Date"}. */
    public String feedback() {
        return shop.feedbackJson();
    }

    /** The custom needs and posted demands 707 has taken, as a JSON array, oldest first. */
    public String needs() {
        return shop.needs();
    }

    /** Ends the seeded flash sale, for runs that need none. */
    public void endFlashSale() {
        shop.endFlashSale();
    }

    /** Makes the flash sale one that has not started yet: it starts in the given seconds and runs for the given seconds. */
    public void flashSaleIn(int start, int seconds) {
        shop.flashSaleIn(start, seconds);
    }

    /** Empties the photo library: 709 then answers no albums. */
    public void emptyAlbums() {
        shop.emptyAlbums();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("api.port", 18080);
        final ApiServer server = start(port);
        System.out.println("[apiserver] listening on http://127.0.0.1:" + server.getPort() + "/api");
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        new CountDownLatch(1).await();
    }

    private static void serve(Shop shop, HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "POST");
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject reply;
            Args request = null;
            try {
                JsonElement parsed = body.trim().isEmpty() ? null : JsonParser.parseString(body);
                if (parsed != null && parsed.isJsonObject()) {
                    request = Args.of(parsed);
                }
            } catch (RuntimeException badJson) {
                request = null;
            }
            if (request == null) {
                reply = envelope(0, "请求格式错误", JsonNull.INSTANCE, null);
            } else {
                String token = request.obj("Global").str("Token").trim();
                if (token.isEmpty()) {
                    token = request.str("Token").trim();
                }
                try {
                    Shop.Reply r = shop.call(request.str("Method").trim(), request.obj("Data"), token);
                    reply = envelope(1, "", r.data, r.page);
                } catch (Shop.Fail fail) {
                    reply = envelope(0, fail.getMessage(), JsonNull.INSTANCE, null);
                } catch (RuntimeException bug) {
                    bug.printStackTrace();
                    reply = envelope(0, "服务器繁忙，请稍后再试", JsonNull.INSTANCE, null);
                }
            }
            byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(int status, String msg, JsonElement data, JsonObject page) {
        JsonObject basis = new JsonObject();
        basis.addProperty("status", status);
        basis.addProperty("msg", msg == null ? "" : msg);
        JsonObject o = new JsonObject();
        o.add("basis", basis);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        if (page == null) {
            page = new JsonObject();
            page.addProperty("Index", 1);
            page.addProperty("Size", 0);
            page.addProperty("Rows", 0);
        }
        o.add("page", page);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}
