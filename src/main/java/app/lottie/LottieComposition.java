/*
 * Holds the parsed data of one animation: its frame range and rate, bounds, layers, fonts, glyphs,
 * image assets and a set of warnings. The duration helpers derive time from the frame fields.
 * findFont searches the font list, getLayer looks layers up by id in layerMap, and toString walks
 * layerList. Apart from warnings and performanceTracker, this class creates none of the
 * collections, so they must be assigned before findFont, getLayer or toString run.
 */
package app.lottie;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import app.lottie.model.CharacterGlyph;
import app.lottie.model.FontDescriptor;
import app.lottie.model.FontEntry;
import app.lottie.model.layer.AnimationLayer;
import app.lottie.utils.WarningLog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Keeps track of all composition data for a single animation.
 *
 */
public class LottieComposition {

		public final PerformanceMonitor performanceTracker = new PerformanceMonitor();
	public final HashSet<String> warnings = new HashSet<>();
	
	public Map<String, List<AnimationLayer>> layers;

    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean performanceTracking;
    public Map<String, FontDescriptor> characters;
	public Map<String, ImageAsset> imageAssets;
    public SparseArrayCompat<CharacterGlyph> sparseMap;
    public List<FontEntry> fonts;
    public List<AnimationLayer> layerList;
    public LongSparseArray<AnimationLayer> layerMap;
    public int depth = 0;
	
	
	/**
	 * Logs the warning and records it.
	 */
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public void addWarning(String warning) {
			WarningLog.warn(warning);
			// The HashSet keeps each distinct warning text only once, although every call still
			// logs it.
			warnings.add(warning);
		}

    public float getDuration() {
        // Frames divided by frame rate give seconds, and multiplying by 1000 gives milliseconds,
        // truncated by the long cast. For example, 100 frames at 30 fps give 3333.
        return (long) (getDurationFrames() / frameRate * 1000f);
    }

    public float getDurationFrames() {
        // Length of the frame range: a start of 10 and an end of 70 give 60.
        return (endFrame - startFrame);
    }

    @Nullable
    public FontEntry findFont(String name) {
        // Matching is case-insensitive, and the first matching entry in list order wins.
        for (int i = 0, count = fonts.size(); i < count; i++) {
            FontEntry font = fonts.get(i);
            // a trailing carriage return in the stored name is ignored
            if (font.name.equalsIgnoreCase(name)
                    || (font.name.endsWith("\r")
                        && font.name.substring(0, font.name.length() - 1).equalsIgnoreCase(name))) {
                return font;
            }
        }
        return null;
    }
	
	
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public AnimationLayer getLayer(long id) {
        // Returns null when no layer is stored under this id.
        return layerMap.get(id);
    }

    @NonNull
    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (AnimationLayer layer : layerList) {
            // Each layer's description is indented by one tab.
            sb.append(layer.describe("\t"));
        }
        return sb.toString();
    }
	
}
