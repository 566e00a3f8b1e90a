/*
 * Draws four circles x^2 + y^2 = c as short line segments in a 2D plot trace, hands the same
 * constants and function to a ContourGrapher2D, and shows the grapher in a window. All setup runs
 * on the event thread.
 */
package com.bribefen.contourgrapher2d;

import com.bribefen.contours2d.ContourFuncInterface;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.PlotStuff2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JFrame;

/**
 *  Example caller of ContourGrapher2D: draws the level curves x^2 + y^2 = c of one function as
 *  a style-14 trace of segment pairs; hovering a curve shows its constant.
**/
public class ContourGrapher2DExample
        {

    public static void main(String[] args)
            {
        EventQueue.invokeLater(() ->
                {
            double[] constants = {1.0, 3.0, 5.0, 7.0};
            int numSegments = 120;
            // Two points per segment: 2 * 120 * 4 = 960 entries for each axis.
            double[] dataX = new double[2 * numSegments * constants.length];
            double[] dataY = new double[dataX.length];
            // Each segment joins two neighbouring points of a circle of radius sqrt(c).
            for (int k = 0; k < constants.length; k++)
                for (int i = 0; i < numSegments; i++)
                    for (int j = 0; j < 2; j++)
                        {
                        // j = 1 takes the next angle, so at i = 119 the segment ends at 2 pi and
                        // closes the circle.
                        double angle = 2.0 * Math.PI * (i + j) / numSegments;
                        // Segment i of constant k fills entry 2(k n + i) and the one after; k = 1,
                        // i = 0 gives 240 and 241.
                        int index = 2 * (k * numSegments + i) + j;
                        dataX[index] = Math.sqrt(constants[k]) * Math.cos(angle);
                        dataY[index] = Math.sqrt(constants[k]) * Math.sin(angle);
                        }
            PlotStuff2D contours = new PlotStuff2D();
            contours.setDataX(dataX);
            contours.setDataY(dataY);
            contours.setNumPoints(dataX.length);
            contours.setPlotColor(Color.blue);
            contours.setPlotSize(2);
            contours.setPlotStyle(14);

            ContourGrapher2D grapher = new ContourGrapher2D();
            // Its level sets are the circles traced above, of radius sqrt(c).
            ContourFuncInterface func = (x, y) -> x * x + y * y;
            grapher.setFunc(func);
            grapher.setConstants(constants);
            grapher.setNumConstants(constants.length);
            // The function runs from 0 to 18 over the default domain [-3, 3] x [-3, 3].
            grapher.setFuncMinMax(0.0, 18.0);
            grapher.setXAxisTitle("x");
            grapher.setYAxisTitle("y");
            grapher.setAxesColor(Color.black);
            grapher.setAxesStyle(4);
            grapher.init();
            grapher.setNumTraces(1);
            // A one-element trace array, matching the single trace set on the line before.
            grapher.plotData(new PlotStuff[] {contours});
            grapher.setPreferredSize(new Dimension(400, 400));

            JFrame frame = new JFrame("ContourGrapher2D example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(grapher);
            frame.pack();
            frame.setVisible(true);
            });
        }
    }
