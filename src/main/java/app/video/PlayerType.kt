package app.video

/** How a video item plays: natively, or in a web view for links the player cannot open. */
enum class PlayerType {
    EXOPLAYER, WEBVIEW
}
