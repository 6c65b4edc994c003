/*
 * Tests composition loading through the view's asset and raw-resource tasks and
 * CompositionLoader's cache, the lookups a loaded composition offers, and the floor on
 * AnimationCache's release count. The view's cacheComposition flag decides whether a task loads
 * with a key; once it is cleared, each load returns a fresh composition.
 */
package app.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Rect;

import com.DorviRex.Ringtone2021.R;
import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LottieTest {
    /**
     * A fresh view per test; the first test shows that caching is on before the flag is touched.
     */
    private final LottieAnimationView view = new LottieAnimationView(RuntimeEnvironment.getApplication());

    @Test
    public void assetLoadsAreCachedUnderTheAssetKeyOnlyWhenTheFlagIsSet() throws Exception {
        Object first = new AssetLoadTask(view, "sample_animation.json").call();
        assertSame(first, new AssetLoadTask(view, "sample_animation.json").call());
        // The loader returns the task's composition under "asset_" plus the asset name, which
        // shows that this is the key the task uses.
        assertSame(first, CompositionLoader.loadAsset(view.getContext(), "sample_animation.json", "asset_sample_animation.json"));
        view.cacheComposition = false;
        // With the flag cleared the task loads without a key, so it parses again and gets a new
        // object.
        assertNotSame(first, new AssetLoadTask(view, "sample_animation.json").call());
    }

    @Test
    public void rawResourceLoadsAreCachedUnderTheRawKeyOnlyWhenTheFlagIsSet() throws Exception {
        int sample = view.getResources().getIdentifier("sample_animation", "raw", view.getContext().getPackageName());
        Object first = new ResourceLoadTask(view, sample).call();
        // The resource task stores its composition under rawResKey's key.
        assertSame(first, CompositionLoader.loadRawRes(view.getContext(), sample, CompositionLoader.rawResKey(view.getContext(), sample)));
        // Keys come from entry names, so different raw resources get different keys.
        assertNotEquals(CompositionLoader.rawResKey(view.getContext(), sample), CompositionLoader.rawResKey(view.getContext(), R.raw.m1));
        view.cacheComposition = false;
        assertNotSame(first, new ResourceLoadTask(view, sample).call());
    }

    @Test
    public void aLoadedCompositionAnswersForItsFramesFontsAndLayers() throws Exception {
        view.cacheComposition = false;
        LottieComposition composition = (LottieComposition) new AssetLoadTask(view, "sample_animation.json").call();
        // Bounds run from the origin to the file's w and h.
        assertEquals(new Rect(0, 0, 200, 120), composition.bounds);
        assertEquals(100f, composition.getDurationFrames(), 0f);
        assertEquals(3333f, composition.getDuration(), 0f);
        // Font lookup ignores case and returns the name as stored, trailing carriage return
        // included.
        assertEquals("Roboto-Regular\r", composition.findFont("roboto-regular").name);
        assertEquals("Lato", composition.findFont("LATO").name);
        assertNull(composition.findFont("Arial"));
        // Layers are found by their ind value, not their position: 5 is present, 2 is not.
        assertEquals("Title", composition.getLayer(5).name);
        assertNull(composition.getLayer(2));
        // Each layer adds a tab-prefixed line from describe, in file order.
        assertEquals("LottieComposition:\n\tCircle (1)\n\tTitle (5)\n", composition.toString());
        composition.addWarning("missing image");
        // The same warning added twice is kept only once.
        composition.addWarning("missing image");
        assertEquals(1, composition.warnings.size());
    }

    @Test
    public void releaseNeverTakesTheCountBelowZero() {
        // Starting from 1, the first release returns 0 and brings the count to 0; the second must
        // not push it below.
        AnimationCache.refCount = 1;
        assertEquals(0f, AnimationCache.release("a.json"), 0f);
        AnimationCache.release("a.json");
        assertEquals(0, AnimationCache.refCount);
    }
}
