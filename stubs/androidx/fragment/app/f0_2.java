// Stand-in for a shrunk internal function object of androidx.fragment (f0_2) that AdEventTracker installs as EventSwitch.provider; kind names its case, and nothing in this build reads it back.
package androidx.fragment.app;

public class f0_2 {
    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }
}
