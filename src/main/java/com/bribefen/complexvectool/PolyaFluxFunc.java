/*
 * Integrand for flux of the conjugated field (re, −im) through the circle, times radius.
 */
package com.bribefen.complexvectool;

public class PolyaFluxFunc extends IntegratorFlowFluxFunc
        {

    @Override
    public double f(double x)
            {
        zIn.set(centerX + radius * Math.cos(x), centerY + radius * Math.sin(x));
        zOut = funcParser.evalFunc(zIn);
        // At x=π/2 this gives −radius·im, since the im term is negated.
        return radius * (zOut.re() * Math.cos(x) - zOut.im() * Math.sin(x));
        }
    }
