// Stand-in for the Hummer JS engine's tracer: the traced name and version.
package com.didi.hummer.trace;

public final class Tracer {
    public final String name;
    public final String version;

    public Tracer(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
