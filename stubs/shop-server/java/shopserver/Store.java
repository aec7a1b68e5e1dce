// Stand-in shop server: the in-memory data, seeded from the class path resource /shop-data.json.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Top-level keys of the data file are the areas' tables (arrays of JSON objects) or objects; handlers read and
 * change them in place. Requests are served one at a time (ShopServer locks the store), so no further locking.
 */
public class Store {

    public final JSONObject root;
    String baseUrl;
    private final Map<String, byte[]> files = new HashMap<>();

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/shop-data.json")) {
            root = new JSONObject(new String(ShopServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read /shop-data.json", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The table under key; an empty one is added when the data file has none. */
    public JSONArray table(String key) {
        JSONArray a = root.optJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            put(key, a);
        }
        return a;
    }

    /** The object under key; an empty one is added when the data file has none. */
    public JSONObject object(String key) {
        JSONObject o = root.optJSONObject(key);
        if (o == null) {
            o = new JSONObject();
            put(key, o);
        }
        return o;
    }

    /** Every row of a table. */
    public List<JSONObject> rows(String table) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray a = table(table);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) rows.add(o);
        }
        return rows;
    }

    /** Rows of a table whose field equals value (compared as strings). */
    public List<JSONObject> findAll(String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : rows(table)) {
            if (o.optString(field).equals(value)) rows.add(o);
        }
        return rows;
    }

    /** Takes the row (this very object) out of the table. */
    public void remove(String table, JSONObject row) {
        JSONArray a = table(table);
        for (int i = a.length() - 1; i >= 0; i--) {
            if (a.opt(i) == row) a.remove(i);
        }
    }

    /** The first row of a table whose field equals value, or null. */
    public JSONObject find(String table, String field, String value) {
        List<JSONObject> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JSONObject user(String userId) {
        return find("users", "UserId", userId);
    }

    public JSONObject goods(String articleId) {
        return find("goods", "Article_Id", articleId);
    }

    /** One more than the largest numeric value of field in the table ("1" for an empty table). */
    public String nextId(String table, String field) {
        long max = 0;
        JSONArray a = table(table);
        for (int i = 0; i < a.length(); i++) {
            max = Math.max(max, a.optJSONObject(i).optLong(field, 0));
        }
        return String.valueOf(max + 1);
    }

    /** Rows are added in time order: the newest first. */
    public static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    /** The server time as the data writes it (yyyy-MM-dd HH:mm:ss). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A deep copy, for replies that add or drop fields without changing the stored row. */
    public static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps an uploaded file and returns its URL as the data names files (replies give this server's address). */
    public String saveFile(String fileName, byte[] bytes) {
        String path = "/files/upload/" + (files.size() + 1) + "_" + fileName.replaceAll("[^\\w.-]", "_");
        files.put(path, bytes);
        return "http://www.shop.example" + path;
    }

    /** Bytes of /files/...: an uploaded file, a class path resource, or a generated image for .png/.jpg names. */
    byte[] file(String path) throws IOException {
        byte[] b = files.get(path);
        if (b != null) return b;
        try (InputStream in = Store.class.getResourceAsStream(path)) {
            if (in != null) return ShopServer.readAll(in);
        }
        if (!path.matches("(?i).*\\.(png|jpe?g)$")) return null;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    private void put(String key, Object value) {
        try {
            root.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
