package app.ixlatix

import kotlinx.coroutines.flow.Flow

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

class FlowCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returns null unless the raw return type is Flow. Its first type argument becomes the
        // response type.
        if (getRawType(returnType) != Flow::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        return FlowCallAdapter<Any?>(responseType)
    }
}
