package com.elrerel.network

import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.bean.PackageConfig
import com.elrerel.network.utils.DESUtils
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    companion object {
        /** clientApi is made once per class loader, so the tests share one server. */
        val server by lazy { MockWebServer().also { System.setProperty("service.api", it.url("/").toString()) } }
    }

    private fun answer(json: String) = MockResponse().setBody("\"" + DESUtils.encode(json) + "\"")

    @Test
    fun requestGoesOutSignedAndEncodedAndTheAnswerIsDecoded() = runBlocking {
        NetworkManager.init(RuntimeEnvironment.getApplication(), "2026-12-01")
        NetworkManager.getInstance().updateUserConfig("tok-1")
        server.enqueue(answer("""{"data":true,"code":20000,"msg":"ok"}"""))
        server.enqueue(answer("""{"data":null,"code":40001,"msg":"bad code","errorCode":"E1"}"""))

        val sent = loadApi<Boolean> { clientApi.loginSendSms(mapOf("phone" to "+15550100")) }
        val request = server.takeRequest()
        val plain = """{"phone":"+15550100"}"""
        assertEquals(plain, DESUtils.decode(request.body.readUtf8()))
        assertEquals(DESUtils.encryptSHA1ToString(plain + "YOUR_SIGN_KEY"), request.getHeader("sign"))
        assertEquals("Bearer tok-1", request.getHeader("Authorization"))
        assertEquals("2026-12-01", request.getHeader("X-InstallDate"))
        assertTrue(sent.isSuccess())
        assertEquals(true, sent.result())

        val refused = loadApi<Boolean> { clientApi.loginByPhone(mapOf("phone" to "+15550100", "code" to "1")) }
        assertFalse(refused.isSuccess())
        assertEquals("E1", refused.errorCode)
    }

    @Test
    fun httpErrorsBecomeFailedResults() = runBlocking {
        NetworkManager.init(RuntimeEnvironment.getApplication(), "")
        var expired = 0
        NetworkManager.getInstance().setTokenExpiredListener { expired++ }
        NetworkManager.getInstance().updateUserConfig("tok-2")
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":50010,"msg":"server said no"}"""))
        server.enqueue(MockResponse().setResponseCode(401))

        val serverError = loadApi<PackageConfig> { clientApi.packageConfigs() }
        assertEquals(50010, serverError.code)
        assertEquals("server said no", serverError.msg)

        val unauthorized = loadApi<PackageConfig> { clientApi.packageConfigs() }
        assertEquals(ApiErrorType.SERVER_ERROR.type, unauthorized.code)
        assertEquals(1, expired)
        assertEquals("", NetworkManager.getInstance().getToken())
    }

    @Test
    fun resultThrowsTheAnswersCodeOnFailure() {
        try {
            BaseResult<String>(null, 40300, "forbidden", "E403").result()
            fail()
        } catch (e: AipCodeException) {
            assertEquals(40300, e.code)
            assertEquals("forbidden", e.msg)
            assertEquals("E403", e.errorCode)
        }
        assertNull(BaseResult<String>(null, 20000, null, null).result())
    }

    @Test
    fun desRoundTripAndUndecodableBodies() {
        val text = "{\"name\":\"Ada ✓\"}"
        assertEquals(text, DESUtils.decode(DESUtils.encode(text)))
        assertEquals("", DESUtils.decode(null))
        assertEquals("", DESUtils.decode("not base64 !"))
    }
}
