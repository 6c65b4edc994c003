/*
 * Holds PointF keyframes, handing the list unchanged to KeyframeAnimation.
 */
package app.lottie.model.animatable;

import android.graphics.PointF;

import app.lottie.value.KeyframeItem;

import java.util.List;

/**
 * A point that changes over keyframes.
 */
public class PointAnimation extends KeyframeAnimation<PointF> {
    /**
     * Keeps the caller's list itself, so later changes to it show through.
     */
    public PointAnimation(List<KeyframeItem<PointF>> keyframes) {
        super(keyframes);
    }
}
