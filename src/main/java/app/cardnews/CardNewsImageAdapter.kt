/*
 * Shows a list of image URLs as cover thumbnails, loading each with Glide over a rounded
 * placeholder drawable. updatePhotos replaces the list and animates the change through DiffUtil.
 * Each view holder keeps the position and URL of the item it last bound, and sends cover taps
 * through a debounced ClickActionHandler built with the adapter and the holder.
 */
package app.cardnews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dao.ClickActionHandler
import app.util5.setDebouncedClickListener
import app.widget2.RoundedIconDrawable
import com.bumptech.glide.Glide
import ui.binding.ItemCardNewsImgBinding as IconPairBinding

class CardNewsImageAdapter(
    val onImageClick: (Int, String) -> Unit
) : RecyclerView.Adapter<CardNewsImageAdapter.ImageViewHolder>() {

    val photos = mutableListOf<String>()

    fun updatePhotos(newPhotos: List<String>) {
        // The diff is computed while photos still holds the old list, so clearing it any earlier
        // would make every old index read from the new data.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getNewListSize(): Int = newPhotos.size
            override fun getOldListSize(): Int = photos.size
            // Items are matched by URL string alone, so the same URL at two indices counts as the
            // same item.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = photos[oldItemPosition] == newPhotos[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = photos[oldItemPosition] == newPhotos[newItemPosition]
        })
        photos.clear()
        photos.addAll(newPhotos)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = photos.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val photo = photos[position]
        // Set again on every bind because holders are recycled across positions.
        holder.imagePosition = position
        holder.imageUrl = photo
        holder.binding.ivCover.apply {
            Glide.with(context)
                .load(photo)
                .placeholder(RoundedIconDrawable(context))
                .into(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            IconPairBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ImageViewHolder(val binding: IconPairBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var imagePosition: Int = 0
        var imageUrl: String = ""

        init {
            binding.ivCover.setDebouncedClickListener(ClickActionHandler(8, this@CardNewsImageAdapter, this))
        }
    }
}
