// Stand-in for the toggle SDK (Apollo): a toggle's state and its experiment.
package com.didichuxing.apollo.sdk;

public interface IToggle {
    boolean allow();

    /** The app's name for allow. */
    default boolean isEnabled() {
        return allow();
    }

    IExperiment getExperiment();
}
