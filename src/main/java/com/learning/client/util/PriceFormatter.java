package com.learning.client.util;

import android.content.Context;

import java.util.Locale;

/**
 * Prices, held in cents, as the screens show them.
 */
public class PriceFormatter {

    /** 1250 gives "¥12.50". */
    public static String format(long cents) {
        return String.format(Locale.US, "\u00a5%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    /** The price with its unit, as format gives it. */
    public static String formatWithUnit(Context context, long cents) {
        return format(cents);
    }
}
