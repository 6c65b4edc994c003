/*
 * Interpolator that maps each input fraction through the named "standard" easing curve, looking
 * the curve up by name on every call.
 */
package app.easing;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class StandardEasing implements Interpolator {
    public static final StandardEasing INSTANCE = new StandardEasing();

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return (float) Easing.getInterpolator("standard").get(f);
    }
}
