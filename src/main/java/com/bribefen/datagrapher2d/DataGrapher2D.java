/*
 * A Swing panel mapping data coordinates to pixels through a four-element domain array it shares
 * with its owner, so bounds written there take effect at the next repaint. paintComponent clears
 * the panel, draws the axes when asked, then draws each trace by its style as lines, dots, crosses
 * or arrows, all through getXPixel and getYPixel. The getXVal and getYVal inverses turn mouse
 * positions forwarded by the owner back into coordinates for the number label.
 */
package com.bribefen.datagrapher2d;

import com.bribefen.numberlabel.NumberLabel;
import com.bribefen.plotstuff2d.Crosses2D;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.Vectors2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  A panel that draws traces over axes on the domain {xMin, xMax, yMin, yMax}, y upward. It adds
 *  no mouse listener: the owner forwards events to the grapherMouse* methods.
**/
public class DataGrapher2D
        extends JPanel
        {

    /**
     * Shared with the owner, which writes new bounds into it; read at every mapping.
     */
    protected double[] domainRange;
    {domainRange = new double[] {-3.0, 3.0, -3.0, 3.0};}

    protected PlotStuff[] traces;
    /** Traces drawn, in order; null entries are skipped.**/
    public PlotStuff[] getTraces() { return traces; }
     /** @see #getTraces**/
    public void setTraces(PlotStuff[] traces) { this.traces = traces; }
    {traces = null;}

    /**
     * Only min(numTraces, traces.length) entries are drawn, so a count larger than the array draws
     * the whole array.
     */
    protected int numTraces;
    /** Number of leading traces drawn.**/
    public int getNumTraces() { return numTraces; }
     /** @see #getNumTraces**/
    public void setNumTraces(int numTraces) { this.numTraces = numTraces; }
    {numTraces = 0;}

    protected String xAxisTitle;
    /** Title at the positive end of the x axis.**/
    public String getXAxisTitle() { return xAxisTitle; }
     /** @see #getXAxisTitle**/
    public void setXAxisTitle(String xAxisTitle) { this.xAxisTitle = xAxisTitle; }
    {xAxisTitle = "";}

    protected String yAxisTitle;
    /** Title at the positive end of the y axis.**/
    public String getYAxisTitle() { return yAxisTitle; }
     /** @see #getYAxisTitle**/
    public void setYAxisTitle(String yAxisTitle) { this.yAxisTitle = yAxisTitle; }
    {yAxisTitle = "";}

    protected Color axesColor;
    /** Colour of the axes and their titles.**/
    public Color getAxesColor() { return axesColor; }
     /** @see #getAxesColor**/
    public void setAxesColor(Color axesColor) { this.axesColor = axesColor; }
    {axesColor = Color.black;}

    protected int axesStyle;
    /** 4 draws both axes through the origin; any other value draws none.**/
    public int getAxesStyle() { return axesStyle; }
     /** @see #getAxesStyle**/
    public void setAxesStyle(int axesStyle) { this.axesStyle = axesStyle; }
    {axesStyle = 4;}

    protected NumberLabel numberLabel;
    /** Label showing the coordinates under the mouse; null shows none.**/
    public NumberLabel getNumberLabel() { return numberLabel; }
     /** @see #getNumberLabel**/
    public void setNumberLabel(NumberLabel numberLabel) { this.numberLabel = numberLabel; }
    {numberLabel = null;}

    /**
    *   No layout manager, so children keep the bounds their owner gives them.
    **/
    public DataGrapher2D()
            {
        super(null);
        }

    /**
    *   Keeps domainRange by reference; drawing needs nothing from the domain fields.
    **/
    public void registerObjects(double[] domainRange, JTextField xMinField, JTextField xMaxField, JTextField yMinField, JTextField yMaxField)
            {
        this.domainRange = domainRange;
        }

    /**
    *   Readies the panel once its objects are registered.
    **/
    public void init()
            {
        setBackground(Color.white);
        setOpaque(true);
        }

    /**
    *   Pixel column of x: xMin maps to 0 and xMax to width - 1.
    **/
    public int getXPixel(double x)
            {
        // Linear map of the domain width onto width - 1 pixels, rounded to nearest; with domain
        // [-3, 3] and a 601 px wide panel, x = 0 gives 3 / 6 * 600 = 300.
        return (int) Math.rint((x - domainRange[0]) / (domainRange[1] - domainRange[0]) * (getWidth() - 1));
        }

    /**
    *   Pixel row of y: yMax maps to 0 and yMin to height - 1.
    **/
    public int getYPixel(double y)
            {
        // Measured down from yMax, since pixel rows grow downward; with [-3, 3] and height 601, y
        // = 1.5 gives 1.5 / 6 * 600 = 150.
        return (int) Math.rint((domainRange[3] - y) / (domainRange[3] - domainRange[2]) * (getHeight() - 1));
        }

    /**
    *   X value at a pixel column, the inverse of getXPixel.
    **/
    public double getXVal(int pixel)
            {
        // With the numbers above, pixel 300 gives -3 + 300 * 6 / 600 = 0; rounding in getXPixel
        // means a round trip is exact only to a pixel.
        return domainRange[0] + pixel * (domainRange[1] - domainRange[0]) / (getWidth() - 1);
        }

    /**
    *   Y value at a pixel row, the inverse of getYPixel.
    **/
    public double getYVal(int pixel)
            {
        // Same inverse with the flip: row 150 gives 3 - 150 * 6 / 600 = 1.5.
        return domainRange[3] - pixel * (domainRange[3] - domainRange[2]) / (getHeight() - 1);
        }

    /**
    *   Redraws; safe from any thread.
    **/
    public void plotData()
            {
        repaint();
        }

    /**
    *   Sets the traces and redraws.
    **/
    public void plotData(PlotStuff[] traces)
            {
        this.traces = traces;
        repaint();
        }

    /**
    *   White background, axes, then traces 0 to numTraces - 1, each in its colour with a 1 px
    *   stroke.
    **/
    @Override
    protected void paintComponent(Graphics g)
            {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setColor(Color.white);
        // The whole panel is filled here, not by the superclass, so earlier frames never show
        // through.
        g2d.fillRect(0, 0, getWidth(), getHeight());
        if (axesStyle == 4)
            drawAxes(g2d);
        // traces is tested on every pass, and a null traces array draws nothing beyond the axes.
        for (int i = 0; traces != null && i < Math.min(numTraces, traces.length); i++)
            if (traces[i] != null) {
                g2d.setColor(traces[i].getPlotColor());
                g2d.setStroke(new BasicStroke(1));
                plotData(traces[i], g2d);
                }
        }

    /**
    *   Both axes through the origin, each only when the origin's coordinate is in view, with
    *   titles near the positive ends.
    **/
    protected void drawAxes(Graphics2D g2d)
            {
        // Computed even when the origin is outside the view; each is used only by the axis whose
        // test passes below.
        int x0 = getXPixel(0), y0 = getYPixel(0);
        g2d.setColor(axesColor);
        g2d.setStroke(new BasicStroke(1));
        // The x axis is the row of y = 0, so it is drawn only when the y range holds 0.
        if (domainRange[2] <= 0 && domainRange[3] >= 0) {
            g2d.drawLine(0, y0, getWidth() - 1, y0);
            // Right-aligned 3 px from the right edge and drawn 3 px above the axis.
            g2d.drawString(xAxisTitle, getWidth() - g2d.getFontMetrics().stringWidth(xAxisTitle) - 3, y0 - 3);
            }
        if (domainRange[0] <= 0 && domainRange[1] >= 0) {
            g2d.drawLine(x0, 0, x0, getHeight() - 1);
            // Baseline at the font ascent, so the title's top sits at the panel's top.
            g2d.drawString(yAxisTitle, x0 + 4, g2d.getFontMetrics().getAscent());
            }
        }

    /**
    *   Draws one trace by its style: 0 lines, broken at NaN points; 1 dots of diameter
    *   2 * plotSize + 1; 2 crosses; 3 vectors. Draws at most as many points as both arrays hold
    *   and skips NaN points.
    **/
    protected void plotData(PlotStuff trace, Graphics2D g2d)
            {
        int style = trace.getPlotStyle();
        // Style 3 needs a Vectors2D and style 2 a Crosses2D; another class with those styles fails
        // the cast.
        if (style == 3) {
            plotVectors((Vectors2D) trace, g2d);
            return;
            }
        double[] x = trace.getDataX(), y = trace.getDataY();
        if (x == null || y == null)
            return;
        int s = style == 2 ? ((Crosses2D) trace).getCrossSize() : trace.getPlotSize();
        // Guards against a point count larger than the arrays, which would index past their ends.
        int n = Math.min(trace.getNumPoints(), Math.min(x.length, y.length));
        for (int i = 0; i < n; i++) {
            if (Double.isNaN(x[i]) || Double.isNaN(y[i]))
                continue;
            int px = getXPixel(x[i]), py = getYPixel(y[i]);
            // A line segment needs this point and the one before both real, so a NaN point leaves
            // a gap; point 0 of style 0 draws nothing itself.
            if (style == 0 && i > 0 && !Double.isNaN(x[i - 1]) && !Double.isNaN(y[i - 1]))
                g2d.drawLine(getXPixel(x[i - 1]), getYPixel(y[i - 1]), px, py);
            else if (style == 1) {
                // Fill plus outline: a dot 2s + 1 px across, centred on the point's pixel.
                g2d.fillOval(px - s, py - s, 2 * s, 2 * s);
                g2d.drawOval(px - s, py - s, 2 * s, 2 * s);
                }
            else if (style == 2) {
                // Arms reach s px to each side, so a cross spans 2s + 1 pixels.
                g2d.drawLine(px - s, py, px + s, py);
                g2d.drawLine(px, py - s, px, py + s);
                }
            }
        }

    /**
    *   Each arrow as a shaft plus a filled triangular head ending at the tip. NaN, infinite and
    *   zero vectors are skipped (a zero one has no direction for its head).
    **/
    protected void plotVectors(Vectors2D v, Graphics2D g2d)
            {
        double[][] b = v.getBasePoint(), d = v.getDirection();
        for (int k = 0; k < v.getNumVectors(); k++) {
            double dx = v.getScalingFactor() * d[k][0], dy = v.getScalingFactor() * d[k][1];
            double len = Math.hypot(dx, dy);
            // Written negated so a NaN length, for which both comparisons are false, is also
            // skipped.
            if (!(len > 0 && len < Double.POSITIVE_INFINITY))
                continue;
            // (ux, uy) is the unit direction; the tip is the base plus the scaled direction.
            double tx = b[k][0] + dx, ty = b[k][1] + dy, ux = dx / len, uy = dy / len;
            // Automatic heads scale with the arrow: length 4 gives height 1 and half-width 1/3.
            double h = v.isAutomaticHeadSize() ? len / 4 : v.getHeadHeight();
            double w = v.isAutomaticHeadSize() ? h / 3 : v.getHeadHalfWidth();
            // Head base centre, and the head's corners either side of it.
            double hx = tx - h * ux, hy = ty - h * uy;
            g2d.drawLine(getXPixel(b[k][0]), getYPixel(b[k][1]), getXPixel(tx), getYPixel(ty));
            // The corners are the head base centre moved w along the perpendicular (-uy, ux)
            // either way; for direction (1, 0) they sit w above and below it.
            g2d.fillPolygon(new int[] {getXPixel(tx), getXPixel(hx - w * uy), getXPixel(hx + w * uy)},
                    new int[] {getYPixel(ty), getYPixel(hy + w * ux), getYPixel(hy - w * ux)}, 3);
            }
        }

    /**
    *   Shows "(x, y)" under the mouse in the number label.
    **/
    public void grapherMouseMoved(MouseEvent evt)
            {
        // Locale.ROOT fixes the decimal point as '.', whatever the default locale, with three
        // fraction digits.
        if (numberLabel != null)
            numberLabel.setText(String.format(Locale.ROOT, "(%.3f, %.3f)", getXVal(evt.getX()), getYVal(evt.getY())));
        }

    /**
    *   Nothing to show until the mouse moves.
    **/
    public void grapherMouseEntered(MouseEvent evt)
            {
        }

    /**
    *   Clears the number label.
    **/
    public void grapherMouseExited(MouseEvent evt)
            {
        if (numberLabel != null)
            numberLabel.setText("");
        }
    }
