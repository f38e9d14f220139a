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
    private static final Set<String> ALWAYS_PAGED = Set.of("userTravelCharge/selectAll", "pushTimeout/selectTimeout", "signatureSet/selectAllByCondition", "logInStatistics/getOnline");
    private static final String[] ANONYMOUS = {"sys/", "api-m/multiuser-anon/", "api-c/appVersion/", "api-c/appGuidePicture/"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Store store = new Store();
    private final Mail mail = new Mail(store);
    private final Map<String, Object> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Path filesDir, uploadDir;
    private HttpServer http;

    private StandInServer(Path seed) throws IOException {
        filesDir = seed.toAbsolutePath().getParent().resolve("files");
        uploadDir = Files.createTempDirectory("standin-uploads");
        List<Path> seeds = new ArrayList<>(List.of(seed));
        try (java.util.stream.Stream<Path> more = Files.list(seed.toAbsolutePath().getParent())) {
            more.filter(f -> f.getFileName().toString().matches("seed-.*\\.json")).sorted().forEach(seeds::add);
        }
        for (Path f : seeds) {
            Map<String, Object> data = map(gson.fromJson(Files.readString(f), Map.class));
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (!(e.getValue() instanceof List)) continue;
                for (Object rec : (List<?>) e.getValue()) store.insert(e.getKey(), map(rec), null);
            }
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
            case "workbenchSet/selectWorkbenchByUserId": {
                List<Map<String, Object>> tiles = new ArrayList<>();
                for (Map<String, Object> t : workbench(r)) if (Store.num(t.get("ifShown")) == 0) tiles.add(t);
                long todos = store.list("taskNeedToDo").stream().filter(t -> Store.str(t.get("userId")).equals(Store.str(r.user.get("id")))).count();
                List<Object> shown = new ArrayList<>();
                for (Map<String, Object> t : tiles) {
                    Map<String, Object> c = map(out(t, r));
                    c.put("number", Store.num(t.get("type")) == 3 ? todos : 0); // the badge: the user's to-dos on the to-do tile
                    shown.add(c);
                }
                return ok(shown);
            }
            case "workbenchSet/selectWorkbenchSettingByUserId": // every tile the user may have, shown or not, in the user's order
                return ok(out(workbench(r), r));
            case "workbenchSet/saveWorkbenchSettingByUserId": { // the user's order and shown tiles, in place of the ones saved before
                store.list("workbenchSetting").removeIf(x -> Store.str(x.get("userId")).equals(Store.str(r.user.get("id"))));
                for (Object o : list(p.get("setList"))) {
                    Map<String, Object> x = map(o);
                    x.put("userId", r.user.get("id"));
                    store.insert("workbenchSetting", x, r.user);
                }
                return ok(null);
            }
            case "multiuser-anon/getUserInfById": { // the user, with the name of the position that jobId points to
                Map<String, Object> u = store.find("users", p.get("id"));
                if (u == null) return err(500, "用户不存在");
                Map<String, Object> c = new LinkedHashMap<>(u), job = store.find("erpJobInfo", u.get("jobId"));
                if (job != null) c.put("postName", job.get("jobName"));
                return ok(out(c, r));
            }
            case "siteApi/getRescuecallData": // the external (rescue) numbers of the category cat_id
                return generic(r, "rescueCall", "select", true);
            case "taskNeedToDo/stateOfEmergency": {
                // the user's to-do list (as taskNeedToDo/selectAllByUserId gives it) counted by degreeOfEmergency 1/2/3
                Req all = new Req();
                all.seg = List.of("api-m", "taskNeedToDo", "selectAllByUserId");
                all.p.put("id", r.user.get("id"));
                all.user = r.user;
                all.base = r.base;
                Object data = map(route(all, "api-m/taskNeedToDo/selectAllByUserId")).get("data");
                long[] count = new long[4];
                for (Object t : list(data instanceof Map ? map(data).get("list") : data)) {
                    int degree = (int) Store.num(map(t).get("degreeOfEmergency"));
                    if (degree >= 1 && degree <= 3) count[degree]++;
                }
                return ok(of("teji", count[1], "jinji", count[2], "yiban", count[3]));
            }
            case "contract/selectByCondition": // the rows of the page, as a bare list
                return ok(out(((Map<?, ?>) Store.page(Store.filter(store.list("contract"), p), p, true)).get("list"), r));
            case "checkDetails/selectAllList":
            case "maintainBudget/selectAllList": // the page one level down, in data.data
                return ok(of("data", out(Store.page(Store.filter(store.list(res), p), p, true), r)));
            case "taskList/getTaskTypeForm": // the task forms
                return ok(out(Store.filter(store.list("formCreateRecord"), of("category", "任务管理")), r));
            case "taskList/releaseTask": { // the form's map is the task's customData; its project name and deadline become fields, its uploads are kept
                if (!p.containsKey("map")) { // the older release form sends the task's own fields (title, body, ...)
                    Map<String, Object> t = new LinkedHashMap<>(p);
                    t.keySet().removeAll(Store.NOT_FILTERS);
                    t.put("releaseId", r.user.get("id"));
                    t.put("releaseName", r.user.get("realName"));
                    store.insert("taskList", t, r.user);
                    return ok(null);
                }
                Map<String, Object> m = map(p.get("map"));
                store.insert("taskList", of("formName", p.get("tableName"), "workflowId", p.get("workflowId"), "projectName", m.get("项目名称"),
                        "deadlineTime", m.get("截止时间"), "releaseId", r.user.get("id"), "releaseName", r.user.get("realName"), "customData", m,
                        "picUrls", p.get("picUrls"), "attachmentAddress", p.get("attachmentAddress"), "videoUrl", p.get("videoUrl")), r.user);
                return ok(null);
            }
            case "taskList/getTaskList":
                return ok(taskPage(Store.filter(store.list("taskList"), p), r));
            case "offer/releaseQuotation": { // a new offer bids (winningState 1) and is scored by the task's publisher
                Map<String, Object> task = store.find("taskList", p.get("taskId"));
                if (task == null) return err(500, "任务不存在");
                Map<String, Object> o = new LinkedHashMap<>(p);
                o.keySet().removeAll(Store.NOT_FILTERS);
                o.put("winningState", 1);
                o.put("scorerId", Store.str(task.get("releaseId")));
                store.insert("offer", o, r.user);
                return ok(null);
            }
            case "offer/selectOfferByTaskId": { // where 2-4 (asked from "my offers"): the user's own offers only
                List<Map<String, Object>> offers = Store.filter(store.list("offer"), of("taskId", p.get("taskId")));
                if (Store.num(p.get("where")) >= 2) offers = Store.filter(offers, of("offererId", p.get("userId")));
                return ok(out(offers, r));
            }
            case "offer/updateWinningState": { // one winner per task
                Map<String, Object> o = store.find("offer", p.get("id"));
                if (o == null) return err(500, "记录不存在");
                if (Store.num(p.get("winningState")) == 1) {
                    for (Map<String, Object> x : Store.filter(store.list("offer"), of("taskId", o.get("taskId")))) x.put("winningState", 2);
                }
                o.put("winningState", p.get("winningState"));
                return ok(null);
            }
            case "offer/selectNeedScoreField": { // the scored fields of the quotation form (170, isScore 1) with the offer's values
                Map<String, Object> o = store.find("offer", p.get("id"));
                if (o == null) return err(500, "记录不存在");
                Map<String, Object> fields = new LinkedHashMap<>();
                for (Object f : list(map(store.find("formCreateRecord", 170)).get("customList"))) {
                    if (Store.num(map(f).get("isScore")) == 1) fields.put(Store.str(map(f).get("name")), map(o.get("customData")).get(map(f).get("name")));
                }
                return ok(fields);
            }
            case "offer/saveScore": { // one score record per scoring; the offer shows the latest scores
                Map<String, Object> o = store.find("offer", p.get("id"));
                if (o == null) return err(500, "记录不存在");
                store.insert("score", of("offerId", o.get("id"), "taskId", o.get("taskId"), "scorerId", p.get("scorerId"),
                        "scorerName", p.get("scorerName"), "customData", p.get("customData")), r.user);
                o.put("scoreCustomData", p.get("customData"));
                return ok(null);
            }
            case "offer/selectMyOffer": // the tasks the user bid on (by the bid's winningState) or scored offers of
            case "score/selectMyScore": {
                boolean offers = res.equals("offer");
                Set<String> ids = new java.util.HashSet<>();
                for (Map<String, Object> x : Store.filter(store.list(res), offers ? of("offererId", p.get("offererId"), "winningState", p.get("winningState"))
                        : of("scorerId", p.get("scorerId")))) ids.add(Store.str(x.get("taskId")));
                List<Map<String, Object>> tasks = new ArrayList<>(store.list("taskList"));
                tasks.removeIf(t -> !ids.contains(Store.str(t.get("id"))));
                return ok(taskPage(tasks, r));
            }
            case "score/selectMyScoreByTaskId": { // the task's offers the user scored, as a list
                Set<String> ids = new java.util.HashSet<>();
                for (Map<String, Object> s : Store.filter(store.list("score"), of("taskId", p.get("taskId"), "scorerId", p.get("scorerId")))) ids.add(Store.str(s.get("offerId")));
                List<Map<String, Object>> offers = new ArrayList<>(store.list("offer"));
                offers.removeIf(o -> !ids.contains(Store.str(o.get("id"))));
                return ok(out(offers, r));
            }
            case "taskNeedToDo/selectAllByUserId": // the to-dos of the user whose id is sent (userId), newest first
            case "taskNeedToDo/selectTaskByUserId":
            case "taskNeedToDo/selectByEmergency": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> t : store.list("taskNeedToDo")) if (Store.str(t.get("userId")).equals(Store.str(p.get("id")))) mine.add(0, t);
                Map<String, Object> q = new LinkedHashMap<>(p);
                q.remove("id");
                return ok(out(Store.page(Store.filter(mine, q), p, false), r));
            }
            case "userTransactionInstance/selectByPrimaryKey": { // the instance with its node chain (userTransactionNode, userNodeList down to null)
                Map<String, Object> t = store.find("userTransactionInstance", p.get("id"));
                if (t == null) return err(500, "记录不存在");
                Map<String, Object> o = map(out(t, r));
                if (o.get("customData") instanceof Map) o.put("customData", gson.toJson(o.get("customData")));
                List<Object> root = nodeChain(t.get("id"), "0", r);
                o.put("userTransactionNode", root == null ? null : root.get(0));
                return ok(o);
            }
            case "userTransactionInstance/getFormData": { // the form values of the instance filed under fromDataId
                for (Map<String, Object> t : store.list("userTransactionInstance")) {
                    if (Store.str(t.get("fromDataId")).equals(Store.str(p.get("fromDataId")))) return ok(out(t.get("customData"), r));
                }
                return ok(of());
            }
            case "userTransactionNode/selectAllByPaging": // the approval nodes (not the start nodes), each with its instance as userTransaction
            case "userTransactionNode/selectWebAllByPaging": {
                List<Map<String, Object>> nodes = new ArrayList<>();
                Map<String, Object> q = new LinkedHashMap<>(p);
                String type = Store.str(q.remove("transactionType")), kind = Store.str(q.remove("workflowType")); // the area and kind of the node's instance
                for (Map<String, Object> nd : Store.filter(store.list("userTransactionNode"), q)) {
                    if (Store.str(nd.get("superStepId")).equals("0")) continue;
                    Map<String, Object> t = store.find("userTransactionInstance", nd.get("transactionId"));
                    if (!type.isEmpty() && (t == null || !type.equals(Store.str(t.get("transactionType"))))) continue;
                    if (!kind.isEmpty() && (t == null || !kind.equals(Store.str(t.get("workflowType"))))) continue;
                    Map<String, Object> c = map(out(nd, r));
                    c.put("userTransaction", out(t, r));
                    nodes.add(0, c);
                }
                return ok(Store.page(nodes, p, true));
            }
            case "userTransactionNode/getUserList": { // the handler of the node
                Map<String, Object> nd = store.find("userTransactionNode", p.get("id"));
                Map<String, Object> u = nd == null ? null : store.find("users", nd.get("handleId"));
                return ok(out(u == null ? List.of() : List.of(u), r));
            }
            case "userTransactionNode/getAuditUserList": { // msg: the next node's name; data: its handler
                Map<String, Object> next = nextNode(p.get("transactionId"), p.get("nodeId"));
                Map<String, Object> u = next == null ? null : store.find("users", next.get("handleId"));
                return of("ret", 200, "msg", next == null ? "流程结束" : next.get("nodeName"), "data", out(u == null ? List.of() : List.of(u), r));
            }
            case "userTransactionNode/handle": { // 3 agrees (the next node, or the end: status 2), 2 sends back (status 1)
                Map<String, Object> nd = store.find("userTransactionNode", p.get("id"));
                if (nd == null) return err(500, "节点不存在");
                if (Store.num(nd.get("handleResult")) != 1 || !Store.str(nd.get("handleId")).equals(Store.str(r.user.get("id")))) return err(500, "无权审批此节点");
                Map<String, Object> t = store.find("userTransactionInstance", nd.get("transactionId"));
                boolean agree = Store.str(p.get("handleResult")).equals("3");
                nd.put("handleResult", agree ? 3 : 2);
                for (String k : new String[]{"remarks", "signature", "signalPicture"}) if (p.containsKey(k)) nd.put(k, p.get(k));
                nd.put("handleUserName", r.user.get("realName"));
                nd.put("checkTime", Store.now());
                store.list("taskNeedToDo").removeIf(d -> Store.str(d.get("transactionId")).equals(Store.str(nd.get("transactionId")))
                        && Store.str(d.get("nodeId")).equals(Store.str(nd.get("nodeId"))));
                if (p.get("customData") instanceof Map) {
                    Map<String, Object> form = map(t.get("customData"));
                    form.putAll(map(p.get("customData")));
                    t.put("customData", form);
                }
                Map<String, Object> next = agree ? nextNode(nd.get("transactionId"), nd.get("nodeId")) : null;
                if (next != null) {
                    if (!Store.str(p.get("auditId")).isEmpty()) {
                        next.put("handleId", p.get("auditId"));
                        next.put("handleUserName", p.get("auditName"));
                    }
                    next.put("handleResult", 1);
                    t.put("currentNodeId", next.get("nodeId"));
                    store.insert("taskNeedToDo", of("userId", next.get("handleId"), "title", t.get("caseName"), "addTime", Store.now(), "kinds", "1",
                            "degreeOfEmergency", t.get("urgentLevel"), "transactionId", t.get("id"), "nodeId", next.get("nodeId"),
                            "userTransaction", of("formName", t.get("formName"))), r.user);
                } else {
                    t.put("status", agree ? 2 : 1);
                }
                t.put("updateTime", Store.now());
                return ok(null);
            }
            case "userCommonLanguage/selectByCondition": { // the user's own phrases
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> c : store.list("userCommonLanguage")) if (Store.str(c.get("userId")).equals(Store.str(r.user.get("id")))) mine.add(c);
                return ok(out(mine, r));
            }
            case "SystemManagement/preview": { // the file; each look is a reading record
                Map<String, Object> f = store.find("SystemManagement", p.get("id"));
                if (f == null) return err(500, "记录不存在");
                store.insert("systemManagementCheck", of("systemId", f.get("id"), "userName", r.user.get("realName"), "checkTime", Store.now()), r.user);
                return ok(out(f, r));
            }
            case "SystemManagement/fuzzySearch": { // files whose name or nominator holds the keyword
                List<Map<String, Object>> hits = new ArrayList<>();
                String word = Store.str(p.get("userOrName"));
                for (Map<String, Object> f : store.list(res)) {
                    if (Store.str(f.get("systemName")).contains(word) || Store.str(f.get("nominator")).contains(word)) hits.add(f);
                }
                return ok(out(Store.page(hits, p, true), r));
            }
            case "SystemManagement/selectChecksById": { // the reading records of the file, newest first
                List<Map<String, Object>> checks = new ArrayList<>();
                for (Map<String, Object> c : store.list("systemManagementCheck")) if (Store.str(c.get("systemId")).equals(Store.str(p.get("id")))) checks.add(0, c);
                return ok(out(Store.page(checks, p, true), r));
            }
            case "newsColumnSetting/selectByCondition": { // pinned columns (state "1") first
                List<Map<String, Object>> cols = new ArrayList<>(Store.filter(store.list(res), p));
                cols.sort(java.util.Comparator.comparing(c -> !"1".equals(Store.str(c.get("state")))));
                return ok(out(cols, r));
            }
            case "newsColumnSetting/toTopOrNot": {
                Map<String, Object> col = store.find(res, p.get("id"));
                if (col == null) return err(500, "记录不存在");
                col.put("state", Store.str(p.get("state")));
                return ok(null);
            }
            case "announcements/save": { // released at once (no review here), viewed 0 times
                Map<String, Object> a = new LinkedHashMap<>(p);
                a.keySet().removeAll(Store.NOT_FILTERS);
                a.put("releaseTime", Store.now());
                a.put("state", "已发布");
                a.put("checkNum", 0);
                store.insert(res, a, r.user);
                return ok(null);
            }
            case "announcements/selectAllByUserIdConditions":
            case "announcements/selectAllAnnouncements":
            case "announcements/selectAllByUserIdApp":
            case "announcements/getCarousel":
            case "announcements/getMyReleased": { // newest first, with the user's read flag; others' only when released to the user
                Map<String, Object> f = new LinkedHashMap<>(p);
                if (verb.equals("getCarousel")) f.put("ifCarousel", "1");
                List<Map<String, Object>> news = new ArrayList<>();
                for (Map<String, Object> a : Store.filter(store.list(res), f)) {
                    boolean mine = Store.str(a.get("issuer")).equals(Store.str(r.user.get("id")));
                    if (verb.equals("getMyReleased") ? !mine : !"已发布".equals(a.get("state")) || !receivers(a).contains(r.user)) continue;
                    Map<String, Object> c = new LinkedHashMap<>(a);
                    c.put("ifRead", reads(a).stream().anyMatch(x -> Store.str(x.get("userId")).equals(Store.str(r.user.get("id")))) ? "1" : "0");
                    news.add(c);
                }
                news.sort((a, b) -> Store.str(b.get("releaseTime")).compareTo(Store.str(a.get("releaseTime"))));
                return ok(out(Store.page(news, p, true), r));
            }
            case "announcements/selectById": { // a view: counted, and the user's first one recorded
                Map<String, Object> a = store.find(res, p.get("id"));
                if (a == null) return err(201, "该新闻已被删除");
                a.put("checkNum", Store.num(a.get("checkNum")) + 1);
                if (reads(a).stream().noneMatch(x -> Store.str(x.get("userId")).equals(Store.str(r.user.get("id"))))) {
                    store.insert("announcementRecord", of("newsId", a.get("id"), "userId", r.user.get("id"),
                            "userName", r.user.get("realName"), "checkTime", Store.now()), null);
                }
                return ok(out(a, r));
            }
            case "announcements/selectRecordByNewsId":
            case "announcements/selectReceiversByNewsId":
            case "announcements/selectUnReadUser": {
                Map<String, Object> a = store.find(res, p.get("id"));
                List<Map<String, Object>> to = a == null ? new ArrayList<>() : receivers(a);
                if (verb.equals("selectRecordByNewsId")) return ok(out(Store.page(reads(p), p, true), r));
                if (verb.equals("selectReceiversByNewsId")) return ok(out(Store.page(to, p, true), r));
                List<Map<String, Object>> unread = new ArrayList<>(to);
                unread.removeIf(u -> reads(p).stream().anyMatch(x -> Store.str(x.get("userId")).equals(Store.str(u.get("id")))));
                return ok(out(unread, r));
            }
            case "pushRecord/getPushRecord": { // the user's own messages, newest first
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> m : store.list(res)) if (Store.str(m.get("userId")).equals(Store.str(r.user.get("id")))) mine.add(m);
                mine.sort((a, b) -> Store.str(b.get("addTime")).compareTo(Store.str(a.get("addTime"))));
                return ok(out(Store.page(mine, p, true), r));
            }
            case "commonContact/ifCommonContact": // 0 = already one of the user's common contacts
                return ok(commonContacts(r, p).isEmpty() ? 1 : 0);
            case "commonContact/deleteByPrimaryKey":
                store.list(res).removeAll(commonContacts(r, p));
                return ok(null);
            case "commonContact/getCommonContact": { // the address-book entries the user marked
                List<Map<String, Object>> entries = new ArrayList<>();
                for (Map<String, Object> c : commonContacts(r, of("bookType", p.get("bookType")))) {
                    Map<String, Object> e = store.find("erpMailList", c.get("contactBookId"));
                    if (e != null) entries.add(e);
                }
                return ok(out(Store.page(entries, p, true), r));
            }
            case "internalMail/saveSend": case "internalMail/saveDraft": case "internalMail/forwardMail":
            case "internalReplyMail/replyMail": case "internalReplyMail/getContactsMails": case "internalReplyMail/selectContactsMails":
            case "internalMailUser/selectAllMail": case "internalMailUser/getStarTarget": case "internalMailUser/selectOne":
            case "internalMailUser/deleteByIds": case "internalMailUser/updateIsRead": case "internalMailUser/getUnreadList":
            case "internalMailUser/sendJpush":
                return out(mail.handle(key, p, r.user), r);
            case "jPush/sendByRegistrationId": // as the push server: the message kept for each user's registration id
                for (Object id : list(p.get("userIds"))) {
                    Map<String, Object> u = store.find("users", id);
                    if (u != null) store.insert("jPushMessage", of("registrationId", u.get("jpushRegistrationId"), "userId", u.get("id"),
                            "title", p.get("notificationTitle"), "type", p.get("type"), "transactionId", p.get("id")), r.user);
                }
                return ok(null);
            case "attendanceRule/selectRuleBySiteId": {
                List<Map<String, Object>> rules = Store.filter(store.list("attendanceRule"), of("siteId", r.user.get("siteId")));
                return rules.isEmpty() ? err(500, "没有考勤规则") : ok(out(rules.get(0), r));
            }
            case "attendanceBase/selectclock": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> c : Store.filter(store.list("attendanceBase"), p)) {
                    if (Store.str(c.get("createrId")).equals(Store.str(r.user.get("id")))) mine.add(c);
                }
                return ok(out(mine, r));
            }
            case "userTransactionInstance/initiateReview": // marketing: a workflow instance; the pre-bid review also files its pre-bid record
            case "userTransactionInstance/initiateFileBuy":
            case "userTransactionInstance/initiateContract":
            case "userTransactionInstance/initiateTrackRevision":
                return marketInitiate(r, verb);
            case "marketingBiddingFileReview/initiateFileReview": // marketing stages: a new one marks the stage before it on the bid launched
            case "marketingSiteSurvey/save":
            case "marketingTenderingFileReview/save":
            case "marketingTenderingFile/save":
            case "marketingTenderingSummary/save":
            case "marketingContractNegotiate/save":
            case "marketingContractSign/save":
            case "marketingBudget/save":
                if (Store.str(p.get("id")).isEmpty()) {
                    p.put("isLaunchedNext", 0);
                    launched(MARKET_BEFORE.get(res), p.get("bidId"));
                }
                return generic(r, res, verb, false);
            case "marketingContractNegotiate/saveNegotiateContractSign":
                p.put("isLaunchedNext", 0);
                launched("marketingContractNegotiate", p.get("bidId"));
                return generic(r, "marketingContractSign", "save", false);
            case "userTransactionInstance/selectBidBefore": // marketing lists: the records with their pre-bid record
            case "userTransactionInstance/selectFileBuy":
            case "marketingBiddingFileReview/selectFileReview":
            case "marketingSiteSurvey/selectAllByPaging":
            case "marketingTenderingFileReview/selectAllByPaging":
            case "marketingTenderingFile/selectAllByPaging":
            case "marketingTenderingSummary/selectAllByPaging": {
                List<Map<String, Object>> rows = new ArrayList<>();
                Map<String, Object> q = new LinkedHashMap<>(p);
                String kw = Store.str(map(q.remove("marketingBidBefore")).get("projectNameOrBidNo"));
                for (Map<String, Object> t : Store.filter(store.list(res), q)) {
                    Map<String, Object> c = new LinkedHashMap<>(t), bid = store.find("marketingBidBefore", t.get("bidId"));
                    if (bid == null && res.equals("userTransactionInstance")) continue;
                    if (!kw.isEmpty() && (bid == null || !(Store.str(bid.get("projectName")) + "\n" + Store.str(bid.get("bidNo"))).contains(kw))) continue;
                    c.put("marketingBidBefore", bid);
                    rows.add(0, c);
                }
                return ok(out(Store.page(rows, p, false), r));
            }
            case "marketingBudget/selectByTrackTransactionId": { // the budget whose revision the instance tracks
                for (Map<String, Object> b : Store.filter(store.list("marketingBudget"), p)) return ok(out(b, r));
                return err(500, "记录不存在");
            }
            case "erpDictInfo/selectByCondition": // dictionary entries: always the bare list
                return ok(out(Store.filter(store.list("erpDictInfo"), p), r));
            case "weekWorkPlan/selectWeekWorkPlan": // the page's rows as a bare list
                return ok(out(((Map<?, ?>) Store.page(Store.filter(store.list("weekWorkPlan"), p), p, true)).get("list"), r));
            case "customWorkflow/selectAllByPaging": // workflows, each with isUsual: 1 when the user marked it common
            case "customWorkflowPersonalSettings/selectUsualCustomWorkflow": {
                Set<String> usual = new java.util.HashSet<>();
                for (Map<String, Object> s : store.list("customWorkflowPersonalSettings")) {
                    if (Store.str(s.get("createrId")).equals(Store.str(r.user.get("id")))) usual.add(Store.str(s.get("workflowId")));
                }
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> w : Store.filter(store.list("customWorkflow"), p)) {
                    if (verb.startsWith("selectUsual") && !usual.contains(Store.str(w.get("id")))) continue;
                    Map<String, Object> c = map(out(w, r));
                    c.put("isUsual", usual.contains(Store.str(w.get("id"))) ? 1 : 0);
                    rows.add(c);
                }
                return ok(Store.page((List) rows, p, true));
            }
            case "customWorkflowPersonalSettings/cancel": // the user's own mark on the workflow
                store.list("customWorkflowPersonalSettings").removeIf(s -> Store.str(s.get("createrId")).equals(Store.str(r.user.get("id")))
                        && Store.str(s.get("workflowId")).equals(Store.str(p.get("workflowId"))));
                return ok(null);
            case "userTransactionInstance/create": { // an application (status 0) or draft (3); with id, the saved one changes
                Map<String, Object> fields = new LinkedHashMap<>(p);
                fields.keySet().removeAll(Store.NOT_FILTERS);
                Map<String, Object> t = Store.str(p.get("id")).isEmpty() ? null : store.find("userTransactionInstance", p.get("id"));
                if (t == null) {
                    fields.remove("id");
                    fields.put("userId", r.user.get("id"));
                    Map<String, Object> wf = store.find("customWorkflow", p.get("workflowId"));
                    if (wf != null) fields.putIfAbsent("transactionType", wf.get("category")); // the area whose lists show it
                    if (wf != null) fields.putIfAbsent("workflowType", wf.get("workflowType")); // and its kind (meeting, vehicle, trip...)
                    t = store.insert("userTransactionInstance", fields, r.user);
                    t.put("fromDataId", Store.str(t.get("id"))); // the filled form is filed under the instance
                } else {
                    Map<String, Object> form = map(t.get("customData"));
                    form.putAll(map(fields.remove("customData")));
                    fields.remove("fromDataId");
                    t.putAll(fields);
                    t.put("customData", form);
                    t.put("updateTime", Store.now());
                }
                if (Store.str(t.get("status")).equals("0") && nodeChain(t.get("id"), "0", r) == null) startNodes(t, p, r);
                return ok(null);
            }
            case "userTransactionInstance/officeExpensesApply": // an application of the named workflow; its expense lines or the plans it asks approval for point at it
            case "userTransactionInstance/monthlyPlanApproval":
            case "userTransactionInstance/WeekWorkPlanApproval": {
                String name = verb.startsWith("office") ? "费用申请" : verb.startsWith("monthly") ? "工作月计划" : "工作周计划";
                Map<String, Object> wf = null;
                for (Map<String, Object> w : store.list("customWorkflow")) if (name.equals(w.get("name"))) wf = w;
                Map<String, Object> t = store.insert("userTransactionInstance", of("workflowId", wf == null ? p.get("workflowId") : wf.get("id"),
                        "formName", wf == null ? p.get("formName") : wf.get("formName"), "caseName", r.user.get("realName") + " - " + name,
                        "status", "0", "userId", r.user.get("id"), "userName", r.user.get("realName"), "customData", of()), r.user);
                t.put("fromDataId", Store.str(t.get("id")));
                for (Object o : list(p.get("list"))) {
                    Map<String, Object> line = map(o);
                    line.put("formDataId", t.get("id"));
                    store.insert("officeExpenses", line, r.user);
                }
                String plans = verb.startsWith("monthly") ? "monthlyWorkPlan" : "weekWorkPlan";
                for (Object id : list(p.get(verb.startsWith("monthly") ? "monthlyPlanIds" : "weekWorkPlanIds"))) {
                    Map<String, Object> plan = store.find(plans, id);
                    if (plan != null) plan.put("transactionId", t.get("id"));
                }
                startNodes(t, p, r);
                return ok(null);
            }
            case "userTransactionNode/returnNode": { // the waiting node goes back to the one before it, which waits again
                Map<String, Object> nd = store.find("userTransactionNode", p.get("transactionNodeId")), prev = null;
                for (Map<String, Object> x : store.list("userTransactionNode")) {
                    if (nd != null && Store.str(x.get("transactionId")).equals(Store.str(nd.get("transactionId")))
                            && Store.str(x.get("nodeId")).equals(Store.str(nd.get("superStepId")))) prev = x;
                }
                if (prev == null || Store.num(nd.get("handleResult")) != 1) return err(500, "该节点不能退回");
                nd.put("handleResult", 0);
                prev.put("handleResult", 1);
                prev.put("remarks", p.get("remarks"));
                Map<String, Object> t = store.find("userTransactionInstance", nd.get("transactionId"));
                if (t != null) t.put("currentNodeId", Store.str(prev.get("nodeId")));
                return of("ret", 200, "msg", "已退回至上一步", "data", null);
            }
            case "userTransactionInstance/selectAllByPaging": { // the user's own applications, newest first
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> t : Store.filter(store.list("userTransactionInstance"), p)) {
                    if (!Store.str(t.get("userId")).equals(Store.str(r.user.get("id")))) continue;
                    Map<String, Object> c = new LinkedHashMap<>(t); // also as the plan screens read a row: its transactionId and userTransaction
                    c.put("transactionId", t.get("id"));
                    c.put("userTransaction", t);
                    mine.add(0, c);
                }
                return ok(out(Store.page(mine, p, true), r));
            }
            case "monthlyWorkPlan/selectByTransactionId": { // the plans of the transaction: its month plans (type "1") or else its week plans
                List<Map<String, Object>> plans = Store.filter(store.list("monthlyWorkPlan"), of("transactionId", p.get("transactionId")));
                String type = plans.isEmpty() ? "2" : "1";
                if (plans.isEmpty()) plans = Store.filter(store.list("weekWorkPlan"), of("transactionId", p.get("transactionId")));
                return ok(of("type", type, "list", out(Store.page(plans, p, true), r)));
            }
            case "monthlyWorkPlan/selectAllByPaging": // the month/week plan lists: always a page
            case "weekWorkPlan/selectWeekWorkPlanByUser":
                return ok(out(Store.page(Store.filter(store.list(res), p), p, true), r));
            case "monthlyWorkPlan/needMyHelp": // the plans whose cooperating persons name the user
            case "weekWorkPlan/needMyHelp": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> w : Store.filter(store.list(res), of("siteId", p.get("siteId")))) {
                    for (Object c : list(w.get("cooperateWithPersonList"))) {
                        if (Store.str(map(c).get("cooperateWithId")).equals(Store.str(r.user.get("id")))) mine.add(w);
                    }
                }
                return ok(out(Store.page(mine, p, true), r));
            }
            case "siteApi/goodsList": // the demo lists: the page's rows as a bare list; cid "0" is every category
            case "siteApi/filelist":
            case "siteApi/malist": {
                Map<String, Object> q = new LinkedHashMap<>(p);
                if (Store.str(q.get("cid")).equals("0")) q.remove("cid");
                return ok(out(((Map<?, ?>) Store.page(Store.filter(store.list(verb), q), p, true)).get("list"), r));
            }
            case "api-c/test_connect": { // the connection test: what is sent is kept; the answer is the page's rows of what was kept
                Map<String, Object> t = new LinkedHashMap<>(p);
                t.keySet().removeAll(Store.NOT_FILTERS);
                store.insert("test_connect", t, r.user);
                return ok(out(((Map<?, ?>) Store.page(store.list("test_connect"), p, true)).get("list"), r));
            }
            case "attendanceRule/selectAttendanceRule": { // the rules of the user's site; the working day runs from the morning's start to the afternoon's end
                List<Map<String, Object>> rules = new ArrayList<>();
                for (Map<String, Object> a : Store.filter(store.list("attendanceRule"), of("siteId", r.user.get("siteId")))) {
                    Map<String, Object> c = map(out(a, r));
                    c.putIfAbsent("worktime", a.get("amWorktime"));
                    c.putIfAbsent("overtime", a.get("pmOvertime"));
                    rules.add(c);
                }
                return ok(Store.page(rules, p, true));
            }
            case "attendanceStatisticsCadre/selectAll": { // the user's statistics of the month (statisticsMonth yyyy-MM) with their half-day details
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> a : Store.filter(store.list(res), of("statisticsMonth", p.get("statisticsMonth")))) {
                    if (Store.str(a.get("userId")).equals(Store.str(r.user.get("id")))) mine.add(a);
                }
                return ok(out(Store.page(mine, p, true), r));
            }
            case "userTransactionInstance/selectByWorkflowId": { // the workflow's applications, the user's own when the request names its user; customData: {field: keyword}
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> t : Store.filter(store.list(res), p)) {
                    if (!Store.str(p.get("userId")).isEmpty() && !Store.str(t.get("userId")).equals(Store.str(p.get("userId")))) continue;
                    boolean hit = true;
                    for (Map.Entry<String, Object> kw : map(p.get("customData")).entrySet()) {
                        hit &= Store.str(map(t.get("customData")).get(kw.getKey())).contains(Store.str(kw.getValue()));
                    }
                    if (hit) rows.add(t);
                }
                return ok(out(Store.page(rows, p, true), r));
            }
            case "userTransactionNode/selectWebAllByPagingAndCustomData": { // the user's nodes (handleResult 1: waiting) of the workflow's applications, each with its application's form
                List<Map<String, Object>> nodes = new ArrayList<>();
                for (Map<String, Object> nd : Store.filter(store.list(res), of("handleResult", p.get("handleResult")))) {
                    Map<String, Object> t = store.find("userTransactionInstance", nd.get("transactionId"));
                    if (t == null || !Store.str(nd.get("handleId")).equals(Store.str(r.user.get("id")))) continue;
                    if (!Store.str(p.get("workflowId")).isEmpty() && !Store.str(p.get("workflowId")).equals(Store.str(t.get("workflowId")))) continue;
                    Map<String, Object> c = map(out(nd, r));
                    c.put("customData", out(t.get("customData"), r));
                    c.put("userTransaction", out(t, r));
                    nodes.add(0, c);
                }
                return ok(Store.page(nodes, p, true));
            }
            case "userTransactionInstance/destroyHoliday": { // a leave cancelled (or a trip's return): its fields join the application's form
                Map<String, Object> t = store.find("userTransactionInstance", p.get("id"));
                if (t == null) return err(500, "记录不存在");
                Map<String, Object> form = map(t.get("customData"));
                form.putAll(map(p.get("customData")));
                t.put("customData", form);
                for (String k : new String[]{"annex", "picture", "video"}) if (p.containsKey(k)) t.put(k, p.get(k));
                t.put("updateTime", Store.now());
                return ok(null);
            }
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

    /** A page of tasks; calculate 1 where the publisher is of the user's department (the tendering unit). */
    private Object taskPage(List<Map<String, Object>> tasks, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : tasks) {
            Map<String, Object> c = new LinkedHashMap<>(t);
            Map<String, Object> u = store.find("users", t.get("releaseId"));
            c.put("calculate", u != null && Store.str(u.get("departmentId")).equals(Store.str(r.user.get("departmentId"))) ? 1 : 0);
            rows.add(c);
        }
        return out(Store.page(rows, r.p, true), r);
    }

    /** The workbench tiles the user may have (shared ones and the user's own), with the user's saved order and shown flags, in order. */
    private List<Map<String, Object>> workbench(Req r) {
        List<Map<String, Object>> tiles = new ArrayList<>();
        for (Map<String, Object> t : store.list("workbenchSet")) {
            String owner = Store.str(t.get("userId"));
            if (!owner.isEmpty() && !owner.equals(Store.str(r.user.get("id")))) continue;
            Map<String, Object> c = new LinkedHashMap<>(t);
            for (Map<String, Object> x : store.list("workbenchSetting")) {
                if (Store.str(x.get("userId")).equals(Store.str(r.user.get("id"))) && Store.str(x.get("type")).equals(Store.str(t.get("type")))) {
                    c.put("sort", x.get("sort"));
                    c.put("ifShown", x.get("ifShown"));
                }
            }
            tiles.add(c);
        }
        tiles.sort((a, b) -> Long.compare(Store.num(a.get("sort")), Store.num(b.get("sort"))));
        return tiles;
    }

    /** The users a news item goes to: those in its receiverIds, or everyone when it names none. */
    private List<Map<String, Object>> receivers(Map<String, Object> news) {
        List<?> ids = list(news.get("receiverIds"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.list("users")) {
            if (ids.isEmpty() || ids.stream().anyMatch(id -> Store.str(id).equals(Store.str(u.get("id"))))) out.add(u);
        }
        return out;
    }

    /** The read records of a news item (one per user, at the first view). */
    private List<Map<String, Object>> reads(Map<String, Object> news) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : store.list("announcementRecord")) if (Store.str(x.get("newsId")).equals(Store.str(news.get("id")))) out.add(x);
        return out;
    }

    /** The user's common-contact marks, of the request's bookType and contactBookId when it names them. */
    private List<Map<String, Object>> commonContacts(Req r, Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.list("commonContact")) {
            if (Store.str(c.get("createrId")).equals(Store.str(r.user.get("id")))
                    && (p.get("bookType") == null || Store.str(c.get("bookType")).equals(Store.str(p.get("bookType"))))
                    && (p.get("contactBookId") == null || Store.str(c.get("contactBookId")).equals(Store.str(p.get("contactBookId"))))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The marketing stage each one follows on the same bid ("bidBefore"/"fileBuy": the workflow instances of those stages). */
    private static final Map<String, String> MARKET_BEFORE = Map.of("marketingBiddingFileReview", "fileBuy",
            "marketingSiteSurvey", "marketingBiddingFileReview", "marketingTenderingFileReview", "marketingSiteSurvey",
            "marketingTenderingFile", "marketingTenderingFileReview", "marketingTenderingSummary", "marketingTenderingFile",
            "marketingContractNegotiate", "marketingContractReview", "marketingContractSign", "marketingContractReview",
            "marketingBudget", "marketingContractSign");

    /** Marks the records of the stage on the bid as launched (isLaunchedNext 1). */
    private void launched(String stage, Object bidId) {
        boolean instance = "bidBefore".equals(stage) || "fileBuy".equals(stage);
        for (Map<String, Object> t : store.list(instance ? "userTransactionInstance" : stage)) {
            if (Store.str(t.get("bidId")).equals(Store.str(bidId)) && (!instance || stage.equals(t.get("stage")))) t.put("isLaunchedNext", 1);
        }
    }

    /** Starts a marketing workflow instance (status 0, its approval nodes) of the verb's workflow and files what it brings. */
    private Object marketInitiate(Req r, String verb) {
        Map<String, Object> p = new LinkedHashMap<>(r.p);
        p.keySet().removeAll(Store.NOT_FILTERS);
        String workflow = Map.of("initiateReview", "标前评审", "initiateFileBuy", "购买招标文件", "initiateContract", "合同评审会签",
                "initiateTrackRevision", "修订预算指标审批").get(verb);
        Map<String, Object> wf = null;
        for (Map<String, Object> w : store.list("customWorkflow")) if (workflow.equals(w.get("name"))) wf = w;
        Map<String, Object> data = map(p.get("customData"));
        Map<String, Object> t = of("workflowId", wf == null ? p.get("workflowId") : wf.get("id"), "formName", wf == null ? null : wf.get("formName"),
                "caseName", workflow, "transactionType", "营销管理", "status", 0, "isLaunchedNext", 0, "customData", data,
                "userName", p.getOrDefault("userName", r.user.get("realName")), "annex", p.getOrDefault("annex", ""), "userId", r.user.get("id"));
        switch (verb) {
            case "initiateReview": {
                Map<String, Object> bid = store.insert("marketingBidBefore", of("projectName", data.get("项目名称"), "bidNo", data.get("招标编号"),
                        "membershipGroup", data.get("所属集团"), "ownerName", data.get("业主名称"), "biddingAgency", data.get("招标代理机构"),
                        "projectDescribe", data.get("项目概况"), "qualificationRequirement", data.get("资质要求"),
                        "performanceRequirements", data.get("业绩要求"), "tenderFee", Store.num(data.get("标书费"))), r.user);
                t.put("stage", "bidBefore");
                t.put("bidId", bid.get("id"));
                break;
            }
            case "initiateFileBuy":
                t.put("stage", "fileBuy");
                t.put("bidId", map(p.get("marketingBidBefore")).get("id"));
                launched("bidBefore", t.get("bidId"));
                break;
            case "initiateContract":
                t.put("stage", "contract");
                t.put("bidId", p.get("bidId"));
                p.put("state", 0);
                p.put("isLaunchedNext", 0);
                store.insert("marketingContractReview", p, r.user);
                launched("marketingTenderingSummary", p.get("bidId"));
                break;
            default: {
                Map<String, Object> budget = store.find("marketingBudget", p.get("id"));
                if (budget == null) return err(500, "预算指标不存在");
                t.put("stage", "trackRevision");
                store.insert("userTransactionInstance", t, r.user);
                t.put("fromDataId", Store.str(t.get("id")));
                startNodes(t, p, r);
                budget.put("isLaunchedNext", 1);
                budget.put("trackTransactionId", t.get("id"));
                return ok(null);
            }
        }
        store.insert("userTransactionInstance", t, r.user);
        t.put("fromDataId", Store.str(t.get("id"))); // the filled form is filed under the instance
        startNodes(t, p, r);
        return ok(null);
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

    private static final String[] NODE_KEYS = {"id", "transactionId", "nodeId", "nodeName", "superStepId", "handleId", "handleUserName", "handleResult",
            "remarks", "checkTime", "assignCheckId", "assignCheckName", "opinionView", "isStepReselect", "followStepName", "signalPicture"};

    /** The workflow nodes of a transaction below superStepId (a node's superStepId is the previous node's nodeId), each with its userNodeList; null at the end. */
    private List<Object> nodeChain(Object transactionId, String superStepId, Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : store.list("userTransactionNode")) {
            if (!Store.str(n.get("transactionId")).equals(Store.str(transactionId)) || !Store.str(n.get("superStepId")).equals(superStepId)) continue;
            Map<String, Object> c = new LinkedHashMap<>();
            for (String k : NODE_KEYS) c.put(k, null);
            c.putAll(map(out(n, r)));
            c.put("userNodeList", nodeChain(transactionId, Store.str(n.get("nodeId")), r));
            out.add(c);
        }
        return out.isEmpty() ? null : out;
    }

    /** The nodes of a new application: its start ("发起", done by the applicant), then its workflow's steps in order, the first pending with a to-do. */
    private void startNodes(Map<String, Object> t, Map<String, Object> p, Req r) {
        Map<String, Object> wf = store.find("customWorkflow", t.get("workflowId"));
        if (wf != null) t.putIfAbsent("workflowType", wf.get("workflowType")); // the kind whose lists show it
        store.insert("userTransactionNode", of("transactionId", t.get("id"), "nodeId", 1, "nodeName", "发起", "superStepId", "0", "handleId", r.user.get("id"),
                "handleUserName", r.user.get("realName"), "handleResult", 3, "checkTime", Store.now(), "remarks", ""), r.user);
        for (int k = 0; stepAfter(t.get("workflowId"), k) != null; k++) {
            Map<String, Object> s = stepAfter(t.get("workflowId"), k);
            Object picked = !Store.str(p.get("assignCheckId")).isEmpty() ? p.get("assignCheckId") : map(p.get("customData")).get("assignCheckId"); // faqi_shenqing sends it in the form
            Map<String, Object> u = store.find("users", k == 0 && !Store.str(picked).isEmpty() ? picked : s.get("handleId"));
            store.insert("userTransactionNode", of("transactionId", t.get("id"), "nodeId", k + 2, "nodeName", s.get("stepName"), "superStepId", String.valueOf(k + 1),
                    "handleId", u == null ? null : u.get("id"), "handleUserName", u == null ? null : u.get("realName"), "handleResult", k == 0 ? 1 : 0, "remarks", ""), r.user);
            if (k == 0) {
                t.put("currentNodeId", "2");
                store.insert("taskNeedToDo", of("userId", u == null ? null : u.get("id"), "title", t.get("caseName"), "addTime", Store.now(), "kinds", "1",
                        "degreeOfEmergency", t.get("urgentLevel"), "transactionId", t.get("id"), "nodeId", 2,
                        "userTransaction", of("formName", t.get("formName"))), r.user);
            }
        }
    }

    /** The workflow step after the given number of steps (superStepId: the previous step's place, 0 for the first). */
    private Map<String, Object> stepAfter(Object workflowId, int step) {
        for (Map<String, Object> s : store.list("customWorkflowNode")) {
            if (Store.str(s.get("workflowId")).equals(Store.str(workflowId)) && Store.str(s.get("superStepId")).equals(Store.str(step))) return s;
        }
        return null;
    }

    private Map<String, Object> nextNode(Object transactionId, Object nodeId) {
        for (Map<String, Object> n : store.list("userTransactionNode")) {
            if (Store.str(n.get("transactionId")).equals(Store.str(transactionId)) && Store.str(n.get("superStepId")).equals(Store.str(nodeId))) return n;
        }
        return null;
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

    /** A copy for the response: no passwords, and seed paths "files/x" (also comma lists of them) made absolute on this server. */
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
        if (v instanceof String && ((String) v).startsWith("files/")) return ((String) v).replaceAll("(^|,)files/", "$1" + r.base + "files/");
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
