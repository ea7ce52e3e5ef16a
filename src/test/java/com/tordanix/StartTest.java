/*
 * Starts the app through the launcher against the stub server and waits for the work-type list and
 * for every pending HTTP call to finish. It then checks that no update dialog is showing and that
 * the red tab is 聊天, and prints the texts on screen.
 */
package com.tordanix;

import android.widget.TextView;

import com.tordanix.boss.activity.BossActivity;
import com.tordanix.utils.Constant;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The README's start command: the launcher runs into BossActivity, whose start-up calls
 * reach the server stand-in; prints what the screen then shows. (A newer version's update prompt:
 * SettingsJobsTest.)
 */
public class StartTest extends AppHarness {

    @Test
    public void startsIntoTheMainScreenWithWhatTheServerAnswers() {
        BossActivity boss = startApp();

        assertTrue("work types arrive", waitUntil(5000, () -> Constant.lst != null && !Constant.lst.isEmpty()));
        // The app's first stored work type must match the first the server holds, so the list came
        // from this server in its order.
        assertEquals(server.state().workTypes.get(0).name, Constant.lst.get(0).getName());
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // An empty dispatcher means the version answer has landed before the dialog check below.
        assertTrue(waitUntil(5000, () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0));
        idle();
        assertTrue("no update offered for the current version",
                ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        int red = boss.getResources().getColor(R.color.red);
        String selected = "";
        // The selected tab is found by colour: the last of the five whose text colour equals
        // R.color.red.
        for (int id : new int[]{R.id.tv_head, R.id.tv_worker, R.id.tv_im, R.id.tv_circle, R.id.tv_me}) {
            TextView tab = boss.findViewById(id);
            if (tab.getCurrentTextColor() == red) {
                selected = tab.getText().toString();
            }
        }
        assertEquals("聊天", selected);
        System.out.println("Screen of " + boss.getClass().getSimpleName() + ": " + visibleTexts(boss));
        System.out.println("Selected tab: " + selected);
    }
}
