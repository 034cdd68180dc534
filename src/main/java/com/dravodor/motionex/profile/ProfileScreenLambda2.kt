/*
 * Supplies the composable bodies for a set of top app bars and their navigation buttons, with one
 * class standing in for many lambdas and classId choosing which body invoke draws. Each title-bar
 * case builds a TopAppBar_GHTll3U (or, for case 0, a LargeTopAppBar_oKE7A98) and passes it a
 * nested ProfileScreenLambda2 with a different classId, wrapped by rememberComposableLambda, as
 * its navigation slot. The nested instance receives the same function, so a click on the inner
 * IconButton or TextButton calls the callback given to the outer instance. Every case except 7
 * first checks the changed bits and the composer's skipping state, and jumps to the group end when
 * nothing needs redrawing. Case 7 instead recomposes PrivacyCenterScreen directly.
 */
package com.dravodor.motionex.profile

import androidx.compose.foundation.layout.FillWholeMaxWidth
import androidx.compose.foundation.layout.SpaceBetween
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar_oKE7A98
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar_GHTll3U
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import com.dravodor.motionex.notifications.DeepLinkRoute
import com.dravodor.motionex.recording.ui.RecordingTone
import com.dravodor.motionex.settings.PrivacyCenterScreen
import com.dravodor.motionex.settings.contactNavigationIcon
import com.dravodor.motionex.settings.contactTitle
import com.dravodor.motionex.settings.privacyCenterNavigationIcon
import com.dravodor.motionex.settings.privacyCenterTitle
import com.dravodor.motionex.settings.supportNavigationIcon
import com.dravodor.motionex.settings.supportTitle
import com.dravodor.motionex.settlement.payoutHistoryNavigationLabel
import com.dravodor.motionex.settlement.payoutHistoryTitle
import com.dravodor.motionex.settlement.payoutMethodNavigationLabel
import com.dravodor.motionex.settlement.payoutMethodTitle
import com.dravodor.motionex.settlement.transactionDetailNavigationLabel
import com.dravodor.motionex.settlement.transactionDetailTitle
import com.dravodor.motionex.settlement.walletNavigationLabel
import com.dravodor.motionex.settlement.walletTitle
import com.dravodor.motionex.settlement.withdrawNavigationLabel
import com.dravodor.motionex.settlement.withdrawTitle
import com.dravodor.motionex.tasks.ui.appealDetailNavigationIcon
import com.dravodor.motionex.tasks.ui.appealDetailTitle
import com.dravodor.motionex.tasks.ui.appealHistoryNavigationIcon
import com.dravodor.motionex.tasks.ui.appealHistoryTitle
import com.dravodor.motionex.tasks.ui.appealNavigationIcon
import com.dravodor.motionex.tasks.ui.appealTitle

/**
 * Holds the callback shared by every case and the classId that selects the body. The marker byte
 * is accepted but never stored or read, so two instances with the same function and classId draw
 * the same UI.
 */
class ProfileScreenLambda2(private val function: () -> Unit, private val classId: Int, marker: Byte) :
    Function2<ComposerImpl, Int, Any> {

    // Restart lambda for PrivacyCenterScreen; the index argument is ignored
    constructor(function: () -> Unit, index: Int) : this(function, 7, 0)

    /**
     * Dispatches on classId, draws the chosen body into composer and returns Unit. Only the two
     * lowest bits of changed are consulted. For example, changed = 6 gives 6 and 3 = 2, so the
     * case skips if composer.skipping is also true. Values 0, 1 or 3 give a result other than 2,
     * so those always redraw.
     */
    override fun invoke(composer: ComposerImpl, changed: Int): Any {
        // Title-bar cases pair with a button case through the classId they nest: 0→3, 1→2, 5→4,
        // 6→8, 9→10, 12→11, 13→14, 15→16, 17→18, 19→22, 20→21, 23→24, 25→26 and 27→28, where 28
        // lands in the else branch. Changing one of these numbers changes which button a bar
        // shows.
        when (classId) {
            0 -> {
                // The body is skipped only when both conditions hold: the low two bits are exactly
                // 0b10 and the composer reports it may skip. A composer that is not skipping
                // always redraws, whatever changed holds.
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // The large bar's first argument is the case-3 row, so the title text and the
                    // action button come from the nested instance, not from this case. The
                    // rememberComposableLambda key -1179070184 ties that lambda to this call site.
                    LargeTopAppBar_oKE7A98(
                        rememberComposableLambda(
                            -1179070184,
                            ProfileScreenLambda2(
                                function,
                                3,
                                0
                            ),
                            composer
                        ),
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        null,
                        null,
                        composer,
                        6
                    )
                } else {
                    // When skipping, the composer is moved past this group's content so its slots
                    // stay in step with the previous composition instead of being left mid-group.
                    composer.skipToGroupEnd()
                }
                // Each case returns Unit; the Any return type only satisfies Function2.
                return Unit
            }
            1 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Bar titled by DeepLinkRoute.topBarTitle. Its navigation slot is case 2, an
                    // IconButton showing DeepLinkRoute.topBarNavigationIcon.
                    TopAppBar_GHTll3U(
                        DeepLinkRoute.topBarTitle,
                        null,
                        rememberComposableLambda(
                            -197554416,
                            ProfileScreenLambda2(
                                function,
                                2,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Navigation button for the case-1 bar. The function captured by the outer
                    // instance and passed through the constructor is its click handler.
                    IconButton(
                        function,
                        null,
                        false,
                        null,
                        DeepLinkRoute.topBarNavigationIcon,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Inlined Row: title text and action button spaced apart across the full width
                    val element = FillWholeMaxWidth
                    // The row places its children with SpaceBetween and centres them vertically.
                    // With FillWholeMaxWidth as the modifier, the "Profile" text sits at the start
                    // edge and the action button at the end edge.
                    val policy = rowMeasurePolicy(SpaceBetween, Alignment.Companion.CenterVertically, composer, 54)
                    // The key hash and composition locals are read before the node is started, so
                    // they describe this position in the tree; they are written into the node
                    // below.
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = materializeModifier(composer, element)
                    val constructor = ComposeUiNode.Constructor
                    // startReusableNode opens a node group that composer.end(true) closes after
                    // the children. Every path between the two must reach that end call, or the
                    // composer's groups are left unbalanced.
                    composer.startReusableNode()
                    // On first composition (inserting) a fresh layout node is made from
                    // ComposeUiNode.Constructor; on later passes the existing node is reused
                    // instead.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and composition locals are set on the node through
                    // set_impl on every pass, together with the modifier set below.
                    AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is new or when the remembered
                    // value differs from the current compoundKeyHash, so an unchanged position
                    // does no extra write.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    // All node properties are set before the first child is emitted, so
                    // Text__4IGK_g and IconButton below become children of this row node.
                    AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode.SetModifier)
                    // The title text is the fixed string "Profile", with every styling argument
                    // left at null or zero.
                    Text__4IGK_g(
                        "Profile",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                    // The trailing action in the row shows profileActionIcon and uses the same
                    // function, so it triggers the callback the outer instance was built with.
                    IconButton(
                        function,
                        null,
                        false,
                        null,
                        profileActionIcon,
                        composer,
                        196608,
                        30
                    )
                    // Closes the row node. It must stay after both children so they are placed
                    // inside the row rather than after it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Navigation button for the case-5 bar, drawn with
                    // RecordingTone.topBarNavigationIcon.
                    IconButton(
                        function,
                        null,
                        false,
                        null,
                        RecordingTone.topBarNavigationIcon,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Bar titled by RecordingTone.topBarTitle. Its navigation slot is case 4,
                    // which is declared before it, so a child's classId need not be larger than
                    // its parent's.
                    TopAppBar_GHTll3U(
                        RecordingTone.topBarTitle,
                        null,
                        rememberComposableLambda(
                            -146839202,
                            ProfileScreenLambda2(
                                function,
                                4,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Privacy center bar. Its navigation slot is case 8, because case 7 is not a
                    // button but the whole PrivacyCenterScreen.
                    TopAppBar_GHTll3U(
                        privacyCenterTitle,
                        null,
                        rememberComposableLambda(
                            -1132398244,
                            ProfileScreenLambda2(
                                function,
                                8,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // Unlike every other case, this one has no skip check and ignores changed, calling
                // PrivacyCenterScreen with updateChangedFlags(1) each time. It is the case the
                // secondary constructor builds, so function arrives as that screen's first
                // argument.
                PrivacyCenterScreen(
                    function,
                    composer,
                    AnchoredGroupPath.updateChangedFlags(1)
                )
                return Unit
            }
            8 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Privacy center navigation button, drawn with privacyCenterNavigationIcon and
                    // reached from the case-6 bar.
                    IconButton(
                        function,
                        null,
                        false,
                        null,
                        privacyCenterNavigationIcon,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Support bar titled by supportTitle; case 10 supplies its navigation button.
                    TopAppBar_GHTll3U(
                        supportTitle,
                        null,
                        rememberComposableLambda(
                            -178862358,
                            ProfileScreenLambda2(
                                function,
                                10,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Support navigation button, drawn with supportNavigationIcon.
                    IconButton(
                        function,
                        null,
                        false,
                        null,
                        supportNavigationIcon,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Contact navigation button, used by the case-12 bar that is declared after
                    // it.
                    IconButton(
                        function,
                        null,
                        false,
                        null,
                        contactNavigationIcon,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Contact bar titled by contactTitle, nesting case 11 as its navigation slot.
                    TopAppBar_GHTll3U(
                        contactTitle,
                        null,
                        rememberComposableLambda(
                            -891999221,
                            ProfileScreenLambda2(
                                function,
                                11,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Wallet bar. The settlement bars in cases 13, 15, 17, 19 and 20 take a
                    // TextButton with a label instead of an IconButton.
                    TopAppBar_GHTll3U(
                        walletTitle,
                        null,
                        rememberComposableLambda(
                            2072451643,
                            ProfileScreenLambda2(
                                function,
                                14,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // TextButton carrying walletNavigationLabel as its content, with function as
                    // the click handler; the remaining styling slots are null.
                    TextButton(
                        function,
                        null,
                        false,
                        null,
                        null,
                        null,
                        walletNavigationLabel,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Withdraw bar titled by withdrawTitle; case 16 supplies its labelled button.
                    TopAppBar_GHTll3U(
                        withdrawTitle,
                        null,
                        rememberComposableLambda(
                            1690553755,
                            ProfileScreenLambda2(
                                function,
                                16,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Withdraw button labelled by withdrawNavigationLabel.
                    TextButton(
                        function,
                        null,
                        false,
                        null,
                        null,
                        null,
                        withdrawNavigationLabel,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Payout history bar; case 18 supplies its labelled button.
                    TopAppBar_GHTll3U(
                        payoutHistoryTitle,
                        null,
                        rememberComposableLambda(
                            -2142197907,
                            ProfileScreenLambda2(
                                function,
                                18,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Payout history button labelled by payoutHistoryNavigationLabel.
                    TextButton(
                        function,
                        null,
                        false,
                        null,
                        null,
                        null,
                        payoutHistoryNavigationLabel,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Payout method bar. Its child is case 22, not 20, because 20 and 21 form the
                    // transaction-detail pair.
                    TopAppBar_GHTll3U(
                        payoutMethodTitle,
                        null,
                        rememberComposableLambda(
                            -1356527034,
                            ProfileScreenLambda2(
                                function,
                                22,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Transaction detail bar; case 21 supplies its labelled button.
                    TopAppBar_GHTll3U(
                        transactionDetailTitle,
                        null,
                        rememberComposableLambda(
                            -1786659609,
                            ProfileScreenLambda2(
                                function,
                                21,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Transaction detail button labelled by transactionDetailNavigationLabel.
                    TextButton(
                        function,
                        null,
                        false,
                        null,
                        null,
                        null,
                        transactionDetailNavigationLabel,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Payout method button labelled by payoutMethodNavigationLabel, reached only
                    // from the case-19 bar.
                    TextButton(
                        function,
                        null,
                        false,
                        null,
                        null,
                        null,
                        payoutMethodNavigationLabel,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Appeal bar titled by appealTitle; case 24 supplies its icon button.
                    TopAppBar_GHTll3U(
                        appealTitle,
                        null,
                        rememberComposableLambda(
                            -1085881904,
                            ProfileScreenLambda2(
                                function,
                                24,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Appeal navigation button, drawn with appealNavigationIcon.
                    IconButton(
                        function,
                        null,
                        false,
                        null,
                        appealNavigationIcon,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Appeal history bar; case 26 supplies its icon button.
                    TopAppBar_GHTll3U(
                        appealHistoryTitle,
                        null,
                        rememberComposableLambda(
                            643839947,
                            ProfileScreenLambda2(
                                function,
                                26,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Appeal history navigation button, drawn with appealHistoryNavigationIcon.
                    IconButton(
                        function,
                        null,
                        false,
                        null,
                        appealHistoryNavigationIcon,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    // Appeal detail bar. It nests classId 28, which has no case of its own and so
                    // is drawn by the else branch.
                    TopAppBar_GHTll3U(
                        appealDetailTitle,
                        null,
                        rememberComposableLambda(
                            -1570563720,
                            ProfileScreenLambda2(
                                function,
                                28,
                                0
                            ),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Handles classId 28 and also any id outside 0 to 27, such as a negative one. All
                // of these draw the appeal detail navigation button, so an unknown id never fails
                // but shows this button.
                if ((changed and 0b11) != 0b10 || !composer.skipping) {
                    IconButton(
                        function,
                        null,
                        false,
                        null,
                        appealDetailNavigationIcon,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
