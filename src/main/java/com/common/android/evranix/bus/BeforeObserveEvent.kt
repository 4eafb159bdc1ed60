/*
 * Builds a suspend block that, when run, registers a BeforeObserveLifecycleObserver for eventName
 * on owner's lifecycle.
 */
package com.common.android.evranix.bus

import androidx.lifecycle.LifecycleOwner
import evranix.CommonBus
import kotlinx.coroutines.CoroutineScope

fun beforeObserveEvent(owner: LifecycleOwner, evraNix: CommonBus, eventName: String): suspend CoroutineScope.() -> Unit = {
    owner.lifecycle.addObserver(BeforeObserveLifecycleObserver(evraNix, eventName))
}
