package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.telrenia.android.localnews.NewsApplication;

/** The kind of the active network, in the order the ad events group them. */
public enum NetworkKind {
    WIFI,
    CELLULAR,
    OTHER;

    /** The active network's kind; OTHER when there is none or it can't be read. */
    public static NetworkKind current() {
        try {
            ConnectivityManager manager = (ConnectivityManager) NewsApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (caps == null) return OTHER;
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return WIFI;
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return CELLULAR;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return OTHER;
    }
}
