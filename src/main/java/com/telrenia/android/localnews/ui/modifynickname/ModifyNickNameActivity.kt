/*
 * Runs the edit-profile screen, where the user changes the nickname and the avatar. initViews
 * fills the field and the avatar from the current user, falling back to a third-party login record
 * stored as JSON in MMKV. A photo picked from the dialog is copied into a temp file kept in
 * photoFile, and the save click and the view model's LiveData results then drive the loading
 * dialog, the error tip and the toasts. The nickname is capped at 30 characters by a text watcher,
 * and the keyboard opens once the field has been laid out.
 */
package com.telrenia.android.localnews.ui.modifynickname

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import ui.binding.ActivityModifyNickNameBinding
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.PhotoSelectDialog
import com.tencent.mmkv.MMKV
import app.loadmore.BaseActivity
import app.chat.UserCenter as LoginHelper
import app.util.GsonProvider
import app.ui.callbacks2.UiCallbackHandler
import app.ui.dispatch.CodeBlock
import app.ui.dispatch.SwitchActionHandler
import app.localnews.modifynickname.TextLoadListener
import app.localnews.modifynickname.UserInfoViewModel
import app.localnews.modifynickname.PhotoUploadJob
import app.post.PostTempFiles
import storage.FileUtils
import app.util5.headerColorRes
import app.util5.setDebouncedClickListener
import app.util5.showToastRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ModifyNickNameActivity : BaseActivity<ActivityModifyNickNameBinding>() {

  companion object {
    /** Read by the factories that build this screen's parts (see ProviderSupplier). */
    const val CLASS_FLAGS = 0
  }

  val viewModel by viewModels<UserInfoViewModel>()
  /**
   * Lazy, so the dialog is built on the first read of value; hideLoading reads it too, so it can
   * build one just to find it not showing.
   */
  val loadingDialog = lazy { LoadingDialogFragment() }
  /**
   * Written by each photo pick, including null when the copy fails, so a failed pick replaces an
   * earlier good one.
   */
  var photoFile: File? = null

  override fun createBinding(parent: ViewGroup?): ActivityModifyNickNameBinding {
    return ActivityModifyNickNameBinding.inflate(layoutInflater, parent, false)
  }

  override fun initViews() {
    setToolbarTitle(getString(R.string.App_Me_EditProfile))
    val toolbarBinding = mToolbarBinding
    val binding = binding
    toolbarBinding.actionRightMainMenu.visibility = View.GONE
    // The 30 in the hint matches the limit enforced by NickNameLengthWatcher.
    binding.etNickName.hint = getString(R.string.App_Nickname_Characters, "30")
    LoginHelper.getCurrentUser()?.let {
      if (it.name.isNotEmpty()) {
        binding.etNickName.setText(it.name)
        // Puts the cursor at the end of the prefilled name.
        binding.etNickName.setSelection(binding.etNickName.text?.length ?: 0)
      }
      val headerBackgroundRes = it.id.headerColorRes()
      binding.ivNickPhoto.setBackgroundResource(headerBackgroundRes)
      var auth: ThirdAuthModel? = null
      try {
        val value = try {
          // A missing key or any MMKV error gives an empty string, which Gson parses to null, so
          // auth stays null.
          MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
        } catch (e: Exception) {
          e.toString()
          ""
        }
        // Malformed JSON is caught by the outer try and leaves auth null, so the user's own fields
        // are used.
        auth = GsonProvider.getGson().fromJson(value, ThirdAuthModel::class.java)
      } catch (e: Exception) {
        e.toString()
      }
      // A stored third-party name takes priority over the account name.
      val name = auth?.name ?: it.name
      // The first letter of the name is drawn when no avatar can be loaded
      val firstName = name.trim().firstOrNull()?.toString() ?: "U"
      // The account photo wins, and the third-party avatar is only used when it is empty; a null
      // result loads "" below.
      val avatar = it.photo.ifEmpty { auth?.avatar }
      Glide.with(binding.ivNickPhoto)
        .load(avatar.orEmpty())
        .listener(TextLoadListener(binding, firstName))
        .into(binding.ivNickPhoto)
    }
  }

  override fun initListeners() {
    val binding = binding
    // Shows the loading dialog, then sends the last successfully copied photo, or null if none was
    // picked or the copy failed (CodeBlock's last case).
    binding.tvSave.setDebouncedClickListener(CodeBlock(this, 21))
    binding.etNickName.addTextChangedListener(NickNameLengthWatcher(binding))
    // The listener fires once, before the field's first draw, and then posts the keyboard task, so
    // focus is requested after layout.
    OneShotPreDrawListener.add(binding.etNickName, FocusAfterPostRunnable(binding.etNickName, this))
    binding.ivNickPhoto.setDebouncedClickListener {
      PhotoSelectDialog().show(supportFragmentManager, "photo_select_dialog")
    }
    // The result key matches the dialog's tag. A bundle without "uri" is ignored.
    supportFragmentManager.setFragmentResultListener("photo_select_dialog", this) { _, bundle ->
      val uri = bundle.getString("uri")?.let { Uri.parse(it) } ?: return@setFragmentResultListener
      if (bundle.getBoolean("from_camera")) {
        lifecycleScope.launch { secondPhotoCoroutine(uri) }
      } else {
        lifecycleScope.launch { selectedPhotoCoroutine(uri) }
      }
    }
    viewModel.nickNameResult.observe(this) { result ->
      if (result == null) {
        hideLoading()
      }
      // On failure the tip is shown, and the message from second is applied only when it is
      // present.
      if (result?.first == false) {
        binding.tvErrorTip.isVisible = true
        result.second?.let { binding.tvErrorTip.setText(it) }
      }
      // The loading ends; success keeps the new name, tells the app and closes the screen
      // (SwitchActionHandler's last case).
      if (result != null) SwitchActionHandler(this, 14)(result)
      if (result?.first == true) showToastRes(R.string.App_Me_Profile_edited)
    }
    // A saved photo is kept, then the typed nickname is sent (UiCallbackHandler's last case).
    viewModel.updateResult.observe(this) { UiCallbackHandler(this, 19)(Pair(it.first, it.third)) }
  }

  suspend fun selectedPhotoCoroutine(uri: Uri) {
    // The copy runs on the IO dispatcher, and the result is assigned back on the lifecycle scope's
    // thread.
    photoFile = withContext(Dispatchers.IO) {
      saveUriToCache(this@ModifyNickNameActivity, uri)
    }
    if (photoFile != null) {
      binding.run {
        // The preview loads from the original uri, not from the copied file.
        Glide.with(ivNickPhoto)
          .asDrawable()
          .load(uri)
          .into(ivNickPhoto)
      }
    } else {
      showToastRes(R.string.App_Share)
    }
  }

  suspend fun secondPhotoCoroutine(uri: Uri) {
    photoFile = withContext(Dispatchers.IO) {
      saveUriToCache(this@ModifyNickNameActivity, uri)
    }
    if (photoFile != null) {
      binding.run {
        Glide.with(ivNickPhoto)
          .asDrawable()
          .load(uri)
          .into(ivNickPhoto)
      }
    } else {
      showToastRes(R.string.App_Share)
    }
  }

  fun hideLoading() {
    // Dismisses only when showing, and allows state loss so a dismissal after state is saved does
    // not throw.
    if (loadingDialog.value.isDialogShowing()) loadingDialog.value.dismissAllowingStateLoss()
  }

  // Copies the picked image into a new file; returns null when the type has no known extension
  private fun saveUriToCache(context: Context, uri: Uri): File? {
    // The stream can be null, and then no bytes are copied, although the empty file is still
    // returned.
    val input = context.contentResolver.openInputStream(uri)
    val mimeType = NewsApplication.appContext.contentResolver.getType(uri)
    // An unknown or null MIME type gives no extension and so no file. For example, image/jpeg
    // yields a name like Head_Original_<millis>.jpg.
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    val file =
      extension?.let {
        PostTempFiles.createTempPostFile(
          NewsApplication.instance, "Head_Original_${System.currentTimeMillis()}.$it"
        )
      }
    // Closes the stream here because no copy will take ownership of it.
    if (file == null) input?.close()
    if (file?.exists() == false) {
      FileUtils.createFile(file)
    }
    // Copies in 4 KiB chunks, and both use blocks close their streams even if a read or write
    // throws.
    file?.let { f ->
      input?.use {
        f.outputStream().use { out ->
          val buf = ByteArray(4 * 1024)
          var len: Int
          while (input.read(buf).also { len = it } != -1) {
            out.write(buf, 0, len)
          }
          out.flush()
        }
      }
    }
    return file
  }

  private class NickNameLengthWatcher(private val binding: ActivityModifyNickNameBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
      val length = s?.length ?: 0
      // Only the last character is dropped. Because setText runs this watcher again, a pasted
      // 35-character name shrinks one character per pass down to 30, with a toast on each pass.
      if (length > 30) {
        showToastRes(R.string.App_Nickname_Wrong)
        binding.etNickName.setText(s?.subSequence(0, s.length - 1)?.toString() ?: "")
        binding.etNickName.setSelection(
          binding.etNickName.selectionStart.coerceAtMost(length)
        )
      }
    }
  }

  private class ShowKeyboardTask(private val text: AppCompatEditText, private val activity: ModifyNickNameActivity) :
    Runnable {
    override fun run() {
      val keyboard: InputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      text.requestFocus()
      // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
      keyboard.showSoftInput(text, 1)
    }
  }

  private class FocusAfterPostRunnable(private val text: AppCompatEditText, private val activity: ModifyNickNameActivity) :
    Runnable {
    override fun run() {
      // Posting moves the focus and keyboard request to after the current pre-draw pass.
      text.post(ShowKeyboardTask(text, activity))
    }
  }
}
