/*
 * Global mutable flags; updates are on by default, while logging and test mode are off.
 */
package com.zaldevex.cleanhelper.order;

public class AppConfig {
    public static boolean isUpdateEnabled=true;
   public static boolean isLogEnabled= false;
    public static boolean isTestMode = false;
}
