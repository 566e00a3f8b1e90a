package com.bribefen.contours2d;

/**
 *  A real function of two variables whose contours a grapher draws.
**/
public interface ContourFuncInterface
        {

    /**
    *   The function's value at (x, y).
    **/
    double f(double x, double y);
    }
