/*
 * Paints a contour-segment trace into an image and checks single pixels, then drives the hover
 * label with events built by event. Both use a 61-pixel grapher that maps x to 10x + 30.
 */
package com.bribefen.contourgrapher2d;

import static org.junit.jupiter.api.Assertions.*;

import com.bribefen.plotstuff2d.PlotStuff2D;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class ContourGrapher2DTest {

    @Test
    void drawsSegmentPairsSkippingNaNPairs() {
        PlotStuff2D p = new PlotStuff2D();
        p.setPlotStyle(14);
        p.setPlotSize(1);
        p.setPlotColor(Color.red);
        // Style 14 reads the points in pairs, (-2, -1), (NaN, 0) and (1, 2); the NaN pair is
        // skipped and no line joins one pair to the next, so pixel 25, at x = -0.5, stays
        // unpainted.
        p.setDataX(new double[] {-2, -1, Double.NaN, 0, 1, 2});
        p.setDataY(new double[] {1, 1, 1, 1, 1, 1});
        p.setNumPoints(6);
        ContourGrapher2D g = new ContourGrapher2D();
        g.setSize(61, 61);
        g.setNumTraces(1);
        g.setTraces(new PlotStuff2D[] {p});
        BufferedImage im = new BufferedImage(61, 61, BufferedImage.TYPE_INT_RGB);
        g.paint(im.getGraphics());
        int red = Color.red.getRGB();
        // Pixel x = 10 * x + 30, y = 1 at row 20.
        assertEquals(red, im.getRGB(15, 20));
        assertEquals(red, im.getRGB(45, 20));
        assertNotEquals(red, im.getRGB(25, 20));
    }

    @Test
    void hoverShowsTheContourUnderTheMouse() {
        ContourGrapher2D g = new ContourGrapher2D();
        g.setSize(61, 61);
        g.setFunc((x, y) -> x * y);
        g.setConstants(new double[] {0.5, 2});
        g.setNumConstants(2);
        g.setFuncMinMax(-3, 3);
        var label = g.getContourLabel();
        assertFalse(label.isVisible());
        g.grapherMouseEntered(event(g, 0, 0));
        assertTrue(label.isVisible());
        g.grapherMouseMoved(event(g, 40, 20)); // (1, 1): f = 1, on neither
        // A value matching no constant clears the label, while an exact match shows that constant
        // in plain form, as "2" and "0.5".
        assertEquals("", label.getText());
        g.grapherMouseMoved(event(g, 50, 20)); // (2, 1): f = 2
        assertEquals("2", label.getText());
        g.grapherMouseMoved(event(g, 35, 20)); // (0.5, 1): f = 0.5
        assertEquals("0.5", label.getText());
        g.grapherMouseExited(event(g, 0, 0));
        assertFalse(label.isVisible());
    }

    static MouseEvent event(ContourGrapher2D g, int x, int y) {
        return new MouseEvent(g, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false);
    }
}
