// Stand-in for the app's own server: accounts and sessions (SMS codes, register, log in, account
// info and edits, avatar and picture uploads, real-name certification), IM token, push id,
// location heartbeat, versions and customer-service numbers.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes one request by its path to a branch that checks the session with r.auth, reads or changes
 * the shared State, and answers with r.reply as a code, a message and a data value. Login,
 * register, getAccountInfo and ChangeInfo all reply with the map that info builds, so the app
 * reads one account shape everywhere. Certification and its lookup both reply with authJson. SMS
 * codes pass through State: sendSms issues them with issueSms, and login, register and the
 * password reset spend them with useSms before they change the account.
 */
class AccountApi {

    /**
     * Returns false only when no branch matches the path, so the caller can try another handler.
     * Every matched path returns true, including paths that end early when r.auth gives null and
     * this method sends no reply of its own.
     */
    static boolean handle(StubServer.Req r, State s) {
        String path = r.path;
        // The text after the prefix is the SMS type, so "/sms/send.login" is handled as type
        // "login".
        if (path.startsWith("/sms/send.")) {
            sendSms(r, s, path.substring("/sms/send.".length()));
        } else if (path.equals("/account/isExist")) {
            // A registered mobile is answered with code 201 and a free one with 200, so the caller
            // tells them apart by the code and not by the data.
            if (s.accountByMobile(r.p("mobile")) != null) r.reply(201, "该手机号已注册", null);
            else r.reply(200, "该手机号未注册", null);
        } else if (path.equals("/account/login.smstoken")) {
            login(r, s);
        } else if (path.equals("/account/register")) {
            register(r, s);
        } else if (path.equals("/account/getAccountInfo")) {
            State.Account a = r.auth(s);
            // The token sent back is the one held in the account's current session, not a new one.
            if (a != null) r.reply(200, "获取成功", info(s, a, s.sessionOf(a.id).token));
        } else if (path.equals("/account/ChangeInfo")) {
            changeInfo(r, s);
        } else if (path.equals("/account/ChangeInforesetpassword")) {
            State.Account a = r.authAlc(s);
            if (a == null) return true;
            // Because || short-circuits, useSms runs only when the given mobile equals the
            // account's login mobile.
            if (!r.p("mobile").equals(a.mobile) || !s.useSms(a.mobile, r.p("token"))) {
                r.reply(403, "验证码错误", null);
            } else if (r.p("password").length() < 6) {
                r.reply(403, "密码至少为6位", null);
            } else {
                a.password = r.p("password");
                r.reply(0, "密码修改成功", null);
            }
        } else if (path.equals("/account/ChangeInfoswitch_private")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            // This flips the current value instead of setting one, so two calls in a row restore
            // the setting; the reply reports the state after the flip.
            a.isPrivate = !a.isPrivate;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_private", a.isPrivate ? 1 : 0);
            r.reply(0, a.isPrivate ? "已开启隐私保护" : "已关闭隐私保护", d);
        } else if (path.equals("/api/upload/headImgUpload") || path.equals("/api/upload/pictureUpload")) {
            upload(r, s, path.endsWith("headImgUpload"));
        } else if (path.equals("/acountAuth/insert")) {
            certify(r, s);
        } else if (path.equals("/acountAuth/getAuthInfo")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            // With a uid parameter, any account's certification can be read; without one, the
            // caller's own is returned.
            State.Account who = r.has("uid") ? s.account(r.p("uid")) : a;
            if (who == null) r.reply(404, "用户不存在", null);
            else r.reply(200, "获取成功", authJson(who));
        } else if (path.equals("/rongYun/getToken")) {
            State.Account a = r.auth(s);
            if (a == null || r.uidMismatch(a)) return true;
            // The IM token is made once per account, as the id, a colon and s.randomHex(12), and
            // each later call returns the same one; only imName is rewritten every time.
            if (a.imToken == null) a.imToken = a.id + ":" + s.randomHex(12);
            a.imName = r.p("name");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("token", a.imToken);
            d.put("userId", String.valueOf(a.id));
            r.reply(200, "获取成功", d);
        } else if (path.equals("/rongyun/getUserinfo") || path.equals("/rongYun/getUserInfo")) {
            if (r.auth(s) == null) return true;
            State.Account u = s.account(r.p("userid"));
            if (u == null) {
                r.reply(404, "用户不存在", null);
                return true;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("code", String.valueOf(u.id));
            d.put("userName", u.nickname);
            d.put("userPortrait", u.headImg);
            d.put("createTime", State.time(u.createTime));
            r.reply(200, "获取成功", d);
        } else if (path.equals("/account/user/push/info/update")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            a.pushId = r.p("pushId");
            r.reply(200, "更新成功", null);
        } else if (path.equals("/active.refresh")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            // loc is "lng,lat", so "116.4, 39.9" stores lng "116.4" and lat "39.9" after trimming.
            // Any other number of comma-separated parts leaves both values unchanged.
            String[] loc = r.p("loc").split(",");
            if (loc.length == 2) {
                a.lng = loc[0].trim();
                a.lat = loc[1].trim();
            }
            if (r.has("city")) a.city = r.p("city");
            r.reply(0, "ok", "");
        } else if (path.equals("/app/version/new")) {
            // Only a strictly newer server version counts. For latest "1.2.10" and oldVersion
            // "1.2.9", the third parts compare 10 > 9, giving 1 and the "有新版本" reply; equal
            // versions get code 1.
            if (compareVersions(s.latestVersion, r.p("oldVersion")) > 0) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("version", s.latestVersion);
                d.put("desc", s.latestVersionDesc);
                r.reply(0, "有新版本", d);
            } else {
                r.reply(1, "已是最新版本", null);
            }
        } else if (path.equals("/about/version")) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("versions", Arrays.asList(s.latestVersion));
            r.reply(0, "获取成功", d);
        } else if (path.endsWith("/android/version_api.json") || path.endsWith("/android/version_dev.json")) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("android", s.latestVersion);
            // The code is the version with its dots removed, for example "1.2.10" becomes "1210".
            d.put("android_code", s.latestVersion.replace(".", ""));
            r.reply(0, "获取成功", d);
        } else if (path.startsWith("/other/customer_service.")) {
            // The city key is whatever follows the prefix in the path; an unknown key gets 404.
            State.City c = s.city(path.substring("/other/customer_service.".length()));
            if (c == null) {
                r.reply(404, "很抱歉，当前城市暂未支持~", null);
            } else {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("mobiles", c.serviceMobiles);
                // WeChat and mail are always sent as empty lists, so only the city's service
                // mobiles carry data.
                d.put("wechat", new ArrayList<String>());
                d.put("mail", new ArrayList<String>());
                r.reply(0, "获取成功", d);
            }
        } else {
            return false;
        }
        return true;
    }

    private static boolean validMobile(String m) {
        // matches needs the whole string to fit, so only exactly 11 digits beginning with 1 pass;
        // spaces or a leading +86 fail.
        return m.matches("1\\d{10}");
    }

    private static void sendSms(StubServer.Req r, State s, String type) {
        String mobile = r.p("mobile");
        if (!validMobile(mobile)) {
            r.reply(403, "请填写正确的手机号码", null);
            return;
        }
        boolean exists = s.accountByMobile(mobile) != null;
        // A login code needs a registered number and a register code needs an unregistered one.
        // Any other type, such as a password reset, is issued whether or not the number is
        // registered.
        if (type.equals("login") && !exists) {
            r.reply(403, "该手机号未注册", null);
        } else if (type.equals("register") && exists) {
            r.reply(403, "该手机号已注册", null);
        } else {
            State.SmsCode c = s.issueSms(mobile);
            // The data of the reply is the code's ticket, not the code object.
            r.reply(0, "短信验证码发送成功", c.ticket);
        }
    }

    private static void login(StubServer.Req r, State s) {
        State.Account a = s.accountByMobile(r.p("mobile"));
        if (a == null) {
            r.reply(403, "该手机号未注册", null);
        } else if (!s.useSms(a.mobile, r.p("code"))) {
            r.reply(403, "验证码错误", null);
        } else {
            State.Session ses = s.login(a);
            r.reply(200, "登录成功", info(s, a, ses.token));
        }
    }

    /**
     * The checks run in this order: mobile format, not already registered, referrer exists, then
     * the SMS code. Because the code is checked last, an earlier failure leaves the code unspent.
     * The account is created and logged in only after all four pass.
     */
    private static void register(StubServer.Req r, State s) {
        String mobile = r.p("mobile");
        if (!validMobile(mobile)) {
            r.reply(403, "请填写正确的手机号码", null);
            return;
        }
        if (s.accountByMobile(mobile) != null) {
            r.reply(403, "该手机号已注册", null);
            return;
        }
        State.Account ref = null;
        if (r.has("rekid")) {
            ref = s.account(r.p("rekid"));
            if (ref == null) {
                r.reply(403, "推荐人不存在", null);
                return;
            }
        }
        if (!s.useSms(mobile, r.p("code"))) {
            r.reply(403, "验证码错误", null);
            return;
        }
        State.Account a = s.newAccount(mobile);
        a.worktype = r.p("worktype");
        // Without a password parameter, the account keeps the password that newAccount gave it.
        a.password = r.has("password") ? r.p("password") : a.password;
        a.lat = r.p("pid");
        a.lng = r.p("cid");
        a.province = r.p("province");
        a.city = r.p("city");
        // Only the referrer's id is kept on the new account.
        if (ref != null) a.referrerId = ref.id;
        State.Session ses = s.login(a);
        r.reply(200, "注册成功", info(s, a, ses.token));
    }

    /** The account as LoginBean reads it (login, register and getAccountInfo). */
    static Map<String, Object> info(State s, State.Account a, String token) {
        // The same nickname goes under three keys and the same head image under two, so each
        // reader finds the name it looks for.
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        d.put("id", a.id);
        d.put("nickname", a.nickname);
        d.put("kgname", a.nickname);
        d.put("userName", a.nickname);
        d.put("head_img", a.headImg);
        d.put("userPortrait", a.headImg);
        // The profile's contact row shows "mobile"; ChangeInfo sets it (the login number stays).
        d.put("mobile", a.callMobile);
        d.put("call_mobile", a.callMobile);
        d.put("worktype", a.worktype);
        // The app treats 0 as "is VIP" (badge when is_vip == 0; SP isvip from auto_vip alike).
        d.put("is_vip", a.isVip() ? 0 : 1);
        d.put("auto_vip", a.isVip() ? "0" : "1");
        // -1 means no certification was ever submitted; otherwise the stored status is sent, which
        // certify sets to 2.
        d.put("real_auth_status", a.auth == null ? -1 : a.auth.status);
        d.put("city_id", a.city);
        d.put("province_id", a.province);
        d.put("is_private", a.isPrivate ? 1 : 0);
        // create_time carries the VIP end time, and is an empty string when vipUntil is 0 or less.
        d.put("create_time", a.vipUntil > 0 ? State.time(a.vipUntil) : "");
        return d;
    }

    private static void changeInfo(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null || r.uidMismatch(a)) return;
        // One field changes per request. When both nickname and mobile are sent, only the nickname
        // is applied.
        if (r.params.containsKey("nickname")) {
            String n = r.p("nickname");
            if (n.isEmpty()) {
                r.reply(403, "昵称不能为空", null);
                return;
            }
            // The limit counts Java chars, so a 9-character nickname is rejected and an
            // 8-character one is kept.
            if (n.length() > 8) {
                r.reply(403, "您输入的名字过长，请重新输入！", null);
                return;
            }
            a.nickname = n;
        } else if (r.params.containsKey("mobile")) {
            if (!validMobile(r.p("mobile"))) {
                r.reply(403, "您输入的手机号不正确，请重新输入！", null);
                return;
            }
            // Only callMobile changes; the login mobile used by accountByMobile stays the same.
            a.callMobile = r.p("mobile");
        } else {
            r.reply(403, "没有要修改的信息", null);
            return;
        }
        r.reply(200, "修改成功", info(s, a, s.sessionOf(a.id).token));
    }

    private static void upload(StubServer.Req r, State s, boolean head) {
        State.Account a = r.auth(s);
        if (a == null) return;
        if (r.files.isEmpty()) {
            r.reply(403, "请选择图片", null);
            return;
        }
        // Only the first uploaded file is stored; any others in the request are ignored.
        byte[] data = r.files.values().iterator().next();
        String orig = r.has("imgName") ? r.p("imgName") : r.fileNames.values().iterator().next();
        // ".jpg" and ".jpeg" in any letter case map to ".jpg", and every other name maps to
        // ".png".
        String ext = orig.toLowerCase().endsWith(".jpg") || orig.toLowerCase().endsWith(".jpeg") ? ".jpg" : ".png";
        String name = (head ? "head_" : "pic_") + a.id + "_" + s.randomHex(6) + ext;
        // Head images always end up as .png. For example, "me.JPEG" first gives
        // "head_7_<hex>.jpg", and the replace turns that into ".png".
        if (head) name = name.replace(".jpg", ".png");
        s.files.put(name, data);
        String url = r.fileUrl(name);
        if (head) {
            // Kept relative: the app puts its own image host in front of head_img.
            a.headImg = "files/" + name;
            // For a head image, the message field carries the relative path and the data carries
            // the full URL from r.fileUrl.
            r.reply(200, a.headImg, url);
        } else {
            r.reply(200, "上传成功", url);
        }
    }

    private static void certify(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null || r.uidMismatch(a)) return;
        // pictures is not in this list, so it may be missing and is stored as r.p gives it.
        String[] need = {"name", "age", "working_life", "come_from", "living_plath", "experiences"};
        for (String k : need) {
            if (!r.has(k)) {
                r.reply(403, "认证信息不完整", null);
                return;
            }
        }
        // Only an approved record blocks a new submission; any other stored status is replaced by
        // the new one.
        if (a.auth != null && a.auth.status == 2) {
            r.reply(403, "您已经认证成功!", null);
            return;
        }
        State.Auth au = new State.Auth();
        au.name = r.p("name");
        au.age = r.p("age");
        au.workingLife = r.p("working_life");
        au.comeFrom = r.p("come_from");
        au.livingPlath = r.p("living_plath");
        au.experiences = r.p("experiences");
        au.pictures = r.p("pictures");
        // No reviewer stands behind this server: a complete submission is approved at once.
        au.status = 2;
        a.auth = au;
        r.reply(200, "提交成功！", authJson(a));
    }

    static Map<String, Object> authJson(State.Account a) {
        Map<String, Object> d = new LinkedHashMap<>();
        State.Auth au = a.auth;
        d.put("id", String.valueOf(a.id));
        d.put("uid", String.valueOf(a.id));
        // The status is sent as a string, "-1" when nothing was submitted, and the detail fields
        // are added only when a record exists.
        d.put("status", String.valueOf(au == null ? -1 : au.status));
        if (au != null) {
            d.put("name", au.name);
            d.put("age", au.age);
            d.put("workingLife", au.workingLife);
            d.put("comeFrom", au.comeFrom);
            d.put("livingPlath", au.livingPlath);
            d.put("experiences", au.experiences);
            d.put("pictures", au.pictures);
        }
        return d;
    }

    static int compareVersions(String a, String b) {
        // split on a literal dot, so "1.2" gives ["1","2"].
        List<String> x = Arrays.asList(a.split("\\.")), y = Arrays.asList(b.split("\\."));
        // The shorter version is padded with zeros, so "1.2" and "1.2.0" compare equal (0). The
        // first unequal part decides: "2.0" against "1.9" gives 1.
        for (int i = 0; i < Math.max(x.size(), y.size()); i++) {
            int p = i < x.size() ? num(x.get(i)) : 0, q = i < y.size() ? num(y.get(i)) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int num(String v) {
        // Trims first, so " 3" reads as 3. A part that is not a number, such as "3b", or one too
        // large for an int counts as 0.
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
