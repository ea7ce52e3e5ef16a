package com.tordanix;

import com.tordanix.boss.activity.BossActivity;
import com.tordanix.utils.Constant;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J01, and the README's start command: the launcher runs into BossActivity, whose start-up calls
 * reach the server stand-in; prints what the screen then shows.
 */
public class StartTest extends AppHarness {

    @Test
    public void startsIntoTheMainScreenWithTheServersWorkTypes() {
        BossActivity boss = startApp();
        assertNotNull(boss);
        assertTrue("work types arrive", waitUntil(5000, () -> Constant.lst != null && !Constant.lst.isEmpty()));
        System.out.println("Screen of " + boss.getClass().getSimpleName() + ": " + visibleTexts(boss));
    }
}
