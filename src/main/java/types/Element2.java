package types;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Holds the supertypes computed for a type constructor.
 */
public final class Element2 {
    private Element2() {
    }

    /**
     * All supertypes as computed, and the same list once supertype loops are cut (null until then).
     */
    public static final class SupertypeList {
        public final Collection<KotlinType> allSupertypes;
        public List<KotlinType> supertypesWithoutCycles;

        public SupertypeList(Collection<KotlinType> allSupertypes) {
            this.allSupertypes = allSupertypes;
        }
    }
}
