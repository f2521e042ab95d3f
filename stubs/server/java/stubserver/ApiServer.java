// Stand-in for the app's backend at https://<host>.example/<path>: a small HTTP server on the loopback address that routes by path and answers from in-memory state (ApiState) seeded from stubs/server/data.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers HTTP on the loopback address by finding a handler for the exact request path in ROUTES;
 * a path with no handler gets its stored bytes from state.uploads if present, else a 404 JSON
 * error. Handlers run one at a time under the class lock. A non-empty token header that matches no
 * user is answered with 500 and code 700, except on NO_TOKEN_CHECK paths, and each handled request
 * is logged to state.requests. Req merges query fields with multipart, JSON or form body fields
 * into p. A handler's IllegalStateException becomes 400, and any other throwable becomes 500.
 */
public final class ApiServer {

    /** One endpoint: computes the reply (a JSON value, or a Reply) from the request and the state. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    /** Paths that log a user in, so a stale token header must not turn them away. */
    static final List<String> NO_TOKEN_CHECK = Arrays.asList("/userLogin/login", "/userverify/sendCaptchaVerify",
            "/userLogin/decodeUserInfoApp", "/userLogin/wechatBindingPhoneApp", "/nbBank/walletPay");

    static {
        AccountApi.register(ROUTES);
        ShopApi.register(ROUTES);
        CartApi.register(ROUTES);
        OrderApi.register(ROUTES);
        WalletApi.register(ROUTES);
    }

    static ApiState state;
    static HttpServer server;
    static ExecutorService pool;

    private ApiServer() {
    }

    /** Starts on the loopback address (port 0 = any free port) with fresh state from data.json; returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        state = ApiState.load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::serve);
        pool = Executors.newFixedThreadPool(4, job -> {
            Thread t = new Thread(job, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public static int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    /** The in-memory data the replies are computed from; tests read (and may set) it. */
    public static ApiState state() {
        return state;
    }

    /** Puts the state back to the seed from data.json. */
    public static synchronized void reset() throws IOException {
        state = ApiState.load();
    }

    static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            Handler h = ROUTES.get(r.path);
            if (h == null && state.uploads.containsKey(r.path)) {
                reply = new Reply(200, "application/octet-stream", state.uploads.get(r.path));
            } else if (h == null) {
                reply = new Reply(404, o("status", -1, "msg", "no such path: " + r.path));
            } else {
                synchronized (ApiServer.class) {
                    String token = r.header("token");
                    if (!token.isEmpty() && !NO_TOKEN_CHECK.contains(r.path) && state.userByToken(token) == null) {
                        // an unknown or replaced token: the app's TokenInterceptor reads code 700 from a 500 reply
                        reply = new Reply(500, o("code", 700, "msg", "登录已失效，请重新登录"));
                    } else {
                        state.requests.add(o("path", r.path, "params", new JSONObject(new LinkedHashMap<>(r.p)), "time", fmt(now())));
                        Object out = h.handle(r);
                        reply = out instanceof Reply ? (Reply) out : new Reply(200, out);
                    }
                }
            }
        } catch (IllegalStateException e) {
            reply = new Reply(400, o("status", -1, "msg", e.getMessage()));
        } catch (Throwable t) {
            t.printStackTrace();
            reply = new Reply(500, o("status", -1, "msg", String.valueOf(t)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    /** A reply with its own HTTP status or content type. */
    public static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, Object json) {
            this(code, "application/json;charset=utf-8", JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        }

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** A request: path, query plus form (or multipart) fields in p, a JSON body, uploaded files and headers. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public JSONObject json;
        final Headers headers;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = header("Content-Type");
            if (type.toLowerCase().startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.toLowerCase().contains("json") || (body.length > 0 && body[0] == '{')) {
                json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                if (json != null) {
                    for (Map.Entry<String, Object> e : json.entrySet()) {
                        p.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        void form(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2;
                int next = indexOf(body, sep, start);
                if (next < 0 || start >= body.length) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String file = attr(head, "filename");
                if (file != null) {
                    files.put(name, data);
                    fileNames.put(name, file);
                } else if (name != null) {
                    p.put(name, new String(data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = head.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int s = i + key.length() + 3;
            return head.substring(s, head.indexOf('"', s));
        }

        public String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** A field as trimmed text; "" when absent or the literal "null". */
        public String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }

        public int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user named by userId, else by the token header; null for a guest. */
        public JSONObject user() {
            JSONObject u = i("userId") > 0 ? state.user(i("userId")) : null;
            return u != null ? u : state.userByToken(header("token"));
        }

        /** The server's own address as the client reached it, for addresses of uploaded files. */
        public String base() {
            String host = header("Host");
            return host.isEmpty() ? baseUrl() : "http://" + host;
        }
    }

    // ---- JSON, money, time and paging helpers shared by the handlers ----

    /** An ordered JSON object from key, value pairs; null values are left out. */
    public static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                j.put((String) kv[i], kv[i + 1]);
            }
        }
        return j;
    }

    static JSONArray arr(List<?> items) {
        return new JSONArray(new ArrayList<Object>(items));
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    static String yuan(double v) {
        return BigDecimal.valueOf(money(v)).stripTrailingZeros().toPlainString();
    }

    public static long now() {
        return state != null && state.fixedTime != null ? state.fixedTime : System.currentTimeMillis();
    }

    static String fmt(long t) {
        return format("yyyy-MM-dd HH:mm:ss", t);
    }

    static String format(String pattern, long t) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(t));
    }

    static long parse(String time) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            return f.parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Page pageIndex (from 1) of size pageSize; a size of 0 or less gives everything. */
    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        if (pageSize <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * pageSize);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** Great-circle distance in metres; -1 when a point is missing. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) {
            return -1;
        }
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
