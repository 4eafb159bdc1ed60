package adscene;

/**
 * Values a show call uses when the caller names no group or platform: 0, none in particular.
 */
public final class AdSceneDefaults {
    public static final int defaultScene = 0;
    public static final int defaultPlatform = 0;
}
