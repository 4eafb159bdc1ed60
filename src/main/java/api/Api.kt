/*
 * Runs calls against a request interface on a background dispatcher and turns failures into
 * results or error callbacks. handleRequest checks connectivity, delegates to realRequest, and on
 * failure retries through FetchState before asking the error handler. flowErrorHandle serves the
 * flow classes in this package. app and reqApi must be set before any call.
 */
package api

import android.app.Application
import app.util.CountryNewsFilter
import com.common.android.coroutinehttp.lib.ApiException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class Api<T> {
    lateinit var app: Application
    var reqApi: T? = null
    var exceptionHandler: ErrorHandler<T>? = null
    var dispatcher = Dispatchers.IO

    // Hands err to onError unless a filter or the exception handler consumes it.
    suspend fun flowErrorHandle(
        responseFlow: Flow<*>,
        err: Throwable,
        options: RequestOptions,
        onError: ((Throwable) -> Unit)?
    ) {
        try {
            if (options.filterFirst) {
                if (options.errorFilter?.filter(err) == true) {
                    throw err
                }
                // Throws only when a handler exists and its handle returns false; with no handler
                // the error is dropped.
                if (!(exceptionHandler?.handle(err) != false)) {
                    throw err
                }
            } else if (!(exceptionHandler?.handle(err) != false)) {
                throw err
            }
        } catch (err: Throwable) {
            onError?.invoke(err)
        }
    }


    suspend fun <V> handleRequest(state: FetchState, block: suspend T.() -> V): ApiResult<V> {
          try {
              if (!CountryNewsFilter.isNetworkConnected(app)) {
                  throw UnknownHostException()
              }
              return ApiResult(realRequest(block))
          } catch (e: Exception) {
              // Cancellation is rethrown so it is neither retried nor turned into a result.
              if (e is CancellationException) throw e
              // Retry while attempts remain, otherwise report the failure
              if (state.page > 0) {
                  // page counts the retries left: starting at 2 gives up to three attempts, with
                  // block run before each retry.
                  state.page--
                  state.block?.invoke()
                  return handleRequest(state, block)
              } else {
                  e.toString()
                  if (!state.loading) {
                      if (state.job?.filter(e) != true) {
                          // A true first element means the handler supplied the result in second;
                          // otherwise the raw error is returned.
                          val pair = exceptionHandler?.report(e)
                          if (pair != null && pair.first) {
                              return pair.second as ApiResult<V>?
                                  ?: ApiResult(error = IllegalStateException("null response from apiExceptionHandler"))
                          }
                      }
                  }
                  return ApiResult(error = e)
              }
          }
    }

    suspend fun <V> realRequest(block: suspend T.() -> V): V {
        if (null == reqApi) {
            throw IllegalArgumentException("reqApi is null,you must invoke initApi() before use")
        }

        val result= withContext(dispatcher){
           reqApi!!.block()
        } ?: throw IllegalStateException("null response")
        // A response whose code is not ok is thrown as ApiException, with an empty message when
        // msg is null, so callers see it as a failure.
        if(result is ApiResponse<*>&&!result.isCodeOk()){
            throw ApiException(result.code(),result.msg()?:"")
        }
        return result
    }
}
