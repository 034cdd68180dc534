/*
 * Holds what one sign-in button click needs and, when invoked, starts one of two sign-in paths on
 * the given coroutine scope. The two public constructors set the private classId. The
 * email/password constructor sets 0 and stores the two text states as untyped captures. The
 * Credential Manager constructor sets 1 and stores the client and the Context. invoke() casts the
 * captures back according to classId. Both paths clear the error, lower finished and raise busy
 * before launching, so these states change before any suspending work runs.
 */
package com.dravodor.motionex.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sign-in action: clears the error, resets the finished flag, marks the screen busy and
 * starts the sign-in on [scope]. Class id 0 signs in with the entered email and password,
 * any other id through the Credential Manager Google client.
 */
class SignInScreenLambda15 private constructor(
  private val classId: Int,
  private val scope: CoroutineScope,
  private val error: MutableState<Any?>,
  private val finished: MutableState<Boolean>,
  private val busy: MutableState<Boolean>,
  private val service: PersonaAuthService,
  private val session: AppSession,
  private val firstCapture: Any,
  private val secondCapture: Any
) : () -> Unit {

  /**
   * Google path: stores 1, so invoke() takes the else branch, with the client in firstCapture and
   * the context in secondCapture.
   */
  constructor(
    scope: CoroutineScope,
    error: MutableState<Any?>,
    finished: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    credentialManagerClient: CredentialManagerGoogleClient,
    context: Context,
    service: PersonaAuthService,
    session: AppSession
  ) : this(1, scope, error, finished, busy, service, session, credentialManagerClient, context)

  /**
   * Email path: stores 0, with the email and password states kept as the captures in that order.
   */
  constructor(
    scope: CoroutineScope,
    error: MutableState<Any?>,
    finished: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    service: PersonaAuthService,
    session: AppSession,
    email: MutableState<String>,
    password: MutableState<String>
  ) : this(0, scope, error, finished, busy, service, session, email, password)

  public override fun invoke() {
    when (classId) {
      0 -> {
        // These casts hold only because the classId-0 constructor is the one that stores two
        // MutableState<String> values here.
        @Suppress("UNCHECKED_CAST")
        val email = firstCapture as MutableState<String>
        @Suppress("UNCHECKED_CAST")
        val password = secondCapture as MutableState<String>
        error.value = null
        finished.value = false
        busy.value = true
        scope.launch {
          when (val result = service.login(email.value.trim(), password.value)) {
            is LoginResult.Success -> {
              session.onLoginSuccess(result.response)
            }
            is LoginResult.Failure -> {
              // A null failure message falls back to the fixed text. busy is reset only in this
              // branch.
              error.value = result.message ?: "Sign-in failed"
              busy.value = false
            }
          }
        }
      }
      else -> {
        val credentialManagerClient = firstCapture as CredentialManagerGoogleClient
        val context = secondCapture as Context
        error.value = null
        finished.value = false
        busy.value = true
        scope.launch {
          // The error, finished and busy states are passed on, so signInScreenSignIn sets the
          // outcome itself; this lambda does not touch them after launching.
          signInScreenSignIn(
            credentialManagerClient,
            context,
            service,
            session,
            error,
            finished,
            busy
          )
        }
      }
    }
  }
}
