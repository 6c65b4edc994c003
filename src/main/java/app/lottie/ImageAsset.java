package app.lottie;

/**
 * An image that a composition refers to by id.
 */
public class ImageAsset {
}
