package platform;

/**
 * One ad network's adapter, registered by its platform id and initialized by the SDK.
 */
public interface AdPlatform {
    int getPlatformId();

    void init();

    /** The platform's bidding adapter class, or null when it has none. */
    default Class getAdapterClass() {
        return null;
    }
}
