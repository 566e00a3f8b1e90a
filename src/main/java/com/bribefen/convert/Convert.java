package com.bribefen.convert;

/**
 *  Number conversions.
**/
public class Convert
        {

    /** Nearest int to x, a half rounding up.**/
    public static int toRoundedInt(double x) { return (int) Math.round(x); }
    }
