package com.didi.speechsynthesizer.ninetysevenrzorsmud;

/** Marks the object whose requests a ProxyHttpClient sends. */
interface HttpClientOwner {
}
