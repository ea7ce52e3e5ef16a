/*
 * Runs the demand features from a logged-in BossActivity against the stub server. Tests write
 * demands and accounts straight into the server's State, then drive list views, dialogs, pull
 * gestures and the work-type picker, handing activity results back by hand. Payments reach only
 * their unpaid stage until completePayment is called, after which the demand is reopened. Helpers
 * at the end build demands, open the hall, read list rows, simulate a pull and force a fixed 1080
 * by 4000 layout.
 */
package com.tordanix.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.CheckDemandActivity;
import com.tordanix.boss.activity.my.QuickPersonActivity;
import com.tordanix.boss.activity.my.RecommendNewActivity;
import com.tordanix.boss.dotwork.DingBanActivity;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.login.SelectWorkTypeActivityNew;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Demand hall, post a demand, view and unlock a demand, referral ranking, quick-workers list:
 * run from the launcher against the server stand-in.
 */
public class DemandJobsTest extends JobSteps {

    /**
     * Phone of the account most tests log in as; logIn creates it on the server when it is
     * missing.
     */
    private static final String ME = "13900000007";

    @Test
    public void demandHallListsFiltersAndSearchesPostedDemands() {
        State.Account other = server.state().accountByMobile("13800000001");
        // Types 0 and 1 split the hall's tabs: the 招工 tab at index 1 later shows only this type-0
        // demand.
        demand(other, "0", "木工", "招木工三名，做模板");
        demand(other, "1", "水电工", "水电工找活，经验五年");
        BossActivity boss = openHall();
        ListView list = boss.findViewById(R.id.lv_data);
        assertTrue(waitUntil(5000, () -> rows(list).size() == 2));
        // The demand seeded second must head the list.
        assertEquals("newest first", "水电工找活，经验五年", rows(list).get(0));
        assertEquals("用工找活", ((TextView) boss.findViewById(R.id.tv_bar)).getText().toString());

        TabLayout tabs = boss.findViewById(R.id.viewpagertab);
        answered(); // every load of the opening lands before the tab's
        tabs.getTabAt(1).select(); // 招工
        // The rows are passed as the message, so a failure shows what the list held.
        assertTrue(rows(list).toString(), waitUntil(5000, () -> rows(list).size() == 1));
        assertEquals("招木工三名，做模板", rows(list).get(0));

        tabs.getTabAt(0).select();
        answered(); // the tab's reload lands before the search's
        ((EditText) boss.findViewById(R.id.et_look_name)).setText("经验");
        boss.findViewById(R.id.tv_look_search).performClick();
        // 经验 occurs only in the 水电工 demand's text, so exactly that row must remain.
        assertTrue(waitUntil(5000, () -> rows(list).size() == 1 && rows(list).get(0).contains("经验")));

        ((EditText) boss.findViewById(R.id.et_look_name)).setText("油漆");
        boss.findViewById(R.id.tv_look_search).performClick();
        // 油漆 occurs in neither demand, so the list must empty rather than keep the earlier rows.
        assertTrue("nothing matches", waitUntil(5000, () -> rows(list).isEmpty()));

        // Pulls, one after the other: up loads the next page, down loads the first page again
        // (without the keyword), and down once more shows a demand posted since.
        View pullable = boss.findViewById(R.id.rsr_refresh_layout);
        pull(pullable, -600);
        answered();
        pull(pullable, 600);
        assertTrue(waitUntil(5000, () -> rows(list).size() == 2));
        demand(other, "0", "钢筋工", "招钢筋工两名");
        pull(pullable, 600);
        // The demand posted since is the newest, so after the refresh it must be first of three
        // rows.
        assertTrue(waitUntil(5000, () -> rows(list).size() == 3 && rows(list).get(0).equals("招钢筋工两名")));
    }

    @Test
    public void postsAFreeDemandToTheHall() {
        BossActivity boss = openHall();
        assertEquals(View.VISIBLE, boss.findViewById(R.id.tv_send).getVisibility());
        boss.findViewById(R.id.tv_send).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        EditText content = first.findViewById(R.id.et_pop_xuqiu);
        EditText phone = first.findViewById(R.id.et_pop_phone);
        // Refusals are checked in the order the dialog tests them: empty text, too many digits, no
        // phone, then a short phone.
        assertRefused(first, "请填写需求内容");
        content.setText("招工 电话1234567");
        // The text holds seven digits, one more than the six that the toast allows.
        assertRefused(first, "需求内容数字不能超过6个");
        content.setText("招钢筋工");
        assertRefused(first, "请填写手机号");
        phone.setText("1390000");
        assertRefused(first, "请输入正确的手机号");
        Dialog refused = fillDemandAndPickWorkType(boss, "招钢筋工", "13900000007");
        EditText custom = refused.findViewById(R.id.et_pop_custom);
        // 49 is one below the least custom count that the toast names.
        custom.setText("49");
        assertRefused(refused, "自定义数量不能低于50");
        custom.getText().append("x"); // typed: the count field takes digits only
        assertRefused(refused, "自定义数量不能低于50");
        // No refused post may have reached the server: its demand map is still empty.
        assertTrue("nothing was posted", server.state().demands.isEmpty());
        // Dismissed so that the next post starts from a new first dialog.
        refused.dismiss();

        Dialog second = fillDemandAndPickWorkType(boss, "急招架子工两名", "13900000008");
        List<String> shown = visibleTexts(second.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("免费发布"));
        assertTrue(shown.contains("预计本次发布会有50人收到"));

        second.findViewById(R.id.bt_commit_pay).performClick(); // first tier (free) is preselected
        // Checks the latest toast's text rather than any toast shown, so an earlier toast with the
        // same words cannot satisfy the wait.
        assertTrue(waitUntil(5000, () -> "您已经添加成功".equals(ShadowToast.getTextOfLatestToast())));
        State.Demand d = onlyDemand();
        assertEquals("急招架子工两名", d.describe);
        assertEquals("13900000008", d.callMobile);
        // The picked work type is stored as the demand's remark.
        assertEquals("架子工", d.remark);
        assertEquals("0", d.demandtype);
        assertTrue("free tier is published at once", d.paid);
        ListView list = boss.findViewById(R.id.lv_data);
        assertTrue("the hall reloads with it", waitUntil(5000, () -> rows(list).contains("急招架子工两名")));

        // paid reach: handed to WeChat, which the stand-in leaves unpaid
        Dialog reach = fillDemandAndPickWorkType(boss, "找活：架子工一名", "13900000007");
        reach.findViewById(R.id.bt_two).performClick(); // 加急发布, 10 yuan
        EditText reachCustom = reach.findViewById(R.id.et_pop_custom);
        reachCustom.setText("30");
        assertRefused(reach, "自定义数量不能低于50");
        reachCustom.setText(""); // erased: the chosen tier goes out, not the refused count
        reach.findViewById(R.id.bt_commit_pay).performClick();
        // The pay dialog is recognised as a new latest dialog that has the pay-and-post button.
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != reach
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_add_group) != null));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(pay.getWindow().getDecorView()).toString().contains("本次花费10"));
        assertFalse("nothing ticked at open", ((CheckBox) pay.findViewById(R.id.iv_pay_wechat)).isChecked()
                || ((CheckBox) pay.findViewById(R.id.iv_pay_ali)).isChecked());
        tap(pay.getWindow().getDecorView(), "微信"); // a first tap on 微信
        pay.findViewById(R.id.tv_pay_add_group).performClick();
        assertTrue(waitUntil(5000, () -> "发布需求失败".equals(ShadowToast.getTextOfLatestToast())));
        // The held demand is reached through the unpaid demand payment's demandId: it exists on
        // the server but is not published.
        State.Demand held = server.state().demands.get(unpaid("demand").demandId);
        assertEquals("找活：架子工一名", held.describe);
        assertFalse("not published while unpaid", held.paid);
        assertFalse("paid by WeChat", unpaid("demand").alipay);
        Dialog again = fillDemandAndPickWorkType(boss, "找活：架子工一名", "13900000007"); // again, the word 支付宝 tapped
        again.findViewById(R.id.bt_two).performClick();
        again.findViewById(R.id.bt_commit_pay).performClick();
        // A different latest dialog is the sign that the pay dialog has opened.
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != again));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_add_group).performClick();
        // A second payment record must appear, and the newest unpaid demand payment must carry the
        // alipay flag.
        assertTrue("paid by Alipay", waitUntil(5000, () -> server.state().payments.size() == 2) && unpaid("demand").alipay);

        // the price list could not be had before the work type was picked: a message, and it is asked again
        answered(); // the Alipay answer's own message lands first
        // Clearing BossActivity's static price cache sends the next work-type result down the
        // missing-prices path.
        ReflectionHelpers.setStaticField(BossActivity.class, "vipPriceBean", null);
        boss.findViewById(R.id.tv_send).performClick();
        Dialog noPrices = ShadowDialog.getLatestDialog();
        ((EditText) noPrices.findViewById(R.id.et_pop_xuqiu)).setText("招木工");
        ((EditText) noPrices.findViewById(R.id.et_pop_phone)).setText("13900000007");
        noPrices.findViewById(R.id.bt_commit_next).performClick();
        Intent pick = nextStarted(SelectWorkTypeActivityNew.class);
        // The work-type screen is not opened; an OK result naming 木工 goes straight to boss.
        shadowOf(boss).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "木工"));
        idle();
        assertEquals("获取价格失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        answered();
        // A normal attempt then shows the free tier again, so the price list was fetched anew.
        Dialog retried = fillDemandAndPickWorkType(boss, "招木工", "13900000007");
        assertTrue(visibleTexts(retried.getWindow().getDecorView()).contains("免费发布"));
    }

    @Test
    public void viewsADemandAndUnlocksItsNumberOncePaid() {
        State.Account other = server.state().accountByMobile("13800000001");
        State.Demand d = demand(other, "0", "木工", "招木工，日结");
        BossActivity boss = openHall();
        ListView list = boss.findViewById(R.id.lv_data);
        assertTrue(waitUntil(5000, () -> rows(list).size() == 1));
        // An item click on position 0 opens the detail of the only row.
        list.performItemClick(null, 0, 0);
        CheckDemandActivity view = openNext(CheckDemandActivity.class);
        TextView phone = view.findViewById(R.id.phone);
        assertTrue(waitUntil(5000, () -> phone.getText().length() > 0));
        answered(); // the price list too
        // Before payment the middle four digits are masked: 13800000001 shows as 138****0001.
        assertEquals("138****0001", phone.getText().toString());
        assertEquals("招木工，日结", ((TextView) view.findViewById(R.id.tv_data)).getText().toString());
        assertTrue(view.findViewById(R.id.check).isEnabled());

        view.findViewById(R.id.check).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(pay.getWindow().getDecorView()).toString().contains("话费2资费查看完整手机号码"));
        assertFalse("nothing ticked at open", ((CheckBox) pay.findViewById(R.id.iv_pay_wechat)).isChecked()
                || ((CheckBox) pay.findViewById(R.id.iv_pay_ali)).isChecked());
        tap(pay.getWindow().getDecorView(), "微信"); // a first tap on 微信
        pay.findViewById(R.id.tv_pay_add_group).performClick();
        // The failed payment leaves the number masked and the viewer's unlocked list empty.
        assertTrue(waitUntil(5000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("still masked", "138****0001", phone.getText().toString());
        State.Account me = server.state().accountByMobile(ME);
        assertTrue(me.unlockedDemands.isEmpty());
        // This payment is kept to be completed later; the Alipay attempt below adds a second
        // record.
        State.Payment p = unpaid("lookdemand");
        assertEquals(d.id, p.demandId);
        assertFalse("paid by WeChat", p.alipay);
        view.findViewById(R.id.check).performClick(); // again, the word 支付宝 tapped
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_add_group).performClick();
        assertTrue("paid by Alipay", waitUntil(5000, () -> server.state().payments.size() == 2) && unpaid("lookdemand").alipay);

        // Once the provider reports the payment, the demand opens with the full number.
        completePayment(p);
        // Builds a new detail screen with the demand id and the poster's id as a string.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), CheckDemandActivity.class)
                .putExtra("id", d.id).putExtra("senduserid", String.valueOf(other.id));
        CheckDemandActivity reopened = open(CheckDemandActivity.class, again);
        TextView full = reopened.findViewById(R.id.phone);
        assertTrue(waitUntil(5000, () -> "13800000001".equals(full.getText().toString())));
        // With the full number shown, the unlock button is disabled.
        assertFalse("nothing left to unlock", reopened.findViewById(R.id.check).isEnabled());

        // A certified poster's work photos show under the demand; a long press on one does nothing.
        synchronized (server.state()) {
            // The poster gets an auth record holding one picture path, so the grid must show
            // exactly one child.
            other.auth = new State.Auth();
            other.auth.status = 2;
            other.auth.pictures = "files-store.example/work1.png";
        }
        CheckDemandActivity photos = open(CheckDemandActivity.class, again);
        RecyclerView grid = photos.findViewById(R.id.mRecyleListView);
        assertTrue(waitUntil(5000, () -> grid.getChildCount() == 1));
        grid.getChildAt(0).performLongClick();
        assertFalse(photos.isFinishing());
    }

    @Test
    public void referralRankingShowsTheTopReferrers() {
        State s = server.state();
        String[] names = {"王一", "王二", "王三", "王四"};
        // Account i gets 4 − i referred accounts: 王一 4, 王二 3, 王三 2, 王四 1. So the top three fill
        // name1 to name3 in that order, and 王四 shows in the list with 推荐1人.
        for (int i = 0; i < names.length; i++) {
            State.Account ref = s.newAccount("1370000000" + i);
            ref.nickname = names[i];
            for (int k = 0; k < 4 - i; k++) s.newAccount("136000000" + i + k).referrerId = ref.id;
        }
        BossActivity boss = logIn(ME);
        boss.findViewById(R.id.rl_mypage).performClick();
        idle();
        boss.findViewById(R.id.rl_phb).performClick();
        RecommendNewActivity ranking = openNext(RecommendNewActivity.class);
        assertTrue(waitUntil(5000, () -> "王一".equals(((TextView) ranking.findViewById(R.id.name1)).getText().toString())));
        assertEquals("王二", ((TextView) ranking.findViewById(R.id.name2)).getText().toString());
        assertEquals("王三", ((TextView) ranking.findViewById(R.id.name3)).getText().toString());
        RecyclerView rows = ranking.findViewById(R.id.rv_person_list);
        assertNotNull(rows.getAdapter());
        // Four or more rows are accepted, not exactly four.
        assertTrue(waitUntil(5000, () -> rows.getAdapter().getItemCount() >= 4));
        // The RecyclerView is laid out by hand so that its rows exist as child views for
        // visibleTexts.
        List<String> shown = visibleTexts(layout(rows));
        assertTrue(shown.toString(), shown.contains("王四") && shown.contains("推荐1人"));
    }

    @Test
    public void quickWorkersListIsOnlyForAdminIds() {
        BossActivity plain = logIn(ME);
        plain.findViewById(R.id.rl_mypage).performClick();
        answered();
        // An ordinary account's Me page hides the entry.
        assertEquals("hidden for ordinary ids", View.GONE, plain.findViewById(R.id.rl_kgr).getVisibility());
        plain.findViewById(R.id.rl_exit).performClick(); // log out; the app is started again below
        nextStarted(SMSLoginActivity.class);

        State s = server.state();
        State.Account admin = s.newAccount("13900000042");
        // Re-keys a new account under id 42, dropping its old key first so it is stored only once;
        // the entry then shows for id 42.
        s.accounts.remove(admin.id);
        admin.id = 42;
        s.accounts.put(42, admin);
        BossActivity boss = logIn("13900000042");
        boss.findViewById(R.id.rl_mypage).performClick();
        idle();
        assertEquals(View.VISIBLE, boss.findViewById(R.id.rl_kgr).getVisibility());
        boss.findViewById(R.id.rl_kgr).performClick();
        QuickPersonActivity quick = openNext(QuickPersonActivity.class);
        RecyclerView rows = quick.findViewById(R.id.rv_quick_person);
        assertTrue(waitUntil(5000, () -> rows.getAdapter().getItemCount() == 1));
        List<String> shown = visibleTexts(layout(rows));
        assertTrue(shown.toString(), shown.contains("李师傅"));
    }

    // --- helpers ---

    private State.Demand demand(State.Account sender, String type, String remark, String text) {
        // Written straight into the server map and already marked paid, so the hall lists it
        // without a payment step.
        State.Demand d = new State.Demand();
        // The id is 30000 plus the server's next id, as text: a next id of 5 gives "30005".
        d.id = String.valueOf(30000 + server.state().nextId());
        d.senderId = sender.id;
        d.demandtype = type;
        d.remark = remark;
        d.describe = text;
        d.callMobile = sender.mobile;
        // Location fields are empty and the count and price are "0", all as strings.
        d.city = d.province = d.area = "";
        d.num = d.price = "0";
        d.paid = true;
        d.addTime = System.currentTimeMillis();
        server.state().demands.put(d.id, d);
        return d;
    }

    private State.Demand onlyDemand() {
        // Waits for exactly one demand, then takes it; a second post would make the wait fail.
        assertTrue(waitUntil(5000, () -> server.state().demands.size() == 1));
        return server.state().demands.values().iterator().next();
    }

    /** From the hall's post button through the first dialog and the work-type screen. */
    private Dialog fillDemandAndPickWorkType(BossActivity boss, String text, String phone) {
        boss.findViewById(R.id.tv_send).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.et_pop_xuqiu)).setText(text);
        ((EditText) first.findViewById(R.id.et_pop_phone)).setText(phone);
        first.findViewById(R.id.bt_commit_next).performClick();
        Intent pick = nextStarted(SelectWorkTypeActivityNew.class);
        SelectWorkTypeActivityNew types = open(SelectWorkTypeActivityNew.class, pick);
        RecyclerView grid = types.findViewById(R.id.recyclerView);
        // The work-type grid is filled by a request, so the test waits for a non-empty adapter.
        assertTrue(waitUntil(5000, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0));
        // Forces layout so the grid's children exist, then clicks each one showing 架子工.
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (visibleTexts(grid.getChildAt(i)).contains("架子工")) grid.getChildAt(i).performClick();
        }
        types.findViewById(R.id.commit).performClick();
        assertTrue(types.isFinishing());
        shadowOf(boss).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        idle();
        // The latest dialog must now be the pricing dialog, which has bt_commit_pay.
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotNull(second.findViewById(R.id.bt_commit_pay));
        return second;
    }

    private void assertRefused(Dialog dialog, String message) {
        // Toasts are reset so that only this click's toast counts. The first dialog's next button
        // is used when present, otherwise the pricing dialog's pay button.
        ShadowToast.reset();
        View button = dialog.findViewById(R.id.bt_commit_next) != null
                ? dialog.findViewById(R.id.bt_commit_next) : dialog.findViewById(R.id.bt_commit_pay);
        button.performClick();
        idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays open", dialog.isShowing());
    }

    /** Logged in, on the demand-hall tab. */
    private BossActivity openHall() {
        BossActivity boss = logIn(ME);
        // Switches BossActivity to the tab that holds the demand hall.
        boss.findViewById(R.id.rl_impage).performClick();
        idle();
        return boss;
    }

    /** Logs in through SMSLoginActivity (Login helper); the app then sits on BossActivity. */
    private BossActivity logIn(String phone) {
        // Creates the account only when missing, so logging in again with the same phone reuses
        // it.
        if (server.state().accountByMobile(phone) == null) {
            server.state().newAccount(phone);
        }
        BossActivity boss = startApp();
        Login.asExistingUser(server, boss, phone);
        return boss;
    }

    /** The description shown in each row of the hall. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through getView with no recycled view, so rows off screen are read
            // too and no layout is needed.
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_data)).getText().toString());
        }
        return out;
    }

    /** A finger drags the view by dy pixels (down when positive) and lets go; then it settles. */
    private static void pull(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, cover dy in equal steps from the view's centre. With dy 600 each
        // step adds 60 px, reaching the full 600 at t + 160; the up follows at t + 176.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Three seconds of looper time let delayed work posted by the gesture run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static View layout(View v) {
        // Measures and lays out at exactly 1080 by 4000 px, tall enough that a short list's rows
        // all become children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return v;
    }

    @Test
    public void aStartTimePickedLateInTheEveningIsNotInThePast() throws Exception {
        BossActivity boss = logIn(ME);
        DingBanActivity.startActivity(boss); // home module 定班
        DingBanActivity ding = openNext(DingBanActivity.class);
        TimeZone zone = TimeZone.getDefault();
        try {
            // the phone's clock reads 23:45: ten minutes on, the first free slot is the next day's 0:00
            long now = System.currentTimeMillis();
            // The minute of the day in UTC comes from the epoch time; the offset is the shift that
            // makes local time read 23:45, folded into −720..719. For example, at 10:00 UTC: 1425
            // − 600 + 720 = 1545, then floorMod gives 105, minus 720 gives −615, so the zone is
            // GMT-10:15 and local time is 23:45 the day before.
            int offset = Math.floorMod(23 * 60 + 45 - (int) (now / 60000 % 1440) + 720, 1440) - 720;
            // Formats the offset as a custom zone id such as GMT-10:15.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                    offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
            ding.findViewById(R.id.rl_work_date).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.tv_sure).performClick(); // 今天 at its first hour and minute
            String picked = ((TextView) ding.findViewById(R.id.tv_work_date)).getText().toString();
            // The picked text is parsed in the shifted zone and must be later than the moment
            // taken before the shift.
            assertTrue(picked, new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(picked).getTime() > now);
        } finally {
            // Puts the JVM default zone back, since later tests in the same JVM would otherwise
            // inherit the shift.
            TimeZone.setDefault(zone);
        }
    }
}
