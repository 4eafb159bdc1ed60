// Stand-in for an internal class of the Maticoo SDK's bundled player (shrunk name com.maticoo.sdk.video.exo.scheduler.e_2), which no registry serves: its task does nothing here.
package com.maticoo.sdk.video.exo.scheduler;

public class e_2 {
    public void a() {
    }
}
