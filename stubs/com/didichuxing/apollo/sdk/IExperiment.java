// Stand-in for the toggle SDK (Apollo): an experiment's params.
package com.didichuxing.apollo.sdk;

public interface IExperiment {
    <T> T getParam(String key, T defaultValue);
}
