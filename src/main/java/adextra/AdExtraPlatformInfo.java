package adextra;

/**
 * Extra platform details that a network returns with an ad, kept with the ad.
 */
public class AdExtraPlatformInfo {
}
