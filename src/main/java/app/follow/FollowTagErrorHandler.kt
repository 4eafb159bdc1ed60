/*
 * Flow error callback that returns without rethrowing, so the error stops here.
 */
package app.follow

import kotlinx.coroutines.flow.FlowCollector

class FollowTagErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<*>, e: Throwable) {
        e.message
    }
}
