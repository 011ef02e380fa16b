/*
 * The Bundle key under which ImageFragment stores and reads its item data.
 */
package com.peltelin.driver.home.banner.internal.fragment

internal const val KEY_DATA = "key_data"
