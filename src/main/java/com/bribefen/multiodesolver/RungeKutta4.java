/*
 * Integrates y' = f(t, y) with the classical fourth-order Runge-Kutta method and stores each
 * component's values in its own array of yVals, reachable through getYVals. Two modes share those
 * arrays: solveODE spreads numPoints points evenly from initialT to finalT in one call, while
 * solveODEOneStep appends one point of step h and grows the arrays itself. Both take the state
 * before each step from the point they last wrote and pass it to step, which calls func four
 * times. Every loop is bounded by dimension, so dimension must match the lengths of initialY and
 * of each f result.
 */
package com.bribefen.multiodesolver;

/**
 *  Classical fourth-order Runge-Kutta solver. solveODE fills numPoints points over a fixed
 *  interval; after createCapacity and setNumPoints(0), each solveODEOneStep adds one point.
**/
public class RungeKutta4
        {

    protected MultiDerivFuncAbstractClass func;
    /** Rates of change of the system.**/
    public MultiDerivFuncAbstractClass getFunc() { return func; }
     /** @see #getFunc**/
    public void setFunc(MultiDerivFuncAbstractClass func) { this.func = func; }
    {func = null;}

    /**
     * createCapacity and both solvers size their arrays by this value, so it has to be set before
     * any of them runs.
     */
    protected int dimension;
    /** Number of components of y.**/
    public int getDimension() { return dimension; }
     /** @see #getDimension**/
    public void setDimension(int dimension) { this.dimension = dimension; }
    {dimension = 1;}

    protected double h;
    /** Step; only its sign counts in solveODE, and a negative step solves backward in t.**/
    public double getH() { return h; }
     /** @see #getH**/
    public void setH(double h) { this.h = h; }
    {h = 0.01;}

    protected double[] initialY;
    /** Initial condition; the setter keeps a copy, so the caller may reuse its array.**/
    public double[] getInitialY() { return initialY; }
     /** @see #getInitialY**/
    public void setInitialY(double[] initialY) { this.initialY = initialY.clone(); }
    {initialY = null;}

    protected double initialT;
    /** Time of the initial condition.**/
    public double getInitialT() { return initialT; }
     /** @see #getInitialT**/
    public void setInitialT(double initialT) { this.initialT = initialT; }
    {initialT = 0.0;}

    protected double finalT;
    /** End of the interval of solveODE.**/
    public double getFinalT() { return finalT; }
     /** @see #getFinalT**/
    public void setFinalT(double finalT) { this.finalT = finalT; }
    {finalT = 1.0;}

    protected int numPoints;
    /** Number of points solved so far (solveODEOneStep) or to solve (solveODE).**/
    public int getNumPoints() { return numPoints; }
     /** @see #getNumPoints**/
    public void setNumPoints(int numPoints) { this.numPoints = numPoints; }
    {numPoints = 0;}

    protected boolean capacityCreated;
    /** Whether solveODE may write into the present arrays rather than allocate new ones.**/
    public boolean isCapacityCreated() { return capacityCreated; }
     /** @see #isCapacityCreated**/
    public void setCapacityCreated(boolean capacityCreated) { this.capacityCreated = capacityCreated; }
    {capacityCreated = false;}

    /**
     * Only solveODEOneStep sets this, and it is true exactly when that call replaced yVals; an
     * array taken from getYVals before such a call no longer receives new points.
     */
    protected boolean capacityIncremented;
    /** Whether the last solveODEOneStep moved the points into new, larger arrays.**/
    public boolean isCapacityIncremented() { return capacityIncremented; }
    {capacityIncremented = false;}

    /** yVals[k][j] is component k of point j.**/
    protected double[][] yVals;
    /** The solver's array of component i of the points.**/
    public double[] getYVals(int i) { return yVals[i]; }
    {yVals = null;}

    /** Allocates new arrays for capacity points.**/
    public void createCapacity(int capacity)
            {
        yVals = new double[dimension][capacity];
        capacityCreated = true;
        }

    /**
     * Fills numPoints points from (initialT, initialY) in numPoints - 1 equal steps across
     * finalT - initialT, backward when h < 0. Without created capacity the arrays are new.
     */
    public void solveODE()
            {
        // Existing arrays are reused only when capacity was created and holds at least numPoints;
        // otherwise new arrays of exactly numPoints replace them and the old contents are dropped.
        if (!capacityCreated || yVals[0].length < numPoints) yVals = new double[dimension][numPoints];
        // With initialT 0, finalT 1 and numPoints 5, h = 0.01 gives dt = 0.25 and h = -0.01 gives
        // -0.25, so the times run 0, -0.25, ..., -1; h = 0 makes dt 0 and every point repeats
        // initialY.
        double dt = Math.signum(h) * (finalT - initialT) / (numPoints - 1);
        double[] y = initialY;
        for (int j = 0; j < numPoints; j++) {
            // Point 0 is initialY itself, and step always returns a new array, so initialY is
            // never written.
            if (j > 0) y = step(initialT + (j - 1) * dt, y, dt);
            for (int k = 0; k < dimension; k++) yVals[k][j] = y[k];
            }
        }

    /**
     * Adds one point: initialY when there is none, else one step of h from the last point. Full
     * arrays are first copied into new ones of twice the size plus one.
     */
    public void solveODEOneStep()
            {
        // The arrays are full when numPoints equals their length; growing to 2n + 1 gives lengths
        // 1, 3, 7, 15 after createCapacity(0), and the old points are copied across so earlier
        // results stay.
        capacityIncremented = numPoints == yVals[0].length;
        if (capacityIncremented) {
            double[][] old = yVals;
            yVals = new double[dimension][2 * numPoints + 1];
            for (int k = 0; k < dimension; k++) System.arraycopy(old[k], 0, yVals[k], 0, numPoints);
            }
        double[] y = initialY;
        if (numPoints > 0) {
            y = new double[dimension];
            for (int k = 0; k < dimension; k++) y[k] = yVals[k][numPoints - 1];
            // The last point is first gathered from the component arrays into one vector, because
            // step and func take one state vector; its time assumes every earlier point was added
            // here with the same h.
            y = step(initialT + (numPoints - 1) * h, y, h);
            }
        for (int k = 0; k < dimension; k++) yVals[k][numPoints] = y[k];
        numPoints++;
        }

    /** One Runge-Kutta step of size dt from y at time t.**/
    protected double[] step(double t, double[] y, double dt)
            {
        // k1 is the slope at the start, k2 and k3 at the midpoint and k4 at the end; each trial
        // state is built from the slope before it, so the four calls must run in this order.
        double[] k1 = func.f(t, y);
        double[] k2 = func.f(t + dt / 2, shift(y, dt / 2, k1));
        double[] k3 = func.f(t + dt / 2, shift(y, dt / 2, k2));
        double[] k4 = func.f(t + dt, shift(y, dt, k3));
        double[] r = new double[dimension];
        // Weights 1, 2, 2, 1 over 6: for y' = y from y = 1 with dt = 0.1 this gives 1.1051708,
        // against e^0.1 ≈ 1.1051709.
        for (int k = 0; k < dimension; k++) r[k] = y[k] + dt / 6 * (k1[k] + 2 * k2[k] + 2 * k3[k] + k4[k]);
        return r;
        }

    /** y + a d.**/
    private double[] shift(double[] y, double a, double[] d)
            {
        // A fresh array on every call leaves y and d unchanged.
        double[] r = new double[dimension];
        for (int k = 0; k < dimension; k++) r[k] = y[k] + a * d[k];
        return r;
        }
    }
