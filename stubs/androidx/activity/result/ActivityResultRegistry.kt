// Stand-in for AndroidX activity-result API (ActivityResultRegistry, launchers, callbacks).
package androidx.activity.result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    abstract val contract: ActivityResultContract<I, *>
    fun launch(input: I) = launch(input, null)
    abstract fun launch(input: I, options: androidx.core.app.ActivityOptionsCompat?)
    abstract fun unregister()
}

class ActivityResult(val resultCode: Int, val data: Intent?)

interface ActivityResultRegistryOwner {
    val activityResultRegistry: ActivityResultRegistry
}

/**
 * Keeps one request code per key. A launch goes to [onLaunch]; whoever answers the request calls
 * [dispatchResult] with the same code, and the contract's parsed output reaches the key's callback.
 */
abstract class ActivityResultRegistry {
    private class Entry(val contract: ActivityResultContract<*, *>, val callback: ActivityResultCallback<*>)

    private val codes = LinkedHashMap<String, Int>()
    private val entries = HashMap<Int, Entry>()
    private val launched = HashSet<String>()
    /**
     * Codes are handed out in order from 0x10000 here, where AndroidX picks each one at random at
     * or above that value.
     */
    private var nextCode = 0x10000

    abstract fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: androidx.core.app.ActivityOptionsCompat?)

    fun <I, O> register(key: String, contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val code = codes.getOrPut(key) { nextCode++ }
        entries[code] = Entry(contract, callback)
        return object : ActivityResultLauncher<I>() {
            override val contract = contract
            override fun launch(input: I, options: androidx.core.app.ActivityOptionsCompat?) {
                check(code in entries) { "Attempting to launch an unregistered ActivityResultLauncher with contract $contract and input $input." }
                launched += key
                onLaunch(code, contract, input, options)
            }
            // A launched key keeps its code, so the answer reaches the launcher registered anew under it meanwhile.
            override fun unregister() {
                entries.remove(if (key in launched) codes[key] else codes.remove(key))
            }
        }
    }

    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        launched -= codes.filterValues { it == requestCode }.keys
        // A code with no callback gives false here and its result is dropped, where AndroidX keeps
        // such a result pending and delivers it once the key is registered again.
        val entry = entries[requestCode] ?: return false
        @Suppress("UNCHECKED_CAST")
        (entry.callback as ActivityResultCallback<Any?>).onActivityResult(entry.contract.parseResult(resultCode, data))
        return true
    }

    fun <O> dispatchResult(requestCode: Int, result: O): Boolean {
        launched -= codes.filterValues { it == requestCode }.keys
        val entry = entries[requestCode] ?: return false
        @Suppress("UNCHECKED_CAST")
        (entry.callback as ActivityResultCallback<O>).onActivityResult(result)
        return true
    }
}
