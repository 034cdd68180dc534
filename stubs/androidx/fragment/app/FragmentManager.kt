// Stand-in for the activity-result contract the app's compiled code builds as
// `FragmentManager.FragmentIntentSenderContract(kind)`: kind 1 asks for several runtime permissions
// (answer: permission -> granted); other kinds start an activity for its result.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class FragmentManager private constructor() {
    @Suppress("UNCHECKED_CAST")
    class FragmentIntentSenderContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {
        private val delegate = (if (kind == 1) ActivityResultContracts.RequestMultiplePermissions()
            else ActivityResultContracts.StartActivityForResult()) as ActivityResultContract<Any?, Any?>

        override fun createIntent(context: Context, input: Any?): Intent = delegate.createIntent(context, input)
        override fun parseResult(resultCode: Int, intent: Intent?): Any? = delegate.parseResult(resultCode, intent)
        override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? = delegate.getSynchronousResult(context, input)
    }
}
