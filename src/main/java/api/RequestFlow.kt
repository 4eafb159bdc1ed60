/*
 * Wraps an upstream flow and checks connectivity before forwarding each value, so a value that
 * arrives while offline throws UnknownHostException instead of reaching the collector; api.app
 * must be set.
 */
package api

import app.util.CountryNewsFilter
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestFlow(private val upstream:Flow<Any?>,private val api:Api<*>):Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (!CountryNewsFilter.isNetworkConnected(api.app)) {
                    throw UnknownHostException()
                }
                collector.emit(value)
            }
        })
    }
}
