package com.didi.common.navigation.data;

/**
 * One processed point of a route.
 */
public class RouteItem {
}
