package com.didi.common.navigation.data;

/**
 * How a route is displayed.
 */
public class RouteDisplay {
}
