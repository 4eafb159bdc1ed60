/*
 * Collects response flow values: an ApiResponse with a non-ok code becomes an ApiException sent to
 * Api.flowErrorHandle, and every other value, ApiResponse or not, goes to the DataRespCollector.
 */
package api

import com.common.android.coroutinehttp.lib.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitter(private val api:Api<*>, private val responseFlow: Flow<*>,private val options: RequestOptions, private val onError:((Throwable) -> Unit)?, private val handler: DataRespCollector):FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
     if(value is ApiResponse<*>){
        if (!value.isCodeOk()) {
           val err = ApiException(value.code(), value.msg() ?: "")
            api.flowErrorHandle(responseFlow, err, options, onError)
        }
         else{
             handler(value)
        }
    }
    else{
         handler(value)
    }
}
}
