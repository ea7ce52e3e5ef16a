package com.tordanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.fragment.LookingGroupFragment;
import com.tordanix.boss.rongchat.ConversationActivity;
import com.tordanix.login.FriendsManagement;
import com.tordanix.login.SplashActivity;
import com.tordanix.receiver.JPushObservable;
import com.tordanix.utils.Constant;

import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import okhttp3.Dispatcher;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the launcher does: the server stand-in on a loopback port, MyApplication.host
 * pointed at it (as SetTestHostActivity does), then SplashActivity into BossActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        MyApplication.host = server.url();
    }

    /**
     * Each test gets a fresh Application, but the JVM's statics stay: puts back, as a new process
     * has them, those that earlier tests leave behind and later ones read.
     */
    @Before
    public void resetStatics() {
        Constant.lst = null;
        Constant.status = 0;
        ReflectionHelpers.setStaticField(LookingGroupFragment.class, "vipPriceBean", null);
        ReflectionHelpers.setStaticField(ConversationActivity.class, "vipPriceBean", null);
        // screens of earlier tests stay registered for events and order pushes; sticky events stay
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        JPushObservable.getInstance().deleteObservers();
        // the contact cache would still read the SharedPreferences of an earlier test's Application
        ReflectionHelpers.<Map<?, ?>>getStaticField(MMKV.class, "stores").clear();
        ReflectionHelpers.setStaticField(FriendsManagement.class, "mFriendsManagement", null);
        // the IM's user names and provider, and FileProvider's roots (an earlier Application's dirs)
        ReflectionHelpers.<Map<?, ?>>getField(RongIM.getInstance(), "userInfoCache").clear();
        ReflectionHelpers.setStaticField(RongIM.class, "userInfoProvider", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Glide would keep an earlier Application's client, cache and requests
        Glide.tearDown();
    }

    /** Lets the app's requests still under way answer within this test, then stops the server. */
    @After
    public void stopServer() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(10000, () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        idle();
        server.stop();
    }

    /** Starts the launcher and follows it into the screen it opens. */
    protected BossActivity startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForStarted(5000);
        return open(BossActivity.class, next);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The next activity the app started, waiting for background work to post it. */
    protected Intent waitForStarted(long millis) {
        final Intent[] found = new Intent[1];
        waitUntil(millis, () -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected static boolean waitUntil(long millis, Callable<Boolean> condition) {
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

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    protected static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
