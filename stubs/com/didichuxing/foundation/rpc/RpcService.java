// Stand-in for the RPC SDK: the base type of a declared service and the callback its calls answer.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {
    interface Callback<T> {
        void onSuccess(T t);

        void onFailure(IOException e);
    }
}
