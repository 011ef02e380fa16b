// Stand-in for the Hummer JS engine's tracer (its hidden name kept): the traced name and version.
package com.didi.hummer.trace;

public final class ninetysevenjgbgbqosh_2 {
    public final String name;
    public final String version;

    public ninetysevenjgbgbqosh_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
