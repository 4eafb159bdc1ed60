/*
 * Shows a fixed list of tag items in a RecyclerView, each bound to a holder suited to its kind.
 * getItemViewType maps each TagItem subtype to a number, onCreateViewHolder turns that number into
 * a holder class, and onBindViewHolder casts the holder back to that class. It then wires the
 * holder's text, follow state and debounced click handlers, so all three mappings have to agree.
 * Every holder receives the click callback and event name passed to the constructor.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dao.ActionHandler
import app.dao.ActionLambda
import app.dao.ClickActionHandler
import app.dao.ClickActionHandler2
import app.follow.FollowTagStore
import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import kotlin.jvm.internal.Ref
import news.holder.EventViewHolder
import news.holder.FollowButtonClickListener
import news.holder.FollowCategoryClickListener
import news.holder.SelectableHolder
import news.holder.OperableTagViewHolder as TagViewHolder
import ui.binding.OperableTagBinding

class OperableTagAdapter(
    tags: List<TagItem>, onClickLister: (View, Any, ClickEventType) -> Unit, event: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The tags are copied into this list once at construction and no member changes it afterwards,
     * so the count and positions stay as they were built.
     */
    private val items: ArrayList<TagItem> = ArrayList()
    private val clickListener: (View, Any, ClickEventType) -> Unit = onClickLister
    private val eventName: String = event

    init {
        items.clear()
        items.addAll(tags)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Each branch casts the holder to the class onCreateViewHolder makes for that item's view
     * type; if the two mappings disagree, the cast fails here with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val tagItem = items[position]) {
            is TagItem.NormalTag -> {
                (holder as SelectableHolder).run {
                    binding.tagName.text = tagItem.tag

                    binding.tagName.setDebouncedClickListener(ClickActionHandler(holder, tagItem.tag))

                    // Selection is read from FollowTagStore on every bind, so a rebind reflects
                    // tags followed or unfollowed since the last one.
                    setSelected(FollowTagStore.containsTag(tagItem.tag))

                    binding.actionFollow.setDebouncedClickListener(
                        ActionLambda(5, holder, tagItem.tag)
                    )
                }
            }

            is TagItem.CategoryTag -> {
                (holder as TagViewHolder).run {
                    // Only a follow value of exactly 1 counts as followed; 0 or any other number
                    // shows the unfollowed state. The media tag below uses the same rule.
                    val newState = tagItem.follow == 1
                    setFollowState(newState)

                    binding.tagName.text = tagItem.tag

                    // A mutable box rather than a plain Boolean goes to the listener, so a change
                    // to element stays visible on later clicks of this binding; the next bind
                    // starts a fresh box from the item.
                    val followState = Ref.BooleanRef()
                    followState.element = newState
                    binding.root.setDebouncedClickListener(
                        FollowCategoryClickListener(
                            holder,
                            followState,
                            tagItem.tag,
                            tagItem.categoryId
                        )
                    )
                }
            }

            is TagItem.AreaTag -> {
                (holder as TagViewHolder).run {
                    val newState = tagItem.keyWord.follow
                    setFollowState(newState)

                    binding.tagName.text = tagItem.keyWord.getShowName()

                    binding.root.setDebouncedClickListener(
                        ClickActionHandler2(
                            2, holder, tagItem.keyWord
                        )
                    )
                }
            }

            is TagItem.MediaTag -> {
                (holder as TagViewHolder).run {
                    val newState = tagItem.news.followed == 1
                    setFollowState(newState)

                    binding.tagName.text = tagItem.tag

                    // Unlike the category tag, the follow state reaches this listener as a plain
                    // value fixed at bind time.
                    binding.root.setDebouncedClickListener(
                        FollowButtonClickListener(holder, tagItem.news, tagItem.tag, newState)
                    )
                }
            }

            is TagItem.SubjectTag -> {
                (holder as EventViewHolder).run {
                    binding.run {
                        // Subject rows hide the follow button and the divider line.
                        actionFollow.isVisible = false
                        line.isVisible = false

                        binding.tagName.text = tagItem.subject.subjectName

                        binding.root.setDebouncedClickListener(
                            ActionHandler(
                                5, holder, tagItem
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * For example, items [NormalTag, AreaTag, SubjectTag] give types 0, 1 and 4. NormalTag reaches
     * the else branch, so a new subtype without its own case would also get 0 and be cast to
     * SelectableHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TagItem.AreaTag -> {
                1
            }

            is TagItem.CategoryTag -> {
                2
            }

            is TagItem.MediaTag -> {
                3
            }

            is TagItem.SubjectTag -> {
                4
            }

            else -> {
                0
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // The same listener and event name are handed to every holder built here.
        val event = eventName
        val listener = clickListener

        return when (viewType) {
            0 -> {
                SelectableHolder(
                    OperableTagBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    ), listener, event
                )
            }

            // Area, category and media tags share one holder class; onBindViewHolder tells them
            // apart by the item, not by the holder.
            1, 2, 3 -> {
                TagViewHolder(
                    OperableTagBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    ), listener, event
                )
            }

            4 -> {
                EventViewHolder(
                    OperableTagBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    ), listener, event
                )
            }

            else -> {
                // getItemViewType only returns 0 to 4, so any other number falls through to a
                // TagViewHolder.
                TagViewHolder(
                    OperableTagBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    ), listener, event
                )
            }
        }
    }
}
