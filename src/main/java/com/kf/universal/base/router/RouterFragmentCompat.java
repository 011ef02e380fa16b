/*
 * Same mechanism as RouterFragment, built on the androidx Fragment API. launch saves the callback
 * under a fresh random request code and starts the activity; onActivityResult removes that entry
 * and calls the callback with the result code and data.
 */
package com.kf.universal.base.router;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.Random;

public class RouterFragmentCompat extends Fragment {

    private SparseArray<ActivityLauncher.ResultCallback> callbacks=new SparseArray<>();
    private Random random=new Random();

    public static RouterFragmentCompat create() {
        return new RouterFragmentCompat();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes so pending callbacks survive activity recreation.
        setRetainInstance(true);
    }


public void launch(Intent intent, ActivityLauncher.ResultCallback callback){
    int requestCode=nextRequestCode();
    callbacks.put(requestCode,callback);
    startActivityForResult(intent,requestCode);
}

    private int nextRequestCode() {
        int requestCode;
        int tryCount = 0;
        do {
            // Codes fall in 0 to 65534, within the 16 bits androidx fragments accept for request
            // codes.
            requestCode = random.nextInt(0xffff);
            tryCount++;
        } while (callbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);

        return requestCode;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLauncher.ResultCallback callback = callbacks.get(requestCode);
        // The entry is removed before the callback runs, so each request code fires once; results
        // with unknown codes are ignored.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode,data);
        }
    }

}
