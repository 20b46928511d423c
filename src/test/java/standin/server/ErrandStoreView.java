package standin.server;

import java.lang.reflect.Field;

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
}
