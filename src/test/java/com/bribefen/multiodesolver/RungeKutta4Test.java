/*
 * Checks a fourth-order Runge–Kutta solver on z' = iz starting from (1, 0), whose exact path stays
 * on the unit circle. One test solves over a fixed interval at a set number of points; the other
 * advances one step at a time in a buffer that must grow and keep earlier values when its capacity
 * is reached.
 */
package com.bribefen.multiodesolver;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RungeKutta4Test {

    /** Solver of z' = iz, i.e. (x, y)' = (-y, x), from z = 1.**/
    static RungeKutta4 solver(double h) {
        RungeKutta4 s = new RungeKutta4();
        s.setFunc(new MultiDerivFuncAbstractClass() {
            public double[] f(double t, double[] y) { return new double[] {-y[1], y[0]}; }
        });
        s.setDimension(2);
        s.setH(h);
        double[] y0 = {1, 0};
        s.setInitialY(y0);
        // Changing y0 after setInitialY checks that the solver kept its own copy, since the
        // results still start from (1, 0).
        y0[0] = 5;
        return s;
    }

    @Test
    void fixedIntervalForwardAndBack() {
        // The sign of h sets the direction: with h = -0.01 the point ends at angle -1, so the
        // final y is -sin 1.
        for (double h : new double[] {0.01, -0.01}) {
            RungeKutta4 s = solver(h);
            s.setInitialT(2);
            s.setFinalT(3);
            s.setNumPoints(101);
            s.solveODE();
            double[] x = s.getYVals(0), y = s.getYVals(1);
            // 101 points over an interval of length 1 means 100 steps of size 0.01, and the radius
            // must stay 1 within 1e-9.
            for (int j = 0; j < 101; j++)
                assertEquals(1, Math.hypot(x[j], y[j]), 1e-9);
            assertEquals(Math.cos(1), x[100], 1e-9);
            assertEquals(Math.signum(h) * Math.sin(1), y[100], 1e-9);
            s.solveODE();
            // Solving again must supply new arrays rather than overwrite the ones already handed
            // out.
            assertNotSame(x, s.getYVals(0));
        }
    }

    @Test
    void animationStepsAndGrows() {
        double h = 0.1;
        RungeKutta4 s = solver(h);
        s.createCapacity(2);
        s.setNumPoints(0);
        double[] x = s.getYVals(0);
        s.solveODEOneStep();
        s.solveODEOneStep();
        assertFalse(s.isCapacityIncremented());
        assertEquals(2, s.getNumPoints());
        // The first call stores the initial point; one step for z' = iz multiplies by 1 + ih −
        // h²/2 − ih³/6 + h⁴/24, so from (1, 0) x becomes 1 − h²/2 + h⁴/24 and y becomes h − h³/6.
        assertArrayEquals(new double[] {1, 1 - h * h / 2 + h * h * h * h / 24}, x, 1e-15);
        assertEquals(h - h * h * h / 6, s.getYVals(1)[1], 1e-15);
        s.solveODEOneStep();
        // The third point exceeds capacity 2, so the buffer is replaced by a larger one that keeps
        // the first two values; the flag is set only on the step that grew it.
        assertTrue(s.isCapacityIncremented());
        assertNotSame(x, s.getYVals(0));
        assertArrayEquals(x, java.util.Arrays.copyOf(s.getYVals(0), 2));
        assertEquals(Math.cos(0.2), s.getYVals(0)[2], 1e-6);
        s.solveODEOneStep();
        assertFalse(s.isCapacityIncremented());
        assertTrue(s.getYVals(0).length >= s.getNumPoints());
    }
}
