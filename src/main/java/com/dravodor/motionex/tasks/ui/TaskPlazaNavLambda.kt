/*
 * Packs several unrelated callbacks into one function object. The `classId` field picks the
 * branch, and the captured values are stored untyped in `first`, `second` and `third`, then cast
 * back when the object is invoked. Branch 0 adds the task rows to a lazy list, branch 1 turns on
 * keep-screen-on for the recorder view, and branch 2 attaches an error listener and a lifecycle
 * observer to a player. Any other `classId` registers every app route on a `NavGraphBuilder`,
 * pairing each route pattern with its path arguments and a screen content lambda built from the
 * environment and controller. A caller must construct it with values of the types its branch casts
 * to, or `invoke` throws `ClassCastException`.
 */
package com.dravodor.motionex.tasks.ui

import android.view.View
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.`GlobalSnapshot$1$1$1`
import androidx.compose.ui.draw.DrawResult
import androidx.datastore.core.`SimpleActor$1`
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.ui.HtmlUtils
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.`NavType$Companion$IntType$1`
import androidx.navigation.compose.`DialogHostKt$DialogHost$1$2$1$1$invoke$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$32`
import com.dravodor.motionex.`MainActivity$$ExternalSyntheticLambda9`
import com.dravodor.motionex.appcore.`OnboardingScreenKt$$ExternalSyntheticLambda3`
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.recording.Camera2Recorder
import com.dravodor.motionex.recording.ui.RecorderViewModel
import com.dravodor.motionex.recording.ui.`RecordingPreviewScreenKt$RecordingPreviewScreen$1$1$errorListener$1`
import com.dravodor.motionex.recording.ui.`RecordingPreviewScreenKt$RecordingPreviewScreen$lambda$11$lambda$10$$inlined$onDispose$1`
import com.dravodor.motionex.ui.navigation.AppEnvironment
import com.dravodor.motionex.ui.navigation.`MotionExNavHostKt$$ExternalSyntheticLambda19`
import com.dravodor.motionex.ui.navigation.`MotionExNavHostKt$$ExternalSyntheticLambda8`
import okhttp3.RequestBody

/**
 * Holds three captured values plus the branch selector. What each slot holds differs per
 * `classId`: the same slot can carry a task list state, a `View`, an `ExoPlayer` or an
 * `AppEnvironment`, so a slot's type is fixed only together with the branch that reads it.
 */
class TaskPlazaNavLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val classId: Int,
) : (Any?) -> Any? {
    /**
     * Runs the branch picked by `classId`, with `arg` as the call-time input. Branches 1 and 2
     * ignore `arg` and return the object they build. Branch 0 and the route branch use `arg` as
     * their receiver and fall through to return `Unit`. Any `classId` other than 0, 1 or 2 ends up
     * in the route branch.
     */
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            // Task list items
            0 -> {
                // Only the `Loaded` state is handled, so passing any other state subclass throws
                // at this cast; the caller has to check the state before building this branch.
                val loaded = first as TaskPlazaViewModel.State.Loaded
                val campaign = second as TaskCampaign
                val onOpenTask = third as Function1<*, *>
                // In this branch `arg` must be the lazy list content being built, and rows are
                // appended to it rather than returned.
                val content = arg as LazyListIntervalContent
                val tasks = loaded.tasks
                val taskKey = `MainActivity$$ExternalSyntheticLambda9`(13)
                // The row count and the lists given to the key, content-type and row-content
                // functions all come from the same `loaded.tasks`, so they describe the same rows.
                // An empty task list gives size 0 and adds nothing.
                val size = tasks.size
                val keyOf = `SimpleActor$1`(taskKey, 28, tasks)
                val contentTypeOf = `GlobalSnapshot$1$1$1`(7, tasks)
                // Row content is built from the tasks, the campaign and the caller's `onOpenTask`
                // callback, then wrapped as a composable lambda under a fixed key.
                val taskItem = `NavHostKt$NavHost$32`(tasks, campaign, onOpenTask, 2)
                // `items` only registers `size` rows with their key, content-type and content
                // functions. The lazy list composes each row later, when that row is laid out.
                content.items(size, keyOf, contentTypeOf, ComposableLambdaImpl(-632812321, taskItem, true))
            }
            // Keeps the screen on while the recorder is shown
            1 -> {
                val view = first as View
                val recorder = second as Camera2Recorder
                val model = third as RecorderViewModel
                // This branch only switches the flag on; it hands the same view, recorder and
                // model to the object it returns.
                view.keepScreenOn = true
                return `DialogHostKt$DialogHost$1$2$1$1$invoke$$inlined$onDispose$1`(view, recorder, model, 4)
            }
            // Attaches the player's error listener and lifecycle observer
            2 -> {
                val player = first as ExoPlayer
                val owner = second as LifecycleOwner
                val playbackError = third as MutableState<String?>
                // The error listener is given `playbackError`. The next line adds it directly to
                // the `listeners` collection of `ExoPlayerImpl`, so `player` must be that concrete
                // class or the cast throws.
                val errorListener = `RecordingPreviewScreenKt$RecordingPreviewScreen$1$1$errorListener$1`(playbackError)
                (player as ExoPlayerImpl).listeners.add(errorListener)
                // The observer captures the player and is added to the owner's lifecycle, so it
                // receives that lifecycle's events from now until it is removed.
                val observer = `NavController$$ExternalSyntheticLambda0`(4, player)
                owner.lifecycle.addObserver(observer)
                // Returns one object holding the owner, observer, player and error listener, so
                // the caller gets a single handle that references both registrations made above.
                return `RecordingPreviewScreenKt$RecordingPreviewScreen$lambda$11$lambda$10$$inlined$onDispose$1`(
                    owner,
                    observer,
                    player,
                    errorListener,
                )
            }
            // Navigation graph
            else -> {
                val environment = first as AppEnvironment
                val controller = second as NavHostController
                val onSignedOut = third as Function0<*>
                val builder = arg as NavGraphBuilder
                // Most screen lambdas take the environment, the controller and an int that differs
                // per route; `task_plaza` uses 0. Routes with no path arguments pass null for the
                // argument list.
                val taskPlaza = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 0)
                HtmlUtils.`composable$default`(builder, "task_plaza", null,
                    ComposableLambdaImpl(539923742, taskPlaza, true), 254)

                // Each path argument follows the same recipe. A fresh builder gets `setType`, and
                // its type is used if set, otherwise `StringType`. Its nullability and
                // default-present flag are then copied into a new `NavArgument`. The name given to
                // `NamedNavArgument` must match the placeholder in the route pattern.
                val detailArgBuilder = DrawResult(23)
                detailArgBuilder.setType()
                val detailBlock = detailArgBuilder.block as NavArgument.Builder
                val detailType = detailBlock.type as `NavType$Companion$IntType$1`?
                val stringType = NavType.StringType
                // A null builder type falls back to `StringType`; a non-null type must be the int
                // type, or the cast on the line above throws.
                val detailArgType = detailType ?: stringType
                val detailNullable = detailBlock.isNullable
                val detailDefaultPresent = detailBlock.defaultValuePresent
                val detailArgument = NavArgument(detailArgType, detailNullable, detailDefaultPresent)
                // A one-element list: `task_detail` has exactly one path parameter, `taskId`.
                val detailArguments = RequestBody.listOf(NamedNavArgument("taskId", detailArgument))
                val taskDetail = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 11)
                HtmlUtils.`composable$default`(builder, "task_detail/{taskId}", detailArguments,
                    ComposableLambdaImpl(1153322837, taskDetail, true), 252)

                // `task_ready` repeats the recipe with its own freshly created builder and its own
                // `taskId` argument.
                val readyArgBuilder = DrawResult(23)
                readyArgBuilder.setType()
                val readyBlock = readyArgBuilder.block as NavArgument.Builder
                val readyType = readyBlock.type as `NavType$Companion$IntType$1`?
                val readyArgType = readyType ?: stringType
                val readyNullable = readyBlock.isNullable
                val readyDefaultPresent = readyBlock.defaultValuePresent
                val readyArgument = NavArgument(readyArgType, readyNullable, readyDefaultPresent)
                val readyArguments = RequestBody.listOf(NamedNavArgument("taskId", readyArgument))
                val taskReady = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 15)
                HtmlUtils.`composable$default`(builder, "task_ready/{taskId}", readyArguments,
                    ComposableLambdaImpl(1211305110, taskReady, true), 252)

                // The same single `taskId` recipe, for the pre-record check route.
                val checkArgBuilder = DrawResult(23)
                checkArgBuilder.setType()
                val checkBlock = checkArgBuilder.block as NavArgument.Builder
                val checkType = checkBlock.type as `NavType$Companion$IntType$1`?
                val checkArgType = checkType ?: stringType
                val checkNullable = checkBlock.isNullable
                val checkDefaultPresent = checkBlock.defaultValuePresent
                val checkArgument = NavArgument(checkArgType, checkNullable, checkDefaultPresent)
                val checkArguments = RequestBody.listOf(NamedNavArgument("taskId", checkArgument))
                val preRecordCheck = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 16)
                HtmlUtils.`composable$default`(builder, "pre_record_check/{taskId}", checkArguments,
                    ComposableLambdaImpl(1269287383, preRecordCheck, true), 252)

                // The same single `taskId` recipe, for the recorder route.
                val recorderArgBuilder = DrawResult(23)
                recorderArgBuilder.setType()
                val recorderBlock = recorderArgBuilder.block as NavArgument.Builder
                val recorderType = recorderBlock.type as `NavType$Companion$IntType$1`?
                val recorderArgType = recorderType ?: stringType
                val recorderNullable = recorderBlock.isNullable
                val recorderDefaultPresent = recorderBlock.defaultValuePresent
                val recorderArgument = NavArgument(recorderArgType, recorderNullable, recorderDefaultPresent)
                val recorderArguments = RequestBody.listOf(NamedNavArgument("taskId", recorderArgument))
                val recorderScreen = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 17)
                HtmlUtils.`composable$default`(builder, "recorder/{taskId}", recorderArguments,
                    ComposableLambdaImpl(1327269656, recorderScreen, true), 252)

                // The preview route needs two arguments. `recordingId` is built first, then
                // `taskId`, and the list order matches the placeholder order in
                // `recording_preview/{recordingId}/{taskId}`.
                val previewRecordingArgBuilder = DrawResult(23)
                previewRecordingArgBuilder.setType()
                val previewRecordingBlock = previewRecordingArgBuilder.block as NavArgument.Builder
                val previewRecordingType = previewRecordingBlock.type as `NavType$Companion$IntType$1`?
                val previewRecordingArgType = previewRecordingType ?: stringType
                val previewRecordingNullable = previewRecordingBlock.isNullable
                val previewRecordingDefaultPresent = previewRecordingBlock.defaultValuePresent
                val previewRecordingArgument =
                    NavArgument(previewRecordingArgType, previewRecordingNullable, previewRecordingDefaultPresent)
                val previewRecordingId = NamedNavArgument("recordingId", previewRecordingArgument)
                val previewTaskArgBuilder = DrawResult(23)
                previewTaskArgBuilder.setType()
                val previewTaskBlock = previewTaskArgBuilder.block as NavArgument.Builder
                val previewTaskType = previewTaskBlock.type as `NavType$Companion$IntType$1`?
                val previewTaskArgType = previewTaskType ?: stringType
                // The `taskId` argument is built inline from the second builder's type,
                // nullability and default flag, instead of through separate locals as above.
                val previewArguments = RequestBody.listOf(
                    previewRecordingId,
                    NamedNavArgument(
                        "taskId",
                        NavArgument(previewTaskArgType, previewTaskBlock.isNullable, previewTaskBlock.defaultValuePresent),
                    ),
                )
                val recordingPreview = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 18)
                HtmlUtils.`composable$default`(builder, "recording_preview/{recordingId}/{taskId}", previewArguments,
                    ComposableLambdaImpl(1385251929, recordingPreview, true), 252)

                // The upload route repeats the two-argument recipe: `recordingId` first, then
                // `taskId`, matching `upload/{recordingId}/{taskId}`.
                val uploadRecordingArgBuilder = DrawResult(23)
                uploadRecordingArgBuilder.setType()
                val uploadRecordingBlock = uploadRecordingArgBuilder.block as NavArgument.Builder
                val uploadRecordingType = uploadRecordingBlock.type as `NavType$Companion$IntType$1`?
                val uploadRecordingArgType = uploadRecordingType ?: stringType
                val uploadRecordingNullable = uploadRecordingBlock.isNullable
                val uploadRecordingDefaultPresent = uploadRecordingBlock.defaultValuePresent
                val uploadRecordingArgument =
                    NavArgument(uploadRecordingArgType, uploadRecordingNullable, uploadRecordingDefaultPresent)
                val uploadRecordingId = NamedNavArgument("recordingId", uploadRecordingArgument)
                val uploadTaskArgBuilder = DrawResult(23)
                uploadTaskArgBuilder.setType()
                val uploadTaskBlock = uploadTaskArgBuilder.block as NavArgument.Builder
                val uploadTaskType = uploadTaskBlock.type as `NavType$Companion$IntType$1`?
                val uploadTaskArgType = uploadTaskType ?: stringType
                val uploadArguments = RequestBody.listOf(
                    uploadRecordingId,
                    NamedNavArgument(
                        "taskId",
                        NavArgument(uploadTaskArgType, uploadTaskBlock.isNullable, uploadTaskBlock.defaultValuePresent),
                    ),
                )
                val uploadScreen = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 1)
                HtmlUtils.`composable$default`(builder, "upload/{recordingId}/{taskId}", uploadArguments,
                    ComposableLambdaImpl(1443234202, uploadScreen, true), 252)

                // `recording_status` and `appeal` each take only `recordingId` and no `taskId`.
                val statusArgBuilder = DrawResult(23)
                statusArgBuilder.setType()
                val statusBlock = statusArgBuilder.block as NavArgument.Builder
                val statusType = statusBlock.type as `NavType$Companion$IntType$1`?
                val statusArgType = statusType ?: stringType
                val statusNullable = statusBlock.isNullable
                val statusDefaultPresent = statusBlock.defaultValuePresent
                val statusArgument = NavArgument(statusArgType, statusNullable, statusDefaultPresent)
                val statusArguments = RequestBody.listOf(NamedNavArgument("recordingId", statusArgument))
                val recordingStatus = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 2)
                HtmlUtils.`composable$default`(builder, "recording_status/{recordingId}", statusArguments,
                    ComposableLambdaImpl(1501216475, recordingStatus, true), 252)

                val appealArgBuilder = DrawResult(23)
                appealArgBuilder.setType()
                val appealBlock = appealArgBuilder.block as NavArgument.Builder
                val appealType = appealBlock.type as `NavType$Companion$IntType$1`?
                val appealArgType = appealType ?: stringType
                val appealNullable = appealBlock.isNullable
                val appealDefaultPresent = appealBlock.defaultValuePresent
                val appealArgument = NavArgument(appealArgType, appealNullable, appealDefaultPresent)
                val appealArguments = RequestBody.listOf(NamedNavArgument("recordingId", appealArgument))
                val appealScreen = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 3)
                HtmlUtils.`composable$default`(builder, "appeal/{recordingId}", appealArguments,
                    ComposableLambdaImpl(1559198748, appealScreen, true), 252)

                // Optional tab argument with a default value
                val tabArgBuilder = DrawResult(23)
                val tabBlock = tabArgBuilder.block as NavArgument.Builder
                tabArgBuilder.setType()
                // Both flags are written before they are read back below. The resulting
                // `NavArgument` is therefore nullable and reports a default, unlike the path
                // arguments, which copy whatever their builder holds.
                tabBlock.isNullable = true
                tabBlock.defaultValuePresent = true
                val tabType = tabBlock.type as `NavType$Companion$IntType$1`?
                val tabArgType = tabType ?: stringType
                val tabNullable = tabBlock.isNullable
                val tabDefaultPresent = tabBlock.defaultValuePresent
                val tabArgument = NavArgument(tabArgType, tabNullable, tabDefaultPresent)
                val tabArguments = RequestBody.listOf(NamedNavArgument("tab", tabArgument))
                val myTasks = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 4)
                // The `tab` placeholder sits in the query part of the route, not in the path.
                HtmlUtils.`composable$default`(builder, "my_tasks?tab={tab}", tabArguments,
                    ComposableLambdaImpl(1617181021, myTasks, true), 252)

                // The remaining routes have no arguments and pass null for the list.
                val walletScreen = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 5)
                HtmlUtils.`composable$default`(builder, "wallet", null,
                    ComposableLambdaImpl(-1927016375, walletScreen, true), 254)
                // For this route and the next three, the lambda receives the controller before the
                // environment, the reverse of the other screens built from the same lambda class.
                val stripeOnboarding = `MotionExNavHostKt$$ExternalSyntheticLambda8`(controller, environment, 6)
                HtmlUtils.`composable$default`(builder, "stripe_onboarding", null,
                    ComposableLambdaImpl(-1869034102, stripeOnboarding, true), 254)
                val wiseRecipient = `MotionExNavHostKt$$ExternalSyntheticLambda8`(controller, environment, 7)
                HtmlUtils.`composable$default`(builder, "wise_recipient", null,
                    ComposableLambdaImpl(-1811051829, wiseRecipient, true), 254)
                val crossmintRecipient = `MotionExNavHostKt$$ExternalSyntheticLambda8`(controller, environment, 8)
                HtmlUtils.`composable$default`(builder, "crossmint_recipient", null,
                    ComposableLambdaImpl(-1753069556, crossmintRecipient, true), 254)
                val withdrawScreen = `MotionExNavHostKt$$ExternalSyntheticLambda8`(controller, environment, 9)
                HtmlUtils.`composable$default`(builder, "withdraw", null,
                    ComposableLambdaImpl(-1695087283, withdrawScreen, true), 254)
                // `profile` and `data_deletion` are the only routes given `onSignedOut`. They use
                // a different lambda class, and `data_deletion` passes `onSignedOut` before the
                // controller.
                val profileScreen = `MotionExNavHostKt$$ExternalSyntheticLambda19`(environment, controller, onSignedOut)
                HtmlUtils.`composable$default`(builder, "profile", null,
                    ComposableLambdaImpl(-1637105010, profileScreen, true), 254)
                val settingsScreen = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 10)
                HtmlUtils.`composable$default`(builder, "settings", null,
                    ComposableLambdaImpl(-1579122737, settingsScreen, true), 254)
                // `privacy_center` captures only the controller, not the environment.
                val privacyCenter = `OnboardingScreenKt$$ExternalSyntheticLambda3`(1, controller)
                HtmlUtils.`composable$default`(builder, "privacy_center", null,
                    ComposableLambdaImpl(-1521140464, privacyCenter, true), 254)
                val dataDeletion = `MotionExNavHostKt$$ExternalSyntheticLambda19`(environment, onSignedOut, controller)
                HtmlUtils.`composable$default`(builder, "data_deletion", null,
                    ComposableLambdaImpl(-1463158191, dataDeletion, true), 254)
                val supportScreen = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 12)
                HtmlUtils.`composable$default`(builder, "support", null,
                    ComposableLambdaImpl(408670073, supportScreen, true), 254)
                val notificationsScreen = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 13)
                HtmlUtils.`composable$default`(builder, "notifications", null,
                    ComposableLambdaImpl(-1405175918, notificationsScreen, true), 254)
                val taxInfo = `MotionExNavHostKt$$ExternalSyntheticLambda8`(environment, controller, 14)
                HtmlUtils.`composable$default`(builder, "tax_info", null,
                    ComposableLambdaImpl(-129565912, taxInfo, true), 254)
            }
        }
        // Reached only by branch 0 and the route branch, since branches 1 and 2 have already
        // returned.
        return Unit
    }
}
