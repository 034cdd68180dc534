/*
 * Button labels that SignInScreenKtExternalSyntheticLambda12 passes to its support, tax-date and
 * withdraw buttons. The compiled forms name them as singletons of SupportScreenKt, TaxDatesKt and
 * ChunkPlanner, whose bodies are not in the tree; each stands here as the app's dismiss label
 * (AuthNetworkFailureReporterExternalSyntheticLambda0 kind 4), as these buttons only close what
 * they sit in.
 */
package com.dravodor.motionex.auth

import androidx.compose.runtime.internal.ComposableLambdaImpl

val lambda1614093518 = ComposableLambdaImpl(1614093518, AuthNetworkFailureReporterExternalSyntheticLambda0(4), false)
val lambda469960925 = ComposableLambdaImpl(469960925, AuthNetworkFailureReporterExternalSyntheticLambda0(4), false)
val lambdaNeg120589547 = ComposableLambdaImpl(-120589547, AuthNetworkFailureReporterExternalSyntheticLambda0(4), false)
val lambdaNeg1016565676 = ComposableLambdaImpl(-1016565676, AuthNetworkFailureReporterExternalSyntheticLambda0(4), false)
val lambdaNeg313147272 = ComposableLambdaImpl(-313147272, AuthNetworkFailureReporterExternalSyntheticLambda0(4), false)
val lambdaNeg1788401583 = ComposableLambdaImpl(-1788401583, AuthNetworkFailureReporterExternalSyntheticLambda0(4), false)
