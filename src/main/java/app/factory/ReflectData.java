package app.factory;

/**
 * One step of a reflective path: lookupType is FIELD_TYPE (a field whose type name ends with
 * name), FIELD_NAME (the field called name, of type typeName) or METHOD (the method name).
 */
public final class ReflectData {
    private String lookupType;
    private String name;
    private String typeName;

    public String getLookupType() {
        return lookupType;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }
}
