// Stand-in for the app's own server: the in-memory state it keeps (accounts, sessions, SMS codes,
// demands, friendships, groups, messages, wallet, bills, bank cards, payments, orders) and the seed
// a fresh server starts from.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    public static class Account {
        public int id;
        public String mobile;
        public String callMobile;
        public String nickname;
        public String headImg = "";
        public String worktype = "";
        public String province = "";
        public String city = "";
        public String lat = "";
        public String lng = "";
        public String password;
        public String imToken;
        public String imName; // the name the app last sent with getToken
        /** The JPush registration id the app last sent. */
        public String pushId;
        public int referrerId;
        public long createTime;
        public long vipUntil;
        public boolean isPrivate;
        public BigDecimal balance = BigDecimal.ZERO;
        /** Base64 of the six-digit pay (withdrawal) password, as the app sends it. */
        public String payPassword;
        /** MD5 of the wallet-entry code, as the app sends it. */
        public String walletCode;
        public Auth auth;
        public final Set<Integer> friends = new LinkedHashSet<>();
        public final Set<String> unlockedDemands = new LinkedHashSet<>();
        public final List<BankCard> cards = new ArrayList<>();
        public final List<Long> cardBindTimes = new ArrayList<>();
        public final List<Commission> commissions = new ArrayList<>();

        public boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    /** Real-name / worker certification; status -1 none, 0/1 reviewing, 2 approved, 3 rejected. */
    public static class Auth {
        public int status = -1;
        public String name, age, workingLife, comeFrom, livingPlath, experiences, pictures;
    }

    public static class Session {
        public String token;
        public int uid;
    }

    public static class SmsCode {
        public String mobile, code, ticket;
        public long sent;
    }

    public static class WorkType {
        public int id;
        public String name;
        public List<String> sub = new ArrayList<>();
        public int day, daymax;

        WorkType(int id, String name, int day, int daymax, String... sub) {
            this.id = id;
            this.name = name;
            this.day = day;
            this.daymax = daymax;
            for (String s : sub) this.sub.add(s);
        }
    }

    public static class City {
        public String code, name;
        /** The phone area code, which the app's city database (assets/china.db) uses as city code. */
        public String areaCode = "";
        public List<String> serviceMobiles = new ArrayList<>();

        City(String code, String name) {
            this.code = code;
            this.name = name;
        }

        boolean matches(String s) {
            return s != null && (s.equals(code) || s.equals(areaCode) || s.equals(name) || (name.endsWith("市") && s.equals(name.substring(0, name.length() - 1))));
        }
    }

    public static class Price {
        public String payname, price, priceAdd;

        public Price(String payname, String price, String priceAdd) {
            this.payname = payname;
            this.price = price;
            this.priceAdd = priceAdd;
        }
    }

    public static class Demand {
        public String id;
        public int senderId;
        public String demandtype, remark, describe, callMobile, city, province, area, num;
        public String price;
        public boolean paid;
        public long addTime;
    }

    public static class Group {
        public String id;
        public String name, workType, address, headImg = "";
        public City city;
        public String lat = "", lng = "";
        public int ownerId;
        public final Set<Integer> members = new LinkedHashSet<>();
    }

    public static class Message {
        public String id;
        public int uid;
        public boolean isSys;
        public boolean read;
        public long ctime;
        public String txt;
        public int creatorId;
        public int mtype, otype, p, oid;
    }

    /** "New friends" entries: kind 0 = team invitation to accept, 1 = someone added you. */
    public static class FriendNote {
        public int id;
        public int uid;
        public int fromId;
        public int kind;
        public int status;
        public long time;
    }

    public static class Feedback {
        public int id;
        public int uid;
        public String content;
        public String result = "";
    }

    public static class Bill {
        public long id;
        public int billType;
        public int status;
        public int payMethod;
        public BigDecimal msum;
        public int creatorId;
        public int targetId;
        public long time;
    }

    public static class BankCard {
        public String no, bankName, en, cardType;
    }

    public static class Commission {
        public int id;
        public int fromId;
        public BigDecimal amount;
        public String description;
        public long time;
    }

    /** A payment handed to WeChat/Alipay; it stays unpaid here. */
    public static class Payment {
        public String id;
        public int uid;
        public String paytype;
        public BigDecimal msum;
        public String demandId, groupId, targetId;
        public boolean alipay; // ordered through kgAlipay, else kgWxPay
    }

    public static class Comment {
        public int cid;
        public int uid;
        public int star;
        public String txt;
    }

    public static class Order {
        public int id;
        public String type;
        public int creatorId;
        public int workerId;
        /** As the app reads it: 0 open, 1 accepted, 2 started, 3 working, 4 worker finished, 5 unpaid, 8 paid offline, 6 paid, -1 cancelled. */
        public int status;
        public int wtype, wnum, wdays, whours, warea, stay, payDays, payOffline;
        public String subWtype = "", stayInfo = "", note = "", name = "", mobile = "", taddress = "";
        public String tlatitude = "", tlongitude = "", beginTime = "", cityId = "", provinceId = "";
        public BigDecimal unitPrice = BigDecimal.ZERO, trafficFee = BigDecimal.ZERO, redenvelope = BigDecimal.ZERO;
        public long createTime;
        public final List<Comment> comments = new ArrayList<>();

        public BigDecimal workFee() {
            BigDecimal n = "bao".equals(type) ? BigDecimal.valueOf(warea) : BigDecimal.valueOf((long) wnum * Math.max(wdays, 1));
            return unitPrice.multiply(n).setScale(2, RoundingMode.HALF_UP);
        }

        public BigDecimal total() {
            return workFee().add(trafficFee).add(redenvelope);
        }
    }

    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Tokens replaced by a newer login of the same account (answered "signed in elsewhere"). */
    public final Set<String> replacedTokens = new LinkedHashSet<>();
    public final List<SmsCode> smsCodes = new ArrayList<>();
    public final List<City> cities = new ArrayList<>();
    public final List<WorkType> workTypes = new ArrayList<>();
    public final Map<String, List<Price>> priceLists = new LinkedHashMap<>();
    public final Map<String, Demand> demands = new LinkedHashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<FriendNote> friendNotes = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Pending bank-card binds: sign -> card checked in step 0. */
    public final Map<String, BankCard> pendingCards = new LinkedHashMap<>();
    public final List<Map<String, String>> banners = new ArrayList<>();
    public String latestVersion = "2.6.9";
    public String latestVersionDesc = "";

    private final SecureRandom random = new SecureRandom();
    private int nextAccountId = 10001;
    private int nextId = 1;

    State() {
        cities.add(city("110100", "北京市", "010"));
        cities.add(city("310100", "上海市", "021"));
        cities.add(city("440100", "广州市", "020"));
        cities.add(city("440300", "深圳市", "0755"));
        cities.add(city("330100", "杭州市", "0571"));
        cities.add(city("650100", "乌鲁木齐市", "0991"));

        workTypes.add(new WorkType(1, "木工", 300, 450, "模板工", "装修木工"));
        workTypes.add(new WorkType(2, "泥工", 280, 420, "砌墙", "贴砖", "抹灰"));
        workTypes.add(new WorkType(3, "钢筋工", 280, 400, "绑扎", "下料"));
        workTypes.add(new WorkType(4, "架子工", 300, 420));
        workTypes.add(new WorkType(5, "水电工", 300, 450, "水管", "电路"));
        workTypes.add(new WorkType(6, "电焊工", 300, 450));
        workTypes.add(new WorkType(7, "小工", 200, 300));

        prices("sendusers", new Price("免费发布/50人", "0", ""), new Price("加急发布/500人", "10", ""), new Price("置顶发布/2000人", "30", ""));
        prices("lookdemand", new Price("查看联系方式", "2", ""));
        prices("lookdemandvip", new Price("查看联系方式", "1", ""));
        prices("joinfrind");
        prices("joinfrindvip");
        prices("joingroupn");
        prices("joingroupvip");
        prices("vipprice", new Price("月卡", "30", "30"), new Price("半年卡", "150", "25"), new Price("年卡", "240", "20"));

        // Seed: one other registered account (a carpenter in Beijing) so that a fresh server has
        // someone to find and befriend, and two Beijing groups he owns to find and join.
        Account other = newAccount("13800000001");
        other.nickname = "李师傅";
        other.worktype = "木工";
        other.province = "北京市";
        other.city = "北京市";
        other.lat = "39.9219";
        other.lng = "116.4436";
        Group g1 = newGroup(other, "北京木工群", "木工", cities.get(0), "北京市朝阳区");
        Group g2 = newGroup(other, "北京水电工群", "水电工", cities.get(0), "北京市海淀区");
        g1.lat = "39.9219";
        g1.lng = "116.4436";
        g2.lat = "39.9593";
        g2.lng = "116.2981";
        groups.put(g1.id, g1);
        groups.put(g2.id, g2);
    }

    private City city(String code, String name, String areaCode) {
        City c = new City(code, name);
        c.areaCode = areaCode;
        c.serviceMobiles.add("4001234567");
        return c;
    }

    private void prices(String id, Price... list) {
        List<Price> l = new ArrayList<>();
        for (Price p : list) l.add(p);
        priceLists.put(id, l);
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public Account newAccount(String mobile) {
        Account a = new Account();
        a.id = nextAccountId++;
        a.mobile = mobile;
        a.callMobile = mobile;
        a.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        a.createTime = System.currentTimeMillis();
        a.password = randomHex(8);
        accounts.put(a.id, a);
        return a;
    }

    Group newGroup(Account owner, String name, String workType, City city, String address) {
        Group g = new Group();
        g.id = String.valueOf(20000 + nextId());
        g.name = name;
        g.workType = workType;
        g.city = city;
        g.address = address;
        g.ownerId = owner.id;
        g.members.add(owner.id);
        return g;
    }

    public Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    public Account account(String id) {
        try {
            return accounts.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public City city(String s) {
        if (s == null || s.isEmpty()) return null;
        for (City c : cities) if (c.matches(s)) return c;
        return null;
    }

    /** Opens a session for the account; an earlier session of the same account ends. */
    public Session login(Account a) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.uid == a.id) {
                sessions.remove(s.token);
                replacedTokens.add(s.token);
            }
        }
        Session s = new Session();
        s.token = randomHex(16);
        s.uid = a.id;
        sessions.put(s.token, s);
        return s;
    }

    public Session sessionOf(int uid) {
        for (Session s : sessions.values()) if (s.uid == uid) return s;
        return null;
    }

    /** Issues a fresh random five-digit code for the phone and keeps it. */
    public SmsCode issueSms(String mobile) {
        SmsCode c = new SmsCode();
        c.mobile = mobile;
        c.code = String.valueOf(10000 + random.nextInt(90000));
        c.ticket = randomHex(12);
        c.sent = System.currentTimeMillis();
        smsCodes.add(c);
        return c;
    }

    /** The last code sent to the phone, or null. */
    public String lastSmsCode(String mobile) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            if (smsCodes.get(i).mobile.equals(mobile)) return smsCodes.get(i).code;
        }
        return null;
    }

    /** True when code is the last one sent to the phone within ten minutes; it is then used up. */
    public boolean useSms(String mobile, String code) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            SmsCode c = smsCodes.get(i);
            if (!c.mobile.equals(mobile)) continue;
            if (c.code.equals(code) && System.currentTimeMillis() - c.sent < 10 * 60 * 1000L) {
                smsCodes.remove(i);
                return true;
            }
            return false;
        }
        return false;
    }

    public Message message(int uid, int creatorId, String txt, int mtype, int otype, int p, int oid) {
        Message m = new Message();
        m.id = String.valueOf(nextId());
        m.uid = uid;
        m.creatorId = creatorId;
        m.isSys = creatorId == 0;
        m.txt = txt;
        m.ctime = System.currentTimeMillis();
        m.mtype = mtype;
        m.otype = otype;
        m.p = p;
        m.oid = oid;
        messages.add(m);
        return m;
    }

    public Bill bill(int billType, int status, int payMethod, BigDecimal msum, int creatorId, int targetId) {
        Bill b = new Bill();
        b.id = 100000 + nextId();
        b.billType = billType;
        b.status = status;
        b.payMethod = payMethod;
        b.msum = msum.setScale(2, RoundingMode.HALF_UP);
        b.creatorId = creatorId;
        b.targetId = targetId;
        b.time = System.currentTimeMillis();
        bills.add(b);
        return b;
    }

    /**
     * Takes money from the wallet; false when the balance is short. A tenth of what a referred
     * user spends is credited to the referrer as commission.
     */
    public boolean spend(Account a, BigDecimal amount, String description) {
        if (a.balance.compareTo(amount) < 0) return false;
        a.balance = a.balance.subtract(amount);
        Account ref = a.referrerId > 0 ? accounts.get(a.referrerId) : null;
        if (ref != null && amount.signum() > 0) {
            Commission c = new Commission();
            c.id = nextId();
            c.fromId = a.id;
            c.amount = amount.divide(BigDecimal.TEN, 2, RoundingMode.DOWN);
            c.description = description;
            c.time = System.currentTimeMillis();
            ref.commissions.add(c);
            ref.balance = ref.balance.add(c.amount);
            bill(-11, 2, 3, c.amount, a.id, ref.id);
        }
        return true;
    }

    public boolean befriend(Account a, Account b) {
        if (a.id == b.id || a.friends.contains(b.id)) return false;
        a.friends.add(b.id);
        b.friends.add(a.id);
        FriendNote n = new FriendNote();
        n.id = nextId();
        n.uid = b.id;
        n.fromId = a.id;
        n.kind = 1;
        n.status = 1;
        n.time = System.currentTimeMillis();
        friendNotes.add(n);
        message(b.id, a.id, a.nickname + " 添加您为好友", 0, 0, 4, 0);
        return true;
    }

    public Payment newPayment(Account a, String paytype, BigDecimal msum) {
        Payment p = new Payment();
        p.id = "pay" + randomHex(10);
        p.uid = a.id;
        p.paytype = paytype;
        p.msum = msum;
        payments.put(p.id, p);
        return p;
    }

    /** The price list that applies to the account: the "...vip" list for a VIP. */
    public List<Price> pricesFor(Account a, String plain, String vip) {
        List<Price> l = priceLists.get(a.isVip() ? vip : plain);
        return l == null ? new ArrayList<Price>() : l;
    }

    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Metres between two "lat","lng" pairs, or "" when either is unknown. */
    public static String distance(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.sin((a2 - a1) / 2) * Math.sin((a2 - a1) / 2) + Math.cos(a1) * Math.cos(a2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
