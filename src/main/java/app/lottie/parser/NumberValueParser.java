package app.lottie.parser;

/**
 * A number, multiplied by the scale.
 */
public class NumberValueParser implements ValueParser<Float> {
    public static final NumberValueParser INSTANCE = new NumberValueParser();

    @Override
    public Float parse(float[] values, float scale) {
        return values[0] * scale;
    }
}
