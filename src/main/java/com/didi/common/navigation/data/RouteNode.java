package com.didi.common.navigation.data;

/**
 * One node of a route's data.
 */
public class RouteNode {
}
