/*
 * Shows a row of person photos from a list of image URLs, one image view per row. updatePhotos
 * compares the held list with the new one, swaps in the new contents and then dispatches only the
 * changed rows. onBindViewHolder loads each row's URL with Glide. The list is public and mutable,
 * but only updatePhotos keeps the shown rows in step with it.
 */
package app.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.widget2.RoundedIconDrawable
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import ui.binding.IconPairBinding

class PersonPhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val photoUrls = ArrayList<String>()
    fun updatePhotos(newPhotos: List<String>) {
        // Both callbacks compare URLs by string equality, so an item's identity and its contents
        // are the same test, and two equal URLs count as the same item.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return this@PersonPhotoAdapter.photoUrls.size
            }
            override fun getNewListSize(): Int {
                return newPhotos.size
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@PersonPhotoAdapter.photoUrls.get(oldItemPosition) == newPhotos.get(newItemPosition)
            }
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@PersonPhotoAdapter.photoUrls.get(oldItemPosition) == newPhotos.get(newItemPosition)
            }
        })
        // The diff must be computed before the list is replaced, because the callback reads
        // photoUrls as the old list; clearing it first would make the old size 0.
        photoUrls.clear()
        photoUrls.addAll(newPhotos)
        // Dispatching after the swap means the adapter already reports the new sizes when
        // RecyclerView applies the inserts, removes and moves.
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate: View? = LayoutInflater.from(parent.context).inflate(R.layout.item_person_img, parent, false)
        if (inflate == null) {
            // The check guards against a null root, so a failed inflate gives a clear error
            // instead of a failing cast below.
            throw NullPointerException("rootView")
        }
        // The root of item_person_img must be an AppCompatImageView; the same view is passed as
        // both the root and the image, so each row is a single image.
        val binding = IconPairBinding(inflate as AppCompatImageView, inflate)
        return PhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as PhotoViewHolder
        val url = this@PersonPhotoAdapter.photoUrls.get(position)
        val img = h.binding
        // The rounded placeholder is shown until Glide finishes, and it stays if the load fails.
        Glide.with(img.secondaryIcon.context).load(url).placeholder(RoundedIconDrawable(img.secondaryIcon.context)).into(img.secondaryIcon)
    }

    override fun getItemCount(): Int {
        return this@PersonPhotoAdapter.photoUrls.size
    }

    inner class PhotoViewHolder(val binding: IconPairBinding) : RecyclerView.ViewHolder(binding.root)
}
