/*
 * Shows the held progress bar: clears its pending-show flag, and unless the bar has been dismissed
 * meanwhile, records the show start time and makes it visible.
 */
package androidx.core.widget;

import android.view.View;

public final class DelayedShowRunnable implements Runnable {
    public final ContentLoadingProgressBar progressBar;

    public DelayedShowRunnable(ContentLoadingProgressBar contentLoadingProgressBar) {
        this.progressBar = contentLoadingProgressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.progressBar.mPostedShow = false;
        if (this.progressBar.mDismissed) {
            return;
        }
        this.progressBar.mStartTime = System.currentTimeMillis();
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
