// Stand-in for an internal class of the Facebook SDK's app-links package (shrunk name com.facebook.applinks.b_2) that app/deeplink/CallbackAdapter implements; it declares nothing here.
package com.facebook.applinks;

public final class b_2 {
    public interface a {
    }
}
