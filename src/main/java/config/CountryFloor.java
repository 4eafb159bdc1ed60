package config;

/**
 * A bid floor of the ad config for one ad type in one country.
 */
public class CountryFloor {
    public int adType;
    public String country;
    public double floor;
}
