// Stands in for a shrunk internal runnable of media3's video renderer that R8 merged with app lambdas (posted by the game, comment, feed and bidding code with a target and a kind); it runs nothing here.
package androidx.media3.exoplayer.video

class j(val target: Any?, val kind: Int) : Runnable {
    override fun run() {}
}
