/*
 * Headless platform fragment that maps random request codes to callbacks. launch stores the
 * callback under a fresh code and starts the activity; onActivityResult looks the code up, removes
 * it and invokes the callback.
 */
package com.kf.universal.base.router;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Random;

public class RouterFragment extends Fragment {

    private SparseArray<ActivityLauncher.ResultCallback> callbacks=new SparseArray<>();
    private Random random=new Random();

    public static RouterFragment create() {
        return new RouterFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, so the callbacks map outlives
        // activity recreation while a result is pending.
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
            // Codes fall in 0 to 65534. A code is redrawn while it is already pending, up to 10
            // draws in all.
            requestCode = random.nextInt(0xffff);
            tryCount++;
        } while (callbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);

        return requestCode;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLauncher.ResultCallback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode,data);
        }
    }

}
