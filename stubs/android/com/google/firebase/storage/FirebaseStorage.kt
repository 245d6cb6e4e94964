// Stand-in for Firebase Storage (not served by any registry here): an upload copies the file to a
// local folder under the object's path, so the upload can be checked. The folder is the system
// property "wms.storage.dir", or "firebase-storage" in the temporary directory.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import java.io.File

class FirebaseStorage private constructor() {
    val reference: StorageReference get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance

        @JvmStatic
        val rootFolder: File
            get() = File(System.getProperty("wms.storage.dir") ?: File(System.getProperty("java.io.tmpdir"), "firebase-storage").path)
    }
}

class StorageReference internal constructor(val path: String) {
    fun child(childPath: String): StorageReference =
        StorageReference(if (path.isEmpty()) childPath else "$path/$childPath")

    fun putFile(uri: Uri): Task<File> = try {
        val target = File(FirebaseStorage.rootFolder, path)
        target.parentFile?.mkdirs()
        Task(File(uri.path!!).copyTo(target, overwrite = true), null)
    } catch (e: Exception) {
        Task(null, e)
    }
}
