package app.io

import storage.FileUtils
import java.io.File

/** Makes sure the file and its parent folders exist; true when it is there afterwards. */
fun File.prepareFile(): Boolean = exists() || FileUtils.createFile(this)

/** Deletes the file if it exists; false when it could not be removed. */
fun File.deleteFile(): Boolean = FileUtils.deleteFile(this)
