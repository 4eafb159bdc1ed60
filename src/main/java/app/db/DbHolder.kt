package app.db

import com.telrenia.android.localnews.db.NewsDb

/** Holds the app database once it has been opened. */
class DbHolder {
    @Volatile
    var database: NewsDb? = null
}
