// Stand-in for the app's server, which cannot be had: a small in-process server (MockWebServer on
// 127.0.0.1, random port) that speaks the protocol of com.elrerel.network.ClientService, the socket
// of AppSocketMgr and the S3 object calls of the AWS SDK, keeping every piece of state in memory.
// Point the app at it with System.setProperty("service.api", backend.url) before its first request.
package backend

import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.InetAddress
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer

class Backend : Closeable {
    class User(val id: Int, var name: String, var avatar: String = "", var phone: String? = null, var googleId: String? = null) {
        var uid = id.toString(); var birthday: String? = null; var gender: String? = "female"; var city: String? = null
        var diamonds = 0; var totalDiamonds = 0; var golds = 0; var rewardGolds = 0; var orderCount = 0
        var intimacyStar: Int? = null; var online = false; var isNew = true; var unregisterReason: String? = null
    }

    /** The anchor's verify info (AnchorVerifyInfo / AnchorInfo); status is a VerifyStatus.status. */
    class Anchor(val id: Int, val userId: Int) {
        var status = "unknown"; var failedReason: String? = null; var submitId: String? = null
        var name = ""; var birthday: String? = null; var avatar = ""; var introduction = ""; var city: String? = null
        var albumUrls = listOf<String>(); var videoUrls = listOf<String>(); var gildId = 0; var level = "N"
        var goldPerMinute = 0; var goldPerMessage = 0; var diamondPerMinute = 0; var diamondPerMessage = 0
        var isWork = false; var language = "en"; var country: String? = null; var contentLevel = "NORMAL"
        var virtualAnchor = false; var withdrawals = 0
    }

    class VideoCall(val id: Long, val startUserId: Int, val receiveUserId: Int, val channelId: String) {
        var status = "CALLING"; val createTime = now(); var startTime: String? = null; var endTime: String? = null
        var startMs = 0L; var duration: Long? = null; var golds: Int? = null; var isFree = false; var type: String? = "VIDEO"
        val token = "rtc-" + UUID.randomUUID(); var lastKeep = 0L; var minutes = 0; var clock: ScheduledFuture<*>? = null
    }

    class Gift(val id: Int, var name: String, var userPrice: Int, var anchorIncome: Int) {
        var hindiName: String? = null; var icon = ""; var picture = ""; var type: String? = "NORMAL"
        var freeTimesPerDay = 0; var defaultWeight = 0; var subscript: String? = null
    }

    class Income(val anchorId: Int, val count: Int, val targetType: String, val targetUserId: Int?,
                 val videoCallId: Long? = null, val giftId: Int? = null, val taskPeriod: String? = null) { val createTime = now() }

    class GiftRecord(val anchorId: Int, val giverId: Int, val giftId: Int, val num: Int, val videoCallId: Long?, val im: Boolean) {
        var received = !im; val time = now()
    }

    data class Recorded(val method: String, val path: String, val query: Map<String, String?>, val userId: Int?, val body: String, val json: Any?)
    data class Report(val reporterId: Int, val type: Any?, val content: Any?, val targetUserId: Any?, val targetId: Any?)

    private val gson = ApiUtil.GSON
    // MockWebServer 4.x extends junit's ExternalResource, which the pom keeps off the compile class path
    // (junit excluded / test scope), so its own members are reached by reflection; it needs junit at run time.
    private val server: Any = Class.forName("okhttp3.mockwebserver.MockWebServer").getConstructor().newInstance()
    private fun server(name: String, vararg args: Any?): Any? =
        server.javaClass.methods.first { it.name == name && it.parameterCount == args.size }.invoke(server, *args)
    val url: String

    // state (the server's threads change it under the Backend's lock: read or edit it inside synchronized(backend))
    val users = linkedMapOf<Int, User>()
    val anchors = linkedMapOf<Int, Anchor>()
    val tokens = linkedMapOf<String, Int>()
    private val smsCodes = mutableMapOf<String, String>()
    private val chatTokens = mutableMapOf<String, Int>()
    private val deviceUsers = mutableMapOf<String, Int>()
    val followers = mutableMapOf<Int, MutableList<Int>>()
    val videoCalls = mutableListOf<VideoCall>()
    val incomes = mutableListOf<Income>()
    val gifts = mutableListOf<Gift>()
    val giftRecords = mutableListOf<GiftRecord>()
    val reports = mutableListOf<Report>()
    val unregisters = mutableListOf<Pair<Int, String?>>()
    val events = CopyOnWriteArrayList<Map<*, *>>()
    val checkPoints = CopyOnWriteArrayList<Pair<Int, Map<*, *>>>()
    val orders = mutableMapOf<String, Boolean>()
    val jsonConfigs = linkedMapOf<String, String>()
    val gilds = mutableMapOf<Int, String>()
    val goldConfigs = mutableListOf<Pair<Int, Number>>()
    val virtualBinds = mutableListOf<Pair<Int, Int>>()
    val subscriptions = mutableMapOf<Int, List<Any?>>()
    val chatConversations = mutableMapOf<Int, MutableList<String>>()
    val customerServiceMessages = mutableListOf<Any>()
    val workStatus = CopyOnWriteArrayList<Pair<Int, Map<*, *>>>()
    val socketMessages = CopyOnWriteArrayList<Pair<Int, Map<*, *>>>()
    val objects = linkedMapOf<String, ByteArray>()
    private val uploads = mutableMapOf<String, MutableMap<Int, ByteArray>>()
    val requests = CopyOnWriteArrayList<Recorded>()
    private val failures = mutableMapOf<String, Pair<Int, String>>()
    private val sockets = CopyOnWriteArrayList<Pair<Int, WebSocket>>()
    var appVersion = 1
    var awsRegion = "us-east-1"; var awsBucket = "media"; var imUserPrefix = "u"; var userVideoCostTime: Int? = 60
    val awsAccessKey = "AK" + Random.nextLong(1L shl 40).toString(36); val awsSecretKey = UUID.randomUUID().toString()
    private var nextId = 1000
    private val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "backend-clock").apply { isDaemon = true } }

    init {
        server("setDispatcher", object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
            // answers "Expect: 100-continue" (the S3 client's uploads)
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.EXPECT_CONTINUE)
        })
        server("start", InetAddress.getByName("127.0.0.1"), 0)
        url = "http://127.0.0.1:${server("getPort")}"
    }

    override fun close() { server("shutdown") }

    // ---- seeding and reading ----
    @Synchronized fun addUser(name: String, phone: String? = null, golds: Int = 0, diamonds: Int = 0): User =
        User(++nextId, name, phone = phone).also { it.golds = golds; it.diamonds = diamonds; it.isNew = false; users[it.id] = it }

    @Synchronized fun issueToken(userId: Int): String = UUID.randomUUID().toString().also { tokens[it] = userId }
    @Synchronized fun smsCode(phone: String): String? = smsCodes[phone]
    @Synchronized fun chatTokenOwner(token: String): Int? = chatTokens[token]
    @Synchronized fun anchor(userId: Int): Anchor = anchors.getOrPut(userId) { Anchor(++nextId, userId) }

    @Synchronized fun setVerifyStatus(userId: Int, status: String, reason: String? = null) {
        anchor(userId).also { it.status = status; it.failedReason = reason }
    }

    @Synchronized fun addFollower(anchorId: Int, userId: Int) {
        followers.getOrPut(anchorId) { mutableListOf() }.apply { remove(userId); add(0, userId) }
    }

    @Synchronized fun addVideoCall(fromUserId: Int, toUserId: Int, status: String = "CALLING", durationMs: Long? = null): VideoCall =
        VideoCall((++nextId).toLong(), fromUserId, toUserId, "ch-" + UUID.randomUUID()).also {
            it.status = status; it.duration = durationMs; videoCalls.add(it)
        }

    @Synchronized fun addIncome(anchorId: Int, count: Int, targetType: String = "VIDEO_CALL", targetUserId: Int? = null,
                                videoCallId: Long? = null, giftId: Int? = null, taskPeriod: String? = null): Income =
        Income(anchorId, count, targetType, targetUserId, videoCallId, giftId, taskPeriod).also {
            incomes.add(it); users[anchorId]?.apply { diamonds += count; if (count > 0) totalDiamonds += count }
        }

    @Synchronized fun addGift(name: String, userPrice: Int, anchorIncome: Int, picture: String = "$url/cdn/gifts/$name.png"): Gift =
        Gift(++nextId, name, userPrice, anchorIncome).also { it.picture = picture; it.icon = picture; gifts.add(it) }

    /** A gift sent to the anchor over IM, waiting in the anchor's receive list until receiveGift. */
    @Synchronized fun addImGift(anchorId: Int, giverId: Int, giftId: Int, num: Int = 1): GiftRecord =
        GiftRecord(anchorId, giverId, giftId, num, null, true).also { giftRecords.add(it) }

    @Synchronized fun setOrderStatus(orderId: Any, paid: Boolean) { orders[orderId.toString()] = paid }

    /** The next request to path (e.g. "api/users/me") fails: 401/400/500-style HTTP codes answer with that
     *  status (500 with a plain BaseResult body), any other code with a failure envelope in a 200. */
    @Synchronized fun failNext(path: String, code: Int, msg: String = "Request failed") { failures[path.trimStart('/')] = code to msg }

    /** Sends a push {"action": type, "unique_id": ..., payload...} to the sockets of userId (all when null). */
    fun push(type: String, payload: Map<String, Any?> = emptyMap(), userId: Int? = null): Int {
        val text = gson.toJson(linkedMapOf<String, Any?>("action" to type, "unique_id" to UUID.randomUUID().toString()) + payload)
        return sockets.filter { userId == null || it.first == userId }.count { it.second.send(text) }
    }

    /** Pushes a call (VIDEO_CALL rings the receiver; VIDEO_CALL_CLOSED etc.) to both parties. */
    fun pushVideoCall(callId: Long, action: String = "VIDEO_CALL"): Int {
        val payload = synchronized(this) {
            val c = videoCalls.first { it.id == callId }
            if (action == "VIDEO_CALL_CLOSED" && c.endTime == null) { c.status = "CLOSED"; c.endTime = now() }
            val given = giftRecords.filter { it.videoCallId == c.id && !it.im }
            mapOf("channel_id" to c.channelId, "token" to c.token, "target_user_id" to c.startUserId.toString(), "video_call" to callJson(c),
                "gift_data" to mapOf("golds" to given.sumOf { r -> (gifts.firstOrNull { it.id == r.giftId }?.anchorIncome ?: 0) * r.num },
                    "num" to given.sumOf { it.num })) to c
        }
        return push(action, payload.first, payload.second.receiveUserId) + push(action, payload.first, payload.second.startUserId)
    }

    /** GOLD_UPDATE / DIAMOND_UPDATE with the user's balance after adding count. */
    fun pushBalance(userId: Int, count: Int, gold: Boolean = true, operation: String = "RECHARGE"): Int {
        val balance = synchronized(this) {
            val u = users.getValue(userId)
            if (gold) { u.golds += count; u.golds } else { u.diamonds += count; u.diamonds }
        }
        return push(if (gold) "GOLD_UPDATE" else "DIAMOND_UPDATE",
            mapOf("balance_detail" to mapOf("count" to count, "current_balance" to balance, "operation" to operation)), userId)
    }

    /** A call of the API made by userId's own app (the other side of a call), answered as over HTTP. */
    @Synchronized fun call(userId: Int, method: String, path: String, json: Any? = null): MockResponse = route(method, path, 1, 20, null, userId, json)

    /** A call's next minute has begun: the anchor earns it by the price ladder, pushed to the call screen as GOLD_UPDATE. */
    private fun minuteBegun(c: VideoCall) {
        val (anchorId, payload) = synchronized(this) {
            if (c.endTime != null) { c.clock?.cancel(false); return }
            val count = goldConfigs.filter { it.first <= c.minutes + 1 }.maxByOrNull { it.first }?.second?.toInt() ?: 0
            val anchor = users.getValue(callAnchor(c)).apply { golds += count }
            c.minutes++; c.golds = (c.golds ?: 0) + count
            anchor.id to mapOf("video_call" to callJson(c),
                "balance_detail" to mapOf("count" to count, "current_balance" to anchor.golds, "operation" to "VIDEO_CALL"))
        }
        push("GOLD_UPDATE", payload, anchorId)
    }

    private fun callAnchor(c: VideoCall) = if (anchors[c.receiveUserId] != null) c.receiveUserId else c.startUserId

    // ---- HTTP ----
    private fun handle(r: RecordedRequest): MockResponse {
        val http = r.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = http.encodedPath.trimStart('/')
        val seg = http.pathSegments
        if (seg.firstOrNull() == awsBucket) return s3(r, seg.drop(1).joinToString("/"), http.queryParameterNames)
        if (seg.firstOrNull() == "cdn") return synchronized(this) { objects[seg.drop(1).joinToString("/")] }
            ?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
        val token = r.getHeader("Authorization")?.removePrefix("Bearer")?.trim() ?: http.queryParameter("token")
        val body = r.body.readUtf8()
        val plain = if (r.method == "POST") DESUtils.decode(body) else ""
        val uid = synchronized(this) { tokens[token] }
        val json: Any? = if (plain.isEmpty()) null else runCatching { gson.fromJson(plain, Any::class.java) }.getOrNull()
        requests.add(Recorded(r.method ?: "", path, http.queryParameterNames.associateWith { http.queryParameter(it) }, uid, plain, json))
        if (r.method == "POST" && r.getHeader("sign") != DESUtils.encryptSHA1ToString(plain + "YOUR_SIGN_KEY"))
            return MockResponse().setResponseCode(400).setBody("bad sign")
        synchronized(this) { failures.remove(path) }?.let { (code, msg) ->
            return when (code) {
                500 -> MockResponse().setResponseCode(500).setBody(gson.toJson(mapOf("code" to code, "msg" to msg, "errorCode" to "SERVER_ERROR")))
                in 400..599 -> MockResponse().setResponseCode(code)
                else -> fail(code, msg, "ERROR_$code")
            }
        }
        val open = path in setOf("api/app/package-configs", "api/app/json-configs", "api/app/version", "api/auth/sms",
            "api/auth/phone", "api/auth/google", "api/auth/device", "api/events", "api/events/batch")
        if (!open && uid == null) return MockResponse().setResponseCode(401)
        if (path == "ws" || path == "ws/") return MockResponse().withWebSocketUpgrade(SocketListener(uid!!))
        return synchronized(this) { route(r.method ?: "", path, http.queryParameter("page")?.toIntOrNull() ?: 1,
            http.queryParameter("size")?.toIntOrNull() ?: 20, http.queryParameter("sort"), uid, json) }
    }

    private fun route(method: String, path: String, page: Int, size: Int, sort: String?, uid: Int?, json: Any?): MockResponse {
        val m = json as? Map<*, *> ?: emptyMap<Any, Any>()
        val me = uid?.let { users[it] }
        return when ("$method $path") {
            "GET api/app/package-configs" -> ok(mapOf("aws_region" to awsRegion, "aws_secret_key" to awsSecretKey,
                "aws_access_key" to awsAccessKey, "aws_bucket" to awsBucket, "cdn_hostname" to "$url/cdn",
                "config" to mapOf("im_user_prefix" to imUserPrefix), "user_video_cost_time" to userVideoCostTime))
            "GET api/app/json-configs" -> ok(jsonConfigs.map { mapOf("code" to it.key, "value" to it.value) })
            "GET api/app/version" -> ok(mapOf("app_version" to appVersion))
            "POST api/auth/sms" -> {
                val phone = m.str("phone")
                if (phone.isNullOrBlank()) fail(40001, "Phone number required", "PHONE_REQUIRED")
                else { smsCodes[phone] = (100000 + Random.nextInt(900000)).toString(); ok(true) }
            }
            "POST api/auth/phone" -> {
                val phone = m.str("phone") ?: ""
                if (smsCodes[phone] == null || smsCodes[phone] != m.str("code")) fail(40002, "Verification code is wrong", "SMS_CODE_ERROR")
                else {
                    smsCodes.remove(phone)
                    val found = users.values.firstOrNull { it.phone == phone }
                    val u = found ?: User(++nextId, "User$nextId", phone = phone).also { users[it.id] = it }
                    ok(mapOf("token" to issueToken(u.id), "is_new" to (found == null)))
                }
            }
            "POST api/auth/google" -> {
                val idToken = m.str("id_token")
                if (idToken.isNullOrBlank() || idToken == "null") fail(40003, "Google sign-in failed", "GOOGLE_TOKEN_ERROR")
                else {
                    val found = users.values.firstOrNull { it.googleId == idToken }
                    val u = found ?: User(++nextId, "User$nextId", googleId = idToken).also { users[it.id] = it }
                    ok(mapOf("token" to issueToken(u.id), "is_new" to (found == null)))
                }
            }
            "POST api/auth/device" -> {
                val device = m.str("device_id")
                if (device.isNullOrBlank()) fail(40004, "Device id required", "DEVICE_REQUIRED")
                else {
                    val found = deviceUsers[device]?.let { users[it] }
                    val u = found ?: User(++nextId, "User$nextId").also { users[it.id] = it; deviceUsers[device] = it.id }
                    ok(mapOf("token" to issueToken(u.id), "is_new" to (found == null)))
                }
            }
            "GET api/users/me" -> ok(userJson(me!!))
            "POST api/users/me" -> {
                m.str("username")?.takeIf { it.isNotBlank() && it != "null" }?.let { me!!.name = it }
                m.str("avatar_url")?.takeIf { it.isNotBlank() && it != "null" }?.let { me!!.avatar = it }
                ok(userJson(me!!))
            }
            "POST api/users/me/unregister" -> { me!!.unregisterReason = m.str("reason"); unregisters.add(me.id to m.str("reason")); ok(true) }
            "POST api/reports" -> { reports.add(Report(uid!!, m["type"], m["content"], m["target_user_id"], m["target_id"])); ok(reports.size) }
            "GET api/anchors/me" -> ok(anchorJson(anchor(uid!!)))
            "POST api/anchors/verify" -> {
                val a = anchor(uid!!)
                if (a.status == "BANDED") fail(40301, "Account banned", "BANDED")
                else {
                    a.submitId = m.str("submit_id"); a.birthday = m.str("birthday"); a.name = m.str("name") ?: a.name
                    a.avatar = m.str("avatar") ?: a.avatar; a.introduction = m.str("introduction") ?: a.introduction
                    a.albumUrls = (m["album_urls"] as? List<*>)?.map { it.toString() } ?: a.albumUrls
                    a.videoUrls = (m["video_urls"] as? List<*>)?.map { it.toString() } ?: a.videoUrls
                    m.int("gild_id")?.let { a.gildId = it }
                    a.status = "PENDING"; a.failedReason = null
                    me!!.name = a.name; me.avatar = a.avatar; me.birthday = a.birthday
                    ok(anchorJson(a))
                }
            }
            "POST api/anchors/status" -> {
                val online = m["online"] == true || m.str("online") == "true"
                workStatus.add(uid!! to m); anchor(uid).isWork = online; me!!.online = online
                ok(anchorJson(anchor(uid)))
            }
            "POST api/anchors/online-status" -> ok((json as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toInt() ?: it.toString().toIntOrNull() }
                .map { mapOf("user_id" to it, "anchor_status" to onlineStatus(it)) })
            "POST api/anchors/subscribe-status" -> ok((m["user_ids"] as? List<*>).orEmpty().also { subscriptions[uid!!] = it })
            "GET api/anchors/virtual-mapper" -> ok(virtualBinds.map { mapOf("anchor_user_id" to it.first, "virtual_anchor" to mapOf("user_id" to it.second)) })
            "GET api/anchors/video-gold-configs" -> ok(goldConfigs.map { mapOf("minute_num" to it.first, "gold" to it.second) })
            "GET api/anchors/income-records" -> ok(page(incomes.filter { it.anchorId == uid }.reversed(), page, size) { incomeJson(it) })
            "GET api/anchors/gift-records" -> ok(page(giftRecords.filter { it.anchorId == uid && it.received }.groupBy { it.giftId }.toList(), page, size) { (id, l) ->
                val g = gifts.firstOrNull { it.id == id }; mapOf("name" to g?.name, "picture" to g?.picture, "count" to l.sumOf { it.num }) })
            "GET api/followers" -> ok(page(followers[uid].orEmpty().mapNotNull { users[it] }, page, size) { userJson(it, uid) })
            "GET api/video-calls" -> ok(page(videoCalls.filter { it.startUserId == uid || it.receiveUserId == uid }
                .let { l -> if (sort?.endsWith("asc") == true) l.sortedBy { it.id } else l.sortedByDescending { it.id } }, page, size) { callJson(it) })
            "POST api/video-calls" -> {
                val other = m.int("user_id")
                if (other == null || users[other] == null) fail(40401, "User not found", "USER_NOT_FOUND")
                else {
                    val c = VideoCall((++nextId).toLong(), uid!!, other, m.str("channel_id") ?: ("ch-" + UUID.randomUUID())).also { videoCalls.add(it) }
                    val anchorId = if (anchors[uid]?.status == "PASSED" || anchors[other] == null) uid else other
                    ok(mapOf("channel_id" to c.channelId, "token" to c.token, "video_call_id" to c.id, "chat_room_id" to c.channelId,
                        "anchor" to anchorInfoJson(anchor(anchorId)), "user" to userJson(users.getValue(if (anchorId == uid) other else uid)), "anchor_video" to null))
                }
            }
            "POST api/video-calls/operation" -> operation(uid!!, m)
            "GET api/gifts" -> ok(page(gifts, page, size) { giftJson(it, uid) })
            "POST api/gifts/give" -> {
                val g = gifts.firstOrNull { it.id == m.int("gift_id") }
                val anchorId = m.int("anchor_user_id"); val num = m.int("num") ?: 1
                when {
                    g == null -> fail(40402, "Gift not found", "GIFT_NOT_FOUND")
                    anchorId == null || users[anchorId] == null -> fail(40401, "User not found", "USER_NOT_FOUND")
                    me!!.diamonds < g.userPrice * num -> fail(40004, "Insufficient diamonds", "60001")
                    else -> {
                        me.diamonds -= g.userPrice * num
                        val rec = GiftRecord(anchorId, uid!!, g.id, num, m.long("video_call_id"), m.str("give_type") == "IM").also { giftRecords.add(it) }
                        if (rec.received) addIncome(anchorId, g.anchorIncome * num, "GIFT", uid, rec.videoCallId, g.id)
                        // a gift in a call is shown on the anchor's call screen
                        videoCalls.firstOrNull { it.id == rec.videoCallId && !rec.im }?.let { c -> push("GIVE_GIFT_VIDEO", mapOf("video_call" to callJson(c),
                            "json_message" to gson.toJson(mapOf("num" to num, "gift" to giftJson(g, uid)))), anchorId) }
                        ok(null)
                    }
                }
            }
            "GET api/im-gifts" -> ok(mapOf("giver_items" to giftRecords.filter { it.anchorId == uid && !it.received }.groupBy { it.giverId }.map { (giver, l) ->
                mapOf("giver_id" to giver.toString(), "golds" to l.sumOf { r -> (gifts.firstOrNull { it.id == r.giftId }?.userPrice ?: 0) * r.num },
                    "items" to l.map { r -> gifts.firstOrNull { it.id == r.giftId }.let { g -> mapOf("name" to g?.name, "picture" to g?.picture, "num" to r.num, "price" to g?.userPrice) } })
            }))
            "POST api/im-gifts/receive" -> {
                val giver = m.str("giver_id")
                val pending = giftRecords.filter { it.anchorId == uid && !it.received && it.giverId.toString() == giver }
                if (pending.isEmpty()) fail(40403, "No gift to receive", "NO_GIFT")
                else {
                    pending.forEach { r -> r.received = true
                        addIncome(uid!!, (gifts.firstOrNull { it.id == r.giftId }?.anchorIncome ?: 0) * r.num, "GIFT", r.giverId, null, r.giftId) }
                    ok(null)
                }
            }
            "GET api/chat/token" -> ok(("im-$uid-" + UUID.randomUUID().toString().take(8)).also { chatTokens[it] = uid!! })
            "GET api/chat/list" -> ok(chatConversations[uid].orEmpty().map { mapOf("target_user_id" to it) })
            "GET api/chat/customer-service" -> ok(customerServiceMessages.toList())
            "POST api/check-point" -> ok(m.also { checkPoints.add(uid!! to it) })
            "POST api/orders/status" -> ok((json as? List<*>).orEmpty().associate { id ->
                val key = (id as? Number)?.toLong()?.toString() ?: id.toString(); key to (orders[key] == true) })
            "POST api/events" -> ok(m.str("event_id").also { events.add(m) })
            "POST api/events/batch" -> ok((json as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().also { events.addAll(it) }.size)
            else -> Regex("api/anchors/(\\d+)").matchEntire(path)?.takeIf { method == "GET" }?.let { r ->
                // a user's card (getAnchorInfoBy): the anchor's, or for a plain user one made of the user's name and avatar
                val id = r.groupValues[1].toInt()
                val u = users[id]
                if (u == null) fail(40401, "User not found", "USER_NOT_FOUND")
                else ok(anchorInfoJson(anchors[id] ?: Anchor(0, id).apply { name = u.name; avatar = u.avatar }))
            } ?: MockResponse().setResponseCode(404)
        }
    }

    private fun operation(uid: Int, m: Map<*, *>): MockResponse {
        val c = videoCalls.firstOrNull { it.id == m.long("video_call_id") && (it.startUserId == uid || it.receiveUserId == uid) }
            ?: return fail(40404, "Video call not found", "VIDEO_CALL_NOT_FOUND")
        val ended = c.endTime != null
        when (m.str("action")) {
            "ACCEPT_CALL" -> if (ended || c.status != "CALLING") return fail(40901, "Video call is over", "VIDEO_CALL_CLOSED")
                else {
                    c.status = "ACCEPTED"; c.startTime = now(); c.startMs = System.currentTimeMillis()
                    c.clock = clock.scheduleAtFixedRate({ minuteBegun(c) }, 0, 1, TimeUnit.MINUTES)
                }
            "REJECT_CALL" -> if (!ended) { c.status = "REJECTED"; c.endTime = now() }
            "KEEP_CALL" -> if (ended) return fail(40901, "Video call is over", "VIDEO_CALL_CLOSED") else c.lastKeep = System.currentTimeMillis()
            "HANGUP_CALL" -> if (!ended) {
                c.endTime = now()
                if (c.status == "ACCEPTED") {
                    c.duration = System.currentTimeMillis() - c.startMs
                    val minutes = ((c.duration!! + 59_999) / 60_000).toInt()
                    val anchorId = callAnchor(c)
                    val userId = if (anchorId == c.receiveUserId) c.startUserId else c.receiveUserId
                    val a = anchor(anchorId)
                    // the user pays the anchor's price; the anchor's golds (c.golds) came by the minute
                    users[userId]?.let { it.golds -= minOf(it.golds, minutes * a.goldPerMinute) }
                    if (minutes * a.diamondPerMinute > 0) addIncome(anchorId, minutes * a.diamondPerMinute, "VIDEO_CALL", userId, c.id)
                }
                c.status = "FINISHED"
                c.clock?.cancel(false)
                pushVideoCall(c.id, "VIDEO_CALL_CLOSED")
            }
            else -> return fail(40005, "Unknown action", "UNKNOWN_ACTION")
        }
        return ok(mapOf("video_call_id" to c.id, "status" to c.status))
    }

    private fun onlineStatus(userId: Int) = when {
        videoCalls.any { it.status == "ACCEPTED" && it.endTime == null && (it.startUserId == userId || it.receiveUserId == userId) } -> "BUSY"
        anchors[userId]?.isWork == true || users[userId]?.online == true -> "ONLINE"
        else -> "OFFLINE"
    }

    // ---- JSON ----
    private fun ok(data: Any?) = envelope(mapOf("data" to data, "code" to 20000, "msg" to "success"))
    private fun fail(code: Int, msg: String, errorCode: String?) = envelope(mapOf("code" to code, "msg" to msg, "errorCode" to errorCode))
    private fun envelope(result: Map<String, Any?>) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(DESUtils.encode(gson.toJson(result))))

    private fun <T> page(list: List<T>, page: Int, size: Int, f: (T) -> Any?) =
        mapOf("content" to list.drop((page - 1).coerceAtLeast(0) * size).take(size).map(f), "total" to list.size)

    private fun userJson(u: User, viewer: Int? = null) = mapOf("id" to u.id, "uid" to u.uid, "new_user" to u.isNew, "online" to u.online,
        "is_following" to (viewer != null && followers[u.id]?.contains(viewer) == true), "avatar" to u.avatar, "username" to u.name,
        "diamonds" to u.diamonds, "total_diamonds" to u.totalDiamonds, "golds" to u.golds, "reward_golds" to u.rewardGolds,
        "order_count" to u.orderCount, "gender" to u.gender, "city" to u.city, "intimacy_star" to u.intimacyStar)

    private fun anchorJson(a: Anchor) = mapOf("id" to a.id, "user_id" to a.userId, "gild_id" to a.gildId,
        "gild" to gilds[a.gildId]?.let { mapOf("name" to it) }, "birthday" to a.birthday, "name" to a.name, "age" to age(a.birthday),
        "avatar" to a.avatar, "album_urls" to a.albumUrls, "video_urls" to a.videoUrls, "status" to a.status, "introduction" to a.introduction,
        "city" to a.city, "gold_per_minute" to a.goldPerMinute, "gold_per_message" to a.goldPerMessage, "failed_reason" to a.failedReason,
        "user" to users[a.userId]?.let { userJson(it) }, "is_online" to (onlineStatus(a.userId) != "OFFLINE"), "is_work" to a.isWork, "level" to a.level)

    private fun anchorInfoJson(a: Anchor) = mapOf("id" to a.id, "user_id" to a.userId, "gild_id" to a.gildId, "name" to a.name,
        "album_urls" to a.albumUrls, "avatar" to a.avatar, "introduction" to a.introduction, "video_urls" to a.videoUrls,
        "fake_video_urls" to emptyList<String>(), "birthday" to a.birthday, "age" to age(a.birthday), "content_level" to a.contentLevel,
        "status" to a.status, "virtual_anchor" to a.virtualAnchor, "language" to a.language, "country" to a.country, "city" to a.city,
        "diamond_per_minute" to a.diamondPerMinute, "diamond_per_message" to a.diamondPerMessage, "is_online" to (onlineStatus(a.userId) != "OFFLINE"),
        "address" to listOfNotNull(a.city, a.country).joinToString(", "), "diamonds" to (users[a.userId]?.diamonds ?: 0),
        "withdrawals" to a.withdrawals, "user" to users[a.userId]?.let { userJson(it) }, "languages" to listOf(a.language))

    private fun callJson(c: VideoCall): Map<String, Any?> {
        val anchorId = if (anchors[c.receiveUserId] != null || anchors[c.startUserId] == null) c.receiveUserId else c.startUserId
        return mapOf("id" to c.id, "create_time" to c.createTime, "duration" to c.duration, "status" to c.status,
            "start_user_id" to c.startUserId, "start_user" to users[c.startUserId]?.let { userJson(it) },
            "receive_user_id" to c.receiveUserId, "receive_user" to users[c.receiveUserId]?.let { userJson(it) },
            "start_time" to c.startTime, "end_time" to c.endTime, "chat_room_id" to c.channelId, "anchor" to anchorInfoJson(anchor(anchorId)),
            "is_free" to c.isFree, "is_free_anchor" to false, "is_fake" to false, "golds" to c.golds, "type" to c.type)
    }

    private fun giftJson(g: Gift, uid: Int?): Map<String, Any?> {
        val used = giftRecords.filter { it.giverId == uid && it.giftId == g.id && it.time.startsWith(now().take(10)) }.sumOf { it.num }
        return mapOf("id" to g.id, "name" to g.name, "hindi_name" to g.hindiName, "icon" to g.icon, "picture" to g.picture, "type" to g.type,
            "user_price" to g.userPrice, "free_times_per_day" to g.freeTimesPerDay, "used_times" to used, "default_weight" to g.defaultWeight,
            "subscript" to g.subscript, "anchor_income" to g.anchorIncome, "used_free_times" to minOf(used, g.freeTimesPerDay), "num" to 1)
    }

    private fun incomeJson(i: Income) = mapOf("count" to i.count, "target_user_id" to i.targetUserId, "create_time" to i.createTime,
        "target_type" to i.targetType, "video_call" to videoCalls.firstOrNull { it.id == i.videoCallId }?.let { callJson(it) },
        "gift" to gifts.firstOrNull { it.id == i.giftId }?.let { giftJson(it, null) },
        "anchor_task_record" to i.taskPeriod?.let { mapOf("anchor_task" to mapOf("task_period" to it)) })

    // ---- WebSocket ----
    private inner class SocketListener(private val userId: Int) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { sockets.add(userId to webSocket) }
        override fun onMessage(webSocket: WebSocket, text: String) {
            val m = runCatching { gson.fromJson(text, Map::class.java) }.getOrNull() ?: return run { webSocket.send("ERROR") }
            socketMessages.add(userId to m)
            when (m["action"]) {
                "PING" -> webSocket.send(gson.toJson(mapOf("action" to "PONG")))
                "SWITCH_STATUS" -> synchronized(this@Backend) { anchor(userId).isWork = m["is_working"] == true; users[userId]?.online = m["is_working"] == true }
                "KEEP_CALL" -> synchronized(this@Backend) { videoCalls.firstOrNull { it.id == m.long("video_call_id") }?.lastKeep = System.currentTimeMillis() }
            }
        }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sockets.remove(userId to webSocket); webSocket.close(1000, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(userId to webSocket) }
    }

    // ---- S3 (path-style: /<bucket>/<key>) ----
    private fun s3(r: RecordedRequest, key: String, params: Set<String>): MockResponse = synchronized(this) {
        // No Authorization header, access key or signature is checked, so every request is served.
        // S3 rejects a request whose Signature Version 4 signature does not match with 403
        // SignatureDoesNotMatch.
        val uploadId = r.requestUrl?.queryParameter("uploadId")
        // A STREAMING- body is stripped of its chunk headers without checking any chunk-signature,
        // and no declared payload hash is compared. S3 verifies both and rejects a mismatch.
        val bytes = r.body.readByteArray().let { if (r.getHeader("x-amz-content-sha256")?.startsWith("STREAMING-") == true) unchunk(it) else it }
        when {
            r.method == "POST" && "uploads" in params -> UUID.randomUUID().toString().let { id -> uploads[id] = sortedMapOf()
                xml("<InitiateMultipartUploadResult><Bucket>$awsBucket</Bucket><Key>$key</Key><UploadId>$id</UploadId></InitiateMultipartUploadResult>") }
            r.method == "PUT" && uploadId != null -> uploads[uploadId]?.let { it[r.requestUrl!!.queryParameter("partNumber")!!.toInt()] = bytes
                MockResponse().setHeader("ETag", "\"${md5(bytes)}\"") } ?: MockResponse().setResponseCode(404)
            // The part list in the complete request's body is ignored, and every stored part is
            // joined in part-number order. S3 assembles only the listed parts, checks their ETags,
            // and refuses any part but the last that is under 5 MiB.
            r.method == "POST" && uploadId != null -> uploads.remove(uploadId)?.let { parts ->
                val all = ByteArrayOutputStream().apply { parts.values.forEach { write(it) } }.toByteArray(); objects[key] = all
                // This ETag is the MD5 of the whole object. S3 gives a multipart object an ETag
                // built from the parts' MD5 digests with a -partcount suffix, which is not the
                // object's MD5.
                xml("<CompleteMultipartUploadResult><Location>$url/$awsBucket/$key</Location><Bucket>$awsBucket</Bucket><Key>$key</Key><ETag>\"${md5(all)}\"</ETag></CompleteMultipartUploadResult>")
            } ?: MockResponse().setResponseCode(404)
            // An unknown upload id still gets 204 here, where S3 answers 404 NoSuchUpload.
            r.method == "DELETE" && uploadId != null -> MockResponse().setResponseCode(204).also { uploads.remove(uploadId) }
            // A Content-MD5 header is not compared with the body. S3 answers a mismatch with
            // BadDigest.
            r.method == "PUT" -> MockResponse().setHeader("ETag", "\"${md5(bytes)}\"").also { objects[key] = bytes }
            // The Range header is ignored and the whole object is sent with 200, where S3 answers
            // a range with 206 and only that slice. A missing key gets a bare 404 with no
            // NoSuchKey error document.
            r.method == "GET" || r.method == "HEAD" -> objects[key]?.let { MockResponse().setHeader("ETag", "\"${md5(it)}\"").setBody(Buffer().write(it)) }
                ?: MockResponse().setResponseCode(404)
            r.method == "DELETE" -> MockResponse().setResponseCode(204).also { objects.remove(key) }
            else -> MockResponse().setResponseCode(405)
        }
    }

    private fun xml(s: String) = MockResponse().setHeader("Content-Type", "application/xml").setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>$s")
    private fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

    /** aws-chunked body: "<hex size>;chunk-signature=...\r\n<data>\r\n" ... "0;...\r\n\r\n". */
    private fun unchunk(b: ByteArray): ByteArray {
        val out = ByteArrayOutputStream(); var i = 0
        while (i < b.size) {
            var e = i
            while (e + 1 < b.size && !(b[e] == '\r'.code.toByte() && b[e + 1] == '\n'.code.toByte())) e++
            val n = String(b, i, e - i).substringBefore(';').trim().toInt(16)
            if (n == 0) break
            out.write(b, e + 2, n); i = e + 2 + n + 2
        }
        return out.toByteArray()
    }

    private companion object {
        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        fun age(birthday: String?): Int {
            val b = birthday?.takeIf { Regex("\\d{4}-\\d{2}-\\d{2}.*").matches(it) } ?: return 0
            val t = now(); val y = t.take(4).toInt() - b.take(4).toInt()
            return if (t.substring(5, 10) < b.substring(5, 10)) y - 1 else y
        }
        fun Map<*, *>.str(k: String): String? = this[k]?.let { if (it is Number && it.toDouble() == it.toLong().toDouble()) it.toLong().toString() else it.toString() }
        fun Map<*, *>.int(k: String): Int? = str(k)?.toIntOrNull()
        fun Map<*, *>.long(k: String): Long? = str(k)?.toLongOrNull()
    }
}
