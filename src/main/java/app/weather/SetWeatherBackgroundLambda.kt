/*
 * Suspend lambda that starts a Glide bitmap load for url. It hands the bitmap to a target that
 * sets the weather page head's background. create builds a new instance with the same url and
 * fragment, invoke runs one at once, and invokeSuspend queues the load and returns the target
 * without waiting. When the bitmap arrives, the target crops it at once if the head is laid out,
 * and otherwise defers to BackgroundLayoutListener.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.weather

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding

    internal class SetWeatherBackgroundLambda(
        val url: String,
        val fragment: HomeWeatherFragment,
        completion: Continuation<Any?>?
    ) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            // The scope argument is ignored, and only url, fragment and the completion carry over.
            return SetWeatherBackgroundLambda(url, fragment, completion as Continuation<Any?>)
        }

        override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
            // Each call builds a new instance and runs it with a success Unit result, so each
            // invocation issues its own load.
            return (create(scope, completion) as SetWeatherBackgroundLambda)
                .invokeSuspend(Result.success(Unit))
        }

        override fun invokeSuspend(result: Result<Any?>): Any? {
            // A failure result is rethrown here, before any load starts.
            result.getOrThrow()
            // The request is made through the object from NewsApplication.Utils.getInstance()
            // rather than the fragment, with every disk cache strategy enabled.
            val bitmap = Glide.with(NewsApplication.Utils.getInstance())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            val target = BackgroundBitmapTarget(fragment)
            bitmap.into(target)
            // into starts the request asynchronously, so the caller gets the target back, not a
            // bitmap.
            return target
        }

        /**
         * 将加载好的位图设为天气页头部背景
         */
        class BackgroundBitmapTarget(
            val fragment: HomeWeatherFragment
        ) : CustomTarget<Bitmap>() {
            /**
             * Nothing happens on clear, so the drawable already set on the head stays.
             */
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val bitmap = resource
                try {
                    val binding =
                        fragment.binding ?: return
                    binding.let {
                        val layout = it.head
                        // The crop happens at once only when the head has a finished layout with
                        // none pending. Otherwise a one-shot listener waits, so the crop uses the
                        // head's final size.
                        if (layout.isLaidOut && !layout.isLayoutRequested) {
                            val width = layout.width
                            val height = layout.height
                            val processedBitmap = HomeWeatherFragment.cropToFill(bitmap, height, width)
                            val backgroundDrawable = processedBitmap?.let { bmp ->
                                BitmapDrawable(fragment.requireActivity().resources, bmp)
                            }
                            layout.background = backgroundDrawable
                        } else {
                            layout.addOnLayoutChangeListener(
                                BackgroundLayoutListener(
                                    fragment,
                                    bitmap,
                                    binding
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, such as requireActivity failing when the fragment is
                    // detached, is only printed, and the background stays unchanged.
                    e.printStackTrace()
                }
            }
        }
    }
