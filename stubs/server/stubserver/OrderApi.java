// Stand-in for the app's own server: orders of the four types (bang = help by the day, dian =
// hourly, ding = shift cover, bao = small contract by area): create, accept, lists per tab, info, edit,
// cancel (with a penalty once accepted), start, finish (with a fee for offline-paid orders), pay
// from the wallet, confirm offline payment, comments. Order status as the app reads it: 0 open,
// 1 accepted, 2 worker started (boss to confirm), 3 working, 4 worker finished (boss to confirm),
// 5 finished and unpaid, 8 paid offline (worker to confirm receipt), 6 paid, -1 cancelled.
// Also the old backend's order detail (/api/order/get) and the worker's cancel
// (/api/order/postAcceptedCancel), from the same orders, and the worker's market of others'
// orders (/order/all).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderApi {

    static boolean handle(StubServer.Req r, State s) {
        if (r.path.equals("/api/order/get")) {
            oldInfo(r, s);
            return true;
        }
        if (r.path.equals("/api/order/postAcceptedCancel")) {
            oldCancel(r, s);
            return true;
        }
        if (r.path.equals("/order/all")) {
            State.Account a = r.auth(s);
            if (a != null) market(r, s, a);
            return true;
        }
        if (!r.path.startsWith("/order/")) return false;
        String[] seg = r.path.split("/");
        if (seg.length != 4) return false;
        String type = seg[2];
        if (!type.equals("bang") && !type.equals("dian") && !type.equals("ding") && !type.equals("bao")) return false;
        String rest = seg[3];
        int dot = rest.indexOf('.');
        String action = dot < 0 ? rest : rest.substring(0, dot);
        String id = dot < 0 ? r.p("oid") : rest.substring(dot + 1);

        State.Account a = r.auth(s);
        if (a == null) {
            if (action.startsWith("get_comment") && r.body.contains("\"code\":409")) r.reply(490, "该账号已在其他设备登录", null);
            return true;
        }
        if (action.equals("create") || action.equals("create_v3")) {
            create(r, s, a, type);
            return true;
        }
        if (action.equals("list")) {
            list(r, s, a, type);
            return true;
        }
        State.Order o = null;
        try {
            o = s.orders.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (o == null || !o.type.equals(type)) {
            r.reply(404, "订单不存在", null);
            return true;
        }
        boolean boss = o.creatorId == a.id, worker = o.workerId == a.id;
        if (action.equals("accept")) {
            accept(r, s, a, o);
            return true;
        }
        if (!boss && !worker) {
            r.reply(403, "这不是您的订单", null);
            return true;
        }
        if (action.equals("info")) {
            r.reply(0, "获取成功", info(s, o));
        } else if (action.equals("edit") && (type.equals("bang") || type.equals("dian"))) {
            edit(r, o, boss);
        } else if (action.equals("cancel")) {
            cancel(r, s, a, o, boss);
        } else if (action.equals("penalty")) {
            if (!boss || o.status != 1) {
                r.reply(403, "订单状态已改变", null);
            } else if (!s.spend(a, penalty(o), "违约金")) {
                r.reply(903, "账户余额不足", null);
            } else {
                State.Account w = s.accounts.get(o.workerId);
                w.balance = w.balance.add(penalty(o));
                s.bill(-4, 2, 3, penalty(o), a.id, w.id);
                o.status = -1;
                notify(s, o, o.workerId, a.id, 3);
                r.reply(0, "取消成功", null);
            }
        } else if (action.equals("start")) {
            if (!worker || o.status != 1) {
                r.reply(403, "订单状态不能上工", null);
            } else {
                o.status = 2;
                notify(s, o, o.creatorId, a.id, 4);
                r.reply(0, "确认上工成功", null);
            }
        } else if (action.equals("finish")) {
            finish(r, s, a, o, boss);
        } else if (action.equals("fee")) {
            if (!boss || o.status != 4 || o.payOffline != 1) {
                r.reply(403, "订单状态已改变", null);
            } else if (payFrom(r, s, a, fee(o), -8, o.workerId)) {
                o.status = 5;
                notify(s, o, o.workerId, a.id, 7);
                r.reply(0, "支付成功", null);
            }
        } else if (action.equals("pay")) {
            if (!boss || o.status != 5 || o.payOffline == 1) {
                r.reply(403, "订单状态不能支付", null);
            } else if (r.p("pay_method").equals("3") && a.balance.compareTo(o.total()) < 0) {
                r.reply(903, "账户余额不足", null);
            } else {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("path", "/order/" + o.type + "/settle." + o.id);
                d.put("msum", o.total().setScale(0, RoundingMode.UP).toPlainString());
                r.reply(901, "请支付", d);
            }
        } else if (action.equals("settle")) {
            if (!boss || o.status != 5 || o.payOffline == 1) {
                r.reply(403, "订单状态不能支付", null);
            } else if (payFrom(r, s, a, o.total(), -3, o.workerId)) {
                State.Account w = s.accounts.get(o.workerId);
                w.balance = w.balance.add(o.total());
                o.status = 6;
                notify(s, o, o.workerId, a.id, 8);
                r.reply(0, "支付成功", null);
            }
        } else if (action.equals("ensure_pay")) {
            // Offline pay: the boss says he has paid (5 -> 8), then the worker confirms receipt (8 -> 6).
            if (o.payOffline != 1 || o.status != (boss ? 5 : 8)) {
                r.reply(403, "订单状态不能确认", null);
            } else {
                o.status = boss ? 8 : 6;
                notify(s, o, boss ? o.workerId : o.creatorId, a.id, boss ? 10 : 11);
                r.reply(0, "确认成功", null);
            }
        } else if (action.equals("get_comment") || action.equals("get_comment_v3")) {
            comments(r, s, o);
        } else if (action.equals("set_comment")) {
            setComment(r, s, a, o, boss);
        } else {
            r.reply(404, "请求资源不存在", null);
        }
        return true;
    }

    private static int otype(String type) {
        return type.equals("bang") ? 1 : type.equals("dian") ? 2 : type.equals("bao") ? 3 : 5;
    }

    private static void notify(State s, State.Order o, int to, int from, int mtype) {
        String[] txt = {"", "", "您的订单已被工人接单", "您的订单已被取消", "工人已开始上工，请您确认对方已经上工",
                "老板已确认您上工", "工人已确认完工，请您确认对方已如期完工", "老板已确认您如期完工，请您耐心等待对方支付",
                "您有一笔收入已到账，请注意查收", "对方已经评价完成，可以前往查看", "对方已线下付款，请确认收款",
                "工人已确认到账，您可以评价了"};
        s.message(to, from, txt[mtype] + "（订单" + o.id + "）", mtype, otype(o.type), to == o.creatorId ? 4 : 1, o.id);
    }

    static BigDecimal penalty(State.Order o) {
        return o.workFee().divide(BigDecimal.TEN, 0, RoundingMode.UP).max(BigDecimal.ONE);
    }

    static BigDecimal fee(State.Order o) {
        return o.workFee().multiply(new BigDecimal("0.02")).setScale(0, RoundingMode.UP).max(BigDecimal.ONE);
    }

    /**
     * Takes the amount by the chosen pay_method; only the wallet (3) pays at once. With no method
     * (the order screen's 支付, which sends no pay password) the wallet pays too.
     */
    private static boolean payFrom(StubServer.Req r, State s, State.Account a, BigDecimal amount, int billType, int target) {
        String method = r.p("pay_method");
        if (method.equals("3") || method.isEmpty()) {
            if (method.equals("3") && !WalletApi.payPasswordOk(a, r.p("wdcode"))) {
                r.reply(403, "支付密码错误", null);
                return false;
            }
            if (!s.spend(a, amount, "订单支付")) {
                r.reply(903, "账户余额不足", null);
                return false;
            }
            s.bill(billType, 2, 3, amount, a.id, target);
            return true;
        }
        // WeChat (1) / Alipay (2): the order is made with the provider; nothing changes until paid.
        State.Payment p = s.newPayment(a, "order", amount);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderNo", p.id);
        d.put("msum", State.money(amount));
        if (method.equals("2")) {
            // In this stub the Alipay order string holds only out_trade_no and total_amount and
            // carries no signature, whereas Alipay's app payment takes a signed order string that
            // also names the app id, the method and the business content.
            d.put("pay_params", "out_trade_no=" + p.id + "&total_amount=" + State.money(amount));
        } else {
            // In this stub appid and partnerid are fixed strings, prepayid is the stub's own
            // payment id and sign is random hex, whereas WeChat Pay's app payment expects the
            // merchant's real ids, a prepay id issued by WeChat and a signature computed over
            // these fields with the merchant key.
            d.put("appid", "stub-wechat-app");
            d.put("partnerid", "stub-partner");
            d.put("prepayid", p.id);
            d.put("package", "Sign=WXPay");
            d.put("noncestr", s.randomHex(8));
            d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.put("sign", s.randomHex(16));
        }
        r.reply(0, "下单成功", d);
        return false;
    }

    private static void create(StubServer.Req r, State s, State.Account a, String type) {
        State.Order o = new State.Order();
        o.type = type;
        o.creatorId = a.id;
        o.wtype = r.i("wtype", 0);
        o.subWtype = r.p("sub_wtype");
        o.wnum = r.i("wnum", 1);
        o.wdays = r.i("wdays", 1);
        o.whours = r.i("whours", 0);
        o.warea = r.i("warea", 0);
        o.stay = r.i("stay", 0);
        o.stayInfo = r.p("stay_info");
        o.payDays = r.i("pay_days", 0);
        o.payOffline = r.i("pay_offline", 0);
        o.note = r.p("note");
        o.name = r.has("name") ? r.p("name") : a.nickname;
        o.mobile = r.has("mobile") ? r.p("mobile") : a.callMobile;
        o.taddress = r.p("taddress");
        o.tlatitude = r.p("tlatitude");
        o.tlongitude = r.p("tlongitude");
        o.beginTime = r.p("begin_time");
        o.cityId = r.p("city");
        o.provinceId = r.p("province");
        o.trafficFee = BigDecimal.valueOf(r.i("traffic_fee", 0));
        o.redenvelope = BigDecimal.valueOf(r.i("redenvelope", 0));
        try {
            o.unitPrice = new BigDecimal(r.p("unit_price"));
        } catch (NumberFormatException e) {
            r.reply(403, "请填写单价", null);
            return;
        }
        if (o.unitPrice.signum() <= 0 || o.wnum <= 0 || ("bao".equals(type) && o.warea <= 0)) {
            r.reply(403, "订单信息不完整", null);
            return;
        }
        o.id = 40000 + s.nextId();
        o.createTime = System.currentTimeMillis();
        s.orders.put(o.id, o);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_id", o.id);
        r.reply(0, "发单成功", d);
    }

    private static void accept(StubServer.Req r, State s, State.Account a, State.Order o) {
        if (o.creatorId == a.id) {
            r.reply(403, "不能接自己的订单", null);
            return;
        }
        if (o.status != 0) {
            r.reply(403, "订单已被接走", null);
            return;
        }
        int open = 0;
        for (State.Order x : s.orders.values()) if (x.workerId == a.id && x.status >= 1 && x.status <= 3) open++;
        if (open >= 3) {
            r.reply(411, "未完成订单过多", null);
            return;
        }
        o.workerId = a.id;
        o.status = 1;
        notify(s, o, o.creatorId, a.id, 2);
        r.reply(0, "接单成功", null);
    }

    private static void cancel(StubServer.Req r, State s, State.Account a, State.Order o, boolean boss) {
        if (!boss || o.status < 0 || o.status > 1) {
            r.reply(403, "订单已开工，不能取消", null);
        } else if (o.status == 0) {
            o.status = -1;
            r.reply(0, "取消订单成功", null);
        } else {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("path", "/order/" + o.type + "/penalty." + o.id);
            d.put("msum", penalty(o).toPlainString());
            r.reply(901, "取消已接单的订单需支付违约金", d);
        }
    }

    /**
     * 修改订单 (wnum, wdays) while the order is open or taken, as its pending screen offers it;
     * 添加感谢费 (redenvelope) until it is paid, as its in-progress and unpaid screens offer it too.
     * The totals follow from the order.
     */
    private static void edit(StubServer.Req r, State.Order o, boolean boss) {
        boolean counts = r.has("wnum") || r.has("wdays");
        if (!boss || o.status < 0 || o.status == 6 || (counts && o.status > 1)) {
            r.reply(403, "订单状态已改变", null);
            return;
        }
        int wnum = r.i("wnum", o.wnum), wdays = r.i("wdays", o.wdays), red = r.i("redenvelope", o.redenvelope.intValue());
        if (wnum <= 0 || wdays <= 0 || red < 0) {
            r.reply(403, "订单信息不完整", null);
            return;
        }
        o.wnum = wnum;
        o.wdays = wdays;
        o.redenvelope = BigDecimal.valueOf(red);
        r.reply(0, "修改成功", null);
    }

    private static void finish(StubServer.Req r, State s, State.Account a, State.Order o, boolean boss) {
        if (!boss) {
            if (o.status != 3) {
                r.reply(403, "订单状态不能完工", null);
                return;
            }
            o.status = 4;
            notify(s, o, o.creatorId, a.id, 6);
            r.reply(0, "确认完工成功", null);
            return;
        }
        if (o.status != 4) {
            r.reply(403, "工人尚未完工", null);
        } else if (o.payOffline == 1) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("path", "/order/" + o.type + "/fee." + o.id);
            d.put("msum", fee(o).toPlainString());
            r.reply(902, "线下支付的订单需支付手续费", d);
        } else {
            o.status = 5;
            notify(s, o, o.workerId, a.id, 7);
            r.reply(0, "确认完工成功", null);
        }
    }

    /** 0 nobody rated, 1 the worker rated, 2 the boss rated, 3 both, whoever asks. */
    private static int commentStatus(State.Order o) {
        int status = 0;
        for (State.Comment c : o.comments) status |= c.uid == o.creatorId ? 2 : 1;
        return status;
    }

    private static Map<String, Object> party(State s, State.Account u) {
        Map<String, Object> m = WalletApi.person(s, u);
        if (u == null) m.put("nickname", "");
        m.put("call_mobile", u == null ? "" : u.callMobile);
        return m;
    }

    private static Map<String, Object> base(State s, State.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("status", o.status);
        m.put("wtype", o.wtype);
        m.put("sub_wtype", o.subWtype);
        m.put("unit_price", o.unitPrice.doubleValue());
        m.put("wnum", o.wnum);
        m.put("wdays", o.wdays);
        m.put("whours", o.whours);
        m.put("warea", o.warea);
        m.put("work_fee", o.workFee().doubleValue());
        m.put("traffic_fee", o.trafficFee.intValue());
        m.put("stay", o.stay);
        m.put("stay_info", o.stayInfo);
        m.put("pay_days", o.payDays);
        m.put("comment_status", commentStatus(o));
        m.put("create_time", State.time(o.createTime));
        m.put("begin_time", o.beginTime);
        m.put("tlatitude", o.tlatitude);
        m.put("tlongitude", o.tlongitude);
        m.put("taddress", o.taddress);
        m.put("city_id", o.cityId);
        m.put("province_id", o.provinceId);
        m.put("creator_id", o.creatorId);
        m.put("note", o.note);
        m.put("name", o.name);
        m.put("mobile", o.mobile);
        m.put("creator", party(s, s.accounts.get(o.creatorId)));
        m.put("worker", party(s, s.accounts.get(o.workerId)));
        return m;
    }

    /**
     * The old backend's order detail (/api/order/get?id=), as its screens read it: times in
     * milliseconds, the poster as contact, isFinished 1 once unpaid/paid offline and 2 when paid,
     * isStart 1 once the worker has finished. The order was paid when posted, so payTime is its creation.
     */
    private static void oldInfo(StubServer.Req r, State s) {
        State.Order o = null;
        try {
            o = s.orders.get(Integer.parseInt(r.p("id")));
        } catch (NumberFormatException ignored) {
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (o == null) {
            m.put("code", "404");
            m.put("success", "false");
            m.put("message", "订单不存在");
            r.body = StubServer.GSON.toJson(m);
            return;
        }
        State.Account boss = s.accounts.get(o.creatorId);
        String start = "";
        try {
            start = String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.beginTime).getTime());
        } catch (java.text.ParseException ignored) {
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(o.id));
        d.put("orderNo", String.valueOf(o.id));
        d.put("userId", String.valueOf(o.creatorId));
        d.put("avatarUrl", boss == null ? "" : boss.headImg.replaceFirst("^https?:", ""));
        d.put("contacts", o.name);
        d.put("contactsPhone", o.mobile);
        d.put("type", String.valueOf(o.wtype));
        d.put("number", String.valueOf(o.wnum));
        d.put("days", String.valueOf(o.wdays));
        d.put("workStartTime", start);
        d.put("address", o.taddress);
        d.put("latitude", o.tlatitude);
        d.put("longitude", o.tlongitude);
        d.put("remark", o.note);
        d.put("orderContent", o.subWtype);
        d.put("payTime", String.valueOf(o.createTime));
        d.put("isFinished", o.status == 6 ? "2" : o.status == 5 || o.status == 8 ? "1" : "0");
        d.put("isStart", o.status == 4 ? "1" : "0");
        d.put("fare", String.valueOf(o.trafficFee.intValue()));
        d.put("totalAmount", State.money(o.total()));
        d.put("fee", "0");
        m.put("code", "200");
        m.put("success", "true");
        m.put("message", "获取成功");
        m.put("data", d);
        r.body = StubServer.GSON.toJson(m);
    }

    /**
     * The old backend's cancel of a taken order by its worker (/api/order/postAcceptedCancel?id=),
     * as its screens read it: 615 once cancelled (the order is open again), 616 once work has
     * started, 404 for no such taken order.
     */
    private static void oldCancel(StubServer.Req r, State s) {
        State.Order o = null;
        try {
            o = s.orders.get(Integer.parseInt(r.p("id")));
        } catch (NumberFormatException ignored) {
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (o == null || o.status < 1) {
            m.put("code", "404");
            m.put("success", "false");
            m.put("message", "订单不存在");
        } else if (o.status > 1) {
            m.put("code", "616");
            m.put("success", "false");
            m.put("message", "订单已开工");
        } else {
            o.status = 0;
            o.workerId = 0;
            m.put("code", "615");
            m.put("success", "true");
            m.put("message", "取消成功");
        }
        r.body = StubServer.GSON.toJson(m);
    }

    private static Map<String, Object> info(State s, State.Order o) {
        Map<String, Object> m = base(s, o);
        m.put("redenvelope", o.redenvelope.intValue());
        m.put("pay_offline", o.payOffline == 1);
        m.put("rake", 0);
        m.put("call_mobile", o.mobile);
        return m;
    }

    private static void list(StubServer.Req r, State s, State.Account a, String type) {
        boolean asWorker = r.side().equals("1");
        int tab = r.i("tab", 0);
        List<Object> lst = new ArrayList<>();
        List<State.Order> all = new ArrayList<>(s.orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            State.Order o = all.get(i);
            if (!o.type.equals(type) || (asWorker ? o.workerId : o.creatorId) != a.id) continue;
            boolean in;
            if (tab == 0) in = o.status == 0 || o.status == 1;
            else if (tab == 3) in = o.status >= (asWorker ? 1 : 2) && o.status <= 4;
            else if (tab == 6) in = o.status == 5 || o.status == 8;
            else if (tab == 7) in = o.status == 6;
            else in = o.status >= 0;
            if (!in) continue;
            Map<String, Object> m = base(s, o);
            m.put("redenvelope", State.money(o.redenvelope));
            m.put("pay_offline", o.payOffline);
            Map<String, Object> c = party(s, s.accounts.get(o.creatorId));
            int count = 0;
            for (State.Order x : s.orders.values()) if (x.creatorId == o.creatorId) count++;
            c.put("order_count", count);
            m.put("creator", c);
            lst.add(m);
        }
        int page = Math.max(r.i("page", 1), 1), size = r.i("pagesize", 7);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("page", page);
        d.put("pagesize", size);
        d.put("lst", SocialApi.page(lst, page, size, 1));
        r.reply(0, "获取成功", d);
    }

    /**
     * The worker's market, the four types at once, 10 a page (the app moves its four page counters
     * together, so bang_page stands for them): others' orders of the city (bang_in_province 0) or
     * of the rest of the province (1); the open ones, or with nomore 1 the taken ones.
     */
    private static void market(StubServer.Req r, State s, State.Account a) {
        boolean province = r.p("bang_in_province").equals("1"), taken = r.p("nomore").equals("1");
        List<Object> lst = new ArrayList<>();
        for (State.Order o : s.orders.values()) {
            boolean here = province ? r.p("province").equals(o.provinceId) && !r.p("city").equals(o.cityId) : r.p("city").equals(o.cityId);
            if (here && o.creatorId != a.id && o.status >= 0 && (o.status > 0) == taken) {
                Map<String, Object> m = base(s, o);
                m.put("order_type", o.type.equals("bang") ? 1 : o.type.equals("dian") ? 2 : o.type.equals("bao") ? 3 : 5); // the kind, as the market's rows tell it
                lst.add(m);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("lst", SocialApi.page(lst, r.i("bang_page", 1), 10, 1));
        r.reply(0, "获取成功", d);
    }

    private static void comments(StubServer.Req r, State s, State.Order o) {
        List<Object> lst = new ArrayList<>();
        for (State.Comment c : o.comments) {
            Map<String, Object> m = new LinkedHashMap<>();
            // The boss's screens take cid == uid as the boss's comment, the worker's screens a cid equal to
            // the first comment's uid: the boss's comment comes first, and the worker's has cid 0.
            boolean byBoss = c.uid == o.creatorId;
            m.put("cid", byBoss ? c.uid : 0);
            m.put("uid", c.uid);
            m.put("star", c.star);
            m.put("txt", c.txt);
            lst.add(byBoss ? 0 : lst.size(), m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("comments", lst);
        d.put("fee", o.total().intValue());
        d.put("creator", party(s, s.accounts.get(o.creatorId)));
        d.put("worker", party(s, s.accounts.get(o.workerId)));
        r.reply(0, "获取成功", d);
    }

    private static void setComment(StubServer.Req r, State s, State.Account a, State.Order o, boolean boss) {
        if (o.status != 6) {
            r.reply(403, "订单结算后才能评价", null);
            return;
        }
        for (State.Comment c : o.comments) {
            if (c.uid == a.id) {
                r.reply(403, "您已经评价过了", null);
                return;
            }
        }
        int star = r.i("star", -1);
        if (star < 0 || star > 50) {
            r.reply(403, "请选择评分", null);
            return;
        }
        State.Comment c = new State.Comment();
        c.cid = s.nextId();
        c.uid = a.id;
        c.star = star;
        c.txt = r.p("txt");
        o.comments.add(c);
        notify(s, o, boss ? o.workerId : o.creatorId, a.id, 9);
        r.reply(0, "评价成功", null);
    }
}
