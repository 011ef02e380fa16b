// Stand-in for the service loading SDK under its hidden name: the same loading as ServiceProvider.
package com.didichuxing.foundation.ninetysevenjgbgbqosh;

import com.didichuxing.foundation.spi.ServiceProvider;

public final class ninetysevenyvykznwep_2 {
    private ninetysevenyvykznwep_2() {
    }

    public static <S> ServiceProvider.Loader<S> ninetysevenyvykznwep(Class<S> type) {
        return ServiceProvider.load(type);
    }
}
