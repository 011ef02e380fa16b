/*
 * Forwards both calls straight to OnlineStateServer, through one shared instance. Each returns the
 * server's response object directly, with no callback, so the caller has the answer when the call
 * returns. The nested classes are plain public fields describing those responses.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.carstatus.server.OnlineStateServer;

/**
 * The online state service: reads the driver's online state from the online state server and
 * asks it to switch that state.
 */
public class OnlineStateServiceProvider {
    private static final OnlineStateServiceProvider INSTANCE = new OnlineStateServiceProvider();

    public static OnlineStateServiceProvider getInstance() {
        return INSTANCE;
    }

    public GetOnlineStatusResponse getOnlineStatus() {
        return OnlineStateServer.getOnlineStatus();
    }

    public SetOnlineStatusResponse setOnlineStatus(boolean online) {
        return OnlineStateServer.setOnlineStatus(online);
    }

    /**
     * ServiceHub.setOnlineAction treats ONLINE as going online and any other action as going
     * offline.
     */
    public enum OnlineActionType {
        ONLINE, OFFLINE;

        /**
         * Always OFFLINE; lets callers ask for the offline action without naming the constant.
         */
        public static OnlineActionType getOfflineAction() {
            return OFFLINE;
        }
    }

    public static class OnlineResponse {
        public int errno;

        /**
         * Shared by both responses' data classes, which refer to it by its simple name because
         * member classes are inherited.
         */
        public static class RespData {
            public int isOnline;
            public boolean isRecordPermission;
        }
    }

    public static class GetOnlineStatusResponse extends OnlineResponse {
        public StatusData data;

        public static class StatusData extends RespData {
            public int needOffline;
        }
    }

    /** A refused switch carries an intercept (a dialog with a choice) or a notice to show. */
    public static class SetOnlineStatusResponse extends OnlineResponse {
        public SetOnlineStatusData data;

        public static class SetOnlineStatusData extends RespData {
            public String title;
            public String content;
            public String left_text;
            public String left_url;
            public String right_text;
            public String right_url;
            public InterceptData intercept;
        }

        /**
         * Its dialog uses the same DialogInfo shape as the dialog service.
         */
        public static class InterceptData {
            /** 1: accepting the intercept switches the driver offline. */
            public int type;
            public DialogServiceProvider.DialogInfo dialog;
        }
    }
}
