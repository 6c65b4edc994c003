package app.lottie.parser;

import android.util.JsonToken;

import app.lottie.LottieComposition;
import app.lottie.parser.json.AnimationReader;
import app.lottie.value.KeyframeItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one animated property, an object whose "k" holds either a plain value (a number, or an
 * array of numbers) or a list of keyframe objects ("t" frame, "s" start value, "e" end value).
 */
public class KeyframeListParser {

    /**
     * A plain value becomes one keyframe at the composition's start frame that keeps its value. A
     * keyframe with no "e" ends at the next keyframe's start value. The last argument is what the
     * callers pass (true for colours); nothing here needs it.
     */
    public static <T> List<KeyframeItem<T>> parse(AnimationReader reader, LottieComposition composition, float scale,
            ValueParser<T> valueParser, boolean flag) throws IOException {
        List<KeyframeItem<T>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            if (!reader.nextName().equals("k")) {
                reader.skipValue();
            } else if (reader.peek() == JsonToken.NUMBER) {
                keyframes.add(plainValue(composition, valueParser.parse(reader.nextNumbers(), scale)));
            } else {
                reader.beginArray();
                if (reader.peek() == JsonToken.NUMBER) {
                    keyframes.add(plainValue(composition, valueParser.parse(reader.remainingNumbers(), scale)));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(parseKeyframe(reader, scale, valueParser));
                    }
                    reader.endArray();
                    for (int i = 0; i + 1 < keyframes.size(); i++) {
                        if (keyframes.get(i).endValue == null) {
                            keyframes.get(i).endValue = keyframes.get(i + 1).startValue;
                        }
                    }
                }
            }
        }
        reader.endObject();
        return keyframes;
    }

    private static <T> KeyframeItem<T> plainValue(LottieComposition composition, T value) {
        return new KeyframeItem<>(composition.startFrame, value, value);
    }

    private static <T> KeyframeItem<T> parseKeyframe(AnimationReader reader, float scale, ValueParser<T> valueParser)
            throws IOException {
        float frame = 0f;
        T start = null;
        T end = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    frame = (float) reader.nextDouble();
                    break;
                case "s":
                    start = valueParser.parse(reader.nextNumbers(), scale);
                    break;
                case "e":
                    end = valueParser.parse(reader.nextNumbers(), scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new KeyframeItem<>(frame, start, end);
    }
}
