/*
 * Runs one native ad load for a MintegralNativeAdapter in a coroutine, following the same steps as
 * the interstitial loader. It captures the bid flag, the adapter and the placement id; create
 * rebinds them to a new continuation, and invoke runs the copy immediately. invokeSuspend has no
 * suspension point, so it finishes in one step and returns Unit.
 */
package ads.adapter;

import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LoadNativeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isBid;
    public final String $placementId;
    public final MintegralNativeAdapter this$0;

    public LoadNativeCoroutine(boolean isBid, MintegralNativeAdapter mintegralNativeAdapter, String placementId, Continuation continuation) {
        super(2, continuation);
        this.$isBid = isBid;
        this.this$0 = mintegralNativeAdapter;
        this.$placementId = placementId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadNativeCoroutine(this.$isBid, this.this$0, this.$placementId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadNativeCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MBBidNativeHandler mBBidNativeHandler = null;
        ResultKt.throwOnFailure(obj);
        boolean isBid = this.$isBid;
        MBNativeHandler mBNativeHandler = null;
        MintegralNativeAdapter mintegralNativeAdapter = this.this$0;
        if (isBid) {
            NativeHandlerHolder nativeHandlerHolder = mintegralNativeAdapter.nativeHolder;
            // The holder stores handlers as Object, so the bid handler is cast to
            // MBBidNativeHandler, and any other type there throws ClassCastException. A null
            // holder or a null handler means nothing is loaded.
            if (!(nativeHandlerHolder == null || (mBBidNativeHandler = (MBBidNativeHandler) nativeHandlerHolder.bidNativeHandler) == null)) {
                mBBidNativeHandler.bidLoad(this.$placementId);
            }
        } else {
            NativeHandlerHolder nativeHandlerHolder2 = mintegralNativeAdapter.nativeHolder;
            if (nativeHandlerHolder2 != null) {
                // The plain handler is read only when the holder exists; its load() takes no
                // placement id.
                mBNativeHandler = (MBNativeHandler) nativeHandlerHolder2.nativeHandler;
            }
            if (mBNativeHandler != null) {
                mBNativeHandler.load();
            }
        }
        return Unit.INSTANCE;
    }
}
