package app.lottie.network;

/**
 * Fetches animations from the network.
 */
public class NetworkFetcher {
}
