package com.dravodor.motionex.start

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.ComposeHostDriver
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * The README's start command: plays Android's part for the app under Robolectric. It starts the server
 * stand-in (unless `--fixtures`), launches the launcher activity from the manifest, prints the screen,
 * then reads one command a line from standard input and prints the screen after each:
 * `screen`, `tap TEXT`, `type LABEL = TEXT`, `back`, `wait SECONDS`, `quit`, and the host's parts:
 * `push key=value ...`, `grant PERMISSION`, `deny PERMISSION`, `account EMAIL` (adds a Google account).
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        // 127.0.0.2 makes the app's host check wire its live clients; with --fixtures the host is
        // 127.0.0.1, which wires its own fixture services (sign-in still reaches the stand-in there).
        val host = if ("--fixtures" in args) "127.0.0.1" else "127.0.0.2"
        System.setProperty("motionex.apiBaseUrl", StubServer().start(host, 0))
        val result = JUnitCore.runClasses(Host::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Host {
        private val app: Application = RuntimeEnvironment.getApplication()

        @Test
        fun run() {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(launch.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, launch).setup().get()
            settle()
            show()
            val input = System.`in`.bufferedReader()
            while (true) {
                val line = input.readLine()?.trim() ?: break
                if (line.isEmpty()) continue
                println("> $line")
                val word = line.substringBefore(' ')
                val rest = line.substringAfter(' ', "").trim()
                try {
                    when (word) {
                        "quit" -> break
                        "screen" -> Unit
                        "tap" -> ComposeHostDriver.tap(rest)
                        "type" -> ComposeHostDriver.type(rest.substringBefore('=').trim(), rest.substringAfter('=', "").trim())
                        "back" -> ComposeHostDriver.back()
                        "wait" -> pass(Duration.ofMillis((rest.toDouble() * 1000).toLong()))
                        "grant", "deny" -> answerPermission(activity, permissionName(rest), word == "grant")
                        "account" -> AccountManager.get(app).addAccountExplicitly(Account(rest, "com.google"), null, null)
                        "push" -> com.google.firebase.messaging.FirebaseMessaging.push(app, rest)
                        else -> println("unknown command: $word")
                    }
                } catch (e: Exception) {
                    println("error: ${e.message ?: e.javaClass.simpleName}")
                }
                settle()
                show()
            }
        }

        private fun permissionName(name: String) = if ('.' in name) name else "android.permission.$name"

        /** Answers the app's pending permission request (or just sets the grant when none is pending). */
        private fun answerPermission(activity: Activity, permission: String, granted: Boolean) {
            val shadowApp = shadowOf(app)
            if (granted) shadowApp.grantPermissions(permission) else shadowApp.denyPermissions(permission)
            val request = shadowOf(activity).lastRequestedPermission ?: return
            if (permission !in request.requestedPermissions) return
            val results = request.requestedPermissions.map {
                if (app.checkSelfPermission(it) == 0) 0 else -1
            }.toIntArray()
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        }

        /** Lets the main looper and the app's background work run until nothing happens for a while. */
        private fun settle() {
            val looper = shadowOf(Looper.getMainLooper())
            var quiet = 0
            var rounds = 0
            while (quiet < 6 && rounds++ < 200) {
                val busy = !looper.isIdle || looper.nextScheduledTaskTime.toMillis() in 1..(android.os.SystemClock.uptimeMillis() + 50)
                looper.idle()
                handOffStarts()
                if (busy) quiet = 0 else quiet++
                Thread.sleep(25)
            }
        }

        /** Lets time pass: timers on the main looper and real time for the app's threads. */
        private fun pass(duration: Duration) {
            val step = Duration.ofMillis(100)
            var left = duration
            while (!left.isNegative && !left.isZero) {
                shadowOf(Looper.getMainLooper()).idleFor(step)
                handOffStarts()
                Thread.sleep(20)
                left = left.minus(step)
            }
        }

        /** Starts the services the app starts, and reports the activities of other apps it opens. */
        private fun handOffStarts() {
            val shadowApp = shadowOf(app)
            while (true) {
                val service = shadowApp.nextStartedService ?: break
                val name = service.component?.className ?: continue
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(name) as Class<out android.app.Service>
                Robolectric.buildService(cls, service).create().startCommand(0, 1)
            }
            while (true) {
                val opened = shadowApp.nextStartedActivity ?: break
                val own = opened.component?.packageName == app.packageName ||
                    app.packageManager.resolveActivity(opened, 0)?.activityInfo?.packageName == app.packageName
                if (own && opened.component != null) {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(opened.component!!.className) as Class<out Activity>
                    Robolectric.buildActivity(cls, opened).setup()
                } else {
                    println("opened: ${describe(opened)}")
                }
            }
        }

        private fun describe(intent: Intent): String =
            listOfNotNull(intent.action, intent.data?.let(Uri::toString), intent.getStringExtra(Intent.EXTRA_SUBJECT))
                .joinToString(" ")

        private fun show() {
            println(ComposeHostDriver.screen().trimEnd())
            println("--")
        }
    }
}
