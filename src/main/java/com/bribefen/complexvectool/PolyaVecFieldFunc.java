package com.bribefen.complexvectool;

import com.bribefen.complex.Complex;
import com.bribefen.functionparser.FunctionParser;
import com.bribefen.multiodesolver.MultiDerivFuncAbstractClass;

/**
 *  Implements the Polya vector field as a vector field that can be
 *  input to an ODE solver.
 *
 *  <P>See MultiDerivFuncAbstractClass for details about how to create an ODE system
 *  for input to an ODE solver.
 *
 *  @see MultiDerivFuncAbstractClass
**/
public class PolyaVecFieldFunc
        extends MultiDerivFuncAbstractClass
        {

    /**
    *   Constructor.
    **/
    public PolyaVecFieldFunc() {
        super();
        zIn = new Complex();
        zOut = new Complex();
        }

    /**
     * Reused on every call to f; zOut is replaced by each evaluation.
     */
    private Complex zIn;
    private Complex zOut;

    /**
     * Starts null; set it before solving, or f throws NullPointerException.
     */
    protected FunctionParser funcParser;
	/**<code>FunctionParser</code> that evaluates the function at a given point.**/
    public FunctionParser getFuncParser() { return funcParser; }
	 /** @see #getFuncParser**/
    public void setFuncParser(FunctionParser funcParser) { this.funcParser = funcParser; }
    {funcParser = null;}

    /**
     * y must hold at least two entries, read as the real and imaginary parts of z.
     */
    @Override
    public double[] f(double t, double[] y)
            {
        // Declare and initialize the variable that will hold the components of an ODE.
        double[] answer = new double[2];

        // Load current step into zIn.
        zIn.set(y[0], y[1]);

        // Evaluate the function at this step.
        zOut = funcParser.evalFunc(zIn);

        // Load the conjugate of the step into answer array.
        answer[0] = zOut.re();
        // Negating the imaginary part gives the conjugate field; for example f = 1 + 2i gives
        // (1, -2).
        answer[1] = -zOut.im();

        // Return the answer.
        return answer;
        }
    }
