package app.lottie.model.layer;

/**
 * One layer of a composition: its index (ind), by which the composition finds it, and its name.
 */
public class AnimationLayer {
    public final long id;
    public final String name;

    public AnimationLayer(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The layer's line in a description of its composition.
     */
    public String describe(String prefix) {
        return prefix + name + " (" + id + ")\n";
    }
}
