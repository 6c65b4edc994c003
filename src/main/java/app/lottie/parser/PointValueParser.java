package app.lottie.parser;

import android.graphics.PointF;

/**
 * An [x, y] pair, each multiplied by the scale.
 */
public class PointValueParser implements ValueParser<PointF> {
    public static final PointValueParser INSTANCE = new PointValueParser();

    @Override
    public PointF parse(float[] values, float scale) {
        return new PointF(values[0] * scale, values[1] * scale);
    }
}
