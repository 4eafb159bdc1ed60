package platform;

/**
 * The network info a BiddingRequest can be built with; it carries nothing of its own.
 */
public final class AdPlatformParams {
}
