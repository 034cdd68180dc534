package com.dravodor.motionex.settlement;

import kotlinx.serialization.KSerializer;

public final class WalletSource$Companion {
    /**
     * Matching is exact and case-sensitive, so "Persona" maps to unknown. A null wire value throws
     * NullPointerException in the switch.
     */
    public static WalletSource fromWire(String wire) {
        switch (wire) {
            case "persona":
                return WalletSource.persona;
            case "motionex":
                return WalletSource.motionex;
            case "cashier":
                return WalletSource.cashier;
            case "dreamex":
                return WalletSource.dreamex;
            default:
                return WalletSource.unknown;
        }
    }

    public final KSerializer serializer() {
        return (KSerializer) WalletSource.$cachedSerializer$delegate.getValue();
    }
}
