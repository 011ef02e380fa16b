// Stand-in for the RPC SDK's codec: the deserializer a declared service names for a String reply.
package com.didichuxing.foundation.codec;

public class StringDeserializer {
}
