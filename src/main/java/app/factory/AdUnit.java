package app.factory;

import java.util.List;

/** One ad type's reflective path from an ad object to its data. */
public final class AdUnit {
    private int type;
    private List<ReflectData> fields;

    public int getType() {
        return type;
    }

    public List<ReflectData> getFields() {
        return fields;
    }
}
