package com.dravodor.motionex.signing

import java.security.MessageDigest
import java.util.Locale

internal suspend fun AgreementOnboardingFlow.loadDocument(): AgreementDocument {
    val assetPath = "agreements/agreement-v1.txt"
    val bytes = try {
        context.assets.open(assetPath).use { it.readBytes() }
    } catch (e: Exception) {
        // Any open or read failure surfaces as a missing resource.
        throw IllegalStateException("missing resource: $assetPath")
    }
    val id = context.resources.getIdentifier("product_marketing_name", "string", context.packageName)
    val name = if (id != 0) context.getString(id) else "SampleProduct"
    val text = bytes.toString(Charsets.UTF_8)
        .replace("{{PRODUCT_MARKETING_NAME_UPPERCASE}}", name.uppercase(Locale.ROOT))
        .replace("{{PRODUCT_MARKETING_NAME}}", name)
        .replace("{{TERMS_OF_SERVICE_URL}}", "https://accounts.example/legal/terms")
        .replace("{{PRIVACY_POLICY_URL}}", "https://accounts.example/legal/privacy")
    // Any "{{" left after substitution fails the load.
    if (text.contains("{{")) throw IllegalStateException("unresolved placeholder in $assetPath")
    // Hash covers the filled text, giving 64 lowercase hex characters.
    val hash = MessageDigest.getInstance("SHA-256")
        .digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
    return AgreementDocument(text, hash)
}

/** Starts loading the agreement into [flow] (its step goes Loading, then Ready or Failed). */
suspend fun loadAgreementDocument(flow: AgreementOnboardingFlow) = flow.load()
