package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own back end, which can't be had here: a small working replacement
 * written from what the app sends and reads. Plain JDK HTTP server on 127.0.0.1, state in memory,
 * reference data (grades, editions, syllabus, subjects, banners) from data.json beside this file.
 * Every reply is {code, message, data}; code 200 is success.
 *
 * Start: java -cp ... server.XtkServer PORT
 */
public class XtkServer {

    /** A request as the handlers see it: its path, its parameters (query, JSON body or form parts), its user. */
    public static class Req {
        public final String path;
        public final JsonObject params;
        public final Map<String, byte[]> files;
        public final Map<String, String> fileNames;
        public JsonObject user;

        Req(String path, JsonObject params, Map<String, byte[]> files, Map<String, String> fileNames) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.fileNames = fileNames;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Thrown by a handler to answer with that code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A handler's result sent as the whole reply body, without the {code, message, data} envelope (outside hosts). */
    public static class Raw {
        final JsonElement body;

        public Raw(JsonElement body) {
            this.body = body;
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> publicRoutes = new HashMap<>();

    /** Reference data of data.json. */
    public final JsonObject data;
    /** Users by uid; each is the user-info object the app reads. */
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, String> passwords = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Integer> wechatUsers = new HashMap<>();
    final Map<String, String> wechatAuth = new HashMap<>();
    /** Uploaded files by name, served under /files/. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Crash reports the app posted. */
    public final List<JsonObject> appLogs = new ArrayList<>();
    /** Heartbeats per uid. */
    public final Map<Integer, Integer> heartbeats = new HashMap<>();
    /**
     * Teachers' own records by uid: approval profile (name, no, identy, degree, academy, degree_pic,
     * graduation_time, desc, subject, class_id, city_id), honors, experiences, payee accounts, fund ledger.
     */
    public final Map<Integer, JsonObject> teachers = new LinkedHashMap<>();
    /** Messages the SMS gateway sent to the operator (a teacher submitted the profile for review). */
    public final List<String> operatorSms = new ArrayList<>();
    /** Feedback the app sent. */
    public final List<JsonObject> suggestions = new ArrayList<>();
    /** Live (type 1) and recorded (type 2) courses by id, as teachers create them. */
    public final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    /** Series (bundles of recorded courses) by id; no app screen creates one, tests do (Courses.addSeries). */
    public final Map<Integer, JsonObject> series = new LinkedHashMap<>();
    /**
     * Orders in the order they were placed: id, no, uid (buyer), kind (course, series, vip, activity,
     * arrange), obj_id (course, series, activity or schedule slot id), teacher_uid, type, title, image,
     * price, status (0 unpaid, 1 paid, 2 finished: confirmed after class, 4 refunded, 7 evaluated,
     * 9 closed unpaid; see isPaid), pay_type (1 Alipay, 2 WeChat, 4 Alipay QR, 5 WeChat QR), created_at, pay_at.
     */
    public final List<JsonObject> orders = new ArrayList<>();
    /**
     * Time slots teachers open for booking, by id: id, uid (teacher), date (yyyy-MM-dd), code (HH:mm-HH:mm),
     * room, status (classroom status). An arrange order's obj_id is one of these ids, and that id is the
     * booked lesson's arrange_id everywhere (lists, sign-in, courseware); the order may add phone and remark.
     */
    public final Map<Integer, JsonObject> schedules = new LinkedHashMap<>();
    /** The version the server offers; isHadUpdate when it is newer than the app's. */
    public final JsonObject release = new JsonObject();
    private int nextUid = 1000;

    public XtkServer(int port) throws IOException {
        try (InputStream in = XtkServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        release.addProperty("appVersion", data.get("appVersion").getAsString());
        release.addProperty("isMustUpdate", "n");
        release.addProperty("introduction", "");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Accounts.register(this);
        Courses.register(this);
        Orders.register(this);
    }

    public static void main(String[] args) throws IOException {
        XtkServer server = new XtkServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("server listening on " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A route that needs a signed-in user ("Authorization: Bearer token"). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route that the app calls without a token. */
    public void open(String path, Handler handler) {
        publicRoutes.put(path, handler);
    }

    // ---- users and codes, shared by the route groups ----

    public synchronized JsonObject addUser(String phone, String password, int identify) {
        int uid = nextUid++;
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("phone", phone);
        u.addProperty("username", phone);
        u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("identify", identify);
        u.addProperty("gender", 1);
        u.addProperty("avatar", "");
        u.addProperty("email", "");
        u.addProperty("status", 1);
        u.addProperty("integral", 0);
        u.addProperty("vip", 0);
        u.addProperty("vip_endtime", "");
        u.addProperty("approve", 1);
        u.addProperty("user_detail_status", 0);
        u.addProperty("star", 5);
        u.addProperty("class_hour", 0);
        u.addProperty("hidden", 0);
        u.addProperty("sign", 0);
        u.addProperty("school", "");
        u.addProperty("class_price", "0");
        u.addProperty("class_id", "0");
        u.addProperty("class_name", "");
        u.addProperty("edition_id", 0);
        u.addProperty("edition_name", "");
        u.addProperty("subject_name", "");
        u.addProperty("positive_ratio", 100);
        u.addProperty("cityName", "");
        u.addProperty("invite_code", Integer.toString(uid, 36).toUpperCase() + (100 + random.nextInt(900)));
        String now = now();
        u.addProperty("created_at", now);
        u.addProperty("updated_at", now);
        users.put(uid, u);
        passwords.put(uid, password);
        return u;
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (u.get("phone").getAsString().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public boolean checkPassword(JsonObject user, String password) {
        return password.equals(passwords.get(user.get("uid").getAsInt()));
    }

    public void setPassword(JsonObject user, String password) {
        passwords.put(user.get("uid").getAsInt(), password);
    }

    /** Makes a fresh code for this phone and purpose and prints it, as the SMS gateway would send it. */
    public synchronized String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        System.out.println("SMS to " + phone + " (" + type + "): " + code);
        return code;
    }

    /** The last code sent to this phone for this purpose (tests read it, as a user reads the SMS). */
    public synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + "/" + type);
    }

    /** Checks and uses up a code. */
    public synchronized void useSms(String phone, String type, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone + "/" + type))) {
            throw new Fail(400, "验证码错误");
        }
        smsCodes.remove(phone + "/" + type);
    }

    /** Signs the user in: the reply data of every login-type call. */
    public synchronized JsonObject issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("uid").getAsInt());
        JsonObject d = new JsonObject();
        d.addProperty("uid", user.get("uid").getAsInt());
        d.addProperty("identify", user.get("identify").getAsInt());
        d.addProperty("access_token", token);
        d.addProperty("expires_in", 7200);
        return d;
    }

    /** Ends every session of the user (an expired sign-in answers 401). */
    public synchronized void expireTokens(int uid) {
        tokens.values().removeIf(v -> v == uid);
    }

    /** Whether the user has a paid order for this object (kind course, series, vip or arrange). */
    public synchronized boolean paid(int uid, String kind, int objId) {
        for (JsonObject o : orders) {
            if (o.get("uid").getAsInt() == uid && kind.equals(o.get("kind").getAsString())
                    && o.get("obj_id").getAsInt() == objId && isPaid(o)) {
                return true;
            }
        }
        return false;
    }

    /** Paid, and since then finished (confirmed after class) or evaluated; not unpaid, refunded or closed. */
    public static boolean isPaid(JsonObject order) {
        int status = order.get("status").getAsInt();
        return status == 1 || status == 2 || status == 7;
    }

    /**
     * A class's state as the lists read it (live_status): 1 waiting, 2 in class, 8 started by the teacher,
     * 3 ended; from its start (epoch seconds), a 55-minute lesson and what the classroom reported (8 started, 2 ended).
     */
    public static int classState(long start, int reported) {
        long now = System.currentTimeMillis() / 1000;
        return reported == 8 ? 8 : reported == 2 || now >= start + 55 * 60 ? 3 : now >= start ? 2 : 1;
    }

    /** The payment service's notice that an order was paid; payment here never pays, only tests call this. */
    public synchronized void markPaid(String no) {
        for (JsonObject o : orders) {
            if (o.get("no").getAsString().equals(no) && o.get("status").getAsInt() == 0) {
                o.addProperty("status", 1);
                o.addProperty("pay_at", now());
                Orders.paid(this, o);
            }
        }
    }

    public synchronized int nextId() {
        return nextUid++;
    }

    /** Keeps an uploaded file and answers the address it is served at. */
    public synchronized String keepFile(String name, byte[] bytes) {
        String key = UUID.randomUUID().toString().substring(0, 8) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        return url() + "/files/" + key;
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    public static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        try {
            if (path.startsWith("/files/")) {
                byte[] body = files.get(path.substring(7));
                send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body, "application/octet-stream");
                return;
            }
            Req req = parse(ex, path);
            Object result;
            Handler h = publicRoutes.get(path);
            if (h == null) {
                h = routes.get(path);
                if (h == null) {
                    h = prefixRoute(path);
                }
                if (h == null) {
                    send(ex, 404, reply(404, "接口不存在", null), "application/json");
                    return;
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                Integer uid = null;
                synchronized (this) {
                    if (auth != null && auth.startsWith("Bearer ")) {
                        uid = tokens.get(auth.substring(7).trim());
                    }
                }
                if (uid == null) {
                    send(ex, 200, reply(401, "登录已失效，请重新登录", null), "application/json");
                    return;
                }
                req.user = users.get(uid);
                if (req.user.get("status").getAsInt() != 1) {
                    send(ex, 200, reply(407, "账号已被冻结，请联系客服", null), "application/json");
                    return;
                }
            }
            synchronized (this) {
                result = h.handle(req);
            }
            send(ex, 200, result instanceof Raw ? gson.toJson(((Raw) result).body).getBytes(StandardCharsets.UTF_8)
                    : reply(200, "成功", result), "application/json");
        } catch (Fail f) {
            send(ex, 200, reply(f.code, f.getMessage(), null), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, reply(500, "服务器错误", null), "application/json");
        }
    }

    /** Routes written as "/api/x/{id}" take the rest of the path as parameter "id". */
    private Handler prefixRoute(String path) {
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (e.getKey().endsWith("/{id}") && path.startsWith(e.getKey().substring(0, e.getKey().length() - 4))) {
                return e.getValue();
            }
        }
        return null;
    }

    private byte[] reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + ("application/json".equals(type) ? ";charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        JsonObject params = new JsonObject();
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        putForm(params, rawQuery);
        if (path.matches(".*/\\{?\\d+}?$")) {
            params.addProperty("id", path.substring(path.lastIndexOf('/') + 1));
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), params, parts, names);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                } else {
                    putForm(params, text);
                }
            }
        }
        return new Req(path, params, parts, names);
    }

    private static void putForm(JsonObject params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, JsonObject params, Map<String, byte[]> parts, Map<String, String> names) {
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> starts = new ArrayList<>();
        for (int i = 0; i + delim.length <= body.length; i++) {
            if (regionMatches(body, i, delim)) {
                starts.add(i);
                i += delim.length - 1;
            }
        }
        for (int n = 0; n + 1 < starts.size(); n++) {
            int from = starts.get(n) + delim.length + 2;
            int to = starts.get(n + 1) - 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headEnd < 0 || headEnd > to) {
                continue;
            }
            String head = new String(body, from, headEnd - from, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, to));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                parts.put(name, content);
                names.put(name, fileName);
            } else if (name != null) {
                params.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static boolean regionMatches(byte[] a, int at, byte[] b) {
        for (int j = 0; j < b.length; j++) {
            if (a[at + j] != b[j]) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        for (int i = from; i + b.length <= a.length; i++) {
            if (regionMatches(a, i, b)) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A page of a list, as the app's paged lists read it: {total, list}. */
    public static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            list.add(all.get(i));
        }
        d.addProperty("total", all.size());
        d.add("list", list);
        return d;
    }

    public static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}
