/*
 * Holds process-wide static state: a counter that release lowers but never pushes below zero, plus
 * shared slots for a network fetcher and a network cache.
 */
package app.lottie;

import androidx.annotation.RestrictTo;

import app.lottie.network.NetworkCache;
import app.lottie.network.NetworkFetcher;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AnimationCache {


    public static int refCount = 0;
    
    /**
     * Declared volatile so that a reference assigned on one thread is visible to readers on other
     * threads.
     */
    public static volatile NetworkFetcher networkFetcher;

    /**
     * Decrements the counter while it is positive; always returns 0.
     */
    public static float release(String assetName) {
      if (refCount > 0) {
        refCount--;
      }
			return 0f;
		}

    public static volatile NetworkCache networkCache;
}
