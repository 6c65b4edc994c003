package app.lottie;

/**
 * A load in progress that yields a T.
 */
public class LoadTask<T> {
}
