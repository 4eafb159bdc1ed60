// Stand-in for the internal WebSocket class of the OkHttp copy bundled in the Maticoo SDK (maticoo.okhttp3), which no registry serves: its writer task does nothing here.
package maticoo.okhttp3.internal.ws;

public final class RealWebSocket {
    public static void a(RealWebSocket webSocket) {
    }
}
