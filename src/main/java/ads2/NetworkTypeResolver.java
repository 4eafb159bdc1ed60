package ads2;

/**
 * Turns a network type code of AppPermissionHelper.getNetworkType (1 ethernet, 2 Wi-Fi, 3 5G,
 * 4 4G, 5 3G, 6 2G, 7 VPN, 8 unknown, 9 none) into its index from 0, or -1 for any other code.
 */
public final class NetworkTypeResolver {

    private NetworkTypeResolver() {
    }

    public static int toIndex(int networkType) {
        return networkType >= 1 && networkType <= 9 ? networkType - 1 : -1;
    }
}
