/*
 * Stand-in for the Welvinex API backend: the four hosts of com.vallatix.network.constant
 * (BASE_URL, LIBRARY_URL, LOGIN_URL, PUB_URL), which can't be reached here. A small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the ApiInterface endpoints in the
 * BaseResponse JSON {"code", "msg", "data"} the app reads, and every files/ address with one small PNG (the
 * pictures the app loads: the seed's avatar and QR code, uploads). Its state lives in memory, seeded from
 * backend-seed.json beside this file; every answer is computed from that state and the request.
 * ServiceCreator starts it when the system property welvinex.api is "local" (see pom.xml);
 * main() runs it alone.
 */
package com.welvinex.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.Executors

class LocalBackend(seed: JsonObject) {

    /** A failure answer: BaseResponse with this code and message. */
    class Fail(val code: Int, message: String) : Exception(message)

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: JsonObject,
        val files: Map<String, Pair<String, Int>>,
    ) {
        fun str(key: String): String? = body.get(key)?.takeUnless { it.isJsonNull }?.let {
            if (it.isJsonPrimitive) it.asString else it.toString()
        } ?: query[key]

        fun int(key: String, def: Int): Int = str(key)?.toDoubleOrNull()?.toInt() ?: def
        fun long(key: String, def: Long): Long = str(key)?.toDoubleOrNull()?.toLong() ?: def
        fun bool(key: String): Boolean = str(key) == "true"
        fun list(key: String): List<String> = body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray
            ?.map { if (it.isJsonPrimitive) it.asString else it.toString() } ?: emptyList()
        fun require(key: String): String = str(key)?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "missing $key")
        fun token(): String? = headers["authorization"]?.removePrefix("Bearer ")?.takeIf { it.isNotEmpty() }
    }

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val lock = Any()

    // state
    private val user: JsonObject = seed.getAsJsonObject("user")
    private val channels = seed.getAsJsonArray("channels").map { it.asJsonObject }.toMutableList()
    private val subscribed = LinkedHashMap<String, Long>()   // channel_id -> subscription time
    private val articles = seed.getAsJsonArray("articles").map { it.asJsonObject }.toMutableList()
    private val topics = seed.getAsJsonArray("topics").map { it.asJsonObject }.toMutableList()
    private val dailies = seed.getAsJsonArray("dailies").map { it.asJsonObject }.toMutableList()
    private val library = seed.getAsJsonArray("library").map { it.asJsonObject }.toMutableList()
    private val tags = LinkedHashMap<Int, String>()   // id -> tag
    private val readEntries = LinkedHashMap<String, Long>()   // entry_id -> last read time
    private val readProgress = HashMap<String, Double>()
    private val disliked = HashSet<String>()
    private val behaviours = ArrayList<JsonObject>()
    private val exposedTopics = HashSet<String>()
    private val uploads = ArrayList<JsonObject>()   // parse records, newest first
    private val feedback = ArrayList<JsonObject>()
    private val searchHistory = HashMap<String, MutableList<String>>()
    private val opStatus = HashMap<String, String>()
    private val issuedCodes = HashMap<String, String>()
    private val tokens = HashMap<String, String>()   // auth_token -> refresh count
    private val shareLinks = LinkedHashMap<String, JsonObject>()
    private val settings: JsonObject = seed.getAsJsonObject("settings")
    private val categories = seed.getAsJsonArray("categories")
    private val identities = seed.getAsJsonArray("identities")
    private val selections = HashMap<String, JsonElement>()
    private val appVersion: JsonObject = seed.getAsJsonObject("app_version")
    private val userPlan: JsonObject = seed.getAsJsonObject("user_plan")
    private val kefu = seed.getAsJsonArray("kefu")
    private val abTests = seed.getAsJsonArray("ab_tests").map { it.asJsonObject }
    private val defaultIcon = seed.get("default_icon").asString
    private val devices = HashMap<String, String>()
    private var seq = 100

    init {
        seed.getAsJsonArray("subscriptions").forEachIndexed { i, id -> subscribed[id.asString] = 1765000000L + i }
        seed.getAsJsonArray("tags").forEach { tags[++seq] = it.asString }
        // a seeded daily is dated days_ago days before the day the server starts, at that day's midnight
        dailies.forEach { d -> d.remove("days_ago")?.let { d.addProperty("upper_time", LocalDate.now().minusDays(it.asLong).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()) } }
    }

    /** The local day of a time in seconds: the app shows and asks for dailies by day. */
    private fun day(seconds: Long): LocalDate = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate()

    private var server: HttpServer? = null
    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(port: Int = 0): LocalBackend {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> ex.use { serve(it) } }
        s.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "local-backend").apply { isDaemon = true } }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    /** Phone, account, password and open info arrive AES-CBC encrypted with the app's key (framework's AESUtil). */
    private fun decrypt(value: String): String = try {
        val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec("WelviNexLogin#16".toByteArray(), "AES"),
            javax.crypto.spec.IvParameterSpec("WelviNexVector16".toByteArray()))
        String(cipher.doFinal(java.util.Base64.getDecoder().decode(value)))
    } catch (e: Exception) {
        throw Fail(400, "undecryptable field")
    }

    /** The code last issued to [phone] by api/login/send_code (the SMS a user would receive). */
    fun issuedCode(phone: String): String? = synchronized(lock) { issuedCodes[phone] }

    private fun serve(ex: HttpExchange) {
        if (ex.requestMethod == "GET" && ex.requestURI.path.startsWith("/files/")) {
            ex.responseHeaders.add("Content-Type", "image/png")
            ex.sendResponseHeaders(200, picture.size.toLong())
            ex.responseBody.write(picture)
            return
        }
        val answer = try {
            val request = parse(ex)
            val route = routes[request.method + " " + request.path]
                ?: routes["POST " + request.path]?.takeIf { request.method == "HEAD" }
                ?: throw Fail(404, "no endpoint ${request.method} ${request.path}")
            val data = synchronized(lock) { route(request) }
            JsonObject().apply { addProperty("code", 0); addProperty("msg", "ok"); add("data", toJson(data)) }
        } catch (e: Fail) {
            JsonObject().apply { addProperty("code", e.code); addProperty("msg", e.message); add("data", JsonNull.INSTANCE) }
        } catch (e: RuntimeException) {
            JsonObject().apply { addProperty("code", 500); addProperty("msg", "bad request: $e"); add("data", JsonNull.INSTANCE) }
        }
        val bytes = gson.toJson(answer).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        if (ex.requestMethod == "HEAD") {
            ex.sendResponseHeaders(200, -1)
        } else {
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.write(bytes)
        }
    }

    private fun toJson(data: Any?): JsonElement = when (data) {
        null, Unit -> JsonObject()
        is JsonElement -> data
        else -> gson.toJsonTree(data)
    }

    private fun parse(ex: HttpExchange): Request {
        val uri = ex.requestURI
        val path = uri.path.trimStart('/').trimEnd('/')
        val query = splitForm(uri.rawQuery)
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val raw = ex.requestBody.readBytes()
        val type = headers["content-type"].orEmpty()
        var body = JsonObject()
        val files = HashMap<String, Pair<String, Int>>()
        when {
            type.startsWith("multipart/") -> {
                val boundary = "--" + type.substringAfter("boundary=").trim('"')
                val text = String(raw, Charsets.ISO_8859_1)
                for (part in text.split(boundary).drop(1)) {
                    if (part.startsWith("--")) break
                    val head = part.substringBefore("\r\n\r\n")
                    val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                    val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                    val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                    if (fileName != null) {
                        files[name] = fileName to content.length
                    } else {
                        body.addProperty(name, String(content.toByteArray(Charsets.ISO_8859_1)))
                    }
                }
            }
            type.startsWith("application/x-www-form-urlencoded") ->
                splitForm(String(raw)).forEach { (k, v) -> body.addProperty(k, v) }
            raw.isNotEmpty() -> body = JsonParser.parseString(String(raw)).takeIf { it.isJsonObject }?.asJsonObject
                ?: throw Fail(400, "body is not a JSON object")
        }
        return Request(ex.requestMethod, path, query, headers, body, files)
    }

    private fun splitForm(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    // ---- views of the state, in the field names of com.vallatix.common.model ----

    private fun channel(id: String): JsonObject = channels.firstOrNull { it.get("channel_id").asString == id }
        ?: throw Fail(404, "no channel $id")

    private fun channelView(c: JsonObject): JsonObject = c.deepCopy().apply {
        val id = get("channel_id").asString
        addProperty("has_subscribed", id in subscribed)
        addProperty("article_count", articles.count { it.get("channel_id").asString == id })
        addProperty("user_update_count", articles.count { it.get("channel_id").asString == id && it.get("entry_id").asString !in readEntries })
        subscribed[id]?.let { addProperty("last_update_time", it) }
        getAsJsonArray("info_sources")?.forEach { s ->
            s.asJsonObject.addProperty("has_subscribed", id in subscribed)
            s.asJsonObject.addProperty("subscription_id", if (id in subscribed) id else null)
        }
    }

    private fun articleView(a: JsonObject): JsonObject = a.deepCopy().apply {
        val id = get("entry_id").asString
        val c = channels.firstOrNull { it.get("channel_id").asString == get("channel_id").asString }
        addProperty("feed_source", 1)
        addProperty("surface_url", "")
        addProperty("has_read", id in readEntries)
        addProperty("is_update", id !in readEntries)
        addProperty("is_tag", library.any { it.get("url").asString == get("url").asString })
        addProperty("read_progress", readProgress[id] ?: 0.0)
        val sourceId = get("info_source_id")?.asString
        val source = c?.getAsJsonArray("info_sources")?.firstOrNull { it.asJsonObject.get("info_source_id")?.asString == sourceId }
            ?: page("info_source_id" to (sourceId ?: ""), "info_source_name" to c?.get("name")?.asString, "info_source_type" to 1)
        add("info_source", source)
        c?.let { add("channel", channelView(it)) }
        // as the server's date-time text in UTC, which the read history formats (TimeUtils.formatTimeLocalChina)
        readEntries[id]?.let { addProperty("last_read_time", Instant.ofEpochSecond(it).toString()) }
    }

    private fun topicView(t: JsonObject): JsonObject = t.deepCopy().apply {
        val related = getAsJsonArray("articles").map { id -> articles.first { it.get("entry_id").asString == id.asString } }
        addProperty("surface_url", "")
        addProperty("single_doc_cnt", related.size)
        addProperty("last_update_time", related.maxOfOrNull { it.get("pub_time").asLong } ?: 0L)
        addProperty("user_update_cnt", related.count { it.get("entry_id").asString !in readEntries })
        addProperty("user_subscribe_cnt", if (get("subscribed").asBoolean) 1 else 0)
        addProperty("is_new_since_last_view", get("topic_id").asString !in exposedTopics)
        add("related_article", JsonArray().apply { related.forEach { add(articleView(it)) } })
        add("related_topic", JsonArray())
    }

    private fun dailyView(d: JsonObject): JsonObject = d.deepCopy().apply {
        addProperty("has_read", get("daily_id").asString in readEntries)
        addProperty("user_sub_channel_cnt", subscribed.size)
        addProperty("group_topic_cnt", topics.count { it.get("subscribed").asBoolean })
        addProperty("sub_channel_update_cnt", articles.count { it.get("channel_id").asString in subscribed && it.get("entry_id").asString !in readEntries })
    }

    private fun libraryView(l: JsonObject): JsonObject = JsonObject().apply {
        addProperty("entry_id", l.get("entry_id").asString)
        addProperty("entry_type", l.get("entry_type").asInt)
        // tags as the extract rows read them: {"tag": name}
        add("detail", l.deepCopy().apply { add("tags", JsonArray().apply { l.getAsJsonArray("tags").forEach { add(page("tag" to it.asString)) } }) })
    }

    /** Extracts (entry type 8) grouped by the entry they were taken from, as the grouped extract list reads them. */
    private fun extractGroups(extracts: List<JsonObject>): List<JsonObject> = extracts.groupBy { it.get("resource_id").asString }.map { (id, list) ->
        val source = library.firstOrNull { it.get("entry_id").asString == id } ?: list.first()
        page("entry_id" to id, "entry_type" to (source.get("source_type") ?: source.get("entry_type")).asInt, "detail" to page(
            "title" to source.get("title").asString, "url" to source.get("url").asString, "extract_list" to jsonList(list.map { libraryView(it) }),
            "extract_number" to list.size, "note_number" to list.count { it.get("note")?.asString.orEmpty().isNotEmpty() }))
    }

    private fun userView(token: String): JsonObject = user.deepCopy().apply {
        remove("password")
        addProperty("icon", address(user.get("icon").asString))
        addProperty("auth_token", token)
        add("open_user_info", JsonObject().apply { add("user_name", user.get("wechat_name")); add("icon", user.get("wechat_icon")) })
    }

    private fun login(): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = "0"
        return userView(token)
    }

    private fun requireLogin(r: Request) {
        val token = r.token() ?: return
        if (token !in tokens) throw Fail(401, "login expired")
    }

    /** One page of [items] from the cursor (the index of the first item, empty for the start). */
    private fun <T> cursorPage(items: List<T>, cursor: String?, limit: Int): Triple<List<T>, String, Boolean> {
        val from = cursor?.toIntOrNull() ?: 0
        val to = minOf(items.size, from + limit)
        val page = if (from < items.size) items.subList(from, to) else emptyList()
        return Triple(page, to.toString(), to < items.size)
    }

    private fun <T> offsetPage(items: List<T>, r: Request): Pair<List<T>, Boolean> {
        val offset = r.int("offset", 0)
        val limit = r.int("limit", 10)
        val to = minOf(items.size, offset + limit)
        return (if (offset < items.size) items.subList(offset, to) else emptyList()) to (to < items.size)
    }

    private fun page(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, toJson(v).let { if (v == null) JsonNull.INSTANCE else it }) }
    }

    private fun jsonList(items: List<JsonObject>): JsonArray = JsonArray().apply { items.forEach { add(it) } }

    private fun subscribedArticles(): List<JsonObject> =
        articles.filter { it.get("channel_id").asString in subscribed }.sortedByDescending { it.get("pub_time").asLong }

    private fun libraryMatches(r: Request, noteOnly: Boolean = r.bool("query_extract_note")): List<JsonObject> {
        val query = r.str("query").orEmpty()
        val types = r.list("entry_types")
        // tags come as names or as tag ids
        val wanted = r.list("tags").map { w -> w.toDoubleOrNull()?.toInt()?.let { tags[it] } ?: w }
        val colors = r.list("colors")
        val channels = r.list("warehouse_channels")
        // warehouse_channels also takes the article filter's kinds: 1 web, 2 pdf, 3 WeChat
        fun kind(l: JsonObject) = if (l.get("channel").asString in listOf("30", "40", "42", "50")) "3" else if (l.get("entry_type").asInt == 10) "2" else "1"
        // an annotation search looks in the extracts' notes, any other in titles and extract text
        fun text(l: JsonObject) = if (noteOnly) l.get("note")?.asString.orEmpty() else l.get("title").asString + "\n" + l.get("content")?.asString.orEmpty()
        return library.filter { l ->
            (!noteOnly || text(l).isNotEmpty()) && (query.isEmpty() || text(l).contains(query, true)) &&
                (types.isEmpty() || l.get("entry_type").asString in types) &&
                (wanted.isEmpty() || l.getAsJsonArray("tags").any { it.asString in wanted }) &&
                (colors.isEmpty() || l.get("color").asString in colors) &&
                (channels.isEmpty() || l.get("channel").asString in channels || kind(l) in channels)
        }.sortedByDescending { it.get("create_time").asLong }
    }

    private fun upload(type: String, name: String, url: String, size: Int, channel: Int): JsonObject {
        val id = "f${++seq}"
        val record = page(
            "id" to id, "file_id" to id, "url_id" to id, "type" to type, "name" to name, "url" to url,
            "page" to 0, "total_page" to maxOf(1, size / 4096), "is_safe" to true, "channel_type" to channel,
            "polls" to 0, "create_time" to System.currentTimeMillis() / 1000, "updateLocalId" to "", "failedReason" to "",
            "entry_id" to id, "entry_type" to if (type == "pdf") "10" else "7", "title" to name,
        )
        // an empty file can't be parsed
        record.addProperty("status", if (size == 0 && type == "pdf") 20 else if (type == "pdf") 7 else 1)
        uploads.add(0, record)
        return record
    }

    /** Parsing takes two polls; then the upload enters the library. */
    private fun advance(u: JsonObject) {
        val status = u.get("status").asInt
        if (status != 1 && status != 7) return
        val polls = u.get("polls").asInt + 1
        u.addProperty("polls", polls)
        u.addProperty("page", minOf(polls, u.get("total_page").asInt))
        if (polls >= 2) {
            val pdf = u.get("type").asString == "pdf"
            u.addProperty("status", if (pdf) 8 else 0)
            u.addProperty("page", u.get("total_page").asInt)
            library.add(page(
                "entry_id" to u.get("id").asString, "entry_type" to if (pdf) 10 else 7, "title" to u.get("name").asString,
                "url" to u.get("url").asString, "tags" to emptyList<String>(), "color" to 0,
                "channel" to u.get("channel_type").asInt, "create_time" to System.currentTimeMillis() / 1000,
            ))
        }
    }

    /** A record as the upload history reads it: 1 uploading, 2 upload failed, 3 parsing, 4 parse failed, 5 file error, 6 parsed. */
    private fun historyStatus(u: JsonObject): Int = if (u.has("upload_failed")) 2 else when (u.get("status").asInt) {
        1, 7 -> 3
        0, 8 -> 6
        20 -> 5
        else -> 4
    }

    private fun uploadById(id: String): JsonObject = uploads.firstOrNull { it.get("id").asString == id }
        ?: throw Fail(404, "no upload $id")

    private val routes = HashMap<String, (Request) -> Any?>()

    private fun post(path: String, handler: (Request) -> Any?) { routes["POST $path"] = handler }
    private fun get(path: String, handler: (Request) -> Any?) { routes["GET $path"] = handler }

    init {
        // ---- login host ----
        post("api/login/send_code") { r ->
            val phone = decrypt(r.require("phone"))
            // The code goes only to standard output and into issuedCodes, where issuedCode() reads
            // it back; no text message is sent, as a real SMS login service would send one.
            val code = (100000 + (System.nanoTime() % 900000).toInt().let { if (it < 0) -it else it }).toString()
            issuedCodes[phone] = code
            println("local-backend: code $code sent to $phone")
            page("phone" to phone)
        }
        post("api/login/phone_sms") { r ->
            val phone = decrypt(r.require("phone"))
            if (issuedCodes[phone] == null || issuedCodes[phone] != r.str("code")) throw Fail(1001, "验证码错误")
            issuedCodes.remove(phone)
            login()
        }
        post("api/login/account") { r ->
            r.require("account")
            if (r.str("pwd")?.let(::decrypt) != user.get("password").asString) throw Fail(1002, "账号或密码错误")
            login()
        }
        post("api/login/aurora") { r -> r.require("token").let { login() } }
        // WeChat's answer comes as headers (the body's code is empty)
        post("api/login/wechat") { r ->
            val union = r.headers["wxunionid"]?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "missing WxUnionId")
            user.addProperty("binding_wechat", true); user.addProperty("union_id", union); login()
        }
        post("api/login/wechat_bind") { r ->
            requireLogin(r)
            user.addProperty("binding_wechat", true); user.addProperty("union_id", r.require("unionid"))
            user.addProperty("wechat_name", r.str("name")); user.addProperty("wechat_icon", r.str("icon_url"))
            page("binding_wechat" to true)
        }
        post("api/login/wechat_unbind") { r ->
            requireLogin(r)
            user.addProperty("binding_wechat", false); user.addProperty("union_id", "")
            user.remove("wechat_name"); user.remove("wechat_icon")
            page("binding_wechat" to false)
        }
        post("api/user/logout") { r -> r.token()?.let { tokens.remove(it) }; Unit }
        post("api/user/destroy") { r ->
            r.token()?.let { tokens.remove(it) }
            subscribed.clear(); readEntries.clear(); library.clear(); uploads.clear()
            Unit
        }
        post("api/user/refresh_token") { r ->
            val old = r.token() ?: throw Fail(401, "not logged in")
            if (tokens.remove(old) == null) throw Fail(401, "login expired")
            login()
        }
        post("api/user/userinfo_update") { r ->
            requireLogin(r)
            r.str("user_name")?.let { if (it.isBlank()) throw Fail(1003, "昵称不能为空"); user.addProperty("user_name", it) }
            when (r.str("icon_type")) {
                "default" -> user.addProperty("icon", defaultIcon)
                "wechat" -> user.get("wechat_icon")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }?.let { user.addProperty("icon", it) }
                else -> r.str("icon")?.let { user.addProperty("icon", it) }
            }
            userView(r.token() ?: "")
        }

        // ---- feed (PUB_URL) ----
        post("api/feed/v2/feed/recommend") { r ->
            val all = articles.filter { it.get("entry_id").asString !in disliked }
                .sortedWith(compareBy<JsonObject> { it.get("entry_id").asString in readEntries }.thenByDescending { it.get("pub_time").asLong })
            val (items, cursor, more) = cursorPage(all, r.str("cursor").takeUnless { r.bool("refresh") }, r.int("limit", 10))
            page("feed_list" to jsonList(items.map { JsonObject().apply { add("article", articleView(it)) } }), "cursor" to cursor, "has_more" to more)
        }
        post("api/feed/v2/feed/subscription") { r ->
            // the "all" channel stands for every subscribed one
            val asked = r.list("channel_ids").ifEmpty { r.list("subscription_ids") }.filter { it != "all" }
            val ids = asked.ifEmpty { subscribed.keys.toList() }
            val source = r.str("info_source_id")
            // one source's articles (its detail page) come from every channel unless channels are named
            var all = articles.filter { (it.get("channel_id").asString in ids || (asked.isEmpty() && !source.isNullOrEmpty())) &&
                (source.isNullOrEmpty() || it.get("info_source_id")?.asString == source) }
            if (r.bool("filter_unread")) all = all.filter { it.get("entry_id").asString !in readEntries }
            all = if (r.int("sort_type", 0) == 1) all.sortedBy { it.get("pub_time").asLong } else all.sortedByDescending { it.get("pub_time").asLong }
            val (items, cursor, more) = cursorPage(all, r.str("cursor"), r.int("limit", r.int("article_size", 10)))
            page("feed_list" to jsonList(items.map { articleView(it) }), "cursor" to cursor, "has_more" to more, "ignore_keywords_cnt" to 0)
        }
        post("api/feed/v1/search/list") { r ->
            val q = r.str("query") ?: r.str("keyword") ?: ""
            val ids = r.list("subscription_ids") + listOfNotNull(r.str("subscription_id"), r.str("channel_id"))
            val all = articles.filter { (ids.isEmpty() || it.get("channel_id").asString in ids) && it.get("title").asString.contains(q, true) }
            val (items, cursor, more) = cursorPage(all, r.str("cursor"), r.int("limit", 10))
            page("feed_list" to jsonList(items.map { articleView(it) }), "cursor" to cursor, "has_more" to more, "ignore_keywords_cnt" to 0)
        }
        post("api/feed/v1/user_subscribe/list") { _ ->
            val list = subscribed.entries.sortedByDescending { it.value }.map { (id, time) ->
                page("subscription_group" to null, "createTime" to time, "subscription_channel" to channelView(channel(id)), "local_extra_info" to null)
            }
            page("user_subscribes" to jsonList(list))
        }
        post("api/feed/v1/subscription_channel/get") { r ->
            val id = r.str("channel_id")?.takeIf { it.isNotEmpty() } ?: r.require("subscription_id")
            page("subscription_group" to null, "createTime" to (subscribed[id] ?: 0L), "subscription_channel" to channelView(channel(id)), "local_extra_info" to null)
        }
        post("api/feed/v1/subscription_channel/get_info") { _ ->
            page("sub_count" to subscribed.size, "create_count" to channels.count { it.get("creator_id")?.asString == user.get("uid").asString })
        }
        post("api/feed/v1/info_source/get") { r ->
            val id = r.require("info_source_id")
            val source = channels.map { channelView(it) }.flatMap { it.getAsJsonArray("info_sources")?.toList() ?: emptyList() }
                .firstOrNull { it.asJsonObject.get("info_source_id")?.asString == id } ?: throw Fail(404, "no info source $id")
            page("info_source" to source)
        }
        post("api/feed/v1/subscription_channel/search") { r ->
            val category = r.str("category")
            val all = channels.filter { category == null || category == "0" || it.get("category")?.asString == category }
            val (items, more) = offsetPage(all, r)
            // the same search read as info sources (getFindInfoSourceRespData), paged by cursor: each
            // source is subscribed through the subscribed channel that holds it
            val sources = all.flatMap { c -> c.getAsJsonArray("info_sources")?.map { it.asJsonObject.deepCopy() } ?: emptyList() }
                .distinctBy { it.get("info_source_id").asString }
                .onEach { s ->
                    val sub = subscribed.keys.firstOrNull { id ->
                        channel(id).getAsJsonArray("info_sources")?.any { it.asJsonObject.get("info_source_id")?.asString == s.get("info_source_id").asString } == true
                    }
                    s.addProperty("has_subscribed", sub != null)
                    s.addProperty("subscription_id", sub)
                }
            val (sourcePage, cursor, sourcesMore) = cursorPage(sources, r.str("cursor"), r.int("limit", 10))
            page("channels" to jsonList(items.map { channelView(it) }), "has_more" to if (r.str("cursor") != null) sourcesMore else more,
                "total" to all.size, "info_sources" to jsonList(sourcePage), "cursor" to cursor)
        }
        post("api/feed/v1/user_subscribe/upsert") { r ->
            val body = r.body.getAsJsonObject("subscription")
            var id = r.str("channel_id")?.takeIf { it.isNotEmpty() } ?: body?.get("subscription_id")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
            if (id == null) {
                // a new channel made by the user from the sources it names
                val b = body ?: throw Fail(400, "missing subscription")
                val name = b.get("name")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() } ?: throw Fail(400, "missing name")
                id = "c${++seq}"
                channels.add(page(
                    "channel_id" to id, "name" to name, "description" to "", "keywords" to (b.get("keywords") ?: JsonArray()),
                    "info_sources" to (b.get("info_sources") ?: JsonArray()), "creator_id" to user.get("uid").asString, "can_edit" to true,
                ))
            } else {
                val c = channel(id)
                body?.get("name")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }?.let { c.addProperty("name", it) }
                body?.get("is_attention")?.takeUnless { it.isJsonNull }?.let { c.add("is_attention", it) }
                body?.get("keywords")?.takeUnless { it.isJsonNull }?.let { c.add("keywords", it) }
                body?.get("info_sources")?.takeUnless { it.isJsonNull }?.let { c.add("info_sources", it) }
            }
            if (id !in subscribed) subscribed[id] = System.currentTimeMillis() / 1000
            page("subscribe_id" to id, "subscription_id" to id)
        }
        post("api/feed/v1/user_subscribe/batch_upsert") { r ->
            val ids = r.list("channel_ids").ifEmpty { r.body.getAsJsonArray("subscriptions")?.map { it.asJsonObject.get("channel_id").asString } ?: emptyList() }
            if (ids.isEmpty()) throw Fail(400, "missing channel_ids")
            ids.forEach { channel(it); if (it !in subscribed) subscribed[it] = System.currentTimeMillis() / 1000 }
            page("count" to subscribed.size)
        }
        post("api/feed/v1/user_subscribe/delete") { r ->
            val id = r.str("channel_id")?.takeIf { it.isNotEmpty() } ?: r.require("subscription_id")
            if (subscribed.remove(id) == null) throw Fail(404, "not subscribed to $id")
            page("subscription_id" to id)
        }
        post("api/feed/v1/share/parse") { r ->
            val link = shareLinks[r.require("secret_code")]
            page("is_valid" to (link != null), "user_info" to page("user_avatar" to address(user.get("icon").asString), "user_nickname" to user.get("user_name").asString),
                "channel_info" to link?.get("channel_id")?.takeUnless { it.isJsonNull }?.asString?.let { id -> channel(id).let { page("name" to it.get("name"), "description" to it.get("description"), "surface_url" to "") } },
                "link" to link?.get("link"))
        }
        post("api/feed/v1/app_version/latest") { r ->
            if (r.int("os_type", 2) != appVersion.get("os_type").asInt) throw Fail(404, "no version for this os")
            page("app_version" to appVersion)
        }
        get("api/feed/v1/hot/list") { _ ->
            page("topics" to jsonList(topics.sortedByDescending { t -> t.getAsJsonArray("articles").size() }.map { topicView(it) }))
        }
        post("api/feed/v1/topic/list") { r ->
            val all = topics.filter { it.get("subscribed").asBoolean }.sortedBy { it.get("display_order").asString }
            val (items, cursor, more) = cursorPage(all, r.str("cursor"), r.int("limit", 10))
            page("topics" to jsonList(items.map { topicView(it) }), "cursor" to cursor, "has_more" to more,
                "topic_update_cnt_today" to all.count { it.get("topic_id").asString !in exposedTopics })
        }
        post("api/feed/v1/topic/unsubscribe") { r ->
            val id = r.require("topic_id")
            val t = topics.firstOrNull { it.get("topic_id").asString == id } ?: throw Fail(404, "no topic $id")
            t.addProperty("subscribed", false)
            page("topic_id" to id)
        }
        post("api/feed/v1/topic/report_exposure") { r -> exposedTopics.addAll(r.list("topic_ids")); page("count" to exposedTopics.size) }
        post("api/feed/v1/op_status/get") { r -> page("value" to opStatus[r.require("report_type")]) }
        post("api/feed/v1/op_status/report") { r -> opStatus[r.require("report_type")] = r.str("value") ?: ""; page("value" to opStatus[r.str("report_type")]) }
        post("api/feed/v1/novice_guide/category/list") { _ -> page("categories" to categories, "novice_guide_categories" to categories) }
        post("api/feed/v1/novice_guide/category/select") { r -> selections["category"] = r.body; page("count" to r.body.size()) }
        post("api/feed/v1/novice_guide/subscription_channel/list") { _ ->
            val domains = categories.map { cat ->
                val c = cat.asJsonObject
                page("domain" to c.get("name").asString, "channels" to jsonList(channels.filter { it.get("category")?.asString == c.get("category").asString }.map { channelView(it) }))
            }
            page("domains" to jsonList(domains))
        }
        post("api/feed/v1/novice_guide/subscription_channel/category") { _ ->
            page("channel_categories" to JsonArray().apply { categories.forEach { c -> add(page("name" to c.asJsonObject.get("name"), "category" to c.asJsonObject.get("category"))) } })
        }
        post("api/feed/v1/novice_guide/identity/option") { _ -> page("identity" to identities) }
        post("api/feed/v1/novice_guide/identity/select") { r ->
            val identity = r.require("identity")
            if (identities.none { it.asJsonObject.get("identity").asString == identity }) throw Fail(400, "unknown identity")
            selections["identity"] = r.body; page("identity" to identity)
        }
        post("api/feed/v1/welvinex_daily/list") { r ->
            val lower = r.long("date_lower", 0)
            val upper = r.long("date_upper", Long.MAX_VALUE).let { if (it == 0L) Long.MAX_VALUE else it }
            val all = dailies.filter { it.get("upper_time").asLong in lower..upper }.sortedByDescending { it.get("upper_time").asLong }
            val (items, cursor, more) = cursorPage(all, r.str("cursor"), r.int("limit", 10))
            page("daily_list" to jsonList(items.map { dailyView(it) }), "cursor" to cursor, "has_more" to more,
                "has_trigger_daily" to dailies.any { it.get("generate_status").asInt != 2 }, "subscribe_count" to subscribed.size)
        }
        post("api/feed/v1/welvinex_daily/cal") { r ->
            val upper = r.long("upper_time", System.currentTimeMillis() / 1000)
            if (subscribed.isEmpty()) throw Fail(1101, "请先订阅频道")
            // generate_status as the app reads it: 0 ready, 1 generating, 2 none yet (can be made)
            val d = dailies.firstOrNull { day(it.get("upper_time").asLong) == day(upper) }
                ?: page("daily_id" to "d${++seq}", "upper_time" to upper, "title" to "Your daily", "rec_reason" to "From your channels", "generate_status" to 1, "polls" to 0).also { dailies.add(it) }
            page("daily_id" to d.get("daily_id").asString, "generate_status" to d.get("generate_status").asInt)
        }
        post("api/feed/v1/welvinex_daily/polling") { r ->
            val ids = r.list("daily_list")
            // a time asks for the daily of its day
            val days = ids.mapNotNull { it.toDoubleOrNull()?.toLong()?.let(::day) }
            val list = dailies.filter { it.get("daily_id").asString in ids || day(it.get("upper_time").asLong) in days }.map { d ->
                // generating takes two polls, then the daily is ready
                if (d.get("generate_status").asInt == 1) {
                    val polls = (d.get("polls")?.asInt ?: 0) + 1
                    d.addProperty("polls", polls)
                    d.addProperty("generate_status", if (polls >= 2) 0 else 1)
                }
                dailyView(d)
            }
            page("daily_list" to jsonList(list))
        }
        post("api/feed/v1/behavior/read_report") { r ->
            val id = r.require("entry_id")
            // behavior_type 19 marks the entry and the older articles of channel_ids read, 20 only the older ones
            val type = r.int("behavior_type", 0)
            if (type != 20) readEntries[id] = System.currentTimeMillis() / 1000
            if (type == 19 || type == 20) articles.filter { it.get("channel_id").asString in r.list("channel_ids") && it.get("entry_id").asString != id &&
                it.get("pub_time").asLong <= r.long("pub_time", 0) }.forEach { readEntries[it.get("entry_id").asString] = System.currentTimeMillis() / 1000 }
            r.str("progress")?.toDoubleOrNull()?.let { readProgress[id] = it }
            page("entry_id" to id, "has_read" to true)
        }
        post("api/feed/v1/behavior/batch_report") { r ->
            val ids = r.list("entry_ids").ifEmpty {
                // "mark all read" of channels
                val chans = r.list("channel_ids")
                articles.filter { it.get("channel_id").asString in chans }.map { it.get("entry_id").asString }
            }
            ids.forEach { readEntries[it] = System.currentTimeMillis() / 1000 }
            page("count" to ids.size)
        }
        post("api/feed/v1/behavior/report") { r ->
            behaviours.add(r.body)
            // 18 is the subscribe tab's mark-as-read: behavior_value "18" marks item_list read, "19" unread
            if (r.int("behavior_type", 0) == 18) r.body.getAsJsonArray("item_list")?.forEach { item ->
                val id = item.asJsonObject.get("entry_id").asString
                if (r.str("behavior_value") == "19") readEntries.remove(id) else readEntries[id] = System.currentTimeMillis() / 1000
            }
            page("count" to behaviours.size)
        }
        post("api/feed/v1/recommend/interact") { r ->
            val id = r.require("entry_id")
            if (r.str("behavior_type") == "dislike" || r.int("behavior_type", 0) == 2 || r.body.has("dislike_reason")) disliked.add(id)
            page("entry_id" to id, "disliked" to (id in disliked))
        }
        post("api/feed/v1/anonymous_login/bind") { r ->
            val device = r.headers["g-id"] ?: r.headers["u-id"] ?: throw Fail(400, "missing device")
            devices[device] = user.get("uid").asString; page("uid" to devices[device])
        }
        post("api/feed/v1/jiguang/bind_device") { r -> val reg = r.require("reg_id"); devices[reg] = user.get("uid").asString; page("reg_id" to reg) }
        post("api/feed/v1/user_plan/get") { _ -> userPlan }
        post("api/feed/v1/ab/cate") { r ->
            // each experiment (by tab) puts a device in one of its groups by its device id, the same on every ask
            val device = r.headers["g-id"].orEmpty()
            val list = abTests.map { t ->
                val groups = t.getAsJsonArray("groups")
                page("tab" to t.get("tab").asInt, "group" to groups[Math.floorMod((device + t.get("tab").asString).hashCode(), groups.size())].asString)
            }
            list.first().deepCopy().apply { add("group_list", jsonList(list)) }
        }
        post("api/feed/v1/utils/file/upload") { r ->
            val file = r.files.values.firstOrNull() ?: throw Fail(400, "missing file")
            // Only the part's file name reaches the returned address; the uploaded bytes are
            // dropped, so a later GET of that address answers with the one shared PNG from serve
            // rather than the stored file a real upload service would give back.
            page("oss_url" to "${baseUrlOrEmpty()}files/${++seq}/${file.first}")
        }

        // ---- library (LIBRARY_URL) ----
        get("api/warehouse/sidebar") { _ ->
            page("entry_count" to library.count { it.get("entry_type").asInt != 8 }, "ext_count" to library.count { it.get("entry_type").asInt == 8 })
        }
        post("api/warehouse/list") { r ->
            val all = libraryMatches(r).let { if ("8" in r.list("entry_types")) extractGroups(it) else it.map { l -> libraryView(l) } }
            val (items, more) = offsetPage(all, r)
            page("list" to jsonList(items), "total_num" to all.size, "has_more" to more)
        }
        post("api/warehouse/query") { r ->
            val all = libraryMatches(r)
            val (items, more) = offsetPage(all, r)
            page("list" to jsonList(items.map { libraryView(it) }), "total_num" to all.size, "has_more" to more)
        }
        post("api/warehouse/integration/query") { r ->
            fun section(types: List<Int>, notes: Boolean = false) = libraryMatches(r, notes).filter { it.get("entry_type").asInt in types }.let { all ->
                page("list" to jsonList(all.take(r.int("limit", 3)).map { libraryView(it) }), "total_num" to all.size, "has_more" to (all.size > r.int("limit", 3)))
            }
            page("article" to section(listOf(7, 10, 12)), "extract" to section(listOf(8)), "note" to section(listOf(8), true))
        }
        post("api/warehouse/delete") { r ->
            val id = r.require("entry_id")
            if (!library.removeAll { it.get("entry_id").asString == id }) throw Fail(404, "no entry $id")
            page("entry_id" to id)
        }
        post("api/warehouse/tags") { r ->
            val id = r.require("entry_id")
            val entry = library.firstOrNull { it.get("entry_id").asString == id }
                ?: articles.firstOrNull { it.get("entry_id").asString == id }?.let { a ->
                    page("entry_id" to id, "entry_type" to r.int("entry_type", 7), "title" to a.get("title"), "url" to a.get("url"),
                        "tags" to JsonArray(), "color" to 0, "channel" to 83, "create_time" to System.currentTimeMillis() / 1000).also { library.add(it) }
                } ?: throw Fail(404, "no entry $id")
            val names = r.list("tags")
            names.forEach { n -> if (n !in tags.values) tags[++seq] = n }
            entry.add("tags", JsonArray().apply { names.forEach { add(it) } })
            r.str("star")?.let { entry.addProperty("color", it.toDoubleOrNull()?.toInt() ?: 0) }
            page("entry_id" to id, "tags" to names)
        }
        // one shape for both readers: LibraryTagInfo (id, tag, count) and LabelInfo (id, tag, check)
        fun tagList() = tags.map { (id, tag) ->
            page("id" to id, "tag" to tag, "count" to library.count { l -> l.getAsJsonArray("tags").any { it.asString == tag } }, "check" to false)
        }
        get("api/plugin/tag/list") { _ -> page("list" to jsonList(tagList())) }
        post("api/plugin/tag/list") { _ -> page("list" to jsonList(tagList())) }
        post("api/plugin/tag/create") { r ->
            val tag = r.require("tag").trim()
            if (tag in tags.values) throw Fail(1201, "标签已存在")
            val id = ++seq
            tags[id] = tag
            page("id" to id, "tag" to tag, "count" to 0)
        }
        post("api/plugin/tag/delete") { r ->
            val ids = r.list("tag_ids").ifEmpty { listOf(r.require("tag_ids")) }
            ids.forEach { id ->
                val tag = id.toDoubleOrNull()?.toInt()?.let { tags.remove(it) } ?: throw Fail(404, "no tag $id")
                library.forEach { l -> l.add("tags", JsonArray().apply { l.getAsJsonArray("tags").filter { it.asString != tag }.forEach { add(it) } }) }
            }
            page("count" to tags.size)
        }
        get("api/plugin/tag/query") { r ->
            val q = r.str("query").orEmpty()
            page("list" to jsonList(tags.values.filter { it.contains(q, true) }.map { page("tag" to it) }))
        }
        get("api/plugin/queryHistory/list") { r -> searchHistory[r.require("history_type")].orEmpty().toList() }
        post("api/plugin/queryHistory/add") { r ->
            val list = searchHistory.getOrPut(r.require("history_type")) { ArrayList() }
            val q = r.require("query")
            list.remove(q); list.add(0, q)
            page("count" to list.size)
        }
        post("api/plugin/queryHistory/delete") { r ->
            val list = searchHistory.getOrPut(r.require("history_type")) { ArrayList() }
            if (r.bool("clear") || r.str("query") == null) list.clear() else list.remove(r.str("query"))
            page("count" to list.size)
        }
        post("api/hasRead/statistics") { _ ->
            val read = articles.filter { it.get("entry_id").asString in readEntries }
            page("word_count" to read.sumOf { it.get("description").asString.length + it.get("title").asString.length },
                "article_count" to library.count { it.get("entry_type").asInt != 8 }, "saved_seconds" to read.size * 60.0,
                "extract_count" to library.count { it.get("entry_type").asInt == 8 }, "read_history_count" to readEntries.size)
        }
        post("api/hasRead/history/list") { r ->
            val size = r.int("page_size", 10)
            val pageNum = r.int("page_num", 1)
            val all = readEntries.entries.sortedByDescending { it.value }.mapNotNull { (id, _) -> articles.firstOrNull { it.get("entry_id").asString == id } }
            val totalPage = (all.size + size - 1) / size
            page("history" to jsonList(all.drop((pageNum - 1) * size).take(size).map { articleView(it) }),
                // the app asks for next_page and stops once it passes total_page
                "total_page" to totalPage, "next_page" to pageNum + 1, "total_num" to all.size)
        }
        post("api/hasRead/history/delete") { r ->
            val ids = r.list("entry_ids")
            if (r.bool("clear") || ids.isEmpty()) readEntries.clear() else ids.forEach { readEntries.remove(it) }
            page("count" to readEntries.size)
        }
        post("api/share/link/create") { r ->
            val code = "S${++seq}"
            val link = "https://h5.appsite.example/share?code=$code"
            shareLinks[code] = page("entry_id" to r.str("entry_id"), "channel_id" to r.str("channel_id"), "topic_id" to r.str("topic_id"), "link" to link)
            page("share_id" to code)
        }
        post("api/readers/resource/copy") { r ->
            val id = r.require("entry_id")
            val source = articles.firstOrNull { it.get("entry_id").asString == id } ?: library.firstOrNull { it.get("entry_id").asString == id }
                ?: throw Fail(404, "no entry $id")
            val copy = library.firstOrNull { it.get("url").asString == source.get("url").asString }
                ?: page("entry_id" to "l${++seq}", "entry_type" to 7, "title" to source.get("title"), "url" to source.get("url"),
                    "tags" to JsonArray(), "color" to 0, "channel" to r.int("channel_type", 83), "create_time" to System.currentTimeMillis() / 1000).also { library.add(it) }
            page("entry_id" to copy.get("entry_id").asString, "entry_type" to copy.get("entry_type").asInt)
        }
        post("api/readers/url/check") { r ->
            val url = r.require("url")
            if (!Regex("^https?://[^\\s/]+\\.[^\\s]+").containsMatchIn(url)) throw Fail(1301, "链接无效")
            val pdf = url.substringBefore('?').endsWith(".pdf", true)
            page("url" to url, "type" to if (pdf) "pdf" else "url", "name" to url.substringBefore('?').trimEnd('/').substringAfterLast('/'))
        }
        post("api/readers/url/upload") { r ->
            val url = r.require("url")
            if (uploads.any { it.get("url").asString == url && it.get("status").asInt in listOf(0, 1, 7, 8) }) throw Fail(1302, "链接已上传")
            val pdf = r.str("url_type") == "pdf"
            val u = upload(if (pdf) "pdf" else "url", url.substringBefore('?').trimEnd('/').substringAfterLast('/'), url, 4096, r.int("channel_type", 83))
            page("file_id" to u.get("id").asString, "url_id" to u.get("id").asString, "failure_reason" to "", "is_display" to true, "app_upload_history_id" to u.get("id").asString)
        }
        post("api/plugin/file/add") { r ->
            val file = r.files["file"] ?: r.files.values.firstOrNull() ?: throw Fail(400, "missing file")
            val name = r.str("file_name") ?: file.first
            // The file's bytes are not kept here either: only its name and its length in
            // ISO-8859-1 characters reach upload(), where a real service would store the file
            // itself.
            val u = upload("pdf", name, "${baseUrlOrEmpty()}files/$name", file.second, r.int("channel_type", 84))
            page("file_id" to u.get("id").asString, "app_upload_history_id" to u.get("id").asString)
        }
        post("api/readers/parse/status") { r ->
            val ids = r.list("entry_ids")
            val list = uploads.filter { it.get("id").asString in ids }.onEach { advance(it) }
            page("parsing_count" to uploads.count { it.get("status").asInt == 1 || it.get("status").asInt == 7 }, "data" to jsonList(list))
        }
        post("api/plugin/file/parsing/retry") { r ->
            val u = uploadById(r.require("file_id"))
            if (u.get("status").asInt == 20) throw Fail(1303, "文件无法解析")
            u.addProperty("status", if (u.get("type").asString == "pdf") 7 else 1); u.addProperty("polls", 0)
            page("file_id" to u.get("id").asString)
        }
        post("api/plugin/file/parsing/stop") { r ->
            val u = uploadById(r.require("file_id")); u.addProperty("status", 100); page("file_id" to u.get("id").asString)
        }
        post("api/readers/url/parse/stop") { r ->
            val u = uploadById(r.require("url_id")); u.addProperty("status", 3); page("url_id" to u.get("id").asString)
        }
        post("api/warehouse/app_upload/list") { r ->
            val (items, more) = offsetPage(uploads, r)
            page("has_more" to more, "records" to jsonList(items.map { u -> u.deepCopy().apply { addProperty("status", historyStatus(u)) } }))
        }
        post("api/warehouse/app_upload/delete") { r ->
            val id = r.require("id")
            if (!uploads.removeAll { it.get("id").asString == id }) throw Fail(404, "no upload $id")
            page("id" to id)
        }
        post("api/warehouse/app_upload/report") { r ->
            val record = upload(if (r.int("entry_type", 7) == 10) "pdf" else "url", r.str("file_name")?.takeIf { it.isNotEmpty() } ?: r.str("url").orEmpty(), r.str("url").orEmpty(), 0, 0)
            record.addProperty("status", if (record.get("type").asString == "pdf") 99 else 2)
            record.addProperty("upload_failed", true)
            page("id" to record.get("id").asString)
        }

        // ---- user (BASE_URL) ----
        post("api/plugin/users/readerSetting/detail") { _ -> settings }
        post("api/plugin/users/readerSetting/update") { r ->
            r.body.entrySet().forEach { (k, v) -> if (settings.has(k)) settings.add(k, v) else throw Fail(400, "unknown setting $k") }
            settings
        }
        post("api/feedback/save") { r ->
            if (r.str("content").isNullOrBlank()) throw Fail(1401, "请填写反馈内容")
            feedback.add(r.body); page("id" to feedback.size)
        }
        get("api/guide/extension/list") { r ->
            val type = r.require("config_type")
            kefu.filter { it.asJsonObject.get("config_type").asString == type }.let { JsonArray().apply { it.forEach { k -> add(k.deepCopy().asJsonObject.apply { addProperty("url", address(get("url").asString)) }) } } }
        }
    }

    private fun baseUrlOrEmpty() = server?.let { baseUrl } ?: ""

    /** The seed's pictures are files/ paths on this server; any other address (one the app sent) stays as it is. */
    private fun address(url: String): String = if (url.startsWith("files/")) baseUrlOrEmpty() + url else url

    companion object {
        private var shared: LocalBackend? = null

        /** What every files/ address answers: a 64 by 64 PNG of one colour. */
        private val picture: ByteArray = java.io.ByteArrayOutputStream().also { out ->
            val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, 0x2E7D32)
            javax.imageio.ImageIO.write(image, "png", out)
        }.toByteArray()

        /** The data file: -Dwelvinex.backend.seed, else backend-seed.json beside this source. */
        fun seed(): JsonObject {
            val path = System.getProperty("welvinex.backend.seed") ?: "stubs/com/welvinex/backend/backend-seed.json"
            return JsonParser.parseString(File(path).readText()).asJsonObject
        }

        /** Starts one backend for this class loader on a free loopback port; returns its base URL. */
        @JvmStatic
        @Synchronized
        fun shared(): LocalBackend? = shared

        @JvmStatic
        @Synchronized
        fun startShared(): String = (shared ?: LocalBackend(seed()).start().also { shared = it }).baseUrl

        /** Gives the shared server a fresh state from the seed at the same address, so a test starts from the seed. */
        @JvmStatic
        @Synchronized
        fun resetShared() {
            val s = shared?.server ?: return
            val fresh = LocalBackend(seed()).also { it.server = s }
            s.removeContext("/")
            s.createContext("/") { ex -> ex.use { fresh.serve(it) } }
            shared = fresh
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val backend = LocalBackend(seed()).start(args.firstOrNull()?.toInt() ?: 8089)
            println("local backend on ${backend.baseUrl} (run the app with -Dwelvinex.api=${backend.baseUrl})")
        }
    }
}
