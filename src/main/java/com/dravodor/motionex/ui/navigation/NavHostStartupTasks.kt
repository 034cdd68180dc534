/*
 * Startup helpers that call the environment's client-info reporter and refresh the app config
 * coordinator.
 */
package com.dravodor.motionex.ui.navigation

private suspend fun reportClientInfoIfDue(environment: AppEnvironment) = environment.clientInfoReporter.reportIfDue()

private suspend fun refreshAppConfig(environment: AppEnvironment) =
    environment.recording.appConfigCoordinator.refresh()
