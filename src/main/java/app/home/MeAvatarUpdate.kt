/*
 * Fills the header. With no avatar bitmap it shows the nickname as text; otherwise it clears that
 * text and shows the bitmap in the image view.
 */
package app.home

import android.graphics.Bitmap
import ui.binding.MeHeaderBinding

internal class MeAvatarUpdate(
    private val avatarBitmap: Bitmap?,
    private val binding: MeHeaderBinding,
    private val nickname: String
) {

    fun run() {
        if (avatarBitmap == null) {
            binding.actionText.setText(nickname)
        } else {
            binding.actionText.text = ""
            binding.image.setImageBitmap(avatarBitmap)
        }
    }
}
