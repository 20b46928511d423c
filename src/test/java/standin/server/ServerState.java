package standin.server;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test side: what the running stand-in server holds, as the job tests read it (and, where a step needs it, change it). */
public final class ServerState {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ServerState() {
    }

    /** A field of one of the server's records (the records are the server's own package-private classes). */
    public static Object get(Object record, String field) {
        try {
            Field f = record.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(record);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs form fields (name, value, ...) to one of the server's routes (through the proxy setting, as the app does) and returns the reply. */
    public static JSONObject post(String path, String... fields) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try {
            return new JSONObject(CLIENT.newCall(new Request.Builder().url(Store.BASE + path).post(form.build()).build())
                    .execute().body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A token of the user with this mobile, created with this password first if unknown. */
    public static String login(String mobile, String psd) {
        synchronized (StandinServer.class) {
            Store s = StandinServer.store;
            Store.User u = s.userByMobile(mobile);
            return s.login(u != null ? u : s.addUser(mobile, psd));
        }
    }

    /** The server forgets the token, as when a login expires. */
    public static void expire(String token) {
        synchronized (StandinServer.class) {
            StandinServer.store.tokens.remove(token);
        }
    }

    /** Puts a message for the token's user into the server's state, as an earlier order would. */
    public static void notify(String token, String title, String content) {
        synchronized (StandinServer.class) {
            StandinServer.store.notify(StandinServer.store.tokens.get(token), title, content);
        }
    }

    /** The orders held, in order of placing. */
    public static List<Object> orders() {
        synchronized (StandinServer.class) {
            return new ArrayList<Object>(StandinServer.store.orders);
        }
    }

    /** The order's lines as "name×num". */
    public static List<String> lines(Object order) {
        List<String> out = new ArrayList<>();
        for (Store.Line line : ((Store.Order) order).lines) {
            out.add(line.name + "×" + line.num);
        }
        return out;
    }

    /** The receiving addresses held (all users). */
    public static List<Object> addresses() {
        synchronized (StandinServer.class) {
            return new ArrayList<Object>(StandinServer.store.addresses);
        }
    }

    /** The address held under that name, or null. */
    public static Object address(String name) {
        for (Object a : addresses()) {
            if (name.equals(((Store.Address) a).name)) {
                return a;
            }
        }
        return null;
    }

    /** The product ids the server holds as collected. */
    public static List<Integer> collected() {
        synchronized (StandinServer.class) {
            List<Integer> out = new ArrayList<>();
            for (Store.Collect c : StandinServer.store.collects) {
                out.add(c.comId);
            }
            return out;
        }
    }

    /** Each booking held, in booking order: "no/mobile/merchId/tableId/time/num/other/status/cancelled/deleted". */
    public static List<String> bookings() {
        synchronized (StandinServer.class) {
            Store s = StandinServer.store;
            List<String> out = new ArrayList<>();
            for (Store.Booking b : s.bookings) {
                out.add(b.no + "/" + s.users.get(b.userId).mobile + "/" + b.merchId + "/" + b.tableId + "/" + b.time + "/"
                        + b.num + "/" + b.other + "/" + b.status + "/" + b.cancelled + "/" + b.deleted);
            }
            return out;
        }
    }

    /** Number of errands the server holds (all states). */
    public static int errandCount() {
        synchronized (StandinServer.class) {
            return StandinServer.store.errands.size();
        }
    }

    /** Id of the n-th errand held (0-based, in posting order). */
    public static int errandId(int n) {
        synchronized (StandinServer.class) {
            return StandinServer.store.errands.get(n).id;
        }
    }

    /** "satus/poster mobile/taker mobile/cancelled/deleted/start/end/content/name/phone/cityId/disId" of the errand. */
    public static String errand(int id) {
        synchronized (StandinServer.class) {
            Store s = StandinServer.store;
            Store.Errand e = s.errand(id);
            Store.User taker = s.users.get(e.takeId);
            return e.satus + "/" + s.users.get(e.userId).mobile + "/" + (taker == null ? "" : taker.mobile) + "/"
                    + e.cancelled + "/" + e.deleted + "/" + e.start + "/" + e.end + "/" + e.content + "/" + e.name + "/"
                    + e.phone + "/" + e.cityId + "/" + e.disId;
        }
    }

    /** The errand's order number. */
    public static String errandNo(int id) {
        synchronized (StandinServer.class) {
            return StandinServer.store.errand(id).no;
        }
    }
}
