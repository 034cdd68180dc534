package com.dravodor.motionex.start

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.content.Intent
import android.net.Uri
import android.os.Looper
import ai.videobank.app.R
import com.dravodor.motionex.MotionExApplication
import androidx.compose.ui.platform.ComposeHostDriver
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubserver.StubServer
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.net.URL
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/**
 * The README's start command: plays Android's part for the app under Robolectric. It starts the server
 * stand-in (unless `--fixtures`), launches the launcher activity from the manifest, prints the screen,
 * then reads one command a line from standard input and prints the screen after each:
 * `screen`, `tap TEXT`, `type LABEL = TEXT`, `back`, `wait SECONDS`, `quit`, and the host's parts:
 * `push key=value ...`, `grant PERMISSION`, `deny PERMISSION`, `account EMAIL` (adds a Google account),
 * `network wifi|mobile|none|wifi-offline` (the device's connection; wifi-offline: Wi-Fi without internet), `hands on|off` (whether the camera sees hands),
 * `landscape` / `portrait` (how the device is held), `link URI` (a link opened from another app reaches the app),
 * `notification TEXT` (taps the system notification that shows TEXT), `kill` (the system ends the process, low on memory:
 * the next start learns of it), `browse [URL]` (the browser loads the page the app
 * opened last, or URL: the person goes through it there), `return` (the person comes back to the app from the other app:
 * it is paused, stopped and resumed), `pick PATH` (answers the open file picker with that file of this computer),
 * `apps none|all` (whether the device has other apps, e.g. a mail app or a browser; with none, opening one fails),
 * `memory low|critical` (the system asks the app to trim memory while it runs).
 * Scheduled jobs run when their network constraint holds.
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        // 127.0.0.2 makes the app's host check wire its live clients; with --fixtures the host is
        // 127.0.0.1, which wires its own fixture services (sign-in still reaches the stand-in there).
        val host = if ("--fixtures" in args) "127.0.0.1" else "127.0.0.2"
        val server = StubServer().apply { sessionsFile = File("target/start").apply { mkdirs() }.resolve("server-sessions.json") }
        System.setProperty("motionex.apiBaseUrl", server.start(host, 0))
        val result = JUnitCore.runClasses(Host::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    class Host {
        private val killed = File("target/start/killed")

        // Robolectric gives every run fresh app folders: the app's data folder (files, shared prefs,
        // datastore) is linked to target/start/app-data before the application is created, so it outlives the run.
        init {
            val kept = Files.createDirectories(Paths.get("target", "start", "app-data").toAbsolutePath())
            val dataDir = RuntimeEnvironment.getTempDirectory().basePath.resolve(R::class.java.packageName + "-dataDir")
            Files.createSymbolicLink(dataDir, kept)
            // After `kill` the system tells the next start how the previous process ended (low memory).
            killed.takeIf { it.exists() }?.let {
                shadowOf(org.robolectric.shadow.api.Shadow.newInstanceOf(android.app.ActivityManager::class.java)).addApplicationExitInfo(
                    org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder().setReason(3).setTimestamp(it.readText().trim().toLong()).build())
                it.delete()
            }
            // Installed before the application builds its OkHttp client, which keeps the default selector.
            ProxySelector.setDefault(Offline)
        }

        /** While the network is `none`, every connection (the app's HTTP, the browser's) goes to a proxy that isn't there. */
        object Offline : ProxySelector() {
            @Volatile var on = false
            private val dead = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localSocketAddress }
            override fun select(uri: URI?): List<Proxy> = listOf(if (on) Proxy(Proxy.Type.HTTP, dead) else Proxy.NO_PROXY)
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
        }

        private val app: Application = RuntimeEnvironment.getApplication()

        @Test
        fun run() {
            setNetwork("wifi")
            Devices.addBackCamera(app)
            Devices.addStorage(app)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(launch.component!!.className) as Class<out Activity>
            val controller = Robolectric.buildActivity(cls, launch).setup()
            main = controller
            // The messaging SDK fetches the install's token at start; a first install hears of it in onNewToken.
            com.google.firebase.messaging.FirebaseMessaging.getInstance().token
            settle()
            show()
            // The splash is on screen for a moment (its timer runs on the looper's clock), then what follows it.
            pass(Duration.ofSeconds(2))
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
                        "kill" -> { killed.writeText(System.currentTimeMillis().toString()); break }
                        "screen" -> Unit
                        "tap" -> ComposeHostDriver.tap(rest)
                        "type" -> ComposeHostDriver.type(rest.substringBefore('=').trim(), rest.substringAfter('=', "").trim())
                        "back" -> ComposeHostDriver.back()
                        "wait" -> pass(Duration.ofMillis((rest.toDouble() * 1000).toLong()))
                        "grant", "deny" -> answerPermission(controller.get(), permissionName(rest), word == "grant")
                        "account" -> AccountManager.get(app).addAccountExplicitly(Account(rest, "com.google"), null, null)
                        "push" -> com.google.firebase.messaging.FirebaseMessaging.push(app, rest)
                        "network" -> setNetwork(rest)
                        "link" -> controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(rest)))
                        "browse" -> browse(rest.ifEmpty { lastOpened ?: error("no page opened") })
                        "return" -> controller.pause().stop().restart().resume()
                        "landscape", "portrait" -> holdDevice(app, word == "landscape")
                        "hands" -> com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker.handsPresent = rest == "on"
                        "notification" -> (notifications().lastOrNull { label(it).contains(rest) }
                            ?: error("no notification shows \"$rest\"")).contentIntent.send()
                        "pick" -> pick(controller.get(), File(rest).absoluteFile)
                        "apps" -> shadowOf(app).checkActivities(rest == "none")
                        "memory" -> { // the system runs low on memory; what the app records of it is printed
                            val before = breadcrumbs()
                            app.onTrimMemory(if (rest == "critical") 15 else 10)
                            (breadcrumbs() - before.toSet()).forEach { println("breadcrumb: ${it.category} ${it.message} ${it.data}") }
                        }
                        else -> println("unknown command: $word")
                    }
                } catch (e: Exception) {
                    println("error: ${e.message ?: e.javaClass.simpleName}")
                }
                settle()
                show()
            }
        }

        /** The browser's part: loads the page (not following redirects) and prints its status and text or where it leads. */
        private fun browse(url: String) {
            val page = URL(url).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            val text = page.getHeaderField("Location") ?: (page.errorStream ?: page.inputStream).bufferedReader().readText()
            println("page: ${page.responseCode} ${text.take(200)}")
        }

        private var lastOpened: String? = null

        /** The file picker's part: its documents provider serves [file] (name, size, type) and the picker answers with it. */
        private fun pick(activity: Activity, file: File) {
            require(file.isFile) { "no file $file" }
            val request = shadowOf(activity).nextStartedActivityForResult ?: error("no file picker is open")
            Robolectric.setupContentProvider(HostFiles::class.java, "motionex.host.files")
            val uri = Uri.parse("content://motionex.host.files" + Uri.encode(file.path, "/"))
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        }

        private fun permissionName(name: String) = if ('.' in name) name else "android.permission.$name"

        private val denied = mutableSetOf<String>()

        /** Answers the app's pending permission request (or just sets the grant when none is pending). */
        private fun answerPermission(activity: Activity, permission: String, granted: Boolean) {
            val shadowApp = shadowOf(app)
            if (granted) shadowApp.grantPermissions(permission) else shadowApp.denyPermissions(permission)
            // As Android 11+ does: after a first denial the app may show a rationale, after a second ("don't ask again") not.
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, !granted && denied.add(permission))
            // Installing other apps is allowed per app in the system settings, not by a runtime request.
            if (permission == "android.permission.REQUEST_INSTALL_PACKAGES") shadowOf(app.packageManager).setCanRequestPackageInstalls(granted)
            val request = shadowOf(activity).lastRequestedPermission ?: return
            if (permission !in request.requestedPermissions) return
            val results = request.requestedPermissions.map {
                if (app.checkSelfPermission(it) == 0) 0 else -1
            }.toIntArray()
            // Through the framework's own dispatch, which also ends the pending request (a later request would otherwise be
            // answered at once with nothing).
            val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
            Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.javaPrimitiveType, Intent::class.java)
                .apply { isAccessible = true }.invoke(activity, request.requestCode, data)
        }

        /** Lets the main looper and the app's background work run until nothing happens for a while. */
        private fun settle() {
            val looper = shadowOf(Looper.getMainLooper())
            var quiet = 0
            var rounds = 0
            while (quiet < 20 && rounds++ < 400) {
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

        /** The jobs started, by id: a job scheduled again under its id (a new JobInfo) runs again. */
        private val startedJobs = HashMap<Int, JobInfo>()

        /** The device's connection: Wi-Fi (unmetered), mobile (metered) or none; the app's callbacks hear of it. */
        private fun setNetwork(kind: String) {
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            val shadowCm = shadowOf(cm)
            val network = cm.activeNetwork ?: org.robolectric.shadows.ShadowNetwork.newInstance(1)
            // `wifi-offline`: Wi-Fi whose internet is down (a dead router uplink): still reported connected, nothing gets through.
            Offline.on = kind == "none" || kind == "wifi-offline"
            // Connections kept open from before are dropped, as a phone's are when it loses its network.
            if (Offline.on) (app as MotionExApplication).okHttpClient?.connectionPool?.evictAll()
            if (kind == "none") {
                shadowCm.setActiveNetworkInfo(null)
                shadowCm.networkCallbacks.forEach { it.onLost(network) }
                return
            }
            val wifi = kind.startsWith("wifi")
            val type = if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
            shadowCm.setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED),
            )
            val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (wifi) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            shadowCm.setNetworkCapabilities(cm.activeNetwork ?: network, caps)
            shadowCm.networkCallbacks.forEach {
                it.onAvailable(cm.activeNetwork ?: network)
                it.onCapabilitiesChanged(cm.activeNetwork ?: network, caps)
            }
        }

        /** The job scheduler's part: starts each pending job whose network constraint the device meets. */
        private fun runJobs() {
            val scheduler = app.getSystemService(JobScheduler::class.java)!!
            val pending = scheduler.allPendingJobs
            startedJobs.keys.retainAll(pending.map { it.id }.toSet())
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            for (job in pending) {
                if (startedJobs[job.id] === job) continue
                val met = when (job.networkType) {
                    JobInfo.NETWORK_TYPE_NONE -> true
                    JobInfo.NETWORK_TYPE_UNMETERED -> caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) == true
                    else -> cm.activeNetwork != null
                }
                if (!met) continue
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(job.service.className) as Class<out JobService>
                val service = Robolectric.buildService(cls).create().get()
                startedJobs[job.id] = job
                service.onStartJob(jobParameters(job))
            }
        }

        /** JobParameters has no public constructor: the widest one is filled from the job by type. */
        private fun jobParameters(job: JobInfo): JobParameters {
            val ctor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
            ctor.isAccessible = true
            val args = ctor.parameterTypes.map { type ->
                when (type) {
                    Int::class.javaPrimitiveType -> job.id
                    Boolean::class.javaPrimitiveType -> false
                    android.os.PersistableBundle::class.java -> job.extras
                    android.os.Bundle::class.java -> job.transientExtras
                    else -> null
                }
            }
            return ctor.newInstance(*args.toTypedArray()) as JobParameters
        }

        private var main: org.robolectric.android.controller.ActivityController<out Activity>? = null

        /** Starts the services the app starts, and reports the activities of other apps it opens. */
        private fun handOffStarts() {
            runJobs()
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
                if (own && opened.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && opened.component?.className == main?.get()?.javaClass?.name) {
                    main!!.newIntent(opened) // single top: the running activity takes it
                } else if (own && opened.component != null) {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(opened.component!!.className) as Class<out Activity>
                    Robolectric.buildActivity(cls, opened).setup()
                } else {
                    lastOpened = opened.dataString ?: lastOpened
                    println("opened: ${describe(opened)}")
                }
            }
        }

        private val shown = mutableSetOf<android.app.Notification>()

        private var reported = 0

        private fun notifications() =
            shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications

        private fun label(n: android.app.Notification) = listOfNotNull(
            n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE), n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT),
        ).joinToString(" · ")

        /** Prints each system notification the app posts once (`notification TEXT` taps it). */
        private fun showNotifications() {
            for (n in notifications()) if (shown.add(n)) println("notification: ${label(n)}")
        }

        private fun describe(intent: Intent): String =
            intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")
                ?.joinToString(" ", "permission request: ", " (answer: grant/deny NAME)") { it.substringAfterLast('.') } ?: listOfNotNull(intent.action, intent.data?.let(Uri::toString), intent.getStringExtra(Intent.EXTRA_SUBJECT))
                .joinToString(" ")

        class HostFiles : android.content.ContentProvider() {
            private fun file(uri: Uri) = File(uri.path!!)
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
                android.database.MatrixCursor(arrayOf("_display_name", "_size")).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
            override fun getType(uri: Uri) = when (file(uri).extension.lowercase()) {
                "jpg", "jpeg" -> "image/jpeg"; "png" -> "image/png"; "mp4" -> "video/mp4"; "mov" -> "video/quicktime"
                else -> java.net.URLConnection.guessContentTypeFromName(file(uri).name) ?: "application/octet-stream"
            }
            override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
            override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        }

        private fun breadcrumbs(): List<io.sentry.Breadcrumb> {
            var kept = emptyList<io.sentry.Breadcrumb>()
            io.sentry.Sentry.configureScope { kept = it.breadcrumbs.toList() }
            return kept
        }

        private fun show() {
            showNotifications()
            // What the app reported to its error reporting (the Sentry stand-in), each event once.
            io.sentry.Sentry.getEvents().drop(reported).forEach { println("reported: ${it.throwable?.message ?: it.message} ${it.tags}") }
            reported = io.sentry.Sentry.getEvents().size
            println(ComposeHostDriver.screen().trimEnd())
            println("--")
        }
    }
}
