package ads.adapter

/**
 * The native ad an AdEventForwarder is built for.
 */
interface NativeAdSource
