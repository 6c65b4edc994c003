package app.lottie.model.animatable;

import app.lottie.value.KeyframeItem;

import java.util.List;

/**
 * An ARGB colour that changes over keyframes.
 */
public class ColorAnimation extends KeyframeAnimation<Integer> {
    public ColorAnimation(List<KeyframeItem<Integer>> keyframes) {
        super(keyframes);
    }
}
