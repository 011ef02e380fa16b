/*
 * Broadcasts through BroadcastUtils with ACTION_NOTICE, and receivers read the param from
 * EXTRA_NOTICE_PARAM. The lambda fills the intent BroadcastUtils hands it, so the param is the
 * only extra set here.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.tools.BroadcastUtils;

/**
 * Sends a dialog button's notice to the app as the broadcast ACTION_NOTICE with its param.
 */
public class NoticeManager {
    public static final String ACTION_NOTICE = "action_dialog_notice";
    public static final String EXTRA_NOTICE_PARAM = "notice_param";

    private static final NoticeManager INSTANCE = new NoticeManager();

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void sendNotice(String noticeParam) {
        BroadcastUtils.sendBroadcast(ACTION_NOTICE, intent -> intent.putExtra(EXTRA_NOTICE_PARAM, noticeParam));
    }
}
