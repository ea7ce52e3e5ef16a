// Stand-in for the app's own server: work types, price lists, demands (post, hall, detail,
// unlock), the WeChat/Alipay order step of payments, and banners.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the demand side of the app from the shared State: work-type and price lists, demand
 * posting, the paid hall, demand detail, payment orders and banners. A posted demand is stored
 * unpaid unless its price is zero or less. The hall and the detail lookup both skip unpaid
 * demands, except that a sender can still open their own. Each reply goes through r.reply, and
 * list paging is done by SocialApi.page. pay creates a Payment in State and answers with the
 * fields a WeChat or Alipay client step reads.
 */
class DemandApi {

    static boolean handle(StubServer.Req r, State s) {
        String path = r.path;
        // Both paths return the same work-type map.
        if (path.equals("/other/worktype2") || path.equals("/other/ding_workertype")) {
            r.reply(0, "获取成功", workTypes(s));
        } else if (path.equals("/other/worktype")) {
            r.reply(0, "获取成功", oldWorkTypes(s));
        } else if (path.equals("/workType/getMainWorkType")) {
            List<Object> list = new ArrayList<>();
            for (State.WorkType w : s.workTypes) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", w.id);
                m.put("t_type", w.name);
                // The sub types are sent as one comma-separated string here, while workTypes sends
                // them as a list.
                m.put("sub_type", join(w.sub));
                list.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("recordList", SocialApi.page(list, r.i("pageNum", 1), r.i("pageSize", 100), 1));
            // total is the full list size, not the size of the page returned.
            d.put("total", list.size());
            r.reply(200, "获取成功", d);
        } else if (path.equals("/priceList/getPriceList")) {
            // priceid picks a named list from priceLists. An unknown id gets 404 with an empty
            // list as data rather than null.
            List<State.Price> l = s.priceLists.get(r.p("priceid"));
            if (l == null) {
                r.reply(404, "价格不存在", new ArrayList<Object>());
                return true;
            }
            List<Object> out = new ArrayList<>();
            for (State.Price p : l) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("payname", p.payname);
                m.put("price", p.price);
                m.put("price_add", p.priceAdd);
                out.add(m);
            }
            r.reply(200, "获取成功", out);
        } else if (path.equals("/demand/insert")) {
            insert(r, s);
        } else if (path.equals("/demand/queryByPramas")) {
            hall(r, s);
        } else if (path.equals("/demand/queryById")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            State.Demand d = s.demands.get(r.p("id"));
            // An unpaid demand is visible only to its sender; anyone else gets the same 404 as for
            // a missing id.
            if (d == null || (!d.paid && d.senderId != a.id)) {
                r.reply(404, "需求不存在", null);
                return true;
            }
            Map<String, Object> m = demandJson(s, d);
            // The sender, or an account whose unlockedDemands holds this id, counts as able to
            // see.
            boolean canSee = d.senderId == a.id || a.unlockedDemands.contains(d.id);
            // 1 = the viewer still has to pay to see the number (the app then masks it).
            m.put("isCanSee", canSee ? 0 : 1);
            m.put("call_mobile", d.callMobile);
            // The detail adds "describe" next to the "describes" key that demandJson already puts
            // in.
            m.put("describe", d.describe);
            r.reply(200, "获取成功", m);
        } else if (path.equals("/payment/kgWxPay") || path.equals("/payment/kgAlipay")) {
            pay(r, s, path.endsWith("kgAlipay"));
        } else if (path.startsWith("/api/second/")) {
            // Every path under /api/second/ gets the same banner list, copied into a new list.
            r.reply(0, "获取成功", new ArrayList<Object>(s.banners));
        } else {
            return false;
        }
        return true;
    }

    private static String join(List<String> l) {
        StringBuilder sb = new StringBuilder();
        // Separators go only between items, so ["a","b"] gives "a,b" and an empty list gives "".
        for (String x : l) sb.append(sb.length() > 0 ? "," : "").append(x);
        return sb.toString();
    }

    private static Map<String, Object> range(int min, int max, int grad) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("min", min);
        m.put("max", max);
        m.put("grad", grad);
        return m;
    }

    private static Map<String, Object> workTypes(State s) {
        List<Object> lst = new ArrayList<>();
        for (State.WorkType w : s.workTypes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", w.id);
            m.put("name", w.name);
            m.put("day", w.day);
            m.put("daymax", w.daymax);
            // grad is the same 10 for every work type.
            m.put("grad", 10);
            m.put("sub", w.sub);
            lst.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("lst", lst);
        d.put("area", range(1, 1000, 1));
        d.put("meter_price", range(10, 500, 5));
        d.put("human_num", range(1, 50, 1));
        d.put("work_days", range(1, 60, 1));
        d.put("tfee", range(0, 200, 10));
        d.put("share_unit_price", range(100, 1000, 10));
        d.put("unit_price", 300);
        return d;
    }

    /** The older list: one car fee (the lower end of tfee's range) and day prices; no night shift is held. */
    private static Map<String, Object> oldWorkTypes(State s) {
        List<Object> lst = new ArrayList<>();
        for (State.WorkType w : s.workTypes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", w.id);
            m.put("name", w.name);
            m.put("day", w.day);
            m.put("daymax", w.daymax);
            lst.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        // Builds the full work-type map only to read the minimum of the tfee range, which is 0.
        d.put("tfee", ((Map<?, ?>) workTypes(s).get("tfee")).get("min"));
        d.put("lst", lst);
        return d;
    }

    private static void insert(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null) return;
        // senduserid is optional; when it is sent, it must equal the caller's own id.
        if (r.has("senduserid") && !r.p("senduserid").equals(String.valueOf(a.id))) {
            r.reply(403, "用户信息不匹配", null);
            return;
        }
        String describe = r.p("describe"), mobile = r.p("call_mobile");
        if (describe.isEmpty()) {
            r.reply(403, "请填写需求内容", null);
            return;
        }
        // Only the digits are counted. "call 1234567" keeps 7 digits and is rejected, while "room
        // 12 floor 3" keeps 3 and passes.
        if (describe.replaceAll("\\D", "").length() > 6) {
            r.reply(403, "需求内容数字不能超过6个", null);
            return;
        }
        if (!mobile.matches("1\\d{10}")) {
            r.reply(403, "请输入正确的手机号", null);
            return;
        }
        String price = priceOf(s, r.p("num"));
        if (price == null) {
            r.reply(403, "自定义数量不能低于50", null);
            return;
        }
        State.Demand d = new State.Demand();
        // Demand ids are 30000 plus the shared counter, so they share one sequence with other ids
        // drawn from s.nextId.
        d.id = String.valueOf(30000 + s.nextId());
        d.senderId = a.id;
        // An empty demandtype is stored as "0".
        d.demandtype = r.p("demandtype").isEmpty() ? "0" : r.p("demandtype");
        d.remark = r.p("remark");
        d.describe = describe;
        d.callMobile = mobile;
        d.city = r.p("city");
        d.province = r.p("province");
        d.area = r.p("area");
        d.num = r.p("num");
        d.price = price;
        // A price of zero or less publishes at once. Otherwise the demand stays hidden until paid,
        // and the message asks for payment.
        d.paid = new BigDecimal(price).signum() <= 0;
        d.addTime = System.currentTimeMillis();
        s.demands.put(d.id, d);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("price", price);
        m.put("demandId", d.id);
        r.reply(200, d.paid ? "发布成功" : "请支付后发布", m);
    }

    /**
     * The reach the app sends as "num" is either the price of one of the "sendusers" tiers or a
     * custom number of people (at least 50, at 0.1 yuan each). Null when neither.
     */
    private static String priceOf(State s, String num) {
        // A tier matches only by exact string equality, so "9.9" would not match a stored "9.90".
        for (State.Price p : s.priceLists.get("sendusers")) {
            if (p.price.equals(num)) return p.price;
        }
        try {
            int n = Integer.parseInt(num);
            if (n < 50) return null;
            // The count is divided by 10 at two decimal places, so 50 gives "5.00" and 123 gives
            // "12.30"; HALF_UP never rounds here because n/10 has at most one decimal.
            return BigDecimal.valueOf(n).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> demandJson(State s, State.Demand d) {
        // When the sender's account is missing, headImg and nickname are sent as empty strings.
        State.Account sender = s.accounts.get(d.senderId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("demandId", d.id);
        m.put("id", d.id);
        m.put("senduserid", String.valueOf(d.senderId));
        m.put("demandtype", d.demandtype);
        m.put("remark", d.remark);
        m.put("describes", d.describe);
        // addTime is sent as epoch milliseconds in string form.
        m.put("addTime", String.valueOf(d.addTime));
        m.put("headImg", sender == null ? "" : sender.headImg);
        m.put("nickname", sender == null ? "" : sender.nickname);
        m.put("city", d.city);
        m.put("province", d.province);
        m.put("area", d.area);
        return m;
    }

    private static void hall(StubServer.Req r, State s) {
        if (r.auth(s) == null) return;
        String worktype = r.p("worktype"), remark = r.p("remark"), keyword = r.p("keyword");
        List<Object> list = new ArrayList<>();
        List<State.Demand> all = new ArrayList<>(s.demands.values());
        // Walks the demands in the reverse of the map's iteration order, skipping unpaid ones.
        for (int i = all.size() - 1; i >= 0; i--) {
            State.Demand d = all.get(i);
            if (!d.paid) continue;
            // An empty worktype or "all" matches any demand type; a keyword may appear in either
            // the description or the remark.
            if (!worktype.isEmpty() && !worktype.equals("all") && !worktype.equals(d.demandtype)) continue;
            if (!remark.isEmpty() && !remark.equals(d.remark)) continue;
            if (!keyword.isEmpty() && !d.describe.contains(keyword) && !d.remark.contains(keyword)) continue;
            list.add(demandJson(s, d));
        }
        // The hall pages from 0 with 20 per page by default, unlike the work-type list, which
        // starts at 1 with 100.
        r.reply(200, "获取成功", SocialApi.page(list, r.i("pageNum", 0), r.i("pageSize", 20), 0));
    }

    private static void pay(StubServer.Req r, State s, boolean alipay) {
        State.Account a = r.auth(s);
        if (a == null || r.uidMismatch(a)) return;
        BigDecimal msum;
        try {
            // Text that is not a number gets 403, and so does a zero or negative amount below.
            msum = new BigDecimal(r.p("msum"));
        } catch (NumberFormatException e) {
            r.reply(403, "金额不正确", null);
            return;
        }
        if (msum.signum() <= 0) {
            r.reply(403, "金额不正确", null);
            return;
        }
        String type = r.p("paytype");
        // The target is checked only for these four paytypes; any other paytype, including none,
        // creates the payment without a target check.
        if (type.equals("demand") || type.equals("lookdemand")) {
            State.Demand d = s.demands.get(r.p("demandid"));
            if (d == null) {
                r.reply(404, "需求不存在", null);
                return;
            }
        } else if (type.equals("addfriend")) {
            if (s.account(r.p("demandid")) == null) {
                r.reply(404, "用户不存在", null);
                return;
            }
        } else if (type.equals("group")) {
            if (!s.groups.containsKey(r.p("groupid"))) {
                r.reply(404, "群组不存在", null);
                return;
            }
        }
        State.Payment p = s.newPayment(a, type, msum);
        p.demandId = r.p("demandid");
        // demandid fills both demandId and targetId; for "addfriend" it holds the user id that was
        // checked above.
        p.targetId = r.p("demandid");
        p.groupId = r.p("groupid");
        p.alipay = alipay;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderNo", p.id);
        if (alipay) {
            // The Alipay data is a query-style string of the order number and the amount formatted
            // by State.money.
            d.put("pay_params", "out_trade_no=" + p.id + "&total_amount=" + State.money(msum));
        } else {
            // Every WeChat field is either fixed text or random hex from s.randomHex; none of them
            // is computed from the order.
            d.put("appid", "stub-wechat-app");
            d.put("partnerid", "stub-partner");
            d.put("prepayid", p.id);
            d.put("package", "Sign=WXPay");
            d.put("noncestr", s.randomHex(8));
            d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.put("sign", s.randomHex(16));
        }
        // A wallet recharge (no paytype) through WeChat reads 0 as success; the other orders 200.
        r.reply(alipay || r.has("paytype") ? 200 : 0, "下单成功", d);
    }
}
