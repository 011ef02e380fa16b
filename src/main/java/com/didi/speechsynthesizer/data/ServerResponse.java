/*
 * Parses one UTF-8 JSON answer into public fields with optString and optInt, so a missing key
 * takes their default instead of throwing.
 */
package com.didi.speechsynthesizer.data;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** One answer of the speech server, its audio in base64. */
public class ServerResponse {
    public String sn;
    public int idx;
    public int errNo;
    public String errorMsg;
    public int textLength;
    public byte[] data;

    public static ServerResponse parse(byte[] body) throws JSONException {
        JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
        ServerResponse response = new ServerResponse();
        response.sn = json.optString("sn");
        // idx keeps its sign, which RequestQueue reads as the final-answer mark.
        response.idx = json.optInt("idx");
        response.errNo = json.optInt("err_no");
        response.errorMsg = json.optString("err_msg");
        // Malformed JSON throws JSONException; malformed base64 makes Base64.decode throw
        // IllegalArgumentException.
        response.data = Base64.decode(json.optString("data"), Base64.DEFAULT);
        return response;
    }
}
