/*
 * Maps a code string to -1 for null, 1 for "205", and 2 for anything else.
 */
package com.zaldevex.cleanhelper.order;

public class CodeParser {
    public static int parseCode(String code) {
        if (code == null) {
            return -1;
        }
        if ("205".equals(code)) {
            return 1;
        } else {
            return 2;
        }
    }
}
