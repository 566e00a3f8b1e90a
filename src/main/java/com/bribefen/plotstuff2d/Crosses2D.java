/*
 * Adds an arm length to the plain trace and switches the style to crosses in an initializer that
 * runs after PlotStuff's, so new instances start in style 2 with 2-pixel arms.
 */
package com.bribefen.plotstuff2d;

/**
 *  A trace drawn as a cross at each point (plot style 2).
**/
public class Crosses2D
        extends PlotStuff2D
        {

    {plotStyle = 2;}

    protected int crossSize;
    /** Arm length in pixels: each arm spans 2 * crossSize + 1 pixels.**/
    public int getCrossSize() { return crossSize; }
     /** @see #getCrossSize**/
    public void setCrossSize(int crossSize) { this.crossSize = crossSize; }
    {crossSize = 2;}
    }
