/*
 * Displays a flat list of CommentModel entries: main comments, replies, "more replies" hints and
 * an end marker. Each entry's layout resource id serves as its RecyclerView view type.
 * getItemViewType picks the layout, onCreateViewHolder builds the matching holder with the shared
 * click listener, and onBindViewHolder fills it. items is replaced as a whole by setItems or
 * updateItemsAsync. onViewRecycled clears avatar images and text so reused rows show no stale
 * avatars.
 */
package app.news.adapter

import app.loadmore.ClickEventType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment.ActionViewHolder
import app.comment.CommentViewHolder
import app.comment.MoreViewHolder
import app.comment.ReplyViewHolder
import app.comment.SectionViewHolder
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommentModel
import app.comment2.CommentItemActionListener
import ui.binding.ItemCommentMainBinding
import ui.binding.ItemCommentMoreHintBinding
import ui.binding.ItemCommentSecondaryBinding
import ui.binding.NoMoreHintBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor's viewType is not a RecyclerView view type. It is passed unchanged to
 * CommentViewHolder.bind and ReplyViewHolder.bind, while the local of the same name in
 * onBindViewHolder holds a layout id.
 */
class CommentAdapter(
	private val viewType:Int,
	private val onClickLister: CommentItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * This list is public and mutable. Changing it directly without a notify call leaves
	 * getItemCount out of step with what RecyclerView has drawn.
	 */
	val items = arrayListOf<CommentModel>()

	/**
	 * The list is swapped and notifyDataSetChanged runs inside Dispatchers.Main, so this may be
	 * called from any dispatcher.
	 */
	suspend fun updateItemsAsync(list: List<CommentModel>) {
		withContext(Dispatchers.Main) {
			items.clear()
			items.addAll(list)
			notifyDataSetChanged()
		}
	}

	/**
	 * Unlike updateItemsAsync, this does not switch threads, so it has to be called on the main
	 * thread, as RecyclerView notify calls require.
	 */
	fun setItems(list: List<CommentModel>) {
		items.clear()
		items.addAll(list)
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int = items.size

	/**
	 * This when is used as an expression with no else branch, so it compiles only because it
	 * covers every CommentModel subtype. Adding a subtype forces a new branch here.
	 */
	override fun getItemViewType(position: Int): Int {
		val comment = items[position]
		return when (comment) {
			is CommentModel.CommentMain -> {
				R.layout.item_comment_main
			}

			is CommentModel.CommentSecondary -> {
				R.layout.item_comment_secondary
			}

			is CommentModel.CommentMoreHint -> {
				R.layout.item_comment_more_hint
			}

			is CommentModel.CommentNoMoreHint -> {
				R.layout.item_comment_no_more_hint
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		// The view type is recomputed from the item instead of read from the holder. The casts
		// below depend on onCreateViewHolder having built the holder for this same layout id.
		val viewType = getItemViewType(position)
		when (viewType) {
			R.layout.item_comment_main -> {
				(holder as CommentViewHolder).apply {
					if (item is CommentModel.CommentMain) {
						bind(this@CommentAdapter.viewType,item.comment)
					}
				}
			}

			R.layout.item_comment_secondary -> {
				(holder as ReplyViewHolder).apply {
					if (item is CommentModel.CommentSecondary) {
						bind(this@CommentAdapter.viewType,item.comment, false, false)
					}
				}
			}

			R.layout.item_comment_more_hint -> {
				(holder as ActionViewHolder).apply {
					if (item is CommentModel.CommentMoreHint) {
						val comment = item.comment
						binding.also {
							// For example, a replyCount of 5 fills the App_Comment_More format
							// argument with "5". A tap sends this comment with CHECK_ALL_REPLY to
							// the shared listener.
							it.moreHint.text = it.moreHint.context.getString(R.string.App_Comment_More, comment.replyCount.toString())
							it.root.setDebouncedClickListener {
								onClickLister.invoke(it, comment, ClickEventType.CHECK_ALL_REPLY)
							}
						}
					}
				}
			}

			R.layout.item_comment_no_more_hint -> {
				(holder as MoreViewHolder).apply {
					when (item) {
						is CommentModel.CommentNoMoreHint -> {
							// the hint is not bound to the view
							item.hint
						}

						else -> {}
					}
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			R.layout.item_comment_main -> {
				val inflater = LayoutInflater.from(parent.context)
				CommentViewHolder(ItemCommentMainBinding.inflate(inflater, parent),onClickLister)
			}

			R.layout.item_comment_secondary -> {
				val inflater = LayoutInflater.from(parent.context)
				ReplyViewHolder(ItemCommentSecondaryBinding.inflate(inflater, parent),onClickLister)
			}

			R.layout.item_comment_more_hint -> {
				val inflater = LayoutInflater.from(parent.context)
				ActionViewHolder(ItemCommentMoreHintBinding.inflate(inflater, parent, false),onClickLister)
			}

			R.layout.item_comment_no_more_hint -> {
				val inflater = LayoutInflater.from(parent.context)
				MoreViewHolder(NoMoreHintBinding.inflate(inflater,parent),onClickLister)
			}

			else -> {
				// Any unmatched view type gets a reply holder. getItemViewType only returns the
				// four layout ids above.
				val inflater = LayoutInflater.from(parent.context)
				ReplyViewHolder(ItemCommentSecondaryBinding.inflate(inflater, parent),onClickLister)
			}
		}
	}

	/**
	 * For each avatar-bearing holder type, the pending or finished Glide load on the avatar is
	 * cleared so a late image cannot land in a reused row. The text avatar is also emptied.
	 * Exceptions are printed rather than rethrown, so recycling continues.
	 */
	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		super.onViewRecycled(holder)
		if (holder is CommentViewHolder){
			val binding = holder.binding
			try {
				Glide.with(binding.avatar).clear(binding.avatar)
				binding.textAvatar.text = ""
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}else if (holder is ReplyViewHolder){
			val binding = holder.binding
			try {
				Glide.with(binding.avatar).clear(binding.avatar)
				binding.avatarText.text = ""
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}else if (holder is SectionViewHolder){
			val binding = holder.binding
			try {
				Glide.with(binding.avatar).clear(binding.avatar)
				binding.avatarText.text = ""
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
}
