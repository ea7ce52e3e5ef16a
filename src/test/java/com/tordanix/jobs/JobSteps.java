package com.tordanix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tordanix.AppHarness;
import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.my.SettingActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.Dispatcher;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the job tests. */
abstract class JobSteps extends AppHarness {

    /** The next started activity of this type (others started before it are passed over), opened. */
    protected <T extends Activity> T openNext(Class<T> type) {
        return open(type, nextStarted(type));
    }

    protected Intent nextStarted(Class<?> type) {
        final Intent[] found = new Intent[1];
        waitUntil(5000, () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        assertNotNull(type.getSimpleName() + " opens", found[0]);
        return found[0];
    }

    /** Waits until the app's requests under way have answered and their answers are handled. */
    protected static void answered() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        assertTrue("the app's requests answer", waitUntil(5000, () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0));
        idle();
    }

    /**
     * What the payment provider's notification does on the real server (the stand-in leaves every
     * WeChat/Alipay payment unpaid): applies a demand-unlock payment, so the demand opens to the payer.
     */
    protected void completePayment(State.Payment p) {
        synchronized (server.state()) {
            server.state().accounts.get(p.uid).unlockedDemands.add(p.demandId);
        }
    }

    /** The app's latest payment, of that type (the WeChat/Alipay stand-in leaves it unpaid). */
    protected State.Payment unpaid(String paytype) {
        assertTrue("a payment is made", waitUntil(5000, () -> !server.state().payments.isEmpty()));
        synchronized (server.state()) {
            State.Payment p = null;
            for (State.Payment q : server.state().payments.values()) p = q;
            assertEquals(paytype, p.paytype);
            return p;
        }
    }

    /** Me tab, then its settings row. */
    protected SettingActivity openSettings(BossActivity boss) {
        boss.findViewById(R.id.rl_mypage).performClick();
        idle();
        boss.findViewById(R.id.my_setting).performClick();
        return openNext(SettingActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Shown, and given room on the screen inside the area (a row, a frame) once laid out. */
    protected static boolean shownWithin(View view, View area) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frames are drawn
        int[] v = new int[2];
        int[] a = new int[2];
        view.getLocationOnScreen(v);
        area.getLocationOnScreen(a);
        return view.isShown() && view.getHeight() > 0 && v[1] >= a[1] && v[1] + view.getHeight() <= a[1] + area.getHeight();
    }

    /** Taps the text as a finger does: the nearest view under it that handles taps. */
    protected static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("shown: " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }
}
