package app.lottie.utils;

import android.content.res.Resources;

public class ScreenUtils {
    /**
     * The screen's density: pixels per dp.
     */
    public static float scale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
