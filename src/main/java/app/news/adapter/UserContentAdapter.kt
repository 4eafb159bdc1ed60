package app.news.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.network.rsp.UserContent
import ui.binding.ItemUserMyContentBinding

/**
 * A user's comments and reactions. A click on the row gives [UserContentType.CONTENT], a click on
 * its news gives [UserContentType.NEWS], both to [onClickLister].
 */
class UserContentAdapter(
    val onClickLister: (View, UserContent, UserContentType) -> Unit,
) : RecyclerView.Adapter<UserContentAdapter.UserContentViewHolder>() {

    /** The part of a row that was clicked; handlers key on the ordinal. */
    enum class UserContentType { CONTENT, NEWS }

    class UserContentViewHolder(
        val binding: ItemUserMyContentBinding,
        val onClickLister: (View, UserContent, UserContentType) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    /** The display order; whoever changes it notifies the adapter. */
    val items = ArrayList<UserContent>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserContentViewHolder =
        UserContentViewHolder(
            ItemUserMyContentBinding.inflate(LayoutInflater.from(parent.context), parent),
            onClickLister,
        )

    override fun onBindViewHolder(holder: UserContentViewHolder, position: Int) {
        val content = items[position]
        holder.binding.apply {
            ivHeader.setAvatar(0, content.userHeadUrl, 12f, content.userName)
            tvUser.text = content.userName
            tvContent.text = content.content
            tvNews.text = content.newsTitle
            // createTime is in seconds.
            tvTime.text = DateUtils.getRelativeTimeSpanString(content.createTime * 1000)
            Glide.with(ivNews).load(content.newsImgUrl).into(ivNews)
            root.setOnClickListener { holder.onClickLister(it, content, UserContentType.CONTENT) }
            vNewsClick.setOnClickListener { holder.onClickLister(it, content, UserContentType.NEWS) }
        }
    }
}
