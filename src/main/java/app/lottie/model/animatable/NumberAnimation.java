package app.lottie.model.animatable;

import app.lottie.value.KeyframeItem;

import java.util.List;

/**
 * A number that changes over keyframes.
 */
public class NumberAnimation extends KeyframeAnimation<Float> {
    public NumberAnimation(List<KeyframeItem<Float>> keyframes) {
        super(keyframes);
    }
}
