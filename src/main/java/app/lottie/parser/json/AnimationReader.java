package app.lottie.parser.json;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads animation JSON one token at a time, handing on to Android's JsonReader.
 */
public class AnimationReader {
    private final JsonReader json;

    public AnimationReader(Reader in) {
        this.json = new JsonReader(in);
    }

    public void beginObject() throws IOException {
        json.beginObject();
    }

    public void endObject() throws IOException {
        json.endObject();
    }

    public void beginArray() throws IOException {
        json.beginArray();
    }

    public void endArray() throws IOException {
        json.endArray();
    }

    public boolean hasNext() throws IOException {
        return json.hasNext();
    }

    public String nextName() throws IOException {
        return json.nextName();
    }

    public double nextDouble() throws IOException {
        return json.nextDouble();
    }

    public JsonToken peek() throws IOException {
        return json.peek();
    }

    public void skipValue() throws IOException {
        json.skipValue();
    }

    /**
     * Reads a number, or an array of numbers, as the list of its numbers.
     */
    public float[] nextNumbers() throws IOException {
        if (peek() != JsonToken.BEGIN_ARRAY) {
            return new float[]{(float) nextDouble()};
        }
        beginArray();
        return remainingNumbers();
    }

    /**
     * Reads the numbers left in an array that is already open, then closes it.
     */
    public float[] remainingNumbers() throws IOException {
        List<Double> values = new ArrayList<>();
        while (hasNext()) {
            values.add(nextDouble());
        }
        endArray();
        float[] numbers = new float[values.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = values.get(i).floatValue();
        }
        return numbers;
    }
}
