package app.lottie.model;

/**
 * A font's family and style, as the characters name it.
 */
public class FontDescriptor {
}
