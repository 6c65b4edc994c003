package app.lottie.model;

/**
 * One character of a font, as drawn shapes.
 */
public class CharacterGlyph {
}
