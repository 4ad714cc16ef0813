/*
 * Checks the first-run guide. With the show-guide flag set, the launcher builds its shell
 * container and starts GuideActivity for a result. Paging the guide to its third page shows the
 * enter button, and tapping it finishes the guide with RESULT_OK. A second launcher, built after
 * the first is destroyed, starts no guide, so the first run must leave state that stops the guide
 * from showing again.
 */
package com.zendetor.job;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.AboutUsActivity;
import com.zendetor.job.ui.GuideActivity;
import com.zendetor.job.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppCase {

    @Test
    public void startShowsShellAndGuideOnlyOnce() {
        SystemConst.setShowGuide(true);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        assertNotNull(main.findViewById(R.id.fl_container));
        ShadowActivity shadow = shadowOf(main);
        // The request may be made after setup returns, so the test waits for it before taking it
        // from the shadow.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent guide = shadow.getNextStartedActivityForResult().intent;
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // The guide is built from the exact intent the shell sent, so it receives the same extras
        // and request.
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // Item 2 is the third page; the enter button is expected to be visible only there.
        guideActivity.binding.guide.setCurrentItem(2);
        assertEquals(View.VISIBLE, guideActivity.findViewById(R.id.bt_enter).getVisibility());
        guideActivity.findViewById(R.id.bt_enter).performClick();
        assertTrue(guideActivity.isFinishing());
        assertEquals(GuideActivity.RESULT_OK, shadowOf(guideActivity).getResultCode());

        // The first shell is fully torn down, so the next check reads only what the new shell
        // starts.
        first.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // settle() runs first so that a delayed guide request would already be recorded; null
        // shows that none was made.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }
}
