/*
 * Stores one value of unknown type in an Android Bundle under a key, choosing the typed put method
 * from the value's runtime class.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleUtils {
    public static void putValue(Bundle bu, String key, Object obj) {
        // Branch order matters: String, ArrayList, Integer, Boolean and Float are all
        // Serializable, so they are tested before the Serializable branch to keep their typed
        // puts.
        if(obj instanceof String){
            bu.putString(key, (String) obj);
        } else if(obj instanceof ArrayList){
            // Any ArrayList goes in as a string list, whatever its element type.
            bu.putStringArrayList(key, (ArrayList) obj);
        } else if(obj instanceof String[]){
            bu.putStringArray(key, (String[])obj);
        } else if(obj instanceof Integer){
            bu.putInt(key, Integer.parseInt(obj.toString()));
        } else if (obj instanceof Boolean) {
            bu.putBoolean(key, Boolean.parseBoolean(obj.toString()));
        } else if (obj instanceof Float) {
            bu.putFloat(key, Float.parseFloat(obj.toString()));
        } else if (obj instanceof Serializable) {
            bu.putSerializable(key, (Serializable)obj);
        } else if(obj instanceof Parcelable) {
            // Only values that are Parcelable but not Serializable reach this branch; anything
            // else, null included, becomes its String.valueOf text, so null is stored as "null".
            bu.putParcelable(key, (Parcelable)obj);
        }else {
            // 未知类型，统一按照String处理
            bu.putString(key, String.valueOf(obj));
        }
    }
}
