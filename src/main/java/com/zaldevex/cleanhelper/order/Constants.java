/*
 * A final class with no members and no behaviour.
 */
package com.zaldevex.cleanhelper.order;

public final class Constants {
}
