/*
 * Describes a field of arrows rather than a list of points: row k of basePoint together with row k
 * of direction makes arrow k, and numVectors gives how many rows are used. The style code 3 is set
 * by an initializer that runs after PlotStuff's, so no setPlotStyle call is needed, and the colour
 * comes from the inherited plotColor. Each head is either sized from its own arrow's length or set
 * by headHeight and headHalfWidth.
 */
package com.bribefen.plotstuff2d;

/**
 *  A field of arrows (plot style 3), arrow k from basePoint[k] to
 *  basePoint[k] + scalingFactor * direction[k], in data units. The arrays are kept by reference
 *  and read at each drawing, so rows replaced later are drawn.
**/
public class Vectors2D
        extends PlotStuff2D
        {

    {plotStyle = 3;}

    protected double[][] basePoint;
    /** Start of each arrow, {x, y}.**/
    public double[][] getBasePoint() { return basePoint; }
     /** @see #getBasePoint**/
    public void setBasePoint(double[][] basePoint) { this.basePoint = basePoint; }
    {basePoint = null;}

    protected double[][] direction;
    /** Each arrow's vector, {dx, dy}, before scaling.**/
    public double[][] getDirection() { return direction; }
     /** @see #getDirection**/
    public void setDirection(double[][] direction) { this.direction = direction; }
    {direction = null;}

    protected int numVectors;
    /** Number of arrows drawn.**/
    public int getNumVectors() { return numVectors; }
     /** @see #getNumVectors**/
    public void setNumVectors(int numVectors) { this.numVectors = numVectors; }
    {numVectors = 0;}

    /**
     * Base (1, 1) with direction (0.5, 0) and factor 2 puts the tip at (2, 1).
     */
    protected double scalingFactor;
    /** Factor applied to every direction.**/
    public double getScalingFactor() { return scalingFactor; }
     /** @see #getScalingFactor**/
    public void setScalingFactor(double scalingFactor) { this.scalingFactor = scalingFactor; }
    {scalingFactor = 1.0;}

    /**
     * An arrow 2 data units long gets a head 0.5 long with a half-width of about 0.167, so heads
     * grow and shrink with their arrows.
     */
    protected boolean automaticHeadSize;
    /** True: a head is a quarter of its arrow long and a third of that in half-width.**/
    public boolean isAutomaticHeadSize() { return automaticHeadSize; }
     /** @see #isAutomaticHeadSize**/
    public void setAutomaticHeadSize(boolean automaticHeadSize) { this.automaticHeadSize = automaticHeadSize; }
    {automaticHeadSize = true;}

    protected double headHeight;
    /** Head length along the arrow, in data units, when the head size is not automatic.**/
    public double getHeadHeight() { return headHeight; }
     /** @see #getHeadHeight**/
    public void setHeadHeight(double headHeight) { this.headHeight = headHeight; }
    {headHeight = 0.1;}

    /**
     * The default 0.0333 is about a third of the default headHeight of 0.1, the same ratio the
     * automatic size uses.
     */
    protected double headHalfWidth;
    /** Half the head's width, in data units, when the head size is not automatic.**/
    public double getHeadHalfWidth() { return headHalfWidth; }
     /** @see #getHeadHalfWidth**/
    public void setHeadHalfWidth(double headHalfWidth) { this.headHalfWidth = headHalfWidth; }
    {headHalfWidth = 0.0333;}
    }
