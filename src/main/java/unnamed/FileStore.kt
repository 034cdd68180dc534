/*
 * Saves, reads and empties the text of one cache file, with each call running inside mutex.lock on
 * the IO dispatcher.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileStore(private val cacheFile: File) {

	private val mutex = Gate2()

	suspend fun store(content: FileContent) {
		mutex.lock {
			withContext(Dispatchers.IO) {
				// The HelpCenter directory is not made by the caller that names this file.
				cacheFile.parentFile?.mkdirs()
				cacheFile.createNewFile()
				cacheFile.writeText(content.text)
			}
		}
	}

	suspend fun load(): FileContent? {
		return mutex.lock {
			withContext(Dispatchers.IO) {
				FileContent(cacheFile.readText())
			}
		}
	}

	suspend fun clear() {
		mutex.lock {
			withContext(Dispatchers.IO) {
				// Empties the file rather than deleting it, so a later load returns empty text.
				cacheFile.writeText("")
			}
		}
	}

}
