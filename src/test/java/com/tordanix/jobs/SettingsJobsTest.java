/*
 * Drives the settings screen from a fresh start of the app against the test server: the privacy
 * switch, the cache-clearing dialog, the about, version-history and agreement screens, and the
 * update prompt shown when the server reports a newer version. Each test first calls
 * settingsOfNewUser or updateOffered, which store the started BossActivity and the registered
 * account in fields that later assertions read. Results are checked in three places: shared
 * preferences through SPUtils, Robolectric's records of toasts, dialogs and started activities,
 * and the server's account state. The test reads and writes server state only while holding a lock
 * on server.state().
 */
package com.tordanix.jobs;

import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.my.AboutMeActivity;
import com.tordanix.boss.activity.my.ServiceAgreementActivity;
import com.tordanix.boss.activity.my.SettingActivity;
import com.tordanix.boss.activity.my.VersionCodeActivity;
import com.tordanix.boss.dialog.CacheDialog;
import com.tordanix.boss.dialog.CheckAppUpdateDialog;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy switch, clear cache, about and version, update the app. */
public class SettingsJobsTest extends JobSteps {

    /**
     * The Robolectric application whose shared preferences, cache directory and package manager
     * the assertions inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by settingsOfNewUser and by each updateOffered call; the update test resumes whichever
     * instance was started last.
     */
    private BossActivity boss;
    /**
     * The account settingsOfNewUser registered; its isPrivate flag is what the privacy switch must
     * change on the server.
     */
    private State.Account me;

    // ---- privacy switch ----

    @Test
    public void thePrivacySwitchFlipsOnTheServer() {
        SettingActivity settings = settingsOfNewUser("13912340001");
        ImageView icon = (ImageView) settings.findViewById(R.id.iv_open);
        // A newly registered user starts with the switch drawn as icon_switch_no, before any tap.
        assertEquals(R.mipmap.icon_switch_no, shadowOf(icon.getDrawable()).getCreatedFromResId());

        settings.findViewById(R.id.rl_open).performClick();
        // The fallback of 1 differs from the awaited 0, so the wait succeeds only once the app has
        // actually written 0, not because the key is missing.
        assertTrue(waitUntil(3000, () -> (int) (Integer) SPUtils.get(app, "is_private", 1) == 0));
        assertEquals(R.mipmap.icon_switch_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        synchronized (server.state()) {
            assertTrue(me.isPrivate);
        }
        settings.findViewById(R.id.rl_open).performClick();
        // The fallback is now 0, so only a stored 1 ends the wait.
        assertTrue(waitUntil(3000, () -> (int) (Integer) SPUtils.get(app, "is_private", 0) == 1));
        synchronized (server.state()) {
            assertFalse(me.isPrivate);
        }

        // signed in on another phone: the app logs out instead of switching
        synchronized (server.state()) {
            // Logging the account in again on the server makes the app's session stale; the next
            // tap is refused and the app logs out.
            server.state().login(me);
        }
        settings.findViewById(R.id.rl_open).performClick();
        assertTrue(waitUntil(3000, () -> !ActivityUtils.isLogin()));
        assertTrue(ShadowToast.showedToast("该账号已在其他设备登陆"));
        nextStarted(SMSLoginActivity.class);
        // The refused tap never reaches the account, so isPrivate keeps the false it had after the
        // second tap.
        synchronized (server.state()) {
            assertFalse(me.isPrivate);
        }
    }

    // ---- clear cache ----

    @Test
    public void clearingTheCacheEmptiesItAfterConfirming() throws IOException {
        // Writes a 4096-byte file under the cache directory before settings opens, so the size the
        // screen shows at open cannot be "0K".
        File dir = new File(app.getCacheDir(), "img");
        dir.mkdirs();
        File cached = new File(dir, "a.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        SettingActivity settings = settingsOfNewUser("13912340003");
        TextView size = (TextView) settings.findViewById(R.id.tv_cache);
        assertNotEquals("0K", size.getText().toString());

        settings.findViewById(R.id.rl_clear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CacheDialog);
        // Cancelling closes the dialog and must leave the file on disk.
        tap(dialog.getWindow().getDecorView(), "取消");
        assertFalse(dialog.isShowing());
        assertTrue(cached.exists());

        settings.findViewById(R.id.rl_clear).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirming deletes the file, shows the toast and resets the size label to "0K".
        tap(dialog.getWindow().getDecorView(), "确定");
        assertTrue(ShadowToast.showedToast("缓存已清理"));
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());
    }

    // ---- about and version ----

    @Test
    public void aboutShowsTheVersionAndItsHistory() {
        synchronized (server.state()) {
            // The version-history screen lists versions from the server, so this value must be set
            // before the app starts.
            server.state().latestVersion = "2.6.9";
        }
        settingsOfNewUser("13912340004").findViewById(R.id.rl_about).performClick();
        AboutMeActivity about = openNext(AboutMeActivity.class);
        // The about screen shows the app's own Constant.versonCode, not the server's value.
        assertTrue(waitUntil(3000, () -> visibleTexts(about).contains(Constant.versonCode)));

        about.findViewById(R.id.rl_grade).performClick();
        // No store is installed on the device here, so the rating entry can only show this toast.
        assertTrue(ShadowToast.showedToast("无法获取APP应用商店地址"));

        about.findViewById(R.id.rl_version).performClick();
        VersionCodeActivity versions = openNext(VersionCodeActivity.class);
        assertTrue(waitUntil(3000, () -> visibleTexts(versions).contains("2.6.9")));

        // The about screen is still the one clicked, even after the history screen has started.
        about.findViewById(R.id.rl_deal).performClick();
        nextStarted(ServiceAgreementActivity.class);
    }

    // ---- update the app ----

    @Test
    public void aNewerVersionOpensTheStorePage() {
        // later: not asked again on return
        updateOffered().findViewById(R.id.tv_no).performClick();
        // Tapping later stores 2 under CHECK_APP_UPDATE; the fallback of 1 keeps a missing key
        // from passing.
        assertEquals(2, (int) (Integer) SPUtils.get(app, CheckAppUpdateDialog.CHECK_APP_UPDATE, 1));
        // Clearing the dialog record means any dialog found after the resume must have come from
        // the resume itself.
        ShadowDialog.reset();
        new Instrumentation().callActivityOnResume(boss);
        // Resuming the same activity must show no prompt within one second.
        assertFalse(waitUntil(1000, () -> ShadowDialog.getLatestDialog() != null));

        // no store on the device: the user is told
        Dialog dialog = updateOffered();
        dialog.findViewById(R.id.tv_yes).performClick();
        // No store package is installed yet, so accepting the update shows this toast and closes
        // the dialog.
        assertTrue(ShadowToast.showedToast("当前设备无应用商店，更新失败"));
        assertFalse(dialog.isShowing());

        // Installing a package gives the device a store for the update's intent to target.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.xiaomi.market";
        shadowOf(app.getPackageManager()).installPackage(store);
        dialog = updateOffered();
        // The prompt shows the latestVersionDesc that updateOffered placed on the server.
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("新增城市选择"));

        dialog.findViewById(R.id.tv_yes).performClick();
        Intent market = null;
        Intent next;
        // Drains every recorded start and keeps the last ACTION_VIEW intent, because the app's own
        // screens are queued ahead of it.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                market = next;
            }
        }
        // The store link carries the app's package id and is aimed at the installed store's
        // package.
        assertEquals("market://details?id=com.tordanix", market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());
        assertFalse(dialog.isShowing());
        // Accepting leaves the value stored earlier by later unchanged.
        assertEquals(2, (int) (Integer) SPUtils.get(app, CheckAppUpdateDialog.CHECK_APP_UPDATE, 1));
    }

    /** A user registered through the app, logged in, on the settings screen. */
    private SettingActivity settingsOfNewUser(String mobile) {
        // Each call starts a new app, registers a new account on it and opens settings; the
        // returned screen and the two fields belong to that start.
        boss = startApp();
        me = Login.asNewUser(server, boss, mobile);
        return openSettings(boss);
    }

    /** The start with a newer version on the server: the update prompt the app shows. */
    private Dialog updateOffered() {
        // Raises the server's version above the app's before the start, so the start's version
        // check finds an update.
        synchronized (server.state()) {
            server.state().latestVersion = "2.7.0";
            server.state().latestVersionDesc = "新增城市选择";
        }
        // Without this reset, getLatestDialog could return a prompt from an earlier start.
        ShadowDialog.reset();
        boss = startApp();
        // Waits until the prompt shown by this start is of the update dialog's type.
        assertTrue(waitUntil(3000, () -> ShadowDialog.getLatestDialog() instanceof CheckAppUpdateDialog));
        return ShadowDialog.getLatestDialog();
    }
}
