package app.lottie;

/**
 * Tracks render times for a composition. Nothing records any yet.
 */
public class PerformanceMonitor {
}
