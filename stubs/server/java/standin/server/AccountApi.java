// Stand-in for the app's backend server (api.orders.example): accounts, profile and head image, addresses, collections and messages.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandinServer.route;

final class AccountApi {

    private final Store s;

    AccountApi(Store s) {
        this.s = s;
    }

    void register() {
        route("/Home/SendCode", this::sendCode);
        route("/Home/reg", this::reg);
        route("/Home/login", this::login);
        route("/Home/SendCode2", this::sendCode2);
        route("/Home/ResetQR", this::resetQr);
        route("/Home/ResetPwd", this::resetPwd);
        route("/Home/Users", this::users);
        route("/Home/UserMody", this::userMody);
        route("/Home/Uploadhead", this::uploadHead);
        route("/Home/UpPwd", this::upPwd);
        route("/RecAddrAPI/AddressList", this::addressList);
        route("/RecAddrAPI/EditAddress", this::editAddress);
        route("/RecAddrAPI/DeleteAddr", this::deleteAddr);
        route("/RecAddrAPI/SetIsDefult", this::setDefault);
        route("/MyCollectAPI/CollectCom", this::collect);
        route("/MyCollectAPI/MyCollectList", this::collectList);
        route("/MyCollectAPI/DeleteCollect", this::deleteCollect);
        route("/home/MsgList", this::msgList);
    }

    static Map<String, Object> notLoggedIn() {
        return Http.reply(-1, "请先登录");
    }

    private static boolean badPassword(String psd) {
        return psd.length() < 6 || psd.length() > 20;
    }

    // ---- accounts ----

    private Map<String, Object> sendCode(Http.Req r) {
        String mobile = r.str("Mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Http.reply(0, "请输入正确的手机号");
        }
        if (s.userByMobile(mobile) != null) {
            return Http.reply(0, "该手机号已注册");
        }
        s.issueCode("reg", mobile);
        return Http.ok("验证码已发送");
    }

    private Map<String, Object> reg(Http.Req r) {
        String mobile = r.str("Mobile");
        if (s.userByMobile(mobile) != null) {
            return Http.reply(0, "该手机号已注册");
        }
        if (badPassword(r.str("Psd"))) {
            return Http.reply(0, "密码长度为6-20位");
        }
        if (!s.checkCode("reg", mobile, r.str("Code"))) {
            return Http.reply(0, "验证码错误或已过期");
        }
        Store.User u = s.addUser(mobile, r.str("Psd"));
        Map<String, Object> m = Http.ok("注册成功");
        m.put("token", s.login(u));
        return m;
    }

    private Map<String, Object> login(Http.Req r) {
        Store.User u = s.userByMobile(r.str("Mobile"));
        if (u == null || !u.psd.equals(r.str("Psd"))) {
            return Http.reply(0, "手机号或密码错误");
        }
        Map<String, Object> m = Http.ok("登录成功");
        m.put("token", s.login(u));
        return m;
    }

    private Map<String, Object> sendCode2(Http.Req r) {
        String mobile = r.str("Mobile");
        if (s.userByMobile(mobile) == null) {
            return Http.reply(0, "该手机号未注册");
        }
        s.issueCode("reset", mobile);
        return Http.ok("验证码已发送");
    }

    private Map<String, Object> resetQr(Http.Req r) {
        String mobile = r.str("Mobile");
        if (s.userByMobile(mobile) == null || !s.checkCode("reset", mobile, r.str("Code"))) {
            return Http.reply(0, "验证码错误或已过期");
        }
        s.resetVerified.put(mobile, Store.clock() + 600000L);
        return Http.ok("验证成功");
    }

    private Map<String, Object> resetPwd(Http.Req r) {
        String mobile = r.str("Mobile");
        Long until = s.resetVerified.get(mobile);
        if (until == null || until < Store.clock()) {
            return Http.reply(0, "请先验证手机号");
        }
        if (badPassword(r.str("Psd"))) {
            return Http.reply(0, "密码长度为6-20位");
        }
        s.resetVerified.remove(mobile);
        s.userByMobile(mobile).psd = r.str("Psd");
        return Http.ok("密码重置成功，请重新登录");
    }

    private Map<String, Object> users(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("NickName", u.nick);
        d.put("Head", u.head);
        d.put("TrueName", u.trueName);
        d.put("Sex", u.sex);
        d.put("Mobile", u.mobile);
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", d);
        return m;
    }

    private Map<String, Object> userMody(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        if (!r.str("nickName").isEmpty()) {
            u.nick = r.str("nickName");
        }
        if (r.has("TrueName")) {
            u.trueName = r.str("TrueName");
        }
        if (r.has("Sex")) {
            u.sex = r.str("Sex");
        }
        if (!r.str("head").isEmpty()) {
            u.head = r.str("head");
        }
        return Http.ok("修改成功");
    }

    private Map<String, Object> uploadHead(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        byte[] image = r.file("head");
        if (image == null || image.length == 0) {
            return Http.reply(0, "请选择头像图片");
        }
        String name = "head" + u.id + "_" + s.nextId() + (image[0] == (byte) 0x89 ? ".png" : ".jpg");
        s.files.put(name, image);
        u.head = Store.BASE + "/upload/" + name;
        Map<String, Object> m = Http.ok("头像上传成功");
        m.put("data", u.head);
        return m;
    }

    private Map<String, Object> upPwd(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        if (!u.psd.equals(r.str("YPwd"))) {
            return Http.reply(0, "原密码错误");
        }
        if (badPassword(r.str("Pwd"))) {
            return Http.reply(0, "密码长度为6-20位");
        }
        u.psd = r.str("Pwd");
        return Http.ok("密码修改成功");
    }

    // ---- addresses ----

    private Map<String, Object> addressList(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Address a : s.addressesOf(u)) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ID", a.id);
            d.put("Name", a.name);
            d.put("Mobile", a.mobile);
            d.put("ProID", a.proId);
            d.put("CityID", a.cityId);
            d.put("DisID", a.disId);
            d.put("Address", a.address);
            d.put("Isdefult", a.def ? 1 : 0);
            d.put("X", a.x);
            d.put("Y", a.y);
            d.put("XYAddr", a.xyAddr);
            list.add(a.def ? 0 : list.size(), d);
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("dataList", list);
        return m;
    }

    private Map<String, Object> editAddress(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        if (r.str("Name").isEmpty() || r.str("Mobile").isEmpty() || r.str("Address").isEmpty()) {
            return Http.reply(0, "请填写完整的收货信息");
        }
        Store.Address a;
        int id = r.num("ID", 0);
        if (id == 0) {
            a = new Store.Address();
            a.id = s.nextId();
            a.userId = u.id;
            a.def = s.addressFor(u, 0) == null;
            s.addresses.add(a);
        } else {
            a = s.addressFor(u, id);
            if (a == null || a.id != id) {
                return Http.reply(0, "地址不存在");
            }
        }
        a.name = r.str("Name");
        a.mobile = r.str("Mobile");
        a.address = r.str("Address");
        if (r.num("ProID", 0) > 0) {
            a.proId = r.num("ProID", 0);
        }
        if (r.num("CityID", 0) > 0) {
            a.cityId = r.num("CityID", 0);
        }
        if (r.num("DisID", 0) > 0) {
            a.disId = r.num("DisID", 0);
        }
        a.x = r.str("X");
        a.y = r.str("Y");
        a.xyAddr = r.str("XYAddr");
        if (r.num("Isdefult", 0) == 1) {
            makeDefault(u, a);
        }
        return Http.ok(id == 0 ? "添加成功" : "修改成功");
    }

    private void makeDefault(Store.User u, Store.Address chosen) {
        for (Store.Address a : s.addressesOf(u)) {
            a.def = a == chosen;
        }
    }

    private Map<String, Object> deleteAddr(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        Store.Address a = s.addressFor(u, r.num("ID", 0));
        if (a == null || a.id != r.num("ID", 0)) {
            return Http.reply(0, "地址不存在");
        }
        s.addresses.remove(a);
        List<Store.Address> rest = s.addressesOf(u);
        if (a.def && !rest.isEmpty()) {
            rest.get(0).def = true;
        }
        return Http.ok("删除成功");
    }

    private Map<String, Object> setDefault(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        Store.Address a = s.addressFor(u, r.num("ID", 0));
        if (a == null || a.id != r.num("ID", 0)) {
            return Http.reply(0, "地址不存在");
        }
        makeDefault(u, a);
        return Http.ok("设置成功");
    }

    // ---- collections ----

    private Map<String, Object> collect(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        int comId = r.num("ComID", 0);
        if (s.product(comId) == null) {
            return Http.reply(0, "商品不存在");
        }
        Store.Collect found = null;
        for (Store.Collect c : s.collects) {
            if (c.userId == u.id && c.comId == comId) {
                found = c;
            }
        }
        if (r.num("type", 1) == 0) {
            s.collects.remove(found);
            return Http.ok("已取消收藏");
        }
        if (found == null) {
            Store.Collect c = new Store.Collect();
            c.id = s.nextId();
            c.userId = u.id;
            c.comId = comId;
            s.collects.add(c);
        }
        return Http.ok("收藏成功");
    }

    private Map<String, Object> collectList(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        List<Store.Collect> mine = new ArrayList<>();
        for (Store.Collect c : s.collects) {
            if (c.userId == u.id) {
                mine.add(c);
            }
        }
        Collections.reverse(mine);
        Map<String, Object> m = Http.ok("获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Collect c : Http.page(mine, r, m, false)) {
            Store.Product p = s.product(c.comId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ID", c.id);
            d.put("ComID", p.ID);
            d.put("ComName", p.Name);
            d.put("Price", Store.unitPrice(p));
            d.put("pic", Store.img(p.Img));
            d.put("nums", 0);
            d.put("flag", false);
            list.add(d);
        }
        m.put("dataList", list);
        return m;
    }

    private Map<String, Object> deleteCollect(Http.Req r) {
        Store.User u = s.user(r);
        if (u == null) {
            return notLoggedIn();
        }
        for (Iterator<Store.Collect> it = s.collects.iterator(); it.hasNext(); ) {
            Store.Collect c = it.next();
            if (c.userId == u.id && c.id == r.num("ID", 0)) {
                it.remove();
                return Http.ok("删除成功");
            }
        }
        return Http.reply(0, "收藏不存在");
    }

    // ---- messages ----

    private Map<String, Object> msgList(Http.Req r) {
        Store.User u = s.user(r);
        List<Store.Msg> mine = new ArrayList<>();
        for (Store.Msg g : s.msgs) {
            if (u != null && g.userId == u.id) {
                mine.add(0, g);
            }
        }
        Map<String, Object> m = Http.ok(u == null ? "请先登录" : "获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Msg g : Http.page(mine, r, m, false)) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ID", g.id);
            d.put("Title", g.title);
            d.put("Content", g.content);
            d.put("AddTime", g.time);
            list.add(d);
        }
        m.put("dataList", list);
        return m;
    }
}
