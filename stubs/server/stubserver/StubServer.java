// Stand-in for the app's own server: a small HTTP server on a loopback port (the JDK's
// com.sun.net.httpserver) that answers the endpoints the app calls from what it holds in memory.
// Every host the app names is redirected here by the app's HTTP clients, so only paths matter.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state = new State();

    private StubServer(HttpServer server) {
        this.server = server;
        this.executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            StubServer stub = new StubServer(s);
            s.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public State state() {
        return state;
    }

    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(this, ex);
            synchronized (state) {
                if (r.path.startsWith("/files/") && state.files.containsKey(r.path.substring(7))) {
                    out = state.files.get(r.path.substring(7));
                    type = r.path.endsWith(".png") ? "image/png" : "image/jpeg";
                } else {
                    boolean done = AccountApi.handle(r, state) || SocialApi.handle(r, state)
                            || DemandApi.handle(r, state) || WalletApi.handle(r, state) || OrderApi.handle(r, state);
                    if (!done) r.reply(404, "请求资源不存在", null);
                    out = r.body.getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 500);
            m.put("message", String.valueOf(e));
            out = GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** One request: its path, every parameter (query, form, JSON or multipart body), uploaded files. */
    static class Req {
        final StubServer server;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        String body = "";

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.path = ex.getRequestURI().getPath();
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] in = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct.toLowerCase();
            if (ct.startsWith("multipart/")) {
                parseMultipart(in, ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (ct.contains("json")) {
                String s = new String(in, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    JsonObject o = JsonParser.parseString(s).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (in.length > 0) {
                parseQuery(new String(in, StandardCharsets.UTF_8));
            }
        }

        private void parseQuery(String q) throws UnsupportedEncodingException {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) throws UnsupportedEncodingException {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void parseMultipart(byte[] in, String contentType) {
            int bi = contentType.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(in, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < in.length && in[start] == '-' && in[start + 1] == '-') break;
                start += 2;
                int next = indexOf(in, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(in, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(in, dataStart, data, 0, data.length);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, data);
                        fileNames.put(name, fileName);
                    } else {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            String k = "; " + key + "=\"";
            int i = head.indexOf(k);
            if (i < 0) {
                k = ";" + key + "=\"";
                i = head.indexOf(k);
            }
            if (i < 0) return null;
            int e = head.indexOf('"', i + k.length());
            return e < 0 ? null : head.substring(i + k.length(), e);
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream is) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) bos.write(buf, 0, n);
            return bos.toByteArray();
        }

        /** The parameter, or "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            return !p(name).isEmpty();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Replies {code, message, msg, data}; data defaults to an empty object. */
        void reply(int code, String message, Object data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("message", message);
            m.put("msg", message);
            m.put("data", data == null ? new LinkedHashMap<String, Object>() : data);
            body = GSON.toJson(m);
        }

        /** The session's account: from token (a ".4"/".1" suffix is ignored), else alc, else a path token. */
        State.Account auth(State s) {
            return auth(s, p("token"), p("alc"));
        }

        /** As auth, for endpoints whose "token" parameter carries an SMS code instead. */
        State.Account authAlc(State s) {
            return auth(s, "", p("alc"));
        }

        private State.Account auth(State s, String token, String alc) {
            String t = strip(token);
            if (t.isEmpty()) t = strip(alc);
            if (t.isEmpty()) t = pathToken();
            if (t.isEmpty()) {
                reply(401, "请先登录", null);
                return null;
            }
            State.Session ses = s.sessions.get(t);
            if (ses == null) {
                reply(409, s.replacedTokens.contains(t) ? "该账号已在其他设备登陆" : "登录已失效，请重新登录", null);
                return null;
            }
            return s.accounts.get(ses.uid);
        }

        /** The side the app said it acts on: the alc suffix, "4" boss, "1" worker. */
        String side() {
            String a = p("alc");
            int i = a.lastIndexOf('.');
            return i < 0 ? "" : a.substring(i + 1);
        }

        private static String strip(String v) {
            int i = v.indexOf('.');
            return i < 0 ? v : v.substring(0, i);
        }

        private String pathToken() {
            String[] seg = path.split("/");
            for (int i = 1; i + 1 < seg.length; i++) if (seg[i].equals("user") && seg[i - 1].equals("wallet")) return seg[i + 1];
            return "";
        }

        /** Refuses (403) when a "uid" the app sends as the caller's own id names someone else. */
        boolean uidMismatch(State.Account a) {
            if (has("uid") && !p("uid").equals(String.valueOf(a.id))) {
                reply(403, "用户信息不匹配", null);
                return true;
            }
            return false;
        }

        String fileUrl(String name) {
            return server.url() + "/files/" + name;
        }
    }
}
