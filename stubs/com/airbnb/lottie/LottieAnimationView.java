package com.airbnb.lottie;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Lottie's animation view, whose caching flag is private: a plain view that holds
 * only the flag the load tasks read, whether a loaded composition is cached (true by default).
 */
public class LottieAnimationView extends View {
    public boolean cacheComposition = true;

    public LottieAnimationView(Context context) {
        super(context);
    }
}
