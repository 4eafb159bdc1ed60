// Stand-in for an internal class of the Maticoo ad SDK (shrunk name com.maticoo.sdk.utils.device.DeviceUtil) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.utils.device;

public class DeviceUtil {
    public interface OnGetASIDListener { void onGetASID(String asid, int status); }
    public interface OnInitDeviceListener { }
    public static void a(java.util.concurrent.atomic.AtomicBoolean first, java.util.concurrent.atomic.AtomicBoolean second, OnInitDeviceListener listener, String asid, int status) { }
}
