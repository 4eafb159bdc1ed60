package platform;

/**
 * The request id a BiddingRequest can be built with; it carries nothing of its own.
 */
public final class AdPlatformInfo {
}
