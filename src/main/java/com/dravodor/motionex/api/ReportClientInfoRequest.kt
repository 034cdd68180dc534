package com.dravodor.motionex.api

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Client metadata sent to the API; every field is required on the wire. */
@Serializable
data class ReportClientInfoRequest(
    @Required val platform: String = "android",
    @Required @SerialName("app_version") val appVersion: String = "1.1.1",
    @Required @SerialName("app_build") val appBuild: String = "433",
    @Required @SerialName("os_name") val osName: String = "Android",
    @SerialName("os_version") val osVersion: String,
    @SerialName("device_model") val deviceModel: String,
    val locale: String,
    val timezone: String,
    @SerialName("device_id") val deviceId: String? = null,
    val installer: String? = null,
) {
    /** The device's part as DispatchTask kind 1 gathers it; the app's platform, version and build keep their defaults. */
    constructor(osVersion: String, deviceModel: String, deviceId: String?, locale: String, timezone: String, installer: String?) :
        this(platform = "android", osVersion = osVersion, deviceModel = deviceModel, locale = locale, timezone = timezone, deviceId = deviceId, installer = installer)
}
