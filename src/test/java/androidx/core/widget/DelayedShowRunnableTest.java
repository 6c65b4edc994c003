/*
 * Checks that running DelayedShowRunnable always clears the bar's posted-show flag, and that it
 * shows the bar and stamps a start time only when no hide came first.
 */
package androidx.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelayedShowRunnableTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own bar.
     */
    private final ContentLoadingProgressBar bar = new ContentLoadingProgressBar(RuntimeEnvironment.getApplication());

    @Test
    public void showsTheBarAndRecordsWhen() {
        bar.setVisibility(View.GONE);
        bar.mPostedShow = true;
        bar.mDismissed = false;
        // -1 marks "no start time", so the later check can tell whether a time was recorded.
        bar.mStartTime = -1;
        new DelayedShowRunnable(bar).run();
        assertFalse(bar.mPostedShow);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.mStartTime > 0);
    }

    @Test
    public void aHideMeanwhileKeepsTheBarHidden() {
        bar.setVisibility(View.GONE);
        bar.mPostedShow = true;
        // A dismissed flag stands for a hide that arrived after the show was posted but before it
        // ran.
        bar.mDismissed = true;
        bar.mStartTime = -1;
        new DelayedShowRunnable(bar).run();
        assertFalse(bar.mPostedShow);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(-1, bar.mStartTime);
    }
}
