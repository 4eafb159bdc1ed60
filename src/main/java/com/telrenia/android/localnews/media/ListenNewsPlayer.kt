/*
 * Drives text-to-speech playback of news items through one process-wide player that owns the
 * speech engine, the floating player view and the current TtsPlaybackState. When ads are not
 * disabled, selection and transport calls do not play directly: they store the requested news as
 * pending and post DispatchRunnable, and playPendingNews plays it later. startSpeaking replaces
 * the state, starts and binds TTSService, and starts the engine with playNextNews as its
 * completion callback. On success it pushes the new state to the floating view, the full-player
 * dialog, the service and the event bus. The floating view is moved into the decor view of each
 * eligible activity while playback is playing or paused.
 */
package com.telrenia.android.localnews.media

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.speech.PlaybackStatus
import app.speech.TtsInitListener
import app.speech.TtsPlaybackState
import app.speech.TtsPlayer
import app.ui.callbacks.DispatchRunnable
import app.util5.DateUtils
import app.locale.LocaleManager.getAppLocale
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import ad.control.AdController
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.TTSPlaybackStateEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.splash.SplashTransitionActivity
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import java.lang.ref.WeakReference
import java.util.Locale
import player.ExpandableDialogState

class ListenNewsPlayer {
    val ttsEngine = TtsPlayer()
    val playerView = ExpandableDialogState(NewsApplication.Utils.getInstance())
    /**
     * Replaced with a new object by startSpeaking and playNews, but mutated in place by pause,
     * resume, stop and reset.
     */
    var playbackState = TtsPlaybackState()

    /**
     * True only while attachPlayerView has added playerView and detachPlayerView has not yet
     * removed it; together with activityRef it turns a repeat attach to the same activity into a
     * no-op.
     */
    private var viewAttached = false
    var activityRef: WeakReference<Activity>? = null

    /**
     * Last vertical position reported by the view's position listener; -1f means none yet, so a
     * freshly attached view keeps its default position.
     */
    var viewY: Float = -1f

    /**
     * News requested while ads are not disabled; playPendingNews consumes and clears it.
     */
    private var pendingNews: News? = null

    /**
     * Non-null only while bound. bindService connects asynchronously, so this can still be null
     * when startSpeaking reaches its metadata update; onServiceConnected then catches up.
     */
    var service: TTSService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // A binder of another type leaves service null, and the catch-up below then does
            // nothing.
            service = (binder as? TTSService.LocalBinder)?.service

            // Replays the current news and status that startSpeaking could not deliver while the
            // service was still unbound.
            playbackState.news?.let { news ->
                service?.updateMetadata(news)

                val s = playbackState.status
                service?.onPlaybackStateChanged(s)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            service = null
        }
    }

    /**
     * Main-thread handler; view changes and state updates posted from elsewhere run through it.
     */
    val handler = Handler(Looper.getMainLooper())

    init {
        // The TextToSpeech instance is created once per player, with a TtsInitListener built
        // around ttsEngine receiving its init result.
        ttsEngine.apply {
            audioManager = NewsApplication.Utils.getInstance()
                .getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            tts = TextToSpeech(NewsApplication.Utils.getInstance(), TtsInitListener(ttsEngine))
        }

        // Floating view controls route back into this player. Play/pause pauses only on PLAYING;
        // LOADING, PAUSED, STOPPED and IDLE all call resume, which acts only on PAUSED or STOPPED.
        playerView.apply {
            setOnPlayPauseClickListener {
                if (playbackState.status == PlaybackStatus.PLAYING) {
                    pause(true)
                } else {
                    resume()
                }
            }
            setOnCloseClickListener {
                stop()
            }
            setOnPlayerClickListener {
                // The full player opens over the activity showing the floating one.
                (activityRef?.get() as? FragmentActivity)?.let {
                    TTSFullPlayerDialog().show(it.supportFragmentManager, "TTSFullDialog")
                }
            }
            setOnNextClickListener {
                playNextNews()
            }
            // Remembers the dragged position so the next attach can restore it.
            setOnPositionChangedListener { _, y ->
                viewY = y
            }
        }
    }

    /**
     * Moves the floating player into the given activity's decor view. The checks below skip
     * browser-mode link screens, the case with no news and no content, splash screens, classes
     * whose name contains .ad., classes outside the app package, and an activity that already
     * holds the view.
     */
    fun attachPlayerView(activity: Activity) {

        activity.apply {

            // no floating player in browser mode 8
            if (this is NewsLinkActivity && this.browserMode == 8) {
                return
            }

            if (playbackState.news == null && playbackState.content.isNullOrEmpty()) {
                return
            }

            val activityClsName = activity::class.java.name

            if (activity is SplashActivity || activity is SplashTransitionActivity) {
                return
            }

            if (activityClsName.contains(".ad.")) {
                return
            }

            if (!activityClsName.contains("com.telrenia.android.localnews")) {
                return
            }

            if (activityRef?.get() == this && viewAttached) {
                return
            }

            when (playbackState.status) {
                PlaybackStatus.PLAYING,
                PlaybackStatus.PAUSED -> {
                    // Takes the view out of the previous activity first, since a view that still
                    // has a parent cannot be added to another one; the parent check below guards
                    // against a removal that failed.
                    detachPlayerView()
                    try {
                        val actionBarFrameLayout = window.decorView as? FrameLayout
                            ?: return
                        if (playerView.parent == null) {
                            actionBarFrameLayout.addView(playerView)
                            viewAttached = true
                            activityRef = WeakReference(activity)

                            // -1f is the unset marker of viewY; any dragged position is reapplied.
                            if (viewY != -1f) {
                                playerView.y = viewY
                            }
                            playerView.show()
                            playerView.updateState(playbackState)
                        }
                    } catch (e: Exception) {
                        // the floating player is optional, failures are ignored
                    }
                }
                else -> {
                    // nothing to show for other states
                }
            }
        }
    }

    /**
     * Hides and unparents the view but leaves activityRef set, so a later attach to that same
     * activity proceeds because viewAttached is false.
     */
    fun detachPlayerView() {
        try {
            playerView.hide()
            val parent = playerView.parent
            (parent as? ViewGroup)?.removeView(playerView)
            viewAttached = false
        } catch (e: Exception) {
            // the floating player is optional, failures are ignored
        }
    }

    /**
     * Publishes the current state keyed by TTSPlaybackStateEvent's class name; a null from
     * createViewModel skips the post.
     */
    fun postPlaybackStateEvent() {
        val event = TTSPlaybackStateEvent(playbackState)
        val eventBus = SharedViewModels.createViewModel()
        eventBus?.postEvent(false, TTSPlaybackStateEvent::class.java.name, event)
    }

    /**
     * Ends playback after the tips message: the status becomes IDLE and listeners are told at
     * once, while the view is removed on the main thread through the handler.
     */
    fun reset() {
        val s = System.currentTimeMillis()
        DateUtils.logDateTime(s)
        playbackState.status = PlaybackStatus.IDLE
        postPlaybackStateEvent()
        handler.post {
            detachPlayerView()
        }
    }

    /**
     * Posts DispatchRunnable with this player and 10 to the main thread; pause, resume, playNews
     * and onNewsSelected call this instead of acting when ads are not disabled.
     */
    fun postStateUpdate() {
        handler.post(DispatchRunnable(this, 10))
    }

    /**
     * Any current PLAYING or PAUSED speech is silenced first and its completion callback dropped,
     * so it cannot chain into playNextNews.
     */
    fun startSpeaking(news: News, text: String, locale: Locale) {
        val status = playbackState.status
        if (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSED) {
            if (status != PlaybackStatus.LOADING) {
                ttsEngine.tts?.stop()
                ttsEngine.abandonAudioFocus()
                ttsEngine.pendingUtteranceId = null
                ttsEngine.onSpeechFinished = null
                playerView.resetProgress()
            }
        }

        news.isListened = true
        // Title and text joined by one space, e.g. title Storm and text Roads closed gives Storm
        // Roads closed.
        val content = "${news.title} $text"
        // Index and offset are not passed, so a new news takes the constructor's defaults rather
        // than the previous position.
        playbackState =
            TtsPlaybackState(news = news, locale = locale, content = content, status = PlaybackStatus.PLAYING)
        val s = System.currentTimeMillis()
        DateUtils.logDateTime(s)
        // Starting or binding the service may throw; playback continues without it.
        try {
            val serviceIntent = Intent(
                NewsApplication.Utils.getInstance(),
                TTSService::class.java
            )
            NewsApplication.Utils.getInstance().startService(serviceIntent)
            NewsApplication.Utils.getInstance().bindService(
                serviceIntent,
                connection,
                Context.BIND_AUTO_CREATE
            )
        } catch (t: Throwable) {
            // the player keeps working without the service
        }
        // On completion the engine calls playNextNews, chaining through the list.
        val result = ttsEngine.startPlayback(playbackState) {
            playNextNews()
        }
        // Only on success are the view, the open full player, the service and the event bus told;
        // attaching to the resumed activity shows the view where the user currently is.
        if (result) {
            playerView.updateState(playbackState)
            ActivityLifecycleListener.resumedActivity?.get()?.also {
                attachPlayerView(it)
            }

            ListenNewsManager.getInstance().onPlaybackStarted()

            service?.also { ttsService ->
                ttsService.updateMetadata(news)
                ttsService.onPlaybackStateChanged(PlaybackStatus.PLAYING)
            }

            TTSFullPlayerDialog.instance?.updateState(playbackState)
            postPlaybackStateEvent()
        } else {
            // A failed start discards the state, dropping the news set above.
            playbackState = TtsPlaybackState()
        }
    }

    /**
     * Selecting the current news toggles it: PLAYING pauses, and PAUSED resumes or, when ads are
     * not disabled, is stored as pending. Any other status restarts it, and a different news is
     * played.
     */
    fun onNewsSelected(news: News) {
        if (playbackState.news?.newsId == news.newsId) {
            when (playbackState.status) {
                PlaybackStatus.PLAYING -> {
                    pause(true)
                }
                PlaybackStatus.PAUSED -> {
                    if (!AdController.isAdsDisabled()) {
                        pendingNews = news
                        postStateUpdate()
                    } else {
                        resume()
                    }
                }
                else -> {
                    playNews(news)
                }
            }
        } else {
            playNews(news)
        }
    }

    /**
     * With postUpdate true, the ad check can divert the call to postStateUpdate; the media session
     * passes false to pause directly.
     */
    fun pause(postUpdate: Boolean) {
        if (!AdController.isAdsDisabled() && postUpdate) {
            postStateUpdate()
            return
        }

        if (playbackState.status != PlaybackStatus.PLAYING) {
            return
        }

        // Position starts from the stored values and takes the engine's current state where it has
        // one, so resume hands the spot where speech stopped back to startPlayback.
        var index = playbackState.index
        var offset = playbackState.offset

        ttsEngine.apply {
            tts?.takeIf { it.isSpeaking }?.stop()

            val state = ttsEngine.state
            index = state?.index ?: index
            offset = state?.offset ?: offset
        }

        playbackState.status = PlaybackStatus.PAUSED
        playbackState.index = index
        playbackState.offset = offset

        playerView.updateState(playbackState)
        service?.onPlaybackStateChanged(PlaybackStatus.PAUSED)
        TTSFullPlayerDialog.instance?.updateState(playbackState)
        postPlaybackStateEvent()
    }

    /**
     * Only PAUSED or STOPPED states restart, using the stored index and offset; if startPlayback
     * fails, the status stays as it was and nothing is notified.
     */
    fun resume() {
        if (!AdController.isAdsDisabled()) {
            postStateUpdate()
            return
        }

        with(playbackState) {
            if (status != PlaybackStatus.PAUSED && status != PlaybackStatus.STOPPED) {
                return
            }

            val result = ttsEngine.startPlayback(this) {
                playNextNews()
            }
            if (result) {
                playbackState.status = PlaybackStatus.PLAYING
                playerView.updateState(playbackState)
                service?.apply {
                    onPlaybackStateChanged(PlaybackStatus.PLAYING)
                }
                TTSFullPlayerDialog.instance?.updateState(playbackState)
                postPlaybackStateEvent()
            }
        }
    }

    /**
     * Silences speech and drops the completion callback so nothing chains on; the view is hidden
     * and its progress cleared.
     */
    fun stop() {
        ttsEngine.apply {
            tts?.stop()
            abandonAudioFocus()
            pendingUtteranceId = null
            onSpeechFinished = null

            activityRef = null
        }

        playbackState.status = PlaybackStatus.STOPPED

        service?.onPlaybackStateChanged(PlaybackStatus.PAUSED)

        playerView.hide()
        playerView.resetProgress()

        postPlaybackStateEvent()
    }

    /**
     * Finds the current news by id in the manager's list and plays the one before it. At index 3
     * it plays index 2, while index 0, an id not in the list or no current news (-1L) does
     * nothing.
     */
    fun playPreviousNews() {
        if (AdController.isAdsDisabled()) {
            val currentList = ListenNewsManager.getInstance().newsList.value
            if (currentList != null) {
                val currentNewsId =
                    getInstance().playbackState.news?.newsId ?: -1L
                val index = currentList.indexOfFirst { it.newsId == currentNewsId }
                if (index > 0) {
                    val pos = index - 1
                    val news = currentList[pos]
                    getInstance().playNews(news)
                }
            }
        } else {
            playListenTips()
        }
    }

    fun playNews(news: News) {
        // When ads are not disabled, the news is only stored as pending for playPendingNews.
        if (!AdController.isAdsDisabled()) {
            pendingNews = news
            postStateUpdate()
            return
        }

        if (news.needLoadListenContent()) {
            // The old speech is silenced here, as startSpeaking's guard no longer sees it once the
            // status is LOADING: its end during the load would play the news after this one.
            ttsEngine.tts?.stop()
            ttsEngine.pendingUtteranceId = null
            playbackState = TtsPlaybackState(
                news = news,
                status = PlaybackStatus.LOADING
            )
            playerView.updateState(playbackState)
            TTSFullPlayerDialog.instance?.updateState(playbackState)
            postPlaybackStateEvent()

            NewsLoadService.loadListenContent(news.newsId) {
                // Speaks only if this news is still the one in playbackState; a later selection
                // during loading wins. The text arrives on the default scope; the views and the
                // progress animator are driven from the main thread.
                handler.post {
                    if (playbackState.news == news) {
                        val loaded = it
                        startSpeaking(news, loaded?.content ?: "", loaded?.locale ?: Locale.US)
                    }
                }
            }
        } else {
            // Preloaded listen content takes precedence over the plain body, and a listen content
            // with null text speaks only the title; the locale falls back to Locale.US.
            val listenContent = news.listenContent
            val content = if (listenContent != null) listenContent.content ?: "" else news.content
            val locale = listenContent?.locale ?: Locale.US

            startSpeaking(news, content, locale)
        }
    }

    /**
     * The manager picks the next item when ads are disabled; otherwise the tips message is spoken.
     */
    fun playNextNews() {
        if (AdController.isAdsDisabled()) {
            ListenNewsManager.getInstance().playNext()
        } else {
            playListenTips()
        }
    }

    /**
     * Plays the stored news once and clears it; with none stored, it advances to the next news.
     */
    fun playPendingNews() {
        val pendingNews = pendingNews
        if (pendingNews != null) {
            playNews(pendingNews)
            this.pendingNews = null
        } else {
            playNextNews()
        }
    }

    /**
     * Speaks the tips string in the app locale without replacing playbackState; on completion it
     * calls reset, which sets IDLE and removes the view.
     */
    fun playListenTips() {
        val tips = NewsApplication.Utils.getInstance().getString(R.string.App_ListenNews_Tips)
        val tipsState =
            TtsPlaybackState(
                locale = getAppLocale(),
                content = tips,
                status = PlaybackStatus.PLAYING
            )
        ttsEngine.startPlayback(tipsState) {
            reset()
        }
    }

    companion object {
        /**
         * Double-checked locking on the companion: the volatile field makes a finished instance
         * visible to other threads, and the JvmName renames keep the property accessors from
         * clashing with getInstance on the JVM.
         */
        @Volatile
        @get:JvmName("currentInstance") @set:JvmName("setCurrentInstance")
        var instance: ListenNewsPlayer? = null

        fun getInstance(): ListenNewsPlayer =
            instance ?: synchronized(this) {
                instance ?: ListenNewsPlayer().also { instance = it }
            }
    }
}
