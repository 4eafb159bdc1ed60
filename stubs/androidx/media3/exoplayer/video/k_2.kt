// Stands in for a shrunk internal runnable of media3's video renderer that R8 merged with app lambdas (posted by the chat, game and detail code with a target and a kind); it runs nothing here.
package androidx.media3.exoplayer.video

class k_2(val target: Any?, val kind: Int) : Runnable {
    override fun run() {}
}
