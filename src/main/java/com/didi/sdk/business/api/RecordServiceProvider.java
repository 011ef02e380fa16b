/*
 * Declares the contract for an audio recording service together with the value types it hands out.
 * RecordServiceProvider gives access to a RecordController, a RecordHandler, a Reporter, an
 * ActivityCallback, a ServingStatus and an AudioRecordConfig, and init reports readiness through a
 * ReadyCallback. Callers subscribe to start, pause, resume and stop events through RecordListener,
 * and to integer codes through CodeCallback; the Code constants are plain ints passed to those
 * codes and to Reporter. WindowPosition is an immutable placement value produced only through its
 * builder. AudioRecordConfig is mapped from JSON by Gson using its field annotations, or built
 * from fixed defaults.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.didi.sdk.business.api.serving.model.ServingStatus;
import com.didichuxing.foundation.spi.annotation.ServiceInterface;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * Marked with the service-interface annotation, so code works against this type and never names a
 * concrete provider class.
 */
@ServiceInterface
public interface RecordServiceProvider {

    /**
     * The ReadyCallback receives the provider itself in onSuccess, so the caller can keep using
     * the instance it is handed back.
     */
    void init(ReadyCallback callback);

    boolean isEnabled();

    Reporter getReporter();

    ActivityCallback getActivityCallback();

    ServingStatus getServingStatus();

    RecordController getRecordController();

    RecordHandler getRecordHandler();

    /**
     * Takes both the host Activity and an order id, so a recording can be tied to a specific order
     * while the activity is shown.
     */
    void startRecording(Activity activity,String orderId);

    AudioRecordConfig getAudioRecordConfig();

    void destroy();

    /**
     * Lifecycle of one recording session; start and stop toggle what isRecording reports, and
     * release ends the controller's use.
     */
    public interface RecordController {

        void start();

        void stop();

        boolean isRecording();

        void release();

        /**
         * Listeners and code callbacks are registered in add/remove pairs; a caller that adds one
         * should remove the same instance when it no longer wants events.
         */
        void addListener(RecordListener listener);

        void removeListener(RecordListener listener);

        void addCodeCallback(CodeCallback callback);

        void removeCodeCallback(CodeCallback callback);
    }

    /**
     * Lets the recording side follow the host activity's visibility and the on-screen position it
     * should use.
     */
    public interface ActivityCallback {
        void onActivityStop(Activity activity);

        void onActivityStart(Activity activity);

        void onPositionChanged(Activity activity, WindowPosition position);

        /**
         * Immutable apart from mode: gravity, x, y and activeRegion are final and set once by the
         * private constructor.
         */
        final class WindowPosition {

            /**
             * SOURCE retention means this marker is dropped at compile time; it only tags int
             * values as mode values and does not restrict which ints are accepted.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface SourceRetained {
            }

            /**
             * Both mode constants are negative, so they differ from the builder's default mode of
             * 0, which is what a position gets when setPosition is never called.
             */
            public static final int MODE_FIRST = -2;
            public static final int MODE_SECOND = -1;
            private final int gravity;

            private final int x;

            private final int y;

            @SourceRetained
            private int mode;

            /**
             * The region the position is measured against; build() expects it to be non-null.
             */
            private final Rect activeRegion;

            public int getGravity() {
                return gravity;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public int getMode() {
                return mode;
            }

            public Rect getActiveRegion() {
                return activeRegion;
            }

            /**
             * Prints every field, including the region Rect, in a single line for logging.
             */
            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder("LocationProvider{");
                sb.append("mGravity=").append(gravity);
                sb.append(", mX=").append(x);
                sb.append(", mY=").append(y);
                sb.append(", mMode=").append(mode);
                sb.append(", mActiveRegion=").append(activeRegion);
                sb.append('}');
                return sb.toString();
            }

            /**
             * Private, so instances come from WindowPositionBuilder.build(), which supplies all
             * five values.
             */
            private WindowPosition(int gravity, int x, int y,
                                   @SourceRetained int mode, Rect activeRegion) {
                this.gravity = gravity;
                this.x = x;
                this.y = y;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            /**
             * Collects values through chained setters, each returning this, and turns them into a
             * WindowPosition in build().
             */
            public static class WindowPositionBuilder {

                /**
                 * Filled once when the builder class is first loaded, from the system display
                 * metrics at that moment; every position built with useFullScreen shares this
                 * single Rect instance.
                 */
                private static final Rect SCREEN_RECT;

                static {
                    final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    SCREEN_RECT = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
                }

                /**
                 * Defaults to the bottom-end corner when setGravity is not called.
                 */
                private int gravity = Gravity.BOTTOM | Gravity.END;

                private int x;

                private int y;

                /**
                 * Stays 0 until setPosition supplies a mode.
                 */
                @WindowPosition.SourceRetained
                private int mode;

                private Rect activeRegion;

                @Deprecated
                public WindowPositionBuilder setGravity(int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                /**
                 * Uses MODE_SECOND as the default, so setPosition(10, 20) gives x=10, y=20,
                 * mode=-1.
                 */
                public WindowPositionBuilder setPosition(int x, int y) {
                    return setPosition(x, y, MODE_SECOND);
                }

                /**
                 * Sets coordinates and mode together, so a later call replaces all three values.
                 */
                public WindowPositionBuilder setPosition(int x, int y, @WindowPosition.SourceRetained int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                public WindowPositionBuilder setActiveRegion(Rect region) {
                    this.activeRegion = region;
                    return this;
                }

                /**
                 * Shortcut that uses the whole screen, measured as the rectangle from 0,0 to the
                 * display's pixel width and height.
                 */
                public WindowPositionBuilder useFullScreen() {
                    return setActiveRegion(SCREEN_RECT);
                }

                /**
                 * Call setActiveRegion or useFullScreen first; the assert only runs when the VM
                 * has assertions enabled, otherwise a null region reaches the new WindowPosition.
                 */
                public WindowPosition build() {
                    assert activeRegion != null;
                    return new WindowPosition(gravity, x, y,
                            mode, activeRegion);
                }
            }
        }
    }

    /**
     * Integer codes.
     */
    public interface Code {
        /**
         * These are compile-time constants, so the Java compiler copies their values into calling
         * code; changing one needs callers to be recompiled to see the new value.
         */
        int CODE_1 = 1;

        int CODE_2 = 2;

        int CODE_3 = 3;

        int CODE_4 = 4;

        int CODE_5 = 5;

        int CODE_6 = 6;

        int CODE_7 = 7;

        int CODE_8 = 8;

        int CODE_9 = 9;

        /**
         * Declaration order has no effect; each constant's value is only the literal it is given,
         * so 18 sits here between 9 and 10.
         */
        int CODE_18 = 18;

        int CODE_10 = 10;

        int CODE_11 = 11;

        int CODE_12 = 12;

        int CODE_13 = 13;

        int CODE_14 = 14;

        int CODE_15 = 15;

        int CODE_16 = 16;

        int CODE_17 = 17;

        int CODE_19 = 19;

        int CODE_20 = 20;

        /**
         * Mixes int and String constants, and several names share the same value, so code that
         * compares them matches on the value, not the name.
         */
        public interface ValueConstants {

            int VALUE_04 = 1;
            String VALUE_16 = "2";
            String VALUE_17 = "1";

            String VALUE_18 = "5";
            String VALUE_19 = "3";
            String VALUE_20 = "2";

            String VALUE_21 = "4";
            String VALUE_22 = "4";
            String VALUE_23 = "2";

            String VALUE_24 = "1";
            String VALUE_25 = "10";

            int VALUE_05 = 2;

            String VALUE_26 = "6";
            String VALUE_27 = "0";
            String VALUE_28 = "2";

            String VALUE_29 = "6";
            String VALUE_30 = "1";

            String VALUE_31 = "0";
            String VALUE_32 = "0";
            String VALUE_33 = "5";
            String VALUE_34 = "7";
            String VALUE_35 = "3";
            String VALUE_36 = "7";

            String VALUE_37 = "1";
            String VALUE_38 = "1";
            String VALUE_39 = "9";
            String VALUE_40 = "0";

            String VALUE_41 = "4";
            String VALUE_42 = "1";
            String VALUE_43 = "1";
            String VALUE_44 = "1";
            String VALUE_45 = "2";

            String VALUE_46 = "2";
            String VALUE_47 = "0";
            String VALUE_48 = "8";
            String VALUE_49 = "0";
            int VALUE_61 = -1;

            String VALUE_50 = "4";
            String VALUE_51 = "1";
            String VALUE_52 = "3";
            String VALUE_53 = "2";

            String VALUE_54 = "4";

            String VALUE_55 = "3";

            String VALUE_56 = "1";

            String VALUE_57 = "3";

            String VALUE_58 = "11";
            String VALUE_59 = "3";
            String VALUE_60 = "0";

            int VALUE_06 = 3;

            String VALUE_62 = "2";
            String VALUE_63 = "1";
            String VALUE_64 = "1";
            int VALUE_65 = 1;
            int VALUE_07 = 4;
            int VALUE_15 = 7;

            int VALUE_08 = 0;
            int VALUE_09 = 1;
            int VALUE_10 = 2;
            int VALUE_11 = 3;
            int VALUE_12 = 4;
            int VALUE_13 = 5;
            int VALUE_14 = 6;

            String VALUE_01 = "5";
            String VALUE_02 = "6";
            String VALUE_03 = "1";
        }
    }

    /**
     * Overloads go from a bare code up to code, message, key and value, so a caller passes only
     * the detail it has.
     */
    public interface Reporter {
        void reportEvent(int code, String msg, String key, String value);

        void reportEvent(int code, String msg, String value);

        void reportEvent(int code, String msg);

        void reportCode(int code);
    }

    public interface ReadyCallback {
        void onSuccess(RecordServiceProvider provider);
    }

    /**
     * Receives the same integer codes that RecordController and RecordHandler pass along.
     */
    public interface CodeCallback {
        void onCode(int code);
    }

    public interface RecordListener {
        void onStart();

        void onPause();

        void onResume();

        void onStop();
    }

    /**
     * Declares no methods of its own, so it has exactly the four RecordListener callbacks.
     */
    interface ExtendedRecordListener extends RecordListener {
    }

    /**
     * Base for the component that owns recording resources; subclasses implement init, release,
     * stop and destroy, and report isReady and isRunning.
     */
    static abstract class RecordHandler {

        /**
         * Protected so subclasses can send codes directly; null when the no-argument constructor
         * was used.
         */
        protected CodeCallback callback;

        /**
         * Leaves callback null, so getCallback returns null until a subclass assigns it.
         */
        public RecordHandler() {
        }

        public RecordHandler(CodeCallback callback) {
            this.callback = callback;
        }

        public CodeCallback getCallback() {
            return callback;
        }

        public abstract boolean isReady();

        /**
         * to initiate the service resources.
         */
        public abstract void init();

        /**
         * to release the recording params.
         */
        public abstract void release();

        public abstract boolean isRunning();

        /**
         * to make service enter stop status;
         */
        public abstract void stop();

        public abstract void destroy();
    }

    /**
     * Nested in an interface, this class is implicitly static, so Gson and createDefault can build
     * it with the no-argument constructor and no outer instance.
     */
    public class AudioRecordConfig {

        /**
         * Used by the timeout getters to turn the stored seconds into milliseconds.
         */
        public static final int MILLIS_PER_SECOND = 1000;

        /**
         * Default values applied by createDefault; a config parsed from JSON does not get them.
         */
        public static final int DEFAULT_AUDIO_SEGMENT_LEN = 5;

        private static final int DEFAULT_AUDIO_EXPIRED_DAY = 14;

        private static final int DEFAULT_GUARD_TRAVEL_TIME_SPLIT = 30;

        private static final int DEFAULT_MAX_UPLOAD_RETRY = 5;


        /**
         * 麦克风无权限的检查超时时间(单位：秒)
         */
        public static final int DEFAULT_GRANT_PERMIS_TIMEOUT = 180;

        /**
         * 抢占麦克风无回调的超时时间(单位：秒)
         */
        public static final int DEFAULT_PROLONGED_RECORD_TIME = 600;
        /**
         * Gets no default from createDefault, so prolonged duration 2 stays 0 unless set or
         * parsed.
         */
        public static final int DEFAULT_PROLONGED_RECORD_TIME2 = 1800;

        /**
         * 录音音频文件的上传 地址
         */
        @SerializedName("upload_url")
        private String mUploadUrl;

        /**
         * 上传文件到平台失败后的最大的重试次数
         */
        @SerializedName("max_retry")
        private int mMaxUploadRetry;

        /**
         * 本地文件最大的存储时间。（天数）
         */
        @SerializedName("max_save_day")
        private int mAudioExpiredDay;

        /**
         * 音频文件分割的时间长度.（单位秒）
         */
        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        /**
         * 非司乘进行录音时的文件分割时间长度（单位：秒）
         */
        @SerializedName("guard_travel_split_length")
        private int mGuardTravelTimeSplit;

        /**
         * 录音敏感词 上传的地址
         */
        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;


        /**
         * 麦克风无权限的检查超时时间(单位：秒)
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;

        /**
         * 抢占麦克风无回调的超时时间(单位：秒)
         */
        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;

        /**
         * Stored in seconds like the other durations; getProlongedRecordTime2 returns it in
         * milliseconds.
         */
        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * 麦克风的占用情况信息
         */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        /**
         * metaJson-->AudioRecordConfig
         *
         * @param jsonStr metaJson
         * @return 创建的AudioRecordConfig对象实例，当因解析错误返回null;
         * @throws NullPointerException 当jsonStr为空时抛出
         */
        public static AudioRecordConfig parse(String jsonStr) throws NullPointerException, JsonParseException {
            // Runs before any parsing, so a call on the main thread always fails with
            // IllegalStateException, even for valid JSON.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException("Failed to create AudioRecordConfig instance, shouldn't be invoke in main-thread.");
            }

            // TextUtils.isEmpty treats null and "" alike, so both end up as NullPointerException
            // rather than a parse.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig instance, because of empty jsonStr.");
            }

            AudioRecordConfig audioRecordConfig = null;

            // Gson fills fields by their SerializedName keys; keys missing from the JSON leave
            // ints at 0 and references at null, not at the defaults used by createDefault.
            try {
                audioRecordConfig = new Gson().fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
            }

            // Null when parsing failed, because the JsonParseException is caught and logged here
            // and does not reach the caller despite the throws clause.
            return audioRecordConfig;
        }

        /**
         * 创建一个默认的AudioRecordConfig实例
         *
         * @return 默认的AudioRecordConfig实例
         */
        public static AudioRecordConfig createDefault() {
            // Sets six values through the setters; prolonged duration 2 and the microphone block
            // keep their field defaults of 0 and null.
            final AudioRecordConfig config = new AudioRecordConfig();
            config.setAudioSegmentLen(DEFAULT_AUDIO_SEGMENT_LEN);
            config.setAudioExpiredDay(DEFAULT_AUDIO_EXPIRED_DAY);
            config.setGuardTravelTimeSplit(DEFAULT_GUARD_TRAVEL_TIME_SPLIT);
            config.setMaxUploadRetry(DEFAULT_MAX_UPLOAD_RETRY);
            config.setGrantPermisTimeout(DEFAULT_GRANT_PERMIS_TIMEOUT);
            config.setProlongedRecordTime(DEFAULT_PROLONGED_RECORD_TIME);
            // Both upload addresses are null by default, so callers must check them before
            // uploading.
            config.setUploadUrl(null);
            config.setSensitiveWordsUploadUrl(null);
            return config;
        }

        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.mUploadUrl = uploadUrl;
        }

        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int maxUploadRetry) {
            this.mMaxUploadRetry = maxUploadRetry;
        }


        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int mAudioExpiredDay) {
            this.mAudioExpiredDay = mAudioExpiredDay;
        }

        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int audioSegmentLen) {
            this.mAudioSegmentLen = audioSegmentLen;
        }

        public void setGuardTravelTimeSplit(int timeSplit) {
            this.mGuardTravelTimeSplit = timeSplit;
        }

        public int getGuardTravelTimeSplit() {
            return mGuardTravelTimeSplit;
        }

        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String uploadUrl) {
            mSensitiveWordsUploadUrl = uploadUrl;
        }

        /**
         * Converts stored seconds to milliseconds: the default 180 becomes 180000; values above
         * 2147483 seconds overflow int.
         */
        public int getGrantPermisTimeout() {
            return mGrantPermisTimeout * MILLIS_PER_SECOND;
        }

        public void setGrantPermisTimeout(int grantPermisTimeout) {
            mGrantPermisTimeout = grantPermisTimeout;
        }

        public int getProlongedRecordTime() {
            return mProlongedRecordTime * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime(int prolongedRecordTime) {
            mProlongedRecordTime = prolongedRecordTime;
        }

        /**
         * Same conversion; with the 1800 constant stored, it would return 1800000 milliseconds.
         */
        public int getProlongedRecordTime2() {
            return mProlongedRecordTime2 * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime2(int prolongedRecordTime) {
            this.mProlongedRecordTime2 = prolongedRecordTime;
        }

        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            this.mMicrophoneBlock = microphoneBlock;
        }

        /**
         * Prints the raw second values, not the millisecond getter results, and omits the guard
         * travel split and prolonged duration 2.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("AudioRecordConfig{");
            sb.append("mUploadUrl='").append(mUploadUrl).append('\'');
            sb.append(", mMaxUploadRetry=").append(mMaxUploadRetry);
            sb.append(", mAudioExpiredDay=").append(mAudioExpiredDay);
            sb.append(", mAudioSegmentLen=").append(mAudioSegmentLen);
            sb.append(", mSensitiveWordsUploadUrl=").append(mSensitiveWordsUploadUrl);
            sb.append(", mGrantPermisTimeout=").append(mGrantPermisTimeout);
            sb.append(", mProlongedRecordTime=").append(mProlongedRecordTime);
            sb.append(", mMicrophoneBlock=").append(mMicrophoneBlock);
            sb.append('}');
            return sb.toString();
        }

        /**
         * The microphone-occupied notice nested in the config; Gson fills it from the
         * microphone_block object.
         */
        public static class MicrophoneBlock implements Serializable {

            /**
             * 麦克风被占用的通知文本
             */
            @SerializedName("text")
            private String mText;

            /**
             * 麦克风被占用的通知语音
             */
            @SerializedName("tts")
            private String mTts;

            /**
             * 限制的时间数组
             */
            @SerializedName("time_arr")
            private int[] mTimeArr;

            /**
             * 麦克风被占用的通知类型
             */
            @SerializedName("flag")
            private int mFlag;

            public String getText() {
                return mText;
            }

            public void setText(String text) {
                mText = text;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String tts) {
                mTts = tts;
            }

            public int[] getTimeArr() {
                return mTimeArr;
            }

            public void setTimeArr(int[] timeArr) {
                mTimeArr = timeArr;
            }

            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int flag) {
                mFlag = flag;
            }

            @Override
            public String toString() {
                // Arrays.toString prints the time array's contents, or "null" when no array was
                // parsed.
                return "MicrophoneBlock{" +
                        "mText=" + mText +
                        ", mTts=" + mTts +
                        ", mTitmeArr=" + Arrays.toString(mTimeArr) +
                        ", mFlag=" + mFlag +
                        '}';
            }
        }

    }

}
