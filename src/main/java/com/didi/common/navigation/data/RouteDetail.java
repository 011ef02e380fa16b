package com.didi.common.navigation.data;

/**
 * A route's detail data.
 */
public class RouteDetail {
}
