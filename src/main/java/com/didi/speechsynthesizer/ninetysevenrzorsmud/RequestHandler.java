/*
 * Runs on the dispatcher's RequestThread and turns messages into steps of the request cycle,
 * reading and changing the dispatcher's queue, pendingIds, requests and text. Message 1 builds and
 * submits a request, message 2 routes a server response to the queue or to the listener, and
 * message 3 clears a failed index and reports its error code.
 */
package com.didi.speechsynthesizer.ninetysevenrzorsmud;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.ServerResponse;
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import org.apache.http.HttpEntity;

class RequestHandler extends Handler {
	final 
	RequestDispatcher.RequestThread thread;

	RequestHandler(RequestDispatcher.RequestThread thread, Looper looper) {
		super(looper);
		this.thread = thread;
	}

	// 1: send the next request, 2: server response arrived, 3: request failed
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				// The queue picks the next index from the pending set; for indexes other than 1,
				// the current sn goes into the body.
				Integer index = this.thread.getDispatcher().queue.nextIndex(this.thread.getDispatcher().pendingIds);
				HttpEntity entity = this.thread.getDispatcher().buildEntity(index.intValue(), this.thread.getDispatcher().queue.getSn());
				// A null entity means buildEntity failed, so nothing is submitted and no index
				// becomes pending.
				if (entity != null) {
					this.thread.task.setIndex(index);
					this.thread.task.setEntity(entity);
					// With no network, error 3004 is reported and the index is not marked pending.
					if (!ServerCommonUtility.isNetworkConnected(this.thread.getDispatcher().context)) {
						this.thread.getDispatcher().listener.onError(this.thread.getDispatcher().queue, 3004, this.thread.getDispatcher().text);
					} else {
						RequestDispatcher.executor.execute(this.thread.task);
						this.thread.getDispatcher().requests.add(this.thread.task);
						this.thread.getDispatcher().pendingIds.add(index);
					}
				}
				break;
			}
			case 2: {
				ServerResponse response = (ServerResponse) msg.obj;
				// sn is stored before errNo is checked, so even an error response updates it.
				this.thread.getDispatcher().queue.updateSn(response.sn);
				if (response.errNo != 0) {
					// Listeners receive the server's number shifted by SERVER_ERROR_START.
					this.thread.getDispatcher().listener.onError(this.thread.getDispatcher().queue, response.errNo + SpeechConstants.SERVER_ERROR_START, this.thread.getDispatcher().text);
					SpeechLogger.logI("get response, err_no: " + response.errNo + ", error_msg: " + response.errorMsg);
				} else {
					// The sign of idx is dropped to find the pending entry, so idx -3 clears index
					// 3. A negative idx also gets textLength set to the whole text's length before
					// the response is queued.
					this.thread.getDispatcher().pendingIds.remove(Integer.valueOf(Math.abs(response.idx)));
					if (response.idx < 0) {
						response.textLength = this.thread.getDispatcher().text.length();
					}
					this.thread.getDispatcher().queue.addResponse(response);
					SpeechLogger.logI("get response, sn: " + response.sn + ", idx: " + response.idx + ", err_no: " + response.errNo);
				}
				break;
			}
			case 3: {
				// msg.obj must be the boxed Integer index so that remove() matches the stored
				// entry; arg1 holds the error code passed to the listener.
				this.thread.getDispatcher().pendingIds.remove(msg.obj);
				this.thread.getDispatcher().listener.onError(this.thread.getDispatcher().queue, msg.arg1, this.thread.getDispatcher().text);
				break;
			}
		}
	}
}
