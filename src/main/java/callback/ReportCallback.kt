package callback

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.News

/**
 * Told what the report dialog did with a news item: the action code (1 hide, 2 not factual), the
 * host activity and the item.
 */
typealias ReportCallback = (Int, FragmentActivity, News) -> Unit
