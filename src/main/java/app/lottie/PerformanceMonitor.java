package app.lottie;

/**
 * Tracks render times for a composition.
 */
public class PerformanceMonitor {
}
