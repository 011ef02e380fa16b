/*
 * Checks the handlers made by BridgeHandlerFactory by subscribing the test itself to the default
 * EventBus and collecting every posted event. On signFaceAgreement, the sign-face-agreement
 * handler posts three things in order: the bridge message, a SignFaceAgreementEvent with the agree
 * value, and a WebViewCloseEvent. The appeal handler answers only through its listener and posts
 * nothing, and a null scene gives a no-op handler. The default bus is shared, so the subscription
 * is added before each test and removed after.
 */
package com.ralterix.dfbasesdk.webview.ninetysevenyvykznwep

import com.ralterix.dfbasesdk.event.SignFaceAgreementEvent
import com.ralterix.dfbasesdk.webview.BridgeMessage
import com.ralterix.dfbasesdk.webview.WebViewCloseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BridgeHandlerFactoryTest {
    private val posted = mutableListOf<Any>()

    /**
     * The Any parameter makes every event posted on the default bus land in posted, in posting
     * order.
     */
    @Subscribe
    fun onEvent(event: Any) {
        posted += event
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    @Test
    fun signFaceAgreementPostsInOrder() {
        val handler = BridgeHandlerFactory.create("scene_sign_face_agreement", null, 0, "a=b&va=1")
        assertTrue(handler.handle("signFaceAgreement", JSONObject("{\"agree\":1}")))
        assertEquals(3, posted.size)
        // The message's toString is JSON holding the method name and the data object passed to
        // handle.
        assertEquals("{\"method\":\"signFaceAgreement\",\"data\":{\"agree\":1}}", posted[0].toString())
        assertEquals(1, (posted[1] as SignFaceAgreementEvent).agree)
        assertTrue(posted[2] is WebViewCloseEvent)
        // After close, an unknown method gives false and posts nothing.
        handler.onClose()
        assertFalse(handler.handle("other", JSONObject()))
        assertEquals(3, posted.size)

        // With va=0, handling and then closing adds exactly the same three events, so this close
        // posts nothing extra.
        val unsigned = BridgeHandlerFactory.create("scene_sign_face_agreement", null, 0, "va=0")
        unsigned.handle("signFaceAgreement", JSONObject("{\"agree\":1}"))
        unsigned.onClose()
        assertEquals(6, posted.size)
        // A va=0 handler closed without any call posts one SignFaceAgreementEvent with agree 0,
        // landing at index 6.
        BridgeHandlerFactory.create("scene_sign_face_agreement", null, 0, "va=0").onClose()
        assertEquals(0, (posted[6] as SignFaceAgreementEvent).agree)
    }

    @Test
    fun appealAnswersThroughItsListenerAndOthersDoNothing() {
        val handler = BridgeHandlerFactory.create("scene_appeal", "p1", 2, null) as AppealBridgeHandler
        val responses = mutableListOf<BridgeMessage>()
        // getAppealParam returns true even before a listener is set. Only the call made after
        // setListener is answered, so responses holds one message carrying param p1 and modal 2.
        assertTrue(handler.handle("getAppealParam", JSONObject()))
        handler.setListener { responses += it }
        assertFalse(handler.handle("other", JSONObject()))
        assertTrue(handler.handle("getAppealParam", JSONObject()))
        assertEquals("{\"method\":\"getAppealParam\",\"data\":{\"param\":\"p1\",\"modal\":2}}", responses.single().toString())

        assertTrue(BridgeHandlerFactory.create(null, null, 0, null) is NoOpBridgeHandler)
        // A DelegatingBridgeHandler built with no arguments refuses getAppealParam, and no appeal
        // path posts to the bus.
        assertFalse(DelegatingBridgeHandler().handle("getAppealParam", JSONObject()))
        assertTrue(posted.isEmpty())
    }
}
