/*
 * Integrand for flow around the circle: the tangential component of the field at angle x, times
 * radius.
 */
package com.bribefen.complexvectool;

public class FlowFunc extends IntegratorFlowFluxFunc
        {

    @Override
    public double f(double x)
            {
        zIn.set(centerX + radius * Math.cos(x), centerY + radius * Math.sin(x));
        zOut = funcParser.evalFunc(zIn);
        // The tangent is (−sin x, cos x); at x=0 this gives radius·im.
        return radius * (-zOut.re() * Math.sin(x) + zOut.im() * Math.cos(x));
        }
    }
