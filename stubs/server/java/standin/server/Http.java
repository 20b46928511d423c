// Stand-in for the app's backend server (api.orders.example): reading form/multipart fields, the reply envelope and paging.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * read turns an HttpExchange into a Req: the host loses its port and is lowercased, query fields
 * are read first, then an urlencoded or multipart body. Field names are lowercased and the first
 * value kept, so a query field shadows a body field of the same name. Multipart parts with a
 * filename go to files. str gives a trimmed "" when a field is missing, while num and dec fall
 * back to the default or zero when the text does not parse. reply and ok build the result/message
 * envelope, and page slices lists and echoes pageIndex and pageSize.
 */
final class Http {

    private Http() {
    }

    /** One request: method, host, path and its fields, looked up by name without regard to case. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        private final Map<String, String> fields = new HashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();

        Req(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        private void put(String name, String value) {
            String key = name.toLowerCase(Locale.ROOT);
            if (!key.isEmpty() && !fields.containsKey(key)) {
                fields.put(key, value);
            }
        }

        boolean has(String name) {
            return fields.containsKey(name.toLowerCase(Locale.ROOT));
        }

        String str(String name) {
            String v = fields.get(name.toLowerCase(Locale.ROOT));
            return v == null ? "" : v.trim();
        }

        int num(String name, int def) {
            try {
                return new BigDecimal(str(name)).intValue();
            } catch (NumberFormatException e) {
                return def;
            }
        }

        BigDecimal dec(String name) {
            try {
                return new BigDecimal(str(name));
            } catch (NumberFormatException e) {
                return BigDecimal.ZERO;
            }
        }

        byte[] file(String name) {
            return files.get(name.toLowerCase(Locale.ROOT));
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        Req r = new Req(ex.getRequestMethod(), host, uri.getPath() == null ? "/" : uri.getPath());
        if (uri.getRawQuery() != null) {
            form(r, uri.getRawQuery());
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            multipart(r, body, type);
        } else if (body.length > 0) {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String encoded) throws IOException {
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            r.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"", Pattern.CASE_INSENSITIVE);

    private static void multipart(Req r, byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                    end -= 2;
                }
                byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                Matcher n = NAME.matcher(head);
                if (n.find()) {
                    if (FILENAME.matcher(head).find()) {
                        r.files.put(n.group(1).toLowerCase(Locale.ROOT), content);
                    } else {
                        r.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The envelope every reply carries: {"result": int, "message": string}, payload keys added after. */
    static Map<String, Object> reply(int result, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("message", message);
        return m;
    }

    static Map<String, Object> ok(String message) {
        return reply(1, message);
    }

    /**
     * The rows up to the end of page pageIndex (1-based) of pageSize rows, for the screens that show each reply in place
     * of the rows before; or that page alone (below), for the screens that add it below the rows shown. Both values are
     * echoed into the reply.
     */
    static <T> List<T> page(List<T> all, Req r, Map<String, Object> reply, boolean below) {
        int index = Math.max(1, r.num("pageIndex", 1));
        int size = r.num("pageSize", 20);
        if (size <= 0) {
            size = 20;
        }
        reply.put("pageIndex", index);
        reply.put("pageSize", size);
        long from = below ? (long) (index - 1) * size : 0;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), (long) index * size)));
    }
}
