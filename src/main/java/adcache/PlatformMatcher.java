/*
 * Tests a platform id; CacheValidityFilter looks these up per placement id.
 */
package adcache;

public interface PlatformMatcher {
    boolean matchesPlatform(int i);
}
