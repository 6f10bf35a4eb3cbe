// Stand-in for the app's backend server (the real one can't be had): a small in-memory HTTP server.
package com.velneto.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server. Answers every path the app calls (form-encoded POST,
 * path = the path of the app's URL, matched without regard to case) from an in-memory store that
 * starts from seed.json on each start; POST /upload stores a file, GET /&lt;key&gt; serves it back.
 * <p>
 * Test hooks: {@link #getStore()} (the live data the calls read and change), {@link #getSmsCode(String)}.
 * The online-video purchase check reads the boolean field {@code "paid"} of the account object in
 * {@code getStore().getAsJsonArray("accounts")}; the seed never sets it and no call can set it,
 * so only test code that changes the store makes an account paid.
 */
public class StubServer {

    /** One API call: answers the request with a JSON body (or a {@link Raw} body). */
    public interface Call {
        Object answer(Req r) throws Exception;
    }

    /** A failure answer {"state":"code","msg":"..","data":""}. */
    public static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body that is not the usual JSON (the cloud album answers XML). */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A request: its form/query params, the server and the host the client called. */
    public static class Req {
        final StubServer s;
        final Map<String, String> params;
        final String host;

        Req(StubServer s, Map<String, String> params, String host) {
            this.s = s;
            this.params = params;
            this.host = host;
        }

        /** Param value, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        /** Param that must not be empty. */
        String need(String name, String msg) {
            String v = p(name);
            if (v.isEmpty()) {
                throw new Fail("40000", msg);
            }
            return v;
        }

        /** The account the token param names. */
        JsonObject me() {
            JsonElement id = s.store.getAsJsonObject("tokens").get(p("token"));
            JsonObject a = id == null ? null : s.find("accounts", "id", id.getAsString());
            if (a == null) {
                throw new Fail("401", "登录已失效，请重新登录");
            }
            return a;
        }

        String myId() {
            return str(me(), "id");
        }

        /** The child of the logged-in account. */
        JsonObject kid() {
            return s.find("kids", "id", str(me(), "kid_id"));
        }

        /** Full URL of a file key on this server, as the client reached it. */
        String abs(String key) {
            if (key.isEmpty() || key.startsWith("http")) {
                return key;
            }
            return "http://" + host + "/" + key;
        }

        /** A copy of a list of {"res":key}, each key as a full URL on this server. */
        JsonArray absRes(JsonElement list) {
            JsonArray out = list.getAsJsonArray().deepCopy();
            for (JsonElement e : out) {
                e.getAsJsonObject().addProperty("res", abs(str(e.getAsJsonObject(), "res")));
            }
            return out;
        }

        /** A date param (yyyy-MM-dd, maybe with a time after it), today when empty. */
        String day(String name) {
            return dayOf(p(name));
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();
    static boolean standalone;

    private HttpServer http;
    private final Map<String, Call> routes = new HashMap<>();
    final JsonObject store;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubServer() throws java.io.IOException {
        store = loadSeed();
        AccountCalls.register(this);
        SignCalls.register(this);
        HomeCalls.register(this);
        SocialCalls.register(this);
        MoreCalls.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with fresh data from the seed. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The whole in-memory data; the calls read and change it on each request. */
    public JsonObject getStore() {
        return store;
    }

    /** The last SMS code the server made for this phone number (null when none). */
    public String getSmsCode(String tel) {
        JsonElement c = store.getAsJsonObject("sms").get(tel);
        return c == null ? null : c.getAsString();
    }

    public static void main(String[] args) throws Exception {
        standalone = true;
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at " + s.getUrl());
        for (JsonElement e : s.store.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("seed_password")) {
                System.out.println("  account " + str(a, "account") + " / password " + str(a, "seed_password"));
            }
        }
        Thread.currentThread().join();
    }

    /** Registers a call under its path (matched without regard to case). */
    void on(String path, Call call) {
        routes.put(path.toLowerCase(), call);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + http.getAddress().getPort();
            }
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if ("/upload".equalsIgnoreCase(path)) {
                upload(ex, ctype == null ? "" : ctype, body);
                return;
            }
            String key = path.toLowerCase();
            while (key.length() > 1 && key.endsWith("/")) {
                key = key.substring(0, key.length() - 1);
            }
            Call call = routes.get(key);
            if (call == null) {
                String file = path.startsWith("/") ? path.substring(1) : path;
                byte[] f = files.get(file.isEmpty() ? "index.html" : file);
                if (f != null && "GET".equals(ex.getRequestMethod())) {
                    send(ex, 200, contentType(path), f);
                } else {
                    send(ex, 404, "application/json;charset=utf-8", failBody("404", "接口或文件不存在"));
                }
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (ctype == null || ctype.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Object out;
            synchronized (store) {
                try {
                    out = call.answer(new Req(this, params, host));
                } catch (Fail f) {
                    out = failBody(f.code, f.getMessage());
                }
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(ex, raw.status, raw.type, raw.body);
            } else {
                send(ex, 200, "application/json;charset=utf-8", out instanceof byte[] ? (byte[]) out : GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json;charset=utf-8", failBody("500", "服务器错误"));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] failBody(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", code);
        o.addProperty("msg", msg);
        o.addProperty("data", "");
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws java.io.UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".html") || p.endsWith(".php") || !p.substring(p.lastIndexOf('/') + 1).contains(".")) return "text/html;charset=utf-8";
        if (p.endsWith(".json")) return "application/json;charset=utf-8";
        return "application/octet-stream";
    }

    /** POST /upload, multipart/form-data with fields bucket, key and the file part file. */
    private void upload(HttpExchange ex, String ctype, byte[] body) throws Exception {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
        String key = null;
        byte[] file = null;
        if (m.find()) {
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                if (next < 0 || start >= body.length) {
                    break;
                }
                int headEnd = indexOf(body, crlf2, start);
                if (headEnd > 0 && headEnd < next) {
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    int dataEnd = next - 2;
                    byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
                    System.arraycopy(body, headEnd + 4, data, 0, data.length);
                    Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                    String name = nm.find() ? nm.group(1) : "";
                    if ("key".equals(name)) {
                        key = new String(data, StandardCharsets.UTF_8).trim();
                    } else if ("file".equals(name)) {
                        file = data;
                    }
                }
                pos = next;
            }
        }
        if (key == null || key.isEmpty() || file == null) {
            send(ex, 400, "application/json;charset=utf-8", failBody("400", "上传参数错误"));
            return;
        }
        key = key.startsWith("/") ? key.substring(1) : key;
        files.put(key, file);
        if (key.toLowerCase().endsWith(".mp4")) {
            // the app shows a video by the picture under its key with .jpg for .mp4
            files.putIfAbsent(key.substring(0, key.length() - 4) + ".jpg", picture(key));
        }
        JsonObject o = ok("上传成功", new JsonPrimitive(key));
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- seed

    private JsonObject loadSeed() throws java.io.IOException {
        InputStream in = StubServer.class.getResourceAsStream("/com/velneto/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json not on the class path");
        }
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement dated = dates(seed, LocalDate.now());
        seed = dated.getAsJsonObject();
        seed.add("tokens", new JsonObject());
        seed.add("sms", new JsonObject());
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            // the app sends MD5(account + password); keep that form so a password change needs no plain text
            a.addProperty("pwd_md5", md5(str(a, "account") + str(a, "seed_password")));
            a.add("devices", new JsonArray());
        }
        // generated files: pictures for the seed's picture keys, texts, a small apk, silent music; one short video for the kids' videos
        JsonObject texts = seed.getAsJsonObject("texts");
        for (Map.Entry<String, JsonElement> t : texts.entrySet()) {
            files.put(t.getKey(), t.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        for (JsonElement k : seed.getAsJsonArray("pictures")) {
            files.put(k.getAsString(), picture(k.getAsString()));
        }
        for (JsonElement k : seed.getAsJsonArray("sounds")) {
            files.put(k.getAsString(), silentWav(2));
        }
        byte[] video = readAll(StubServer.class.getResourceAsStream("/com/velneto/stubserver/seed.mp4"));
        for (JsonElement v : seed.getAsJsonObject("kidplay").getAsJsonArray("videos")) {
            files.put(str(v.getAsJsonObject(), "link"), video);
        }
        seed.remove("texts");
        seed.remove("pictures");
        seed.remove("sounds");
        return seed;
    }

    /** Replaces "@D+n" by the date today+n and "@U+n HH:mm[:ss]" by its unix seconds. */
    private static JsonElement dates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(dates(en.getValue(), today));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, dates(a.get(i), today));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("@")) {
            String s = e.getAsString();
            Matcher u = Pattern.compile("^@U([+-]?\\d+) (\\d{1,2}):(\\d{2})(?::(\\d{2}))?$").matcher(s);
            if (u.find()) {
                LocalDateTime t = today.plusDays(Integer.parseInt(u.group(1))).atTime(Integer.parseInt(u.group(2)),
                        Integer.parseInt(u.group(3)), u.group(4) == null ? 0 : Integer.parseInt(u.group(4)));
                return new JsonPrimitive(String.valueOf(t.atZone(ZoneId.systemDefault()).toEpochSecond()));
            }
            Matcher d = Pattern.compile("@D([+-]?\\d+)").matcher(s);
            StringBuffer sb = new StringBuffer();
            while (d.find()) {
                d.appendReplacement(sb, today.plusDays(Integer.parseInt(d.group(1))).format(DAY));
            }
            d.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    /** A small picture in a colour taken from the key. */
    private static byte[] picture(String key) {
        try {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            Color c = Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.45f, 0.95f);
            g.setColor(c);
            g.fillRect(0, 0, 120, 120);
            g.setColor(c.darker());
            g.fillOval(30, 30, 60, 60);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, key.toLowerCase().endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A silent 8 kHz 8-bit mono WAV file. */
    static byte[] silentWav(int seconds) {
        int n = 8000 * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    // ---------------------------------------------------------------- helpers for the calls

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    /** Success body {"state":200,"msg":msg,"data":data}. */
    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 200);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    static JsonObject ok(String msg, String data) {
        return ok(msg, new JsonPrimitive(data));
    }

    /** Success body with a list; an empty list fails with the given code. */
    static JsonObject okList(JsonArray data, String emptyCode, String emptyMsg) {
        if (data.size() == 0) {
            throw new Fail(emptyCode, emptyMsg);
        }
        return ok("成功", data);
    }

    static Fail fail(String code, String msg) {
        return new Fail(code, msg);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String nowI() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    /** "yyyy-MM-dd HH:mm:ss" of unix seconds. */
    static String timeOf(String unix) {
        try {
            return LocalDateTime.ofEpochSecond(Long.parseLong(unix), 0,
                    ZoneId.systemDefault().getRules().getOffset(java.time.Instant.ofEpochSecond(Long.parseLong(unix)))).format(TIME);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Normalizes a date (yyyy-M-d or yyyy-MM-dd, maybe followed by a time) to yyyy-MM-dd; today when empty. */
    static String dayOf(String v) {
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(v);
        if (!m.find()) {
            return today();
        }
        return String.format("%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    /** "yyyy-M-d H:m[:s]" as "yyyy-MM-dd HH:mm[:ss]"; a bare "H:m" gets today's date. Other values stay. */
    static String normTime(String v) {
        Matcher m = Pattern.compile("^(?:(\\d{4})-(\\d{1,2})-(\\d{1,2})\\s*)?(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?$").matcher(v.trim());
        if (!m.find()) {
            return v;
        }
        String day = m.group(1) == null ? today() : dayOf(v);
        return day + String.format(" %02d:%02d", Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)))
                + (m.group(6) == null ? "" : String.format(":%02d", Integer.parseInt(m.group(6))));
    }

    /** The date part of a "yyyy-MM-dd ..." value. */
    static String dayPart(String v) {
        return v.length() >= 10 ? v.substring(0, 10) : v;
    }

    String newId() {
        int n = store.get("seq").getAsInt() + 1;
        store.addProperty("seq", n);
        return String.valueOf(n);
    }

    JsonArray coll(String name) {
        JsonArray a = store.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            store.add(name, a);
        }
        return a;
    }

    /** First object of a collection whose field equals the value, or null. */
    JsonObject find(String coll, String field, String value) {
        return find(coll(coll), field, value);
    }

    static JsonObject find(JsonArray a, String field, String value) {
        for (JsonElement e : a) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Like find, but a missing one fails with 404. */
    JsonObject get(String coll, String id, String msg) {
        JsonObject o = find(coll, "id", id);
        if (o == null) {
            throw new Fail("404", msg);
        }
        return o;
    }

    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Removes the objects that match; gives how many. */
    static int remove(JsonArray a, Predicate<JsonObject> p) {
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (p.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    /** Sorts newest first by a field (numbers by value, other strings by text). */
    static List<JsonObject> newestFirst(List<JsonObject> list, final String field) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = str(a, field), y = str(b, field);
                if (x.matches("\\d+") && y.matches("\\d+")) {
                    return Long.compare(Long.parseLong(y), Long.parseLong(x));
                }
                return y.compareTo(x);
            }
        });
        return list;
    }

    /** Page (from 1) of a list. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= list.size() || size <= 0) {
            return new ArrayList<>();
        }
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The file keys of a reslist param (a JSON array of keys or full URLs, or them split by , or |) as [{"res":key}]. */
    static JsonArray resList(String reslist) {
        JsonArray out = new JsonArray();
        String v = reslist.trim();
        if (v.isEmpty()) {
            return out;
        }
        List<String> keys = new ArrayList<>();
        if (v.startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(v).getAsJsonArray()) {
                keys.add(e.isJsonObject() ? str(e.getAsJsonObject(), "res") : e.getAsString());
            }
        } else {
            Collections.addAll(keys, v.split("[,|]"));
        }
        for (String k : keys) {
            if (!k.trim().isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("res", SocialCalls.key(k.trim()));
                out.add(o);
            }
        }
        return out;
    }

    /** An account or a teacher by id (teachers are keyed by account_id), or null. */
    JsonObject person(String id) {
        JsonObject a = find("accounts", "id", id);
        return a != null ? a : find("teachers", "account_id", id);
    }

    /** Display name of an account (nickname) or a teacher (name). */
    String nameOf(String id) {
        JsonObject p = person(id);
        if (p == null) {
            return "";
        }
        return p.has("nickname") ? str(p, "nickname") : str(p, "name");
    }

    String picOf(String id) {
        return str(person(id), "headerpic");
    }

    /** "1" for a parent, "2" for a teacher. */
    String typeOf(String id) {
        return find("accounts", "id", id) != null ? "1" : "2";
    }

    /** The account must be the owner of the object (field account_id). */
    static void own(JsonObject o, String myId, String msg) {
        if (!myId.equals(str(o, "account_id"))) {
            throw new Fail("40003", msg);
        }
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }
}
