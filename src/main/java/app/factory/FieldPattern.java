package app.factory;

/** A regular expression whose first group, found in banner markup, is stored under key. */
public final class FieldPattern {
    private String key;
    private String pattern;

    public String getKey() {
        return key;
    }

    public String getPattern() {
        return pattern;
    }
}
