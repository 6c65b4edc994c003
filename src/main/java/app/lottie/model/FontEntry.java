package app.lottie.model;

/**
 * One font of a composition's font list, by its name (fName).
 */
public class FontEntry {
    public final String name;

    public FontEntry(String name) {
        this.name = name;
    }
}
