/*
 * Pins how InfoParser reads "label:min-max": the label and float bounds, a numeric label, an
 * unparseable max read as 0, trailing characters dropped from extra, and null input giving a null
 * label with a zero range.
 */
package com.didichuxing.mas.sdk.quality.collect.sample.info

import org.junit.*
import org.junit.Assert.*

class InfoParserTest {
    private fun parse(source: String?) = InfoParser(source).parse().run { listOf(label, minValue, maxValue, extra) }

    @Test
    fun labelRangeAndExtra() {
        assertEquals(listOf("cpu", 10f, 90f, "cpu:10-90"), parse("cpu:10-90"))
        assertEquals(listOf("512", 1f, 2f, ""), parse("512:1-2"))
        assertEquals(listOf("mem", 4f, 0f, "mem:4-x"), parse("mem:4-x"))
        assertEquals(listOf("net", 1f, 2.5f, "net:1-2.50"), parse("net:1-2.50xyz"))
        assertEquals(listOf(null, 0f, 0f, ""), parse(null))
    }
}
