package app.dao

import ads.adapter2.BannerAd

// Shared callback class; kind selects which one runs.
class TagAdapter(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        // A blocked banner: its id may load again.
        (target as BannerAd).removeLoadedMark()
    }
}
