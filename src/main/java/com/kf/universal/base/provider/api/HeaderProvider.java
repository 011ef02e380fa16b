/*
 * Supplies the string header map that the host registers with ProviderHolder.
 */
package com.kf.universal.base.provider.api;

import java.util.HashMap;

public interface HeaderProvider {
    HashMap<String, String> getHeaders();
}
