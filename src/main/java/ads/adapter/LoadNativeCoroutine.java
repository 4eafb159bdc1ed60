package ads.adapter;

import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import xn.j0_2;

/**
 * Starts a native ad load on the handler matching the bid flag.
 */
public final class LoadNativeCoroutine extends vk.i implements Function2 {
    public final boolean $isBid;
    public final String $placementId;
    public final MintegralNativeAdapter this$0;

    public LoadNativeCoroutine(boolean isBid, MintegralNativeAdapter mintegralNativeAdapter, String placementId, tk.c_2 continuation) {
        super(2, continuation);
        this.$isBid = isBid;
        this.this$0 = mintegralNativeAdapter;
        this.$placementId = placementId;
    }

    @Override
    public final tk.c_2 create(Object obj, tk.c_2 continuation) {
        return new LoadNativeCoroutine(this.$isBid, this.this$0, this.$placementId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadNativeCoroutine) create((j0_2) scope, (tk.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MBBidNativeHandler mBBidNativeHandler = null;
        pk.j.b(obj);
        boolean isBid = this.$isBid;
        MBNativeHandler mBNativeHandler = null;
        MintegralNativeAdapter mintegralNativeAdapter = this.this$0;
        if (isBid) {
            NativeHandlerHolder nativeHandlerHolder = mintegralNativeAdapter.nativeHolder;
            // Handler fields are plain Object, so a value of another type throws
            // ClassCastException here.
            if (!(nativeHandlerHolder == null || (mBBidNativeHandler = (MBBidNativeHandler) nativeHandlerHolder.bidNativeHandler) == null)) {
                // A missing holder or handler skips the load silently, with no error callback.
                mBBidNativeHandler.bidLoad(this.$placementId);
            }
        } else {
            NativeHandlerHolder nativeHandlerHolder2 = mintegralNativeAdapter.nativeHolder;
            if (nativeHandlerHolder2 != null) {
                mBNativeHandler = (MBNativeHandler) nativeHandlerHolder2.nativeHandler;
            }
            if (mBNativeHandler != null) {
                // Only the bid path passes the placement id.
                mBNativeHandler.load();
            }
        }
        return Unit.INSTANCE;
    }
}
