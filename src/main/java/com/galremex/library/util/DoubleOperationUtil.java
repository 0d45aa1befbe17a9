package com.galremex.library.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money, free of binary rounding (0.3 - 0.1 gives 0.2).
 */
public class DoubleOperationUtil {

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
