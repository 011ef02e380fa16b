// Stand-in for the toggle SDK (Apollo) under its hidden name: answers the toggles Apollo holds.
package com.didichuxing.apollo.sdk;

public final class ninetysevenyvykznwep_2 {
    private ninetysevenyvykznwep_2() {
    }

    public static ninetysevenhdsst ninetysevenyvykznwep(String name) {
        return (ninetysevenhdsst) Apollo.getToggle(name);
    }

    public static ninetysevenhdsst ninetysevenyvykznwep(String name, boolean defaultAllow) {
        return (ninetysevenhdsst) Apollo.getToggle(name, defaultAllow);
    }
}
