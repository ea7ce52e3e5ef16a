/*
 * Drives the wallet, recharge, withdrawal, bank-card, bill and password screens through
 * Robolectric against a stub server whose in-memory State the tests both seed and inspect. Each
 * test first calls logIn, which starts the app, registers MOBILE on the server and signs in,
 * leaving the boss screen and the shared account record in fields for the rest of the test.
 * Screens are reached by tapping rows and buttons as a user would, and each newly started activity
 * is picked up with openNext. Any read or write of server state happens while holding the lock on
 * that state object, because the stub server answers the app's requests alongside the test.
 * Results are checked three ways: visible texts, the latest toast, and the balance, bills,
 * payments and passwords stored on the server.
 */
package com.tordanix.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.my.AddBankActivity;
import com.tordanix.boss.activity.my.BillActivity;
import com.tordanix.boss.activity.my.BillDetailsActivity;
import com.tordanix.boss.activity.my.BindingActivity;
import com.tordanix.boss.activity.my.ChooseTimeBillListActivity;
import com.tordanix.boss.activity.my.BlockPhoneActivity;
import com.tordanix.boss.activity.my.DepositDetailActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.PasswordActivity;
import com.tordanix.boss.activity.my.RechargeActivity;
import com.tordanix.boss.activity.my.ResetPayPasswordActivity;
import com.tordanix.boss.activity.my.SetPasswordActivity;
import com.tordanix.boss.activity.my.SetPayPasswordActivity;
import com.tordanix.boss.activity.my.SetWalletPasswordActivity;
import com.tordanix.boss.activity.my.SettingActivity;
import com.tordanix.boss.activity.my.WithdrawalActivity;
import com.tordanix.utils.MD5Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Calendar;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet and what hangs off it (recharge, withdraw, bank card, bills) and the three
 * passwords, run from the Me tab as a logged-in user does.
 */
public class WalletJobsTest extends JobSteps {

    /**
     * The one phone number every test logs in with; SMS codes sent during the password tests are
     * looked up by this same number.
     */
    private static final String MOBILE = "13911112222";

    /**
     * Both fields are set by logIn, so every test must call it before touching them; me is the
     * server's own account object, so later reads of its fields see whatever the server has since
     * written.
     */
    private BossActivity boss;
    private State.Account me;

    // ---- wallet ----

    @Test
    public void walletShowsBalanceAndCommissionLog() {
        // Starts at 250, so after the commission below the wallet should read 253.00.
        logIn(new BigDecimal("250"));
        State.Account referred;
        // The account is built and charged under the state lock, so the server never serves a
        // half-made referral.
        synchronized (server.state()) {
            referred = server.state().newAccount("13700003333");
            referred.nickname = "王工";
            referred.referrerId = me.id;
            referred.balance = new BigDecimal("100");
            // The referred user pays 30 for the VIP item; the commission credited to me is 3 (30 ×
            // 10%), which gives 250 + 3 = 253.00 on the wallet.
            server.state().spend(referred, new BigDecimal("30"), "开通VIP");
        }
        MyWalletActivity wallet = openWallet();
        assertEquals("253.00", text(wallet, R.id.tv_money));
        // A row shows the commission (four decimals) and what the referred user paid for.
        assertTrue(waitUntil(5000, () -> visibleTexts(wallet).contains("3.0000")));
        assertTrue(visibleTexts(wallet).contains("开通VIP"));
    }

    // ---- recharge ----

    @Test
    public void rechargeByAlipayOrWeChatStaysUnpaid() {
        logIn(BigDecimal.ZERO);
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.bt_recharge).performClick();
        RechargeActivity recharge = openNext(RechargeActivity.class);
        // A letter in the amount raises a toast and keeps Next disabled; plain "50" then enables
        // it.
        type(recharge, R.id.ed_monet, "5a");
        assertEquals("请输入数字金额", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.findViewById(R.id.bt_next).isEnabled());
        type(recharge, R.id.ed_monet, "50");
        assertTrue(recharge.findViewById(R.id.bt_next).isEnabled());
        recharge.findViewById(R.id.bt_next).performClick();

        // The default method is the one whose order ends with the toast 支付失败. The order is still
        // written to the server, just never paid.
        assertTrue(waitUntil(10000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one unpaid payment should exist, for this user and for 50; comparing with
        // compareTo ignores scale, so 50 and 50.00 match.
        State.Payment p = unpaid("");
        assertEquals(me.id, p.uid);
        assertEquals(0, new BigDecimal("50").compareTo(p.msum));
        assertEquals(0, me.balance.signum());
        assertFalse(recharge.isFinishing());

        // WeChat: the order is made, then handed to WeChat, which is not there.
        recharge.findViewById(R.id.tv_cut).performClick();
        // tv_cut opens the method chooser; confirming with 确定 switches the payment to WeChat.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        recharge.findViewById(R.id.bt_next).performClick();
        assertTrue(waitUntil(10000, () -> ShadowToast.showedToast("您还未安装微信客户端!")));
        // The WeChat attempt adds a second order, making two in total; it stays unpaid and the
        // balance is untouched, because WeChat is absent from the test device.
        assertEquals(2, server.state().payments.size());
        unpaid("");
        assertEquals(0, me.balance.signum());
        assertFalse(recharge.isFinishing());
    }

    // ---- withdraw ----

    @Test
    public void withdrawsToAlipayAccount() {
        logIn(new BigDecimal("50"));
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.bt_deposit).performClick();
        // A balance of 50 is under the 100 minimum, so a dialog is shown and the withdrawal screen
        // must not open.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您账户余额未满100，不支持提现"));
        assertNotStarted(WithdrawalActivity.class);

        // Raising the balance on the server is enough for the next wallet load to show 300.
        synchronized (server.state()) {
            me.balance = new BigDecimal("300");
        }
        WithdrawalActivity w = openWithdrawal();
        // Alipay is the method marked when the screen opens: its tick is visible inside its own
        // row, and neither of the other two ticks is.
        assertTrue("the starting method marked", shownWithin(w.findViewById(R.id.iv_alipay), w.findViewById(R.id.ll_alipay)));
        assertFalse(w.findViewById(R.id.iv_wechat).isShown() || w.findViewById(R.id.iv_bank).isShown());
        // 400 exceeds the 300 balance and is refused before any amount rule is checked.
        type(w, R.id.et_count, "400");
        w.findViewById(R.id.tv_commit).performClick();
        assertEquals("提现金额不可大于可用余额", ShadowToast.getTextOfLatestToast());
        // 150 is within the balance but not a whole multiple of 100, which is the next rule the
        // screen checks.
        type(w, R.id.et_count, "150");
        w.findViewById(R.id.tv_commit).performClick();
        assertEquals("提现金额不是100的整数倍，提现失败", ShadowToast.getTextOfLatestToast());
        w.findViewById(R.id.ll_bank).performClick();
        assertTrue("the bank row marked", shownWithin(w.findViewById(R.id.iv_bank), w.findViewById(R.id.ll_bank)));
        type(w, R.id.et_count, "100");
        w.findViewById(R.id.tv_commit).performClick();
        // With the bank row chosen and no card bound, 100 is refused locally; the server balance
        // is then checked to confirm that none of the three refusals moved money.
        assertEquals("您还没有添加银行卡哦", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertEquals(0, new BigDecimal("300").compareTo(me.balance));
        }

        type(w, R.id.et_count, "200");
        type(w, R.id.et_name, "张三");
        // The Alipay account field is filled with an e-mail address, which the app accepts as the
        // account.
        type(w, R.id.et_phone, "zhangsan@example.com");
        w.findViewById(R.id.ll_alipay).performClick();
        w.findViewById(R.id.tv_commit).performClick();

        // The screen closes itself once the server accepts the request.
        assertTrue(waitUntil(5000, w::isFinishing));
        assertEquals("提现申请成功，请你等待审批,提交成功！", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            // 300 − 200 = 100 is left, and the newest bill is of type −14 and created by this
            // user; the test ties that type to Alipay withdrawals.
            assertEquals(0, new BigDecimal("100").compareTo(me.balance));
            State.Bill b = server.state().bills.get(server.state().bills.size() - 1);
            assertEquals(-14, b.billType);
            assertEquals(me.id, b.creatorId);
        }
    }

    @Test
    public void withdrawsToBoundCardWithThePayPassword() {
        logIn(new BigDecimal("500"));
        synchronized (server.state()) {
            // The card is put straight into server state, so the screen should find it already
            // bound when it loads.
            State.BankCard c = new State.BankCard();
            c.no = "6222021234567890123";
            c.bankName = "中国工商银行";
            c.en = "ICBC";
            me.cards.add(c);
        }
        // The pay password is set through the settings screens first, so the commit below goes
        // straight to the password dialog.
        setPayPassword("135790");
        WithdrawalActivity w = openWithdrawal();
        // The bound card is labelled by bank name plus the last four digits of
        // 6222021234567890123, which gives 中国工商银行(0123).
        assertTrue(waitUntil(5000, () -> "中国工商银行(0123)".equals(text(w, R.id.tv_bank_message))));
        type(w, R.id.et_count, "300");
        w.findViewById(R.id.ll_bank).performClick();
        w.findViewById(R.id.tv_commit).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.psa)).setText("135790");
        pwd.findViewById(R.id.bt_qure).performClick();

        DepositDetailActivity detail = openNext(DepositDetailActivity.class);
        // A 1% fee comes off the paid-out amount: 300 − 3 = 297.00. The balance drops by the full
        // 300, from 500 to 200, and the newest bill is of type −7.
        assertEquals("paid out less the 1% fee", "￥297.00", text(detail, R.id.tv_pay_count));
        assertEquals("提现信息提交成功请耐心等候~", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertEquals(0, new BigDecimal("200").compareTo(me.balance));
            assertEquals(-7, server.state().bills.get(server.state().bills.size() - 1).billType);
        }
    }

    // ---- bank card ----

    @Test
    public void bindsABankCard() {
        logIn(new BigDecimal("100"));
        // The card screen (no screen leads there; opened as its own) shows which card type is chosen.
        AddBankActivity cards = open(AddBankActivity.class, new Intent(boss, AddBankActivity.class));
        // Savings card (储蓄卡) is the preselected type: it shows the yes image and the highlight
        // colour, while credit card (信用卡) shows the no image.
        cardType(cards, R.mipmap.yesbank, R.mipmap.nobankcredit);
        assertEquals("储蓄卡", text(cards, R.id.tv_bank));
        assertEquals("信用卡", text(cards, R.id.tv_credit));
        // Tapping the credit row swaps both images, and tapping the savings row swaps them back,
        // so the two choices always exclude each other.
        cards.findViewById(R.id.rl_im_credit).performClick();
        cardType(cards, R.mipmap.nobank, R.mipmap.yesbankcredit);
        cards.findViewById(R.id.rl_bank).performClick();
        cardType(cards, R.mipmap.yesbank, R.mipmap.nobankcredit);

        WithdrawalActivity w = openWithdrawal();
        w.findViewById(R.id.ll_choose_card).performClick();
        // Choosing a card before any identity check is on file is refused by the server with this
        // toast.
        assertTrue(waitUntil(5000, () -> "实名认证信息不完整，或尚未进行实名认证！".equals(ShadowToast.getTextOfLatestToast())));

        // With a certified name on the account, the binding screen can prefill the holder name.
        certify();
        BlockPhoneActivity phone = cardNumberEntered(w);
        // Ten digits keep Submit disabled; the eleven-digit number enables it.
        type(phone, R.id.ed_num, "1390000111");
        assertFalse(phone.findViewById(R.id.bt_commit).isEnabled());
        type(phone, R.id.ed_num, "13900001111");
        phone.findViewById(R.id.bt_commit).performClick();
        // Without the agreement box ticked, the submission is refused on the device and no card
        // reaches the server.
        assertEquals("同意用户协议才能够提交绑定哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        synchronized (server.state()) {
            assertTrue(me.cards.isEmpty());
        }
        ((CheckBox) phone.findViewById(R.id.cb_if)).setChecked(true);
        phone.findViewById(R.id.bt_commit).performClick();

        // Once the agreement is ticked, the card is stored under the number typed into the binding
        // screen.
        assertTrue(waitUntil(5000, phone::isFinishing));
        assertEquals("银行卡信息提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertEquals(1, me.cards.size());
            assertEquals("6222021234567890123", me.cards.get(0).no);
        }
        // The card screen lists the bound card by bank name and last four digits.
        AddBankActivity bound = open(AddBankActivity.class, new Intent(boss, AddBankActivity.class));
        // The list loads from the server, hence the wait for both the bank name and the last four
        // digits.
        assertTrue(waitUntil(5000, () -> visibleTexts(bound).contains("中国工商银行") && visibleTexts(bound).contains("0123")));

        // Withdrawing to the card first asks for a pay password; once it is set, the same screen goes on.
        WithdrawalActivity toCard = openWithdrawal();
        assertTrue(waitUntil(5000, () -> "中国工商银行(0123)".equals(text(toCard, R.id.tv_bank_message))));
        type(toCard, R.id.et_count, "100");
        toCard.findViewById(R.id.ll_bank).performClick();
        toCard.findViewById(R.id.tv_commit).performClick();
        // No pay password is set yet, so the commit is refused with a toast and the app opens the
        // pay password setup screen.
        assertEquals("为保证您的账户安全，请先设置支付密码！", ShadowToast.getTextOfLatestToast());
        SetPayPasswordActivity set = openNext(SetPayPasswordActivity.class);
        type(set, R.id.et_password, "135790");
        tapNext(set);
        type(set, R.id.et_password, "135790");
        tapNext(set);
        assertTrue(waitUntil(5000, set::isFinishing));
        // Once setup finishes, tapping commit again on the same withdrawal screen leads to the
        // password dialog this time.
        toCard.findViewById(R.id.tv_commit).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertTrue("asks for the pay password", pwd != null && pwd.isShowing() && pwd.findViewById(R.id.psa) != null);
        ((EditText) pwd.findViewById(R.id.psa)).setText("135790");
        pwd.findViewById(R.id.bt_qure).performClick();
        openNext(DepositDetailActivity.class);
        synchronized (server.state()) {
            // The whole 100 balance was withdrawn, leaving zero.
            assertEquals(0, me.balance.signum());
        }
    }

    // ---- bills ----

    @Test
    public void billsListAndDetail() {
        logIn(BigDecimal.ZERO);
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_bill).performClick();
        BillActivity none = openNext(BillActivity.class);
        // With no bills, the list reports there are no more and shows the empty view. It is closed
        // so that the next openNext picks up the fresh list.
        assertTrue(waitUntil(5000, () -> "没有更多了哦~".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_empty).getVisibility());
        none.finish();

        State.Bill recharge;
        synchronized (server.state()) {
            // A single bill of 80 is put straight into server state for this user; the list should
            // show it as income, +80.00.
            recharge = server.state().bill(-6, 2, 1, new BigDecimal("80"), me.id, 0);
        }
        wallet.findViewById(R.id.tv_bill).performClick();
        BillActivity bills = openNext(BillActivity.class);
        assertTrue(waitUntil(5000, () -> visibleTexts(bills).contains("+80.00")));
        // The list holds only server rows, never the placeholder row text.
        assertFalse("no placeholder rows to tap", visibleTexts(bills).contains("哈哈哈哈哈0"));
        // Picking a time and confirming with 完成 in the picker dialog starts the time-filtered
        // list.
        tap(bills.getWindow().getDecorView(), "选择时间");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        nextStarted(ChooseTimeBillListActivity.class);

        ViewGroup list = (ViewGroup) bills.findViewById(R.id.rv_bill);
        View row = null;
        // Scans the rows for the one whose money reads +80.00 and keeps the last match. If none
        // matches, row stays null and the assertion below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView money = (TextView) list.getChildAt(i).findViewById(R.id.tv_money);
            if (money != null && "+80.00".equals(money.getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        row.performClick();
        BillDetailsActivity detail = openNext(BillDetailsActivity.class);
        // The detail screen shows the order number built from the bill's server id, and the WeChat
        // pay method.
        assertTrue(waitUntil(5000, () -> ("订单编号：" + recharge.id).equals(text(detail, R.id.tv_number))));
        assertEquals("支付方式：微信", text(detail, R.id.tv_pay_method));

        // The newest bill is from this month of last year: its header names the month, not 本月.
        synchronized (server.state()) {
            // Moves the bill back exactly one year. It then falls in the same calendar month as
            // today but in a different year, so a header that compared only the month would
            // wrongly say 本月.
            Calendar lastYear = Calendar.getInstance();
            lastYear.add(Calendar.YEAR, -1);
            recharge.time = lastYear.getTimeInMillis();
        }
        wallet.findViewById(R.id.tv_bill).performClick();
        BillActivity old = openNext(BillActivity.class);
        assertTrue(waitUntil(5000, () -> visibleTexts(old).contains("+80.00")));
        assertFalse("a bill of last year is not this month's", visibleTexts(old).contains("本月"));
        // Calendar.MONTH counts from zero, so in March it is 2 and the header expected is "3月".
        assertTrue(visibleTexts(old).contains((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月"));
    }

    // ---- pay password ----

    @Test
    public void setsThenResetsThePayPassword() {
        logIn(BigDecimal.ZERO);
        openPasswordSettings().findViewById(R.id.ll_set_pay_password).performClick();
        SetPayPasswordActivity mismatch = openNext(SetPayPasswordActivity.class);
        // A differing second entry is flagged as soon as it is typed, with no tap needed, and Next
        // stops taking clicks.
        type(mismatch, R.id.et_password, "111222");
        mismatch.findViewById(R.id.bt_next).performClick();
        type(mismatch, R.id.et_password, "111333");
        assertEquals("输入内容和第一次输入不同，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(mismatch.findViewById(R.id.bt_next).isClickable());
        mismatch.finish();

        setPayPassword("246802");
        // The server keeps the pay password as Base64 of its digits, so the comparison uses the
        // same encoding.
        assertEquals("支付密码设置成功！", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertEquals(base64("246802"), me.payPassword);
        }

        SetPasswordActivity hub = openPasswordSettings();
        // Once a pay password exists, the set row is hidden and only the reset row is offered.
        assertEquals(View.GONE, hub.findViewById(R.id.ll_set_pay_password).getVisibility());
        hub.findViewById(R.id.ll_reset_pay_password).performClick();
        ResetPayPasswordActivity reset = openNext(ResetPayPasswordActivity.class);
        // Opening the reset screen texts a code. The wrong code picked next is whichever of 00000
        // and 11111 differs from it, so it is always wrong.
        assertTrue(waitUntil(5000, () -> server.lastSmsCode(MOBILE) != null));
        type(reset, R.id.ed_code, "00000".equals(server.lastSmsCode(MOBILE)) ? "11111" : "00000");
        type(reset, R.id.ed_password, "975310");
        reset.findViewById(R.id.bt_next).performClick();
        // A wrong code leaves the screen open and the stored password unchanged; the real code
        // then saves 975310.
        assertTrue(waitUntil(5000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(reset.isFinishing());
        synchronized (server.state()) {
            assertEquals(base64("246802"), me.payPassword);
        }
        type(reset, R.id.ed_code, server.lastSmsCode(MOBILE));
        reset.findViewById(R.id.bt_next).performClick();
        assertTrue(waitUntil(5000, reset::isFinishing));
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertEquals(base64("975310"), me.payPassword);
        }
    }

    // ---- wallet entry password ----

    @Test
    public void setsTheWalletEntryPasswordThenTheWalletAsksForIt() {
        logIn(BigDecimal.ZERO);
        SetPasswordActivity hub = openPasswordSettings();
        hub.findViewById(R.id.ll_set_wallet_password).performClick();
        SetWalletPasswordActivity set = openNext(SetWalletPasswordActivity.class);
        // The first stage checks the current wallet password; for a fresh account 000000 passes,
        // as the toast shows.
        type(set, R.id.et_password, "000000");
        tapNext(set);
        assertTrue(waitUntil(5000, () -> "旧密码校验成功".equals(ShadowToast.getTextOfLatestToast())));
        type(set, R.id.et_password, "480620");
        tapNext(set);
        assertTrue(waitUntil(5000, set::isFinishing));
        assertEquals("进入钱包密码修改成功！", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            // The server keeps the wallet password as the MD5 of its digits.
            assertEquals(MD5Utils.md5("480620"), me.walletCode);
        }

        // Drains any activity starts queued so far, so the popup checks below only see what the
        // wallet tap starts.
        assertNotStarted(MyWalletActivity.class);
        boss.findViewById(R.id.rlmoneytu).performClick();
        idle();
        // 取消 only closes the popup: no code, no wallet.
        PopupWindow cancelled = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // One digit fills only the first of the dots; the rest stay invisible.
        tap(cancelled.getContentView(), "4");
        assertEquals("one place shown", View.VISIBLE, cancelled.getContentView().findViewById(R.id.iv_1).getVisibility());
        assertEquals(View.INVISIBLE, cancelled.getContentView().findViewById(R.id.iv_2).getVisibility());
        tap(cancelled.getContentView(), "取消");
        assertFalse(cancelled.isShowing());
        assertNotStarted(MyWalletActivity.class);
        boss.findViewById(R.id.rlmoneytu).performClick();
        idle();
        PopupWindow unlock = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the unlock popup shows", unlock);
        View pad = unlock.getContentView();
        // A wrong six-digit code gets 密码错误 and clears every dot. The wallet opens only after the
        // right code, and the popup is then dismissed.
        for (char c : "480621".toCharArray()) tap(pad, String.valueOf(c));
        assertTrue(waitUntil(5000, () -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("digits cleared", View.INVISIBLE, pad.findViewById(R.id.iv_1).getVisibility());
        assertNotStarted(MyWalletActivity.class);
        for (char c : "480620".toCharArray()) tap(pad, String.valueOf(c));
        openNext(MyWalletActivity.class);
        assertFalse(unlock.isShowing());

        // Changing it again: a wrong old password is refused.
        openPasswordSettings().findViewById(R.id.ll_set_wallet_password).performClick();
        SetWalletPasswordActivity change = openNext(SetWalletPasswordActivity.class);
        // With a password now set, the first stage compares against it; a wrong old value clears
        // the field, blocks Next and leaves the stored hash as it was.
        type(change, R.id.et_password, "111111");
        tapNext(change);
        assertTrue(waitUntil(5000, () -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(change, R.id.et_password));
        assertFalse(change.findViewById(R.id.bt_next).isClickable());
        synchronized (server.state()) {
            assertEquals(MD5Utils.md5("480620"), me.walletCode);
        }
    }

    // ---- login password ----

    @Test
    public void changesTheLoginPasswordWithTheTextedCode() {
        logIn(BigDecimal.ZERO);
        SetPasswordActivity hub = openPasswordSettings();
        hub.findViewById(R.id.ll_set_login_password).performClick();
        PasswordActivity change = openNext(PasswordActivity.class);
        // The screen shows the logged-in number and texts a code to it on opening.
        assertEquals(MOBILE, text(change, R.id.tv_phone));
        assertTrue(waitUntil(5000, () -> server.lastSmsCode(MOBILE) != null));
        String code = server.lastSmsCode(MOBILE);

        type(change, R.id.ed_code, code);
        // Five characters keep Next disabled; nine characters are accepted.
        type(change, R.id.ed_password, "abc12");
        assertFalse(change.findViewById(R.id.bt_next).isEnabled());
        type(change, R.id.ed_password, "abc123456");
        // The wrong code is chosen so that it is never equal to the texted one, which makes the
        // change fail.
        type(change, R.id.ed_code, code.equals("00000") ? "11111" : "00000");
        change.findViewById(R.id.bt_next).performClick();
        assertTrue(waitUntil(5000, () -> "密码修改失败".equals(ShadowToast.getTextOfLatestToast())));

        type(change, R.id.ed_code, code);
        change.findViewById(R.id.bt_next).performClick();
        assertTrue(waitUntil(5000, change::isFinishing));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            // The stored login password is compared as typed, with no hashing.
            assertEquals("abc123456", me.password);
        }
    }

    // ---- helpers ----

    /** A registered user with that balance, logged in through the app and on the Me tab. */
    private void logIn(BigDecimal balance) {
        // The app is started before the account exists on the server; the account only has to be
        // there by the time of the login request.
        boss = startApp();
        synchronized (server.state()) {
            server.state().newAccount(MOBILE).balance = balance;
        }
        // Login returns the server's own account record, and that record becomes me.
        me = Login.asExistingUser(server, boss, MOBILE);
        boss.findViewById(R.id.rl_mypage).performClick();
        idle();
    }

    /**
     * Status 2 with a name is what the binding screen needs to get past the identity check and to
     * prefill 张三.
     */
    private void certify() {
        synchronized (server.state()) {
            me.auth = new State.Auth();
            me.auth.name = "张三";
            me.auth.status = 2;
        }
    }

    /**
     * Taps the wallet entry on the Me tab; this opens the wallet directly only while no wallet
     * password is set. It then waits until the balance text has loaded from the server.
     */
    private MyWalletActivity openWallet() {
        boss.findViewById(R.id.rlmoneytu).performClick();
        MyWalletActivity wallet = openNext(MyWalletActivity.class);
        assertTrue(waitUntil(5000, () -> !text(wallet, R.id.tv_money).isEmpty()));
        return wallet;
    }

    /**
     * Waits for the balance line to end in 元, which means the server's balance has arrived, so
     * amount checks run against real figures.
     */
    private WithdrawalActivity openWithdrawal() {
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.bt_deposit).performClick();
        WithdrawalActivity w = openNext(WithdrawalActivity.class);
        assertTrue(waitUntil(5000, () -> text(w, R.id.tv_balance).endsWith("元")));
        return w;
    }

    /** Withdrawal, "choose card": the certified name, the card number, on to the bank's phone number. */
    private BlockPhoneActivity cardNumberEntered(WithdrawalActivity w) {
        w.findViewById(R.id.ll_choose_card).performClick();
        BindingActivity binding = openNext(BindingActivity.class);
        // The holder name comes from the certified name, and the bank for this card number is
        // resolved as 中国工商银行 on the next screen.
        assertEquals("张三", text(binding, R.id.ed_personname));
        type(binding, R.id.ed_num, "6222021234567890123");
        binding.findViewById(R.id.bt_next).performClick();
        BlockPhoneActivity phone = openNext(BlockPhoneActivity.class);
        assertEquals("中国工商银行", text(phone, R.id.ed_type));
        return phone;
    }

    /**
     * Settings, then the password row, reaches the screen that offers all three passwords.
     */
    private SetPasswordActivity openPasswordSettings() {
        boss.findViewById(R.id.my_setting).performClick();
        SettingActivity settings = openNext(SettingActivity.class);
        settings.findViewById(R.id.rl_password).performClick();
        return openNext(SetPasswordActivity.class);
    }

    /** The pay password set as the user does it: Settings, password, pay password, the six digits twice. */
    private void setPayPassword(String pin) {
        // Used when the pay password is not yet set, since only then is the set row shown.
        SetPasswordActivity hub = openPasswordSettings();
        hub.findViewById(R.id.ll_set_pay_password).performClick();
        SetPayPasswordActivity set = openNext(SetPayPasswordActivity.class);
        type(set, R.id.et_password, pin);
        tapNext(set);
        type(set, R.id.et_password, pin);
        tapNext(set);
        assertTrue(waitUntil(5000, set::isFinishing));
    }

    /** The button takes taps only while the screen has made it clickable. */
    private static void tapNext(Activity screen) {
        // The password screens enable Next through clickability rather than the enabled flag, so
        // the assertion checks clickability before tapping.
        View next = screen.findViewById(R.id.bt_next);
        assertTrue("next is clickable", next.isClickable());
        next.performClick();
        // Lets the screen finish the work the tap set off before the next entry is typed.
        idle();
    }

    /**
     * Pops every queued started intent, so the queue is empty afterwards, and fails if any of them
     * targets the given activity.
     */
    private static void assertNotStarted(Class<?> type) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(type.getSimpleName() + " opened", i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
        }
    }

    /** 储蓄卡 and 信用卡 as drawn: no picture over them, the background the screen set. */
    private static void cardType(Activity screen, int bank, int credit) {
        // Each row holds the icon id, the background expected on it, the label id, and the
        // background that means chosen. The label must use yellowbt exactly when the expected
        // background is the chosen one: for example, bank=yesbank matches row one's yesbank, so
        // its label is yellowbt, while nobankcredit does not match yesbankcredit, so that label is
        // graytext.
        for (int[] v : new int[][]{{R.id.im_bank, bank, R.id.tv_bank, R.mipmap.yesbank}, {R.id.im_credit, credit, R.id.tv_credit, R.mipmap.yesbankcredit}}) {
            ImageView icon = screen.findViewById(v[0]);
            assertNull("card type icon is covered", icon.getDrawable());
            assertEquals(v[1], shadowOf(icon.getBackground()).getCreatedFromResId());
            assertEquals("chosen card type word is yellowbt, the other graytext", screen.getResources().getColor(v[1] == v[3] ? R.color.yellowbt : R.color.graytext),
                    ((TextView) screen.findViewById(v[2])).getCurrentTextColor());
        }
    }

    /**
     * Reads any TextView or EditText on the screen as a plain string.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Mirrors how the server stores pay passwords: Base64 with no line breaks, so the string
     * compares equal to the stored one.
     */
    private static String base64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }
}
