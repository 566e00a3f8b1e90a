/*
 * Holds what every trace kind shares: a style code, point count, point size, coordinate arrays and
 * colour. Each field gets its default from an instance initializer. Subclass initializers run
 * after these, which lets Crosses2D and Vectors2D replace the style default. The class only stores
 * values and has no drawing code.
 */
package com.bribefen.plotstuff2d;

import java.awt.Color;

/**
 *  A trace as a grapher draws it: points, how many of them to draw, and a style, size and
 *  colour. Styles: 0 lines, 1 dots, 2 crosses (Crosses2D), 3 vectors (Vectors2D); ContourGrapher2D
 *  adds 14, contour segments.
**/
public abstract class PlotStuff
        {

    protected int plotStyle;
    /** How the trace is drawn (see the class comment).**/
    public int getPlotStyle() { return plotStyle; }
     /** @see #getPlotStyle**/
    public void setPlotStyle(int plotStyle) { this.plotStyle = plotStyle; }
    {plotStyle = 0;}

    protected int numPoints;
    /** Number of points to draw; may run ahead of the arrays while they are filled.**/
    public int getNumPoints() { return numPoints; }
     /** @see #getNumPoints**/
    public void setNumPoints(int numPoints) { this.numPoints = numPoints; }
    {numPoints = 0;}

    /**
     * The default 0 gives a dot one pixel across; a value of 2 gives one 5 pixels across.
     */
    protected int plotSize;
    /** Size in pixels: a dot's diameter is 2 * plotSize + 1.**/
    public int getPlotSize() { return plotSize; }
     /** @see #getPlotSize**/
    public void setPlotSize(int plotSize) { this.plotSize = plotSize; }
    {plotSize = 0;}

    protected double[] dataX;
    /** X values of the points, kept by reference.**/
    public double[] getDataX() { return dataX; }
     /** @see #getDataX**/
    public void setDataX(double[] dataX) { this.dataX = dataX; }
    {dataX = null;}

    protected double[] dataY;
    /** Y values of the points, kept by reference.**/
    public double[] getDataY() { return dataY; }
     /** @see #getDataY**/
    public void setDataY(double[] dataY) { this.dataY = dataY; }
    {dataY = null;}

    protected Color plotColor;
    /** Colour the trace is drawn in.**/
    public Color getPlotColor() { return plotColor; }
     /** @see #getPlotColor**/
    public void setPlotColor(Color plotColor) { this.plotColor = plotColor; }
    {plotColor = Color.black;}
    }
