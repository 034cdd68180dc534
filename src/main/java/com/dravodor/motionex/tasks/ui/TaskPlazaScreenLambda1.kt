/*
 * Implements four one-argument callbacks in one class, chosen by `classId`: filling a lazy list
 * with the loaded plaza tasks, keeping a view's screen on during recording, wiring a player error
 * listener and lifecycle observer, and registering every navigation route on a graph builder. Each
 * branch casts the three captured values and the single argument to the types it expects, so the
 * caller must pair each `classId` with matching captures. Branches 0 and 3 change their argument
 * and return `Unit`. Branches 1 and 2 return an object built from the values they registered, so
 * the caller gets something to hold beyond `Unit`.
 */
package com.dravodor.motionex.tasks.ui

import android.view.View
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.core.os.BundleKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.recording.Camera2Recorder
import com.dravodor.motionex.recording.ui.RecorderViewModel
import com.dravodor.motionex.recording.ui.RecordingPreviewDisposableEffect
import com.dravodor.motionex.recording.ui.`RecordingPreviewScreenKt$RecordingPreviewScreen$1$1$errorListener$1`
import com.dravodor.motionex.ui.navigation.AppEnvironment
import com.dravodor.motionex.tasks.model.CaptureTask
import com.dravodor.motionex.ui.navigation.AccountRouteContent
import com.dravodor.motionex.ui.navigation.MotionExNavHostLambda
import com.dravodor.motionex.ui.navigation.NavHostAction
import com.dravodor.motionex.settings.PrivacyCenterScreen

// Shared body of several one-argument lambdas; classId selects which one runs.
class TaskPlazaScreenLambda1(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val classId: Int
) : Function1<Any?, Any?> {

    /**
     * Copies the captured fields into locals once, then runs the branch for `classId`. A capture
     * or argument of the wrong type fails with a `ClassCastException` at its cast, before any side
     * effect of that branch.
     */
    override fun invoke(p0: Any?): Any {
        val f2 = third
        val f1 = second
        val f0 = first
        // Values 0, 1 and 2 are explicit; every other value, negative ones included, falls to the
        // navigation graph branch.
        when (classId) {
            0 -> {
                // Task list items of the loaded plaza state.
                val loaded = f0 as TaskPlazaViewModel.State.Loaded
                // The campaign and callback are not used here; they are only handed on to each
                // item's content.
                val campaign = f1 as TaskCampaign
                val function = f2 as Function1<*, *>
                val content = p0 as LazyListIntervalContent
                // One list interval is added with one entry per task. An empty task list still
                // adds an interval of size 0, and that interval shows nothing.
                val tasks = loaded.tasks
                val taskKey = { task: CaptureTask -> task.id }
                val size = tasks.size
                // The key and content-type providers capture the same `tasks` list as the item
                // content. Keys and rows therefore come from one snapshot of the loaded state.
                val itemKey = { index: Int -> taskKey(tasks[index]) }
                val itemContentType = { _: Int -> null }
                val itemContent = { _: LazyItemScope, index: Int, _: Composer, _: Int ->
                    TaskRow(tasks[index], campaign) { (function as (String) -> Unit)(tasks[index].id) }
                }
                // The content lambda is wrapped with a fixed key and tracking set to true, so it
                // takes part in recomposition. `size`, the key provider and the content-type
                // provider all describe the same interval.
                content.items(size, itemKey, itemContentType, ComposableLambdaImpl(-632812321, itemContent, true))
                return Unit
            }
            1 -> {
                // Keeps the screen on while recording.
                val view = f0 as View
                val recorder = f1 as Camera2Recorder
                val model = f2 as RecorderViewModel
                // Set on every call to this branch. The recorder and view model are not touched
                // here, only passed into the returned object.
                view.keepScreenOn = true
                // Unlike branch 0, this branch returns the object built from the view, recorder
                // and model, not `Unit`.
                return object : DisposableEffectResult { override fun dispose() { view.keepScreenOn = false } }
            }
            2 -> {
                // Attaches the player error listener and lifecycle observer for the preview.
                val player = f0 as ExoPlayer
                val owner = f1 as LifecycleOwner
                val state = f2 as MutableState<*>
                // The listener receives the state holder, so player errors can be written into
                // that state.
                val errorListener = `RecordingPreviewScreenKt$RecordingPreviewScreen$1$1$errorListener$1`(state)
                player.addListener(errorListener)
                val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_PAUSE) player.pause() }
                // The observer, built around the same player, follows the owner's lifecycle from
                // this call onward.
                owner.lifecycle.addObserver(observer)
                // The returned object gets the owner, observer, player and listener, which is
                // everything registered above.
                return RecordingPreviewDisposableEffect(owner, observer, player, errorListener)
            }
            else -> {
                // Navigation graph of the app.
                val environment = f0 as AppEnvironment
                // The controller goes to every screen's content. The `Function0` goes only to the
                // profile and data deletion routes.
                val controller = f1 as NavHostController
                val function = f2 as Function0<*>
                (p0 as NavGraphBuilder).let {
                    // Each screen's content comes from the same lambda class with a distinct
                    // integer. That integer, not the route, decides which screen the content
                    // shows, so route and number must stay paired.
                    val taskPlazaContent = MotionExNavHostLambda(environment, controller, 0)
                    // Routes with no arguments pass `null` for the argument list and 254 as the
                    // last value. Routes with arguments pass their list and 252.
                    BundleKt.`composable$default`(it, "task_plaza", null, ComposableLambdaImpl(539923742, taskPlazaContent, true), 254)
                    val taskDetailContent = MotionExNavHostLambda(environment, controller, 11)
                    // Every route argument is built the same way. A builder is created and
                    // `setType()` is called, and the `NavArgument.Builder` is read from its
                    // delegate. If the builder's type is still null it falls back to
                    // `NavType.StringType`, and its nullable and default flags are copied into a
                    // new `NavArgument`.
                    val builder1 = NavArgumentBuilder()
                    builder1.setType()
                    val impl1 = builder1.delegate as NavArgument.Builder
                    val type1 = impl1.type as NavType<*>?
                    val argType1 = type1 ?: NavType.StringType
                    val isNullable1 = impl1.isNullable
                    val defaultValuePresent1 = impl1.defaultValuePresent
                    val argument1 = NavArgument(argType1, isNullable1, defaultValuePresent1)
                    // The argument name must match the `{taskId}` placeholder in the route below,
                    // or the value is not bound.
                    val list1 = listOf(NamedNavArgument("taskId", argument1))
                    // The task detail, task ready, pre-record check and recorder routes repeat
                    // this single `taskId` pattern, differing only in route string, content number
                    // and lambda key.
                    BundleKt.`composable$default`(it, "task_detail/{taskId}", list1, ComposableLambdaImpl(1153322837, taskDetailContent, true), 252)
                    val taskReadyContent = MotionExNavHostLambda(environment, controller, 15)
                    val builder2 = NavArgumentBuilder()
                    builder2.setType()
                    val impl2 = builder2.delegate as NavArgument.Builder
                    val type2 = impl2.type as NavType<*>?
                    val argType2 = type2 ?: NavType.StringType
                    val isNullable2 = impl2.isNullable
                    val defaultValuePresent2 = impl2.defaultValuePresent
                    val argument2 = NavArgument(argType2, isNullable2, defaultValuePresent2)
                    val list2 = listOf(NamedNavArgument("taskId", argument2))
                    BundleKt.`composable$default`(it, "task_ready/{taskId}", list2, ComposableLambdaImpl(1211305110, taskReadyContent, true), 252)
                    val preRecordCheckContent = MotionExNavHostLambda(environment, controller, 16)
                    val builder3 = NavArgumentBuilder()
                    builder3.setType()
                    val impl3 = builder3.delegate as NavArgument.Builder
                    val type3 = impl3.type as NavType<*>?
                    val argType3 = type3 ?: NavType.StringType
                    val isNullable3 = impl3.isNullable
                    val defaultValuePresent3 = impl3.defaultValuePresent
                    val argument3 = NavArgument(argType3, isNullable3, defaultValuePresent3)
                    val list3 = listOf(NamedNavArgument("taskId", argument3))
                    BundleKt.`composable$default`(it, "pre_record_check/{taskId}", list3, ComposableLambdaImpl(1269287383, preRecordCheckContent, true), 252)
                    val recorderContent = MotionExNavHostLambda(environment, controller, 17)
                    val builder4 = NavArgumentBuilder()
                    builder4.setType()
                    val impl4 = builder4.delegate as NavArgument.Builder
                    val type4 = impl4.type as NavType<*>?
                    val argType4 = type4 ?: NavType.StringType
                    val isNullable4 = impl4.isNullable
                    val defaultValuePresent4 = impl4.defaultValuePresent
                    val argument4 = NavArgument(argType4, isNullable4, defaultValuePresent4)
                    val list4 = listOf(NamedNavArgument("taskId", argument4))
                    BundleKt.`composable$default`(it, "recorder/{taskId}", list4, ComposableLambdaImpl(1327269656, recorderContent, true), 252)
                    val recordingPreviewContent = MotionExNavHostLambda(environment, controller, 18)
                    val builder5 = NavArgumentBuilder()
                    builder5.setType()
                    val impl5 = builder5.delegate as NavArgument.Builder
                    val type5 = impl5.type as NavType<*>?
                    val argType5 = type5 ?: NavType.StringType
                    val isNullable5 = impl5.isNullable
                    val defaultValuePresent5 = impl5.defaultValuePresent
                    val argument5 = NavArgument(argType5, isNullable5, defaultValuePresent5)
                    // The argument for the first placeholder, `recordingId`, is built before
                    // `taskId`.
                    val argument6 = NamedNavArgument("recordingId", argument5)
                    val builder6 = NavArgumentBuilder()
                    builder6.setType()
                    val impl6 = builder6.delegate as NavArgument.Builder
                    val type6 = impl6.type as NavType<*>?
                    val argType6 = type6 ?: NavType.StringType
                    val isNullable6 = impl6.isNullable
                    val defaultValuePresent6 = impl6.defaultValuePresent
                    val argument7 = NavArgument(argType6, isNullable6, defaultValuePresent6)
                    val argument8 = NamedNavArgument("taskId", argument7)
                    // The list order, `recordingId` then `taskId`, follows the placeholder order
                    // in the route string. The two-argument upload route below repeats this order.
                    val list5 = listOf(argument6, argument8)
                    BundleKt.`composable$default`(it, "recording_preview/{recordingId}/{taskId}", list5, ComposableLambdaImpl(1385251929, recordingPreviewContent, true), 252)
                    val uploadContent = MotionExNavHostLambda(environment, controller, 1)
                    val builder7 = NavArgumentBuilder()
                    builder7.setType()
                    val impl7 = builder7.delegate as NavArgument.Builder
                    val type7 = impl7.type as NavType<*>?
                    val argType7 = type7 ?: NavType.StringType
                    val isNullable7 = impl7.isNullable
                    val defaultValuePresent7 = impl7.defaultValuePresent
                    val argument9 = NavArgument(argType7, isNullable7, defaultValuePresent7)
                    val argument10 = NamedNavArgument("recordingId", argument9)
                    val builder8 = NavArgumentBuilder()
                    builder8.setType()
                    val impl8 = builder8.delegate as NavArgument.Builder
                    val type8 = impl8.type as NavType<*>?
                    val argType8 = type8 ?: NavType.StringType
                    val isNullable8 = impl8.isNullable
                    val defaultValuePresent8 = impl8.defaultValuePresent
                    val argument11 = NavArgument(argType8, isNullable8, defaultValuePresent8)
                    val argument12 = NamedNavArgument("taskId", argument11)
                    val list6 = listOf(argument10, argument12)
                    BundleKt.`composable$default`(it, "upload/{recordingId}/{taskId}", list6, ComposableLambdaImpl(1443234202, uploadContent, true), 252)
                    val recordingStatusContent = MotionExNavHostLambda(environment, controller, 2)
                    val builder9 = NavArgumentBuilder()
                    builder9.setType()
                    val impl9 = builder9.delegate as NavArgument.Builder
                    val type9 = impl9.type as NavType<*>?
                    val argType9 = type9 ?: NavType.StringType
                    val isNullable9 = impl9.isNullable
                    val defaultValuePresent9 = impl9.defaultValuePresent
                    val argument13 = NavArgument(argType9, isNullable9, defaultValuePresent9)
                    // The recording status and appeal routes carry only `recordingId`.
                    val list7 = listOf(NamedNavArgument("recordingId", argument13))
                    BundleKt.`composable$default`(it, "recording_status/{recordingId}", list7, ComposableLambdaImpl(1501216475, recordingStatusContent, true), 252)
                    val appealContent = MotionExNavHostLambda(environment, controller, 3)
                    val builder10 = NavArgumentBuilder()
                    builder10.setType()
                    val impl10 = builder10.delegate as NavArgument.Builder
                    val type10 = impl10.type as NavType<*>?
                    val argType10 = type10 ?: NavType.StringType
                    val isNullable10 = impl10.isNullable
                    val defaultValuePresent10 = impl10.defaultValuePresent
                    val argument14 = NavArgument(argType10, isNullable10, defaultValuePresent10)
                    val list8 = listOf(NamedNavArgument("recordingId", argument14))
                    BundleKt.`composable$default`(it, "appeal/{recordingId}", list8, ComposableLambdaImpl(1559198748, appealContent, true), 252)
                    val myTasksContent = MotionExNavHostLambda(environment, controller, 4)
                    val builder11 = NavArgumentBuilder()
                    // Unlike the earlier arguments, the delegate is read before `setType()`. The
                    // two flags below are set on that same builder object.
                    val impl11 = builder11.delegate as NavArgument.Builder
                    builder11.setType()
                    // The tab argument is optional.
                    impl11.isNullable = true
                    // With both flags true, and no default value set here, a missing `tab` query
                    // parameter is allowed to resolve as nullable. The `?tab={tab}` route form
                    // makes the parameter optional in the URL.
                    impl11.defaultValuePresent = true
                    val type11 = impl11.type as NavType<*>?
                    val argType11 = type11 ?: NavType.StringType
                    val isNullable11 = impl11.isNullable
                    val defaultValuePresent11 = impl11.defaultValuePresent
                    val argument15 = NavArgument(argType11, isNullable11, defaultValuePresent11)
                    val list9 = listOf(NamedNavArgument("tab", argument15))
                    BundleKt.`composable$default`(it, "my_tasks?tab={tab}", list9, ComposableLambdaImpl(1617181021, myTasksContent, true), 252)
                    val walletContent = MotionExNavHostLambda(environment, controller, 5)
                    BundleKt.`composable$default`(it, "wallet", null, ComposableLambdaImpl(-1927016375, walletContent, true), 254)
                    // For this route and the three after it the controller comes first and the
                    // environment second. The content lambda must expect that order.
                    val stripeOnboardingContent = MotionExNavHostLambda(controller, environment, 6)
                    BundleKt.`composable$default`(it, "stripe_onboarding", null, ComposableLambdaImpl(-1869034102, stripeOnboardingContent, true), 254)
                    val wiseRecipientContent = MotionExNavHostLambda(controller, environment, 7)
                    BundleKt.`composable$default`(it, "wise_recipient", null, ComposableLambdaImpl(-1811051829, wiseRecipientContent, true), 254)
                    val crossmintRecipientContent = MotionExNavHostLambda(controller, environment, 8)
                    BundleKt.`composable$default`(it, "crossmint_recipient", null, ComposableLambdaImpl(-1753069556, crossmintRecipientContent, true), 254)
                    val withdrawContent = MotionExNavHostLambda(controller, environment, 9)
                    BundleKt.`composable$default`(it, "withdraw", null, ComposableLambdaImpl(-1695087283, withdrawContent, true), 254)
                    // Profile content uses a different lambda class that takes the environment,
                    // controller and the captured `Function0`.
                    val profileContent = AccountRouteContent(environment, controller, function)
                    BundleKt.`composable$default`(it, "profile", null, ComposableLambdaImpl(-1637105010, profileContent, true), 254)
                    val settingsContent = MotionExNavHostLambda(environment, controller, 10)
                    BundleKt.`composable$default`(it, "settings", null, ComposableLambdaImpl(-1579122737, settingsContent, true), 254)
                    // Privacy center content captures only the controller and no environment.
                    val privacyCenterContent = { _: AnimatedContentScope, _: NavBackStackEntry, _: Composer, _: Int ->
                        PrivacyCenterScreen(NavHostAction(controller, 13))
                    }
                    BundleKt.`composable$default`(it, "privacy_center", null, ComposableLambdaImpl(-1521140464, privacyCenterContent, true), 254)
                    // Data deletion uses the same class as profile, but with the `Function0`
                    // second and the controller third.
                    val dataDeletionContent = AccountRouteContent(environment, function, controller)
                    BundleKt.`composable$default`(it, "data_deletion", null, ComposableLambdaImpl(-1463158191, dataDeletionContent, true), 254)
                    val supportContent = MotionExNavHostLambda(environment, controller, 12)
                    BundleKt.`composable$default`(it, "support", null, ComposableLambdaImpl(408670073, supportContent, true), 254)
                    val notificationsContent = MotionExNavHostLambda(environment, controller, 13)
                    BundleKt.`composable$default`(it, "notifications", null, ComposableLambdaImpl(-1405175918, notificationsContent, true), 254)
                    val taxInfoContent = MotionExNavHostLambda(environment, controller, 14)
                    BundleKt.`composable$default`(it, "tax_info", null, ComposableLambdaImpl(-129565912, taxInfoContent, true), 254)
                    // Returns after all registrations. Each route string is registered once, so
                    // adding a route with an existing string would duplicate it.
                    return Unit
                }
            }
        }
    }
}
