/*
 * Three authentication states, with Unknown kept separate from both signed in and signed out.
 */
package com.dravodor.motionex.auth;

public enum AuthState {
    Unknown,
    SignedOut,
    SignedIn;
}
