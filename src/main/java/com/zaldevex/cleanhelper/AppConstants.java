/*
 * Holds a process-wide static serverEnvironment integer that defaults to zero.
 */
package com.zaldevex.cleanhelper;

public class AppConstants {

    public static int serverEnvironment;
}
