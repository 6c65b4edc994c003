/*
 * Receive-content behavior that returns the incoming content unchanged, leaving all of it
 * unconsumed; being stateless, the single INSTANCE can be shared.
 */
package app.content;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ContentReceiver implements OnReceiveContentViewBehavior {
    public static final ContentReceiver INSTANCE = new ContentReceiver();

    @Override // androidx.core.view.OnReceiveContentViewBehavior
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfoCompat) {
        return contentInfoCompat;
    }
}
