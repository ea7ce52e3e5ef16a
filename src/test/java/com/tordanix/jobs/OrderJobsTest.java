package com.tordanix.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.SetPayPasswordActivity;
import com.tordanix.boss.activity.worker.LookEvaluateActivity;
import com.tordanix.boss.activity.worker.NonepayActivity;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.activity.worker.PayOrderMapActivity;
import com.tordanix.boss.activity.worker.SendOrderActivity;
import com.tordanix.boss.activity.worker.YetOrderMapActivity;
import com.tordanix.boss.bean.WorkerOrderListOrdersBean;
import com.tordanix.boss.dotwork.DotSendOrderActivity;
import com.tordanix.boss.dotwork.activity.DotNonepayActivity;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.activity.DotPayOrderActivity;
import com.tordanix.boss.dotwork.activity.DotPayOrderMapActivity;
import com.tordanix.boss.dotwork.activity.DotWorkerNonepayActivity;
import com.tordanix.boss.dotwork.activity.DotWorkerPayOrderMapActivity;
import com.tordanix.boss.dotwork.activity.DotWorkerLookEvaluateActivity;
import com.tordanix.boss.dotwork.activity.DotYetOrderMapActivity;
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.boss.dotwork.fragment.DotFouthFragment;
import com.tordanix.boss.dotwork.fragment.DotOneWorkerFragment;
import com.tordanix.boss.dotwork.fragment.DotThreeFragment;
import com.tordanix.boss.dotwork.fragment.DotThreeWorkerFragment;
import com.tordanix.boss.dotwork.fragment.DotWorkerFragment;
import com.tordanix.boss.dotwork.fragment.TopThreeFragment;
import com.tordanix.boss.dotwork.fragment.TopTwoFragment;
import com.tordanix.boss.fragment.FouthFragment;
import com.tordanix.boss.fragment.OneFragment;
import com.tordanix.boss.fragment.ThreeFragment;
import com.tordanix.boss.fragment.TwoFragment;
import com.tordanix.gongzuo.activity.ZHJXZDDXQActivity;
import com.tordanix.newpack.WaitOrderActivity;
import com.tordanix.receiver.DialogActivity;
import com.tordanix.utils.Constant;
import com.tordanix.worker.activity.WorkerBillActivity;
import com.tordanix.worker.activity.WorkerLookEvaluateActivity;
import com.tordanix.worker.activity.WorkerNonepayActivity;
import com.tordanix.worker.activity.WorkerPayOrderMapActivity;
import com.tordanix.worker.activity.dot.activity.DotOrderActivity;
import com.tordanix.worker.activity.dot.fragment.FragmentAll;
import com.tordanix.worker.activity.fragment.AllWorkFragment;
import com.tordanix.worker.activity.fragment.OneWorkerFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The boss's order lists (work-type tab 帮工), cancel, confirm finished, pay, see an
 * evaluation; the worker's taken orders (点工) with start and finish; the worker's market of
 * others' orders (全部); the order push dialog. The orders and the other party's ratings are put
 * in the server's state (their posting and taking screens are not on a live path). A tall screen,
 * so that a list shows all its rows at once.
 */
@Config(qualifiers = "h1600dp")
public class OrderJobsTest extends JobSteps {

    private static final String BOSS = "13900000002";
    private static final String WORKER = "13800000001";

    private BossActivity boss;
    private State.Account me;

    @Before
    public void noticeSounds() {
        // The notice sounds are short placeholders the host's media player is told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void bossSeesHisOrdersUnderEachTab() {
        logIn(BOSS, 2);
        State.Account worker = account(WORKER);
        order("bang", me, null, 0, 0, "300");
        order("bang", me, worker, 3, 0, "310");
        order("bang", me, worker, 5, 0, "320");
        State.Order paid = order("bang", me, worker, 6, 0, "330");
        comment(paid, worker, 40, "老板爽快"); // the worker rated the boss 4 of 5
        order("bang", worker, me, 0, 0, "340");
        order("bang", me, null, -1, 0, "350");

        boss.findViewById(R.id.tv_help).performClick();

        rows(OneFragment.class, "300元/人", "取消");
        rows(TwoFragment.class, "310元/人", "进行中");
        rows(ThreeFragment.class, "320元/人", "支付");
        rows(FouthFragment.class, "330元/人", "去评价");
        // Its row draws the boss's rating, 4 of 5, as four stars given and the 5th not.
        View paidRow = (View) withText(fragment(FouthFragment.class).getView(), "330元/人").getParent();
        stars(paidRow, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, 4, R.id.im_frade, R.id.im_fradea, R.id.im_fradeb, R.id.im_fradec, R.id.im_fraded);
        List<String> words = lines("待接单", "进行中", "未结薪", "已结薪"); // the pages' order
        ViewGroup strip = (ViewGroup) boss.findViewById(R.id.tv_inbill).getParent();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            View v = strip.getChildAt(i);
            String word = v instanceof TextView ? ((TextView) v).getText().toString() : "";
            if (words.contains(word)) shown.add(word);
        }
        assertEquals("the strip reads as the pages go", words, shown);
        assertEquals("the strip marks the page shown at open", boss.getResources().getColor(R.color.colorheadTitle),
                ((TextView) boss.findViewById(R.id.tv_inbill)).getCurrentTextColor());
        List<String> prices = lines("300元/人", "310元/人", "320元/人", "330元/人", "340元/人", "350元/人");
        for (int i = 0; i < pages().size(); i++) {
            List<String> texts = visibleTexts(fragment(pages().get(i)).getView());
            texts.retainAll(prices);
            assertEquals(lines(prices.get(i)), texts);
        }

        // A confirmed but unpaid order opens on the unpaid screen, a paid one on the paid screen.
        tap(fragment(ThreeFragment.class).getView(), "320元/人");
        open(OrderBillActivity.class, nextStarted(OrderBillActivity.class));
        nextStarted(NonepayActivity.class);
        tap(fragment(FouthFragment.class).getView(), "330元/人");
        open(OrderBillActivity.class, nextStarted(OrderBillActivity.class));
        // There, 去评价 opens the rating form, which sends the boss's rating.
        PayOrderMapActivity rate = openNext(PayOrderMapActivity.class);
        View form = rate.findViewById(R.id.rl_evaluate);
        assertFalse(form.isShown());
        tap(rate.findViewById(R.id.rl_goevaluate), "去评价");
        ((EditText) form.findViewById(R.id.et_evaluate)).setText("按时付款");
        form.findViewById(R.id.im_fraded).performClick();
        tap(form, "提交");
        assertTrue(waitUntil(5000, () -> paid.comments.size() == 2));

        // A ding (顶班) order opens on its own screen, which tells its state.
        order("ding", me, worker, 5, 0, "360");
        boss.findViewById(R.id.tv_top).performClick();
        rows(TopThreeFragment.class, "360元/人");
        tap(fragment(TopThreeFragment.class).getView(), "360元/人");
        TextView ding = openNext(TopOrderBillActivity.class).findViewById(R.id.tv_order_detail);
        assertTrue(waitUntil(5000, () -> ding.getText().toString().startsWith("订单状态：未结薪")));

        // An order posted right where the phone stands is 0 m away.
        String lat = Constant.latitude, lng = Constant.longitude;
        try {
            Constant.latitude = "39.9244";
            Constant.longitude = "116.4436";
            State.Order here = order("bang", me, null, 0, 0, "370");
            synchronized (server.state()) {
                here.tlatitude = "39.9244";
                here.tlongitude = "116.4436";
            }
            boss.findViewById(R.id.tv_help).performClick(); // its pages anew
            idle();
            View list = fragment(OneFragment.class).getView();
            assertTrue(waitUntil(5000, () -> withText(list, "370元/人") != null));
            View hereRow = (View) withText(list, "370元/人").getParent();
            assertEquals("0m", ((TextView) hereRow.findViewById(R.id.tv_site)).getText().toString());
        } finally {
            Constant.latitude = lat;
            Constant.longitude = lng;
        }
        // Dian (点工) orders a short walk from the phone (39.915119, 116.403963) tell it in metres.
        State.Order near = order("dian", me, worker, 5, 0, "370");
        State.Order nearPaid = order("dian", me, worker, 6, 0, "380");
        synchronized (server.state()) {
            near.tlongitude = nearPaid.tlongitude = "116.4090";
            near.tlatitude = nearPaid.tlatitude = "39.9151";
        }
        boss.findViewById(R.id.tv_teamGroup).performClick();
        rows(DotThreeFragment.class, "370元/人", "429m");
        rows(DotFouthFragment.class, "380元/人", "429m");
    }

    @Test
    public void bossCancelsAnOpenOrder() {
        logIn(BOSS, -1);
        State.Account worker = account(WORKER);
        State.Order other = order("bang", me, null, 0, 0, "290");
        State.Order o = order("bang", me, null, 0, 0, "300");
        State.Order done = order("bang", me, worker, 4, 0, "310");
        boss.findViewById(R.id.tv_help).performClick();
        rows(OneFragment.class, "300元/人", "取消");
        rows(TwoFragment.class, "310元/人", "确认完工");

        // Without real name neither the cancel nor the confirm is sent.
        tap(fragment(OneFragment.class).getView(), "取消");
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("实名认证信息不完整，或尚未进行实名认证！")));
        int toasts = ShadowToast.shownToastCount();
        tap(fragment(TwoFragment.class).getView(), "确认完工");
        assertTrue(waitUntil(5000, () -> ShadowToast.shownToastCount() > toasts));
        assertEquals("实名认证信息不完整，或尚未进行实名认证！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, o.status);
        assertEquals(4, done.status);
        assertFalse(ShadowToast.showedToast("取消订单成功") || ShadowToast.showedToast("确认完工成功"));

        synchronized (server.state()) {
            me.auth.status = 2;
        }
        tap(fragment(OneFragment.class).getView(), "取消");
        assertEquals("是否取消订单？", dialogMessage());
        tapDialogButton(Dialog.BUTTON_POSITIVE);

        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("取消订单成功")));
        assertEquals(-1, o.status);

        // On an open order's own screen each word stands once, in the control that does it.
        rows(OneFragment.class, "290元/人"); // the list is asked anew after the cancel
        tap(fragment(OneFragment.class).getView(), "290元/人");
        open(OrderBillActivity.class, nextStarted(OrderBillActivity.class));
        SendOrderActivity sent = openNext(SendOrderActivity.class);
        // On a 640 dp phone its money can be scrolled into view.
        TextView money = sent.findViewById(R.id.tv_money);
        assertTrue(waitUntil(5000, () -> money.getText().length() > 0));
        View content = sent.findViewById(android.R.id.content);
        int h = Math.round(640 * sent.getResources().getDisplayMetrics().density);
        content.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, content.getWidth(), h);
        Rect at = new Rect(0, 0, money.getWidth(), money.getHeight());
        money.requestRectangleOnScreen(at, true);
        at.set(0, 0, money.getWidth(), money.getHeight());
        ((ViewGroup) content).offsetDescendantRectToMyCoords(money, at);
        assertTrue("tv_money at " + at, at.top >= 0 && at.bottom <= h);
        List<String> words = visibleTexts(sent);
        words.retainAll(lines("修改订单", "取消订单"));
        assertEquals(lines("修改订单", "取消订单"), words);
        tap(sent.findViewById(R.id.rl_editOrder), "修改订单");
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_personnum) != null));
        // 修改订单 to 3 workers for 4 days, then 添加感谢费 100; the screen reloads showing both.
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.bt_personadd).performClick();
        edit.findViewById(R.id.bt_dayadd).performClick();
        tap(edit.getWindow().getDecorView(), "确定");
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("修改订单成功")));
        tap(sent.findViewById(R.id.rl_thankMoney), "添加感谢费");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        assertTrue(waitUntil(5000, () -> "100".contentEquals(((TextView) sent.findViewById(R.id.tv_billthanka)).getText())));
        assertTrue(waitUntil(5000, () -> "3580".contentEquals(money.getText()))); // 3 x 4 x 290 + 100
        assertEquals("木工3人，工作4天，每天工作9小时", ((TextView) sent.findViewById(R.id.tv_details)).getText().toString());
        // A tap at the cancel row's edge, away from its word, cancels the order.
        View cancel = sent.findViewById(R.id.rl_nobill);
        long t = SystemClock.uptimeMillis();
        cancel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, cancel.getHeight() / 2f, 0));
        cancel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, cancel.getHeight() / 2f, 0));
        idle();
        assertTrue(waitUntil(5000, () -> other.status == -1));

        // On a point-work (点工) order's own screen an edit reloads the order with the account code it opened with.
        State.Order dian = order("dian", me, null, 0, 0, "300");
        List<String> alcs = new CopyOnWriteArrayList<>();
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(c -> {
            if (c.request().url().encodedPath().startsWith("/order/dian/info.")) alcs.add(((FormBody) c.request().body()).value(0));
            return c.proceed(c.request());
        }).build());
        DotSendOrderActivity dotSent = open(DotSendOrderActivity.class, new Intent().putExtra("order_id", String.valueOf(dian.id)));
        assertTrue(waitUntil(5000, () -> alcs.size() == 1));
        tap(dotSent.findViewById(R.id.rl_editOrder), "修改订单");
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure) != null));
        // The dialog counts the order's 3 days as its details show them; one more is sent as 4.
        assertEquals("3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_daynumber)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dayadd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        assertTrue(waitUntil(5000, () -> alcs.size() == 2));
        assertEquals(lines(alcs.get(0), alcs.get(0)), alcs);
        assertEquals(4, dian.wdays);
        // An order the server does not have: its refusal leaves the screen blank, and no crash.
        DotSendOrderActivity gone = open(DotSendOrderActivity.class, new Intent().putExtra("order_id", "0"));
        answered();
        assertEquals("", ((TextView) gone.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void cancellingATakenOrderCostsAPenaltyFromTheWallet() {
        logIn(BOSS, 2);
        State.Account worker = account(WORKER);
        State.Order o = order("bang", me, worker, 1, 0, "300");
        boss.findViewById(R.id.tv_help).performClick();
        rows(OneFragment.class, "300元/人", "取消");
        View page = fragment(OneFragment.class).getView();

        // The penalty (a tenth of 2 workers x 3 days x 300) is refused, then paid with no money.
        tap(page, "取消");
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        assertTrue(waitUntil(5000, () -> "若您要取消订单，您将支付\n180元违约金才能取消订单".equals(dialogMessage())));
        tapDialogButton(Dialog.BUTTON_NEGATIVE);
        assertTrue(ShadowToast.showedToast("未支付违约金"));
        tap(page, "取消");
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        waitUntil(5000, () -> dialogMessage().contains("180元违约金"));
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("账户余额不足，请充值~")));
        assertEquals(1, o.status);

        synchronized (server.state()) {
            me.balance = new BigDecimal("200");
        }
        tap(page, "取消");
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        waitUntil(5000, () -> dialogMessage().contains("180元违约金"));
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("取消成功")));
        assertEquals(-1, o.status);
        assertEquals(0, new BigDecimal("20").compareTo(me.balance));
        assertEquals(0, new BigDecimal("180").compareTo(worker.balance));
    }

    @Test
    public void bossConfirmsTheWorkIsFinished() {
        logIn(BOSS, 2);
        State.Account worker = account(WORKER);
        State.Order o = order("bang", me, worker, 4, 0, "310");
        boss.findViewById(R.id.tv_help).performClick();
        rows(TwoFragment.class, "310元/人", "确认完工");

        tap(fragment(TwoFragment.class).getView(), "确认完工");

        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("确认完工成功")));
        assertEquals(5, o.status);
        assertEquals(String.valueOf(o.id), nextStarted(OrderBillActivity.class).getStringExtra("order_id"));
        assertEquals(7, lastMessageTo(worker).mtype);

        // A shift-cover (顶班) order paid offline asks its fee first; with 支付宝 chosen the fee
        // is handed to Alipay, which does not pay here.
        State.Order ding = order("ding", me, worker, 4, 1, "300");
        boss.findViewById(R.id.tv_top).performClick();
        rows(TopTwoFragment.class, "300元/人", "确认完工");
        tap(fragment(TopTwoFragment.class).getView(), "确认完工");
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rl_zhifubao) != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_zhifubao).performClick();
        sheet.findViewById(R.id.bt_money).performClick();
        assertTrue("handed to Alipay", waitUntil(5000, () -> ShadowToast.showedToast("支付失败")));
        assertFalse(sheet.isShowing());
        assertEquals(4, ding.status);

        // The same on a help-work (帮工) order paid offline, once the list is pulled to refresh.
        State.Order bang = order("bang", me, worker, 4, 1, "290");
        boss.findViewById(R.id.tv_help).performClick();
        ReflectionHelpers.<XRecyclerView.LoadingListener>getField(ReflectionHelpers.getField(fragment(TwoFragment.class), "mRecyclerview"), "mLoadingListener").onRefresh();
        rows(TwoFragment.class, "290元/人", "确认完工");
        tap(fragment(TwoFragment.class).getView(), "确认完工");
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != sheet
                && ShadowDialog.getLatestDialog().findViewById(R.id.rl_zhifubao) != null));
        Dialog fee = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        fee.findViewById(R.id.rl_zhifubao).performClick();
        fee.findViewById(R.id.bt_money).performClick();
        assertTrue("handed to Alipay", waitUntil(5000, () -> ShadowToast.shownToastCount() > toasts
                && "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(fee.isShowing());
        assertEquals(4, bang.status);
    }

    @Test
    public void bossPaysAnOrderByWeChatFromTheWalletOrOffline() {
        logIn(BOSS, 2);
        State.Account worker = account(WORKER);
        State.Order onMap = order("bang", me, worker, 5, 0, "340"); // the list's last row
        State.Order o = order("bang", me, worker, 5, 0, "300");
        State.Order offline = order("bang", me, worker, 5, 1, "320");
        boss.findViewById(R.id.tv_help).performClick();
        rows(ThreeFragment.class, "300元/人", "支付", "320元/人", "确认付款");
        View page = fragment(ThreeFragment.class).getView();

        // No balance: WeChat is chosen; the payment is handed to WeChat, which does not pay here.
        tap(page, "支付");
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_money) != null));
        Dialog weChat = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, weChat.findViewById(R.id.iv_wxsure).getVisibility());
        assertEquals(View.VISIBLE, weChat.findViewById(R.id.tv_lacking).getVisibility());
        weChat.findViewById(R.id.bt_money).performClick();
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("支付失败")));
        unpaid("order");
        assertEquals(5, o.status);
        assertEquals(0, BigDecimal.ZERO.compareTo(worker.balance));

        // With 支付宝 chosen the payment is handed to Alipay, which does not pay here either.
        tap(page, "支付");
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != weChat
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_money) != null));
        Dialog aliPay = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        aliPay.findViewById(R.id.rl_zhifubao).performClick();
        aliPay.findViewById(R.id.bt_money).performClick();
        assertTrue("handed to Alipay", waitUntil(5000, () -> ShadowToast.shownToastCount() > toasts
                && "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(aliPay.isShowing());
        assertEquals(5, o.status);

        tap(page, "确认付款");
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("确认成功")));
        assertEquals(8, offline.status);
        assertEquals(10, lastMessageTo(worker).mtype);

        // From the wallet, with the pay password.
        synchronized (server.state()) {
            me.balance = new BigDecimal("2000");
        }
        tap(page, "支付");
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != aliPay
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_money) != null));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("1800", ((TextView) pay.findViewById(R.id.tv_allmoney)).getText().toString());
        assertEquals("总价", ((TextView) pay.findViewById(R.id.tv_mo)).getText().toString());
        pay.findViewById(R.id.rl_wallet).performClick(); // the page read the balance when it opened
        pay.findViewById(R.id.bt_money).performClick();
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.psa) != null));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.psa)).setText("246810");

        // No pay password yet: the app sends the user to set one, then the payment goes through.
        password.findViewById(R.id.bt_qure).performClick();
        assertTrue(ShadowToast.showedToast("为保证您的账户安全，请先设置支付密码！"));
        SetPayPasswordActivity set = openNext(SetPayPasswordActivity.class);
        ((EditText) set.findViewById(R.id.et_password)).setText("246810");
        set.findViewById(R.id.bt_next).performClick();
        ((EditText) set.findViewById(R.id.et_password)).setText("246810");
        set.findViewById(R.id.bt_next).performClick();
        assertTrue(waitUntil(5000, set::isFinishing));
        // The balance has run short meanwhile: the server refuses and the app opens the wallet.
        synchronized (server.state()) {
            me.balance = new BigDecimal("1000");
        }
        password.findViewById(R.id.bt_qure).performClick();
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("账户余额不足，请充值~")));
        nextStarted(MyWalletActivity.class);
        assertEquals(5, o.status);
        synchronized (server.state()) {
            me.balance = new BigDecimal("2000");
        }
        pay.findViewById(R.id.bt_money).performClick();
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != password));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.psa)).setText("246810");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_qure).performClick();

        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("支付成功")));
        assertEquals(6, o.status);
        assertEquals(0, new BigDecimal("200").compareTo(me.balance));
        assertEquals(0, new BigDecimal("1800").compareTo(worker.balance));
        assertEquals(base64("246810"), me.payPassword);

        // 支付 on the order's own screen sends no method: it pays from the wallet, or opens it.
        assertEquals(String.valueOf(o.id), nextStarted(OrderBillActivity.class).getStringExtra("order_id"));
        RecyclerView list = page.findViewById(R.id.id_recyclerview);
        list.scrollBy(0, list.getHeight()); // the row below
        rows(ThreeFragment.class, "340元/人");
        tap(page, "340元/人");
        open(OrderBillActivity.class, nextStarted(OrderBillActivity.class));
        tap(openNext(NonepayActivity.class).getWindow().getDecorView(), "去支付");
        synchronized (server.state()) {
            worker.headImg = null; // a worker without a head image: the order's screens still fill in
        }
        YetOrderMapActivity map = openNext(YetOrderMapActivity.class);
        assertTrue(waitUntil(5000, () -> visibleTexts(map).contains("您已确认完工，请您尽快支付\n款项。")));
        tap(map.findViewById(R.id.rl_nobill), "支付");
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("余额不足请先充值")));
        nextStarted(MyWalletActivity.class);
        assertEquals(5, onMap.status);
        synchronized (server.state()) {
            me.balance = new BigDecimal("2100");
        }
        tap(map.findViewById(R.id.rl_nobill), "支付");
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        Intent paidMap = nextStarted(PayOrderMapActivity.class);
        assertEquals(String.valueOf(onMap.id), paidMap.getStringExtra("order_id"));
        assertEquals(6, onMap.status);
        assertEquals(0, new BigDecimal("60").compareTo(me.balance));
        assertEquals(0, new BigDecimal("3840").compareTo(worker.balance));
        PayOrderMapActivity paid = open(PayOrderMapActivity.class, paidMap);
        assertTrue(waitUntil(5000, () -> visibleTexts(paid).contains("李师傅")));

        // The same 支付 on a point-work (点工) order's own screen.
        State.Order dian = order("dian", me, worker, 5, 0, "300");
        synchronized (server.state()) {
            me.balance = new BigDecimal("2000");
        }
        boss.findViewById(R.id.tv_teamGroup).performClick();
        rows(DotThreeFragment.class, "300元/人");
        tap(fragment(DotThreeFragment.class).getView(), "300元/人");
        open(DotOrderBillActivity.class, nextStarted(DotOrderBillActivity.class));
        tap(openNext(DotNonepayActivity.class).getWindow().getDecorView(), "去支付");
        DotYetOrderMapActivity dotMap = openNext(DotYetOrderMapActivity.class);
        assertTrue(waitUntil(5000, () -> visibleTexts(dotMap).contains("您已确认完工，请您尽快支付\n款项。")));
        tap(dotMap.findViewById(R.id.rl_nobill), "支付");
        assertEquals("是否确定支付？", dialogMessage());
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        assertEquals(String.valueOf(dian.id), nextStarted(DotPayOrderMapActivity.class).getStringExtra("order_id"));
        assertEquals(6, dian.status);
        assertEquals(0, new BigDecimal("200").compareTo(me.balance));
    }

    @Test
    public void bossSeesBothEvaluations() {
        logIn(BOSS, 2);
        State.Account worker = account(WORKER);
        State.Order o = order("bang", me, worker, 6, 0, "330");
        comment(o, me, 50, "干活利索");
        comment(o, worker, 40, "老板爽快");
        order("bang", me, worker, 6, 0, "340");
        boss.findViewById(R.id.tv_help).performClick();
        rows(FouthFragment.class, "330元/人", "查看评价", "340元/人", "去评价");

        tap(fragment(FouthFragment.class).getView(), "查看评价");
        LookEvaluateActivity look = openNext(LookEvaluateActivity.class);
        assertTrue(waitUntil(5000, () -> visibleTexts(look).contains("老板爽快")));

        List<String> texts = visibleTexts(look);
        assertTrue(texts.toString(), texts.containsAll(lines("李师傅", "1980", "干活利索", "老板爽快")));
        // Its stars draw the stored ratings: his own 50 as five, the worker's 40 as four of five.
        stars(look, 5, R.id.im_frade, R.id.im_fradea, R.id.im_fradeb, R.id.im_fradec, R.id.im_fraded);
        stars(look, 4, R.id.im_hefrade, R.id.im_hefradea, R.id.im_hefradeb, R.id.im_hefradec, R.id.im_hefraded);
        tap(fragment(FouthFragment.class).getView(), "去评价");
        open(OrderBillActivity.class, nextStarted(OrderBillActivity.class));
        // On the rating form, a tap on the 4th star draws four stars given and the 5th not.
        PayOrderMapActivity rate = openNext(PayOrderMapActivity.class);
        tap(rate.findViewById(R.id.rl_goevaluate), "去评价");
        rate.findViewById(R.id.im_fradec).performClick();
        stars(rate, 4, R.id.im_frade, R.id.im_fradea, R.id.im_fradeb, R.id.im_fradec, R.id.im_fraded);
        // Each star's picture is one shape inside a clear edge, so the five read as five: four in one
        // colour, the 5th in another, each at least 3:1 on the page.
        ViewGroup row = (ViewGroup) rate.findViewById(R.id.im_frade).getParent();
        int[] centre = new int[5];
        for (int i = 0; i < 5; i++) {
            Bitmap star = ((BitmapDrawable) row.getChildAt(i).getBackground()).getBitmap();
            int w = star.getWidth(), h = star.getHeight();
            assertEquals("star " + (i + 1) + " edge", 0, Color.alpha(star.getPixel(0, h / 2)) + Color.alpha(star.getPixel(w - 1, h / 2)));
            centre[i] = star.getPixel(w / 2, h / 2);
            assertTrue("star " + (i + 1) + " on the page", ColorUtils.calculateContrast(centre[i], 0xFFFAFAFA) >= 3);
        }
        assertTrue(centre[0] == centre[1] && centre[1] == centre[2] && centre[2] == centre[3] && centre[3] != centre[4]);

        // Signed in on another phone: the evaluation screen refuses (code 490) and fills nothing.
        synchronized (server.state()) {
            server.state().login(me);
        }
        tap(fragment(FouthFragment.class).getView(), "查看评价");
        LookEvaluateActivity refused = openNext(LookEvaluateActivity.class);
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("该账号已在其他设备登录")));
        assertFalse(visibleTexts(refused).contains("干活利索"));
    }

    /** The star views draw daxingb for the first {@code given} and daxinga for the rest, with nothing over them. */
    private static void stars(Activity screen, int given, int... ids) {
        stars(screen.getWindow().getDecorView(), R.mipmap.daxingb, R.mipmap.daxinga, given, ids);
    }

    /** The star views in {@code root} draw {@code on} for the first {@code given} and {@code off} for the rest, with nothing over them. */
    private static void stars(View root, int on, int off, int given, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            ImageView star = root.findViewById(ids[i]);
            assertNull("star " + (i + 1) + " is covered", star.getDrawable());
            assertEquals("star " + (i + 1), i < given ? on : off,
                    shadowOf(star.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void workerStartsAndFinishesHisTakenOrders() {
        logIn("13900000003", 2);
        State.Account employer = account(WORKER);
        State.Order taken = order("dian", employer, me, 1, 0, "300");
        State.Order working = order("dian", employer, me, 3, 0, "310");
        State.Order mine = order("dian", employer, me, 6, 0, "350");
        comment(mine, me, 40, "老板爽快");
        State.Order theirs = order("dian", employer, me, 6, 0, "360");
        comment(theirs, employer, 50, "干活利索");
        // The employer has confirmed the start of the second one: that push puts the app on the
        // worker side.
        push(5, 2, 1, working.id);
        openNext(DialogActivity.class);
        assertEquals(1, Constant.status);

        boss.findViewById(R.id.tv_teamGroup).performClick();
        rows(DotOneWorkerFragment.class, "300元/人", "确认上工", "310元/人", "确认完工");
        assertEquals("the strip marks the page shown at open", boss.getResources().getColor(R.color.colorheadTitle),
                ((TextView) fragment(DotWorkerFragment.class).getView().findViewById(R.id.tv_yetbill)).getCurrentTextColor());
        View page = fragment(DotOneWorkerFragment.class).getView();

        tap(page, "确认上工");
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("确认上工成功")));
        tap(page, "确认完工");
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("确认完工成功")));

        assertEquals(2, taken.status);
        assertEquals(4, working.status);
        assertEquals(6, lastMessageTo(employer).mtype);
        assertEquals(String.valueOf(working.id), nextStarted(DotOrderBillActivity.class).getStringExtra("order_id"));

        // His 帮工 list: a taken order's 确认上工 reads in white on its green, at least 4.5:1.
        State.Order bang = order("bang", employer, me, 1, 0, "320");
        boss.findViewById(R.id.tv_help).performClick();
        rows(OneWorkerFragment.class, "确认上工");
        int word = ((TextView) withText(fragment(OneWorkerFragment.class).getView(), "确认上工")).getCurrentTextColor();
        assertEquals("确认上工 in white", boss.getResources().getColor(R.color.white), word);
        assertTrue(ColorUtils.calculateContrast(word, boss.getResources().getColor(R.color.green)) >= 4.5);
        // 帮工 tapped again (the page flags cleared), then the app left and taken up again: the list fills again
        boss.findViewById(R.id.tv_help).performClick();
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(boss), "controller").pause().stop().restart().resume();
        rows(OneWorkerFragment.class, "确认上工");
        State.Order late = order("dian", employer, me, 3, 0, "315");
        boss.findViewById(R.id.tv_teamGroup).performClick();
        // 确认完工 tapped, then the 帮工 list opened before the answer: the work is finished, and no crash
        rows(DotOneWorkerFragment.class, "315元/人", "确认完工");
        View finish = withText(fragment(DotOneWorkerFragment.class).getView(), "确认完工");
        while (!finish.hasOnClickListeners()) {
            finish = (View) finish.getParent();
        }
        finish.performClick();
        boss.findViewById(R.id.tv_help).performClick();
        boss.getSupportFragmentManager().executePendingTransactions();
        answered();
        assertEquals(4, late.status);
        boss.findViewById(R.id.tv_teamGroup).performClick();

        // Both sides rated a paid order, the worker first; his rating screen shows both comments.
        State.Order rated = order("bang", employer, me, 6, 0, "330");
        comment(rated, me, 40, "老板爽快");
        comment(rated, employer, 50, "干活利索");
        push(9, 1, 1, rated.id);
        openNext(DialogActivity.class).findViewById(R.id.bt_dialog_click).performClick();
        WorkerLookEvaluateActivity look = openNext(WorkerLookEvaluateActivity.class);
        assertTrue(waitUntil(5000, () -> visibleTexts(look).containsAll(lines("老板爽快", "干活利索"))));
        // The countdown of the dialog his tap closed opens it no second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(WorkerLookEvaluateActivity.class.getName(), i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }

        // His paid page: the order he rated offers its evaluation, the one only the employer rated his rating;
        // the rows of an employer who is not VIP show their price.
        fragment(DotWorkerFragment.class).getView().findViewById(R.id.tv_yetmoney).performClick();
        assertFalse(employer.isVip());
        rows(DotThreeWorkerFragment.class, "350.0", "360.0", "350元/人", "360元/人");
        tap(fragment(DotThreeWorkerFragment.class).getView(), "查看评价");
        assertEquals(String.valueOf(mine.id), nextStarted(DotWorkerLookEvaluateActivity.class).getStringExtra("order_id"));
        tap(fragment(DotThreeWorkerFragment.class).getView(), "去评价");
        assertEquals(String.valueOf(theirs.id), nextStarted(DotOrderBillActivity.class).getStringExtra("order_id"));
        // A paid order's own screen shows what he got, from whom, for when and how it was paid.
        synchronized (server.state()) {
            mine.redenvelope = new BigDecimal("50");
        }
        DotPayOrderActivity paid = open(DotPayOrderActivity.class, new Intent().putExtra("order_id", String.valueOf(mine.id)));
        answered();
        List<String> shown = visibleTexts(paid);
        assertTrue(shown.toString(), shown.containsAll(lines("+2150", "50", employer.nickname, "2030-01-01 08:00", "帮工结束立即支付")));

        // 点工 tapped again (the page flags cleared), then the app left and taken up again: the paid page fills again
        boss.findViewById(R.id.tv_teamGroup).performClick();
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(boss), "controller").pause().stop().restart().resume();
        rows(DotThreeWorkerFragment.class, "350元/人", "360元/人");

        // 确认上工 on his 帮工 list, and the app closed before the server's yes is handled: the late yes breaks nothing.
        boss.findViewById(R.id.tv_help).performClick();
        rows(OneWorkerFragment.class, "确认上工");
        tap(fragment(OneWorkerFragment.class).getView(), "确认上工");
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            boolean quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            synchronized (server.state()) {
                if (bang.status == 2) {
                    break; // started on the server; the answer waits on the main thread
                }
            }
            if (quiet) {
                idle(); // the real-name check's answer sends the start
            }
        }
        assertEquals(2, bang.status);
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(boss), "controller").pause().stop().destroy();
        idle();
    }

    @Test
    public void workerOpensATakenOrderOnTheOldDetailScreen() {
        logIn(WORKER, 2);
        // Details that did not load leave 确认上工 nothing to go on: it says so.
        ZHJXZDDXQActivity failed = open(ZHJXZDDXQActivity.class, new Intent().putExtra("id", "0"));
        answered();
        failed.findViewById(R.id.l_qrsg).performClick();
        assertTrue(ShadowToast.showedToast("数据异常，请稍后重试"));
        // Cancelling it is refused too: the server's word shows and the loading dialog closes.
        failed.findViewById(R.id.tv_qxdd).performClick();
        tapDialogButton(Dialog.BUTTON_POSITIVE);
        answered();
        assertTrue(ShadowToast.showedToast("订单不存在"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An order with no start time set still shows its details, the time left blank.
        State.Order o = order("bang", me, me, 3, 0, "300");
        synchronized (server.state()) {
            o.beginTime = "";
        }
        ZHJXZDDXQActivity shown = open(ZHJXZDDXQActivity.class, new Intent().putExtra("id", String.valueOf(o.id)));
        answered();
        assertEquals("木工2人，工作3天。", ((TextView) shown.findViewById(R.id.tv_ddxq)).getText().toString());
        // The screen that takes an order shows its details too.
        WaitOrderActivity waiting = open(WaitOrderActivity.class, new Intent().putExtra("ddid", String.valueOf(o.id))
                .putExtra("zftime", "0").putExtra("latitude", o.tlatitude).putExtra("longitude", o.tlongitude));
        answered();
        assertEquals("1800.0", ((TextView) waiting.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void workerMarketListsTheProvincesTakenOrderOnce() {
        logIn("13900000003", 2);
        State.Order open = order("bang", account(WORKER), null, 0, 0, "300");
        State.Order taken = order("dian", account(WORKER), me, 1, 0, "310");
        synchronized (server.state()) {
            open.provinceId = taken.provinceId = Constant.mainPagerProvinceCode;
            open.cityId = taken.cityId = "elsewhere";
        }
        // None in the city: the province's open orders follow, then its taken ones, asked for once.
        ActivityController<WorkerBillActivity> screen = Robolectric.buildActivity(WorkerBillActivity.class).setup();
        WorkerBillActivity market = screen.get();
        assertTrue(waitUntil(5000, () -> visibleTexts(market).containsAll(lines("300.0", "310.0"))));
        answered();
        assertEquals(visibleTexts(market).toString(), 1, Collections.frequency(visibleTexts(market), "310.0"));
        // Left in the background, the app's process ended and the market restored by the system: its pages come
        // back without newInstance, in a process that has not built their paths, and fill again.
        Bundle saved = new Bundle();
        screen.pause().saveInstanceState(saved).stop().destroy();
        ReflectionHelpers.setStaticField(AllWorkFragment.class, "pathName", null);
        ActivityController<WorkerBillActivity> restored = Robolectric.buildActivity(WorkerBillActivity.class).setup(saved);
        assertTrue(waitUntil(5000, () -> visibleTexts(restored.get()).contains("300.0")));
        answered();
        // 我要接单 on the open order, and the market closed before the server's yes is handled: the late yes breaks nothing.
        tap(restored.get().findViewById(android.R.id.content), "我要接单");
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            synchronized (server.state()) {
                if (open.status == 1 && calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                    break; // taken on the server; the answer waits on the main thread
                }
            }
        }
        restored.pause().stop().destroy(); // its pager would outlive the work types the next test clears
        idle();
        assertTrue(ShadowToast.showedToast("接单成功"));
    }

    @Test
    public void workerDotMarketLoadsTheNextPageAfterAFailedLoadMore() {
        logIn("13900000003", 2);
        State.Order last = order("dian", account(WORKER), me, 1, 0, "290"); // the oldest: page 2 of 30
        for (int i = 0; i < 30; i++) order("dian", account(WORKER), me, 1, 0, "300");
        ActivityController<DotOrderActivity> screen = Robolectric.buildActivity(DotOrderActivity.class).setup();
        Fragment[] all = new Fragment[1];
        assertTrue(waitUntil(5000, () -> (all[0] = find(screen.get().getSupportFragmentManager(), FragmentAll.class)) != null));
        answered();
        XRecyclerView.LoadingListener more = ReflectionHelpers.getField(ReflectionHelpers.getField(all[0], "mRecyclerview"), "mLoadingListener");
        MyApplication.host = "http://127.0.0.1:1"; // the network drops during a load more
        more.onLoadMore();
        answered();
        MyApplication.host = server.url();
        more.onLoadMore();
        answered();
        List<WorkerOrderListOrdersBean.DataBean.LstBean> shown = ReflectionHelpers.getField(all[0], "workerSendOrdersList");
        // (the province step that follows gets the same list again from the stand-in)
        assertEquals("page 2 follows page 1", last.id, shown.get(30).getId());
        screen.pause().stop().destroy();
    }

    @Test
    public void evaluationPushOpensTheEvaluation() {
        logIn(BOSS, 2);
        State.Account worker = account(WORKER);
        State.Order o = order("bang", me, worker, 6, 0, "330");
        comment(o, me, 50, "干活利索");
        // The worker has rated from his phone; the push tells the boss (p 4) about order type 1.
        comment(o, worker, 40, "老板爽快");
        push(9, 1, 4, o.id);

        DialogActivity dialog = openNext(DialogActivity.class);
        assertFalse("only its own button", dialog.findViewById(R.id.bt_sure).isShown() || dialog.findViewById(R.id.bt_cancle).isShown());
        assertEquals("快工邦提醒您，对方已经评价完成，可以前往查看喔",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals(0, Constant.status);
        dialog.findViewById(R.id.bt_dialog_click).performClick();
        assertTrue(dialog.isFinishing());

        LookEvaluateActivity look = openNext(LookEvaluateActivity.class);
        assertTrue(waitUntil(5000, () -> visibleTexts(look).contains("老板爽快")));
    }

    // ---- helpers ----

    private void logIn(String mobile, int realNameStatus) {
        synchronized (server.state()) {
            State.Account a = server.state().newAccount(mobile);
            a.auth = new State.Auth();
            a.auth.status = realNameStatus;
        }
        boss = startApp();
        me = Login.asExistingUser(server, boss, mobile);
    }

    private State.Account account(String mobile) {
        synchronized (server.state()) {
            return server.state().accountByMobile(mobile);
        }
    }

    /** An order of 2 workers for 3 days (bao: 50 m2) at the unit price. */
    private State.Order order(String type, State.Account creator, State.Account worker, int status, int payOffline, String price) {
        synchronized (server.state()) {
            State.Order o = new State.Order();
            o.id = 40000 + server.state().nextId();
            o.type = type;
            o.creatorId = creator.id;
            o.workerId = worker == null ? 0 : worker.id;
            o.status = status;
            o.payOffline = payOffline;
            o.wtype = 1;
            o.wnum = 2;
            o.wdays = 3;
            o.whours = 8;
            o.warea = 50;
            o.unitPrice = new BigDecimal(price);
            o.name = creator.nickname;
            o.mobile = creator.mobile;
            o.tlatitude = "39.9219";
            o.tlongitude = "116.4436";
            o.taddress = "北京市朝阳区";
            o.beginTime = "2030-01-01 08:00";
            o.cityId = "110100";
            o.provinceId = "110000";
            o.createTime = System.currentTimeMillis();
            server.state().orders.put(o.id, o);
            return o;
        }
    }

    private void comment(State.Order o, State.Account by, int star, String txt) {
        synchronized (server.state()) {
            State.Comment c = new State.Comment();
            c.cid = server.state().nextId();
            c.uid = by.id;
            c.star = star;
            c.txt = txt;
            o.comments.add(c);
        }
    }

    private State.Message lastMessageTo(State.Account a) {
        synchronized (server.state()) {
            for (int i = server.state().messages.size() - 1; i >= 0; i--) {
                if (server.state().messages.get(i).uid == a.id) {
                    return server.state().messages.get(i);
                }
            }
            return null;
        }
    }

    /** What the push service hands this phone for an order notice to its user. */
    private void push(int mtype, int otype, int p, int oid) {
        String extras = "{\"mtype\":\"" + mtype + "\",\"otype\":\"" + otype + "\",\"p\":\"" + p + "\",\"oid\":\"" + oid + "\"}";
        JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), "订单消息", extras);
        idle();
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static List<Class<? extends Fragment>> pages() {
        List<Class<? extends Fragment>> l = new ArrayList<>();
        l.add(OneFragment.class);
        l.add(TwoFragment.class);
        l.add(ThreeFragment.class);
        l.add(FouthFragment.class);
        return l;
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        final Object[] found = new Object[1];
        waitUntil(5000, () -> (found[0] = find(boss.getSupportFragmentManager(), type)) != null
                && ((Fragment) found[0]).getView() != null);
        assertNotNull(type.getSimpleName() + " not shown", found[0]);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits for the page's list to show the expected texts. */
    private void rows(Class<? extends Fragment> page, String... expected) {
        View root = fragment(page).getView();
        List<String> want = lines(expected);
        assertTrue(page.getSimpleName() + " shows " + visibleTexts(root),
                waitUntil(5000, () -> visibleTexts(root).containsAll(want)));
    }

    private static List<String> lines(String... s) {
        List<String> l = new ArrayList<>();
        for (String x : s) {
            l.add(x);
        }
        return l;
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    private static void tapDialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which);
        b.performClick();
        idle();
    }

    @Test
    public void bossGoingToPayHandsOnTheOrdersWholeSum() {
        logIn(BOSS, 2);
        State.Order o = order("bang", me, account(WORKER), 5, 0, "300");
        synchronized (server.state()) {
            o.trafficFee = new BigDecimal("20");
            o.redenvelope = new BigDecimal("100");
        }
        order("bang", me, account(WORKER), 5, 0, "310.25");
        boss.findViewById(R.id.tv_help).performClick();
        rows(ThreeFragment.class, "300元/人", "310元/人");
        tap(fragment(ThreeFragment.class).getView(), "300元/人");
        open(OrderBillActivity.class, nextStarted(OrderBillActivity.class));
        NonepayActivity unpaid = openNext(NonepayActivity.class);
        assertTrue(waitUntil(5000, () -> "-1920".contentEquals(((TextView) unpaid.findViewById(R.id.tv_paymoney)).getText())));

        // 去支付 hands on the work, traffic and thank-you money together: 2 x 3 x 300 + 20 + 100.
        tap(unpaid.getWindow().getDecorView(), "去支付");
        assertEquals("1920", nextStarted(YetOrderMapActivity.class).getStringExtra("orderAllMoney"));

        // The same on a point-work (点工) order's own screen.
        State.Order dian = order("dian", me, account(WORKER), 5, 0, "300");
        synchronized (server.state()) {
            dian.trafficFee = new BigDecimal("20");
            dian.redenvelope = new BigDecimal("100");
        }
        order("dian", me, account(WORKER), 5, 0, "310.25");
        boss.findViewById(R.id.tv_teamGroup).performClick();
        rows(DotThreeFragment.class, "300元/人", "310元/人");
        tap(fragment(DotThreeFragment.class).getView(), "300元/人");
        open(DotOrderBillActivity.class, nextStarted(DotOrderBillActivity.class));
        DotNonepayActivity dotUnpaid = openNext(DotNonepayActivity.class);
        assertTrue(waitUntil(5000, () -> "-1920".contentEquals(((TextView) dotUnpaid.findViewById(R.id.tv_paymoney)).getText())));
        tap(dotUnpaid.getWindow().getDecorView(), "去支付");
        assertEquals("1920", nextStarted(DotYetOrderMapActivity.class).getStringExtra("orderAllMoney"));

        // The list's 支付 asks the sum in whole yuan, a fraction of the work fee as one more:
        // 2 x 3 x 310.25 = 1861.5 asks 1862.
        tap(fragment(DotThreeFragment.class).getView(), "支付"); // the newest row's
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_allmoney) != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("1862", ((TextView) sheet.findViewById(R.id.tv_allmoney)).getText().toString());

        // The same on a help-work (帮工) order.
        boss.findViewById(R.id.tv_help).performClick();
        rows(ThreeFragment.class, "310元/人", "支付");
        tap(fragment(ThreeFragment.class).getView(), "支付"); // the newest row's
        assertTrue(waitUntil(5000, () -> ShadowDialog.getLatestDialog() != sheet
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_allmoney) != null));
        assertEquals("1862", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_allmoney)).getText().toString());
    }

    @Test
    public void workerConfirmsAnOfflinePaymentTheServerRefuses() {
        logIn("13900000003", 2);
        State.Order o = order("bang", account(WORKER), me, 8, 1, "300");
        State.Order dian = order("dian", account(WORKER), me, 8, 1, "300");
        // The employer says he has paid offline; the notice opens the order on the worker side.
        push(10, 1, 1, o.id);
        openNext(DialogActivity.class).findViewById(R.id.bt_dialog_click).performClick();
        open(OrderBillActivity.class, nextStarted(OrderBillActivity.class));
        WorkerNonepayActivity unpaid = openNext(WorkerNonepayActivity.class);
        TextView receipt = unpaid.findViewById(R.id.tv_receipt);
        assertTrue(waitUntil(5000, () -> "招工方已经付款，\n请您确认是否收到款项。".contentEquals(receipt.getText())));
        // The same on a point-work (点工) order.
        push(10, 2, 1, dian.id);
        openNext(DialogActivity.class).findViewById(R.id.bt_dialog_click).performClick();
        open(DotOrderBillActivity.class, nextStarted(DotOrderBillActivity.class));
        DotWorkerNonepayActivity dotUnpaid = openNext(DotWorkerNonepayActivity.class);
        TextView dotReceipt = dotUnpaid.findViewById(R.id.tv_receipt);
        assertTrue(waitUntil(5000, () -> "招工方已经付款，\n请您确认是否收到款项。".contentEquals(dotReceipt.getText())));

        // Signed in on another phone: the server refuses the receipt, so no paid screen opens.
        synchronized (server.state()) {
            server.state().login(me);
        }
        tap(unpaid.findViewById(R.id.tv_nobill), "确认收款");
        tap(dotUnpaid.findViewById(R.id.tv_nobill), "确认收款");
        answered();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            String started = i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
            assertNotEquals(WorkerPayOrderMapActivity.class.getName(), started);
            assertNotEquals(DotWorkerPayOrderMapActivity.class.getName(), started);
        }
        assertEquals(8, o.status);
        assertEquals(8, dian.status);
    }
}
