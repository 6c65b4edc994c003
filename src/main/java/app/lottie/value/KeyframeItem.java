package app.lottie.value;

/**
 * One keyframe of an animated value: the frame it starts at, its value there, and the value it
 * moves towards until the next keyframe.
 */
public class KeyframeItem<T> {
    public final float startFrame;
    public final T startValue;
    public T endValue;

    public KeyframeItem(float startFrame, T startValue, T endValue) {
        this.startFrame = startFrame;
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
