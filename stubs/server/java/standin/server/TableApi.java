// Stand-in for the app's backend server (api.orders.example): table merchants, booking times, tables and bookings.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandinServer.route;

final class TableApi {

    private final Store s;

    TableApi(Store s) {
        this.s = s;
    }

    void register() {
        route("/TakeawayAPI/MerchDetail", this::merchDetail);
        route("/TakeawayAPI/GetBookTime", this::bookTime);
        route("/TakeawayAPI/GetTableNo2", this::tables);
        route("/TakeawayAPI/AddBook", this::addBook);
        route("/Home/BookList", this::bookList);
        route("/Home/BookDetail", this::bookDetail);
        route("/Home/QXBook", this::cancel);
        route("/Home/DeleteBook", this::delete);
    }

    private Map<String, Object> merchDetail(Http.Req r) {
        Store.Merchant mc = s.merchant(r.num("ID", 0));
        if (mc == null) {
            return Http.reply(0, "商家不存在");
        }
        StringBuilder pics = new StringBuilder();
        for (String p : mc.Pics) {
            pics.append(pics.length() == 0 ? "" : ",").append(Store.img(p));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", mc.ID);
        d.put("Name", mc.Name);
        d.put("Address", mc.Address);
        d.put("BusinTime", mc.BusinTime);
        d.put("Mobile", mc.Mobile);
        d.put("ImgUrl", Store.img(mc.Img));
        d.put("PicUrl", pics.toString());
        d.put("Content", "<p>" + mc.Desc + "</p><p>地址：" + mc.Address + "</p><p>营业时间：" + mc.BusinTime + "</p>");
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", d);
        return m;
    }

    private Store.Merchant tableMerchant(int id) {
        Store.Merchant mc = s.merchant(id);
        return mc == null || mc.Table != 1 ? null : mc;
    }

    private Map<String, Object> bookTime(Http.Req r) {
        Store.Merchant mc = tableMerchant(r.num("ID", 0));
        if (mc == null) {
            return Http.reply(0, "该商家暂不支持订桌");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", mc.ID);
        d.put("BookTime", mc.BookTime);
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", d);
        return m;
    }

    private boolean booked(int merchId, int tableId, String time) {
        for (Store.Booking b : s.bookings) {
            if (b.merchId == merchId && b.tableId == tableId && b.time.equals(time) && b.status == 0 && !b.cancelled) {
                return true;
            }
        }
        return false;
    }

    /** The merchant's tables of a type (-1 all, 0 hall, 1 private room), Status 1 where booked for BookTime. */
    private Map<String, Object> tables(Http.Req r) {
        Store.Merchant mc = tableMerchant(r.num("ID", 0));
        if (mc == null) {
            return Http.reply(0, "该商家暂不支持订桌");
        }
        int type = r.num("type", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.TableSeat t : mc.Tables) {
            if (type == -1 || t.Type == type) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("ID", t.ID);
                d.put("Name", t.Name);
                d.put("AccomNum", String.valueOf(t.AccomNum));
                d.put("Status", booked(mc.ID, t.ID, r.str("BookTime")) ? 1 : 0);
                d.put("Type", t.Type);
                list.add(d);
            }
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("dataList", list);
        return m;
    }

    private Map<String, Object> addBook(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Merchant mc = tableMerchant(r.num("MerchID", 0));
        if (mc == null) {
            return Http.reply(0, "该商家暂不支持订桌");
        }
        Store.TableSeat seat = null;
        for (Store.TableSeat t : mc.Tables) {
            if (t.ID == r.num("BookID", 0)) {
                seat = t;
            }
        }
        String time = r.str("BookTime");
        if (seat == null) {
            return Http.reply(0, "请选择桌位");
        }
        if (!Arrays.asList(mc.BookTime.split(",")).contains(time)) {
            return Http.reply(0, "请选择预订时间");
        }
        if (r.num("BookNum", 0) < 1) {
            return Http.reply(0, "请选择用餐人数");
        }
        if (booked(mc.ID, seat.ID, time)) {
            return Http.reply(0, "该桌位此时段已被预订");
        }
        Store.Booking b = new Store.Booking();
        b.id = s.nextId();
        b.no = s.newNo("DZ");
        b.userId = u.id;
        b.merchId = mc.ID;
        b.tableId = seat.ID;
        b.tableName = seat.Name;
        b.bookType = seat.Type;
        b.num = r.num("BookNum", 0);
        b.time = time;
        b.other = r.str("Other");
        s.bookings.add(b);
        s.notify(u.id, "预订成功", mc.Name + " " + seat.Name + " " + time + "，" + b.num + "人，订单号" + b.no);
        return Http.ok("预订成功");
    }

    private Map<String, Object> row(Store.Booking b) {
        Store.Merchant mc = s.merchant(b.merchId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", b.id);
        d.put("OrderNO", b.no);
        d.put("Status", b.status);
        d.put("MerchID", mc.Name);
        d.put("BookTime", b.time);
        d.put("BookNum", b.num);
        d.put("BookType", b.bookType);
        d.put("Other", b.other);
        d.put("BookName", b.tableName);
        d.put("ImgUrl", Store.img(mc.Img));
        return d;
    }

    private Map<String, Object> bookList(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        int status = r.num("Status", -1);
        List<Store.Booking> mine = new ArrayList<>();
        for (Store.Booking b : s.bookings) {
            if (b.userId == u.id && !b.cancelled && !b.deleted && (status == -1 || b.status == status)) {
                mine.add(0, b);
            }
        }
        Map<String, Object> m = Http.ok("获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Booking b : Http.page(mine, r, m, false)) {
            list.add(row(b));
        }
        m.put("dataList", list);
        return m;
    }

    private Store.Booking own(Store.User u, Http.Req r) {
        for (Store.Booking b : s.bookings) {
            if (b.userId == u.id && !b.cancelled && !b.deleted && (b.id == r.num("ID", 0) || b.no.equals(r.str("OrderNo")))) {
                return b;
            }
        }
        return null;
    }

    private Map<String, Object> bookDetail(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Booking b = own(u, r);
        if (b == null) {
            return Http.reply(0, "预订不存在");
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", row(b));
        return m;
    }

    private Map<String, Object> cancel(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Booking b = own(u, r);
        if (b == null) {
            return Http.reply(0, "预订不存在");
        }
        if (b.status != 0) {
            return Http.reply(0, "已消费的预订不能取消");
        }
        b.cancelled = true;
        s.notify(u.id, "预订已取消", "订单" + b.no + "已取消");
        return Http.ok("预订已取消");
    }

    private Map<String, Object> delete(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Booking b = own(u, r);
        if (b == null) {
            return Http.reply(0, "预订不存在");
        }
        if (b.status == 0) {
            return Http.reply(0, "未消费的预订请先取消");
        }
        b.deleted = true;
        return Http.ok("删除成功");
    }
}
