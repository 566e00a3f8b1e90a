package com.bribefen.contourgrapher2d;

import com.bribefen.contours2d.ContourFuncInterface;
import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.numberlabel.NumberLabel;
import com.bribefen.plotstuff2d.PlotStuff;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class ContourGrapher2D
        extends DataGrapher2D
        {


    {contourTol = 0.0;}
    /**
     * At the default of 0 the hover test |f - c| < tol never holds, so no constant is shown.
     * setFuncMinMax sets it to (max - min) / (3 * domain diagonal); a range of 6 over a 3 by 4
     * domain (diagonal 5) gives 0.4.
     */
    protected double contourTol;
    /** Tolerance within which a point is considered to lie on a contour.**/
    public double getContourTol() { return contourTol; }
	 /** @see #getContourTol **/
    public void setContourTol(double contourTol) { this.contourTol = contourTol; }

    /**
    *   Sets the contour tolerance from the min and max values of the function over the domain.
    **/
    public void setFuncMinMax(double min, double max) {contourTol = (max - min)/(3 * Math.sqrt((domainRange[1] - domainRange[0]) * (domainRange[1] - domainRange[0]) + (domainRange[3] - domainRange[2])*(domainRange[3] - domainRange[2]))); }


    protected ContourFuncInterface func;
	/**<code>ContourFuncInterface</code> of the function to be evaluated.**/
    public ContourFuncInterface getFunc() { return func; }
	 /** @see #getFunc**/
    public void setFunc(ContourFuncInterface func) { this.func = func; }
    {func = null;}



    protected NumberLabel contourLabel;
    /** Label that displays the contour constant under the mouse.**/
    public NumberLabel getContourLabel() { return contourLabel; }
	 /** @see #getContourLabel**/
    public void setContourLabel(NumberLabel contourLabel) { this.contourLabel = contourLabel; }



    /**
     * Kept apart from constants.length. grapherMouseMoved reads constants[0..numConstants-1], so
     * it must not exceed the array length.
     */
    protected int numConstants;
    /** Number of contour constants.**/
    public int getNumConstants() { return numConstants; }
	 /** @see #getNumConstants **/
    public void setNumConstants(int numConstants) { this.numConstants = numConstants; }
    {numConstants = 0;}

    protected double[] constants;
    public double[] getConstants() { return constants; }
    /**
     * Stores the caller's array reference, so later changes to that array affect hover results.
     */
    public void setConstants(double[] constants) { this.constants = constants; }
    public double getConstants(int index) { return constants[index]; }
    public void setConstants(int index, double newConstants) { constants[index] = newConstants; }
    {constants = null;}




    /**
     * The label starts hidden and is shown only when the mouse enters while constants exist.
     */
    public ContourGrapher2D() {
        super();

        // A label that displays the contour constant under the mouse.
        contourLabel = new NumberLabel();
        contourLabel.setOpaque(false);
        contourLabel.setVisible(false);
        contourLabel.setMaximumFractionDigits(8);
        contourLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 10));
        // Added as a child, so setBounds in grapherMouseMoved positions it in grapher coordinates.
        add(contourLabel);

        // Add mouse adapters.
        addMouseListener(new MouseAdapter()
                {
            @Override
            public void mouseEntered(MouseEvent evt)
                    { grapherMouseEntered(evt); }


            @Override
            public void mouseExited(MouseEvent evt)
                    { grapherMouseExited(evt); }
                    }); // End addMouseListener.
        addMouseMotionListener(new MouseMotionAdapter()
                {
            // At each move, update the label for the mouse position.
            @Override
            public void mouseMoved(MouseEvent evt)
                    { grapherMouseMoved(evt); }
                    }); // End addMouseMotionListener.

        } // End of contour grapher constructor


    /**
        * Overridden to add drawing contours
    **/
    @Override
    protected void plotData(PlotStuff trace, Graphics2D g2d) {

        // Style 14 selects pairwise contour segments; every other style uses the inherited
        // drawing.
        if (trace.getPlotStyle() == 14)
            plotContours(trace.getNumPoints(), trace.getPlotSize(), trace.getDataX(), trace.getDataY(), g2d);
        else
            super.plotData(trace, g2d);
        } // end of plotData

    /**
        * Draws a line segment between each consecutive pair of points, skipping pairs that contain a NaN.
    **/
    protected void plotContours(int localNumPoints, int size, double[] dataX, double[] dataY, Graphics2D g2d) {
        int graphX1 = 0, graphY1 = 0, graphX2 = 0, graphY2 = 0;


        // Line width follows the trace's plot size, with round caps at the segment ends.
        g2d.setStroke(new BasicStroke(size, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL));

        // Points are read as independent pairs (2i, 2i+1), each one segment. An odd last point is
        // ignored; 5 points draw 2 segments.
        for (int i = 0; i <= localNumPoints/2 - 1; i++)
            {

            // A NaN in any of the four coordinates skips only this segment.
            if( !Double.isNaN(dataX[2*i]) && !Double.isNaN(dataY[2*i]) && !Double.isNaN(dataX[2*i+1]) && !Double.isNaN(dataY[2*i+1])) {
                graphX1 = getXPixel(dataX[2*i]);
                graphY1 = getYPixel(dataY[2*i]);
                graphX2 = getXPixel(dataX[2*i+1]);
                graphY2 = getYPixel(dataY[2*i+1]);

                g2d.drawLine(graphX1, graphY1, graphX2, graphY2);
                } // end of if not a NaN

            } // end of for every element in array

        } // end of plotContours

    @Override
    public void grapherMouseEntered(MouseEvent evt) {
        // Set the label visible.
        if (numConstants > 0 && constants != null) {
            // Clears text left from the previous hover before showing the label.
            contourLabel.setText("");
            contourLabel.setVisible(true);
            }
        }


    @Override
    public void grapherMouseExited(MouseEvent evt) {
             contourLabel.setVisible(false);
             }


    @Override
    public void grapherMouseMoved(MouseEvent evt) {
        boolean foundConstant = false;
        int counter = 0;
        if (numConstants > 0 && constants != null && func != null) {
            // Stops at the first constant within tolerance. Because counter is incremented after a
            // match, the match is constants[counter - 1].
            while (!foundConstant && counter < numConstants) {
                if (Math.abs(func.f(getXVal(evt.getX()), getYVal(evt.getY())) - constants[counter]) < contourTol) {
                    foundConstant = true;
                    }
                counter++;
                }
            // With no match the text is cleared, but the label stays visible until the mouse
            // exits.
            if (foundConstant)
                {
                    contourLabel.setDoubleText(constants[counter - 1]);
                    // Places the label 10 px right of and 10 px above the cursor.
                    contourLabel.setBounds(evt.getX() + 10, evt.getY() - 10, 75, 18);
                    }
            else
                contourLabel.setText("");
            }
        }

    } // end of class ContourGrapher2D
