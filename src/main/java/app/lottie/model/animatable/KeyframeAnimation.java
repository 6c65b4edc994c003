package app.lottie.model.animatable;

import app.lottie.value.KeyframeItem;

import java.util.List;

/**
 * An animated value, as the keyframes it was built with.
 */
public class KeyframeAnimation<T> {
    public final List<KeyframeItem<T>> keyframes;

    public KeyframeAnimation(List<KeyframeItem<T>> keyframes) {
        this.keyframes = keyframes;
    }
}
