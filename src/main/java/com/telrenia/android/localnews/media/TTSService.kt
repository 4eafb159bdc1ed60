/*
 * Runs a bound playback service that mirrors the current text-to-speech item into a media session
 * and a media-style notification. Callers reach it through LocalBinder. updateMetadata sets the
 * current news and posts a playing notification at once, then loads artwork on the IO scope.
 * MetadataSetTask applies that artwork on the main thread only if the same news is still current.
 * onPlaybackStateChanged updates the session state and either reposts the notification or removes
 * it and leaves the foreground on STOPPED. Every public entry point swallows exceptions.
 */
package com.telrenia.android.localnews.media

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.speech.PlaybackStatus
import app.util5.AppScopes
import app.util5.ImageUtils
import app.util5.UpEventUtils
import app.util5.dpToPx
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushClickParameter
import push.PushIntentFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TTSService : Service() {

    /**
     * Hands clients the service instance itself, so callers invoke its methods directly on the
     * same process.
     */
    private val binder = LocalBinder()
    /**
     * Stays null if creation in onCreate failed, and every use goes through a null-safe call.
     */
    private var mediaSession: MediaSessionCompat? = null

    /**
     * Compared by identity in MetadataSetTask to drop artwork that finished loading after the user
     * moved on.
     */
    private var currentNews: News? = null
    /**
     * Time of the last counted notification appearance, used to skip logging re-shows within 500
     * ms.
     */
    private var lastShowTime = 0L
    private var playbackStatus: PlaybackStatus = PlaybackStatus.PLAYING
    /**
     * SupervisorJob keeps one failed artwork load from cancelling the others. The scope is
     * cancelled in onDestroy so pending loads stop with the service.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + AppScopes.handler)

    inner class LocalBinder : Binder() {
        val service: TTSService get() = this@TTSService
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        try {
            mediaSession = MediaSessionCompat(this, "TTSService").apply {
                setCallback(ListenMediaSessionCallback())
                isActive = true
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The service is not restarted by the system after being killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        serviceScope.cancel()
        mediaSession?.release()
        super.onDestroy()
    }


    fun showNotification(news: News, playing: Boolean) {
        try {
            val newsId = news.newsId
            val channelId = "tts_channel"
            val channelName = "News Text to Speech"
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created with low importance, no sound and no vibration only when
            // missing. An existing channel is reused as is.
            var channel = notificationManager.getNotificationChannel(channelId)
            if (channel == null) {
                channel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
                channel.setShowBadge(true)
                channel.enableVibration(false)
                channel.setSound(null, null)
                notificationManager.createNotificationChannel(channel)
            } else {
                channel.setShowBadge(true)
            }
            // Artwork is read from the session's current metadata. The first call after
            // updateMetadata usually has none, and the repost from MetadataSetTask adds it.
            val metadata = mediaSession?.controller?.metadata
            val playerPendingIntent = buildActionIntent(16)
            val builder = NotificationCompat.Builder(this, channel.id).apply {
                setSmallIcon(R.drawable.ic_notice)
                setContentTitle(news.title)
                setContentText(news.mediaName)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setContentInfo(getString(R.string.App_Name_Real))
                setLargeIcon(metadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART))
                setOngoing(playing)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                setContentIntent(playerPendingIntent)
            }
            val closePendingIntent = buildActionIntent(19)
            val nextPendingIntent = buildActionIntent(17)
            val previousPendingIntent = buildActionIntent(18)
            // This must be computed before posting below. It is true only when the notification is
            // not already showing, that is, when it newly appears.
            val unfinishShowState = notificationManager.activeNotifications.none {
                it.id == 100011
            }
            // Actions are added Previous, Play/Pause, Next, so indices 0, 1, 2 show all three in
            // the compact view.
            builder.setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession?.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
            ).addAction(
                R.drawable.timewithgod_evious_song, "Previous", previousPendingIntent
            )
            // Pause and Play share intent 19; only the icon and label reflect the current state.
            if (playing) {
                builder.addAction(
                    R.drawable.ic_details_suspend, "Pause", closePendingIntent
                )
            } else {
                builder.addAction(
                    R.drawable.icon_play, "Play", closePendingIntent
                )
            }
            builder.addAction(
                R.drawable.timewithgod_next_song, "Next", nextPendingIntent
            )
            val notification = builder.build()
            // While playing, the service runs in the foreground with the media playback type on
            // Android Q and later. When paused, the notification is posted directly and detached,
            // so it stays visible but is no longer ongoing.
            if (playing) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(100011, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else {
                    startForeground(100011, notification)
                }
            } else {
                notificationManager.notify(100011, notification)
                notificationManager.activeNotifications
                stopForeground(STOP_FOREGROUND_DETACH)
            }
            if (unfinishShowState) {
                // Repeat appearances within 500 ms are not logged, yet lastShowTime still moves.
                // For example, a show at 1000 ms followed by a re-show at 1300 ms logs nothing and
                // sets the mark to 1300.
                if (System.currentTimeMillis() - lastShowTime > 500) {
                    UpEventUtils.logEventWithArgs("Notification_TTS_Show")
                }
                lastShowTime = System.currentTimeMillis()
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    fun buildActionIntent(
        action: Int
    ): PendingIntent? {
        // 100011 is the id of the TTS notification. Each button gets its own parameter and request
        // code, and names its action under "tts_action", which MainActivity reads for from 101.
        val play = PushClickParameter(100011, 101, action, noticeType = "101").apply {
            // A distinct request code per action keeps the pending intents from replacing one
            // another's extras. For example, action 17 gives 30062.
            clickRequestCode = 30045 + action
        }
        return PushIntentFactory.getSplashIntentWithExtras(play, hashMapOf("intent_param_from" to 101, "tts_action" to action), "TTS")
    }

    fun updateMetadata(news: News) {
        // The status is reset to PLAYING so the artwork repost treats the new item as playing.
        currentNews = news
        playbackStatus = PlaybackStatus.PLAYING
        val metadataBuilder = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, news.title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, news.mediaName)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, news.mediaName)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, news.getListenerDurationSecond() * 1000L)
        mediaSession?.setMetadata(metadataBuilder.build())
        // The notification goes out immediately without artwork. The image arrives later through
        // MetadataUpdateTask.
        showNotification(news, true)

        serviceScope.launch {
            MetadataUpdateTask(metadataBuilder, this@TTSService, news).run()
        }
    }

    class MetadataUpdateTask(
        private val builder: MediaMetadataCompat.Builder,
        private val service: TTSService,
        private val news: News
    ) {
        /**
         * Runs on the service's IO scope. It tries orgImgUrl first and falls back to imgUrl when
         * that yields no bitmap. If both fail, the text-only metadata stays as it is.
         */
        suspend fun run() {
            try {
                val context = NewsApplication.Utils.getBaseContext()
                var itemImg = ImageUtils.loadBitmap(
                    width = 0,
                    height = dpToPx(96f).toInt(),
                    context = context,
                    url = news.orgImgUrl
                )
                if (itemImg == null) {
                    itemImg = ImageUtils.loadBitmap(
                        width = 0,
                        height = dpToPx(96f).toInt(),
                        context = NewsApplication.Utils.getBaseContext(),
                        url = news.imgUrl
                    )
                }
                if (itemImg != null) {
                    // This adds the art to the same builder used for the first metadata, so the
                    // rebuilt metadata keeps title, artist, album and duration.
                    builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, itemImg)
                    withContext(Dispatchers.Main) {
                        MetadataSetTask(builder, service, news).run()
                    }
                }
            } catch (e: Throwable) {
                e.message
            }
        }

        class MetadataSetTask(
            private val builder: MediaMetadataCompat.Builder,
            private val service: TTSService,
            private val news: News
        ) {
            suspend fun run() {
                // Reference identity is used here, so even an equal News object for a later play
                // is treated as stale.
                if (service.currentNews !== news) return
                service.mediaSession?.setMetadata(builder.build())
                // After a stop the notification has been cancelled, so it must not be reposted
                // here. The session still receives the artwork.
                if (service.playbackStatus == PlaybackStatus.STOPPED) return
                service.showNotification(news, service.playbackStatus == PlaybackStatus.PLAYING)
            }
        }
    }

    fun onPlaybackStateChanged(playbackState: PlaybackStatus) {
        try {
            this.playbackStatus = playbackState
            // Any status other than the three handled maps to STATE_NONE.
            val state = when (playbackState) {
                PlaybackStatus.PAUSED -> PlaybackStateCompat.STATE_PAUSED
                PlaybackStatus.PLAYING -> PlaybackStateCompat.STATE_PLAYING
                PlaybackStatus.STOPPED -> PlaybackStateCompat.STATE_STOPPED
                else -> PlaybackStateCompat.STATE_NONE
            }
            // The state always advertises next, previous, pause and play, with position 0 and
            // normal speed.
            mediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                                PlaybackStateCompat.ACTION_PAUSE or
                                PlaybackStateCompat.ACTION_PLAY
                    )
                    .setState(
                        state,
                        0L,
                        1f
                    )
                    .build()
            )
            // Stopping removes both the notification and the foreground state. Any other state
            // reposts the notification for the current item, or does nothing if none has been set.
            if (playbackState == PlaybackStatus.STOPPED) {
                val notichannel =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notichannel.cancel(100011)
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                currentNews?.let { showNotification(it, playbackState == PlaybackStatus.PLAYING) }
            }
        } catch (e: Throwable) {
            e.message
        }
    }
}
