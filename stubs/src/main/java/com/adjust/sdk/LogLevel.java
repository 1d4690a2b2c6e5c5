// Stand-in for the Adjust SDK's log levels: Adjust is not served; only the members the app calls.
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
