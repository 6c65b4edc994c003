package app.common.util;

public class Helpers {
    /**
     * The value the fraction of the way from start to end, counted from offset: with offset at
     * start, start + fraction * (end - start).
     */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return offset + fraction * (end - start);
    }
}
