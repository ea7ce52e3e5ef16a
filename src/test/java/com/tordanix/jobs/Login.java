package com.tordanix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.login.RegisterActivityNew;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.State;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in as a user does, for every job test. Stable signatures:
 * <pre>
 *   State.Account Login.asNewUser(StubServer server, BossActivity boss, String mobile)
 *   State.Account Login.asExistingUser(StubServer server, BossActivity boss, String mobile)
 * </pre>
 * Call after startApp() (logged out). The login screen the start opened is taken if pending,
 * else the Me tab is tapped. asNewUser: phone, "get code" (the number is unknown, so the
 * registration screen opens), phone, "get code", the texted code, register. asExistingUser (the
 * account must be on the server, e.g. server.state().newAccount(mobile)): phone, "get code", the
 * texted code, log in. Both return when the app holds the session (login screens closed, back on
 * BossActivity, on the tab it was on, its IM token fetched); other started activities still
 * pending are dropped.
 */
public final class Login {

    private Login() {
    }

    public static State.Account asNewUser(StubServer server, BossActivity boss, String mobile) {
        SMSLoginActivity login = openLoginScreen(boss);
        type(login, R.id.et_phone_number, mobile);
        login.findViewById(R.id.tv_code).performClick();
        RegisterActivityNew register = open(RegisterActivityNew.class, nextStarted(RegisterActivityNew.class));
        type(register, R.id.et_phone_number, mobile);
        register.findViewById(R.id.tv_code).performClick();
        type(register, R.id.et_id_code, smsCode(server, mobile));
        register.findViewById(R.id.bt_login).performClick();
        return loggedIn(server, mobile, login, register);
    }

    public static State.Account asExistingUser(StubServer server, BossActivity boss, String mobile) {
        SMSLoginActivity login = openLoginScreen(boss);
        type(login, R.id.et_phone_number, mobile);
        login.findViewById(R.id.tv_code).performClick();
        type(login, R.id.et_id_code, smsCode(server, mobile));
        login.findViewById(R.id.bt_login).performClick();
        return loggedIn(server, mobile, login);
    }

    private static SMSLoginActivity openLoginScreen(BossActivity boss) {
        idle();
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (isFor(next, SMSLoginActivity.class)) {
                found = next;
            }
        }
        if (found == null) {
            boss.findViewById(R.id.rl_mypage).performClick();
            found = nextStarted(SMSLoginActivity.class);
        }
        return open(SMSLoginActivity.class, found);
    }

    private static String smsCode(final StubServer server, final String mobile) {
        if (!waitUntil(5000, () -> server.lastSmsCode(mobile) != null)) {
            throw new AssertionError("no SMS code was sent to " + mobile);
        }
        return server.lastSmsCode(mobile);
    }

    private static State.Account loggedIn(StubServer server, String mobile, final Activity... screens) {
        boolean done = waitUntil(5000, () -> {
            if (!ActivityUtils.isLogin()) {
                return false;
            }
            for (Activity a : screens) {
                if (!a.isFinishing()) {
                    return false;
                }
            }
            return true;
        });
        if (!done) {
            throw new AssertionError("not logged in as " + mobile);
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped: screens the start queued behind the login screen
        }
        final State.Account account;
        synchronized (server.state()) {
            account = server.state().accountByMobile(mobile);
        }
        // the IM token BossActivity asks for on "login_succeed": its answer is the last the log-in
        // brings, so later screens see no late replies of the start
        waitUntil(5000, () -> {
            synchronized (server.state()) {
                return account.imToken != null;
            }
        });
        return account;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean isFor(Intent intent, Class<?> type) {
        return intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    private static Intent nextStarted(Class<?> type) {
        final Intent[] found = new Intent[1];
        waitUntil(5000, () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && isFor(i, type)) {
                found[0] = i;
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            throw new AssertionError(type.getSimpleName() + " did not open");
        }
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean waitUntil(long millis, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
