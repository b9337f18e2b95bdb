/*
 * Exercises the network layer against the in-process test backend through loadApi and clientApi.
 * Requests must arrive with a body and sign the backend can read, and with the user resolved from
 * the token; answers come back as BaseResult. Failed HTTP answers become failed results instead of
 * exceptions. A 401 fires the token-expired listener and clears the stored token. The last two
 * tests cover BaseResult.result() on its own and the DES encode and decode pair, including input
 * that cannot be decoded.
 */
package com.elrerel.network

import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.network.bean.PackageConfig
import com.elrerel.network.utils.DESUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NetworkTest {

    private val backend = TestBackend.get()

    @Test
    fun requestGoesOutSignedAndEncodedAndTheAnswerIsDecoded() = runBlocking {
        NetworkManager.init(RuntimeEnvironment.getApplication(), "2026-12-01")
        val user = backend.addUser("Ada", phone = "+15550100")
        // The issued token is what lets the backend tie the request to user.id, which
        // request.userId checks below.
        NetworkManager.getInstance().updateUserConfig(backend.issueToken(user.id))

        // the stand-in answers 400 to a body or sign it can't read
        val sent = loadApi<Boolean> { clientApi.loginSendSms(mapOf("phone" to "+15550100")) }
        assertTrue(sent.isSuccess())
        assertEquals(true, sent.result())
        val request = backend.requests.last { it.path == "api/auth/sms" }
        // The backend records the decoded body, so this compares the exact JSON the map became,
        // keys and quoting included.
        assertEquals("""{"phone":"+15550100"}""", request.body)
        assertEquals(user.id, request.userId)

        // "1" is not the code the backend sent, so the call yields a failed result carrying
        // errorCode SMS_CODE_ERROR rather than throwing.
        val refused = loadApi<Boolean> { clientApi.loginByPhone(mapOf("phone" to "+15550100", "code" to "1")) }
        assertFalse(refused.isSuccess())
        assertEquals("SMS_CODE_ERROR", refused.errorCode)
    }

    @Test
    fun httpErrorsBecomeFailedResults() = runBlocking {
        NetworkManager.init(RuntimeEnvironment.getApplication(), "")
        // Counts listener calls so the test can show that a 401 fires it exactly once.
        var expired = 0
        NetworkManager.getInstance().setTokenExpiredListener { expired++ }
        NetworkManager.getInstance().updateUserConfig("not-a-token")
        // failNext makes only the next call to this path fail, with this status and message, which
        // loadApi copies into code and msg.
        backend.failNext("api/app/package-configs", 500, "server said no")

        val serverError = loadApi<PackageConfig> { clientApi.packageConfigs() }
        assertEquals(500, serverError.code)
        assertEquals("server said no", serverError.msg)

        // "not-a-token" is unknown to the backend, so this call is refused; the result's code is
        // SERVER_ERROR's type, the listener runs once, and getToken() then reads empty.
        val unauthorized = loadApi<Boolean> { clientApi.status(mapOf("status" to "ONLINE")) }
        assertEquals(ApiErrorType.SERVER_ERROR.type, unauthorized.code)
        assertEquals(1, expired)
        assertEquals("", NetworkManager.getInstance().getToken())
    }

    @Test
    fun resultThrowsTheAnswersCodeOnFailure() {
        try {
            // 40300 is not a success code, so result() throws AipCodeException carrying code, msg
            // and errorCode unchanged.
            BaseResult<String>(null, 40300, "forbidden", "E403").result()
            fail()
        } catch (e: AipCodeException) {
            assertEquals(40300, e.code)
            assertEquals("forbidden", e.msg)
            assertEquals("E403", e.errorCode)
        }
        // With code 20000, result() hands back the data, here null, instead of throwing.
        assertNull(BaseResult<String>(null, 20000, null, null).result())
    }

    @Test
    fun desRoundTripAndUndecodableBodies() {
        // The check mark puts a non-ASCII character through the round trip.
        val text = "{\"name\":\"Ada ✓\"}"
        assertEquals(text, DESUtils.decode(DESUtils.encode(text)))
        // decode answers an empty string for null or non-Base64 input rather than throwing.
        assertEquals("", DESUtils.decode(null))
        assertEquals("", DESUtils.decode("not base64 !"))
    }
}
