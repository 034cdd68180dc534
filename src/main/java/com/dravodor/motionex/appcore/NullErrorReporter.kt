/*
 * Error reporter with two behaviours chosen by class id. The shared INSTANCE (id 0) drops every
 * report and breadcrumb, while any other id sends exceptions and breadcrumbs to the current Sentry
 * hub.
 */
package com.dravodor.motionex.appcore

import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.IHub
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryLevel

class NullErrorReporter(@JvmField val `$r8$classId`: Int) {

    // variant 0 is a no-op reporter; any other variant forwards to Sentry
    fun report(throwable: Throwable, tags: Map<*, *>, fingerprint: List<*>?) {
        when (`$r8$classId`) {
            0 -> {}
            else -> {
                // Takes the plain capture path only when there is nothing to attach, and tags
                // must be non-null because isEmpty is called on it. Empty tags with a
                // fingerprint list still take the scoped path below.
                if (tags.isEmpty() && fingerprint == null) {
                    val currentHub: IHub = Sentry.getCurrentHub()
                    currentHub.captureException(throwable, Hint())
                    return
                }
                // The callback carries both tags and fingerprint so they are set on the scope
                // used for this capture.
                val scopeCallback = ScopeCallback { scope ->
                    for ((key, value) in tags) scope.setTag(key as String, value.toString())
                    if (fingerprint != null) scope.setFingerprint(fingerprint.map { it.toString() })
                }
                val currentHub: IHub = Sentry.getCurrentHub()
                currentHub.captureException(throwable, Hint(), scopeCallback)
            }
        }
    }

    fun breadcrumb(category: String, message: String, data: Map<*, *>) {
        when (`$r8$classId`) {
            0 -> {}
            else -> {
                val breadcrumb = Breadcrumb()
                breadcrumb.category = category
                breadcrumb.message = message
                breadcrumb.level = SentryLevel.INFO
                // Every data entry is copied, and each value is cast to String, so a
                // non-string value throws ClassCastException.
                for (entry in data.entries) {
                    val key = entry.key as String
                    breadcrumb.setData(key, entry.value as String)
                }
                Sentry.getCurrentHub().addBreadcrumb(breadcrumb)
            }
        }
    }

    private fun noopBreadcrumb(category: String, message: String, data: Map<*, *>) {
    }

    companion object {
        @JvmField
        val INSTANCE = NullErrorReporter(0)
    }
}
