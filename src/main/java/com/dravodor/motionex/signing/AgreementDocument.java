/*
 * Immutable pair of an agreement's text and its SHA-256 string, with value equality and hashing
 * over both fields, so two instances with equal text and hash compare equal. A null field makes
 * equals and hashCode throw NullPointerException.
 */
package com.dravodor.motionex.signing;

public final class AgreementDocument {
    public final String text;
    public final String sha256;

    public AgreementDocument(String text, String sha256) {
        this.text = text;
        this.sha256 = sha256;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AgreementDocument) {
                AgreementDocument document = (AgreementDocument) o;
                if (text.equals(document.text) && sha256.equals(document.sha256)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant offset keeps the hash consistent with equals because it depends only on
        // text and sha256.
        int textHash = (text.hashCode() + 114917) * 31;
        return sha256.hashCode() + textHash;
    }

    @Override
    public final String toString() {
        // The v1 label is fixed text, not read from any field.
        return "AgreementDocument(version=v1, text=" + text + ", sha256=" + sha256
                + ")";
    }
}
