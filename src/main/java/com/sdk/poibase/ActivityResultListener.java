/*
 * Callback contract that receives an activity result as its request code, its result code and the
 * activity that produced it.
 */
package com.sdk.poibase;

import android.app.Activity;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Activity activity);

}
