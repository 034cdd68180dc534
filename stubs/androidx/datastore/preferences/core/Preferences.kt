// Stand-in for AndroidX datastore-preferences-core: Preferences, keys, edit and the file-backed store.
package androidx.datastore.preferences.core

import androidx.datastore.core.DataStore
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

abstract class Preferences internal constructor() {
    class Key<T>(val name: String) {
        infix fun to(value: T): Pair<T> = Pair(this, value)
        override fun equals(other: Any?) = other is Key<*> && other.name == name
        override fun hashCode() = name.hashCode()
        override fun toString() = name
    }

    class Pair<T> internal constructor(internal val key: Key<T>, internal val value: T)

    abstract operator fun <T> contains(key: Key<T>): Boolean
    abstract operator fun <T> get(key: Key<T>): T?
    abstract fun asMap(): Map<Key<*>, Any>

    fun toMutablePreferences(): MutablePreferences = MutablePreferences(LinkedHashMap(asMap()))
    fun toPreferences(): Preferences = MutablePreferences(LinkedHashMap(asMap()), frozen = true)
}

class MutablePreferences internal constructor(
    private val map: MutableMap<Preferences.Key<*>, Any> = LinkedHashMap(),
    private val frozen: Boolean = false,
) : Preferences() {
    override fun <T> contains(key: Key<T>) = map.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = map[key] as T?

    override fun asMap(): Map<Key<*>, Any> = java.util.Collections.unmodifiableMap(map)

    operator fun <T> set(key: Key<T>, value: T) {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
        if (value == null) map.remove(key) else map[key] = if (value is Set<*>) java.util.Collections.unmodifiableSet(value.toSet()) else value
    }

    operator fun plusAssign(pair: Preferences.Pair<*>) {
        @Suppress("UNCHECKED_CAST") set(pair.key as Key<Any?>, pair.value)
    }

    fun <T> remove(key: Key<T>): T? {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
        @Suppress("UNCHECKED_CAST") return map.remove(key) as T?
    }

    fun clear() {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
        map.clear()
    }

    override fun equals(other: Any?) = other is MutablePreferences && other.map.keys == map.keys &&
        map.all { (k, v) -> val o = other.map[k]; if (v is ByteArray && o is ByteArray) v.contentEquals(o) else v == o }
    override fun hashCode() = map.keys.hashCode()
    override fun toString() = map.entries.joinToString(",\n  ", "{\n  ", "\n}") { "${it.key.name} = ${it.value}" }
}

fun emptyPreferences(): Preferences = MutablePreferences(frozen = true)
fun mutablePreferencesOf(vararg pairs: Preferences.Pair<*>) = MutablePreferences().apply { pairs.forEach { plusAssign(it) } }
fun preferencesOf(vararg pairs: Preferences.Pair<*>): Preferences = mutablePreferencesOf(*pairs).toPreferences()

fun intPreferencesKey(name: String) = Preferences.Key<Int>(name)
fun longPreferencesKey(name: String) = Preferences.Key<Long>(name)
fun floatPreferencesKey(name: String) = Preferences.Key<Float>(name)
fun doublePreferencesKey(name: String) = Preferences.Key<Double>(name)
fun booleanPreferencesKey(name: String) = Preferences.Key<Boolean>(name)
fun stringPreferencesKey(name: String) = Preferences.Key<String>(name)
fun stringSetPreferencesKey(name: String) = Preferences.Key<Set<String>>(name)
fun byteArrayPreferencesKey(name: String) = Preferences.Key<ByteArray>(name)

/** Edits the stored preferences in one atomic step. */
suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit): Preferences =
    updateData { it.toMutablePreferences().apply { transform(this) }.toPreferences() }

/**
 * corruptionHandler, migrations and scope are all ignored, and any file is accepted; the library's
 * factory runs the migrations and handler on that scope and throws IllegalStateException unless
 * the file's extension is preferences_pb.
 */
object PreferenceDataStoreFactory {
    @JvmStatic @JvmOverloads
    fun create(
        corruptionHandler: Any? = null,
        migrations: List<Any?> = listOf(),
        scope: kotlinx.coroutines.CoroutineScope? = null,
        produceFile: () -> File,
    ): DataStore<Preferences> = FilePreferencesStore(produceFile)
}

/** Preferences kept in one file (written to a temporary file, then renamed over it). */
internal class FilePreferencesStore(private val produceFile: () -> File) : DataStore<Preferences> {
    private val file by lazy { produceFile() }
    private val state = MutableStateFlow<Preferences?>(null)
    private val mutex = Mutex()

    override val data: Flow<Preferences> = flow {
        if (state.value == null) mutex.withLock { if (state.value == null) state.value = withContext(Dispatchers.IO) { read() } }
        emitAll(state.filterNotNull())
    }.distinctUntilChanged()

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences = mutex.withLock {
        val current = state.value ?: withContext(Dispatchers.IO) { read() }.also { state.value = it }
        val next = transform(current)
        if (next != current) {
            withContext(Dispatchers.IO) { write(next) }
            state.value = next
        }
        next
    }

    /**
     * The file holds this stub's own format (an entry count, then a name, type byte and value for
     * each entry), not the Preferences protocol buffer the library writes, so neither can read the
     * other's files.
     */
    private fun read(): Preferences {
        if (!file.exists()) return emptyPreferences()
        val prefs = MutablePreferences()
        DataInputStream(file.inputStream().buffered()).use { input ->
            repeat(input.readInt()) {
                val name = input.readUTF()
                val value: Any = when (val type = input.readByte().toInt()) {
                    0 -> input.readInt()
                    1 -> input.readLong()
                    2 -> input.readFloat()
                    3 -> input.readDouble()
                    4 -> input.readBoolean()
                    5 -> input.readUTF()
                    6 -> (0 until input.readInt()).map { input.readUTF() }.toSet()
                    7 -> ByteArray(input.readInt()).also { input.readFully(it) }
                    else -> throw IOException("Unknown preference type $type in $file")
                }
                prefs[Preferences.Key<Any>(name)] = value
            }
        }
        return prefs.toPreferences()
    }

    /**
     * The temporary file is renamed without being synced to disk first; the library's store syncs
     * its file descriptor before the rename.
     */
    private fun write(prefs: Preferences) {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        DataOutputStream(tmp.outputStream().buffered()).use { out ->
            val entries = prefs.asMap()
            out.writeInt(entries.size)
            for ((key, value) in entries) {
                out.writeUTF(key.name)
                when (value) {
                    is Int -> { out.writeByte(0); out.writeInt(value) }
                    is Long -> { out.writeByte(1); out.writeLong(value) }
                    is Float -> { out.writeByte(2); out.writeFloat(value) }
                    is Double -> { out.writeByte(3); out.writeDouble(value) }
                    is Boolean -> { out.writeByte(4); out.writeBoolean(value) }
                    is String -> { out.writeByte(5); out.writeUTF(value) }
                    is Set<*> -> { out.writeByte(6); out.writeInt(value.size); value.forEach { out.writeUTF(it as String) } }
                    is ByteArray -> { out.writeByte(7); out.writeInt(value.size); out.write(value) }
                    else -> throw IllegalStateException("PreferencesSerializer does not support type: ${value.javaClass.name}")
                }
            }
        }
        if (!tmp.renameTo(file)) throw IOException("Unable to rename $tmp to $file")
    }
}
