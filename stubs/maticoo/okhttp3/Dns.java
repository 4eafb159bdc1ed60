// Stand-in for the okhttp copy inside the Maticoo ad SDK (not served): only the members the app calls.
package maticoo.okhttp3;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public interface Dns {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;

    /** The system resolver: every address the platform knows for the host. */
    static List<InetAddress> a(String hostname) throws UnknownHostException {
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
