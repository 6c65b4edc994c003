package app.lottie.parser;

import android.graphics.Color;

/**
 * An [r, g, b, a] colour with channels in 0..1 as an ARGB int; a missing alpha is opaque.
 * Channels are not lengths, so the scale does not apply.
 */
public class ColorValueParser implements ValueParser<Integer> {
    public static final ColorValueParser INSTANCE = new ColorValueParser();

    @Override
    public Integer parse(float[] values, float scale) {
        float alpha = values.length > 3 ? values[3] : 1f;
        return Color.argb(Math.round(alpha * 255f), Math.round(values[0] * 255f), Math.round(values[1] * 255f),
                Math.round(values[2] * 255f));
    }
}
