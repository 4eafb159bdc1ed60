/*
 * Reveals splash views one at a time from a coroutine, switching to the main dispatcher for every
 * view change and suspending between views so each reveal runs before the next starts. Each view's
 * delay is both its animation length and the pause after it. Weather views are skipped unless
 * there is weather data, and the three label views show only when a matching weather text exists.
 */
package app.splash

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import ui.binding.SplashBinding
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 依次渐显视图，每个视图之后等待计算好的延时
 */
suspend fun BaseSplashActivity.fadeInViews(
    views: ArrayList<View>,
    binding: SplashBinding,
    needAddWeatherTexts: ArrayList<String>,
) {
    // The first view waits 200 ms, and each later view gets an equal share of totalDuration: with
    // 1200 and four views, each later view waits 300 ms.
    views.forEachIndexed { index, view ->
        val delay = if (index == 0) 200L else (totalDuration * 1f / views.size).toLong()

        // 1. 如果是天气相关的视图，有数据才显示
        if ((view == binding.llWeather && binding.tvWeather.text.isNullOrEmpty()) || view == binding.viewWeatherExtra) {
            // 天气附加视图只在天气栏可见时以缩放方式显示
            if (view == binding.viewWeatherExtra && binding.llWeather.visibility == View.VISIBLE) {
                // The extra weather view grows horizontally from zero to full width instead of
                // fading, over the same delay.
                withContext(Dispatchers.Main) {
                    view.visibility = View.VISIBLE
                    val anim = ValueAnimator.ofFloat(0f, 1f)
                    view.scaleX = 0f
                    anim.duration = delay
                    anim.addUpdateListener { view.scaleX = it.animatedValue as Float }
                    anim.start()
                }

                log("延时显示：$view")

                kotlinx.coroutines.delay(delay)
            }
            // Skipped weather views return before the pause, so they use no time; the extra view
            // returns only after its own pause.
            return@forEachIndexed
        }

        val shouldFadeIn = when (view) {
            // 🔥 安全地处理 First 标签
            binding.viewFirst -> {
                // These size checks guard each index, so with one text only the first label is
                // filled and shown.
                if (needAddWeatherTexts.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        binding.tvFirst.text = needAddWeatherTexts[0]
                    }
                    true
                } else false
            }
            // 🔥 安全地处理 Second 标签
            binding.viewSecond -> {
                if (needAddWeatherTexts.size > 1) {
                    withContext(Dispatchers.Main) {
                        binding.tvSecond.text = needAddWeatherTexts[1]
                    }
                    true
                } else false
            }
            // 🔥 安全地处理 Third 标签
            binding.viewThird -> {
                if (needAddWeatherTexts.size > 2) {
                    withContext(Dispatchers.Main) {
                        binding.tvThird.text = needAddWeatherTexts[2]
                    }
                    true
                } else false
            }
            // 其他普通视图默认显示
            else -> true
        }

        // 2. 执行 UI 渐显动画
        if (shouldFadeIn) {
            withContext(Dispatchers.Main) {
                view?.visibility = View.VISIBLE
                val alpha = AlphaAnimation(0f, 1f)
                alpha.duration = delay
                view?.startAnimation(alpha)
            }
        }

        // Labels that have no text are not shown, but they still log and wait their full delay.
        log("延时显示：$view")

        // 3. 等待计算好的 delay 时间
        kotlinx.coroutines.delay(delay)
    }
    log("视图全部显示成功")
}
