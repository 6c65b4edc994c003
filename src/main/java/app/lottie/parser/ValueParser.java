package app.lottie.parser;

/**
 * Makes one keyframe value from the numbers the JSON holds for it; a plain number comes as a list
 * of one.
 */
public interface ValueParser<T> {
    T parse(float[] values, float scale);
}
