/*
 * Holds the arguments of one of four composables in seven untyped slots and, when invoked with a
 * composer, calls that composable again with the slots cast back to their parameter types. Each
 * public constructor fixes an id and its own slot order, and the matching branch of invoke reads
 * the slots back in the composable's parameter order. The second argument of invoke is not read,
 * and the result is always Unit.
 */
package com.dravodor.motionex.auth

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.settlement.addressFields
import com.dravodor.motionex.settlement.WalletScreen
import com.dravodor.motionex.settlement.WalletViewModel
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.ui.TaskReadyScreen

// Shared restart lambda for four composables; `$id` selects which one is re-invoked.
class SignInScreenKtExternalSyntheticLambda0 private constructor(
    val `$id`: Int,
    private val value0: Any?,
    private val value1: Any?,
    private val value2: Any?,
    private val value3: Any?,
    private val value4: String,
    private val value5: Any?,
    private val value6: Function<*>
) : Function2<Any?, Any?, Any> {

    /**
     * Id 0: session, service and client fill slots 0 to 2, the pre-sign-in callback slot 3,
     * signInClientId the String slot 4, serverClientId slot 5 and onSignedIn slot 6; the trailing
     * Int is not stored.
     */
    constructor(
        session: AppSession,
        service: PersonaAuthService,
        client: CredentialManagerGoogleClient,
        onBeforeGoogleSignIn: () -> Unit,
        signInClientId: String,
        serverClientId: String,
        onSignedIn: (AuthSession) -> Unit,
        ignored: Int
    ) : this(0, session, service, client, onBeforeGoogleSignIn, signInClientId, serverClientId, onSignedIn)

    /**
     * Id 2 stores arguments out of order, for example function1 in slot 1, function4 in slot 3 and
     * function3 in slot 5, and invoke undoes this when calling WalletScreen.
     */
    constructor(
        model: WalletViewModel,
        s: String,
        function: Function1<*, *>,
        function1: Function1<*, *>,
        function2: Function1<*, *>,
        function3: Function1<*, *>,
        function4: Function0<*>,
        ignored: Int
    ) : this(2, model, function1, function2, function4, s, function3, function)

    constructor(
        s: String,
        store: FileAcceptedTaskStore,
        repository: LiveTasksRecordingsRepository,
        function: Function1<*, *>,
        function1: Function0<*>,
        function2: Function0<*>,
        campaign: TaskCampaign,
        ignored: Int
    ) : this(3, store, repository, function2, function1, s, campaign, function)

    /**
     * Id 1: s2 to s5 go to slots 0 to 3, s to slot 4 and s1 to slot 5, so invoke passes s, s1, s2
     * and onward back in their original order.
     */
    constructor(
        s: String,
        s1: String,
        s2: String,
        s3: String,
        s4: String,
        s5: String,
        function: Function2<*, *, *>,
        ignored: Int
    ) : this(1, s2, s3, s4, s5, s, s1, function)

    /**
     * The primary constructor is private, so `$id` is always 0 to 3 and the else branch only ever
     * handles id 3; each cast matches the type its constructor put in that slot.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (`$id`) {
            // The first invoke argument is taken as the composer; the changed flags are derived
            // from 1 here and from 7 for addressFields.
            0 -> SignInScreen(
                value0 as AppSession,
                value1 as PersonaAuthService,
                value2 as CredentialManagerGoogleClient,
                value3.castTo(),
                value4,
                value5 as String,
                value6.castTo(),
                p1 as ComposerImpl,
                AnchoredGroupPath.updateChangedFlags(1)
            )
            1 -> addressFields(
                value4,
                value5 as String,
                value0 as String,
                value1 as String,
                value2 as String,
                value3 as String,
                value6.castTo(),
                p1 as ComposerImpl,
                AnchoredGroupPath.updateChangedFlags(7)
            )
            2 -> WalletScreen(
                value0 as WalletViewModel,
                value4,
                value6.castTo(),
                value1.castTo(),
                value2.castTo(),
                value5.castTo(),
                value3.castTo(),
                p1 as ComposerImpl,
                AnchoredGroupPath.updateChangedFlags(1)
            )
            else -> TaskReadyScreen(
                value4,
                value0 as FileAcceptedTaskStore,
                value1 as LiveTasksRecordingsRepository,
                value6.castTo(),
                value3.castTo(),
                value2.castTo(),
                value5 as TaskCampaign,
                p1 as ComposerImpl,
                AnchoredGroupPath.updateChangedFlags(1)
            )
        }
        return Unit
    }
}

// Unchecked cast whose target type is taken from the parameter it is passed to.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castTo(): T = this as T
