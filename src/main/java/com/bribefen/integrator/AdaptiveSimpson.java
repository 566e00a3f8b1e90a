/*
 * integrate splits [a, b] into equal panels, takes one Simpson estimate on each and passes it with
 * its three samples to panel, which halves recursively until the halves agree with the whole.
 * Values of f are passed down so each call adds just two new samples.
 */
package com.bribefen.integrator;

/**
 *  Adaptive Simpson's rule over [a, b], started on numPoints equal panels that share the
 *  tolerance epsilon. The recursion depth is bounded, so a singular integrand still returns.
**/
public class AdaptiveSimpson
        {

    /**
     * Deepest halving of a panel. A pole goes this deep: about 1e6 calls of f at 40 for 1/x,
     * but 5e7 at 50, where the halves also shrink to the spacing of doubles and can hit the pole.
     */
    protected static final int MAX_DEPTH = 40;

    protected double a;
    /** Lower limit.**/
    public double getA() { return a; }
     /** @see #getA**/
    public void setA(double a) { this.a = a; }
    {a = 0.0;}

    protected double b;
    /** Upper limit.**/
    public double getB() { return b; }
     /** @see #getB**/
    public void setB(double b) { this.b = b; }
    {b = 1.0;}

    protected double epsilon;
    /** Absolute tolerance of the whole integral.**/
    public double getEpsilon() { return epsilon; }
     /** @see #getEpsilon**/
    public void setEpsilon(double epsilon) { this.epsilon = epsilon; }
    {epsilon = 1e-8;}

    protected IntegratorFuncAbstractClass func;
    /** The integrand.**/
    public IntegratorFuncAbstractClass getFunc() { return func; }
     /** @see #getFunc**/
    public void setFunc(IntegratorFuncAbstractClass func) { this.func = func; }
    {func = null;}

    protected int numPoints;
    /** Number of starting panels.**/
    public int getNumPoints() { return numPoints; }
     /** @see #getNumPoints**/
    public void setNumPoints(int numPoints) { this.numPoints = numPoints; }
    {numPoints = 10;}

    /** Integral of func over [a, b].**/
    public double integrate()
            {
        // With numPoints 0 the loop does not run and the result is 0.
        double w = (b - a) / numPoints, sum = 0;
        for (int j = 0; j < numPoints; j++) {
            // The last panel ends exactly at b, so rounding in j * w cannot shorten the range.
            double x0 = a + j * w, x1 = j == numPoints - 1 ? b : x0 + w;
            double f0 = func.f(x0), fm = func.f((x0 + x1) / 2), f1 = func.f(x1);
            // Simpson's rule: f = x^2 on [0, 1] gives 1/6 * (0 + 4 * 0.25 + 1) = 1/3 exactly.
            sum += panel(x0, x1, f0, fm, f1, (x1 - x0) / 6 * (f0 + 4 * fm + f1), epsilon / numPoints, MAX_DEPTH);
            }
        return sum;
        }

    /**
     * Integral over [x0, x1] given f at both ends and the middle and the Simpson value whole.
     * The halves are accepted, with Richardson's correction, when they differ from whole by at
     * most 15 eps; otherwise each half is done with eps / 2.
     */
    protected double panel(double x0, double x1, double f0, double fm, double f1, double whole, double eps, int depth)
            {
        double m = (x0 + x1) / 2, flm = func.f((x0 + m) / 2), frm = func.f((m + x1) / 2);
        double left = (m - x0) / 6 * (f0 + 4 * flm + fm), right = (x1 - m) / 6 * (fm + 4 * frm + f1);
        double diff = left + right - whole;
        // Halving cuts Simpson's error about 16-fold, so diff is about 15 times the halves' error;
        // adding diff / 15 removes that leading term. At depth 0 the halves are accepted whatever
        // diff is.
        if (depth == 0 || Math.abs(diff) <= 15 * eps) return left + right + diff / 15;
        // Each half gets half the tolerance, so the panels' tolerances sum to the whole's.
        return panel(x0, m, f0, flm, fm, left, eps / 2, depth - 1) + panel(m, x1, fm, frm, f1, right, eps / 2, depth - 1);
        }
    }
