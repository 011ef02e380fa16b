// Stand-in for the RPC SDK: the thread a callback is answered on.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN
}
