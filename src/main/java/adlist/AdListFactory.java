package adlist;

import java.util.ArrayList;

/**
 * Price levels that an ad config gives each instance (its instance_value): 3 high, 2 mid, 1 low.
 */
public final class AdListFactory {

    /**
     * A new list of the high and mid levels, for matching cached ads against.
     */
    public static ArrayList getHighOrMidPriceLevels() {
        ArrayList list = new ArrayList();
        list.add(3);
        list.add(2);
        return list;
    }
}
