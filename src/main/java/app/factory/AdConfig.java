package app.factory;

import java.util.List;

/**
 * The remote ad-data config: which ad types are read, the reflective paths to each ad's data and
 * platform, and the patterns that turn banner markup into fields.
 */
public final class AdConfig {
    private List<Integer> adTypes;
    private List<List<ReflectData>> platformPaths;
    private List<AdUnit> adUnits;
    private List<AdUnit> metaUnits;
    private List<FieldPattern> fields;

    public List<Integer> getAdTypes() {
        return adTypes;
    }

    public List<List<ReflectData>> platformPaths() {
        return platformPaths;
    }

    public List<AdUnit> getAdUnits() {
        return adUnits;
    }

    public List<AdUnit> getMetaUnits() {
        return metaUnits;
    }

    public List<FieldPattern> getFields() {
        return fields;
    }
}
