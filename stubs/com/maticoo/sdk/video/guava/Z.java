// Stand-in for an internal class of Maticoo's bundled Guava (shrunk name com.maticoo.sdk.video.guava.Z) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.guava;

public class Z {
}
