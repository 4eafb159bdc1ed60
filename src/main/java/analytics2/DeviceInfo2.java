/*
 * Holds the device snapshot that AnalyticsRequest fills in, serializes into its property object
 * and, through toString, feeds into its signature text.
 */
package analytics2;

public final class DeviceInfo2 {
    public String appLang;
    public String appVersion;
    public String brand;
    public String carrier;
    public String channel;
    public String deviceId;
    public String deviceModel;
    public String guid;
    public String memory;
    public String networkType;
    public int screenHeight;
    public int screenWidth;
    public String storage;
    public String sysLang;
    public String sysVersion;
    public String userId;

    @Override
    public final String toString() {
        // Concatenates key=value pairs with no separators, in the same order as the property
        // object in buildSignedBody. os is fixed at 1, ip is always empty, and null fields appear
        // as the text null.
        return "os=1" + "device_id=" + this.deviceId + "guid=" + this.guid + "user_id=" + this.userId + "ip=" + "device_model=" + this.deviceModel + "brand=" + this.brand + "carrier=" + this.carrier + "sys_lang=" + this.sysLang + "network_type=" + this.networkType + "app_lang=" + this.appLang + "sys_version=" + this.sysVersion + "app_version=" + this.appVersion + "screen_width=" + this.screenWidth + "screen_height=" + this.screenHeight + "memory=" + this.memory + "storage=" + this.storage + "channel=" + this.channel;
    }
}
