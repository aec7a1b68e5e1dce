// Stand-in shop server: one parsed request (form fields, V1 header param, query string, uploaded files).
package shopserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {

    /** An uploaded multipart file part. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final String path;
    public final boolean v1;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();

    Request(HttpExchange ex, byte[] body, boolean v1) throws Exception {
        this.path = ex.getRequestURI().getPath();
        this.v1 = v1;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (type != null && type.startsWith("multipart/") && b >= 0) {
            parseMultipart(body, type.substring(b + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String param = ex.getRequestHeaders().getFirst("param");
        if (param != null) {
            JSONObject jo = new JSONObject(URLDecoder.decode(param, "UTF-8"));
            for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
                String k = it.next();
                params.put(k, jo.get(k).toString());
            }
        }
    }

    /** The field's value, or "" when it was not sent. */
    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The field looked up case-insensitively (callers spell e.g. entid / entId / EntId). */
    public String any(String key) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        }
        return "";
    }

    /** A numeric field ("1", "20.0"), or def when missing or not a number. */
    public int num(String key, int def) {
        try {
            return (int) Double.parseDouble(any(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page of rows asked for by indexKey (from 1) and sizeKey (size when not sent). */
    public JSONArray page(List<JSONObject> rows, String indexKey, String sizeKey, int size) {
        size = num(sizeKey, size);
        int from = Math.max(0, (num(indexKey, 1) - 1) * size);
        return new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    /** The first uploaded file of this part name, or null. */
    public Upload file(String field) {
        for (Upload u : files) {
            if (u.field.equals(field)) return u;
        }
        return null;
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // skip CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                files.add(new Upload(name, fileName, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 3;
        return head.substring(i, head.indexOf('"', i));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
