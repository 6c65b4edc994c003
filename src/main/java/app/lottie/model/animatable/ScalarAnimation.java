package app.lottie.model.animatable;

import app.lottie.value.KeyframeItem;

import java.util.List;

/**
 * A plain value that changes over keyframes.
 */
public class ScalarAnimation extends KeyframeAnimation<Float> {
    public ScalarAnimation(List<KeyframeItem<Float>> keyframes) {
        super(keyframes);
    }
}
