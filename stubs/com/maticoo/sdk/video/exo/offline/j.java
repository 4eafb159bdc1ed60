// Stand-in for an internal class of the Maticoo SDK's bundled player (shrunk name com.maticoo.sdk.video.exo.offline.j), which no registry serves: its requirement updates do nothing here.
package com.maticoo.sdk.video.exo.offline;

import com.maticoo.sdk.video.exo.scheduler.f_2;

public class j {
    public void a(f_2 watcher, int state) {
    }

    /** Handles a message of its own handler; nothing is handled here. */
    public boolean a(android.os.Message msg) {
        return false;
    }
}
