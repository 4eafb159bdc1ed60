// Stand-in for an internal class of Google Mobile Ads (shrunk name com.google.android.gms.internal.ads.zzgym; play-services-ads' internals are not on the class path): its bundled protobuf writer's tag-size helper.
package com.google.android.gms.internal.ads;

public class zzgym {
    /** Bytes that the varint tag of the field number takes (wire type bits included). */
    public static int zzD(int fieldNumber) {
        int tag = fieldNumber << 3;
        if ((tag & ~0x7F) == 0) return 1;
        if ((tag & ~0x3FFF) == 0) return 2;
        if ((tag & ~0x1FFFFF) == 0) return 3;
        if ((tag & ~0xFFFFFFF) == 0) return 4;
        return 5;
    }
}
