// Stand-in for the toggle SDK (Apollo): the toggle under its hidden name (allow, experiment).
package com.didichuxing.apollo.sdk;

public interface ninetysevenhdsst {
    boolean ninetysevenjgbgbqosh();

    IExperiment ninetysevenrzorsmud();
}
