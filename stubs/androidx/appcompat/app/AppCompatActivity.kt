// Stand-in for AndroidX appcompat's AppCompatActivity: a ComponentActivity whose resources follow the per-app locales.
package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList
import androidx.activity.ComponentActivity

open class AppCompatActivity : ComponentActivity() {
    private var appCompatDelegate: AppCompatDelegate? = null

    /**
     * The delegate here is an empty object, where the AndroidX delegate also handles the action
     * bar, night mode and view inflation.
     */
    open fun getDelegate(): AppCompatDelegate = appCompatDelegate ?: object : AppCompatDelegate(this@AppCompatActivity) {}.also { appCompatDelegate = it }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        val locales = AppCompatDelegate.getApplicationLocales()
        if (!locales.isEmpty()) {
            applyOverrideConfiguration(Configuration().apply { setLocales(locales.unwrap() as LocaleList) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getDelegate()
        AppCompatDelegate.attach(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        AppCompatDelegate.detach(this)
        super.onDestroy()
    }
}
