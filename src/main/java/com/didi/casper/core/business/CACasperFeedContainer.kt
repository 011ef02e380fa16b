/*
 * Tracks which feed cards are on screen and reports each change. Callers set cardModels, then call
 * onCardsReloaded to rebuild the map from card id to wrapper view. handleDisplayStateChanged then
 * measures each card against the page, flips the wrapper's shown flag when it differs, and sends a
 * displayStatusDidChange event through the bridge. The wrappers carry the shown state from one
 * pass to the next, so a reload should come before exposure checks for new cards.
 */
package com.didi.casper.core.business

import android.graphics.Rect
import android.view.View
import com.didi.casper.core.base.protocol.CACasperDisplayCallback
import com.didi.casper.core.base.protocol.CACasperLogger
import com.didi.casper.core.base.util.isNotNull
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.business.view.CAFeedCardWrapperView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CACasperFeedContainer {


    var cardModels = listOf<CACasperCardModel>()
    private var cardWrappers = mapOf<String, CAFeedCardWrapperView>()
    private var casperBridge = CACasperBridge()
    var displayCallback: CACasperDisplayCallback? = null
    private var containerView: View? = null
    private var displayJob: Job? = null

    /**
     * 需要调用时机： 1.第一次数据回来并展示，先调用这个 2.子卡发生折叠切换完成 3.数据刷新展示，先更新数据，再调用这个
     */
    fun onCardsReloaded() {
        refreshCards()
    }

    suspend fun reloadAllCardsByRequestAgent() {
        withContext(Dispatchers.Main) {
            onCardsReloaded()
        }
    }

    /**
     * 刷新卡片数组
     */
    private fun refreshCards() {
        // A card keeps its wrapper, and so its shown state, across reloads.
        cardWrappers = getCards().mapNotNull { card ->
            val view = card.view ?: return@mapNotNull null
            // Cards lacking a view or id are dropped. For example, if ids a and b arrive and a had
            // a wrapper before, a keeps it, b gets a new one, and any other old id is forgotten.
            card.id?.let { it to (findCardWrapper(it) ?: CAFeedCardWrapperView(view.context)) }
        }.toMap()
    }

    /**
     * 页面可见性发生变化的回调
     */
    suspend fun handleDisplayStateChanged(pageDisplay: Boolean) = withContext(Dispatchers.Main) {
        // The previous exposure pass is cancelled, in its 200 ms wait or after it, so two passes
        // never run side by side and a stale pass stops sending events.
        displayJob?.cancel()
        // withContext waits for its child coroutines, so the call suspends until this pass
        // finishes or is cancelled.
        displayJob = launch {
            delay(200)
            // 处理卡片的露出状态,露出发生变更,调用jsBridge
            val containerRect = Rect()
            if (pageDisplay) {
                // When the page is hidden, the rect stays empty and every card is treated as
                // hidden below.
                containerView?.getGlobalVisibleRect(containerRect)
            }
            // An exception thrown for one card ends the rest of the pass; it is only logged.
            kotlin.runCatching {
                getCards().asSequence().filter { it.view.isNotNull() && it.id.isNotNull() }.forEach {
                    val isCardDisplay = if (pageDisplay) {
                        // True when any part of the card's view is visible on screen; a null view
                        // counts as hidden.
                        it.view?.getLocalVisibleRect(containerRect) ?: false
                    } else {
                        false
                    }
                    val cardWrapperView = findCardWrapper(it.id ?: "")
                    // A card with no wrapper yields null here, which never equals a Boolean, so
                    // its event is sent on every pass.
                    if (cardWrapperView?.isShow() == isCardDisplay) {
                        return@forEach
                    }
                    cardWrapperView?.setShow(isCardDisplay)
                    val params = mapOf("onDisplay" to isCardDisplay)
                    if (isCardDisplay) {
                        displayCallback?.onDisplay(cardWrapperView)
                    }
                    withContext(Dispatchers.Main) {
                        CACasperLogger.log(
                            "${this@CACasperFeedContainer.javaClass.simpleName} " +
                                    "displayStatusDidChange id:${it.id} show: $isCardDisplay"
                        )
                        getBridge().sendEvent(it, "displayStatusDidChange", params)
                    }
                }
            }.onFailure {
                CACasperLogger.logException(it)
            }
        }
    }

    /**
     * 注意此处要改成不变的list，Casper卡片存在折叠情况，折叠后卡片看上去被删除了，但id并没有变
     */
    private fun getCards() = cardModels
    private fun getBridge() = casperBridge
    fun findCardWrapper(id: String) = cardWrappers[id]
}
