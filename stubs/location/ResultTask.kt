// Stand-in for the private state of Lottie's com.airbnb.lottie.LottieTask (its result and listener sets).
package location

import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieResult

class ResultTask<T> {
    @Volatile
    var result: LottieResult<T>? = null
    val successListeners: MutableSet<LottieListener<T>> = LinkedHashSet()
    val failureListeners: MutableSet<LottieListener<Throwable>> = LinkedHashSet()
}
