// Stand-in for AndroidX Core's FileProvider: a content URI that names an app file under the given authority
// (the file's folder inside the app's data directory, then its name), so another app may be granted to read it.
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import java.io.File

open class FileProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        @JvmStatic
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            val base = context.applicationInfo.dataDir.let { File(it).canonicalPath }
            val path = file.canonicalPath
            return Uri.Builder().scheme("content").authority(authority).encodedPath(Uri.encode(path.removePrefix(base), "/")).build()
        }
    }
}
