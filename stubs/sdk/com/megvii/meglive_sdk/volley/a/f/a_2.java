/* Stand-in for the argument check the megvii SDK's bundled HTTP library uses (the SDK is not served here). */
package com.megvii.meglive_sdk.volley.a.f;

public final class a_2 {
    private a_2() {
    }

    /** Returns value when it is not negative, else throws IllegalArgumentException naming it. */
    public static int a(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " may not be negative");
        }
        return value;
    }
}
