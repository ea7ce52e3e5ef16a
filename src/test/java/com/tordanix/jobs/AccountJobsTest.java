/*
 * Drives account flows end to end from the launcher. Each test seeds or edits the stub server's
 * State while holding its lock, clicks through the real activities, and hands each opened
 * activity's result back to its caller with receiveResult. It then waits on the main looper for
 * server answers before checking toasts, views, saved preferences and the server's records.
 */
package com.tordanix.jobs;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.CityChooseActivity;
import com.tordanix.boss.activity.my.AboutMeActivity;
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.citychoose.SideBar;
import com.tordanix.login.RegisterActivityNew;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.login.SelectWorkTypeActivityNew;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose city, call customer service, log in by SMS, register, log out. */
public class AccountJobsTest extends JobSteps {

    /**
     * Robolectric's Application for the current test. It is used to read started activities,
     * popups, granted permissions and saved preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- choose city ----

    /** The chosen city is process-wide: put back the one the app had before. */
    private final String[] city = {Constant.mainPagerCityCode, Constant.mainPagerProvinceCode, Constant.mainPagerChooseCity};

    /**
     * JUnit builds a new instance for each test, so the array holds the values from just before
     * this test; putting them back undoes what pickCity changed.
     */
    @After
    public void restoreCity() {
        Constant.mainPagerCityCode = city[0];
        Constant.mainPagerProvinceCode = city[1];
        Constant.mainPagerChooseCity = city[2];
    }

    /**
     * 太原市 is refused with a toast yet still becomes the header text. Backing out of the chooser
     * changes nothing. 上海市 brings its service number, which the popup then calls. A city with an
     * empty number list still updates the header and the city code.
     */
    @Test
    public void choosingACityLoadsItsServiceNumberIntoTheHeader() {
        // The state is edited under its own monitor because the app's requests are answered on
        // other threads while the test runs.
        synchronized (server.state()) {
            server.state().city("上海市").serviceMobiles = Arrays.asList("02166668888");
        }
        BossActivity boss = startApp();
        pickCity(boss, "T", "太原市");
        // Only the toast is awaited here; the header check further down shows the pick took effect
        // anyway.
        assertTrue(waitUntil(3000, () -> ShadowToast.showedToast("很抱歉，当前城市暂未支持~")));
        // backing out of the chooser keeps the header as it was
        boss.findViewById(R.id.btn_groupright).performClick();
        Intent request = nextStarted(CityChooseActivity.class);
        CityChooseActivity chooser = open(CityChooseActivity.class, request);
        chooser.findViewById(R.id.iv_back).performClick();
        // Activities built apart are not linked, so the chooser's result is delivered to boss by
        // hand; backing out returns no city, and 太原市 stays.
        shadowOf(boss).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("太原市", ((TextView) boss.findViewById(R.id.btn_groupright)).getText().toString());

        pickCity(boss, "S", "上海市");

        assertEquals("上海市", ((TextView) boss.findViewById(R.id.btn_groupright)).getText().toString());
        // 021 is the code the app stores for 上海市; the service number is looked up after that.
        assertEquals("021", Constant.mainPagerCityCode);
        // The number comes from a later request, so the test polls until Constant.phoneNumber
        // holds the value seeded above.
        assertTrue("service number loaded", waitUntil(3000, () -> "02166668888".equals(Constant.phoneNumber)));

        // The popup's 呼叫 tap starts an ACTION_CALL intent, which needs CALL_PHONE, so the
        // permission is granted before the tap.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        boss.findViewById(R.id.ll_phone).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView(), "呼叫");
        // The call goes to the system dialer, which is no class of the app, so no type is checked.
        Intent call = nextStarted(null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02166668888", call.getDataString());

        // a city whose service centre lists no number yet is chosen all the same
        synchronized (server.state()) {
            server.state().city("广州市").serviceMobiles = Arrays.asList();
        }
        pickCity(boss, "G", "广州市");
        // Lets the requests started by this pick be answered before the header and the code are
        // read.
        answered();
        assertEquals("广州市", ((TextView) boss.findViewById(R.id.btn_groupright)).getText().toString());
        assertEquals("020", Constant.mainPagerCityCode);
    }

    /** Header city button, side-bar letter, city row; hands the chooser's result back. */
    private void pickCity(BossActivity boss, String letter, String city) {
        boss.findViewById(R.id.btn_groupright).performClick();
        Intent request = nextStarted(CityChooseActivity.class);
        CityChooseActivity chooser = open(CityChooseActivity.class, request);
        SideBar bar = (SideBar) chooser.findViewById(R.id.contact_sidebar);
        // Aims at the vertical middle of the letter's slot, because slots are equal shares of the
        // bar's height. For example, with 20 letters, a bar 400 px tall and the letter at index 3,
        // y = (3 + 0.5) × 400 / 20 = 70.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf(letter) + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, so the bar sees a touch on one letter rather than a
        // drag across several.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, y, 0));
        idle();
        // A layout pass is requested and run so that rows moved into view by the letter exist
        // before tap searches the tree for the city.
        chooser.findViewById(R.id.recy_city).requestLayout();
        idle();
        tap(chooser.getWindow().getDecorView(), city);
        // Tapping a city row must finish the chooser; its result code and intent then go to boss
        // as if returned.
        assertTrue(chooser.isFinishing());
        shadowOf(boss).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
    }

    // ---- call customer service ----

    @Test
    public void customerServiceNumbersCanBeCalled() {
        BossActivity boss = startApp();
        Login.asNewUser(server, boss, "13922223333");
        synchronized (server.state()) {
            // Two numbers for the app's current city. The second row should then carry the label
            // 客服电话2, and the first number is the one the Me page's dial intent carries below.
            server.state().city(Constant.mainPagerCityCode).serviceMobiles = Arrays.asList("4001234567", "057188886666");
        }
        openSettings(boss).findViewById(R.id.rl_about).performClick();
        openNext(AboutMeActivity.class).findViewById(R.id.rl_service).performClick();
        ServiceActivity service = openNext(ServiceActivity.class);
        // The list fills from a request, so the test waits for the second row's label before
        // reading it.
        assertTrue(waitUntil(3000, () -> visibleTexts(service).contains("客服电话2")));
        assertTrue(visibleTexts(service).contains("057188886666"));

        tap(service.getWindow().getDecorView(), "057188886666");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(visibleTexts(popup.getContentView()).contains("057188886666"));
        tap(popup.getContentView(), "呼叫");
        Intent call = nextStarted(null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057188886666", call.getDataString());

        // the Me page hotline dials the fixed number after a confirmation
        boss.findViewById(R.id.rl_gy).performClick();
        // The hotline asks for confirmation first. 确定 then yields ACTION_DIAL, which opens the
        // dialer with the number rather than placing the call.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent dial = nextStarted(null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    // ---- log in by SMS ----

    @Test
    public void aRegisteredUserLogsInWithTheTextedCode() {
        synchronized (server.state()) {
            server.state().newAccount("13911112222").nickname = "王师傅";
        }
        BossActivity boss = startApp();
        SMSLoginActivity login = openNext(SMSLoginActivity.class);
        // Seven digits fail the app's phone check, and the code button shows the toast asserted
        // next.
        type(login, R.id.et_phone_number, "1391111");
        login.findViewById(R.id.tv_code).performClick();
        assertTrue(ShadowToast.showedToast("请填写正确的手机号码"));
        type(login, R.id.et_id_code, "12345");
        // While the number is still invalid, a code alone does not enable the login button.
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());

        type(login, R.id.et_phone_number, "13911112222");
        login.findViewById(R.id.tv_code).performClick();
        assertTrue(waitUntil(3000, () -> server.lastSmsCode("13911112222") != null));
        String code = server.lastSmsCode("13911112222");
        // Types a code sure to differ from the one the server sent: 12345, or 54321 if the sent
        // code happens to be 12345.
        type(login, R.id.et_id_code, "12345".equals(code) ? "54321" : "12345");
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
        login.findViewById(R.id.bt_login).performClick();
        // The server refuses the wrong code: a toast, no stored login, and the login screen stays
        // open.
        assertTrue(waitUntil(3000, () -> ShadowToast.showedToast("验证码错误")));
        assertFalse(ActivityUtils.isLogin());
        assertFalse(login.isFinishing());

        type(login, R.id.et_id_code, code);
        login.findViewById(R.id.bt_login).performClick();
        // Success means both a stored login and a closing login screen; the two may land at
        // different moments, so both are polled together.
        assertTrue(waitUntil(5000, () -> ActivityUtils.isLogin() && login.isFinishing()));
        assertTrue(ShadowToast.showedToast("登录成功"));
        State.Account a;
        // The token saved under mtoken must be a session the server issued to this account, and
        // the saved uid must be the same account id.
        String token = (String) SPUtils.get(app, "mtoken", "");
        synchronized (server.state()) {
            a = server.state().accountByMobile("13911112222");
            assertEquals(a.id, server.state().sessions.get(token).uid);
        }
        assertEquals(a.id, (int) (Integer) SPUtils.get(app, "uid", -1));
        String pushId = JPushInterface.getRegistrationID(app);
        // The push registration id must be non-empty and must reach the account record, through a
        // request made after login.
        assertTrue("the account keeps the push id", !pushId.isEmpty() && waitUntil(3000, () -> pushId.equals(a.pushId)));
        boss.findViewById(R.id.rl_mypage).performClick();
        // The Me page fetches the account, so the nickname seeded on the server shows only after
        // that answer.
        assertTrue("Me page shows the account", waitUntil(3000, () -> visibleTexts(boss).contains("王师傅")));
    }

    // ---- register ----

    @Test
    public void aNewNumberRegistersWithWorkTypeAndReferrer() {
        BossActivity boss = startApp();
        SMSLoginActivity login = openNext(SMSLoginActivity.class);
        type(login, R.id.et_phone_number, "13933334444");
        login.findViewById(R.id.tv_code).performClick();
        // A number the server does not know makes the code button lead on to the registration
        // screen.
        RegisterActivityNew register = openNext(RegisterActivityNew.class);
        // 13800000001 already has an account on the server, so asking for its code is refused with
        // 该手机号已注册.
        type(register, R.id.et_phone_number, "13800000001");
        register.findViewById(R.id.tv_code).performClick();
        assertTrue(waitUntil(3000, () -> ShadowToast.showedToast("该手机号已注册")));
        type(register, R.id.et_phone_number, "13933334444");
        register.findViewById(R.id.tv_code).performClick();
        assertTrue(waitUntil(3000, () -> server.lastSmsCode("13933334444") != null));

        register.findViewById(R.id.ll_select_profession).performClick();
        Intent request = nextStarted(SelectWorkTypeActivityNew.class);
        SelectWorkTypeActivityNew types = open(SelectWorkTypeActivityNew.class, request);
        assertTrue(waitUntil(3000, () -> withText(types.getWindow().getDecorView(), "小工") != null));
        // Committing with no pick is refused with 请选择角色; the second commit, after 小工 is tapped,
        // returns it.
        types.findViewById(R.id.commit).performClick();
        assertTrue(ShadowToast.showedToast("请选择角色"));
        tap(types.getWindow().getDecorView(), "小工");
        types.findViewById(R.id.commit).performClick();
        shadowOf(register).receiveResult(request, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertTrue(visibleTexts(register).contains("小工"));

        type(register, R.id.et_id_code, server.lastSmsCode("13933334444"));
        // 99999 names no referrer the server accepts, so registration fails and no account may
        // exist for the number; 10001 is then accepted and stored as referrerId.
        type(register, R.id.et_rekid, "99999");
        register.findViewById(R.id.bt_login).performClick();
        assertTrue(waitUntil(3000, () -> ShadowToast.showedToast("推荐人不存在")));
        assertFalse(ActivityUtils.isLogin());
        synchronized (server.state()) {
            assertNull(server.state().accountByMobile("13933334444"));
        }
        type(register, R.id.et_rekid, "10001");
        register.findViewById(R.id.bt_login).performClick();
        // Success closes both the registration screen and the login screen under it.
        assertTrue(waitUntil(3000, () -> register.isFinishing() && login.isFinishing()));
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertTrue(ActivityUtils.isLogin());
        synchronized (server.state()) {
            State.Account a = server.state().accountByMobile("13933334444");
            assertEquals("小工", a.worktype);
            assertEquals(10001, a.referrerId);
            // The session saved on the device must belong to the account just created.
            assertEquals(a.id, server.state().sessions.get((String) SPUtils.get(app, "mtoken", "")).uid);
        }
    }

    // ---- log out ----

    @Test
    public void loggingOutDropsTheSessionAndGatesTheTabsAgain() {
        BossActivity boss = startApp();
        Login.asNewUser(server, boss, "13977778888");
        boss.findViewById(R.id.rl_mypage).performClick();
        answered(); // the Me page's account answer stores the session: it comes before the user taps out
        boss.findViewById(R.id.rl_exit).performClick();
        assertTrue(ShadowToast.showedToast("退出登录成功"));
        nextStarted(SMSLoginActivity.class);
        assertFalse(ActivityUtils.isLogin());
        // The stored token is cleared to an empty string.
        assertEquals("", SPUtils.get(app, "mtoken", ""));

        // Once logged out, the circle tab sends the user to SMS login again.
        boss.findViewById(R.id.rl_circle).performClick();
        nextStarted(SMSLoginActivity.class);
    }

    /** Any next started activity when type is null. */
    @Override
    protected Intent nextStarted(Class<?> type) {
        // Given a class, the inherited typed check is used. Otherwise any started intent is taken,
        // and no activity within 3 seconds fails the test.
        if (type != null) {
            return super.nextStarted(type);
        }
        Intent i = waitForStarted(3000);
        org.junit.Assert.assertNotNull("an activity starts", i);
        return i;
    }
}
