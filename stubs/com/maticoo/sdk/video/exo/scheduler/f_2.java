// Stand-in for an internal class of the Maticoo SDK's bundled player (shrunk name com.maticoo.sdk.video.exo.scheduler.f_2), which no registry serves: no members are called.
package com.maticoo.sdk.video.exo.scheduler;

public class f_2 {
}
