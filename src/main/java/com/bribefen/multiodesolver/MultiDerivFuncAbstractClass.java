package com.bribefen.multiodesolver;

/**
 *  The right side of an ODE system y' = f(t, y), for a solver such as RungeKutta4.
**/
public abstract class MultiDerivFuncAbstractClass
        {

    /** Rates of change of the components of y at time t, one per component.**/
    public abstract double[] f(double t, double[] y);
    }
