// Stand-in for the app's backend server (api.orders.example): the seed catalogue and the state it keeps (users, orders, bookings, errands...).
package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Store {

    static final String BASE = "http://api.orders.example";

    // ---- seed data (keys of seed.json) ----

    static final class Seed {
        String Phone;
        Fees Fees;
        List<Province> Areas;
        List<Merchant> Merchants;
        List<Category> Categories;
        List<Product> Products;
        List<Banner> Banners;
        List<Banner> Navs;
        List<Banner> Adverts;
        List<Article> Events;
        List<Article> Helps;
        List<Named> PayTimes;
        List<Named> Reasons;
        List<SeedUser> Users;
        List<SeedErrand> Errands;
    }

    static final class Fees {
        BigDecimal TakeoutBase, TakeoutPerKm, MallFee, MallFreeAbove, ErrandBase, ErrandPerKm;
        double TakeoutFreeKm;
    }

    static final class Named {
        int ID;
        String Name;
    }

    static final class Province {
        int ProID;
        String Name;
        List<City> City;
    }

    static final class City {
        int ID, Open;
        String Name;
        List<Named> Area;
    }

    static final class Merchant {
        int ID, CityID, DisID, Takeout, Table;
        String Name, Address, BusinTime, Mobile, Img, Desc, BookTime;
        double X, Y;
        List<String> Pics;
        List<TableSeat> Tables;
    }

    static final class TableSeat {
        int ID, AccomNum, Type;
        String Name;
    }

    static final class Category {
        int ID;
        String Name;
        List<Named> Subs;
    }

    static final class Product {
        int ID, MerchId, ClassId, IsCu, IsTui, IsWai, SaleNum;
        String Name, Img, Spec, Desc;
        BigDecimal Price, PromPrice;
    }

    /** Banners, navigation items and adverts: an image, a link and an id or slot type. */
    static final class Banner {
        int ID, MerchID, Type;
        String Name, Img, Url;
    }

    static final class Article {
        int ID;
        String Title, Img, Content, AddTime;
    }

    static final class SeedUser {
        String Mobile, Psd, NickName;
    }

    static final class SeedErrand {
        String Mobile, Satrt, SatrtX, SatrtY, End, EndX, EndY, Content, Name, Phone, CityName, DisName;
    }

    // ---- state ----

    static final class User {
        int id;
        String mobile, psd, nick, trueName = "", sex = "", head;
    }

    static final class Address {
        int id, userId, proId, cityId, disId;
        String name, mobile, address, x, y, xyAddr;
        boolean def;
    }

    static final class Line {
        int comId, num;
        String name, pic;
        BigDecimal price, count;
    }

    static final class Order {
        int id, userId, merchId, status, payType;
        boolean takeout, cancelled, deleted;
        String no, liuyan, sendTime, shName, shMobile, shAddress, payStyle = "";
        BigDecimal goods, freight;
        List<Line> lines = new ArrayList<>();
    }

    static final class Refund {
        int id, type, status;
        String orderNo, arrivTime, payStyle, other;
        BigDecimal amount;
        List<Integer> reasons = new ArrayList<>();
    }

    static final class Booking {
        int id, userId, merchId, tableId, bookType, num, status;
        boolean cancelled, deleted;
        String no, time, tableName, other;
    }

    static final class Errand {
        int id, userId, takeId, satus, cityId, disId;
        boolean cancelled, deleted;
        String no, start, sx, sy, end, ex, ey, content, name, phone, addTime, price, km, payStyle = "";
        String takeTime = "", quTime = "", shouTime = "";
    }

    static final class Collect {
        long id;
        int userId, comId;
    }

    static final class Msg {
        int id, userId;
        String title, content, time;
    }

    final Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, Long> resetVerified = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Refund> refunds = new ArrayList<>();
    final List<Booking> bookings = new ArrayList<>();
    final List<Errand> errands = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1;
    private final Random random = new Random();

    private Store(Seed seed) {
        this.seed = seed;
    }

    static Store load() throws IOException {
        String path = System.getProperty("standin.seed", "stubs/server/seed.json");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            Store s = new Store(new Gson().fromJson(in, Seed.class));
            for (SeedUser su : s.seed.Users) {
                User u = s.addUser(su.Mobile, su.Psd);
                u.nick = su.NickName;
            }
            for (SeedErrand se : s.seed.Errands) {
                User poster = s.userByMobile(se.Mobile);
                s.addErrand(poster, se.Satrt, se.SatrtX, se.SatrtY, se.End, se.EndX, se.EndY, se.Content,
                        se.Name, se.Phone, se.CityName, se.DisName);
            }
            return s;
        }
    }

    int nextId() {
        return seq++;
    }

    /** A unique order number: prefix, time stamp and a running number. */
    String newNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", nextId());
    }

    /** Wall-clock time, read through Date so that a test sandbox's rewritten System clock does not apply. */
    static long clock() {
        return new Date().getTime();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String img(String name) {
        return BASE + "/img/" + name + ".png";
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    // ---- accounts ----

    User addUser(String mobile, String psd) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.psd = psd;
        u.nick = mobile;
        u.head = img("head");
        users.put(u.id, u);
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user the request's token belongs to, or null for a missing or unknown token. */
    User user(Http.Req r) {
        Integer id = tokens.get(r.str("token"));
        return id == null ? null : users.get(id);
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** The stand-in's SMS: a 4-digit code kept for ten minutes and printed on the console. */
    String issueCode(String purpose, String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(purpose + ":" + mobile, new String[]{code, String.valueOf(clock() + 600000L)});
        System.out.println("[standin-sms] " + mobile + " " + ("reg".equals(purpose) ? "注册" : "找回密码") + "验证码: " + code);
        return code;
    }

    boolean checkCode(String purpose, String mobile, String code) {
        String[] c = codes.get(purpose + ":" + mobile);
        if (c == null || Long.parseLong(c[1]) < clock() || !c[0].equals(code)) {
            return false;
        }
        codes.remove(purpose + ":" + mobile);
        return true;
    }

    void notify(int userId, String title, String content) {
        Msg m = new Msg();
        m.id = nextId();
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.time = now();
        msgs.add(m);
    }

    // ---- catalogue ----

    Merchant merchant(int id) {
        for (Merchant m : seed.Merchants) {
            if (m.ID == id) {
                return m;
            }
        }
        return null;
    }

    Product product(int id) {
        for (Product p : seed.Products) {
            if (p.ID == id) {
                return p;
            }
        }
        return null;
    }

    static BigDecimal unitPrice(Product p) {
        return money(p.IsCu == 1 ? p.PromPrice : p.Price);
    }

    City city(int id) {
        for (Province p : seed.Areas) {
            for (City c : p.City) {
                if (c.ID == id) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The city of that name; a missing 市 suffix is tolerated. */
    City cityByName(String name) {
        String n = name.trim();
        for (Province p : seed.Areas) {
            for (City c : p.City) {
                if (c.Name.equals(n) || c.Name.equals(n + "市") || (n.endsWith("市") && c.Name.equals(n.substring(0, n.length() - 1)))) {
                    return c;
                }
            }
        }
        return null;
    }

    static int districtId(City c, String name) {
        if (c != null) {
            for (Named d : c.Area) {
                if (d.Name.equals(name) || d.Name.equals(name + "区") || d.Name.equals(name + "县")) {
                    return d.ID;
                }
            }
        }
        return 0;
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in metres; NaN when a coordinate is missing. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- addresses and fees ----

    List<Address> addressesOf(User u) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userId == u.id) {
                list.add(a);
            }
        }
        return list;
    }

    /** The user's address of that id, else the user's default address, else null. */
    Address addressFor(User u, int addrId) {
        Address def = null;
        for (Address a : addressesOf(u)) {
            if (a.id == addrId) {
                return a;
            }
            if (a.def) {
                def = a;
            }
        }
        return def;
    }

    /** {lon, lat} of an address: the add screen stores X=lon, Y=lat; the update screen X=text, Y=lon, XYAddr=lat. */
    static double[] lonLat(Address a) {
        double x = parse(a.x), y = parse(a.y);
        if (Double.isNaN(x)) {
            return new double[]{y, parse(a.xyAddr)};
        }
        return new double[]{x, y};
    }

    /** Takeout delivery fee: a base fee, plus a fee per started kilometre beyond the free distance. */
    BigDecimal takeoutFee(Merchant m, Address a) {
        Fees f = seed.Fees;
        BigDecimal fee = f.TakeoutBase;
        if (m != null && a != null) {
            double[] ll = lonLat(a);
            double km = distance(m.Y, m.X, ll[1], ll[0]) / 1000;
            if (!Double.isNaN(km) && km > f.TakeoutFreeKm) {
                fee = fee.add(f.TakeoutPerKm.multiply(BigDecimal.valueOf(Math.ceil(km - f.TakeoutFreeKm))));
            }
        }
        return money(fee);
    }

    /** Mall freight: free from a threshold of goods on, a flat fee below it. */
    BigDecimal mallFee(BigDecimal goods) {
        return money(goods.compareTo(seed.Fees.MallFreeAbove) >= 0 ? BigDecimal.ZERO : seed.Fees.MallFee);
    }

    // ---- errands ----

    Errand addErrand(User poster, String start, String sx, String sy, String end, String ex, String ey, String content,
                     String name, String phone, String cityName, String disName) {
        Errand e = new Errand();
        e.id = nextId();
        e.no = newNo("PT");
        e.userId = poster.id;
        e.satus = 1;
        e.start = start;
        e.sx = sx;
        e.sy = sy;
        e.end = end;
        e.ex = ex.isEmpty() ? "0" : ex;
        e.ey = ey.isEmpty() ? "0" : ey;
        e.content = content;
        e.name = name;
        e.phone = phone;
        e.addTime = now();
        City c = cityByName(cityName);
        e.cityId = c == null ? 0 : c.ID;
        e.disId = districtId(c, disName);
        double m = parse(e.ex) == 0 ? Double.NaN : distance(parse(sy), parse(sx), parse(e.ey), parse(e.ex));
        double km = Double.isNaN(m) ? 0 : m / 1000;
        e.km = String.format("%.1f", km);
        e.price = money(seed.Fees.ErrandBase.add(seed.Fees.ErrandPerKm.multiply(BigDecimal.valueOf(Math.ceil(km))))).toPlainString();
        errands.add(e);
        return e;
    }

    Errand errand(int id) {
        for (Errand e : errands) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    Order order(String no) {
        for (Order o : orders) {
            if (o.no.equals(no)) {
                return o;
            }
        }
        return null;
    }

    Errand errandByNo(String no) {
        for (Errand e : errands) {
            if (e.no.equals(no)) {
                return e;
            }
        }
        return null;
    }

    Refund refund(String no) {
        for (Refund f : refunds) {
            if (f.orderNo.equals(no)) {
                return f;
            }
        }
        return null;
    }
}
