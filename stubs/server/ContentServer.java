// Stand-in for the content server behind app.promo.ads.VideoApi (which can't be had): a small working
// server on 127.0.0.1 answering VideoApi's six endpoints from data.json and serving media/.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ContentServer {
    /** The version the "213" answer reports; set by start() from server.version or data.json. */
    public static String version;
    private static String base;
    private static File dir;
    private static JSONObject data;

    /**
     * Starts the one server of this JVM (later calls return the same URL), sets nativelib.api.url
     * to its setting-key encrypted base URL and returns the plain base URL, ending in '/'.
     */
    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        try {
            dir = new File(System.getProperty("server.dir", "stubs/server"));
            data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), UTF_8));
            version = System.getProperty("server.version", data.getJSONObject("settings").getString("version"));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ContentServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits daemon status from the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("nativelib.api.url", encrypt(base, "setting"));
            return base;
        } catch (Exception e) {
            throw new IllegalStateException("content server did not start", e);
        }
    }

    /** The current "views" or "downloads" count of a template, or -1 for an unknown id. */
    public static synchronized int count(String videoId, String field) {
        JSONObject v = video(videoId);
        return v == null ? -1 : Integer.parseInt(v.optString(field));
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            File f = new File(dir, "media/" + path.substring(path.lastIndexOf('/') + 1));
            if (!f.isFile()) {
                send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            } else {
                String type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
                send(ex, 200, type, Files.readAllBytes(f.toPath()));
            }
            return;
        }
        try {
            String json = answer(path, form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            if (json == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static synchronized String answer(String path, Map<String, String> form) throws Exception {
        JSONObject out = new JSONObject().put("status", "200");
        switch (path) {
            case "/213": {
                JSONObject settings = new JSONObject(data.getJSONObject("settings").toString()).put("version", version);
                return out.put("data", encrypt(settings.toString(), "setting")).toString();
            }
            case "/api/category": {
                JSONArray cats = data.getJSONArray("categories"), list = new JSONArray();
                for (int i = 0; i < cats.length(); i++) {
                    JSONObject c = cats.getJSONObject(i);
                    list.put(new JSONObject(c.toString()).put("icon", base + c.getString("icon")));
                }
                return out.put("payload", new JSONObject().put("data", encrypt(list.toString(), "scripting"))).toString();
            }
            case "/api/videos": {
                String cat = form.get("cat_id");
                boolean known = false;
                JSONArray cats = data.getJSONArray("categories"), videos = data.getJSONArray("videos"), all = new JSONArray();
                for (int i = 0; i < cats.length(); i++) {
                    known |= String.valueOf(cats.getJSONObject(i).getInt("cat_id")).equals(cat);
                }
                for (int i = 0; i < videos.length(); i++) {
                    if (String.valueOf(videos.getJSONObject(i).getInt("cat_id")).equals(cat)) {
                        all.put(videos.getJSONObject(i));
                    }
                }
                out.put("pager", new JSONObject().put("totalRecord", String.valueOf(all.length())));
                if (!known) {
                    return out.put("status", "404").put("message", "No such category").put("payload", new JSONObject()).toString();
                }
                int offset = Math.max(0, number(form.get("offset"), 0));
                int end = Math.min(all.length(), offset + number(form.get("recordsPerPage"), all.length()));
                JSONArray page = new JSONArray();
                for (int i = offset; i < end; i++) {
                    page.put(item(all.getJSONObject(i)));
                }
                return out.put("message", "Videos").put("payload", new JSONObject().put("data", encrypt(page.toString(), "scripting"))).toString();
            }
            case "/api/video_view":
            case "/api/video_download": {
                JSONObject v = video(form.get("video_id"));
                if (v == null) {
                    return out.put("status", "404").put("message", "No such video").toString();
                }
                String field = path.endsWith("view") ? "views" : "downloads";
                v.put(field, String.valueOf(Integer.parseInt(v.getString(field)) + 1));
                return out.put("message", "Counted").toString();
            }
            case "/api/video_detail": {
                JSONObject v = video(form.get("video_id"));
                if (v == null) {
                    return out.put("status", "404").put("message", "No such video").put("payload", new JSONObject()).toString();
                }
                JSONObject layout = data.getJSONObject("layouts").getJSONObject(v.getString("layout"));
                return out.put("message", "Video detail").put("payload", new JSONObject().put("data", encrypt(layout.toString(), "scripting"))).toString();
            }
            default:
                return null;
        }
    }

    private static JSONObject item(JSONObject v) throws Exception {
        JSONObject o = new JSONObject();
        for (String key : new String[] {"video_id", "video_name", "views", "downloads", "is_premium"}) {
            o.put(key, v.getString(key));
        }
        for (String key : new String[] {"video_path", "video_thumb", "video_bkgrd"}) {
            o.put(key, base + v.getString(key));
        }
        return o.put("video_bkgrd_size", String.valueOf(new File(dir, v.getString("video_bkgrd")).length()));
    }

    private static JSONObject video(String id) {
        JSONArray videos = data.optJSONArray("videos");
        for (int i = 0; videos != null && i < videos.length(); i++) {
            if (videos.optJSONObject(i).optString("video_id").equals(id)) {
                return videos.optJSONObject(i);
            }
        }
        return null;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return m;
    }

    /** UTF-8 zero-padded to whole blocks, AES/CBC/NoPadding with nativelib.<which>.key/.iv, lower-case hex. */
    public static String encrypt(String text, String which) throws Exception {
        byte[] plain = text.getBytes(UTF_8);
        String key = Objects.requireNonNull(System.getProperty("nativelib." + which + ".key"), "nativelib." + which + ".key");
        String iv = Objects.requireNonNull(System.getProperty("nativelib." + which + ".iv"), "nativelib." + which + ".iv");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(iv.getBytes(UTF_8)));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
