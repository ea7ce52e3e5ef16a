package com.tordanix;

import android.app.Dialog;

import com.tordanix.boss.activity.BossActivity;
import com.tordanix.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J01, and the README's start command: the launcher runs into BossActivity, whose start-up calls
 * reach the server stand-in; prints what the screen then shows.
 */
public class StartTest extends AppHarness {

    @Test
    public void startsIntoTheMainScreenWithWhatTheServerAnswers() {
        server.state().latestVersion = "2.7.0";
        server.state().latestVersionDesc = "新版本说明";

        BossActivity boss = startApp();

        assertTrue("work types arrive", waitUntil(5000, () -> Constant.lst != null && !Constant.lst.isEmpty()));
        assertEquals(server.state().workTypes.get(0).name, Constant.lst.get(0).getName());
        assertTrue("update offered", waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(visibleTexts(update.getWindow().getDecorView()).contains("新版本说明"));

        System.out.println("Screen of " + boss.getClass().getSimpleName() + ": " + visibleTexts(boss));
        System.out.println("Dialog: " + visibleTexts(update.getWindow().getDecorView()));
    }

    @Test
    public void offersNoUpdateWhenTheVersionIsCurrent() {
        BossActivity boss = startApp();
        assertNotNull(boss);
        assertTrue(waitUntil(5000, () -> Constant.lst != null && !Constant.lst.isEmpty()));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
