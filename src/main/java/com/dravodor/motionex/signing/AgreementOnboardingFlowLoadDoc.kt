package com.dravodor.motionex.signing

import com.google.android.gms.cloudmessaging.zzt
import java.security.MessageDigest

internal suspend fun AgreementOnboardingFlow.loadDocument(): AgreementDocument {
    val assetPath = "agreements/agreement-v1.txt"
    val bytes = try {
        context.assets.open(assetPath).use { it.readBytes() }
    } catch (e: Exception) {
        // Any open or read failure surfaces as a missing resource.
        throw zzt("missing resource: $assetPath", 5)
    }
    val text = bytes.toString(Charsets.UTF_8)
    // Hash covers the raw bytes, giving 64 lowercase hex characters.
    val hash = MessageDigest.getInstance("SHA-256")
        .digest(bytes)
        .joinToString("") { "%02x".format(it) }
    return AgreementDocument(text, hash)
}
