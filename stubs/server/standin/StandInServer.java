/* Part of the stand-in of the app's server: HTTP front, login and users, files and the special endpoints. */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final Set<String> ONE = Set.of("selectByPrimaryKey", "selectById", "selectOne", "selectByName", "selectByIdWeb");
    /** Lists whose callers read data.list even when they send no page. */
    private static final Set<String> ALWAYS_PAGED = Set.of("userTravelCharge/selectAll", "pushTimeout/selectTimeout");
    private static final String[] ANONYMOUS = {"sys/", "api-m/multiuser-anon/", "api-c/appVersion/", "api-c/appGuidePicture/"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Store store = new Store();
    private final Map<String, Object> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Path filesDir, uploadDir;
    private HttpServer http;

    private StandInServer(Path seed) throws IOException {
        filesDir = seed.toAbsolutePath().getParent().resolve("files");
        uploadDir = Files.createTempDirectory("standin-uploads");
        Map<String, Object> data = map(gson.fromJson(Files.readString(seed), Map.class));
        for (Map.Entry<String, Object> e : data.entrySet()) {
            if (!(e.getValue() instanceof List)) continue;
            for (Object rec : (List<?>) e.getValue()) store.insert(e.getKey(), map(rec), null);
        }
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json")));
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live list of a resource's records. */
    public List<Map<String, Object>> records(String resource) {
        return store.list(resource);
    }

    public Map<String, Object> insert(String resource, Map<String, Object> record) {
        return store.insert(resource, new LinkedHashMap<>(record), null);
    }

    /** An access token for a stored user, as sys/multiLoginApp would give (for tests). */
    public synchronized String login(String username) {
        for (Map<String, Object> u : store.list("users")) {
            if (username.equals(u.get("username"))) return newToken(u);
        }
        throw new IllegalArgumentException("no user " + username);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8080);
        System.out.println(start(port).url());
    }

    // ---- HTTP ----

    private static class Req {
        List<String> seg = new ArrayList<>();
        Map<String, Object> p = new LinkedHashMap<>();
        Map<String, Object> user;
        String base, upName;
        byte[] upBytes;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            String path = String.join("/", r.seg);
            if (r.seg.size() == 2 && r.seg.get(0).equals("files")) {
                serveFile(ex, r.seg.get(1));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : Store.str(r.p.get("access_token"));
            r.user = tokens.containsKey(token) ? store.find("users", tokens.get(token)) : null;
            boolean anonymous = path.equals("android/android_code.php");
            for (String a : ANONYMOUS) anonymous |= path.startsWith(a);
            if (r.user == null && !anonymous) {
                send(ex, 401, "text/plain; charset=utf-8", "401 invalid token".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object res = route(r, path);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(err(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String raw = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", ""), query = null;
        if (raw.contains("?")) {
            query = raw.substring(raw.indexOf('?') + 1);
            raw = raw.substring(0, raw.indexOf('?'));
        }
        for (String s : raw.split("/")) if (!s.isEmpty()) r.seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = host != null ? "http://" + host + "/" : url();
        form(query, r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceAll("^.*boundary=\"?([^\";]+)\"?.*$", "$1"), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (new String(body, StandardCharsets.UTF_8).trim().startsWith("{")) {
            r.p.putAll(map(gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class)));
        }
        return r;
    }

    private static void form(String s, Map<String, Object> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** One file part (any name) goes to upName/upBytes; plain parts become params. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(next, 2, next.length), 0);
        while (pos >= 0) {
            int start = pos + next.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = head < 0 ? -1 : indexOf(body, next, head + 4);
            if (end < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, end);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) {
                r.upName = file;
                r.upBytes = content;
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String attr(String headers, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = uploadDir.resolve(name).normalize();
        if (!Files.isRegularFile(f)) f = filesDir.resolve(name).normalize();
        if (name.contains("..") || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", "404 not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.toLowerCase().endsWith(".mp4") ? "video/mp4" : URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(f));
    }

    // ---- endpoints ----

    private Object route(Req r, String path) throws IOException {
        int n = r.seg.size();
        String verb = n > 0 ? r.seg.get(n - 1) : "", res = n > 1 ? r.seg.get(n - 2) : "";
        String key = res + "/" + verb;
        Map<String, Object> p = r.p;
        switch (key) {
            case "sys/multiLoginApp": {
                for (Map<String, Object> u : store.list("users")) {
                    if (Store.str(p.get("username")).equals(u.get("username"))
                            && Store.str(p.get("password")).equals(Store.str(u.get("password")))) {
                        String refresh = UUID.randomUUID().toString();
                        refreshTokens.put(refresh, u.get("id"));
                        return ok(of("access_token", newToken(u), "refresh_token", refresh, "token_type", "bearer"));
                    }
                }
                return err(500, "用户名或密码错误");
            }
            case "sys/refresh_token": {
                Map<String, Object> u = store.find("users", refreshTokens.get(Store.str(p.get("refresh_token"))));
                if (u == null) return err(500, "refresh_token无效");
                return ok(of("access_token", newToken(u), "refresh_token", p.get("refresh_token"), "token_type", "bearer"));
            }
            case "users/current":
                return ok(out(r.user, r));
            case "multiuser-anon/insertMultiUser": {
                String name = Store.str(p.get("username")).trim(), pw = Store.str(p.get("password"));
                if (name.isEmpty() || pw.isEmpty()) return err(500, "用户名和密码不能为空");
                for (Map<String, Object> u : store.list("users")) if (name.equals(u.get("username"))) return err(500, "用户名已存在");
                Map<String, Object> u = of("username", name, "password", pw, "realName", name, "ifFirstLogin", 1,
                        "interfaceType", "1", "permissions", new ArrayList<>(), "siteId", 1, "allowedLogin", 1, "workingState", 1);
                store.insert("users", u, null);
                return ok(null);
            }
            case "multiuser-anon/firstUpdatePassword": {
                Map<String, Object> u = store.find("users", p.get("id"));
                if (u == null) return err(500, "用户不存在");
                if (!Store.str(p.get("oldPassword")).equals(Store.str(u.get("password")))) return err(500, "原密码错误");
                if (Store.str(p.get("password")).isEmpty()) return err(500, "新密码不能为空");
                u.put("password", p.get("password"));
                u.put("ifFirstLogin", 1);
                u.put("updateTime", Store.now());
                return ok(null);
            }
            case "appVersion/getNewAppVersion": {
                Map<String, Object> v = newestVersion();
                return v == null ? err(500, "没有版本信息") : ok(out(v, r));
            }
            case "android/android_code.php": {
                Map<String, Object> v = newestVersion();
                return v == null ? of() : of("versionCode", v.get("serverAppVersionCode"), "versionName", v.get("serverAppVersionName"));
            }
            case "file/moreuploads":
            case "superFile/moreuploads": {
                if (r.upName == null) return err(500, "没有上传文件");
                int dot = r.upName.lastIndexOf('.');
                Map<String, Object> f = store.insert("file", of("fileName", r.upName), r.user);
                String stored = "up" + f.get("id") + (dot > 0 ? r.upName.substring(dot).replaceAll("[^.\\w]", "") : "");
                f.put("name", stored);
                Files.write(uploadDir.resolve(stored), r.upBytes);
                return ok(List.of(r.base + "files/" + stored));
            }
            case "file/getFileName": {
                Map<String, Object> names = new LinkedHashMap<>();
                for (Object url : list(p.get("ufIpList"))) {
                    String name = Store.str(url).replaceAll("^.*/", "");
                    Map<String, Object> f = fileRecord(name);
                    names.put(Store.str(url), f != null ? f.get("fileName")
                            : Files.isRegularFile(filesDir.resolve(name)) && !name.contains("..") ? name : null);
                }
                return ok(names);
            }
            case "file/updateFileName": {
                for (Object o : list(p.get("systemFileList"))) {
                    Map<String, Object> m = map(o);
                    String name = Store.str(m.get("ufIp")).replaceAll("^.*/", "");
                    Map<String, Object> f = fileRecord(name);
                    if (f == null) f = store.insert("file", of("name", name), r.user);
                    f.put("fileName", m.get("fileName"));
                    f.put("updateTime", Store.now());
                }
                return ok(null);
            }
            case "erpDepartmentInfo/selectEveryDep":
                return ok(tree(Store.filter(store.list("erpDepartmentInfo"), p), null, r));
            default:
                return generic(r, res.equals("multiuser-anon") ? "users" : res, verb, ALWAYS_PAGED.contains(key));
        }
    }

    private Object generic(Req r, String res, String verb, boolean paged) {
        Map<String, Object> p = r.p;
        List<Map<String, Object>> all = store.list(res);
        if (ONE.contains(verb) || verb.matches("get\\w*ById")) {
            List<Map<String, Object>> hits = p.containsKey("id") ? new ArrayList<>() : Store.filter(all, p);
            Map<String, Object> rec = p.containsKey("id") ? store.find(res, p.get("id")) : hits.isEmpty() ? null : hits.get(0);
            return rec == null ? err(500, "记录不存在") : ok(out(rec, r));
        }
        if (verb.matches("(select|selete|get|fuzzySearch).*")) {
            return ok(out(Store.page(Store.filter(all, p), p, paged), r));
        }
        Map<String, Object> fields = new LinkedHashMap<>(p);
        fields.keySet().removeAll(Store.NOT_FILTERS);
        if (!res.equals("users") && p.get("userId") != null && !"".equals(p.get("userId"))) fields.put("userId", p.get("userId"));
        boolean write = verb.matches("(save|insert|create|initiate|release|reply|forward).*");
        if (write || verb.matches("(update|set|cancel).*")) {
            Map<String, Object> old = Store.str(p.get("id")).isEmpty() ? null : store.find(res, p.get("id"));
            if (old == null && !write) return err(500, "记录不存在");
            if (old == null) {
                store.insert(res, fields, r.user);
                return ok(null);
            }
            fields.remove("id");
            fields.remove("userId");
            old.putAll(fields);
            old.put("updateTime", Store.now());
            return ok(null);
        }
        if (verb.startsWith("delete")) {
            List<String> ids = new ArrayList<>();
            for (String k : new String[]{"id", "idList", "ids"}) {
                for (Object o : list(p.get(k))) for (String s : Store.str(o).split(",")) ids.add(s.trim());
            }
            all.removeIf(rec -> ids.contains(Store.str(rec.get("id"))));
            return ok(null);
        }
        return err(400, "不支持的接口: " + String.join("/", r.seg));
    }

    /** Departments whose superDepartmentId is parent (top level: 0, empty or unknown), each with sonList. */
    private List<Object> tree(List<Map<String, Object>> flat, Object parent, Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : flat) {
            String up = Store.str(d.get("superDepartmentId"));
            boolean top = up.isEmpty() || up.equals("0") || flat.stream().noneMatch(x -> Store.str(x.get("id")).equals(up));
            if (parent == null ? top : up.equals(Store.str(parent))) {
                Map<String, Object> c = map(out(d, r));
                c.put("sonList", tree(flat, d.get("id"), r));
                out.add(c);
            }
        }
        return out;
    }

    private Map<String, Object> newestVersion() {
        Map<String, Object> v = null;
        for (Map<String, Object> x : store.list("appVersion")) if (v == null || Store.num(x.get("id")) > Store.num(v.get("id"))) v = x;
        return v;
    }

    private Map<String, Object> fileRecord(String name) {
        for (Map<String, Object> f : store.list("file")) if (name.equals(f.get("name"))) return f;
        return null;
    }

    private String newToken(Map<String, Object> user) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, user.get("id"));
        return t;
    }

    // ---- helpers ----

    /** A copy for the response: no passwords, and seed paths "files/x" made absolute on this server. */
    private Object out(Object v, Req r) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!"password".equals(e.getKey())) m.put(String.valueOf(e.getKey()), out(e.getValue(), r));
            }
            return m;
        }
        if (v instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object o : (Collection<?>) v) l.add(out(o, r));
            return l;
        }
        if (v instanceof String && ((String) v).startsWith("files/")) return r.base + v;
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? new LinkedHashMap<>((Map<String, Object>) o) : new LinkedHashMap<>();
    }

    private static List<?> list(Object o) {
        return o == null || "".equals(o) ? List.of() : o instanceof Collection ? new ArrayList<>((Collection<?>) o) : List.of(o);
    }

    private static Map<String, Object> of(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return of("ret", 200, "msg", "success", "data", data);
    }

    private static Map<String, Object> err(int ret, String msg) {
        return of("ret", ret, "msg", msg);
    }
}
