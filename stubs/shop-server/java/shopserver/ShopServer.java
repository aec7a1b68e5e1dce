// Stand-in shop server: a small working replacement of the shop's HTTP backend, for tests and local runs.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Parses each request into a {@link Request} and hands it to the handler registered for its path.
 * Paths match case-insensitively; the host is ignored. V2 paths live under /sk_b2b_Api/, V1 under /jiekou/,
 * GET /files/... serves stored files, and GET /?id=... the lottery page (LotteryPage).
 */
public class ShopServer {

    /** An endpoint: computes the reply from the request and the store. */
    public interface Handler {
        JSONObject handle(Request req) throws Exception;
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store();
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        StartApi.register(this);
        AccountApi.register(this);
        BrowseApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        MemberApi.register(this);
        PointsApi.register(this);
        SalesmanApi.register(this);
        ReportApi.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String host() {
        return store.baseUrl().substring("http://".length());
    }

    public String baseUrl() {
        return store.baseUrl;
    }

    public Store data() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a V2 endpoint, e.g. v2("Users/AppLogin", h) for /sk_b2b_Api/Users/AppLogin. */
    public void v2(String path, Handler h) {
        handlers.put(("/sk_b2b_api/" + path).toLowerCase(Locale.ROOT), h);
    }

    /** Registers a V1 endpoint, e.g. v1("app_login.ashx", h) or v1("v2/app_dkxd.ashx", h) under /jiekou/. */
    public void v1(String path, Handler h) {
        handlers.put(("/jiekou/" + path).toLowerCase(Locale.ROOT), h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        String key = path.toLowerCase(Locale.ROOT);
        boolean v1 = key.startsWith("/jiekou/");
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (key.startsWith("/files/")) {
                out = store.file(path);
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
                type = path.endsWith(".png") ? "image/png"
                        : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            } else if (key.equals("/")) {
                synchronized (store) {
                    out = LotteryPage.html(store, new Request(ex, new byte[0], false).str("id"));
                }
                type = "text/html; charset=utf-8";
            } else {
                Handler h = handlers.get(key);
                JSONObject reply;
                if (h == null) {
                    status = 404;
                    reply = v1 ? Reply.v1Error("4004", "接口失踪了~") : Reply.fail("接口不存在：" + path);
                } else {
                    Request req = new Request(ex, readAll(ex.getRequestBody()), v1);
                    // addresses of this server that the app sends back stand in the data under the placeholder host
                    req.params.replaceAll((k, v) -> v.replace("//" + host(), "//www.shop.example"));
                    synchronized (store) {
                        reply = h.handle(req);
                    }
                }
                // the data names its images and files under the shop's placeholder host: they are served here
                out = reply.toString().replace("\\/\\/www.shop.example", "\\/\\/" + host())
                        .replace("//www.shop.example", "//" + host()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage() == null ? e.toString() : e.getMessage();
            out = (v1 ? Reply.v1Error("4001", msg) : Reply.fail(msg)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
