// Stands in for the app's backend (the API hosts api.service.example, api.backend.example, api.app.example and the
// update-info host): a small in-memory HTTP server on the JDK's com.sun.net.httpserver. Seeded from one data file
// (stubs/stubserver/seed.json, or -Dmotionex.stubSeed=PATH); every answer is computed from its state.
// Endpoints: /work/notes/server-endpoints.md. This file: plumbing, auth, users, config, update info.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** An error answer: status, ApiErrorCode-style code and message. */
class ApiFail(val status: Int, val code: String, message: String, val details: Map<String, String>? = null) :
    RuntimeException(message)

/** One parsed request. */
class Req(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: ByteArray) {
    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject(emptyMap())
        else runCatching { Json.parseToJsonElement(String(body)).jsonObject }
            .getOrElse { throw ApiFail(400, "validation_failed", "Body is not a JSON object") }
    }
    fun str(key: String): String? = (json[key] as? JsonPrimitive)?.contentOrNull
    fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() }
        ?: throw ApiFail(422, "validation_failed", "Missing field '$key'", mapOf("field" to key))
}

/** One answer: status, optional JSON body or raw bytes, extra headers. */
class Reply(val status: Int, val json: JsonElement? = null, val raw: ByteArray? = null, val headers: Map<String, String> = emptyMap())

class User(
    val id: String, var email: String, var password: String?, var name: String, var verified: Boolean,
) {
    var agreementVersion: String? = null
    var agreementSignedAt: String? = null
    var agreementSha256: String? = null
    var campaign: JsonObject? = null
    var channelCodeRequired = false
    var inviteCode: String? = null
    var clientInfo: JsonObject? = null
    val devices = LinkedHashMap<String, String>()
}

class StubServer(seedFile: File = defaultSeedFile()) {
    val seed: JsonObject = Json.parseToJsonElement(seedFile.readText()).jsonObject
    /** Seconds an access token lives; tests may shorten it. */
    @Volatile var accessTtlSeconds: Long = seed.long("accessTokenTtlSeconds") ?: 300
    private var http: HttpServer? = null
    var baseUrl: String = ""
        private set

    val users = LinkedHashMap<String, User>()
    private val accessTokens = HashMap<String, Pair<String, Long>>()
    private val refreshTokens = HashMap<String, String>()
    /** File that keeps the sign-ins (access and refresh tokens) from one run to the next (the start command); null: memory only. */
    var sessionsFile: File? = null
        set(value) {
            field = value
            val kept = value?.takeIf { it.isFile }?.let { Json.parseToJsonElement(it.readText()).jsonObject } ?: return
            kept["access"]?.jsonObject?.forEach { (k, v) -> accessTokens[k] = v.jsonArray[0].jsonPrimitive.content to v.jsonArray[1].jsonPrimitive.content.toLong() }
            kept["refresh"]?.jsonObject?.forEach { (k, v) -> refreshTokens[k] = v.jsonPrimitive.content }
        }

    private fun saveSessions() {
        sessionsFile?.writeText(JsonObject(mapOf(
            "access" to JsonObject(accessTokens.mapValues { (_, v) -> JsonArray(listOf(JsonPrimitive(v.first), JsonPrimitive(v.second))) }),
            "refresh" to JsonObject(refreshTokens.mapValues { JsonPrimitive(it.value) }),
        )).toString())
    }
    private var counter = 0
    internal val uploads = HashMap<String, Upload>()
    internal val routes = ArrayList<Triple<String, Regex, (Req, List<String>) -> Reply>>()

    init {
        seed["users"]?.jsonArray?.forEach { u ->
            val o = u.jsonObject
            val user = User(o.s("id")!!, o.s("email")!!, o.s("password"), o.s("name") ?: "", o.bool("verified") ?: true)
            user.agreementVersion = o.s("agreementVersion")
            user.agreementSignedAt = o.s("agreementSignedAt")
            user.campaign = o["campaign"] as? JsonObject
            user.channelCodeRequired = o.bool("channelCodeRequired") ?: false
            users[user.id] = user
        }
        authRoutes()
        userRoutes()
        route("PUT", "/upload-parts/{}/{}") { req, p ->
            val upload = uploads[p[0]] ?: throw ApiFail(404, "not_found", "Upload not found")
            val n = p[1].toInt()
            if (n !in 1..upload.partCount) throw ApiFail(404, "not_found", "No part $n in this upload")
            if (Instant.now().isAfter(upload.expiresAt)) throw ApiFail(403, "forbidden", "Part URL expired")
            upload.parts[n] = req.body
            Reply(200, headers = mapOf("ETag" to "\"" + etagOf(req.body) + "\""))
        }
    }

    val wallet = StubWallet(this)
    val tasks = StubTasks(this)
    val support = StubSupport(this)

    /** A multipart upload: its parts are PUT to [partUrl] on this server. */
    class Upload(val id: String, val partCount: Int, val expiresAt: Instant) {
        val parts = HashMap<Int, ByteArray>()
    }
    internal fun newUpload(partCount: Int): Upload =
        Upload(nextId("up"), partCount, Instant.now().plusSeconds(3600)).also { uploads[it.id] = it }

    internal fun partUrl(upload: Upload, n: Int) = "$baseUrl/upload-parts/${upload.id}/$n"

    internal fun etagOf(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** The parts' bytes joined in order, after checking each listed ETag; 422 when one is missing or differs. */
    internal fun assemble(upload: Upload, listed: JsonArray?): ByteArray {
        val etags = listed.orEmpty().associate { it.jsonObject.long("partNumber")!!.toInt() to it.jsonObject.s("etag")?.trim('"') }
        val out = java.io.ByteArrayOutputStream()
        for (n in 1..upload.partCount) {
            val bytes = upload.parts[n] ?: throw ApiFail(422, "validation_failed", "Part $n was not uploaded")
            if (etags[n] != etagOf(bytes)) throw ApiFail(422, "validation_failed", "ETag of part $n does not match")
            out.write(bytes)
        }
        uploads.remove(upload.id)
        return out.toByteArray()
    }

    private fun forgetUser(userId: String) {
        tasks.forget(userId)
        wallet.forget(userId)
        support.forget(userId)
    }

    @Synchronized internal fun nextId(prefix: String): String = prefix + "_" + (++counter) + "_" + UUID.randomUUID().toString().take(6)

    internal fun route(method: String, pattern: String, handler: (Req, List<String>) -> Reply) {
        routes += Triple(method, Regex(pattern.replace("{}", "([^/]+)")), handler)
    }

    /** Starts listening; port 0 picks a free port. Returns this server's base URL (no trailing slash). */
    fun start(host: String = "127.0.0.2", port: Int = 0): String {
        val server = HttpServer.create(InetSocketAddress(host, port), 0)
        server.createContext("/") { exchange -> serve(exchange) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stubserver").apply { isDaemon = true } }
        server.start()
        http = server
        baseUrl = "http://$host:${server.address.port}"
        return baseUrl
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val k = it.substringBefore('=')
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val req = Req(exchange.requestMethod, uri.rawPath, query, headers, exchange.requestBody.readBytes())
            val hit = routes.firstNotNullOfOrNull { (m, rx, h) ->
                if (m != req.method) null else rx.matchEntire(req.path)?.let { h to it.groupValues.drop(1).map { v -> URLDecoder.decode(v, "UTF-8") } }
            } ?: throw ApiFail(404, "not_found", "No route for ${req.method} ${req.path}")
            synchronized(this) { hit.first(req, hit.second) }
        } catch (f: ApiFail) {
            errorReply(f)
        } catch (t: Throwable) {
            errorReply(ApiFail(500, "internal", t.toString()))
        }
        val bytes = reply.raw ?: reply.json?.toString()?.toByteArray()
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        if (reply.json != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes != null && bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    /** Both error shapes the clients parse: top-level ApiError and the nested {"error":{...}} envelope. */
    private fun errorReply(f: ApiFail): Reply {
        val inner = obj("code" to f.code, "message" to f.message, "details" to f.details)
        return Reply(f.status, JsonObject(inner + ("error" to inner) + ("error_description" to JsonPrimitive(f.message ?: ""))))
    }

    // ---- auth ----

    /** The signed-in user for a request, or 401 for a missing, unknown or expired access token. */
    internal fun authed(req: Req): User {
        val token = req.headers["authorization"]?.removePrefix("Bearer ")?.trim()
            ?: throw ApiFail(401, "unauthenticated", "Missing access token")
        val (userId, expires) = accessTokens[token] ?: throw ApiFail(401, "unauthenticated", "Unknown access token")
        if (System.currentTimeMillis() >= expires) throw ApiFail(401, "unauthenticated", "Access token expired")
        return users[userId] ?: throw ApiFail(401, "unauthenticated", "Account no longer exists")
    }

    private fun issueTokens(user: User): Reply {
        val access = "at_" + UUID.randomUUID()
        val refresh = user.id + ":" + UUID.randomUUID()
        accessTokens[access] = user.id to System.currentTimeMillis() + accessTtlSeconds * 1000
        refreshTokens[refresh] = user.id
        saveSessions()
        val claims = obj("sub" to user.id, "email" to user.email, "name" to user.name).toString()
        val idToken = "eyJhbGciOiJub25lIn0." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".stub"
        return Reply(200, obj("access_token" to access, "token_type" to "Bearer", "expires_in" to accessTtlSeconds,
            "refresh_token" to refresh, "id_token" to idToken, "user_id" to user.id))
    }

    private fun authFail(status: Int, code: String, message: String): Nothing = throw ApiFail(status, code, message)

    private fun authRoutes() {
        val prefix = "/api/v1/mobile/auth/"
        route("POST", prefix + "login") { req, _ ->
            val email = req.str("email").orEmpty().trim()
            val user = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
            if (user == null || user.password == null || user.password != req.str("password"))
                authFail(401, "invalid_credentials", "Invalid email or password")
            if (!user.verified) authFail(403, "email_not_verified", "Email address is not verified")
            issueTokens(user)
        }
        route("POST", prefix + "register") { req, _ ->
            val email = req.str("email").orEmpty().trim()
            val password = req.str("password").orEmpty()
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) authFail(400, "invalid_email", "Invalid email address")
            if (password.length < 8) authFail(400, "weak_password", "Password must have at least 8 characters")
            if (users.values.any { it.email.equals(email, ignoreCase = true) }) authFail(409, "email_already_in_use", "Email already registered")
            val name = req.str("username") ?: req.str("name") ?: email.substringBefore('@')
            val user = User(nextId("u"), email, password, name, verified = false)
            users[user.id] = user
            Reply(201, obj("status" to "verification_required", "user_id" to user.id))
        }
        route("POST", prefix + "refresh") { req, _ ->
            val token = req.str("refresh_token")
            val userId = refreshTokens.remove(token) ?: authFail(401, "invalid_grant", "Refresh token is invalid or revoked")
            issueTokens(users[userId] ?: authFail(401, "invalid_grant", "Account no longer exists"))
        }
        route("POST", prefix + "google") { req, _ ->
            val claims = req.str("id_token")?.split('.')?.getOrNull(1)?.let { p ->
                runCatching { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(p))).jsonObject }.getOrNull()
            }
            val email = claims?.s("email") ?: authFail(401, "invalid_grant", "id_token verification failed")
            val user = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
                ?: User(nextId("u"), email, null, claims.s("name") ?: email.substringBefore('@'), verified = true).also { users[it.id] = it }
            user.verified = true
            issueTokens(user)
        }
    }

    /** Marks an account's email verified (what the link in the verification mail does). */
    @Synchronized fun verifyEmail(email: String) {
        users.values.first { it.email.equals(email, ignoreCase = true) }.verified = true
    }

    // ---- users, config, update info ----

    internal fun meJson(user: User): JsonObject {
        val current = seed.s("agreementVersion") ?: "1"
        return obj(
            "id" to user.id, "email" to user.email, "name" to user.name,
            "publicId" to "MX-" + user.id.hashCode().toUInt().toString(36).uppercase(),
            "agreement" to obj("currentVersion" to current, "userVersion" to user.agreementVersion,
                "userSignedAt" to user.agreementSignedAt, "needsResignature" to (user.agreementVersion != current)),
            "campaign" to user.campaign, "channelCodeRequired" to user.channelCodeRequired,
        )
    }

    private fun userRoutes() {
        route("GET", "/v1/users/me") { req, _ -> Reply(200, meJson(authed(req))) }
        route("POST", "/v1/users/me/agreement") { req, _ ->
            val user = authed(req)
            val version = req.need("agreementVersion")
            if (version != seed.s("agreementVersion")) throw ApiFail(422, "validation_failed", "Agreement version $version is not current")
            user.agreementVersion = version
            user.agreementSha256 = req.str("agreementSha256")
            user.agreementSignedAt = req.str("signedAt") ?: Instant.now().toString()
            Reply(200, meJson(user))
        }
        route("DELETE", "/v1/users/me") { req, _ ->
            val user = authed(req)
            users.remove(user.id)
            accessTokens.values.removeIf { it.first == user.id }
            refreshTokens.values.removeIf { it == user.id }
            saveSessions()
            forgetUser(user.id)
            Reply(204)
        }
        route("POST", "/v1/users/me/devices") { req, _ ->
            val user = authed(req)
            user.devices[req.need("token")] = req.str("platform") ?: "android"
            Reply(200, obj("ok" to true))
        }
        route("DELETE", "/v1/users/me/devices/{}") { req, p ->
            if (authed(req).devices.remove(p[0]) == null) throw ApiFail(404, "not_found", "Device not registered")
            Reply(204)
        }
        route("POST", "/v1/users/me/invite-code") { req, _ ->
            val user = authed(req)
            val code = req.need("code").trim().uppercase()
            val known = seed["inviteCodes"]?.jsonArray?.any { it.jsonPrimitive.content.equals(code, ignoreCase = true) } == true
            when {
                user.inviteCode != null -> Reply(200, obj("attributed" to false, "reason" to "already_attributed"))
                !known -> Reply(200, obj("attributed" to false, "reason" to "invalid_code"))
                else -> { user.inviteCode = code; user.channelCodeRequired = false; Reply(200, obj("attributed" to true)) }
            }
        }
        route("POST", "/v1/users/me/client-info") { req, _ ->
            authed(req).clientInfo = req.json
            Reply(204)
        }
        route("GET", "/v1/config") { _, _ -> Reply(200, seed["config"] ?: JsonObject(emptyMap())) }
        val latest: (Req, List<String>) -> Reply = { _, _ ->
            val u = seed["update"]!!.jsonObject
            val apk = updateBytes()
            Reply(200, obj("version" to u.s("version"), "versionCode" to u.long("versionCode"),
                "downloadUrl" to "$baseUrl/updates/motionex-${u.s("version")}.apk", "sizeBytes" to (u.long("sizeBytes") ?: apk.size.toLong()),
                "sha256" to (u.s("sha256") ?: sha256Hex(apk)), "releaseNotes" to u.s("releaseNotes"), "mandatory" to (u.bool("mandatory") ?: false)))
        }
        route("GET", "/videobank/latest.json", latest)
        route("GET", "/latest.json", latest)
        route("GET", "/updates/{}") { _, _ -> Reply(200, raw = updateBytes(), headers = mapOf("Content-Type" to "application/vnd.android.package-archive")) }
    }

    private fun updateBytes(): ByteArray {
        val u = seed["update"]!!.jsonObject
        val size = (u.long("apkSizeBytes") ?: 4096).toInt()
        return ByteArray(size) { i -> ((i * 31 + (u.s("version") ?: "").hashCode()) and 0xff).toByte() }
    }

    companion object {
        fun defaultSeedFile(): File = File(System.getProperty("motionex.stubSeed") ?: "stubs/stubserver/seed.json")

        /** `main [host [port]]`: runs the server until the process ends. */
        @JvmStatic fun main(args: Array<String>) {
            val server = StubServer()
            println("stubserver: " + server.start(args.getOrElse(0) { "127.0.0.2" }, args.getOrNull(1)?.toInt() ?: 8080))
            Thread.currentThread().join()
        }
    }
}

// ---- JSON helpers (null values are left out) ----

internal fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.filter { it.value != null }.associate { it.key.toString() to js(it.value) })
    is Iterable<*> -> JsonArray(v.map { js(it) })
    else -> JsonPrimitive(v.toString())
}

internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject(pairs.filter { it.second != null }.associate { it.first to js(it.second) })

internal fun JsonObject.s(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
internal fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull
internal fun JsonObject.dbl(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
internal fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull

internal fun sha256Hex(bytes: ByteArray): String =
    MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
