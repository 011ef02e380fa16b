package com.didi.common.navigation.data;

/**
 * The navigation UI panel.
 */
public class NavigationPanel {
}
