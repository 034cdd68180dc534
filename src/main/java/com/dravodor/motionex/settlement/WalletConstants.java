/*
 * Holds the wallet source that the app uses as its current one.
 */
package com.dravodor.motionex.settlement;

/** @noinspection WeakerAccess*/
public abstract class WalletConstants {

    public static final WalletSource currentSource = WalletSource.motionex;
}
