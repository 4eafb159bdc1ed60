// Stand-in for an internal interface of Maticoo's bundled Guava (shrunk name com.maticoo.sdk.video.guava.Z0) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.guava;

public interface Z0 {
    long c();
}
