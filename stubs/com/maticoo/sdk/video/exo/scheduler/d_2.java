// Stand-in for an internal interface of the Maticoo SDK's bundled player (shrunk name com.maticoo.sdk.video.exo.scheduler.d_2), which no registry serves: the requirements-watcher listener the app's merged callbacks implement.
package com.maticoo.sdk.video.exo.scheduler;

public interface d_2 {
    void a(f_2 watcher, int state);
}
