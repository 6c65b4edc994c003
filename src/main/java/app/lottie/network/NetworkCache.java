package app.lottie.network;

/**
 * Where animations fetched from the network are kept.
 */
public class NetworkCache {
}
