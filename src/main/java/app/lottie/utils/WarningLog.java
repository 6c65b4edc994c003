/*
 * Writes a warning to Android's log at warn level under the "Lottie" tag.
 */
package app.lottie.utils;

import android.util.Log;

public class WarningLog {
    public static void warn(String warning) {
        Log.w("Lottie", warning);
    }
}
