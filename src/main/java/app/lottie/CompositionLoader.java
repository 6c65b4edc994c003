/*
 * Loads animation JSON from an app asset or a raw resource into a LottieComposition, and can keep
 * the result in a static map under a caller-given key. Both load methods first ask cached for the
 * key, parse only on a miss, then hand the result to keep, which stores it and returns it. The
 * lookup and the store are separate synchronized calls, and parsing runs between them outside the
 * lock. parse fills in bounds, frame range, frame rate, the layers (as a list and by id) and the
 * font names.
 */
package app.lottie;

import android.content.Context;
import android.graphics.Rect;

import androidx.collection.LongSparseArray;

import app.lottie.model.FontEntry;
import app.lottie.model.layer.AnimationLayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Reads animation JSON into a LottieComposition. A load with a cache key keeps its composition,
 * and a later load under the same key returns that one; a load with a null key keeps nothing.
 */
public class CompositionLoader {
    /**
     * Static, so every caller in the process shares one map; nothing here removes an entry.
     */
    private static final Map<String, LottieComposition> cache = new HashMap<>();

    public static LottieComposition loadAsset(Context context, String assetName, String cacheKey)
            throws IOException, JSONException {
        LottieComposition cached = cached(cacheKey);
        // On a miss, the asset stream goes straight to parse, whose Scanner closes it.
        return cached != null ? cached : keep(cacheKey, parse(context.getAssets().open(assetName)));
    }

    public static LottieComposition loadRawRes(Context context, int resId, String cacheKey)
            throws IOException, JSONException {
        LottieComposition cached = cached(cacheKey);
        // Same lookup, parse and store as loadAsset, reading the raw resource's stream instead.
        return cached != null ? cached : keep(cacheKey, parse(context.getResources().openRawResource(resId)));
    }

    public static String rawResKey(Context context, int resId) {
        // The key comes from the resource's entry name, so a resource named sample_animation gives
        // "rawRes_sample_animation"; an id with no resource makes getResourceEntryName throw
        // Resources.NotFoundException.
        return "rawRes_" + context.getResources().getResourceEntryName(resId);
    }

    private static synchronized LottieComposition cached(String cacheKey) {
        // A null key counts as a miss, so the caller parses afresh.
        return cacheKey == null ? null : cache.get(cacheKey);
    }

    private static synchronized LottieComposition keep(String cacheKey, LottieComposition composition) {
        if (cacheKey != null) {
            // An existing entry under the same key is replaced.
            cache.put(cacheKey, composition);
        }
        // Returning the argument lets callers store and return in one expression.
        return composition;
    }

    /**
     * Bounds from w and h, frames from ip, op and fr, layers by their index (ind), and the names
     * of the fonts list.
     */
    static LottieComposition parse(InputStream stream) throws IOException, JSONException {
        JSONObject json;
        // The "\A" delimiter makes next() return the whole stream as one token. An empty stream
        // has no token, so the empty text reaches JSONObject, which throws JSONException.
        // try-with-resources closes the scanner and with it the stream.
        try (Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A")) {
            json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
        }
        LottieComposition composition = new LottieComposition();
        // w, h, ip, op and fr are required: getInt and getDouble throw JSONException when a key is
        // missing.
        composition.bounds = new Rect(0, 0, json.getInt("w"), json.getInt("h"));
        composition.startFrame = (float) json.getDouble("ip");
        composition.endFrame = (float) json.getDouble("op");
        composition.frameRate = (float) json.getDouble("fr");
        composition.layerList = new ArrayList<>();
        composition.layerMap = new LongSparseArray<>();
        JSONArray layers = json.optJSONArray("layers");
        // With no "layers" array the loop does not run, and both layer collections stay empty.
        for (int i = 0; layers != null && i < layers.length(); i++) {
            JSONObject layer = layers.getJSONObject(i);
            // A layer without "ind" takes its position, so the second such layer gets id 1.
            AnimationLayer animationLayer = new AnimationLayer(layer.optLong("ind", i), layer.optString("nm"));
            composition.layerList.add(animationLayer);
            // If two layers share an id, the list keeps both but the map keeps only the later one.
            composition.layerMap.put(animationLayer.id, animationLayer);
        }
        composition.fonts = new ArrayList<>();
        JSONObject fonts = json.optJSONObject("fonts");
        JSONArray fontList = fonts == null ? null : fonts.optJSONArray("list");
        // With no "fonts" object or no "list" inside it, the font list stays empty; an entry
        // without "fName" throws JSONException.
        for (int i = 0; fontList != null && i < fontList.length(); i++) {
            composition.fonts.add(new FontEntry(fontList.getJSONObject(i).getString("fName")));
        }
        return composition;
    }
}
