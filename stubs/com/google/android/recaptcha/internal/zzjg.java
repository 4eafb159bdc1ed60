// Stand-in for an internal class of Google's reCAPTCHA SDK (not on the class path) (shrunk name com.google.android.recaptcha.internal.zzjg) that the app's merged media3 runnables reach; its members do nothing here.
package com.google.android.recaptcha.internal;

public class zzjg {
    public static int zzx(int value) { return value; }
}
