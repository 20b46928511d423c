// Stand-in for the app's backend server (api.orders.example): freight, mall and takeout orders, refunds, and the stand-in's own pay-notify and advance routes.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandinServer.route;

final class OrderApi {

    private final Store s;

    OrderApi(Store s) {
        this.s = s;
    }

    void register() {
        route("/TakeawayAPI/Freight", this::freight);
        route("/TakeawayAPI/SCFreight", this::mallFreight);
        route("/TakeawayAPI/Order", r -> create(r, false));
        route("/TakeawayAPI/TakeoutOrder", r -> create(r, true));
        route("/Home/OrderList", r -> list(r, false));
        route("/Home/TakeawayList", r -> list(r, true));
        route("/Home/OrderDetail", this::detail);
        route("/Home/QuXiaoOrder", r -> cancel(r, false));
        route("/Home/QXTakeaway", r -> cancel(r, true));
        route("/Home/DeleteOrder", r -> delete(r, false));
        route("/home/TakeawayOrder", r -> delete(r, true));
        route("/API/QueRen", r -> confirm(r, false));
        route("/API/WQueRen", r -> confirm(r, true));
        route("/PerCenter/Refund", this::refundPreview);
        route("/PerCenter/RefSubmit", this::refundSubmit);
        route("/PerCenter/RefDetail", this::refundDetail);
        route("/Standin/PayNotify", this::payNotify);
        route("/Standin/Advance", this::advance);
    }

    // ---- freight ----

    private Map<String, Object> freight(Http.Req r) {
        Store.User u = s.user(r);
        Store.Address a = u == null ? null : s.addressFor(u, r.num("AddrID", 0));
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", s.takeoutFee(s.merchant(r.num("MerchID", 0)), a).toPlainString());
        return m;
    }

    private Map<String, Object> mallFreight(Http.Req r) {
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", s.mallFee(r.dec("PayPrice")).toPlainString());
        return m;
    }

    // ---- orders ----

    /** A mall (Order) or takeout (TakeoutOrder) order from ComIDs=[{"ID":"<product>","num":"<qty>"}], priced from the catalogue. */
    private Map<String, Object> create(Http.Req r, boolean takeout) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Order o = new Store.Order();
        o.goods = BigDecimal.ZERO;
        try {
            for (JsonElement el : new JsonParser().parse(r.str("ComIDs")).getAsJsonArray()) {
                JsonObject item = el.getAsJsonObject();
                Store.Product p = s.product(item.get("ID").getAsInt());
                int num = item.get("num").getAsInt();
                if (p == null || num < 1) {
                    return Http.reply(0, "商品不存在");
                }
                Store.Line l = new Store.Line();
                l.comId = p.ID;
                l.num = num;
                l.name = p.Name;
                l.pic = Store.img(p.Img);
                l.price = Store.unitPrice(p);
                l.count = Store.money(l.price.multiply(BigDecimal.valueOf(num)));
                o.lines.add(l);
                o.goods = o.goods.add(l.count);
            }
        } catch (RuntimeException e) {
            return Http.reply(0, "商品信息有误");
        }
        if (o.lines.isEmpty()) {
            return Http.reply(0, "请选择商品");
        }
        Store.Address a = s.addressFor(u, r.num("AddrID", 0));
        if (a == null) {
            return Http.reply(0, "请先添加收货地址");
        }
        o.id = s.nextId();
        o.no = s.newNo(takeout ? "WM" : "SC");
        o.userId = u.id;
        o.takeout = takeout;
        o.merchId = s.product(o.lines.get(0).comId).MerchId;
        o.payType = r.num("PayType", 0);
        o.status = o.payType == 1 ? 1 : 0;
        o.liuyan = r.str("liuyan");
        o.sendTime = "";
        for (Store.Named t : s.seed.PayTimes) {
            if (t.ID == r.num("SendTime", 0)) {
                o.sendTime = t.Name;
            }
        }
        o.shName = a.name;
        o.shMobile = a.mobile;
        o.shAddress = a.address;
        o.freight = takeout ? s.takeoutFee(s.merchant(o.merchId), a) : s.mallFee(o.goods);
        for (Store.Line l : o.lines) {
            s.product(l.comId).SaleNum += l.num;
        }
        s.orders.add(o);
        s.notify(u.id, "下单成功", "订单" + o.no + "已提交，合计¥" + o.goods.add(o.freight).toPlainString()
                + (o.status == 0 ? "，请尽快付款" : "，货到付款"));
        Map<String, Object> m = Http.ok("下单成功");
        m.put("data", o.no);
        return m;
    }

    private static List<Map<String, Object>> lines(Store.Order o) {
        List<Map<String, Object>> pro = new ArrayList<>();
        for (Store.Line l : o.lines) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ComID", l.comId);
            d.put("ComName", l.name);
            d.put("Price", l.price);
            d.put("ComNum", l.num);
            d.put("CountPric", l.count);
            d.put("Pic", l.pic);
            pro.add(d);
        }
        return pro;
    }

    private Map<String, Object> list(Http.Req r, boolean takeout) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        int status = r.num("Status", -1);
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : s.orders) {
            if (o.userId == u.id && o.takeout == takeout && !o.cancelled && !o.deleted && (status == -1 || o.status == status)) {
                mine.add(0, o);
            }
        }
        Map<String, Object> m = Http.ok("获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order o : Http.page(mine, r, m, false)) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ID", o.id);
            d.put("OrderNO", o.no);
            d.put("Status", o.status);
            d.put("freight", o.freight.toPlainString());
            d.put("IsQX", 0);
            d.put("Pro", lines(o));
            list.add(d);
        }
        m.put("dataList", list);
        return m;
    }

    private Store.Order own(Store.User u, Http.Req r, boolean takeout) {
        for (Store.Order o : s.orders) {
            if (o.userId == u.id && o.takeout == takeout && !o.cancelled && !o.deleted
                    && (o.id == r.num("ID", 0) || o.no.equals(r.str("OrderNO")))) {
                return o;
            }
        }
        return null;
    }

    private Map<String, Object> detail(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Order o = s.order(r.str("OrderNo"));
        if (o == null || o.userId != u.id || o.deleted) {
            return Http.reply(0, "订单不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", o.id);
        d.put("OrderNO", o.no);
        d.put("Status", o.status);
        d.put("liuyan", o.liuyan);
        d.put("totalPrice", o.takeout ? o.goods.add(o.freight) : o.goods); // the takeout screen adds no freight
        d.put("freight", o.freight.toPlainString());
        d.put("SHname", o.shName);
        d.put("Mobile", o.shMobile);
        d.put("Address", o.shAddress);
        d.put("Pro", lines(o));
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", d);
        return m;
    }

    private Map<String, Object> cancel(Http.Req r, boolean takeout) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Order o = own(u, r, takeout);
        if (o == null) {
            return Http.reply(0, "订单不存在");
        }
        if (o.status != 0) {
            return Http.reply(0, "只有待付款的订单可以取消");
        }
        o.cancelled = true;
        s.notify(u.id, "订单已取消", "订单" + o.no + "已取消");
        return Http.ok("订单已取消");
    }

    private Map<String, Object> delete(Http.Req r, boolean takeout) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Order o = own(u, r, takeout);
        if (o == null) {
            return Http.reply(0, "订单不存在");
        }
        if (o.status != 3 && o.status != 4) {
            return Http.reply(0, "只有已完成或退款中的订单可以删除");
        }
        o.deleted = true;
        return Http.ok("订单已删除");
    }

    private Map<String, Object> confirm(Http.Req r, boolean takeout) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Order o = own(u, r, takeout);
        if (o == null) {
            return Http.reply(0, "订单不存在");
        }
        if (o.status != 2) {
            return Http.reply(0, "订单尚未发货，不能确认收货");
        }
        o.status = 3;
        s.notify(u.id, "已确认收货", "订单" + o.no + "已完成，感谢您的惠顾");
        return Http.ok("确认收货成功");
    }

    // ---- refunds (Type 0 mall order, 1 takeout order, 3 errand; no token) ----

    private Store.Order refundOrder(Http.Req r) {
        Store.Order o = s.order(r.str("OrderNO"));
        int type = r.num("Type", -1);
        return o == null || (type == 0 && o.takeout) || (type == 1 && !o.takeout) || type == 3 ? null : o;
    }

    private Store.Errand refundErrand(Http.Req r) {
        int type = r.num("Type", -1);
        return type == 3 || type == -1 ? s.errandByNo(r.str("OrderNO")) : null;
    }

    private Map<String, Object> refundPreview(Http.Req r) {
        Store.Order o = refundOrder(r);
        Store.Errand e = refundErrand(r);
        if (o == null && e == null) {
            return Http.reply(0, "订单不存在");
        }
        Store.Refund f = s.refund(r.str("OrderNO"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", o != null ? o.id : e.id);
        d.put("OrderNO", r.str("OrderNO"));
        d.put("PayPrice", f != null ? f.amount : o != null ? o.goods.add(o.freight) : new BigDecimal(e.price));
        d.put("PayStyle", o != null ? o.payStyle : e.payStyle);
        d.put("code", new ArrayList<>());
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", d);
        return m;
    }

    /** Called once per ticked reason: the first call opens the refund and moves the order to 4 (errand to 6), later ones add reasons. */
    private Map<String, Object> refundSubmit(Http.Req r) {
        Store.Order o = refundOrder(r);
        Store.Errand e = refundErrand(r);
        if (o == null && e == null) {
            return Http.reply(0, "订单不存在");
        }
        int reason = r.num("ResonID", 0);
        boolean known = false;
        for (Store.Named n : s.seed.Reasons) {
            known |= n.ID == reason;
        }
        if (!known) {
            return Http.reply(0, "请选择退款原因");
        }
        Store.Refund f = s.refund(r.str("OrderNO"));
        if (f == null) {
            if (o != null ? o.status != 1 && o.status != 2 : e.satus != 5) {
                return Http.reply(0, "该订单当前不能申请退款");
            }
            f = new Store.Refund();
            f.id = s.nextId();
            f.orderNo = r.str("OrderNO");
            f.type = o != null ? (o.takeout ? 1 : 0) : 3;
            f.amount = o != null ? o.goods.add(o.freight) : new BigDecimal(e.price);
            f.payStyle = o != null ? o.payStyle : e.payStyle;
            f.other = r.str("Other");
            f.arrivTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Store.clock() + 3L * 24 * 3600 * 1000));
            s.refunds.add(f);
            if (o != null) {
                o.status = 4;
            } else {
                e.satus = 6;
            }
            s.notify(o != null ? o.userId : e.userId, "退款申请已提交", "订单" + f.orderNo + "的退款¥" + f.amount.toPlainString()
                    + "预计" + f.arrivTime + "前到账");
        }
        if (!f.reasons.contains(reason)) {
            f.reasons.add(reason);
        }
        return Http.ok("退款申请已提交");
    }

    private Map<String, Object> refundDetail(Http.Req r) {
        Store.Refund f = s.refund(r.str("OrderNo"));
        if (f == null) {
            return Http.reply(0, "暂无退款记录");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", f.id);
        d.put("OrderNo", f.orderNo);
        d.put("PayPrice", f.amount);
        d.put("ArrivTime", f.arrivTime);
        d.put("Status", f.status);
        d.put("PayStyle", f.payStyle);
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", d);
        return m;
    }

    // ---- the stand-in's own routes, called by the billing stand-in and by tests, never by the app ----

    /** POST /Standin/PayNotify OrderNum=<order or errand number> [PayType=0 Alipay|1 WeChat]: the order is paid (0 to 1; errand 3/4 to 5). */
    private Map<String, Object> payNotify(Http.Req r) {
        String no = r.str("OrderNum");
        String style = r.str("PayType").isEmpty() ? "0" : r.str("PayType");
        Store.Order o = s.order(no);
        Store.Errand e = s.errandByNo(no);
        int status;
        if (o != null && !o.cancelled && o.status == 0) {
            o.status = 1;
            o.payStyle = style;
            status = 1;
            s.notify(o.userId, "支付成功", "订单" + no + "已支付，商家正在备货");
        } else if (e != null && !e.cancelled && (e.satus == 3 || e.satus == 4)) {
            e.satus = 5;
            e.payStyle = style;
            e.shouTime = Store.now();
            status = 5;
            s.notify(e.userId, "支付成功", "跑腿任务" + no + "已支付，任务完成");
        } else {
            return Http.reply(0, o == null && e == null ? "订单不存在" : "订单当前不能支付");
        }
        Map<String, Object> m = Http.ok("支付成功");
        m.put("OrderNum", no);
        m.put("Status", status);
        return m;
    }

    /**
     * POST /Standin/Advance OrderNum=<number>: the next step no app endpoint performs, as the merchant or runner would:
     * order 1 to 2 (dispatched), booking 0 to 1 (consumed), errand 3 to 4 (delivering), a refund one stage along its
     * success path 0, 1, 2, 4 (3, 未通过, is never reached this way).
     */
    private Map<String, Object> advance(Http.Req r) {
        String no = r.str("OrderNum");
        Store.Order o = s.order(no);
        Store.Errand e = s.errandByNo(no);
        Store.Refund f = s.refund(no);
        int status;
        if (f != null && f.status < 4 && ((o != null && o.status == 4) || (e != null && e.satus == 6))) {
            status = f.status = f.status == 2 ? 4 : f.status + 1;
        } else if (o != null && !o.cancelled && o.status == 1) {
            status = o.status = 2;
            s.notify(o.userId, "订单已发货", "订单" + no + "已发货，请注意查收");
        } else if (e != null && !e.cancelled && e.satus == 3) {
            status = e.satus = 4;
        } else {
            Store.Booking b = null;
            for (Store.Booking k : s.bookings) {
                if (k.no.equals(no) && !k.cancelled && k.status == 0) {
                    b = k;
                }
            }
            if (b == null) {
                return Http.reply(0, "当前状态没有下一步");
            }
            status = b.status = 1;
        }
        Map<String, Object> m = Http.ok("状态已更新");
        m.put("OrderNum", no);
        m.put("Status", status);
        return m;
    }
}
