// Stand-in for AndroidX datastore-preferences' `preferencesDataStore` property delegate.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun Context.preferencesDataStoreFile(name: String): File = File(applicationContext.filesDir, "datastore/$name.preferences_pb")

/**
 * corruptionHandler and produceMigrations are dropped, and scope reaches a factory that ignores
 * it; the library passes all three on, so its migrations run.
 */
fun preferencesDataStore(
    name: String,
    corruptionHandler: Any? = null,
    produceMigrations: (Context) -> List<Any?> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, DataStore<Preferences>> = PreferenceDataStoreSingletonDelegate(name, scope)

/** One store per delegate and application (a test's new application gets its own), on its files directory, made on first use. */
class PreferenceDataStoreSingletonDelegate internal constructor(private val name: String, private val scope: CoroutineScope) :
    ReadOnlyProperty<Context, DataStore<Preferences>> {
    @Volatile private var instance: Pair<Context, DataStore<Preferences>>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = synchronized(this) {
        val app = thisRef.applicationContext
        instance?.takeIf { it.first === app }?.second
            ?: PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile(name) }.also { instance = app to it }
    }
}
