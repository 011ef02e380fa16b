// Stand-in for Casper's card server, called in process by CACasperPreviewRequestModel: it answers
// which card resources to preview with the resource url of each card it holds, in the order they
// were put. A test seeds the cards.
package com.didi.casper.core.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CardServer {
    private static final Map<String, String> CARDS = new LinkedHashMap<>();

    private CardServer() {
    }

    public static synchronized void putCard(String cardId, String resourceUrl) {
        CARDS.put(cardId, resourceUrl);
    }

    public static synchronized void clear() {
        CARDS.clear();
    }

    public static synchronized List<String> previewUrls() {
        return new ArrayList<>(CARDS.values());
    }
}
