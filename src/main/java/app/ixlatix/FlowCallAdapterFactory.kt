package app.ixlatix

import ao.f_2

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import lp.b0_2
import lp.c_2
import lp.x

class FlowCallAdapterFactory : c_2.a() {
    override fun a(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: x
    ): c_2<*, *>? {
        // Returns null unless the raw return type is f_2. Its first type argument becomes the
        // response type.
        if (b0_2.f(returnType) != f_2::class.java) return null
        val responseType = b0_2.e(0, returnType as ParameterizedType)
        return FlowCallAdapter<Any?>(responseType)
    }
}
