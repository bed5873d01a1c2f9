// Stands in for the app's GraphQL server (the BFF at SDEnvironment.bffUrl, with its sign-in, file uploads and
// downloads) and for the environments list that app/meltator/remote/EnvironmentRemoteSource fetches.
// HTTP on 127.0.0.1 only:
//   POST {baseUrl}/graphql               {operationName, variables, query}, answered by operation name (Operations.kt)
//   PUT  {baseUrl}/uploads/<requestId>   the bytes of a file that createFile announced
//   GET  {baseUrl}/files/<revisionId>    a file revision's bytes (the revision's link)
//   GET  {baseUrl}/environments.json     [{name, urls: {web, bff, mobileApi}}] pointing at this stand-in
// Start: mvn -B -q test-compile exec:java@stub-server -Dstub.port=8080   (-Dstub.seed=FILE for another seed)
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer(private val seedJson: String = defaultSeed()) {

    /** The in-memory data, read afresh from the seed by each StubServer. */
    val store: Store = Store.parse(seedJson)

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Operation names in the order they arrived (for tests that look at retries). */
    val operationLog: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val port: Int get() = server?.address?.port ?: throw IllegalStateException("StubServer is not started")
    val baseUrl: String get() = "http://127.0.0.1:$port"
    val bffUrl: String get() = "$baseUrl/graphql"
    val webUrl: String get() = "$baseUrl/"
    val mobileApiUrl: String get() = "$baseUrl/mobile-api/"
    val environmentsUrl: String get() = "$baseUrl/environments.json"

    /** The lowest X-AppVersion that is answered; below it every GraphQL call gets the MINIMUM_REQUIRED_VERSION answer. */
    var minimumAppVersion: String
        get() = synchronized(store) { store.minimumAppVersion }
        set(value) = synchronized(store) { store.minimumAppVersion = value }

    /** Starts listening on 127.0.0.1 (port 0: any free port) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, "text/plain", (e.toString()).toByteArray())
            } finally {
                exchange.close()
            }
        }
        executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.executor = executor
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    /** Makes every access token issued so far expired: the next call with one gets UNAUTHENTICATED, reason expired. */
    fun expireAccessTokens() = synchronized(store) {
        store.accessTokens.replaceAll { _, (user, _) -> user to 0L }
    }

    /** Makes every refresh token issued so far unknown, so loginRefreshToken fails. */
    fun revokeRefreshTokens() = synchronized(store) { store.refreshTokens.clear() }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val method = exchange.requestMethod
        when {
            path == "/graphql" && method == "POST" -> graphql(exchange)
            path == "/environments.json" && method == "GET" -> json(exchange, 200, listOf(mapOf("name" to store.environmentName,
                "urls" to mapOf("web" to webUrl, "bff" to bffUrl, "mobileApi" to mobileApiUrl))))
            path.startsWith("/uploads/") && method == "PUT" -> upload(exchange, path.removePrefix("/uploads/"))
            path.startsWith("/files/") && (method == "GET" || method == "HEAD") -> download(exchange, path.removePrefix("/files/"))
            path.isEmpty() && method == "GET" -> respond(exchange, 200, "text/plain",
                "GraphQL server stand-in: POST $bffUrl\n".toByteArray())
            else -> respond(exchange, 404, "text/plain", "Not found\n".toByteArray())
        }
    }

    private fun upload(exchange: HttpExchange, id: String) {
        val bytes = exchange.requestBody.readBytes()
        val found = synchronized(store) {
            store.uploads[runCatching { UUID.fromString(id) }.getOrNull()]?.also {
                it.bytes = bytes
                it.contentType = exchange.requestHeaders.getFirst("Content-Type")?.substringBefore(';')?.trim()
            }
        }
        if (found == null) respond(exchange, 404, "text/plain", "No such upload\n".toByteArray())
        else respond(exchange, 200, "text/plain", ByteArray(0))
    }

    private fun download(exchange: HttpExchange, id: String) {
        val hit = synchronized(store) { store.revisions[runCatching { UUID.fromString(id) }.getOrNull()] }
        if (hit == null) return respond(exchange, 404, "text/plain", "No such file\n".toByteArray())
        val (node, revision) = hit
        exchange.responseHeaders.add("Content-Disposition", "attachment; filename=\"${node.name.replace("\"", "")}\"")
        if (exchange.requestMethod == "HEAD") {
            exchange.responseHeaders.add("Content-Type", revision.type)
            exchange.sendResponseHeaders(200, -1)
        } else respond(exchange, 200, revision.type, revision.bytes)
    }

    private fun graphql(exchange: HttpExchange) {
        val appVersion = exchange.requestHeaders.getFirst("X-AppVersion")
        val minimum = minimumAppVersion
        if (appVersion != null && compareVersions(appVersion, minimum) < 0) {
            return json(exchange, 426, mapOf("errors" to listOf(error(
                "App version $appVersion is below the minimum required version $minimum",
                mapOf("code" to "MINIMUM_REQUIRED_VERSION", "minimumVersion" to minimum)))))
        }
        val body = try {
            JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            return json(exchange, 400, mapOf("errors" to listOf(error("The body is not a JSON object", mapOf("code" to "BAD_REQUEST")))))
        }
        val operationName = body.get("operationName")?.takeIf { it.isJsonPrimitive }?.asString
        @Suppress("UNCHECKED_CAST")
        val variables = (body.get("variables")?.let(::plain) as? Map<String, Any?>) ?: emptyMap()
        val query = body.get("query")?.takeIf { it.isJsonPrimitive }?.asString
        operationLog += operationName ?: "(anonymous)"
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim() ?: ""
        json(exchange, 200, execute(operationName, variables, query, token))
    }

    /** Runs one GraphQL request and returns the response object ({data} or {errors, data: null}). */
    private fun execute(operationName: String?, variables: Map<String, Any?>, query: String?, token: String): Map<String, Any?> =
        synchronized(store) {
            try {
                if (query == null) throw GqlError("Must provide a query string.", mapOf("code" to "BAD_REQUEST"))
                val document = Parser(query).parseDocument()
                val operation = document.operations.find { it.name == operationName }
                    ?: document.operations.singleOrNull()?.takeIf { operationName == null }
                    ?: throw GqlError("Unknown operation named \"$operationName\".", mapOf("code" to "GRAPHQL_VALIDATION_FAILED"))
                val build = Operations.byName[operation.name]?.takeIf { it.first == operation.kind }?.second
                    ?: throw GqlError("The stand-in has no ${operation.kind} named \"${operation.name}\".",
                        mapOf("code" to "GRAPHQL_VALIDATION_FAILED"))
                val user = if (operation.name in Operations.signIn) null else authenticate(token)
                val root = build(Call(store, user, baseUrl))
                mapOf("data" to Executor(document, variables).execute(root, operation))
            } catch (e: GqlError) {
                mapOf("errors" to listOf(error(e.message ?: "", e.extensions)), "data" to null)
            }
        }

    private fun authenticate(token: String): User {
        val (username, expires) = store.accessTokens[token]
            ?: throw GqlError("You must be signed in", mapOf("code" to "UNAUTHENTICATED", "reason" to "invalid"))
        if (System.currentTimeMillis() >= expires) {
            throw GqlError("The access token has expired", mapOf("code" to "UNAUTHENTICATED", "reason" to "expired"))
        }
        return store.user(username)!!
    }

    private fun error(message: String, extensions: Map<String, Any?>) = mapOf("message" to message, "extensions" to extensions)

    private fun json(exchange: HttpExchange, status: Int, value: Any?) =
        respond(exchange, status, "application/json; charset=utf-8", gson.toJson(value).toByteArray())

    private fun respond(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        /** stubs/server/seed.json from the test class path, or from the working directory. */
        fun defaultSeed(): String =
            StubServer::class.java.classLoader.getResourceAsStream("stubs/server/seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: File("stubs/server/seed.json").readText()

        /** Compares dotted version numbers: "1.4.40" < "1.5". */
        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (d != 0) return d
            }
            return 0
        }

        /** JSON -> maps, lists, strings, booleans, numbers (whole numbers as Long). */
        fun plain(e: JsonElement): Any? = when {
            e.isJsonNull -> null
            e.isJsonObject -> e.asJsonObject.entrySet().associateTo(LinkedHashMap()) { it.key to plain(it.value) }
            e.isJsonArray -> e.asJsonArray.map(::plain)
            e.asJsonPrimitive.isBoolean -> e.asBoolean
            e.asJsonPrimitive.isNumber -> e.asBigDecimal.let { n -> runCatching { n.longValueExact() }.getOrElse { n.toDouble() } }
            else -> e.asString
        }

        /** Starts the stand-in on a port (argument 1 or -Dstub.port, default 8080) with a seed file
         *  (argument 2 or -Dstub.seed, default stubs/server/seed.json), and serves until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val seed = args.getOrNull(1) ?: System.getProperty("stub.seed")
            val server = StubServer(seed?.let { File(it).readText() } ?: defaultSeed())
            server.start((args.getOrNull(0) ?: System.getProperty("stub.port"))?.toInt() ?: 8080)
            println("GraphQL server stand-in on ${server.baseUrl}")
            println("  bff:          ${server.bffUrl}")
            println("  web (Origin): ${server.webUrl}")
            println("  environments: ${server.environmentsUrl}")
            Thread.currentThread().join()
        }
    }
}
