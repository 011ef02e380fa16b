/*
 * Checks that registerModules adds exactly one script, "hummerx.js", whose source is the shared
 * bridgeScript. The invoker names registered with that script must equal the set of names the
 * source passes to super('...') or invoke('...').
 */
package com.didi.hummer.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.didi.hummer.context.JsContext;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HummerxRegisterTest {

    @Test
    public void everyBridgeClassHasItsInvokerBeforeTheScriptIsEvaluated() {
        JsContext jsContext = new JsContext();
        HummerxRegister.registerModules(jsContext);

        assertEquals(1, jsContext.getScripts().size());
        JsContext.Script script = jsContext.getScripts().get(0);
        assertEquals("hummerx.js", script.fileName);
        assertSame(HummerxRegister.bridgeScript, script.source);
        Set<String> jsNames = new TreeSet<>();
        // Captures the word inside the quote that directly follows "super(" or "invoke(". The set
        // removes repeats, leaving 14 distinct names.
        Matcher m = Pattern.compile("(?:super|invoke)\\('(\\w+)'").matcher(script.source);
        while (m.find()) {
            jsNames.add(m.group(1));
        }
        assertEquals(14, jsNames.size());
        assertEquals(jsNames, new TreeSet<>(script.registeredInvokers));
    }
}
