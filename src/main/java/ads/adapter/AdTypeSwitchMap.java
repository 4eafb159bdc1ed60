/*
 * Builds a lookup array with one slot per AdType value that turns an enum ordinal into a switch
 * case label; ordinals 2, 0 and 3 get labels 1, 2 and 3.
 */
package ads.adapter;

import app.sdk.AdType;

// Maps AdTypeEnum ordinals to switch case labels.
public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$ads$format$AdTypeEnum;

    static {
        // Slots that are never set stay 0, which matches no case label.
        int[] map = new int[AdType.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ads$format$AdTypeEnum = map;
    }
}
