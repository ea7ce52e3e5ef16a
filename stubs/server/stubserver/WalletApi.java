// Stand-in for the app's own server: wallet (balance, commission log, bills, bank cards,
// withdrawals, pay and wallet-entry passwords), VIP purchase from the wallet, referral ranking
// and the quick-workers list.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WalletApi {

    static final String VIP_PATH = "/pay/vip.buy";

    static boolean handle(StubServer.Req r, State s) {
        String path = r.path;
        if (path.equals("/fish/rbalance") || path.equals("/share/getTotalShareAccount")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("balance", State.money(a.balance));
            r.reply(0, "获取成功", d);
        } else if (path.startsWith("/wallet/user/")) {
            wallet(r, s, path.substring(path.lastIndexOf('/') + 1));
        } else if (path.equals("/share/getShareWeekRank")) {
            bills(r, s);
        } else if (path.startsWith("/fish/info.")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            String id = path.substring("/fish/info.".length());
            for (State.Bill b : s.bills) {
                if (String.valueOf(b.id).equals(id) && (b.creatorId == a.id || b.targetId == a.id)) {
                    Map<String, Object> m = billJson(s, b);
                    m.put("msum", b.msum.doubleValue());
                    m.put("pay_method", b.payMethod);
                    r.reply(0, "获取成功", m);
                    return true;
                }
            }
            r.reply(404, "账单不存在", null);
        } else if (path.startsWith("/bank/list.")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            List<Object> lst = new ArrayList<>();
            for (State.BankCard c : a.cards) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("no", c.no);
                m.put("bank_name", c.bankName);
                m.put("en", c.en);
                m.put("img", "");
                m.put("color", "63,127,216;47,95,176");
                lst.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("lst", lst);
            r.reply(0, "获取成功", d);
        } else if (path.equals("/account/bind.bank")) {
            bindCard(r, s);
        } else if (path.equals("/pay/withdrawal")) {
            withdrawToCard(r, s);
        } else if (path.equals("/account/withdraw_passwd.set")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            if (a.payPassword != null) {
                r.reply(403, "支付密码已设置", null);
            } else if (!r.has("wdcode")) {
                r.reply(403, "支付密码不能为空", null);
            } else {
                a.payPassword = r.p("wdcode");
                r.reply(0, "支付密码设置成功！", null);
            }
        } else if (path.equals("/account/withdraw_passwd.update")) {
            State.Account a = r.authAlc(s);
            if (a == null) return true;
            if (!r.p("mobile").equals(a.mobile) || !s.useSms(a.mobile, r.p("token"))) {
                r.reply(403, "验证码错误", null);
            } else if (!r.has("wdcode")) {
                r.reply(403, "支付密码不能为空", null);
            } else {
                a.payPassword = r.p("wdcode");
                r.reply(0, "支付密码修改成功", null);
            }
        } else if (path.equals("/paycode/code.update") || path.equals("/paycode/code.set")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            if (a.walletCode != null && r.has("ocode") && !r.p("ocode").equalsIgnoreCase(a.walletCode)) {
                r.reply(401, "旧密码错误", null);
            } else if (!r.has("wdcode")) {
                r.reply(403, "密码不能为空", null);
            } else {
                a.walletCode = r.p("wdcode");
                r.reply(0, "设置成功", null);
            }
        } else if (path.equals("/paycode/auth")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            // No code set yet: nothing to check, the app goes on to set one.
            if (a.walletCode == null || a.walletCode.equalsIgnoreCase(r.p("code"))) r.reply(0, "验证成功", null);
            else r.reply(401, "密码错误", null);
        } else if (path.equals("/account/get_vip")) {
            if (r.auth(s) == null) return true;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("path", VIP_PATH);
            r.reply(901, "请支付", d);
        } else if (path.equals(VIP_PATH)) {
            buyVip(r, s);
        } else if (path.startsWith("/recommend/")) {
            ranking(r, s, path.contains("/30/day/"));
        } else if (path.equals("/other/kgers")) {
            if (r.auth(s) == null) return true;
            List<Object> lst = new ArrayList<>();
            for (State.Account u : s.accounts.values()) {
                if (u.worktype.isEmpty()) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("nickname", u.nickname);
                m.put("kgname", u.worktype);
                m.put("head_img", u.headImg);
                lst.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("lst", lst);
            r.reply(0, "获取成功", d);
        } else {
            return false;
        }
        return true;
    }

    private static void wallet(StubServer.Req r, State s, String what) {
        State.Account a = r.auth(s);
        if (a == null) return;
        if (what.equals("balance")) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("amount", State.money(a.balance));
            r.reply(200, "获取成功", d);
        } else if (what.equals("logs")) {
            List<Object> lst = new ArrayList<>();
            for (int i = a.commissions.size() - 1; i >= 0; i--) {
                State.Commission c = a.commissions.get(i);
                State.Account from = s.accounts.get(c.fromId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("nickname", from == null ? "" : from.nickname);
                m.put("createTime", c.time);
                m.put("amount", State.money(c.amount));
                m.put("description", c.description);
                lst.add(m);
            }
            r.reply(200, "获取成功", SocialApi.page(lst, r.i("pageNum", 1), r.i("pageSize", 100), 1));
        } else if (what.equals("apply")) {
            BigDecimal amount = amount(r.p("amount"));
            String err = checkAmount(a, amount);
            if (err != null) {
                r.reply(403, err, null);
            } else if (!r.has("account") || !r.has("name")) {
                r.reply(403, "请填写收款账号和姓名", null);
            } else {
                s.spend(a, amount, "提现");
                s.bill(r.p("withDrawType").equals("2") ? -19 : -14, 0, r.p("withDrawType").equals("2") ? 1 : 2, amount, a.id, 0);
                r.reply(200, "提现申请成功", null);
            }
        } else {
            r.reply(404, "请求资源不存在", null);
        }
    }

    private static BigDecimal amount(String v) {
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String checkAmount(State.Account a, BigDecimal amount) {
        if (amount == null || amount.signum() <= 0) return "提现金额不正确";
        if (amount.compareTo(a.balance) > 0) return "提现金额不可大于可用余额";
        if (amount.remainder(BigDecimal.valueOf(100)).signum() != 0) return "提现金额不是100的整数倍，提现失败";
        return null;
    }

    /** A party of a bill or order; star is the average of the ratings others gave it (0 when none). */
    static Map<String, Object> person(State s, State.Account u) {
        int sum = 0, n = 0;
        for (State.Order o : s.orders.values()) {
            if (u == null || (o.creatorId != u.id && o.workerId != u.id)) continue;
            for (State.Comment c : o.comments) {
                if (c.uid != u.id) {
                    sum += c.star;
                    n++;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u == null ? 0 : u.id);
        m.put("nickname", u == null ? "平台" : u.nickname);
        m.put("head_img", u == null ? "" : u.headImg);
        m.put("is_vip", u != null && u.isVip());
        m.put("star", n == 0 ? 0 : sum / n);
        return m;
    }

    private static Map<String, Object> billJson(State s, State.Bill b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("bill_type", b.billType);
        m.put("status", b.status);
        m.put("msum", State.money(b.msum));
        m.put("create_time", State.time(b.time));
        m.put("creator_id", b.creatorId);
        m.put("target_id", b.targetId);
        m.put("creator", person(s, s.accounts.get(b.creatorId)));
        m.put("target", person(s, s.accounts.get(b.targetId)));
        return m;
    }

    private static void bills(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null) return;
        String date = r.p("date").replaceAll("\\D", "");
        List<Object> lst = new ArrayList<>();
        for (int i = s.bills.size() - 1; i >= 0; i--) {
            State.Bill b = s.bills.get(i);
            if (b.creatorId != a.id && b.targetId != a.id) continue;
            if (!date.isEmpty() && !State.time(b.time).replaceAll("\\D", "").startsWith(date)) continue;
            lst.add(billJson(s, b));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("lst", SocialApi.page(lst, r.i("page", 1), r.i("pagesize", 20), 1));
        r.reply(0, "获取成功", d);
    }

    private static final String[][] BINS = {
            {"622202", "中国工商银行", "ICBC"}, {"622700", "中国建设银行", "CCB"}, {"622848", "中国农业银行", "ABC"},
            {"621661", "中国银行", "BOC"}, {"622588", "招商银行", "CMB"}, {"622262", "交通银行", "COMM"}};

    private static void bindCard(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null) return;
        int status = a.auth == null ? -1 : a.auth.status;
        if (status != 2) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", status);
            r.reply(408, "请先完成实名认证", d);
            return;
        }
        String step = r.p("step");
        if (step.equals("-1")) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("real_name", a.auth.name);
            r.reply(0, "获取成功", d);
        } else if (step.equals("0")) {
            String no = r.p("card_no").replace(" ", "");
            if (!no.matches("\\d{12,19}")) {
                r.reply(403, "银行卡号不正确", null);
                return;
            }
            for (State.BankCard c : a.cards) {
                if (c.no.equals(no)) {
                    r.reply(403, "该银行卡已绑定", null);
                    return;
                }
            }
            State.BankCard c = new State.BankCard();
            c.no = no;
            c.bankName = "银行卡";
            c.en = "BANK";
            for (String[] bin : BINS) {
                if (no.startsWith(bin[0])) {
                    c.bankName = bin[1];
                    c.en = bin[2];
                }
            }
            c.cardType = "DC";
            String sign = s.randomHex(12);
            s.pendingCards.put(sign, c);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("bank_name", c.bankName);
            d.put("en", c.en);
            d.put("card_no", c.no);
            d.put("card_type", c.cardType);
            d.put("sign", sign);
            r.reply(0, "获取成功", d);
        } else if (step.equals("1")) {
            State.BankCard c = s.pendingCards.get(r.p("sign"));
            if (c == null || !c.no.equals(r.p("card_no").replace(" ", ""))) {
                r.reply(403, "银行卡信息已失效，请重新填写", null);
                return;
            }
            if (!r.p("mobile").matches("1\\d{10}")) {
                r.reply(403, "请填写正确的手机号码", null);
                return;
            }
            long dayAgo = System.currentTimeMillis() - 24L * 3600 * 1000;
            int today = 0;
            for (long t : a.cardBindTimes) if (t > dayAgo) today++;
            if (today >= 3) {
                r.reply(410, "当天银行卡绑定次数已达上限", null);
                return;
            }
            s.pendingCards.remove(r.p("sign"));
            a.cards.add(c);
            a.cardBindTimes.add(System.currentTimeMillis());
            r.reply(0, "银行卡信息提交成功", null);
        } else {
            r.reply(403, "参数错误", null);
        }
    }

    /** True when wdcode is the account's pay password (the app sends it Base64-encoded). */
    static boolean payPasswordOk(State.Account a, String wdcode) {
        return a.payPassword != null && a.payPassword.trim().equals(wdcode.trim());
    }

    private static void withdrawToCard(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null) return;
        if (a.payPassword == null) {
            r.reply(403, "请先设置支付密码", null);
            return;
        }
        if (!payPasswordOk(a, r.p("wdcode"))) {
            r.reply(403, "支付密码错误", null);
            return;
        }
        boolean own = false;
        for (State.BankCard c : a.cards) own |= c.no.equals(r.p("card"));
        if (!own) {
            r.reply(403, "请选择您绑定的银行卡", null);
            return;
        }
        BigDecimal amount = amount(r.p("msum"));
        if (amount != null && amount.compareTo(a.balance) > 0) {
            r.reply(903, "账户余额不足", null);
            return;
        }
        String err = checkAmount(a, amount);
        if (err != null) {
            r.reply(403, err, null);
            return;
        }
        s.spend(a, amount, "银行卡提现");
        s.bill(-7, 0, 3, amount, a.id, 0);
        Map<String, Object> d = new LinkedHashMap<>();
        // The fee is 1 yuan per full 100; rake is what is paid out, in thousandths of the amount.
        BigDecimal fee = amount.divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN);
        d.put("rake", amount.subtract(fee).multiply(BigDecimal.valueOf(1000)).divide(amount, 0, RoundingMode.DOWN).intValue());
        r.reply(0, "提现信息提交成功", d);
    }

    /**
     * The plan codes the VIP screen sends as count (its checkVipState: 12, 1, -1 for its first,
     * second and third tier), in the order of the "vipprice" list, with the months each gives.
     */
    private static final int[][] VIP_PLANS = {{12, 1}, {1, 6}, {-1, 12}};

    private static void buyVip(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null) return;
        List<State.Price> prices = s.priceLists.get("vipprice");
        int plan = -1;
        for (int i = 0; i < VIP_PLANS.length && i < prices.size(); i++) {
            if (VIP_PLANS[i][0] == r.i("count", 0)) plan = i;
        }
        if (plan < 0) {
            r.reply(403, "开通VIP失败，请联系客服解决", null);
            return;
        }
        BigDecimal price = new BigDecimal(prices.get(plan).price);
        if (!s.spend(a, price, "开通VIP")) {
            r.reply(903, "账户余额不足，请充值", null);
            return;
        }
        Calendar until = Calendar.getInstance();
        until.setTimeInMillis(Math.max(a.vipUntil, System.currentTimeMillis()));
        until.add(Calendar.MONTH, VIP_PLANS[plan][1]);
        a.vipUntil = until.getTimeInMillis();
        s.bill(-1, 2, 3, price, a.id, 0);
        s.message(a.id, 0, "您已经成功开通VIP，有效期至" + State.time(a.vipUntil), 0, 0, 4, 0);
        r.reply(0, "您已经成功开通VIP啦~~~", null);
    }

    private static void ranking(StubServer.Req r, State s, boolean month) {
        State.Account me = r.auth(s);
        if (me == null) return;
        final long since = month ? System.currentTimeMillis() - 30L * 24 * 3600 * 1000 : 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Account u : s.accounts.values()) {
            int count = 0;
            for (State.Account v : s.accounts.values()) if (v.referrerId == u.id && v.createTime >= since) count++;
            BigDecimal total = BigDecimal.ZERO;
            for (State.Commission c : u.commissions) if (c.time >= since) total = total.add(c.amount);
            if (count == 0 && total.signum() == 0) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nickname", u.nickname);
            m.put("headImg", u.headImg);
            m.put("count", count);
            m.put("total", State.money(total));
            rows.add(m);
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> x, Map<String, Object> y) {
                int c = Integer.compare((Integer) y.get("count"), (Integer) x.get("count"));
                return c != 0 ? c : new BigDecimal((String) y.get("total")).compareTo(new BigDecimal((String) x.get("total")));
            }
        });
        r.reply(200, "获取成功", SocialApi.page(new ArrayList<Object>(rows), r.i("pageNum", 1), r.i("pageSize", 13), 1));
    }
}
