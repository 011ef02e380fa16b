/*
 * Builds the encrypted request bodies for synthesizing one text and drives them through a
 * dedicated HandlerThread. start() creates RequestThread once. When its looper is ready, the
 * thread installs a RequestHandler, hands it to the shared RequestTask and to the RequestQueue,
 * and posts message 1 so the handler builds and submits the first request; later start() calls
 * post message 1 again. Every request runs on one static single-thread executor. Its index stays
 * in pendingIds until the handler sees a response or a failure.
 */
package com.didi.speechsynthesizer.ninetysevenrzorsmud;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.didi.speechsynthesizer.config.RequestConfig;
import com.didi.speechsynthesizer.data.ErrorListener;
import com.didi.speechsynthesizer.data.RequestQueue;
import com.didi.speechsynthesizer.device.DeviceIdUtil;
import com.didi.speechsynthesizer.publicutility.CipherUtil;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class RequestDispatcher {
   Context context;
   RequestConfig config;
   RequestQueue queue;
   /**
    * Indexes sent but not yet answered, passed to queue.nextIndex when the next index is chosen; a
    * TreeSet keeps them ordered and free of duplicates.
    */
   Set<Integer> pendingIds;
   /**
    * Every submitted task, kept so cancelAll() can reach them; the thread reuses one RequestTask,
    * so the same instance can appear more than once.
    */
   ArrayList<RequestTask> requests;
   String text;
   ErrorListener listener;
   private RequestThread requestThread;
   /**
    * Written on RequestThread in onLooperPrepared and read by start() on the caller's thread;
    * volatile makes the write visible. While it is still null, start() posts nothing, because
    * onLooperPrepared sends the first message itself.
    */
   private volatile Handler handler;
   /**
    * Static, so all dispatchers share one worker thread and their requests run one at a time, in
    * submission order.
    */
   final static ExecutorService executor;

   static {
      executor = Executors.newSingleThreadExecutor();
   }

   public RequestDispatcher(Context context, RequestConfig config, RequestQueue queue, ErrorListener listener) {
      this.context = context;
      this.config = config;
      this.queue = queue;
      this.listener = listener;
      // reset() also allocates both collections, so it must run before any other method touches
      // them.
      this.reset();
   }

   public void reset() {
      this.text = "";
      if(this.pendingIds == null) {
         this.pendingIds = new TreeSet();
      } else {
         this.pendingIds.clear();
      }

      if(this.requests == null) {
         this.requests = new ArrayList();
      } else {
         // Tasks are cancelled before the list is cleared, because afterwards nothing refers to
         // them any more.
         this.cancelAll();
         this.requests.clear();
      }

   }

   public void setText(String text) {
      this.text = text;
   }

   public void start() {
      // Only the first call creates the thread; a HandlerThread cannot be started twice, so later
      // calls only ask the existing handler for another request.
      if(this.requestThread == null) {
         this.requestThread = new RequestThread("RequestDispatcherThread");
         this.requestThread.start();
      } else if(this.handler != null) {
         this.handler.sendEmptyMessage(1);
      }

   }

   public void cancelAll() {
      Iterator iterator = this.requests.iterator();

      while(iterator.hasNext()) {
         RequestTask task = (RequestTask)iterator.next();
         task.cancel();
      }

   }

   /**
    * Returns the encrypted, form-encoded body for the given index. Index 1 carries the text, fixed
    * fields and all config parameters; any other index carries only sn from the queue. Returns
    * null after reporting error 2013 if the text pair fails, and also returns null if encoding or
    * encryption throws; the handler then submits nothing.
    */
   final HttpEntity buildEntity(int index, String sn) {
      ArrayList params = new ArrayList();
      params.add(new BasicNameValuePair("idx", String.valueOf(index)));
      String charset = this.config.getParams().get("cod");
      if(charset == null) {
         charset = "utf-8";
      }

      // "cod" picks the form charset: "0" gives gb18030, "1" gives big5, and anything else,
      // including an absent value, gives utf-8. On index 1 the same key is also sent as a field.
      if(charset.equals("0")) {
         charset = "gb18030";
      } else if(charset.equals("1")) {
         charset = "big5";
      } else {
         charset = "utf-8";
      }

      ByteArrayEntity entity = null;
      if(index == 1) {
         try {
            params.add(new BasicNameValuePair("tex", this.text));
         } catch (Exception e) {
            this.listener.onError(this.queue, 2013, this.text);
            e.printStackTrace();
            return null;
         }

         params.add(new BasicNameValuePair("ctp", "10"));
         params.add(new BasicNameValuePair("cuid", DeviceIdUtil.getDeviceId(this.context)));
         params.add(new BasicNameValuePair("ver", "2.0.14.5"));
         params.add(new BasicNameValuePair("pdt", "30002"));
         // Config pairs are appended after the fixed fields, so a config key that repeats a fixed
         // name adds a second pair instead of replacing the first.
         params.addAll(this.toPairs(this.config.getParams()));
      } else {
         params.add(new BasicNameValuePair("sn", sn));
      }

      // The parameters, including the full text, are logged only at DEBUG or lower.
      if(SpeechLogger.getLogLevel() <= Log.DEBUG) {
         StringBuffer paramsText = new StringBuffer();
         Iterator iterator = params.iterator();

         while(iterator.hasNext()) {
            NameValuePair pair = (NameValuePair)iterator.next();
            paramsText.append(pair.getName());
            paramsText.append("=");
            paramsText.append(pair.getValue());
            paramsText.append(",\n");
         }

         SpeechLogger.logE("request params: " + paramsText);
      }

      try {
         // Form-encodes with the chosen charset, then encrypts those bytes with DES in ECB mode
         // with PKCS5 padding; on any exception entity stays null.
         entity = new ByteArrayEntity(CipherUtil.encrypt("DES", "DES/ECB/PKCS5Padding", CipherUtil.getDESKey(), null, EntityUtils.toByteArray(new UrlEncodedFormEntity(params, charset))));
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return entity;
   }

   /**
    * Pairs come out in the map's key iteration order.
    */
   private List<NameValuePair> toPairs(Map<String, String> maps) {
      ArrayList pairs = new ArrayList();
      Iterator iterator = maps.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         pairs.add(new BasicNameValuePair(key, maps.get(key)));
      }

      return pairs;
   }

   /**
    * Owns the single RequestTask that carries every request of this dispatcher.
    */
   class RequestThread extends HandlerThread {
      final RequestTask task;

      public RequestThread(String name) {
         super(name);
         this.task = new RequestTask(RequestDispatcher.this.context, RequestDispatcher.this.config.requestOptions);
         SpeechLogger.logD("RequestDispatcherThread---create");
      }

      RequestDispatcher getDispatcher() {
         return RequestDispatcher.this;
      }

      /**
       * Runs on the new thread once its looper exists, so the handler is bound to this thread. The
       * task and the queue get the handler before the first message is posted, so their messages
       * reach it.
       */
      protected void onLooperPrepared() {
         super.onLooperPrepared();
         RequestDispatcher.this.handler = new RequestHandler(this, this.getLooper());
         this.task.setHandler(RequestDispatcher.this.handler);
         RequestDispatcher.this.queue.setHandler(RequestDispatcher.this.handler);
         RequestDispatcher.this.handler.sendEmptyMessage(1);
      }
   }
}
