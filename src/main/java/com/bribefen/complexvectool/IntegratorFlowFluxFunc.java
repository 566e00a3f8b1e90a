package com.bribefen.complexvectool;

import com.bribefen.complex.Complex;
import com.bribefen.functionparser.FunctionParser;
import com.bribefen.integrator.IntegratorFuncAbstractClass;

/**
 *  This is the class that needs to be customized to calculate flow and flux around a complex function.
 *
 *  <P>See IntegratorFuncAbstractClass for how to use the class.
 *
 *  @see IntegratorFuncAbstractClass
**/
public class IntegratorFlowFluxFunc
        extends IntegratorFuncAbstractClass
        {

    /**
     * Both are reused on every call to f. zOut is replaced by each evaluation, so its constructor
     * value matters only before the first call.
     */
    protected Complex zIn;
    protected Complex zOut;
    /** Constructor.**/
    public IntegratorFlowFluxFunc() {
        super();
        zIn = new Complex();
        zOut = new Complex();
        }

    protected double centerX;
	/** X coordinate of the center of the element to be integrated over.**/
    public double getCenterX() { return centerX; }
	 /** @see #getCenterX**/
    public void setCenterX(double centerX) { this.centerX = centerX; }
    {centerX = 0.0;}

    protected double centerY;
	/** Y coordinate of the center of the element to be integrated over.**/
    public double getCenterY() { return centerY; }
	 /** @see #getCenterY**/
    public void setCenterY(double centerY) { this.centerY = centerY; }
    {centerY = 0.0;}

    /**
     * Defaults to 0, which makes every point the center and every f value 0, so the integral is
     * zero until a radius is set.
     */
    protected double radius;
	/** Radius of the element to be integrated over.**/
    public double getRadius() { return radius; }
	 /** @see #getRadius**/
    public void setRadius(double radius) { this.radius = radius; }
    {radius = 0.0;}

    /**
     * Starts null; set it before integrating, or f throws NullPointerException.
     */
    protected FunctionParser funcParser;
	/**<code>FunctionParser</code> that evaluates the function at a given point.**/
    public FunctionParser getFuncParser() { return funcParser; }
	 /** @see #getFuncParser**/
    public void setFuncParser(FunctionParser funcParser) { this.funcParser = funcParser; }
    {funcParser = null;}


    /**
    *   The function to integrate. In this case line integrals around a loop are to be calculated.
    *   Assumes funcParser has been initialized.
    **/
    @Override
    public double f(double x)
            {
        // Load current z point into zIn.
        zIn.set(centerX + radius * Math.cos(x), centerY + radius * Math.sin(x));

        // Calculate the function at this point.
        zOut = funcParser.evalFunc(zIn);

        // Return the tangential component of the field times the radius.
        return radius * (-zOut.re() * Math.sin(x) + zOut.im() * Math.cos(x));
        }
    }
