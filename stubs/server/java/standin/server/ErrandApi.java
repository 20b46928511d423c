// Stand-in for the app's backend server (api.orders.example): errands posted, listed near a point, accepted, picked up, cancelled.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandinServer.route;

/**
 * Errands live in Store.errands and move through satus values. add creates one through
 * Store.addErrand, accept moves it from 1 to 2 and records the runner, and pickUp moves it from 2
 * to 3 for the poster only. delete cancels an open errand, marks one at 5 or above as deleted, and
 * otherwise reopens it and clears the runner fields. runList and mine skip cancelled and deleted
 * errands, and row flattens one errand with its poster and runner from s.users. Each state change
 * notifies the other party through s.notify.
 */
final class ErrandApi {

    private final Store s;

    ErrandApi(Store s) {
        this.s = s;
    }

    void register() {
        route("/RunAPI/add", this::add);
        route("/RunAPI/RunList", this::runList);
        route("/RunAPI/QueRenDetail", this::detail);
        route("/RunAPI/QueRenJie", this::accept);
        route("/RunAPI/GetPushList", r -> mine(r, true));
        route("/RunAPI/GetReciveList", r -> mine(r, false));
        route("/RunAPI/QuHuo", this::pickUp);
        route("/RunAPI/DeletePT", this::delete);
    }

    /** One errand with the keys of all the app's errand classes (Errands, RunDates, MyPostOrderTasker, MytaskerOrder). */
    private Map<String, Object> row(Store.Errand e) {
        Store.User poster = s.users.get(e.userId);
        Store.User runner = s.users.get(e.takeId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", e.id);
        d.put("OrderNo", e.no);
        d.put("Satus", e.satus);
        d.put("Content", e.content);
        d.put("AddTime", e.addTime);
        d.put("Satrt", e.start);
        d.put("SatrtX", e.sx);
        d.put("SatrtY", e.sy);
        d.put("SartKilom", e.km);
        d.put("End", e.end);
        d.put("EndX", e.ex);
        d.put("EndY", e.ey);
        d.put("Price", e.price);
        d.put("Name", e.name);
        d.put("Phone", e.phone);
        d.put("PushID", poster.id);
        d.put("PushName", poster.nick);
        d.put("PushMobile", poster.mobile);
        d.put("Mobile", poster.mobile);
        d.put("head", poster.head);
        d.put("Head", poster.head);
        d.put("TakeID", e.takeId);
        d.put("TakeName", runner == null ? "" : runner.nick);
        d.put("TakeAddr", "");
        d.put("TakeX", "");
        d.put("TakeY", "");
        d.put("TakeTime", e.takeTime);
        d.put("QuTime", e.quTime);
        d.put("ShouTime", e.shouTime);
        return d;
    }

    private Map<String, Object> add(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        if (r.str("StartStation").isEmpty() || r.str("EndStation").isEmpty()) {
            return Http.reply(0, "请选择起点和终点");
        }
        if (r.str("content").isEmpty()) {
            return Http.reply(0, "请填写跑腿内容");
        }
        Store.Errand e = s.addErrand(u, r.str("StartStation"), r.str("StartX"), r.str("StartY"), r.str("EndStation"),
                r.str("EndX"), r.str("EndY"), r.str("content"), r.str("Name"), r.str("Phone"), r.str("CityName"), r.str("DisName"));
        s.notify(u.id, "跑腿任务已发布", "任务" + e.no + "已发布，跑腿费¥" + e.price);
        return Http.ok("发布成功，跑腿费" + e.price + "元");
    }

    /** Open errands in area OpenID (0 = any), nearest start first; SDistance/EDistance in metres from X (lon), Y (lat). */
    private Map<String, Object> runList(Http.Req r) {
        int openId = r.num("OpenID", 0);
        double lon = Store.parse(r.str("X")), lat = Store.parse(r.str("Y"));
        List<Store.Errand> open = new ArrayList<>();
        for (Store.Errand e : s.errands) {
            if (e.satus == 1 && !e.cancelled && !e.deleted && (openId == 0 || e.cityId == openId || e.disId == openId)) {
                open.add(e);
            }
        }
        open.sort(Comparator.comparingDouble(e -> metres(lat, lon, e.sy, e.sx)));
        Map<String, Object> m = Http.ok("获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Errand e : Http.page(open, r, m, false)) {
            Map<String, Object> d = row(e);
            d.put("SDistance", metres(lat, lon, e.sy, e.sx));
            d.put("EDistance", metres(lat, lon, e.ey, e.ex));
            list.add(d);
        }
        m.put("dataList", list);
        return m;
    }

    /** Metres from (lat, lon) to a stored point; 0 when either end is unknown (an errand's end may be "0"). */
    private static double metres(double lat, double lon, String toLat, String toLon) {
        double tLat = Store.parse(toLat), tLon = Store.parse(toLon);
        double d = tLat == 0 && tLon == 0 ? Double.NaN : Store.distance(lat, lon, tLat, tLon);
        return Double.isNaN(d) ? 0 : Math.round(d);
    }

    private Map<String, Object> detail(Http.Req r) {
        Store.Errand e = s.errand(r.num("RunID", 0));
        if (e == null || e.cancelled) {
            return Http.reply(0, "任务不存在");
        }
        Map<String, Object> d = row(e);
        d.put("PushID", s.users.get(e.userId).nick);
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", d);
        return m;
    }

    private Map<String, Object> accept(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Errand e = s.errand(r.num("RunID", 0));
        if (e == null || e.cancelled) {
            return Http.reply(0, "任务不存在");
        }
        if (e.satus != 1) {
            return Http.reply(0, "该任务已被接手");
        }
        if (e.userId == u.id) {
            return Http.reply(0, "不能接自己发布的任务");
        }
        e.satus = 2;
        e.takeId = u.id;
        e.takeTime = Store.now();
        s.notify(e.userId, "任务已被接手", "您发布的跑腿任务" + e.no + "已由" + u.nick + "接手");
        return Http.ok("接单成功");
    }

    /** The errands I posted (GetPushList) or took (GetReciveList); Status 0 = all. */
    private Map<String, Object> mine(Http.Req r, boolean posted) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        int status = r.num("Status", 0);
        List<Store.Errand> found = new ArrayList<>();
        for (Store.Errand e : s.errands) {
            if ((posted ? e.userId : e.takeId) == u.id && !e.cancelled && !e.deleted && (status == 0 || e.satus == status)) {
                found.add(0, e);
            }
        }
        Map<String, Object> m = Http.ok("获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Errand e : Http.page(found, r, m, false)) {
            list.add(row(e));
        }
        m.put("dataList", list);
        return m;
    }

    /** The poster confirms the runner has picked up (2 to 3). */
    private Map<String, Object> pickUp(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return AccountApi.notLoggedIn();
        }
        Store.Errand e = s.errand(r.num("RunID", 0));
        if (e == null || e.cancelled || e.userId != u.id) {
            return Http.reply(0, "任务不存在");
        }
        if (e.satus != 2) {
            return Http.reply(0, "当前状态不能确认取货");
        }
        e.satus = 3;
        e.quTime = Store.now();
        s.notify(e.takeId, "已确认取货", "跑腿任务" + e.no + "发布人已确认取货");
        return Http.ok("已确认取货");
    }

    /** By the errand's state: open (1) is cancelled, accepted (2-4) goes back to open, done or refunding (5, 6) is deleted. */
    private Map<String, Object> delete(Http.Req r) {
        Store.Errand e = s.errand(r.num("ID", 0));
        if (e == null || e.cancelled || e.deleted) {
            return Http.reply(0, "任务不存在");
        }
        if (e.satus == 1) {
            e.cancelled = true;
            return Http.ok("任务已取消");
        }
        if (e.satus >= 5) {
            e.deleted = true;
            return Http.ok("删除成功");
        }
        s.notify(e.userId, "任务已被放弃", "跑腿任务" + e.no + "已重新开放接单");
        e.satus = 1;
        e.takeId = 0;
        e.takeTime = "";
        e.quTime = "";
        return Http.ok("已放弃该任务");
    }
}
