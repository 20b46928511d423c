package standin.server;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test side: what the running stand-in server holds about users and table bookings, for the table booking tests. */
public final class TableStoreView {

    private TableStoreView() {
    }

    private static Store store() {
        try {
            Field f = StandinServer.class.getDeclaredField("store");
            f.setAccessible(true);
            return (Store) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new token of the user with this mobile, as the server's login hands out. */
    public static String login(String mobile) {
        synchronized (StandinServer.class) {
            Store s = store();
            return s.login(s.userByMobile(mobile));
        }
    }

    /** Each booking held, in booking order: "no/mobile/merchId/tableId/time/num/other/status/cancelled/deleted". */
    public static List<String> bookings() {
        synchronized (StandinServer.class) {
            Store s = store();
            List<String> out = new ArrayList<>();
            for (Store.Booking b : s.bookings) {
                out.add(b.no + "/" + s.users.get(b.userId).mobile + "/" + b.merchId + "/" + b.tableId + "/" + b.time + "/"
                        + b.num + "/" + b.other + "/" + b.status + "/" + b.cancelled + "/" + b.deleted);
            }
            return out;
        }
    }
}
