/*
 * Starts activities for a result and hands the outcome to a callback, so the caller does not
 * override onActivityResult. with() attaches an invisible fragment to the host activity, or reuses
 * the one already there: an androidx fragment for a FragmentActivity and a platform fragment for a
 * plain Activity. start passes the Intent and callback to that fragment, which keeps track of the
 * request code.
 */
package com.kf.universal.base.router;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ActivityLauncher {
    private static final String TAG = "ActivityLauncher";

    private RouterFragmentCompat compatFragment;
    private RouterFragment fragment;
    private Context context;

    /**
     * Delegates to the host activity, so the result comes back to the activity-level fragment
     * rather than to this fragment.
     */
    public static ActivityLauncher with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    public static ActivityLauncher with(FragmentActivity activity) {
        return new ActivityLauncher(activity);
    }

    public static ActivityLauncher with(Activity activity) {
        return new ActivityLauncher(activity);
    }

    private ActivityLauncher(FragmentActivity activity) {
        this.context = activity;
        this.compatFragment = obtainCompatFragment(activity);
    }

    private ActivityLauncher(Activity activity) {
        this.context = activity;
        this.fragment = obtainFragment(activity);
    }

    private RouterFragmentCompat obtainCompatFragment(FragmentActivity activity) {
        // Looking up by TAG first means repeated with() calls on one activity share one fragment
        // and its pending callbacks.
        RouterFragmentCompat fragment = findCompatFragment(activity);
        if (fragment == null) {
            fragment = RouterFragmentCompat.create();
            final androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // executePendingTransactions runs the add at once, so the fragment is attached before
            // start calls startActivityForResult on it. commitAllowingStateLoss lets the add go
            // through even after the host has saved its state.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    private RouterFragmentCompat findCompatFragment(FragmentActivity activity) {
        return (RouterFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    private RouterFragment obtainFragment(Activity activity) {
        RouterFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = RouterFragment.create();
            final FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    private RouterFragment findFragment(Activity activity) {
        return (RouterFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    public void start(Class<?> clazz, ResultCallback callback){
        start(new Intent(context,clazz),callback);
    }

    public void start(Intent intent, ResultCallback callback) {
        if (compatFragment != null) {
            compatFragment.launch(intent,callback);
            return;
        }
        if (fragment != null) {
            fragment.launch(intent,callback);
            return;
        }
        // Reached only when neither fragment field was set.
        throw new RuntimeException("please do init first!");
    }


    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }
}
