/*
 * The meaning of each field depends on which constructor built the object. In the wiring form,
 * tickers, source, executorProvider and registryProvider hold providers that get() resolves into
 * an Executor, EventStore, WorkScheduler and SynchronizationGuard. In the ticker form, tickers is
 * an ArrayList of b_2 columns and source is the TickerView. Calling get() on that form throws
 * ClassCastException, because the list is not a Provider.
 */
package app.factory;

import app.ads.EcpmExtractor;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.robinhood.ticker.b_2;
import com.robinhood.ticker.TickerView;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Serves two roles chosen by constructor. The five-argument form builds a WorkInitializer in
 * get(). The single-argument form (kind 2) keeps a list of b_2 columns for getTotalWidth and
 * animate.
 */
public final class SwitchingProvider implements Factory {
    public final int kind;
    public Object executorProvider;
    public Object registryProvider;
    public final Object source;
    public final Object tickers;


    @Override
    public String toString() {
        // Kind 0 prints as an empty string. Every other kind uses Object's default class-and-hash
        // text.
        switch (this.kind) {
            case 0:
                return "";
            default:
                return super.toString();
        }
    }
    /**
     * Ticker form. The column list starts empty, and executorProvider and registryProvider stay
     * null.
     */
    public SwitchingProvider(TickerView tickerView) {
        this.kind = 2;
        this.tickers = new ArrayList();
        this.source = tickerView;
    }
    public SwitchingProvider(Object tickers, Object source, Object executorProvider, Object registryProvider, int kind) {
        this.kind = kind;
        this.tickers = tickers;
        this.source = source;
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
    }
    @Override
    public Object get() {
        // All four providers are resolved on every call, and newInstance builds a new
        // WorkInitializer each time. The third provider is cast to EcpmExtractor, not to Provider.
        Executor executor = (Executor) ((Provider) this.tickers).get();
        EventStore eventStore = (EventStore) ((Provider) this.source).get();
        WorkScheduler proxy = (WorkScheduler) ((EcpmExtractor) this.executorProvider).get();
        SynchronizationGuard registry = (SynchronizationGuard) ((Provider) this.registryProvider).get();
        return WorkInitializer_Factory.newInstance(executor, eventStore, proxy, registry);
    }
    /**
     * Calls a() on each column before reading its l, so each width is read after that call. An
     * empty list gives 0.
     */
    public float getTotalWidth() {
        ArrayList arrayList = (ArrayList) this.tickers;
        int size = arrayList.size();
        float total = 0.0f;
        for (int index = 0; index < size; index++) {
            b_2 column = (b_2) arrayList.get(index);
            column.a();
            total += column.l;
        }
        return total;
    }
    /**
     * Sets each column's per-frame values for progress, which runs from 0 to 1. For g=7, f=2 and
     * progress 0.5, abs is 2.5, whole is 2 and fraction is 0.5. That gives h = 2 + 2*q and i =
     * 0.5*unit*q + p*0.5.
     */
    public void animate(float progress) {
        ArrayList arrayList = (ArrayList) this.tickers;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            b_2 column = (b_2) arrayList.get(index);
            // At progress 1, each column sets c to d and clears o and p before its values are
            // computed, so previousOffset below comes out as 0.
            if (progress == 1.0f) {
                column.c = column.d;
                column.o = 0.0f;
                column.p = 0.0f;
            }
            float unit = column.b.c;
            // unit is multiplied in and then divided out, so abs is just |g - f| * progress. A
            // unit of 0 makes this 0/0, which is NaN.
            float abs = Math.abs(column.g - column.f) * unit * progress / unit;
            int whole = (int) abs;
            float fraction = abs - whole;
            // The earlier offset p shrinks linearly, from its full value at progress 0 to nothing
            // at progress 1.
            float previousOffset = column.p * (1.0f - progress);
            int direction = column.q;
            column.i = fraction * unit * direction + previousOffset;
            column.h = (whole * direction) + column.f;
            column.j = unit;
            float startWidth = column.k;
            // getTotalWidth later adds up these l values.
            column.l = androidx.datastore.preferences.protobuf.e_2.d(column.m, startWidth, progress, startWidth);
        }
    }
}
