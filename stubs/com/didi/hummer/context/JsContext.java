// Stand-in for the Hummer JS engine's context: keeps the invokers registered on it, the scripts
// evaluated in it and the functions called into it, so that a run can read them; it runs no
// JavaScript.
package com.didi.hummer.context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsContext {

    /** A native component that JS classes reach with invoke(name, ...). */
    public interface Invoker {
        String getName();
    }

    /** One evaluated script, with the invoker names registered when it was evaluated. */
    public static final class Script {
        public final String source;
        public final String fileName;
        public final Set<String> registeredInvokers;

        Script(String source, String fileName, Set<String> registeredInvokers) {
            this.source = source;
            this.fileName = fileName;
            this.registeredInvokers = registeredInvokers;
        }
    }

    private final Map<String, Invoker> invokers = new LinkedHashMap<>();
    private final List<Script> scripts = new ArrayList<>();
    private final List<List<Object>> calls = new ArrayList<>();

    public void registerInvoker(Invoker invoker) {
        invokers.put(invoker.getName(), invoker);
    }

    public void evaluateJavaScript(String script, String fileName) {
        scripts.add(new Script(script, fileName,
                Collections.unmodifiableSet(new LinkedHashSet<>(invokers.keySet()))));
    }

    /** Calls a global JS function: kept as the function name followed by its arguments. */
    public void callFunction(String funcName, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(funcName);
        call.addAll(Arrays.asList(args));
        calls.add(call);
    }

    public List<Script> getScripts() {
        return scripts;
    }

    public List<List<Object>> getCalls() {
        return calls;
    }
}
