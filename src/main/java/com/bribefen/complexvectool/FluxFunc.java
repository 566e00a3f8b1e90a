/*
 * Integrand for flux through the circle: the outward normal component of the field at angle x,
 * times radius.
 */
package com.bribefen.complexvectool;

public class FluxFunc extends IntegratorFlowFluxFunc
        {

    @Override
    public double f(double x)
            {
        zIn.set(centerX + radius * Math.cos(x), centerY + radius * Math.sin(x));
        zOut = funcParser.evalFunc(zIn);
        // The normal is (cos x, sin x); at x=0 this gives radius·re.
        return radius * (zOut.re() * Math.cos(x) + zOut.im() * Math.sin(x));
        }
    }
