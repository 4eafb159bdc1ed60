package app.news.adapter

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.SubjectResp

/**
 * Each subtype has its own view type in OperableTagAdapter, so adding one means updating both type
 * mappings there.
 */
sealed class TagItem {

    data class NormalTag(val tag: String) : TagItem()

    data class CategoryTag(val tag: String, val categoryId: Int, val follow: Int) : TagItem()

    data class AreaTag(val keyWord: AreaKeyWord) : TagItem()

    data class MediaTag(val tag: String, val news: News) : TagItem()

    data class SubjectTag(val subject: SubjectResp) : TagItem()
}
