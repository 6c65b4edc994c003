/*
 * Checks three helpers against androidx behaviour: the StandardEasing curve, a content receiver
 * that hands back what it gets, and GpsFirstFixRunnable delivering a first-fix time through
 * LocationManagerCompat's GpsStatusTransport. The transport is built and registered by reflection,
 * and the test checks delivery both while it keeps its executor and after that executor is
 * replaced.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ClipData;
import android.content.Context;
import android.location.GpsStatus;
import android.location.LocationManager;

import androidx.core.location.GnssStatusCompat;
import androidx.core.view.ContentInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import app.content.ContentReceiver;
import app.easing.StandardEasing;
import app.gpsfix.GpsFirstFixRunnable;

@RunWith(RobolectricTestRunner.class)
public class AndroidxBehavioursTest {

    @Test
    public void standardEasingFollowsTheCurve() {
        // The curve must start at 0 and end at 1.
        assertEquals(0f, StandardEasing.INSTANCE.getInterpolation(0f), 1e-4f);
        assertEquals(1f, StandardEasing.INSTANCE.getInterpolation(1f), 1e-4f);
        // cubic-bezier(0.4, 0, 0.2, 1) at x = 0.5
        assertEquals(0.7742f, StandardEasing.INSTANCE.getInterpolation(0.5f), 2e-3f);
    }

    @Test
    public void receivedContentComesBackUnchanged() {
        ContentInfoCompat content = new ContentInfoCompat.Builder(ClipData.newPlainText("label", "text"),
                ContentInfoCompat.SOURCE_CLIPBOARD).build();
        // assertSame requires the very same object to come back, not an equal one.
        assertSame(content, ContentReceiver.INSTANCE.onReceiveContent(content));
    }

    @Test
    public void theFirstFixReachesTheCallbackOnlyWhileTheTransportKeepsTheExecutor() throws Exception {
        // A one-element array lets the anonymous callback record the time it is handed.
        int[] firstFix = {-1};
        GnssStatusCompat.Callback callback = new GnssStatusCompat.Callback() {
            @Override
            public void onFirstFix(int ttffMillis) {
                firstFix[0] = ttffMillis;
            }
        };
        // The nested class is loaded by its binary name, with '$' joining outer and inner names.
        Class<?> type = Class.forName("androidx.core.location.LocationManagerCompat$GpsStatusTransport");
        Constructor<?> constructor = type.getDeclaredConstructor(LocationManager.class, GnssStatusCompat.Callback.class);
        constructor.setAccessible(true);
        GpsStatus.Listener transport = (GpsStatus.Listener) constructor.newInstance(
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE), callback);
        Method register = type.getMethod("register", Executor.class);
        Method unregister = type.getMethod("unregister");
        register.setAccessible(true);
        unregister.setAccessible(true);
        // A direct executor runs the callback on the calling thread, so the value can be asserted
        // as soon as run returns.
        Executor executor = Runnable::run;
        register.invoke(transport, executor);
        // While the transport holds this executor, the time 1234 reaches the callback.
        new GpsFirstFixRunnable(transport, executor, 1234).run();
        assertEquals(1234, firstFix[0]);

        unregister.invoke(transport);
        // Registers a second executor, made at another site; the test relies on it differing from
        // the one the next runnable carries.
        register.invoke(transport, (Executor) Runnable::run);
        new GpsFirstFixRunnable(transport, executor, 99).run();
        // The runnable still carries the old executor, so 99 is not delivered and the value stays
        // 1234.
        assertEquals(1234, firstFix[0]);
    }
}
