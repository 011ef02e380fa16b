/*
 * Runnable that writes one preformatted log line, built from the timestamp, the message and the
 * throwable text in that order, to PoiLogger's sink when it runs.
 */
package com.sdk.poibase;

final class LogTask implements Runnable {

    final String timestamp;
    final String formattedMessage;
    final String throwableStr;

    LogTask(String timestamp, String formattedMessage, String throwableStr) {
        this.timestamp = timestamp;
        this.formattedMessage = formattedMessage;
        this.throwableStr = throwableStr;
    }

    @Override
    public void run() {
        // The sink is read when the task runs, not when it is posted, so a sink set to null in
        // between makes the task do nothing.
        if (PoiLogger.logSink != null) {
            PoiLogger.logSink.write(timestamp + formattedMessage + throwableStr);
        }
    }

}
