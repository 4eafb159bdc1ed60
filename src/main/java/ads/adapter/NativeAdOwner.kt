package ads.adapter

/**
 * What holds a native ad and takes its events through an AdEventForwarder.
 */
interface NativeAdOwner
