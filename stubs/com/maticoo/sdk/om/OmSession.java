// Stand-in for the Maticoo ad SDK's open-measurement session (com.maticoo.sdk.om), which no registry serves: there is no measurement here, so finishing a session does nothing.
package com.maticoo.sdk.om;

public class OmSession {
    /** Finishes the session's measurement. */
    public static void a(OmSession session) {
    }
}
