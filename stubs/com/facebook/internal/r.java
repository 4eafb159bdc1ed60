// Stand-in for an internal Facebook SDK class (shrunk name com.facebook.internal.r) whose nested task the app's merged runnables run; it does nothing here.
package com.facebook.internal;

public class r {
    public static class a {
        public void a() {
        }
    }
}
