/*
 * Offers a choice between taking a photo and picking one from the gallery. onCreate registers one
 * launcher for each contract. setupListeners wires the two choices and the root to debounced click
 * handlers that are given this dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import app.callbacks.ActionDispatcher
import app.callbacks.ActionDispatcher2
import app.callbacks.ViewCallbackHandler
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogPhotoSelectBinding
import app.ui.callbacks.ActivityResultHandler
import app.ui.callbacks.ResultHandler
import app.util5.setDebouncedClickListener

class PhotoSelectDialog : BaseBindingDialogFragment<DialogPhotoSelectBinding>() {

    /**
     * TakePicture is launched with the Uri it should write to, and this field can hold that
     * destination.
     */
    var photoUri: Uri? = null

    /**
     * TakePicture writes the image to the Uri it is launched with and returns whether a picture
     * was saved.
     */
    lateinit var takePhotoLauncher: ActivityResultLauncher<Uri>
    /**
     * GetContent is launched with a MIME type string and returns the chosen content Uri, or null
     * when the user picks nothing.
     */
    lateinit var galleryLauncher: ActivityResultLauncher<String>


    override fun createBinding(): DialogPhotoSelectBinding {
        return DialogPhotoSelectBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {

    }

    override fun setupListeners() {
        binding?.run {
            llTakePhoto.setDebouncedClickListener(ActionDispatcher2(this@PhotoSelectDialog, 11))
            llSelectGallery.setDebouncedClickListener(ViewCallbackHandler(this@PhotoSelectDialog, 11))
            root.setDebouncedClickListener(ActionDispatcher(this@PhotoSelectDialog, 11))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both launchers are registered in onCreate, before the fragment starts, as the AndroidX
        // result API requires.
        takePhotoLauncher =
            registerForActivityResult(TakePicture(), ActivityResultHandler(this, 0)::onActivityResult)

        galleryLauncher =
            registerForActivityResult(GetContent(), ResultHandler(this, 0)::onActivityResult)
    }

}
