/*
 * Empty package-private class with no members, state or behavior.
 */
package com.kf.universal.base.log;

class LogHelper {
}
