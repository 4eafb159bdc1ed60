// Stand-in for the ticker library's internal column class (TickerColumn, shrunk b_2) that the app's merged SwitchingProvider sums and animates; plain fields only.
package com.robinhood.ticker;

public class b_2 {
    /** The draw metrics; c is the height of one character step. */
    public static class Metrics {
        public float c;
    }

    public final Metrics b = new Metrics();
    public char c;
    public char d;
    public int f;
    public int g;
    public int h;
    public int q;
    public float i;
    public float j;
    public float k;
    public float l;
    public float m;
    public float o;
    public float p;

    public void a() {
    }
}
