package ads.adapter;

import android.content.Context;

import com.mbridge.msdk.system.MBridgeSDKImpl;

import java.util.Map;

import ads.mediation.InitCallbackBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import xn.j0_2;

/**
 * Two-argument coroutine body that initializes the SDK and then reports success.
 */
public final class MBridgeInitCoroutine extends vk.i implements Function2 {
    public final Context $context;
    public final InitCallbackBridge $callback;
    public final MBridgeSDKImpl $sdk;
    public final Map $settings;

    public MBridgeInitCoroutine(MBridgeSDKImpl mBridgeSDKImpl, Map map, Context context, InitCallbackBridge initCallbackBridge, tk.c_2 continuation) {
        // 2 is the arity, matching the scope and continuation arguments of Function2.
        super(2, continuation);
        this.$sdk = mBridgeSDKImpl;
        this.$settings = map;
        this.$context = context;
        this.$callback = initCallbackBridge;
    }

    @Override
    public final tk.c_2 create(Object obj, tk.c_2 continuation) {
        // Each start gets a fresh instance carrying the same captured values and the new
        // continuation.
        return new MBridgeInitCoroutine(this.$sdk, this.$settings, this.$context, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MBridgeInitCoroutine) create((j0_2) scope, (tk.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pk.j.b(obj);
        // Success is reported only after init returns; if init throws, the callback is never
        // called.
        this.$sdk.init(this.$settings, this.$context);
        this.$callback.onInitSuccess();
        return Unit.INSTANCE;
    }
}
