package app.news.detail2

import android.view.View
import app.webview.ProgressCallback as WebViewCallback
import com.google.zxing.common.reedsolomon.GenericGF
import java.io.Serializable

class ImageLoadCallback : WebViewCallback {

    val owner: Any
    val value: Serializable

    constructor(viewHolder: NewsMediaViewHolder, linkUrl: String) {
        this.owner = viewHolder
        this.value = linkUrl
    }

    // Keeps the field and a list of polynomials that starts with the constant 1
    constructor(editTool: GenericGF) {
        this.owner = editTool
        val polynomials = ArrayList<zb.b_2>()
        polynomials.add(zb.b_2(editTool, intArrayOf(1)))
        this.value = polynomials
    }

    /**
     * Progress is ignored.
     */
    override fun onProgressChanged(progress: Int) {
    }

    /**
     * Valid only for instances built with the NewsMediaViewHolder constructor; with the other constructor
     * both casts fail.
     */
    override fun isReady() {
        val holder = owner as NewsMediaViewHolder
        holder.binding.run { this.cardView.visibility = View.GONE }
        holder.autoPlayVideo(value as String)
    }
}
