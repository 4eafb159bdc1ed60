// Stand-in for an internal interface of Maticoo's bundled Guava (shrunk name com.maticoo.sdk.video.guava.T), a function from one value to another: only the member the app implements.
package com.maticoo.sdk.video.guava;

public interface T {
    Object a(Object input);
}
