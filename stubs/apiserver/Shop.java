/*
 * Part of a small working stand-in for the app's API server, for local runs and tests (not the real server).
 * Shop holds the whole state in memory (accounts, tokens, verification codes, addresses, favourites, feedback,
 * needs, orders, coupons, goods and inventory), loads it from seed.json, and answers each method code.
 * Reply keys are the field names of the app's response classes.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Shop {

    /** A refusal: the reply gets basis status 0 and this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static final class Reply {
        final JsonElement data;
        final JsonObject page;

        Reply(JsonElement data, JsonObject page) {
            this.data = data;
            this.page = page;
        }
    }

    // ---- seed file model (field names = seed.json keys) ----

    static final class Seed {
        int Agent;
        VersionRec Version;
        List<TypeRec> Types;
        List<GoodsRec> Goods;
        FlashRec FlashSale;
        List<Advert> Adverts;
        List<Album> Albums;
        List<WorkType> WorkTypes;
        List<Mechanic> Mechanics;
        List<CaseRec> Cases;
        List<Company> Companies;
        List<Service> Services;
        List<CouponTpl> Coupons;
        List<SeedAccount> Accounts;
    }

    static final class VersionRec {
        int VersionCode;
        String Version, Remark, Android, IOS;
    }

    static final class TypeRec {
        int Id, ParentId, Active, Status;
        String Name;
        List<Brand> Brand;
        List<SpecGroup> Specs;
    }

    static final class Brand {
        String Key, Value;
    }

    static final class SpecGroup {
        int Id;
        String Name;
        List<SpecItem> Items;
    }

    static final class SpecItem {
        int Id;
        String Name;
    }

    static final class GoodsRec {
        int Id, TypeId, Sales, Comments;
        String Brand, Name, Subtitle, Portrait, Detail;
        boolean Recommended;
        List<SkuRec> Stock;
    }

    static final class SkuRec {
        int Id, Item, Inventory;
        double Price, Rebate;
        transient GoodsRec goods;
        transient SpecGroup group;
        transient SpecItem item;
    }

    static final class FlashRec {
        int Id, Seconds;
        String DailyStart;
        List<FlashGoods> Goods;
    }

    static final class FlashGoods {
        int GoodsID, SkuId;
        double Price;
    }

    static final class Advert {
        int Id, Slot;
        String Title, Img, URL;
    }

    static final class Album {
        int Id, CategoryId;
        String Name;
        JsonArray Photos;
    }

    static final class WorkType {
        int Id, Mold;
        String Name;
    }

    static final class Mechanic {
        int Id, Mold, Worktype, Bookings;
        double Cost;
        String Contact, Telephone, Units, Skill, Description, Avatar, CityName;
    }

    static final class CaseRec {
        int Id, MechanicId;
        String Name, Covers, Content;
    }

    static final class Company {
        int Id;
        String Corp, Telephone, Contact, Cost, Portrait, CityName, Banner, Address, Description;
        List<String> Photos;
    }

    static final class Service {
        int Id, SkuId;
        String Title, Remark;
    }

    static final class CouponTpl {
        int Id, Days;
        String Name;
        double MinPrice, Amount;
        boolean OnRegister;
    }

    static final class SeedAccount {
        String Account, Password, Name, Portrait, OpenID;
        int Agent;
        List<AddressRec> Addresses;
        List<SeedCoupon> Coupons;
        List<Integer> Favourites;
        List<SeedOrder> Orders;
    }

    static final class SeedCoupon {
        int Coupon, StartDays, Used;
    }

    static final class SeedOrder {
        int Status, DaysAgo, Payment, Address;
        List<SeedLine> Lines;
    }

    static final class SeedLine {
        int Sku, Quantity;
    }

    static final class AddressRec {
        int Id;
        String Contact, Mobile, Telephone, CityId, CityName, Address, ZipCode;
    }

    // ---- live state ----

    static final class Account {
        String mobile, name, portrait, openId, passwordHash;
        int agent;
        final List<AddressRec> addresses = new ArrayList<AddressRec>();
        int defaultAddress;
        final List<Integer> favourites = new ArrayList<Integer>();   // oldest first
        final List<Coupon> coupons = new ArrayList<Coupon>();
        final List<Order> orders = new ArrayList<Order>();
    }

    static final class Coupon {
        int id, used;
        CouponTpl tpl;
        String sequence;
        LocalDate start, deadline, date;
    }

    static final class Order {
        String no;
        int status, payment, couponId;
        double goodsTotal, discount, fare, amount;
        LocalDateTime date;
        AddressRec address;
        String remark;
        final List<Line> lines = new ArrayList<Line>();
    }

    static final class Line {
        SkuRec sku;
        int quantity;
        double price;
    }

    static final class Code {
        String code;
        long expires;
    }

    static final int STATUS_UNPAID = 1, STATUS_TO_SHIP = 2, STATUS_SHIPPED = 3, STATUS_DONE = 5, STATUS_CANCELLED = 9;
    private static final long CODE_TTL_MILLIS = 10 * 60 * 1000L;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final SecureRandom random = new SecureRandom();
    private Seed seed;
    private final Map<Integer, TypeRec> types = new LinkedHashMap<Integer, TypeRec>();
    private final Map<Integer, GoodsRec> goods = new LinkedHashMap<Integer, GoodsRec>();
    private final Map<Integer, SkuRec> skus = new HashMap<Integer, SkuRec>();
    private final Map<Integer, CouponTpl> couponTemplates = new HashMap<Integer, CouponTpl>();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, Account> tokens = new HashMap<String, Account>();
    private final Map<String, Code> codes = new HashMap<String, Code>();
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final List<JsonObject> feedback = new ArrayList<JsonObject>();
    private final List<JsonObject> needs = new ArrayList<JsonObject>();
    private int nextAddressId = 1, nextCouponId = 1, orderSerial = 0;

    private Shop() {
    }

    static Shop seeded() {
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path next to apiserver.ApiServer");
        }
        Shop shop = new Shop();
        try {
            shop.load(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
        } finally {
            try {
                in.close();
            } catch (java.io.IOException ignored) {
                // nothing to do
            }
        }
        return shop;
    }

    private void load(Seed s) {
        seed = s;
        for (TypeRec t : s.Types) {
            if (t.Brand == null) t.Brand = new ArrayList<Brand>();
            if (t.Specs == null) t.Specs = new ArrayList<SpecGroup>();
            types.put(t.Id, t);
        }
        for (GoodsRec g : s.Goods) {
            TypeRec t = types.get(g.TypeId);
            if (t == null || t.Specs.isEmpty()) {
                throw new IllegalStateException("seed goods " + g.Id + ": type without specs");
            }
            SpecGroup group = t.Specs.get(0);
            for (SkuRec k : g.Stock) {
                k.goods = g;
                k.group = group;
                for (SpecItem item : group.Items) {
                    if (item.Id == k.Item) k.item = item;
                }
                if (k.item == null || k.Price <= 0 || skus.put(k.Id, k) != null) {
                    throw new IllegalStateException("seed SKU " + k.Id + ": bad spec item, price or duplicate id");
                }
            }
            goods.put(g.Id, g);
        }
        for (CouponTpl c : s.Coupons) couponTemplates.put(c.Id, c);
        for (SeedAccount sa : s.Accounts) {
            Account a = newAccount(sa.Account, sa.Name, sa.Password);
            a.portrait = sa.Portrait == null ? "" : sa.Portrait;
            if (sa.OpenID != null) a.openId = sa.OpenID;
            if (sa.Agent != 0) a.agent = sa.Agent;
            for (AddressRec r : sa.Addresses) {
                r.Id = nextAddressId++;
                if (r.Mobile == null) r.Mobile = "";
                if (r.ZipCode == null) r.ZipCode = "";
                a.addresses.add(r);
            }
            if (!a.addresses.isEmpty()) a.defaultAddress = a.addresses.get(0).Id;
            for (SeedCoupon sc : sa.Coupons) {
                Coupon c = issueCoupon(a, couponTemplates.get(sc.Coupon), LocalDate.now().plusDays(sc.StartDays));
                c.used = sc.Used;
            }
            a.favourites.addAll(sa.Favourites);
            for (SeedOrder so : sa.Orders) {
                Order o = new Order();
                o.date = LocalDateTime.now().minusDays(so.DaysAgo).withNano(0);
                o.no = newOrderNo(o.date);
                o.status = so.Status;
                o.payment = so.Payment;
                o.remark = "";
                o.address = copyOf(a.addresses.get(so.Address));
                for (SeedLine sl : so.Lines) {
                    Line l = new Line();
                    l.sku = skus.get(sl.Sku);
                    l.quantity = sl.Quantity;
                    l.price = l.sku.Price;
                    o.lines.add(l);
                    o.goodsTotal = money(o.goodsTotal + l.price * l.quantity);
                }
                o.amount = o.goodsTotal;
                a.orders.add(o);
            }
        }
        for (int id = 6455; id <= 6457; id++) {
            if (!skus.containsKey(id)) throw new IllegalStateException("seed lacks service SKU " + id);
        }
        // A hire: the app puts the designer's or foreman's id into the cart as its SKU, sold at the person's cost.
        for (Mechanic m : s.Mechanics) {
            GoodsRec g = new GoodsRec();
            g.Id = m.Id;
            g.TypeId = 10301;
            g.Brand = "";
            g.Name = m.Contact;
            g.Portrait = m.Avatar;
            SkuRec k = new SkuRec();
            k.Id = m.Id;
            k.Price = m.Cost;
            k.Inventory = 9999;
            k.goods = g;
            k.group = new SpecGroup();
            k.group.Id = m.Mold;
            k.item = new SpecItem();
            k.item.Id = k.Item = m.Worktype;
            k.item.Name = m.Units;
            if (skus.put(k.Id, k) != null) throw new IllegalStateException("mechanic " + m.Id + " shares a SKU id");
        }
    }

    private Account newAccount(String mobile, String name, String clientHash) {
        Account a = new Account();
        a.mobile = mobile;
        a.name = name;
        a.portrait = "";
        a.openId = "oCYC" + mobile;
        a.agent = seed.Agent;
        a.passwordHash = storedHash(clientHash);
        accounts.put(mobile, a);
        return a;
    }

    private Coupon issueCoupon(Account a, CouponTpl tpl, LocalDate start) {
        Coupon c = new Coupon();
        c.id = nextCouponId++;
        c.tpl = tpl;
        c.start = start;
        c.deadline = start.plusDays(tpl.Days);
        c.date = start;
        c.sequence = String.format("CY%04d%06d", tpl.Id, 100000 + random.nextInt(900000));
        a.coupons.add(c);
        return c;
    }

    /** Ends the flash sale: 401 then answers no goods. */
    synchronized void endFlashSale() {
        seed.FlashSale = null;
    }

    /** Moves the flash sale to start in the given seconds and run for the given seconds. */
    synchronized void flashSaleIn(int start, int seconds) {
        seed.FlashSale.DailyStart = LocalTime.now().plusSeconds(start).toString();
        seed.FlashSale.Seconds = seconds;
    }

    synchronized void emptyAlbums() {
        seed.Albums.clear();
    }

    synchronized String feedbackJson() {
        return new Gson().toJson(feedback);
    }

    /** The needs 707 has taken so far, as a JSON array, oldest first. */
    synchronized String needs() {
        return needs.toString();
    }

    synchronized String lastCode(String mobile, String mode) {
        return lastCodes.get(mobile + "#" + mode);
    }

    /** Answers one request; throws Fail for a refusal the app shows to the user. */
    synchronized Reply call(String method, Args d, String token) {
        Account me = token.isEmpty() ? null : tokens.get(token);
        if ("100".equals(method)) return register(d);
        if ("101".equals(method)) return login(d);
        if ("102".equals(method)) return addressList(need(me));
        if ("103".equals(method)) return editAddress(need(me), d);
        if ("105".equals(method)) return resetPassword(d);
        if ("106".equals(method)) return deleteAddress(need(me), d);
        if ("107".equals(method)) return defaultAddress(need(me), d);
        if ("108".equals(method)) return changePassword(need(me), d);
        if ("130".equals(method)) return favourite(need(me), d);
        if ("131".equals(method)) return favourites(need(me), d);
        if ("198".equals(method)) return feedback(me, d);
        if ("199".equals(method)) return sendCode(d);
        if ("200".equals(method)) return recommended(d);
        if ("201".equals(method)) return search(d);
        if ("202".equals(method)) return goodsDetail(d);
        if ("204".equals(method)) return goodsSku(d);
        if ("250".equals(method)) return goodsTypes(d);
        if ("300".equals(method)) return priceCart(d);
        if ("301".equals(method)) return createOrder(need(me), d);
        if ("302".equals(method)) return orderList(need(me), d);
        if ("303".equals(method)) return orderInfo(need(me), d);
        if ("316".equals(method)) return orderState(need(me), d);
        if ("342".equals(method)) return orderAgain(need(me), d);
        if ("401".equals(method)) return flashSale(d);
        if ("412".equals(method)) return coupons(need(me), d);
        if ("700".equals(method)) return workTypes(d);
        if ("701".equals(method)) return mechanics(d);
        if ("702".equals(method)) return cases(d);
        if ("703".equals(method)) return caseDetail(d);
        if ("704".equals(method)) return companies(d);
        if ("705".equals(method)) return companyDetail(d);
        if ("706".equals(method)) return service(d);
        if ("707".equals(method)) return saveNeed(me, d);
        if ("709".equals(method)) return photos(d);
        if ("710".equals(method)) return serviceRecommend();
        if ("900".equals(method)) return adverts(d);
        if ("901".equals(method)) return checkUpdate(d);
        throw new Fail("不支持的接口：" + method);
    }

    private static Account need(Account me) {
        if (me == null) throw new Fail("请先登录");
        return me;
    }

    // ---- accounts ----

    private Reply register(Args d) {
        String mobile = d.str("Account").trim();
        String name = d.str("Name").trim();
        String password = d.str("Password").trim();
        checkMobile(mobile);
        if (accounts.containsKey(mobile)) throw new Fail("该手机号已注册");
        if (name.isEmpty()) throw new Fail("请输入姓名");
        if (password.isEmpty()) throw new Fail("请输入密码");
        takeCode(mobile, "1", d.str("Code"));
        Account a = newAccount(mobile, name, password);
        for (CouponTpl tpl : seed.Coupons) {
            if (tpl.OnRegister) issueCoupon(a, tpl, LocalDate.now());
        }
        return one(user(a, newToken(a)));
    }

    private Reply login(Args d) {
        String mobile = d.str("Account").trim();
        String password = d.str("Password").trim();
        if (mobile.isEmpty() || password.isEmpty()) throw new Fail("请输入账号和密码");
        Account a = accounts.get(mobile);
        if (a == null || !a.passwordHash.equals(storedHash(password))) throw new Fail("账号或密码错误");
        return one(user(a, newToken(a)));
    }

    private JsonObject user(Account a, String token) {
        return o("Portrait", a.portrait, "Account", a.mobile, "Name", a.name, "Token", token, "OpenID", a.openId,
                "Mobile", a.mobile, "QRC", "http://www.shop.example/share/" + a.openId, "Agent", a.agent);
    }

    private String newToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        tokens.put(sb.toString(), a);
        return sb.toString();
    }

    private Reply sendCode(Args d) {
        String mobile = d.str("Mobile").trim();
        String mode = d.str("Mode").trim();
        checkMobile(mobile);
        if ("1".equals(mode)) {
            if (accounts.containsKey(mobile)) throw new Fail("该手机号已注册");
        } else if ("2".equals(mode)) {
            if (!accounts.containsKey(mobile)) throw new Fail("该手机号未注册");
        } else {
            throw new Fail("验证码类型错误");
        }
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_TTL_MILLIS;
        codes.put(mobile + "#" + mode, c);
        lastCodes.put(mobile + "#" + mode, c.code);
        System.out.println("[apiserver] verification code for " + mobile + " (mode " + mode + "): " + c.code);
        return none();
    }

    private void takeCode(String mobile, String mode, String given) {
        String key = mobile + "#" + mode;
        Code c = codes.get(key);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(given.trim())) {
            throw new Fail("验证码错误或已过期");
        }
        codes.remove(key);
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
    }

    private Reply resetPassword(Args d) {
        String mobile = d.str("Mobile").trim();
        String password = d.str("Password").trim();
        Account a = accounts.get(mobile);
        if (a == null) throw new Fail("该手机号未注册");
        if (password.isEmpty()) throw new Fail("请输入新密码");
        takeCode(mobile, "2", d.str("Code"));
        a.passwordHash = storedHash(password);
        return none();
    }

    private Reply changePassword(Account a, Args d) {
        String password = d.str("Password").trim();
        if (!a.passwordHash.equals(storedHash(d.str("Original").trim()))) throw new Fail("原密码错误");
        if (password.isEmpty()) throw new Fail("请输入新密码");
        a.passwordHash = storedHash(password);
        return none();
    }

    /** The client sends UPPER(MD5(salt + plain)); the server keeps a SHA-256 of that, case-folded. */
    private static String storedHash(String clientHash) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] h = md.digest(("cyclones-stand-in:" + clientHash.trim().toUpperCase()).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : h) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- addresses ----

    private List<AddressRec> addressesDefaultFirst(Account a) {
        List<AddressRec> out = new ArrayList<AddressRec>();
        for (AddressRec r : a.addresses) {
            if (r.Id == a.defaultAddress) out.add(r);
        }
        for (AddressRec r : a.addresses) {
            if (r.Id != a.defaultAddress) out.add(r);
        }
        return out;
    }

    private Reply addressList(Account a) {
        JsonArray list = new JsonArray();
        for (AddressRec r : addressesDefaultFirst(a)) list.add(address(r));
        return all(list);
    }

    private static JsonObject address(AddressRec r) {
        return o("Id", r.Id, "Contact", r.Contact, "Mobile", r.Mobile, "Telephone", r.Telephone, "CityId", r.CityId,
                "CityName", r.CityName, "Address", r.Address, "ZipCode", r.ZipCode);
    }

    private Reply editAddress(Account a, Args d) {
        String contact = d.str("Contact").trim();
        String telephone = d.str("Telephone").trim();
        String cityId = d.str("CityId").trim();
        String cityName = d.str("CityName").trim();
        String street = d.str("Address").trim();
        if (contact.isEmpty()) throw new Fail("请填写联系人");
        if (telephone.length() < 6) throw new Fail("请填写正确的联系电话");
        if (cityId.isEmpty() || cityName.isEmpty()) throw new Fail("请选择所在地区");
        if (street.isEmpty()) throw new Fail("请填写详细地址");
        int id = d.num("Id");
        AddressRec r;
        if (id == 0) {
            r = new AddressRec();
            r.Id = nextAddressId++;
            r.Mobile = "";
            r.ZipCode = "";
            a.addresses.add(r);
            if (a.addresses.size() == 1) a.defaultAddress = r.Id;
        } else {
            r = findAddress(a, id);
        }
        r.Contact = contact;
        r.Telephone = telephone;
        r.CityId = cityId;
        r.CityName = cityName;
        r.Address = street;
        if (d.has("Mobile")) r.Mobile = d.str("Mobile").trim();
        if (d.has("ZipCode")) r.ZipCode = d.str("ZipCode").trim();
        return none();
    }

    private static AddressRec findAddress(Account a, int id) {
        for (AddressRec r : a.addresses) {
            if (r.Id == id) return r;
        }
        throw new Fail("地址不存在");
    }

    private Reply deleteAddress(Account a, Args d) {
        AddressRec r = findAddress(a, d.num("Id"));
        a.addresses.remove(r);
        if (a.defaultAddress == r.Id) a.defaultAddress = a.addresses.isEmpty() ? 0 : a.addresses.get(0).Id;
        return none();
    }

    private Reply defaultAddress(Account a, Args d) {
        a.defaultAddress = findAddress(a, d.num("Id")).Id;
        return none();
    }

    private static AddressRec copyOf(AddressRec r) {
        AddressRec c = new AddressRec();
        c.Contact = r.Contact;
        c.Mobile = r.Mobile;
        c.Telephone = r.Telephone;
        c.CityId = r.CityId;
        c.CityName = r.CityName;
        c.Address = r.Address;
        c.ZipCode = r.ZipCode;
        return c;
    }

    // ---- favourites, feedback, needs ----

    private Reply favourite(Account a, Args d) {
        int id = d.num("Id");
        int status = d.num("Status");
        if (status == 1) {
            if (!goods.containsKey(id)) throw new Fail("商品不存在");
            if (!a.favourites.contains(id)) a.favourites.add(id);
        } else if (status == 0) {
            a.favourites.remove(Integer.valueOf(id));
        } else {
            throw new Fail("参数错误");
        }
        return none();
    }

    private Reply favourites(Account a, Args d) {
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (int i = a.favourites.size() - 1; i >= 0; i--) {
            GoodsRec g = goods.get(a.favourites.get(i));
            if (g != null) {
                rows.add(o("Id", g.Id, "Name", g.Name, "MaxPrice", maxPrice(g), "Portrait", g.Portrait));
            }
        }
        return page(rows, d.num("Index"), d.num("Size"));
    }

    private Reply feedback(Account me, Args d) {
        List<Args> items = d.list("consult");
        StringBuilder text = new StringBuilder();
        for (Args item : items) {
            text.append(item.pairValue().trim());
        }
        if (text.length() == 0) throw new Fail("请输入反馈内容");
        feedback.add(o("Account", me == null ? "" : me.mobile, "Items", Args.pairArray(items),
                "Date", LocalDateTime.now().format(TIME)));
        return none();
    }

    private Reply saveNeed(Account me, Args d) {
        List<Args> pars = d.list("pars");
        boolean filled = false;
        for (Args p : pars) {
            if (!p.pairValue().trim().isEmpty()) filled = true;
        }
        if (!filled) throw new Fail("请填写需求信息");
        needs.add(o("Account", me == null ? "" : me.mobile, "Mold", d.num("Mold"), "pars", Args.pairArray(pars),
                "Date", LocalDateTime.now().format(TIME)));
        return none();
    }

    // ---- goods ----

    private LocalDateTime[] flashWindow() {
        FlashRec f = seed.FlashSale;
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDate.now().atTime(LocalTime.parse(f.DailyStart));
        if (!now.isBefore(start.plusSeconds(f.Seconds))) start = start.plusDays(1);
        if (now.isBefore(start.minusDays(1).plusSeconds(f.Seconds))) start = start.minusDays(1);
        return new LocalDateTime[]{start, start.plusSeconds(f.Seconds)};
    }

    private boolean flashActive() {
        LocalDateTime[] w = flashWindow();
        LocalDateTime now = LocalDateTime.now();
        return !now.isBefore(w[0]) && now.isBefore(w[1]);
    }

    /** The price of a SKU now: the flash-sale price while the sale runs, else its own price. */
    private double price(SkuRec k) {
        if (seed.FlashSale != null && flashActive()) {
            for (FlashGoods fg : seed.FlashSale.Goods) {
                if (fg.SkuId == k.Id) return fg.Price;
            }
        }
        return k.Price;
    }

    private double minPrice(GoodsRec g) {
        double m = Double.MAX_VALUE;
        for (SkuRec k : g.Stock) m = Math.min(m, price(k));
        return g.Stock.isEmpty() ? 0 : m;
    }

    private double maxPrice(GoodsRec g) {
        double m = 0;
        for (SkuRec k : g.Stock) m = Math.max(m, price(k));
        return m;
    }

    private String brandName(GoodsRec g) {
        for (Brand b : types.get(g.TypeId).Brand) {
            if (b.Key.equals(g.Brand)) return b.Value;
        }
        return "";
    }

    private GoodsRec findGoods(int id) {
        GoodsRec g = goods.get(id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    private boolean under(int typeId, int rootId) {
        for (TypeRec t = types.get(typeId); t != null; t = types.get(t.ParentId)) {
            if (t.Id == rootId) return true;
            if (t.ParentId == t.Id) break;
        }
        return false;
    }

    private static boolean any(String v) {
        return v == null || v.trim().isEmpty() || "0".equals(v.trim());
    }

    private Reply search(Args d) {
        Map<String, String> q = d.pairs("QueryString");
        String typeId = q.get("Id");
        String keyword = q.containsKey("Q") ? q.get("Q").trim().toLowerCase() : "";
        String brand = q.get("B");
        String spec = q.get("S");
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (GoodsRec g : goods.values()) {
            if (!any(typeId) && !under(g.TypeId, toInt(typeId))) continue;
            if (!keyword.isEmpty()) {
                String hay = (g.Name + " " + g.Subtitle + " " + brandName(g) + " " + types.get(g.TypeId).Name).toLowerCase();
                if (!hay.contains(keyword)) continue;
            }
            if (!any(brand) && !brand.trim().equals(g.Brand)) continue;
            if (!any(spec)) {
                boolean has = false;
                for (SkuRec k : g.Stock) {
                    if (String.valueOf(k.Item).equals(spec.trim())) has = true;
                }
                if (!has) continue;
            }
            rows.add(o("Id", g.Id, "Name", g.Name, "Subtitle", g.Subtitle, "MinPrice", minPrice(g), "MaxPrice", maxPrice(g),
                    "Portrait", g.Portrait, "URL", "", "Reurl", "", "Brand", brandName(g), "Sales", g.Sales,
                    "Comments", g.Comments));
        }
        return page(rows, d.num("Index"), d.num("Size"));
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonArray stock(GoodsRec g) {
        JsonArray a = new JsonArray();
        for (SkuRec k : g.Stock) {
            a.add(o("Id", k.Id, "Code", k.group.Id + ":" + k.Item, "Price", price(k), "Rebate", Math.max(k.Rebate, k.Price),
                    "Inventory", k.Inventory));
        }
        return a;
    }

    /** The goods' single SKU group, with the spec items its SKUs use (in spec order). */
    private JsonArray skuGroups(GoodsRec g) {
        JsonArray items = new JsonArray();
        SpecGroup group = types.get(g.TypeId).Specs.get(0);
        for (SpecItem item : group.Items) {
            for (SkuRec k : g.Stock) {
                if (k.Item == item.Id) {
                    items.add(o("Id", item.Id, "Name", item.Name));
                    break;
                }
            }
        }
        JsonArray a = new JsonArray();
        a.add(o("Id", group.Id, "Name", group.Name, "Items", items));
        return a;
    }

    private Reply goodsDetail(Args d) {
        GoodsRec g = findGoods(d.num("Id"));
        JsonArray photos = new JsonArray();
        photos.add(o("Small", g.Portrait, "Medium", g.Portrait, "Large", g.Portrait));
        JsonObject basic = o("Id", g.Id, "Name", g.Name, "Subtitle", g.Subtitle, "Brand", brandName(g), "Detail", g.Detail,
                "Sales", g.Sales, "Comments", g.Comments, "Photos", photos);
        return one(o("Basic", basic, "Stock", stock(g), "Sku", skuGroups(g)));
    }

    private Reply goodsSku(Args d) {
        GoodsRec g = findGoods(d.num("Id"));
        return one(o("Goods", o("Id", g.Id, "Name", g.Name, "Portrait", g.Portrait), "Stock", stock(g), "Sku", skuGroups(g)));
    }

    private Reply goodsTypes(Args d) {
        int parent = d.num("Id");
        boolean enabledOnly = d.num("Status") == 1;
        JsonArray list = new JsonArray();
        for (TypeRec t : types.values()) {
            if (t.ParentId != parent || t.Id == parent || (enabledOnly && t.Status != 1)) continue;
            JsonArray items = new JsonArray();
            for (TypeRec c : types.values()) {
                if (c.ParentId != t.Id || c.Id == t.Id || (enabledOnly && c.Status != 1)) continue;
                JsonArray brands = new JsonArray();
                for (Brand b : c.Brand) brands.add(o("Key", b.Key, "Value", b.Value));
                JsonArray specs = new JsonArray();
                for (SpecGroup sg : c.Specs) {
                    JsonArray si = new JsonArray();
                    for (SpecItem item : sg.Items) si.add(o("Id", item.Id, "Name", item.Name));
                    specs.add(o("Id", sg.Id, "Name", sg.Name, "Items", si));
                }
                items.add(o("Id", c.Id, "Name", c.Name, "Brand", brands, "Specs", specs));
            }
            list.add(o("Id", t.Id, "Name", t.Name, "Active", t.Active, "Items", items));
        }
        return all(list);
    }

    private Reply recommended(Args d) {
        int size = d.has("Rows") ? d.num("Rows") : d.num("Size");
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (GoodsRec g : goods.values()) {
            if (!g.Recommended) continue;
            int inventory = 0;
            for (SkuRec k : g.Stock) inventory += k.Inventory;
            rows.add(o("Id", g.Id, "GoodsID", g.Id, "Name", g.Name, "Portrait", g.Portrait, "Price", minPrice(g),
                    "Inventory", inventory, "Brand", brandName(g), "Plat", 0, "URL", "", "Spec", "", "Sales", g.Sales,
                    "Reurl", ""));
        }
        return page(rows, d.num("Index"), size <= 0 ? 10 : size);
    }

    private Reply flashSale(Args d) {
        FlashRec f = seed.FlashSale;
        if (f == null) return new Reply(o("Info", o("Start", 0, "Expired", 0), "Goods", new JsonArray()), page(new ArrayList<JsonElement>(), d.num("Index"), d.num("Size")).page);
        String id = d.pairs("QueryString").get("Id");
        LocalDateTime[] w = flashWindow();
        LocalDateTime now = LocalDateTime.now();
        long start = now.isBefore(w[0]) ? ChronoUnit.SECONDS.between(now, w[0]) : 0;
        long expired = start > 0 ? f.Seconds : ChronoUnit.SECONDS.between(now, w[1]);
        List<JsonElement> rows = new ArrayList<JsonElement>();
        if (any(id) || toInt(id) == f.Id) {
            for (FlashGoods fg : f.Goods) {
                GoodsRec g = goods.get(fg.GoodsID);
                rows.add(o("GoodsID", g.Id, "MID", f.Id, "Name", g.Name, "Portrait", g.Portrait, "MaxPrice", fg.Price,
                        "Price", skus.get(fg.SkuId).Price));
            }
        }
        Reply p = page(rows, d.num("Index"), d.num("Size"));
        JsonObject info = o("Id", f.Id, "Start", start, "Expired", expired);
        return new Reply(o("Info", info, "Goods", p.data), p.page);
    }

    // ---- cart and orders ----

    private JsonObject cartGoods(SkuRec k) {
        GoodsRec g = k.goods;
        return o("Id", k.Id, "GoodsId", g.Id, "Name", g.Name, "Spec", k.item.Name, "Price", price(k),
                "Portrait", g.Portrait, "Rebate", Math.max(k.Rebate, k.Price));
    }

    private Reply priceCart(Args d) {
        JsonArray items = new JsonArray();
        double total = 0;
        int quantity = 0;
        for (Args line : d.list("Items")) {
            Args sku = line.obj("SKU");
            SkuRec k = skus.get(sku.num("Id"));
            int n = sku.num("Quantity");
            if (k == null || n <= 0) continue;
            double lineTotal = money(price(k) * n);
            items.add(o("Goods", cartGoods(k), "Settle", o("Quantity", n, "Total", lineTotal)));
            total = money(total + lineTotal);
            quantity += n;
        }
        JsonArray stores = new JsonArray();
        if (items.size() > 0) stores.add(o("Items", items));
        return one(o("Settle", o("Total", total, "Quantity", quantity), "Stores", stores));
    }

    private Reply createOrder(Account a, Args d) {
        Args addr = d.obj("Address");
        if (addr.str("Contact").trim().isEmpty() || addr.str("Telephone").trim().isEmpty()
                || addr.str("Address").trim().isEmpty()) {
            throw new Fail("请填写收货地址");
        }
        Map<Integer, Integer> wanted = new LinkedHashMap<Integer, Integer>();
        for (Args line : d.list("Goods")) {
            Args sku = line.obj("SKU");
            SkuRec k = skus.get(sku.num("Id"));
            int n = sku.num("Quantity");
            if (k == null) throw new Fail("商品不存在或已下架");
            if (n < 1) throw new Fail("购买数量不正确");
            Integer had = wanted.get(k.Id);
            wanted.put(k.Id, (had == null ? 0 : had) + n);
        }
        if (wanted.isEmpty()) throw new Fail("请选择要购买的商品");
        Order o = new Order();
        for (Map.Entry<Integer, Integer> e : wanted.entrySet()) {
            SkuRec k = skus.get(e.getKey());
            if (e.getValue() > k.Inventory) throw new Fail("库存不足：" + k.goods.Name + " " + k.item.Name);
            Line l = new Line();
            l.sku = k;
            l.quantity = e.getValue();
            l.price = price(k);
            o.lines.add(l);
            o.goodsTotal = money(o.goodsTotal + l.price * l.quantity);
        }
        Coupon coupon = null;
        int couponId = d.num("Coupon");
        if (couponId != 0) {
            for (Coupon c : a.coupons) {
                if (c.id == couponId) coupon = c;
            }
            LocalDate today = LocalDate.now();
            if (coupon == null) throw new Fail("优惠券不可用");
            if (coupon.used != 0) throw new Fail("优惠券已使用");
            if (today.isBefore(coupon.start)) throw new Fail("优惠券未到使用时间");
            if (today.isAfter(coupon.deadline)) throw new Fail("优惠券已过期");
            if (coupon.tpl.MinPrice > o.goodsTotal) {
                throw new Fail("订单金额未满" + plain(coupon.tpl.MinPrice) + "元，不能使用该优惠券");
            }
        }
        for (Line l : o.lines) {
            l.sku.Inventory -= l.quantity;
            l.sku.goods.Sales += l.quantity;
        }
        if (coupon != null) {
            coupon.used = 1;
            o.couponId = coupon.id;
            o.discount = Math.min(coupon.tpl.Amount, o.goodsTotal);
        }
        o.date = LocalDateTime.now().withNano(0);
        o.no = newOrderNo(o.date);
        o.status = STATUS_UNPAID;
        o.payment = d.num("Payment");
        o.remark = d.str("Remark");
        o.fare = 0;
        o.amount = money(o.goodsTotal - o.discount + o.fare);
        AddressRec r = new AddressRec();
        r.Contact = addr.str("Contact").trim();
        r.Telephone = addr.str("Telephone").trim();
        r.CityId = addr.str("CityId").trim();
        r.CityName = addr.str("CityName").trim();
        r.Address = addr.str("Address").trim();
        r.Mobile = "";
        r.ZipCode = "";
        o.address = r;
        a.orders.add(o);
        return one(o("Value", o.no));
    }

    private String newOrderNo(LocalDateTime when) {
        orderSerial = (orderSerial + 1) % 10000;
        return when.format(ORDER_NO) + String.format("%04d", orderSerial);
    }

    private static String statusText(int status) {
        switch (status) {
            case STATUS_UNPAID: return "待付款";
            case STATUS_TO_SHIP: return "待发货";
            case STATUS_SHIPPED: return "待收货";
            case STATUS_DONE: return "已完成";
            case STATUS_CANCELLED: return "已取消";
            default: return "";
        }
    }

    private JsonArray orderGoods(Order o) {
        JsonArray a = new JsonArray();
        for (Line l : o.lines) {
            SkuRec k = l.sku;
            a.add(o("Id", k.goods.Id, "Name", k.goods.Name, "Price", l.price, "Quantity", l.quantity, "Photo", k.goods.Portrait,
                    "Mold", 0, "Brand", brandName(k.goods), "SKU", k.group.Id + ":" + k.Item, "SKUID", k.Id,
                    "Spec", k.item.Name, "Comment", 0, "Customize", new JsonArray(), "Marketing", new JsonArray()));
        }
        return a;
    }

    private static Order findOrder(Account a, String no) {
        for (Order o : a.orders) {
            if (o.no.equals(no.trim())) return o;
        }
        throw new Fail("订单不存在");
    }

    private Reply orderList(Account a, Args d) {
        int status = toInt(d.pairs("QueryString").containsKey("Status") ? d.pairs("QueryString").get("Status") : "0");
        List<Order> mine = new ArrayList<Order>(a.orders);
        Collections.sort(mine, new Comparator<Order>() {
            @Override
            public int compare(Order x, Order y) {
                int c = y.date.compareTo(x.date);
                return c != 0 ? c : y.no.compareTo(x.no);
            }
        });
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (Order o : mine) {
            if (status > 0 && o.status != status) continue;
            JsonObject basic = o("OrderNo", o.no, "Amount", o.amount, "Fare", o.fare, "Msg", statusText(o.status),
                    "Status", o.status, "Date", o.date.format(TIME));
            rows.add(o("Basic", basic, "Goods", orderGoods(o)));
        }
        return page(rows, d.num("Index"), d.num("Size"));
    }

    private Reply orderInfo(Account a, Args d) {
        Order o = findOrder(a, d.str("Value"));
        JsonObject basic = o("OrderNo", o.no, "Amount", o.amount, "Fare", o.fare, "Discount", o.discount,
                "Date", o.date.format(TIME), "Msg", statusText(o.status), "Status", o.status, "Payment", o.payment);
        AddressRec r = o.address;
        JsonObject address = o("Contact", r.Contact, "Telphone", r.Telephone, "CityName", r.CityName,
                "Address", r.CityName.replace(",", "") + r.Address);
        return one(o("Basic", basic, "Goods", orderGoods(o), "Logistics", o("Address", address)));
    }

    private Reply orderState(Account a, Args d) {
        Order o = findOrder(a, d.str("Value"));
        int action = d.num("Id");
        if (action == 1) {
            if (o.status != STATUS_SHIPPED) throw new Fail("该订单当前不能确认收货");
            o.status = STATUS_DONE;
        } else if (action == 2) {
            if (o.status != STATUS_UNPAID) throw new Fail("该订单当前不能取消");
            o.status = STATUS_CANCELLED;
            for (Line l : o.lines) {
                l.sku.Inventory += l.quantity;
                l.sku.goods.Sales = Math.max(0, l.sku.goods.Sales - l.quantity);
            }
            for (Coupon c : a.coupons) {
                if (c.id == o.couponId) c.used = 0;
            }
        } else {
            throw new Fail("不支持的订单操作");
        }
        return none();
    }

    private Reply orderAgain(Account a, Args d) {
        Order o = findOrder(a, d.str("Value"));
        JsonArray list = new JsonArray();
        for (Line l : o.lines) {
            list.add(o("SKU", o("Id", l.sku.Id, "Quantity", l.quantity), "Offers", new JsonArray(), "Gifts", new JsonArray(),
                    "Propertys", new JsonArray(), "Marketing", new JsonArray()));
        }
        return all(list);
    }

    private Reply coupons(Account a, Args d) {
        int state = d.num("OrderBy");
        LocalDate today = LocalDate.now();
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (int i = a.coupons.size() - 1; i >= 0; i--) {
            Coupon c = a.coupons.get(i);
            boolean expired = today.isAfter(c.deadline);
            boolean show = state == 1 ? c.used == 1 : state == 2 ? c.used == 0 && expired : c.used == 0 && !expired;
            if (!show) continue;
            rows.add(o("Id", c.id, "Name", c.tpl.Name, "MinPrice", c.tpl.MinPrice, "Sequence", c.sequence,
                    "Start", c.start.format(DAY), "Deadline", c.deadline.format(DAY), "Amount", c.tpl.Amount,
                    "Used", c.used, "Date", c.date.format(DAY)));
        }
        return page(rows, d.num("Index"), d.num("Size"));
    }

    // ---- designers, foremen, companies, services ----

    private Reply workTypes(Args d) {
        int mold = d.num("Id");
        JsonArray list = new JsonArray();
        list.add(o("Id", 0, "Name", "全部"));
        for (WorkType w : seed.WorkTypes) {
            if (w.Mold == mold) list.add(o("Id", w.Id, "Name", w.Name));
        }
        return all(list);
    }

    private int caseCount(int mechanicId) {
        int n = 0;
        for (CaseRec c : seed.Cases) {
            if (c.MechanicId == mechanicId) n++;
        }
        return n;
    }

    private JsonObject mechanic(Mechanic m) {
        return o("Id", m.Id, "Telephone", m.Telephone, "Contact", m.Contact, "Cost", m.Cost, "Units", m.Units,
                "Skill", m.Skill, "Description", m.Description, "Avatar", m.Avatar, "Cases", caseCount(m.Id),
                "CityName", m.CityName, "Mold", m.Mold);
    }

    private static boolean sameCity(String wanted, String city) {
        if (wanted == null || wanted.trim().isEmpty()) return true;
        String w = wanted.trim();
        return city.contains(w) || w.contains(city);
    }

    private Reply mechanics(Args d) {
        Map<String, String> q = d.pairs("QueryString");
        String mold = q.get("Mold");
        String worktype = q.get("Worktype");
        List<Mechanic> found = new ArrayList<Mechanic>();
        for (Mechanic m : seed.Mechanics) {
            if (!any(mold) && toInt(mold) != m.Mold) continue;
            if (!any(worktype) && toInt(worktype) != m.Worktype) continue;
            if (!sameCity(q.get("City"), m.CityName)) continue;
            found.add(m);
        }
        if (d.num("OrderBy") == 3) {
            Collections.sort(found, new Comparator<Mechanic>() {
                @Override
                public int compare(Mechanic x, Mechanic y) {
                    return y.Bookings - x.Bookings;
                }
            });
        }
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (Mechanic m : found) rows.add(mechanic(m));
        return page(rows, d.num("Index"), d.num("Size"));
    }

    private Reply cases(Args d) {
        String id = d.pairs("QueryString").get("Id");
        int mechanicId = id == null ? -1 : toInt(id);
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (CaseRec c : seed.Cases) {
            if (c.MechanicId == mechanicId) rows.add(o("Id", c.Id, "Name", c.Name, "Covers", c.Covers));
        }
        return page(rows, d.num("Index"), d.num("Size"));
    }

    private Reply caseDetail(Args d) {
        int id = d.num("Id");
        for (CaseRec c : seed.Cases) {
            if (c.Id != id) continue;
            JsonObject mechanic = o();
            for (Mechanic m : seed.Mechanics) {
                if (m.Id == c.MechanicId) {
                    mechanic = o("Id", m.Id, "Avatar", m.Avatar, "Contact", m.Contact, "Cost", m.Cost, "Units", m.Units,
                            "Telephone", m.Telephone);
                }
            }
            return one(o("Info", o("Id", c.Id, "Name", c.Name, "Covers", c.Covers, "Content", c.Content),
                    "Mechanic", mechanic));
        }
        throw new Fail("案例不存在");
    }

    private static JsonObject company(Company c) {
        return o("Id", c.Id, "Corp", c.Corp, "Telephone", c.Telephone, "Contact", c.Contact, "Cost", c.Cost,
                "Portrait", c.Portrait, "CityName", c.CityName);
    }

    private Reply companies(Args d) {
        String city = d.pairs("QueryString").get("City");
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (Company c : seed.Companies) {
            if (sameCity(city, c.CityName)) rows.add(company(c));
        }
        return page(rows, d.num("Index"), d.num("Size"));
    }

    private Reply companyDetail(Args d) {
        int id = d.num("Id");
        for (Company c : seed.Companies) {
            if (c.Id != id) continue;
            JsonObject o = company(c);
            o.addProperty("Description", c.Description);
            o.addProperty("Banner", c.Banner);
            o.addProperty("Address", c.Address);
            o.add("Photos", el(c.Photos == null ? new ArrayList<String>() : c.Photos));
            return one(o);
        }
        throw new Fail("企业不存在");
    }

    private Reply service(Args d) {
        int id = d.num("Id");
        for (Service s : seed.Services) {
            if (s.Id == id) return one(o("Id", s.Id, "Title", s.Title, "Remark", s.Remark));
        }
        throw new Fail("服务不存在");
    }

    private Reply serviceRecommend() {
        JsonArray qualified = new JsonArray();
        for (Company c : seed.Companies) qualified.add(company(c));
        JsonArray mechanic = new JsonArray();
        for (Mechanic m : seed.Mechanics) mechanic.add(mechanic(m));
        return one(o("qualified", qualified, "mechanic", mechanic));
    }

    private Reply photos(Args d) {
        String category = d.pairs("QueryString").get("Id");
        List<JsonElement> rows = new ArrayList<JsonElement>();
        for (Album a : seed.Albums) {
            if (any(category) || toInt(category) == a.CategoryId) {
                rows.add(o("Id", a.Id, "Name", a.Name, "Photos", a.Photos.deepCopy()));
            }
        }
        return page(rows, d.num("Index"), d.num("Size"));
    }

    private Reply adverts(Args d) {
        int slot = d.num("Id");
        JsonArray list = new JsonArray();
        for (Advert a : seed.Adverts) {
            if (a.Slot == slot) list.add(o("Id", a.Id, "Title", a.Title, "Img", a.Img, "URL", a.URL));
        }
        return all(list);
    }

    private Reply checkUpdate(Args d) {
        VersionRec v = seed.Version;
        if (d.num("Id") >= v.VersionCode) throw new Fail("当前已是最新版本");
        return one(o("Android", v.Android, "IOS", v.IOS, "Version", v.Version, "Remark", v.Remark));
    }

    // ---- reply helpers ----

    private static Reply none() {
        return new Reply(JsonNull.INSTANCE, pageOf(1, 0, 0));
    }

    private static Reply one(JsonObject data) {
        return new Reply(data, pageOf(1, 1, 1));
    }

    private static Reply all(JsonArray list) {
        return new Reply(list, pageOf(1, list.size(), list.size()));
    }

    /** Items [(index-1)*size, index*size) of rows; index is 1-based, size defaults to 20; page.Rows = total. */
    private static Reply page(List<JsonElement> rows, int index, int size) {
        if (index < 1) index = 1;
        if (size <= 0) size = 20;
        JsonArray list = new JsonArray();
        long from = (long) (index - 1) * size;
        for (long i = from; i < rows.size() && i < from + size; i++) {
            list.add(rows.get((int) i));
        }
        return new Reply(list, pageOf(index, size, rows.size()));
    }

    private static JsonObject pageOf(int index, int size, int rows) {
        return o("Index", index, "Size", size, "Rows", rows);
    }

    private static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static JsonObject o(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], el(keysAndValues[i + 1]));
        }
        return o;
    }

    private static JsonElement el(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }
}
