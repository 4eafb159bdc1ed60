package compat

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.RequiresApi

/** Reads the photo uri the photo picker puts in its fragment result, with the API 33 typed call. */
@RequiresApi(33)
object BundleApi33 {
    fun getParcelable(bundle: Bundle): Parcelable? =
        bundle.getParcelable("photo_uri", Parcelable::class.java)
}
