package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test side: what the running stand-in server holds about users and errands, for the errand jobs' tests. */
public final class ErrandStoreView {

    private ErrandStoreView() {
    }

    static Store store() {
        try {
            Field f = StandinServer.class.getDeclaredField("store");
            f.setAccessible(true);
            return (Store) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A token of the user with this mobile, created with this password first if unknown. */
    public static String login(String mobile, String psd) {
        synchronized (StandinServer.class) {
            Store s = store();
            Store.User u = s.userByMobile(mobile);
            return s.login(u != null ? u : s.addUser(mobile, psd));
        }
    }

    /** The server forgets the token, as when a login expires. */
    public static void expire(String token) {
        synchronized (StandinServer.class) {
            store().tokens.remove(token);
        }
    }

    /** Number of errands the server holds (all states). */
    public static int count() {
        synchronized (StandinServer.class) {
            return store().errands.size();
        }
    }

    /** Id of the n-th errand held (0-based, in posting order). */
    public static int id(int n) {
        synchronized (StandinServer.class) {
            return store().errands.get(n).id;
        }
    }

    /** "satus/poster mobile/taker mobile/cancelled/deleted/start/end/content/name/phone/cityId/disId" of the errand. */
    public static String state(int id) {
        synchronized (StandinServer.class) {
            Store s = store();
            Store.Errand e = s.errand(id);
            Store.User taker = s.users.get(e.takeId);
            return e.satus + "/" + s.users.get(e.userId).mobile + "/" + (taker == null ? "" : taker.mobile) + "/"
                    + e.cancelled + "/" + e.deleted + "/" + e.start + "/" + e.end + "/" + e.content + "/" + e.name + "/"
                    + e.phone + "/" + e.cityId + "/" + e.disId;
        }
    }

    /** The errand's order number. */
    public static String no(int id) {
        synchronized (StandinServer.class) {
            return store().errand(id).no;
        }
    }

    /** Posts a form to one of the server's routes (through the proxy setting, as the app does) and returns the reply. */
    public static String post(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Store.BASE + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
