package app.gpsfix;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

/**
 * Carries one first-fix time, in milliseconds, from the GPS status callback to the executor that
 * the transport was registered with.
 */
public final class GpsFirstFixRunnable implements Runnable {
    public final Executor executor;
    public final LocationManagerCompat.GpsStatusTransport transport;
    public final int ttffMillis;

    public GpsFirstFixRunnable(LocationManagerCompat.GpsStatusTransport gpsStatusTransport, Executor executor, int i) {
        this.transport = gpsStatusTransport;
        this.executor = executor;
        this.ttffMillis = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Deliver only while the transport still uses this executor
        if (this.transport.mExecutor == this.executor) {
            this.transport.mCallback.onFirstFix(this.ttffMillis);
        }
    }
}
