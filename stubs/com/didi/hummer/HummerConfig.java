// Stand-in for the Hummer JS engine's init config: a tracer and a namespace, set through its
// builder.
package com.didi.hummer;

import com.didi.hummer.trace.Tracer;

public final class HummerConfig {
    public final Tracer tracer;
    public final String namespace;

    private HummerConfig(Builder builder) {
        tracer = builder.tracer;
        namespace = builder.namespace;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Tracer tracer;
        private String namespace;

        public Builder setTracer(Tracer tracer) {
            this.tracer = tracer;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public HummerConfig build() {
            return new HummerConfig(this);
        }
    }
}
