/*
 * Runs social features from a fresh start of the app against the test server's state and the
 * in-process IM client: the chat list and chats, group details, deleting a friend, contacts
 * search, finding and adding people, finding and joining groups with and without fees, system
 * messages and new-friend notes. seed creates a new account for each test, looks up a second
 * account and a group, and removes conversations that earlier tests left in the IM client for both
 * users. The tests arrange server state directly (friendships, price lists, groups, messages),
 * then act through views. They read results back through helpers that turn views into lists of
 * texts: rows binds each RecyclerView item, listRows builds each ListView item, and texts and all
 * walk only visible views in layout order. follow passes the last started intent to open, so each
 * step continues on the screen the app started.
 */
package com.tordanix.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.GroupDetailActivity;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.fragment.LookingGroupFragment;
import com.tordanix.boss.friendssettings.FriendsSettingsActivity;
import com.tordanix.boss.rongchat.ConversationActivity;
import com.tordanix.boss.rongchat.ConversationListNewActivity;
import com.tordanix.kuaijijob.FindFriendsActivity;
import com.tordanix.login.SelectWorkTypeActivityNew;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat list and chat, group info, delete friend, contacts, find and add friends, find and join
 * groups, system messages, friend requests: run from the launcher against the server stand-in and
 * the in-memory IM service.
 */
public class SocialJobsTest extends JobSteps {

    /**
     * Mobile number of the account seed creates again before every test.
     */
    private static final String ME = "13900000021";

    /**
     * Set in seed; logIn signs this account in.
     */
    private State.Account me;
    /**
     * An account the server already holds, looked up by its mobile; it sends messages, is
     * befriended and is the person offered by find-people.
     */
    private State.Account other;
    /**
     * The group seed finds by name; tests add the user to it or expect it among offered groups.
     */
    private State.Group carpenters;

    @Before
    public void seed() {
        // A new account per test keeps friends, groups and messages from earlier tests off this
        // user.
        me = server.state().newAccount(ME);
        other = server.state().accountByMobile("13800000001");
        // The loop keeps the last group with that name; if none matches, carpenters stays null and
        // the first membership change throws.
        for (State.Group g : server.state().groups.values()) {
            if (g.name.equals("北京木工群")) carpenters = g;
        }
        // The IM client keeps conversations in the process between tests, so both users'
        // conversations are dropped before anything is sent.
        clearIm(other.id, me.id);
    }

    @Test
    public void chatListShowsAnIncomingMessageOpensTheChatAndSearches() {
        server.state().befriend(me, other);
        imSend(other, me, "明天来上工吗");
        BossActivity boss = logIn(me);
        openContacts(boss); // the contacts give the IM the friends' names
        answered();

        // Switches to the chat tab; idle lets the fragment transaction run before the list is
        // looked up.
        boss.findViewById(R.id.rl_headpage).performClick();
        idle();
        RecyclerView list = boss.findViewById(R.id.rcl_work_message);
        assertTrue(waitUntil(5000, () -> rows(list).toString().contains("李师傅")));
        List<String> row = rows(list).get(0);
        // One incoming message gives the row its text and an unread count of 1.
        assertTrue(row.toString(), row.contains("明天来上工吗") && row.contains("1")); // 1 = unread badge

        rowView(list, 0).performClick();
        ConversationActivity chat = follow(ConversationActivity.class);
        assertEquals("李师傅", text(chat, R.id.tv_name));
        // A private chat's header action is the settings entry; a group chat shows a different
        // action there.
        assertEquals("设置", text(chat, R.id.tv_public_task));

        ((EditText) boss.findViewById(R.id.et_look_name)).setText("上工");
        boss.findViewById(R.id.tv_look_search).performClick();
        // Searching one word of the message narrows the list to exactly that chat, which must show
        // both the message and the friend's name.
        assertTrue(waitUntil(5000, () -> rows(list).size() == 1 && rows(list).get(0).containsAll(Arrays.asList("明天来上工吗", "李师傅"))));
        ((EditText) boss.findViewById(R.id.et_look_name)).setText("工资");
        boss.findViewById(R.id.tv_look_search).performClick();
        // A word no conversation contains empties the list.
        assertTrue("no chat holds the word", waitUntil(5000, () -> rows(list).isEmpty()));
        EventBus.getDefault().post("connect_success"); // the IM connects again
        assertTrue("the chats come back", waitUntil(5000, () -> rows(list).toString().contains("李师傅")));
    }

    @Test
    public void chatListNamesAFriendBeyondTheTwelfth() {
        // Twelve extra friends with mobiles 13700002010 to 13700002021 (i from 0 to 11 appends 10
        // to 21) are befriended first, so the named friend is the thirteenth.
        for (int i = 0; i < 12; i++) server.state().befriend(me, server.state().newAccount("137000020" + (10 + i)));
        server.state().befriend(me, other);
        imSend(other, me, "明天来上工吗");
        BossActivity boss = logIn(me); // the contacts tab stays closed: only the login fills the friend cache
        boss.findViewById(R.id.rl_headpage).performClick();
        idle();
        RecyclerView list = boss.findViewById(R.id.rcl_work_message);
        assertTrue(waitUntil(5000, () -> rows(list).toString().contains("李师傅")));
    }

    @Test
    public void groupChatHeaderOpensTheGroupInformation() {
        // Membership is added straight into server state before login, so the contacts list the
        // group.
        carpenters.members.add(me.id);
        BossActivity boss = logIn(me);
        ListView groups = openContacts(boss).findViewById(R.id.list_two);
        assertTrue(waitUntil(5000, () -> listRows(groups).size() == 1));

        // Clicks the first item through a view built by the adapter, without waiting for the list
        // to lay out its children.
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        ConversationActivity chat = follow(ConversationActivity.class);
        assertEquals("北京木工群", text(chat, R.id.tv_name));
        assertEquals("发布需求", text(chat, R.id.tv_public_task));

        chat.findViewById(R.id.iv_group_more).performClick();
        GroupDetailActivity detail = follow(GroupDetailActivity.class);
        // The header counts two members, matching the two member rows checked below; with so few
        // members the see-all link stays hidden.
        assertTrue(waitUntil(5000, () -> "聊天信息（2）".equals(text(detail, R.id.tv_group_detail))));
        assertEquals("北京木工群", text(detail, R.id.tv_group_name));
        RecyclerView members = detail.findViewById(R.id.rv_group_user);
        assertEquals("[[李师傅], [用户0021]]", rows(members).toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_check_all_user).getVisibility());

        // 发布需求, the work type picked before the price list has answered: it is asked for again
        chat.findViewById(R.id.tv_public_task).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_pop_xuqiu)).setText("招木工两名");
        ((EditText) ask.findViewById(R.id.et_pop_phone)).setText("13700001111");
        ask.findViewById(R.id.bt_commit_next).performClick();
        // The commit starts a picker for a result; the test answers that request directly, without
        // running the picker screen.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "木工"));
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAFriendFromThePrivateChatSettings() {
        server.state().befriend(me, other);
        imSend(other, me, "你好");
        BossActivity boss = logIn(me);
        ListView friends = openContacts(boss).findViewById(R.id.list_one);
        ConversationActivity chat = chatWithFirstFriend(friends);
        // The incoming message is present before the deletion, so its absence afterwards shows the
        // conversation was removed.
        assertEquals("你好", latest(Conversation.ConversationType.PRIVATE, other.id));
        synchronized (server.state()) { // he has already left: refused, the settings stay open
            me.friends.remove(other.id);
            other.friends.remove(me.id);
        }
        // The server no longer has the two as friends, so this first delete is refused.
        FriendsSettingsActivity left = confirmDeleteInSettings(chat);
        assertTrue(waitUntil(5000, () -> "对方不是您的好友".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse("the settings stay open", left.isFinishing());
        // Closes the refused settings screen before a second one is opened.
        left.finish();

        // Restores the friendship so the second delete succeeds on the server.
        server.state().befriend(me, other);
        FriendsSettingsActivity settings = confirmDeleteInSettings(chat);
        // A successful delete finishes the settings screen with RESULT_OK, removes the friendship
        // on both sides and drops the IM conversation.
        assertTrue(waitUntil(5000, settings::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(me.friends.contains(other.id));
        assertFalse(other.friends.contains(me.id));
        assertEquals("the chat is gone", null, latest(Conversation.ConversationType.PRIVATE, other.id));

        // Passes the settings screen's result back to the chat, which then finishes, and the
        // contacts reload without the friend.
        shadowOf(chat).receiveResult(settings.getIntent(), Activity.RESULT_OK, null);
        assertTrue(chat.isFinishing());
        assertTrue("contacts reload without him", waitUntil(5000, () -> listRows(friends).isEmpty()));
    }

    @Test
    public void contactsListFriendsAndGroupsSearchAndOpenAChat() {
        // A second friend with a nickname, so the contacts hold two friends before any search.
        State.Account wang = server.state().newAccount("13800000002");
        wang.nickname = "王师傅";
        server.state().befriend(me, other);
        server.state().befriend(me, wang);
        carpenters.members.add(me.id);
        // One message in each direction, so the opened chat shows both senders.
        imSend(other, me, "明天见");
        imSend(me, other, "好的");
        BossActivity boss = logIn(me);
        View contacts = openContacts(boss);
        ListView friends = contacts.findViewById(R.id.list_one);
        ListView groups = contacts.findViewById(R.id.list_two);
        assertTrue(waitUntil(5000, () -> listRows(friends).size() == 2 && listRows(groups).size() == 1));
        assertTrue(listRows(friends).get(0).contains("李师傅"));
        // A group row shows the group's name and its city.
        assertTrue(listRows(groups).get(0).containsAll(Arrays.asList("北京木工群", "北京市朝阳区")));

        contacts.findViewById(R.id.tv_search).performClick();
        // Searching with an empty field only shows this toast.
        assertEquals("您的搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) contacts.findViewById(R.id.et_look_name)).setText("木工");
        contacts.findViewById(R.id.tv_search).performClick();
        // This word matches the group and no friend.
        assertTrue(waitUntil(5000, () -> listRows(friends).isEmpty() && listRows(groups).size() == 1));

        ((EditText) contacts.findViewById(R.id.et_look_name)).setText("李");
        contacts.findViewById(R.id.tv_search).performClick();
        // This word matches the one friend and no group.
        assertTrue(waitUntil(5000, () -> listRows(friends).size() == 1 && listRows(groups).isEmpty()));
        friends.performItemClick(friends.getAdapter().getView(0, null, friends), 0, 0);
        ConversationActivity chat = follow(ConversationActivity.class);
        assertEquals("李师傅", text(chat, R.id.tv_name));
        // The chat is opened by URI; its targetId query parameter must be the friend's id.
        assertEquals(String.valueOf(other.id), chat.getIntent().getData().getQueryParameter("targetId"));
        // The message list is the first ListView found in the chat's window.
        ListView messages = (ListView) all(chat.getWindow().getDecorView()).stream().filter(v -> v instanceof ListView).findFirst().get();
        assertEquals("each message names its sender", "[[李师傅: 明天见], [用户0021: 好的]]", listRows(messages).toString());

        server.state().priceLists.remove("joingroupn"); // the join price list is refused
        // The find-group link switches the main screen's tab; the join click then fails for lack
        // of a join price.
        contacts.findViewById(R.id.tv_find_group).performClick();
        idle();
        assertTrue("switches to the find-group tab", waitUntil(5000, () ->
                boss.getSupportFragmentManager().findFragmentById(R.id.ly_content) instanceof LookingGroupFragment));
        ListView offered = boss.findViewById(R.id.lv_look_group);
        assertTrue(waitUntil(5000, () -> !listRows(offered).isEmpty()));
        offered.getAdapter().getView(0, null, offered).findViewById(R.id.tv_group_add).performClick();
        assertEquals("no price to join at: said, nothing opens", "获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findsPeopleAndAddsOneAsAFriend() {
        // Gives adding a friend a fee of 5, so the add click opens the pay dialog instead of
        // adding directly.
        server.state().priceLists.get("joinfrind").add(new State.Price("添加好友", "5", ""));
        FindFriendsActivity find = findPeople(logIn(me));
        RecyclerView list = find.findViewById(R.id.lv_look_group);
        assertTrue(rows(list).get(0).contains("李师傅"));

        // with a fee: paid by WeChat, which the stand-in leaves unpaid
        rowView(list, 0).findViewById(R.id.tv_add).performClick();
        // Waits for a dialog that has the pay button, because other dialogs may be the latest at
        // first.
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_add_group) != null));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(texts(pay.getWindow().getDecorView()).toString().contains("本次花费5元添加一位好友"));
        assertFalse("nothing ticked at open", ((CheckBox) pay.findViewById(R.id.iv_pay_wechat)).isChecked()
                || ((CheckBox) pay.findViewById(R.id.iv_pay_ali)).isChecked());
        tap(pay.getWindow().getDecorView(), "微信"); // a first tap on 微信
        pay.findViewById(R.id.tv_pay_add_group).performClick();
        // The unpaid payment fails the add: no friendship is made, and the recorded payment names
        // the other account as target.
        assertTrue(waitUntil(5000, () -> "添加失败!".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(me.friends.contains(other.id));
        assertEquals(String.valueOf(other.id), unpaid("addfriend").targetId);
        assertFalse("paid by WeChat", unpaid("addfriend").alipay);
        rowView(list, 0).findViewById(R.id.tv_add).performClick(); // again, the word 支付宝 tapped
        // The second add click must open a new pay dialog, not leave the first one as the latest.
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != pay));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_add_group).performClick();
        assertTrue("paid by Alipay", waitUntil(5000, () -> ShadowToast.showedToast("支付失败")) && unpaid("addfriend").alipay);
        server.state().priceLists.get("joinfrind").clear(); // free from here on

        // On this screen the empty-search toast wording differs from the one in contacts.
        find.findViewById(R.id.tv_look_search).performClick();
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.et_look_name)).setText("王");
        find.findViewById(R.id.tv_look_search).performClick();
        // No person offered here matches this word, so the list empties.
        assertTrue(waitUntil(5000, () -> rows(list).isEmpty()));
        ((EditText) find.findViewById(R.id.et_look_name)).setText("李");
        find.findViewById(R.id.tv_look_search).performClick();
        assertTrue(waitUntil(5000, () -> rows(list).size() == 1));

        // With the fee cleared, the add succeeds at once, shows the toast and the success dialog,
        // and records the friendship on the server.
        rowView(list, 0).findViewById(R.id.tv_add).performClick();
        assertTrue(waitUntil(5000, () -> "添加好友成功！".equals(ShadowToast.getTextOfLatestToast())));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("恭喜您成功添加了一位好友，可以去通讯录到该好友聊天了。"));
        assertTrue(me.friends.contains(other.id));
        done.findViewById(R.id.tv_dialog_confirm).performClick();
        // After the dialog closes, the list refreshes by pull-down; the refresh animation must run
        // before the friend drops out of the list.
        pullDownRuns();
        assertTrue("a friend is no longer offered", waitUntil(5000, () -> rows(list).isEmpty()));
    }

    @Test
    public void findsGroupsAndJoinsOne() {
        // Two join prices: 3 for the first slot and 15 for the second.
        server.state().priceLists.get("joingroupn").add(new State.Price("1天", "3", ""));
        server.state().priceLists.get("joingroupn").add(new State.Price("7天", "15", ""));
        // Waits until the tab lists two groups and the fragment has received both prices.
        ListView paid = openFindGroup(logIn(me), 2); // with a fee first
        paid.getAdapter().getView(0, null, paid).findViewById(R.id.tv_group_add).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        List<String> shown = texts(pay.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("1天") && shown.contains("7天"));
        // Only two prices arrived, so the third slot view stays hidden.
        assertFalse("two prices, no empty third slot", pay.findViewById(R.id.tv_pay_day_seven).isShown());
        // tv_pay_day_three is the second slot here, so the amount to pay is the second price: the
        // recorded payment's msum reads "15", not "3".
        pay.findViewById(R.id.tv_pay_day_three).performClick();
        assertFalse("nothing ticked at open", ((CheckBox) pay.findViewById(R.id.iv_pay_wechat)).isChecked()
                || ((CheckBox) pay.findViewById(R.id.iv_pay_ali)).isChecked());
        tap(pay.getWindow().getDecorView(), "微信"); // a first tap on 微信: WeChat, which the stand-in leaves unpaid
        pay.findViewById(R.id.tv_pay_add_group).performClick();
        assertEquals("15", unpaid("group").msum.toPlainString());
        assertFalse("paid by WeChat", unpaid("group").alipay);
        paid.getAdapter().getView(0, null, paid).findViewById(R.id.tv_group_add).performClick(); // again, the word 支付宝 tapped
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_add_group).performClick();
        // Both attempts reach the server as payments, two in all; the second one is marked as paid
        // by the other method.
        assertTrue("paid by Alipay", waitUntil(5000, () -> server.state().payments.size() == 2) && unpaid("group").alipay);
        idle();
        // Neither unpaid attempt makes the user a member of any group.
        for (State.Group g : server.state().groups.values()) assertFalse(g.members.contains(me.id));

        // free to join: the fees dropped, the next start of the app
        server.state().priceLists.get("joingroupn").clear();
        // Drains the starts recorded so far, so the new start below reports only its own screens.
        startedScreens();
        BossActivity boss = startApp();
        // The new start loads the now empty price list, so openFindGroup waits for zero prices.
        ListView list = openFindGroup(boss, 0);
        assertTrue(listRows(list).toString().contains("北京木工群") && listRows(list).toString().contains("北京水电工群"));

        ((EditText) boss.findViewById(R.id.et_look_name)).setText("木工");
        boss.findViewById(R.id.tv_look_search).performClick();
        // Only the carpenters' group matches this word.
        assertTrue(waitUntil(5000, () -> listRows(list).size() == 1));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_group_add).performClick();
        // The join is checked on the server and in the success dialog, which must be showing.
        assertTrue(waitUntil(5000, () -> carpenters.members.contains(me.id)
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("恭喜您成功添加了群组，可以去通讯录到该群聊天了。"));
        done.findViewById(R.id.tv_dialog_confirm).performClick();
        pullDownRuns();
        // A joined group is dropped from the offered list once the pull-down refresh has run.
        assertTrue("a joined group is no longer offered", waitUntil(5000, () -> listRows(list).isEmpty()));

        // With the user already in the carpenters' group, the city now has 21 groups on offer: the
        // plumbers' group and these twenty.
        synchronized (server.state()) { // more than a page (20) of groups: pulling up shows the next ones
            for (int i = 1; i <= 20; i++) {
                State.Group g = new State.Group();
                g.id = String.valueOf(30000 + i);
                g.name = "北京杂工群" + i;
                g.city = carpenters.city;
                server.state().groups.put(g.id, g);
            }
        }
        boss.findViewById(R.id.title_po).performClick(); // 全部角色
        // The reload shows the first page of 20 groups.
        assertTrue(waitUntil(5000, () -> listRows(list).size() == 20));
        ((SmartRefreshLayout) boss.findViewById(R.id.srl_refresh_layout)).autoLoadMore();
        // Loading more brings the 21st row, the last group added above.
        assertTrue(waitUntil(5000, () -> listRows(list).size() == 21 && listRows(list).get(20).contains("北京杂工群20")));

        synchronized (server.state()) { // 其他 after paging: the list starts over on page 1 of 其他
            State.Group g = new State.Group();
            g.id = "30100";
            g.name = "北京其他群";
            g.workType = "其他";
            g.city = carpenters.city;
            server.state().groups.put(g.id, g);
        }
        // The work-type filter opens a picker through startActivityForResult.
        boss.findViewById(R.id.check_po).performClick();
        Intent pick = nextStarted(SelectWorkTypeActivityNew.class);
        // Runs the picker from its recorded intent, then hands its result back to the main screen
        // by hand.
        SelectWorkTypeActivityNew types = open(SelectWorkTypeActivityNew.class, pick);
        types.findViewById(R.id.back_ll).performClick(); // 返回 chooses 其他
        shadowOf(boss).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // After the type change, the list is rebuilt from the first page and holds only the one
        // group of that type.
        assertTrue(waitUntil(5000, () -> listRows(list).size() == 1 && listRows(list).get(0).contains("北京其他群")));

        // joins it and leaves for the chats before the answer: the answer finds no screen, and no crash
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_group_add).performClick();
        // The tab switch is committed at once, so the find-group fragment is gone before the
        // join's response is handled.
        boss.findViewById(R.id.rl_headpage).performClick();
        boss.getSupportFragmentManager().executePendingTransactions();
        answered();
        // The join is recorded on the server even though its screen is gone.
        assertTrue(server.state().groups.get("30100").members.contains(me.id));
    }

    @Test
    public void systemMessagesListOpenAnOrderAndDeleteOne() {
        // The first message is the order message whose row must later open order 77; the second
        // comes from the other account.
        server.state().message(me.id, 0, "您发布的订单已被接单", 2, 1, 4, 77);
        server.state().message(me.id, other.id, "李师傅 已加入您的团队", 0, 0, 4, 0);
        BossActivity boss = logIn(me);
        assertEquals(View.VISIBLE, boss.findViewById(R.id.ll_message).getVisibility());
        boss.findViewById(R.id.ll_message).performClick();
        ConversationListNewActivity centre = follow(ConversationListNewActivity.class);
        TabLayout tabs = centre.findViewById(R.id.tab_title);
        assertEquals("系统消息", tabs.getTabAt(0).getText());
        // The first fragment in the message centre holds the system-message list.
        RecyclerView list = (RecyclerView) centre.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.xRecyclerView);
        assertTrue(waitUntil(5000, () -> rows(list).size() == 2));
        // The team message, created second, is listed first.
        assertTrue(rows(list).get(0).toString(), rows(list).get(0).containsAll(Arrays.asList("李师傅", "李师傅 已加入您的团队")));
        assertTrue(rows(list).get(1).contains("您发布的订单已被接单"));

        rowView(list, 1).performClick();
        Intent order = waitForStarted(5000);
        assertEquals(OrderBillActivity.class.getName(), order.getComponent().getClassName());
        // The order row starts the order screen with the order id as a string extra.
        assertEquals("77", order.getStringExtra("order_id"));

        // Drains the earlier starts so the check below sees only what the next click starts.
        startedScreens();
        rowView(list, 0).performClick();
        assertTrue("a team message opens nothing", startedScreens().isEmpty());

        rowView(list, 0).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(popup.getContentView()).contains("是否删除这条系统消息？"));
        popup.getContentView().findViewById(R.id.tv_popup_sure).performClick();
        // The row leaves the list as soon as the popup is confirmed, while the server's copy is
        // removed asynchronously.
        assertEquals(1, rows(list).size());
        assertTrue(waitUntil(5000, () -> server.state().messages.size() == 1));
        assertEquals("您发布的订单已被接单", server.state().messages.get(0).txt);
    }

    @Test
    public void newFriendsTabListsWhoAddedMe() {
        // The other account is the one adding, so the entry appears in this user's new-friends
        // tab.
        server.state().befriend(other, me);
        BossActivity boss = logIn(me);
        boss.findViewById(R.id.ll_message).performClick();
        ConversationListNewActivity centre = follow(ConversationListNewActivity.class);
        TabLayout tabs = centre.findViewById(R.id.tab_title);
        assertEquals("新的朋友", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        idle();
        RecyclerView list = (RecyclerView) centre.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.xRecyclerView);
        assertTrue(waitUntil(5000, () -> rows(list).size() == 1));
        // A note made during the test is headed with today's label.
        assertTrue(rows(list).get(0).toString(), rows(list).get(0).containsAll(Arrays.asList("今天", "李师傅")));

        // Had he added me a year ago today, the entry is headed with that date, not 今天.
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // Backdates the newest note under the lock; the message centre is reopened so the list is
        // fetched again.
        synchronized (server.state()) {
            List<State.FriendNote> notes = server.state().friendNotes;
            notes.get(notes.size() - 1).time = yearAgo.getTimeInMillis();
        }
        boss.findViewById(R.id.ll_message).performClick();
        ConversationListNewActivity again = follow(ConversationListNewActivity.class);
        ((TabLayout) again.findViewById(R.id.tab_title)).getTabAt(1).select();
        idle();
        RecyclerView older = (RecyclerView) again.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.xRecyclerView);
        assertTrue(waitUntil(5000, () -> rows(older).size() == 1));
        // Calendar months start at 0, hence the +1, and neither part is padded: a MONTH of 2 on
        // day 5 gives "3-5".
        String date = (yearAgo.get(Calendar.MONTH) + 1) + "-" + yearAgo.get(Calendar.DAY_OF_MONTH);
        assertTrue(rows(older).get(0).toString(), rows(older).get(0).contains(date) && !rows(older).get(0).contains("今天"));
    }

    // ---- helpers

    private BossActivity logIn(State.Account me) {
        // the user allows the phone-state request of the start screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Starts the app and signs in as an existing user, then waits until the IM client's
        // current user is this account.
        BossActivity boss = startApp();
        Login.asExistingUser(server, boss, me.mobile);
        assertTrue("IM connected", waitUntil(5000, () ->
                String.valueOf(me.id).equals(RongIMClient.getInstance().getCurrentUserId())));
        answered(); // the friend cache the chat titles come from
        return boss;
    }

    /**
     * Opens the contacts tab and returns the root view of whichever fragment now fills ly_content.
     */
    private View openContacts(BossActivity boss) {
        boss.findViewById(R.id.rl_workpage).performClick();
        idle();
        return boss.getSupportFragmentManager().findFragmentById(R.id.ly_content).getView();
    }

    private ConversationActivity chatWithFirstFriend(ListView friends) {
        // Expects exactly one friend and opens the chat with that friend.
        assertTrue(waitUntil(5000, () -> listRows(friends).size() == 1));
        friends.performItemClick(friends.getAdapter().getView(0, null, friends), 0, 0);
        return follow(ConversationActivity.class);
    }

    /** Chat "设置" -> friend settings -> "删除好友" -> confirm. */
    private FriendsSettingsActivity confirmDeleteInSettings(ConversationActivity chat) {
        // In a private chat this header action opens the friend settings, which run from the
        // recorded intent.
        chat.findViewById(R.id.tv_public_task).performClick();
        Intent request = waitForStarted(5000);
        assertEquals(FriendsSettingsActivity.class.getName(), request.getComponent().getClassName());
        FriendsSettingsActivity settings = open(FriendsSettingsActivity.class, request);
        settings.findViewById(R.id.tv_delete_friends).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm).contains("删除后好友将从您的好友列表移除"));
        // The positive button sends the delete; the caller checks whether the server accepted it.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return settings;
    }

    /** Contacts, "find people": the search screen once it lists the one other user. */
    private FindFriendsActivity findPeople(BossActivity boss) {
        // Waits until the search screen's list shows exactly one person.
        openContacts(boss).findViewById(R.id.tv_find_people).performClick();
        FindFriendsActivity find = follow(FindFriendsActivity.class);
        assertTrue(waitUntil(5000, () -> rows(find.findViewById(R.id.lv_look_group)).size() == 1));
        return find;
    }

    /** The find-group tab once its list and its price list have arrived. */
    private ListView openFindGroup(BossActivity boss, int prices) {
        boss.findViewById(R.id.rl_circle).performClick();
        idle();
        ListView list = boss.findViewById(R.id.lv_look_group);
        assertTrue(waitUntil(5000, () -> {
            // The price list is read from a static field of the fragment by reflection; with
            // prices 0 the wait still needs a non-null bean whose list is empty.
            Object bean = ReflectionHelpers.getStaticField(LookingGroupFragment.class, "vipPriceBean");
            return listRows(list).size() == 2 && bean != null
                    && ((com.tordanix.boss.bean.VipPriceBean) bean).getData().size() == prices;
        }));
        return list;
    }

    /** The app screens started since the last call (system screens left out). */
    private static List<String> startedScreens() {
        // idle first lets posted starts happen; each call drains the queue, so a later call
        // reports only newer starts, and implicit intents (no component) are skipped.
        idle();
        List<String> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) out.add(i.getComponent().getClassName());
        }
        return out;
    }

    /** Follows the activity the app started last, checking the system resolves it to the type. */
    private <T extends Activity> T follow(Class<T> type) {
        Intent intent = waitForStarted(5000);
        assertNotNull(type.getSimpleName() + " not started", intent);
        // An implicit intent is resolved through the package manager, and the resolved activity's
        // class must match the expected type.
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing handles " + intent, info);
            assertEquals(type.getName(), info.activityInfo.name);
        } else {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return open(type, intent);
    }

    /** Lets the list's pull-down refresh animation run its course on the main clock. */
    private static void pullDownRuns() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Latest text of the signed-in user's conversation with the target, or null if none. */
    private static String latest(Conversation.ConversationType type, int targetId) {
        // Only conversations of the IM client's current user are searched; the first match's
        // latest message is read as text.
        for (Conversation c : RongIMClient.getInstance().conversations(type)) {
            if (c.getTargetId().equals(String.valueOf(targetId))) {
                return ((TextMessage) c.getLatestMessage()).getContent();
            }
        }
        return null;
    }

    /** What another device does: the sender signs in to the IM service and writes to the user. */
    private static void imSend(State.Account from, State.Account to, String text) {
        // The sender connects on a separate session, sends, then logs out, leaving the shared
        // client free for the app's own login.
        RongIMClient.getInstance().connect(from.id + ":other-device", null);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, String.valueOf(to.id), TextMessage.obtain(text));
        RongIMClient.getInstance().logout();
    }

    /** The IM service lives in the process: drop conversations earlier tests left for these users. */
    private static void clearIm(int... userIds) {
        // Connects as each user in turn and removes all of that user's conversations, then logs
        // out and idles so queued work finishes.
        for (int id : userIds) {
            RongIMClient.getInstance().connect(id + ":reset", null);
            for (Conversation c : RongIMClient.getInstance().conversations()) {
                RongIMClient.getInstance().removeConversation(c.getConversationType(), c.getTargetId());
            }
        }
        RongIMClient.getInstance().logout();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows the list's adapter holds, each bound as the list would show it. */
    @SuppressWarnings("unchecked")
    private static List<List<String>> rows(RecyclerView list) {
        // Each item is bound into a new holder instead of read from the screen, so items outside
        // the visible area count too; items with no text are dropped, so indices count text rows
        // only.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> t = texts(holder.itemView);
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    private static View rowView(RecyclerView list, int index) {
        // Lays the list out at a fixed size first, so its children exist; children with no text
        // are skipped, matching the indexing of rows, and a missing index throws.
        layout(list);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).isEmpty()) continue;
            if (n++ == index) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + index);
    }

    /**
     * Builds each item with no recycled view; unlike rows, items without text are kept.
     */
    private static List<List<String>> listRows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /**
     * A fixed 1080 by 4000 pixel layout, tall enough to hold the rows these tests use.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static List<String> visibleTexts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /**
     * Collects non-empty TextViews but not EditTexts, so a typed search word is never mistaken for
     * shown content.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (View v : all(view)) {
            if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The visible views under root, in layout order. */
    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        // A view that is not VISIBLE removes its whole subtree, because the recursion stops there.
        if (root.getVisibility() != View.VISIBLE) return out;
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void contactsGroupRowShowsItsOwnImageAfterASearch() {
        // The plumbers' group is found by name like the carpenters' group; if it is missing, the
        // next membership change throws.
        State.Group plumbers = null;
        for (State.Group g : server.state().groups.values()) {
            if (g.name.equals("北京水电工群")) plumbers = g;
        }
        carpenters.members.add(me.id);
        plumbers.members.add(me.id);
        carpenters.headImg = "http://img.example/carpenters.png";
        plumbers.headImg = "http://img.example/plumbers.png";
        BossActivity boss = logIn(me);
        View contacts = openContacts(boss);
        ListView groups = contacts.findViewById(R.id.list_two);
        assertTrue(waitUntil(5000, () -> listRows(groups).size() == 2));
        // Lets a frame run so the list lays out its children; getChildAt returns rows only after
        // that.
        framesRun();
        assertEquals("http://img.example/carpenters.png", groupImage(groups.getChildAt(0)));

        // the search leaves one group, which the list binds on the row it already shows
        ((EditText) contacts.findViewById(R.id.et_look_name)).setText("水电");
        contacts.findViewById(R.id.tv_search).performClick();
        assertTrue(waitUntil(5000, () -> listRows(groups).size() == 1));
        framesRun();
        // The row already shown is reused for the remaining group, so it must now load that
        // group's image instead of keeping the old one.
        assertTrue(texts(groups.getChildAt(0)).contains("北京水电工群"));
        assertEquals("http://img.example/plumbers.png", groupImage(groups.getChildAt(0)));
    }

    /** Lets the next frames be drawn on the main clock, so the lists lay out their rows. */
    private static void framesRun() {
        // 100 ms on the main looper's clock is enough for the frames these checks wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** What the row's group image is loaded from. */
    private static Object groupImage(View row) {
        // The image view's tag holds the image library's request, and its private model field is
        // the source the row's image is loaded from.
        Request request = (Request) ((ImageView) row.findViewById(R.id.iv_hard)).getTag();
        return ReflectionHelpers.getField(request, "model");
    }
}
