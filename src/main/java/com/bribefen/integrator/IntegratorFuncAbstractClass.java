package com.bribefen.integrator;

/**
 *  An integrand for an integrator such as AdaptiveSimpson.
**/
public abstract class IntegratorFuncAbstractClass
        {

    /** Value of the integrand at x.**/
    public abstract double f(double x);
    }
