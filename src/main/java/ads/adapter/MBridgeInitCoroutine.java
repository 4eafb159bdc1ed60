/*
 * Runs SDK initialisation in a coroutine and then signals success through an InitCallbackBridge.
 * The SDK instance, the settings map, the context and the callback are captured at construction.
 * create copies them onto a new continuation, and invoke runs that copy at once.
 */
package ads.adapter;

import android.content.Context;

import com.mbridge.msdk.system.MBridgeSDKImpl;

import java.util.Map;

import ads.mediation.InitCallbackBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class MBridgeInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final InitCallbackBridge $callback;
    public final MBridgeSDKImpl $sdk;
    public final Map $settings;

    public MBridgeInitCoroutine(MBridgeSDKImpl mBridgeSDKImpl, Map map, Context context, InitCallbackBridge initCallbackBridge, Continuation continuation) {
        super(2, continuation);
        this.$sdk = mBridgeSDKImpl;
        this.$settings = map;
        this.$context = context;
        this.$callback = initCallbackBridge;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MBridgeInitCoroutine(this.$sdk, this.$settings, this.$context, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MBridgeInitCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The success callback fires whenever init returns normally, and nothing checks the
        // outcome. If init throws, the exception propagates out of invokeSuspend before
        // onInitSuccess is reached.
        this.$sdk.init(this.$settings, this.$context);
        this.$callback.onInitSuccess();
        return Unit.INSTANCE;
    }
}
