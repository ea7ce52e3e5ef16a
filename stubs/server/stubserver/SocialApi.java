// Stand-in for the app's own server: friends and groups (contacts, search, add, remove, join,
// group info), system messages, "new friends" / team requests and feedback.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SocialApi {

    static boolean handle(StubServer.Req r, State s) {
        String path = r.path;
        if (path.equals("/friendship/getYouFriendsAndGroup")) {
            contacts(r, s);
        } else if (path.equals("/account/search/user")) {
            searchUsers(r, s);
        } else if (path.equals("/friendship/addLike")) {
            addFriend(r, s);
        } else if (path.equals("/friendship/unLike")) {
            State.Account a = r.auth(s);
            if (a == null || r.uidMismatch(a)) return true;
            State.Account b = s.account(r.p("tid"));
            if (b == null || !a.friends.contains(b.id)) {
                r.reply(403, "对方不是您的好友", "");
            } else {
                a.friends.remove(b.id);
                b.friends.remove(a.id);
                r.reply(200, "删除好友成功", "");
            }
        } else if (path.equals("/group/query/list")) {
            queryGroups(r, s);
        } else if (path.equals("/group/addUser")) {
            joinGroup(r, s);
        } else if (path.equals("/group/getGroupInfoByGid")) {
            if (r.auth(s) == null) return true;
            State.Group g = s.groups.get(r.p("groupid"));
            if (g == null) {
                r.reply(404, "群组不存在", null);
                return true;
            }
            Map<String, Object> d = groupJson(g, r.p("lat"), r.p("log"));
            List<Object> users = new ArrayList<>();
            for (int uid : g.members) {
                State.Account m = s.accounts.get(uid);
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("id", m.id);
                u.put("nickname", m.nickname);
                u.put("head_img", m.headImg);
                users.add(u);
            }
            d.put("groupUserList", users);
            r.reply(200, "获取成功", d);
        } else if (path.equals("/msg.receive")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            List<Object> lst = new ArrayList<>();
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                State.Message m = s.messages.get(i);
                if (m.uid != a.id) continue;
                m.read = true;
                lst.add(messageJson(s, m));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("lst", lst);
            r.reply(0, "获取成功", d);
        } else if (path.equals("/msg.count")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            int n = 0;
            for (State.Message m : s.messages) if (m.uid == a.id && !m.read) n++;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("count", n);
            r.reply(0, "获取成功", d);
        } else if (path.equals("/msg.del")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            for (State.Message m : s.messages) {
                if (m.uid == a.id && m.id.equals(r.p("mid"))) {
                    s.messages.remove(m);
                    r.reply(0, "删除成功", null);
                    return true;
                }
            }
            r.reply(404, "消息不存在", null);
        } else if (path.equals("/share/add_friend_list") || path.equals("/share/new_friend_list")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            int kind = path.endsWith("add_friend_list") ? 0 : 1;
            List<Object> lst = new ArrayList<>();
            for (int i = s.friendNotes.size() - 1; i >= 0; i--) {
                State.FriendNote n = s.friendNotes.get(i);
                if (n.uid != a.id || n.kind != kind) continue;
                State.Account from = s.accounts.get(n.fromId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("create_time", State.time(n.time));
                m.put("nickname", from.nickname);
                m.put(kind == 0 ? "sid" : "mid", from.id);
                m.put("status", n.status);
                if (kind == 0) m.put("share_team_id", n.id);
                lst.add(m);
            }
            r.reply(0, "获取成功", lst);
        } else if (path.equals("/share/share_team_edit.update")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            for (State.FriendNote n : s.friendNotes) {
                if (n.kind == 0 && n.uid == a.id && String.valueOf(n.id).equals(r.p("id"))) {
                    if (n.status != 0) {
                        r.reply(403, "已经加入该团队", null);
                    } else {
                        n.status = 1;
                        s.message(n.fromId, a.id, a.nickname + " 已加入您的团队", 0, 0, 4, 0);
                        r.reply(0, "已添加", null);
                    }
                    return true;
                }
            }
            r.reply(404, "邀请不存在", null);
        } else if (path.equals("/feedback")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            if (!r.has("content")) {
                r.reply(403, "反馈内容不能为空", null);
                return true;
            }
            State.Feedback f = new State.Feedback();
            f.id = s.nextId();
            f.uid = a.id;
            f.content = r.p("content");
            s.feedbacks.add(f);
            r.reply(200, "意见反馈成功", null);
        } else if (path.equals("/feedback/list")) {
            State.Account a = r.auth(s);
            if (a == null) return true;
            List<Object> lst = new ArrayList<>();
            for (int i = s.feedbacks.size() - 1; i >= 0; i--) {
                State.Feedback f = s.feedbacks.get(i);
                if (f.uid != a.id) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.id);
                m.put("content", f.content);
                m.put("result", f.result);
                lst.add(m);
            }
            r.reply(0, "获取成功", page(lst, r.i("page", 1), r.i("pagesize", 20), 1));
        } else if (path.equals("/recruit/search_eight")) { // job seekers by name, ten a page
            List<Object> lst = new ArrayList<>();
            for (State.Account u : s.accounts.values()) {
                if (!u.nickname.contains(r.p("search"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", u.id);
                m.put("user_name", u.nickname);
                lst.add(m);
            }
            r.reply(0, "获取成功", page(lst, r.i("page", 1), 10, 1));
        } else {
            return false;
        }
        return true;
    }

    /** One page of a list; first is the number of the first page (0 or 1). */
    static <T> List<T> page(List<T> all, int page, int size, int first) {
        if (size <= 0) size = 20;
        int from = Math.max(page - first, 0) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean matches(String text, String search) {
        return search.isEmpty() || (text != null && text.contains(search));
    }

    private static void contacts(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null || r.uidMismatch(a)) return;
        String search = r.p("search");
        List<Object> friends = new ArrayList<>();
        for (int id : a.friends) {
            State.Account f = s.accounts.get(id);
            if (!matches(f.nickname, search) && !matches(f.mobile, search)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(f.id));
            m.put("tuid", String.valueOf(f.id));
            m.put("cuid", String.valueOf(a.id));
            m.put("nickname", f.nickname);
            m.put("head_img", f.headImg);
            m.put("distance", State.distance(r.p("lat"), r.p("log"), f.lat, f.lng));
            m.put("province_id", f.province);
            m.put("city_id", f.city);
            friends.add(m);
        }
        List<Object> groups = new ArrayList<>();
        for (State.Group g : s.groups.values()) {
            if (g.members.contains(a.id) && matches(g.name, search)) groups.add(groupJson(g, r.p("lat"), r.p("log")));
        }
        int page = r.i("pageNum", 0), size = r.i("pageSize", 20);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("friendList", page(friends, page, size, 0));
        d.put("groupList", page(groups, page, size, 0));
        r.reply(200, "获取成功", d);
    }

    static Map<String, Object> groupJson(State.Group g, String lat, String lng) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupid", g.id);
        m.put("groupname", g.name);
        m.put("head_img", g.headImg);
        m.put("groupimage", g.headImg);
        m.put("scanimage", g.headImg);
        m.put("address", g.address);
        m.put("workType", g.workType);
        m.put("distance", State.distance(lat, lng, g.lat, g.lng));
        return m;
    }

    private static void searchUsers(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null || r.uidMismatch(a)) return;
        String search = r.p("search"), worktype = r.p("worktype");
        List<Object> found = new ArrayList<>();
        for (State.Account u : s.accounts.values()) {
            if (u.id == a.id || u.isPrivate || a.friends.contains(u.id)) continue;
            if (!worktype.isEmpty() && !worktype.equals(u.worktype)) continue;
            if (!matches(u.nickname, search) && !matches(u.mobile, search)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("nickname", u.nickname);
            m.put("head_img", u.headImg);
            m.put("worktype", u.worktype);
            m.put("province_id", u.province);
            m.put("city_id", u.city);
            m.put("distance", State.distance(r.p("lat"), r.p("log"), u.lat, u.lng));
            found.add(m);
        }
        int page = Math.max(r.i("pageNum", 1), 1);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pageNo", String.valueOf(page));
        d.put("pageCityIndex", "0");
        d.put("list", page(found, page, r.i("pageSize", 20), 1));
        r.reply(200, "获取成功", d);
    }

    private static void addFriend(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null || r.uidMismatch(a)) return;
        State.Account b = s.account(r.p("tid"));
        if (b == null || b.id == a.id) {
            r.reply(500, "用户不存在", null);
            return;
        }
        if (a.friends.contains(b.id)) {
            r.reply(500, "对方已经是您的好友", null);
            return;
        }
        if (!s.pricesFor(a, "joinfrind", "joinfrindvip").isEmpty()) {
            r.reply(403, "请先支付添加好友的费用", null);
            return;
        }
        s.befriend(a, b);
        r.reply(200, "添加好友成功", null);
    }

    private static void queryGroups(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null) return;
        State.City city = s.city(r.p("cityId"));
        String search = r.p("search"), workType = r.p("workType");
        List<Object> found = new ArrayList<>();
        for (State.Group g : s.groups.values()) {
            if (g.members.contains(a.id)) continue;
            if (city != null && g.city != city) continue;
            if (!workType.isEmpty() && !workType.equals(g.workType)) continue;
            if (!matches(g.name, search)) continue;
            found.add(groupJson(g, r.p("lat"), r.p("log")));
        }
        int page = Math.max(r.i("pageNum", 1), 1);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pageNo", String.valueOf(page + 1)); // the page to ask next, as the group list reads it
        d.put("pageCityIndex", "0");
        d.put("list", page(found, page, r.i("pageSize", 20), 1));
        r.reply(200, "获取成功", d);
    }

    private static void joinGroup(StubServer.Req r, State s) {
        State.Account a = r.auth(s);
        if (a == null || r.uidMismatch(a)) return;
        State.Group g = s.groups.get(r.p("groupid"));
        if (g == null) {
            r.reply(404, "群组不存在", null);
            return;
        }
        if (g.members.contains(a.id)) {
            r.reply(403, "您已经在该群中", null);
            return;
        }
        if (!s.pricesFor(a, "joingroupn", "joingroupvip").isEmpty()) {
            r.reply(403, "请先支付入群费用", null);
            return;
        }
        g.members.add(a.id);
        s.message(g.ownerId, a.id, a.nickname + " 加入了群组 " + g.name, 0, 0, 4, 0);
        r.reply(200, "加入群组成功", groupJson(g, r.p("lat"), r.p("log")));
    }

    static Map<String, Object> messageJson(State s, State.Message m) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", m.id);
        o.put("is_sys", m.isSys);
        o.put("ctime", State.time(m.ctime));
        o.put("txt", m.txt);
        Map<String, Object> c = new LinkedHashMap<>();
        State.Account from = s.accounts.get(m.creatorId);
        c.put("nickname", from == null ? "系统消息" : from.nickname);
        c.put("head_img", from == null ? "" : from.headImg);
        o.put("creator", c);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("mtype", m.mtype);
        p.put("otype", m.otype);
        p.put("p", m.p);
        p.put("oid", m.oid);
        o.put("params", p);
        return o;
    }
}
