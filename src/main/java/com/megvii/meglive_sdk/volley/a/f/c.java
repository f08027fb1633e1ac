/*
 * Accumulates characters in an array that grows on demand. Appends write starting at index b. a()
 * resets the length without freeing the array, and toString copies out only the first b
 * characters.
 */
package com.megvii.meglive_sdk.volley.a.f;

import java.io.Serializable;

/**
 * Growable character buffer.
 */
public final class c implements Serializable {
    private char[] a;
    /**
     * Count of characters in use; slots from b to the end of a are spare capacity.
     */
    private int b;

    public c(int i) {
        a_2.a(i, "Buffer capacity");
        this.a = new char[i];
    }

    // Grows the array to at least the given capacity, at least doubling it.
    private void b(int i) {
        // Doubling keeps repeated single appends cheap, e.g. a full 16-slot array asked for 17
        // grows to 32, not 17.
        char[] cArr = new char[Math.max(this.a.length << 1, i)];
        System.arraycopy(this.a, 0, cArr, 0, this.b);
        this.a = cArr;
    }

    public void a(String str) {
        if (str == null) {
            str = "null";
        }
        int length = str.length();
        int i = this.b + length;
        if (i > this.a.length) {
            b(i);
        }
        str.getChars(0, length, this.a, this.b);
        this.b = i;
    }

    public void a(char c) {
        int i = this.b + 1;
        if (i > this.a.length) {
            b(i);
        }
        this.a[this.b] = c;
        this.b = i;
    }

    public void a() {
        this.b = 0;
    }

    public void a(int i) {
        if (i > 0) {
            int length = this.a.length - this.b;
            if (i > length) {
                // Reserves room for i more characters without changing b, e.g. length 16 with 10
                // used and i = 8 grows to max(32, 18) = 32.
                b(this.b + i);
            }
        }
    }

    public String toString() {
        return new String(this.a, 0, this.b);
    }
}
