// Stand-in for the Hummer JS engine's init config (its hidden names kept): a tracer and a
// namespace, set through its builder.
package com.didi.hummer;

public final class ninetyseventyoap_2 {
    public final com.didi.hummer.trace.ninetysevenjgbgbqosh_2 tracer;
    public final String namespace;

    private ninetyseventyoap_2(Builder builder) {
        tracer = builder.tracer;
        namespace = builder.namespace;
    }

    public static Builder ninetysevenyvykznwep_2() {
        return new Builder();
    }

    public static final class Builder {
        private com.didi.hummer.trace.ninetysevenjgbgbqosh_2 tracer;
        private String namespace;

        public Builder ninetysevenyvykznwep(com.didi.hummer.trace.ninetysevenjgbgbqosh_2 tracer) {
            this.tracer = tracer;
            return this;
        }

        public Builder ninetysevenyvykznwep(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public ninetyseventyoap_2 ninetysevenyvykznwep() {
            return new ninetyseventyoap_2(this);
        }
    }
}
