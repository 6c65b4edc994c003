package app.gpsfix;

import android.location.GpsStatus;

import androidx.core.location.GnssStatusCompat;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

/**
 * Carries one first-fix time, in milliseconds, from the GPS status callback to the executor that
 * the transport was registered with. The transport is LocationManagerCompat's private
 * GpsStatusTransport, so it is held as the listener it implements and its fields are read by
 * reflection.
 */
public final class GpsFirstFixRunnable implements Runnable {
    public final Executor executor;
    public final GpsStatus.Listener transport;
    public final int ttffMillis;

    public GpsFirstFixRunnable(GpsStatus.Listener gpsStatusTransport, Executor executor, int ttffMillis) {
        this.transport = gpsStatusTransport;
        this.executor = executor;
        this.ttffMillis = ttffMillis;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Deliver only while the transport still uses this executor
            if (transportField("mExecutor") == this.executor) {
                ((GnssStatusCompat.Callback) transportField("mCallback")).onFirstFix(this.ttffMillis);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object transportField(String name) throws ReflectiveOperationException {
        Field field = this.transport.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(this.transport);
    }
}
