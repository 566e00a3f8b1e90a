package com.bribefen.complexvectool;

import com.bribefen.complex.Complex;
import com.bribefen.functionparser.FunctionParser;
import com.bribefen.multiodesolver.MultiDerivFuncAbstractClass;

/**
 *  Implements a complex function as a vector field that can be
 *  input to an ODE solver.
 *
 *  <P>See MultiDerivFuncAbstractClass for details about how to create an ODE system
 *  for input to an ODE solver.
 *
 *  @see MultiDerivFuncAbstractClass
**/
public class DefaultVecFieldFunc
        extends MultiDerivFuncAbstractClass
        {

    /**
     * Reused on every call to f, so each step overwrites the same Complex rather than allocating
     * one.
     */
    private Complex zIn;
    private Complex zOut;

    /**
    *   Constructor.
    **/
    public DefaultVecFieldFunc()
            {
        super();
        zIn = new Complex();
        zOut = new Complex();
        }

    /**
     * Starts null; set it before the solver calls f, or f throws NullPointerException.
     */
    protected FunctionParser funcParser;
	/**<code>FunctionParser</code> that evaluates the function at a given point.**/
    public FunctionParser getFuncParser() { return funcParser; }
	 /** @see #getFuncParser**/
    public void setFuncParser(FunctionParser funcParser) { this.funcParser = funcParser; }
    {funcParser = null;}



    /**
    *   The function that evaluates the rates of changes of the variables.
    *   <P>See MultiDerivFuncAbstractClass for details about how to create the correct function.
    *   <P>The rates of change are the real and imaginary parts of the function at (y[0], y[1]).
    **/
    @Override
    public double[] f(double t, double[] y)
            {
        // Declare and initialize the variable that will hold the components of an ODE.
        double[] answer = new double[2];

        // Load current step into z.
        zIn.set(y[0], y[1]);

        // Evaluate the function at this step.
        zOut = funcParser.evalFunc(zIn);

        // Load step into answer array.
        answer[0] = zOut.re();
        // The derivative is f(z) itself, so (x, y) moves along (re, im); for example f = 1 + 2i
        // gives (1, 2).
        answer[1] = zOut.im();

        // Return the output of this function.
        return answer;
        }
    }
