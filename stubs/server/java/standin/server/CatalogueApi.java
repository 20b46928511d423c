// Stand-in for the app's backend server (api.orders.example): home page, merchants, categories, products, areas, events and help, fixed lists.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandinServer.route;

/**
 * Each path given to StandinServer.route is bound to a handler that reads the fixed seed lists in
 * the shared Store and copies fields into insertion-ordered maps built by item. The maps are
 * wrapped in the Http.ok envelope under dataList, data or datalist, and some lists are cut into
 * pages by Http.page first. Merchants and products are narrowed by flags, area id, merchant, class
 * and search text. A product class filter also matches the parent category found by parentClass.
 * Lists are sorted by sales descending then ID, by unit price, or by distance when X and Y both
 * parse.
 */
final class CatalogueApi {

    private final Store s;

    CatalogueApi(Store s) {
        this.s = s;
    }

    void register() {
        route("/News/Bannerlist", this::banners);
        route("/home/GetNav", this::navs);
        route("/Home/Adver", this::adverts);
        route("/TakeawayAPI/Selling", this::selling);
        route("/TakeawayAPI/NewPromot", this::newPromot);
        route("/MerchAPI/GetTakeoutMerch", r -> merchants(r, true));
        route("/TakeawayAPI/GetMerchList", r -> merchants(r, false));
        route("/TakeawayAPI/TakeWaySer", this::products);
        route("/TakeawayAPI/Guesslike", this::products);
        route("/TakeawayAPI/TakeWayDetail", this::productDetail);
        route("/ComClassAPI/GetCategory", this::categories);
        route("/News/Activelist", this::events);
        route("/News/ActiveDetail", this::eventDetail);
        route("/News/New", this::helps);
        route("/Home/GetCityID", this::cityId);
        route("/Home/OpenCity", this::openCities);
        route("/XT_AreaAPI/CityList", this::areas);
        route("/home/contact", this::contact);
        route("/home/PayTime", this::payTimes);
        route("/PerCenter/Reason", this::reasons);
    }

    private static Map<String, Object> item(Object... keyValues) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            d.put((String) keyValues[i], keyValues[i + 1]);
        }
        return d;
    }

    // ---- home ----

    private Map<String, Object> banners(Http.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Banner b : s.seed.Banners) {
            list.add(item("ID", b.ID, "Pic", Store.img(b.Img), "MerchID", b.MerchID, "Url", b.Url));
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("dataList", list);
        return m;
    }

    private Map<String, Object> navs(Http.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Banner b : s.seed.Navs) {
            list.add(item("ID", b.ID, "Name", b.Name, "Pic", Store.img(b.Img), "Url", b.Url));
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", list);
        return m;
    }

    private Map<String, Object> adverts(Http.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Banner b : s.seed.Adverts) {
            list.add(item("ID", b.ID, "Type", b.Type, "ImgUrl", Store.img(b.Img), "Url", b.Url));
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", list);
        return m;
    }

    private Map<String, Object> selling(Http.Req r) {
        List<Store.Product> all = new ArrayList<>(s.seed.Products);
        all.sort(Comparator.comparingInt((Store.Product p) -> -p.SaleNum).thenComparingInt(p -> p.ID));
        Map<String, Object> m = Http.ok("获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Product p : Http.page(all, r, m, false)) {
            list.add(item("ID", p.ID, "Name", p.Name, "Price", Store.unitPrice(p), "SaleNum", p.SaleNum,
                    "ImgUrl", Store.img(p.Img), "Addr", s.merchant(p.MerchId).Address));
        }
        m.put("dataList", list);
        return m;
    }

    private Map<String, Object> newPromot(Http.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Product p : s.seed.Products) {
            if (p.IsCu == 1) {
                list.add(item("ID", p.ID, "PromPrice", Store.money(p.PromPrice), "ImgUrl", Store.img(p.Img), "PromTime", "限时特价"));
            }
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", list);
        return m;
    }

    // ---- merchants ----

    private Map<String, Object> merchants(Http.Req r, boolean takeout) {
        int openId = r.num("OpenID", 0);
        String text = r.str("SearchText");
        double lon = Store.parse(r.str("X")), lat = Store.parse(r.str("Y"));
        List<Store.Merchant> found = new ArrayList<>();
        for (Store.Merchant mc : s.seed.Merchants) {
            if ((takeout ? mc.Takeout : mc.Table) == 1
                    && (openId == 0 || mc.CityID == openId || mc.DisID == openId)
                    && mc.Name.contains(text)) {
                found.add(mc);
            }
        }
        if (!Double.isNaN(lon) && !Double.isNaN(lat)) {
            found.sort(Comparator.comparingDouble(mc -> Store.distance(lat, lon, mc.Y, mc.X)));
        }
        Map<String, Object> m = Http.ok("获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Merchant mc : Http.page(found, r, m, true)) {
            list.add(item("ID", mc.ID, "Name", mc.Name, "Address", mc.Address, "BusinTime", mc.BusinTime,
                    "ImgUrl", Store.img(mc.Img), "Mobile", mc.Mobile));
        }
        m.put("dataList", list);
        return m;
    }

    // ---- products ----

    /**
     * TakeWaySer and Guesslike. type 2: the takeout menu of MerchId; 0: items on promotion; 1: recommended;
     * -5 or absent: the whole mall. Then MerchId, ClassId and SearchText narrow it; sort=Price orders by the
     * price paid (order asc/desc), else by sales.
     */
    private Map<String, Object> products(Http.Req r) {
        int type = r.num("type", -5);
        int merchId = r.num("MerchId", 0);
        int classId = r.num("ClassId", 0);
        String text = r.str("SearchText");
        List<Store.Product> found = new ArrayList<>();
        for (Store.Product p : s.seed.Products) {
            boolean kind = type == 2 ? p.IsWai == 1 : type == 0 ? p.IsCu == 1 : type != 1 || p.IsTui == 1;
            if (kind && (merchId <= 0 || p.MerchId == merchId) && (classId <= 0 || p.ClassId == classId || parentClass(p.ClassId) == classId)
                    && p.Name.contains(text)) {
                found.add(p);
            }
        }
        if ("price".equalsIgnoreCase(r.str("sort")) || "price".equalsIgnoreCase(r.str("Price"))) {
            Comparator<Store.Product> byPrice = Comparator.comparing(Store::unitPrice);
            found.sort("desc".equalsIgnoreCase(r.str("order")) ? byPrice.reversed() : byPrice);
        } else {
            found.sort(Comparator.comparingInt((Store.Product p) -> -p.SaleNum).thenComparingInt(p -> p.ID));
        }
        Map<String, Object> m = Http.ok("获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Product p : Http.page(found, r, m, false)) {
            list.add(item("ID", p.ID, "Name", p.Name, "Price", Store.money(p.Price), "PromPrice", Store.money(p.PromPrice),
                    "IsCu", p.IsCu, "SaleNum", p.SaleNum, "ImgUrl", Store.img(p.Img), "MerchId", p.MerchId,
                    "MerchName", s.merchant(p.MerchId).Name, "IsWai", p.IsWai, "nums", 0, "number", 0));
        }
        m.put("dataList", list);
        return m;
    }

    private int parentClass(int subId) {
        for (Store.Category c : s.seed.Categories) {
            for (Store.Named n : c.Subs) {
                if (n.ID == subId) {
                    return c.ID;
                }
            }
        }
        return 0;
    }

    private Map<String, Object> productDetail(Http.Req r) {
        Store.Product p = s.product(r.num("ComID", 0));
        if (p == null) {
            return Http.reply(0, "商品不存在");
        }
        Store.User u = s.user(r);
        int collected = 0;
        for (Store.Collect c : s.collects) {
            if (u != null && c.userId == u.id && c.comId == p.ID) {
                collected = 1;
            }
        }
        Store.Merchant mc = s.merchant(p.MerchId);
        List<Map<String, Object>> pro = new ArrayList<>();
        pro.add(item("Name", "规格", "Val", p.Spec));
        pro.add(item("Name", "商家", "Val", mc.Name));
        pro.add(item("Name", "销量", "Val", String.valueOf(p.SaleNum)));
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", item("ID", p.ID, "Name", p.Name, "Price", Store.money(p.Price), "PromPrice", Store.money(p.PromPrice),
                "IsCu", p.IsCu, "SaleNum", p.SaleNum, "ImgUrl", Store.img(p.Img),
                "PicUrl", Store.img(p.Img) + "," + Store.img(p.Img + "_2"),
                "Content", "<p>" + p.Desc + "</p><p><img src=\"" + Store.img(p.Img) + "\" width=\"100%\"/></p>",
                "IsCollect", collected, "IsAway", p.IsWai, "nums", 0, "Pro", pro, "MerchId", p.MerchId, "MerchName", mc.Name));
        return m;
    }

    private Map<String, Object> categories(Http.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Category c : s.seed.Categories) {
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Store.Named n : c.Subs) {
                subs.add(item("ID", n.ID, "Name", n.Name));
            }
            list.add(item("ID", c.ID, "Name", c.Name, "DataList", subs));
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("dataList", list);
        return m;
    }

    // ---- events and help ----

    private Map<String, Object> event(Store.Article a) {
        return item("ID", a.ID, "Title", a.Title, "Pic", Store.img(a.Img), "Content", a.Content, "AddTime", a.AddTime);
    }

    private Map<String, Object> events(Http.Req r) {
        List<Store.Article> all = new ArrayList<>(s.seed.Events);
        all.sort(Comparator.comparing((Store.Article a) -> a.AddTime).reversed());
        Map<String, Object> m = Http.ok("获取成功");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Article a : Http.page(all, r, m, true)) {
            list.add(event(a));
        }
        m.put("dataList", list);
        return m;
    }

    private Map<String, Object> eventDetail(Http.Req r) {
        for (Store.Article a : s.seed.Events) {
            if (a.ID == r.num("ID", 0)) {
                Map<String, Object> m = Http.ok("获取成功");
                m.put("data", event(a));
                return m;
            }
        }
        return Http.reply(0, "活动不存在");
    }

    private Map<String, Object> helps(Http.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Article a : s.seed.Helps) {
            list.add(item("ID", a.ID, "Title", a.Title, "Content", a.Content));
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("dataList", list);
        return m;
    }

    // ---- areas ----

    private Map<String, Object> cityId(Http.Req r) {
        Store.City c = s.cityByName(r.str("City"));
        if (c == null) {
            return Http.reply(0, "暂未开通该城市");
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", String.valueOf(c.ID));
        return m;
    }

    private Map<String, Object> openCities(Http.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Province p : s.seed.Areas) {
            for (Store.City c : p.City) {
                if (c.Open == 1) {
                    List<Map<String, Object>> dis = new ArrayList<>();
                    for (Store.Named d : c.Area) {
                        dis.add(item("ID", d.ID, "DisID", d.ID, "DisName", d.Name));
                    }
                    list.add(item("ID", c.ID, "CityID", c.ID, "CityName", c.Name, "Dis", dis));
                }
            }
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("dataList", list);
        return m;
    }

    private Map<String, Object> areas(Http.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Province p : s.seed.Areas) {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Store.City c : p.City) {
                List<Map<String, Object>> dis = new ArrayList<>();
                for (Store.Named d : c.Area) {
                    dis.add(item("ID", d.ID, "Name", d.Name));
                }
                cities.add(item("ID", c.ID, "Name", c.Name, "Area", dis));
            }
            list.add(item("ProID", p.ProID, "Name", p.Name, "City", cities));
        }
        Map<String, Object> m = Http.ok("获取成功");
        m.put("isAgree", true);
        m.put("version", 0.1);
        m.put("dataList", list);
        return m;
    }

    // ---- fixed lists ----

    private Map<String, Object> contact(Http.Req r) {
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", item("Phone", s.seed.Phone));
        return m;
    }

    private static List<Map<String, Object>> named(List<Store.Named> items) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Named n : items) {
            list.add(item("ID", n.ID, "Name", n.Name));
        }
        return list;
    }

    private Map<String, Object> payTimes(Http.Req r) {
        Map<String, Object> m = Http.ok("获取成功");
        m.put("datalist", named(s.seed.PayTimes));
        return m;
    }

    private Map<String, Object> reasons(Http.Req r) {
        Map<String, Object> m = Http.ok("获取成功");
        m.put("data", named(s.seed.Reasons));
        return m;
    }
}
