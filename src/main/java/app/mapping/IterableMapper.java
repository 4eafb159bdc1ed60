package app.mapping;

import kl.DelegatedProperty;
import tl.ListSource;
import tn.Mappers;

public final class IterableMapper implements Mappers.BiddingCallback {
    public static final IterableMapper INSTANCE = new IterableMapper();

    @Override
    public final Iterable toIterable(Object obj) {
        // obj must be a ListSource; any other type throws ClassCastException.
        ListSource listSource = (ListSource) obj;
        DelegatedProperty<Object>[] delegatedPropertyArr = GaConfig.delegatedProperties;
        return (Iterable) listSource.getContainer().getElements();
    }
}
