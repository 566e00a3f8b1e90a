/*
 * Runs adaptive Simpson quadrature over [0, b] at tolerance 1e-8 through a helper that wraps a
 * lambda in the integrator's function class.
 */
package com.bribefen.integrator;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.DoubleUnaryOperator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class AdaptiveSimpsonTest {

    static double integrate(DoubleUnaryOperator g, double b) {
        AdaptiveSimpson q = new AdaptiveSimpson();
        q.setA(0);
        q.setB(b);
        q.setEpsilon(1e-8);
        q.setNumPoints(10);
        q.setFunc(new IntegratorFuncAbstractClass() {
            public double f(double x) { return g.applyAsDouble(x); }
        });
        return q.integrate();
    }

    @Test
    void reachesTolerance() {
        assertEquals(2.0 / 3, integrate(Math::sqrt, 1), 1e-8);
    }

    @Test
    @Timeout(20)
    void singularIntegrandReturns() {
        // The integrand is infinite at x = 1/3; the 20-second timeout checks that subdivision
        // stops, and the exact value 2√s + 2√(1−s) must be met within 1e-5.
        double s = 1.0 / 3;
        assertEquals(2 * Math.sqrt(s) + 2 * Math.sqrt(1 - s),
                integrate(x -> 1 / Math.sqrt(Math.abs(x - s)), 1), 1e-5);
        assertTrue(Double.isFinite(integrate(x -> 1 / (x - s), 1)));
    }
}
