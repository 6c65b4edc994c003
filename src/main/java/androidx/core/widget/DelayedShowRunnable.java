package androidx.core.widget;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Posted show step for a ContentLoadingProgressBar.
 */
public final class DelayedShowRunnable implements Runnable {
    public final ContentLoadingProgressBar progressBar;

    public DelayedShowRunnable(ContentLoadingProgressBar contentLoadingProgressBar) {
        this.progressBar = contentLoadingProgressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        // The flag is cleared before the dismissed check, so a later show() can post again even
        // after a hide.
        contentLoadingProgressBar.mPostedShow = false;
        // A hide that happens between posting and running wins, and the bar stays hidden.
        if (contentLoadingProgressBar.mDismissed) {
            return;
        }
        // Records when the bar became visible so that a later hide can measure how long it has
        // been shown.
        contentLoadingProgressBar.mStartTime = System.currentTimeMillis();
        contentLoadingProgressBar.setVisibility(0);
    }
}
