/*
 * Paints traces of each kind into a 61-pixel image and tests chosen pixels, and also checks the
 * mapping between pixels and data values in both directions. paint sizes the grapher, sets the
 * traces and returns which pixels have one colour; plot fills in a trace's colour, count and
 * arrays. On [-3, 3] the pixel column is 10x + 30 and the pixel row is 30 - 10y.
 */
package com.bribefen.datagrapher2d;

import static org.junit.jupiter.api.Assertions.*;

import com.bribefen.plotstuff2d.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class DataGrapher2DTest {

    /** Paints g (61 px square, 0.1 per px on [-3, 3]) with the traces; true where a pixel is c. */
    static boolean[][] paint(DataGrapher2D g, Color c, PlotStuff... traces) {
        g.setSize(61, 61);
        g.setTraces(traces);
        // numTraces runs two past the array, and callers also pass null entries, so a passing test
        // shows that painting tolerates both.
        g.setNumTraces(traces.length + 2);
        BufferedImage im = new BufferedImage(61, 61, BufferedImage.TYPE_INT_RGB);
        g.paint(im.getGraphics());
        boolean[][] on = new boolean[61][61];
        for (int x = 0; x < 61; x++)
            for (int y = 0; y < 61; y++)
                on[x][y] = im.getRGB(x, y) == c.getRGB();
        return on;
    }

    static PlotStuff2D plot(PlotStuff2D p, Color c, int n, double[] x, double[] y) {
        p.setPlotColor(c);
        p.setNumPoints(n);
        p.setDataX(x);
        p.setDataY(y);
        return p;
    }

    @Test
    void mapsPixelsBothWays() {
        DataGrapher2D g = new DataGrapher2D();
        g.registerObjects(new double[] {-1, 3, 0, 10}, null, null, null, null);
        g.setSize(101, 51);
        // x spans 4 units over 100 pixels, 0.04 each; y spans 10 over 50, 0.2 each, and increases
        // upward, so y = 10 is row 0.
        assertEquals(0, g.getXPixel(-1));
        assertEquals(100, g.getXPixel(3));
        assertEquals(0, g.getYPixel(10));
        assertEquals(50, g.getYPixel(0));
        assertEquals(3, g.getXVal(100), 1e-12);
        assertEquals(0, g.getYVal(50), 1e-12);
        for (int p : new int[] {0, 37, 50})
            assertEquals(p, g.getYPixel(g.getYVal(p)));
        assertEquals(37, g.getXPixel(g.getXVal(37)));
    }

    @Test
    void drawsLinesBrokenAtNaNAndDots() {
        Color r = Color.red, b = Color.blue;
        // numPoints 9 runs past the five entries, and the NaN breaks the line: segments cover
        // pixels 10 to 20 and 40 to 50 on row 20 and leave 30, at x = 0, blank.
        PlotStuff2D line = plot(new PlotStuff2D(), r, 9,
                new double[] {-2, -1, Double.NaN, 1, 2}, new double[] {1, 1, 1, 1, 1});
        PlotStuff2D dot = plot(new PlotStuff2D(), b, 1, new double[] {1}, new double[] {-1});
        dot.setPlotStyle(1);
        dot.setPlotSize(2);
        DataGrapher2D g = new DataGrapher2D();
        boolean[][] on = paint(g, r, null, line, dot);
        assertTrue(on[15][20] && on[45][20]);
        assertFalse(on[30][20]);
        on = paint(g, b, line, dot);
        // The dot at (1, -1) is pixel (40, 40); plotSize 2 gives a diameter of 5, pixels 38 to 42,
        // so 43 stays off.
        assertTrue(on[40][40] && on[42][40] && on[40][38]);
        assertFalse(on[43][40] || on[45][20]);
    }

    @Test
    void drawsCrosses() {
        Crosses2D c = new Crosses2D();
        c.setCrossSize(3);
        boolean[][] on = paint(new DataGrapher2D(),
                Color.green, plot(c, Color.green, 1, new double[] {-1}, new double[] {-1}));
        // The cross at (-1, -1) is pixel (20, 40); arms of 3 reach 17 to 23 in both directions,
        // with nothing on the diagonal or at 24.
        assertTrue(on[17][40] && on[23][40] && on[20][37] && on[20][43]);
        assertFalse(on[21][41] || on[24][40]);
    }

    @Test
    void drawsVectorsSkippingNaNAndZero() {
        Vectors2D v = new Vectors2D();
        v.setPlotColor(Color.red);
        v.setBasePoint(new double[][] {{1, 1}, {-1, 1}, {-1, -1}, {1, -2.5}});
        v.setDirection(new double[][] {{0.5, 0}, {Double.NaN, 0}, {0, 0}, {0, 2.5}});
        v.setNumVectors(4);
        v.setScalingFactor(2);
        v.setAutomaticHeadSize(false);
        v.setHeadHeight(0.5);
        v.setHeadHalfWidth(0.2);
        boolean[][] on = paint(new DataGrapher2D(), Color.red, v);
        // Shaft (40,20) to tip (50,20); head base corners (45,18) and (45,22).
        assertTrue(on[40][20] && on[50][20] && on[46][19] && on[46][21]);
        // The NaN arrow at pixel (20, 20) and the zero arrow at (20, 40) draw nothing, and nothing
        // is painted past the tip at 51.
        assertFalse(on[20][20] || on[0][20] || on[20][40] || on[51][20] || on[0][0]);
        v.setAutomaticHeadSize(true);
        on = paint(new DataGrapher2D(), Color.red, v);
        // Arrow (40,55) to (40,5): head 12.5 px long, 4 px half-width, past the fixed head's 5.
        assertTrue(on[40][5] && on[38][16] && on[42][16]);
    }
}
