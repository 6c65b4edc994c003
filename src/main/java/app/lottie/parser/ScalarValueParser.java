package app.lottie.parser;

/**
 * One plain value, taken as it is: the scale does not apply to it.
 */
public class ScalarValueParser implements ValueParser<Float> {
    public static final ScalarValueParser INSTANCE = new ScalarValueParser();

    @Override
    public Float parse(float[] values, float scale) {
        return values[0];
    }
}
