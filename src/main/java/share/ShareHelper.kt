/*
 * Builds ACTION_SEND intents that share a news title, link and optional image, either through a
 * system chooser or straight to one app. The per-app methods ask the package manager which
 * activities accept the intent and pin the intent to the first match. They return false when
 * nothing matches, except for Twitter, which falls back to a web intent URL. Each sharing method
 * catches any Throwable, prints it and returns false, so callers only ever see a boolean.
 * buildShareText supplies the message text, and isShareTargetSupported holds the package rules for
 * each ShareItem.
 */
package share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.telrenia.android.localnews.R
import java.util.Locale

object ShareHelper {

    fun shareToInstagram(context: Context, newsTitle: String, newsUrl: String, image: Uri): Boolean {
        return try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText(context, newsTitle, newsUrl))
            shareIntent.putExtra(Intent.EXTRA_STREAM, image)

            val resInfoList = context.packageManager.queryIntentActivities(shareIntent, 0)
            // This is a substring match, so any package whose name contains the id qualifies, and
            // the first such activity in query order wins.
            val installed = resInfoList.iterator().asSequence().toList().firstOrNull {
                it.activityInfo.packageName.contains("com.instagram.android")
            }

            if (installed == null) {
                false
            } else {
                // Pinning the package makes the chooser list only that app's matching activities.
                shareIntent.setPackage(installed.activityInfo.packageName)

                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        context.getString(R.string.App_Share, context.getString(R.string.App_Name))
                    )
                )
                true
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            false
        }
    }

    /**
     * Sends only the image, with no text, to whatever app the user picks. True means the chooser
     * started, not that sharing finished.
     */
    fun shareImage(context: Context, image: Uri): Boolean {
        return try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, image)

            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.getString(R.string.App_Share, context.getString(R.string.App_Name))
                )
            )

            true
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            false
        }
    }

    fun shareToTwitter(context: Context, newsTitle: String, newsUrl: String, image: Uri?): Boolean {
        try {
            var tweetIntent = Intent(Intent.ACTION_SEND)

            if (image == null) {
                tweetIntent.type = "text/plain"
            } else {
                tweetIntent.type = "image/*"
                tweetIntent.putExtra(Intent.EXTRA_STREAM, image)
            }
            // The title goes in corner brackets directly before the URL, so a title Rain and a url
            // u give 【Rain】u.
            tweetIntent.putExtra(Intent.EXTRA_TEXT, "【$newsTitle】$newsUrl")

            val packageManager = context.packageManager
            // MATCH_DEFAULT_ONLY limits the results to activities that accept the default
            // category.
            val resolveInfos = packageManager.queryIntentActivities(
                tweetIntent, PackageManager.MATCH_DEFAULT_ONLY
            )
            var resolved = false

            for (resolveInfo in resolveInfos) {
                // Picks the first activity in a package starting with the Twitter id whose class
                // name contains "composer", ignoring case. setClassName then targets that activity
                // directly, so no chooser is shown.
                if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android") &&
                    resolveInfo.activityInfo.name.lowercase(Locale.getDefault()).contains("composer".lowercase(Locale.getDefault()))) {
                    tweetIntent.setClassName(
                        resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name
                    )
                    resolved = true
                    break
                }
            }

            // No Twitter composer installed: open the web intent instead
            if (resolved.not()) {
                val text = "https://twitter.com/intent/tweet?text=%s&url=%s"
                // Title and URL are percent-encoded so that spaces or ampersands can't break the
                // query. The new VIEW intent drops the image and the extra text.
                val url = String.format(text, Uri.encode(newsTitle), Uri.encode(newsUrl))
                val uri = Uri.parse(url)
                tweetIntent = Intent(Intent.ACTION_VIEW, uri)
            }
            // NEW_TASK lets this start from a non-Activity context.
            tweetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(tweetIntent)
            return true
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return false
        }
    }

    /**
     * Any ShareItem not listed here accepts every resolved activity.
     */
    fun isShareTargetSupported(resolveInfo: ResolveInfo, shareItem: ShareItem): Boolean {
        val packageName = resolveInfo.activityInfo.packageName

        return when (shareItem) {
            // Nextdoor needs an exact package and composer class, while the other items only match
            // a substring of the package.
            ShareItem.ITEM_NEXT_DOOR -> resolveInfo.activityInfo.packageName == "com.nextdoor" && resolveInfo.activityInfo.name == "com.nextdoor.composition.activity.PostComposerActivity"
            ShareItem.ITEM_WHATSAPP -> packageName.contains("com.whatsapp")
            ShareItem.ITEM_REDDIT -> packageName.contains("com.reddit.frontpage")
            ShareItem.ITEM_LINE -> packageName.contains("jp.naver.line.android")
            ShareItem.ITEM_TELEGRAM -> packageName.contains("org.telegram.messenger")
            // The image and text Telegram items share the same package rule.
            ShareItem.ITEM_IMAGE_TELEGRAM -> packageName.contains("org.telegram.messenger")
            else -> true
        }
    }

    /**
     * Follows the Instagram flow, but the image is optional and the package test comes from
     * isShareTargetSupported with ITEM_TELEGRAM.
     */
    fun shareToTelegram(context: Context, newsTitle: String, newsUrl: String, image: Uri?): Boolean {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            if (image == null) {
                shareIntent.type = "text/plain"
            } else {
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, image)
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText(context, newsTitle, newsUrl))
            // Lets the receiving app read the image content URI; the flag has no effect when no
            // stream is attached.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val resInfoList = context.packageManager.queryIntentActivities(shareIntent, 0)
            val installed =
                resInfoList.iterator().asSequence().firstOrNull { isShareTargetSupported(it, ShareItem.ITEM_TELEGRAM) }

            if (installed == null) {
                return false
            } else {
                shareIntent.setPackage(installed.activityInfo.packageName)
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        context.getString(R.string.App_Share, context.getString(R.string.App_Name))
                    )
                )
                return true
            }
        } catch (throwable: Throwable) {
            // After printing, control falls through to the shared false return below.
            throwable.printStackTrace()
        }
        return false
    }

    /**
     * Fills the App_Share_ShareText format with the App_Name_Real string and the title, then
     * appends the URL on its own line.
     */
    fun buildShareText(context: Context, newsTitle: String, newsUrl: String): String {
        val shareText =
            context.getString(R.string.App_Share_ShareText, context.getString(R.string.App_Name_Real), newsTitle)
        return shareText + "\n" + newsUrl
    }
}
