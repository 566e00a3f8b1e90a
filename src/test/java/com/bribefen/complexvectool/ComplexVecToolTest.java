/*
 * Builds a fresh applet for each test, reaches its private widgets and data arrays by field name
 * through reflection, and plays a user's actions on them. Mouse events go straight to components,
 * text is set directly in fields and buttons are selected. The helpers build on each other: graph
 * types a function and clicks Graph, and atData turns data coordinates into pixels through the
 * grapher so a click lands on a chosen point of the plane. Assertions read both the widgets and
 * the arrays the tool shares with its grapher and solvers, and the animation tests sleep so the
 * animating thread can add points.
 */
package com.bribefen.complexvectool;

import static org.junit.jupiter.api.Assertions.*;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.domainchoicebox.RealDomainChoiceBox;
import com.bribefen.functionchoicebox.ComplexFunctionChoiceBox;
import com.bribefen.functionfield.DoubleField;
import com.bribefen.multiodesolver.MultiDerivFuncAbstractClass;
import com.bribefen.multiodesolver.RungeKutta4;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.plotstuff2d.Vectors2D;
import com.bribefen.slider.Slider;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What a user does with the applet, driven through its own widgets. **/
class ComplexVecToolTest
        {

    ComplexVecTool tool;
    DataGrapher2D grapher;

    @BeforeEach
    void start() throws Exception
            {
        tool = new ComplexVecTool();
        tool.init();
        grapher = get("grapher");
        }

    @SuppressWarnings("unchecked")
    <T> T get(String name) throws Exception
            {
        // getDeclaredField finds only fields declared in ComplexVecTool itself, not inherited
        // ones; the unchecked cast fails only where the caller assigns the result to the wrong
        // type.
        Field field = ComplexVecTool.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(tool);
        }

    void mouse(String name, int id, int x, int y) throws Exception
            {
        Component c = get(name);
        // dispatchEvent hands the event to the component's listeners on the test thread, so its
        // effects are in place when this returns.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false));
        }

    void click(String button) throws Exception { mouse(button, MouseEvent.MOUSE_CLICKED, 1, 1); }

    /**
     * setText fires no action event, so the text counts only when a later click, such as Graph or
     * Update, reads the field.
     */
    void type(String field, String text) throws Exception { ((JTextField) get(field)).setText(text); }

    void check(String box, boolean on) throws Exception { ((AbstractButton) get(box)).setSelected(on); }

    void graph(String f) throws Exception { type("funcField", f); click("graphButton"); }

    void atData(int id, double x, double y) throws Exception { mouse("grapher", id, grapher.getXPixel(x), grapher.getYPixel(y)); }

    String text(String name) throws Exception { return get(name) instanceof JLabel l ? l.getText() : ((JTextField) get(name)).getText(); }

    /**
     * Keeps only digits, '.', 'e', 'E' and '-', so a label's prefix drops away before parsing as
     * long as it contains none of these.
     */
    double value(String label) throws Exception { return Double.parseDouble(text(label).replaceAll("[^0-9.eE-]", "")); }

    void assertField(double x, double ySign) throws Exception
            {
        double[][] base = get("basePoint");
        double[][] dir = get("direction");
        // Over 225 arrows, f(z) = z must give direction (x, y) at base (x, y), and its Polya
        // field, the conjugate, must give (x, -y); ySign chooses which.
        for (int k = 0; k < 225; k++)
            assertArrayEquals(new double[] {base[k][0], ySign * base[k][1]}, dir[k], 1e-12);
        }

    @Test
    void startShowsTheWholePanel() throws Exception
            {
        assertEquals(727, ((Component) get("complexVecToolPanel")).getWidth());
        assertEquals(350, grapher.getWidth());
        assertEquals(350, grapher.getHeight());
        assertEquals("Polya vector field: f\u0305(\u0305z\u0305)\u0305", ((AbstractButton) get("polyaVecFieldButton")).getText());
        assertFalse(((Component) get("circlePanel")).isVisible());
        assertFalse(((Component) get("flowLineSettingsPanel")).isVisible());
        }

    @Test
    void graphDrawsScaledField() throws Exception
            {
        graph("z");
        assertField(1, 1);
        Vectors2D field = get("vecField");
        // In the range [-3, 3] the corner base point is (-2.625, -2.625), so the longest arrow is
        // 2.625 * sqrt(2) ≈ 3.712 long, and the factor shrinks it to 0.75, twice the 0.375 grid
        // spacing.
        assertEquals(0.75, field.getScalingFactor() * Math.sqrt(2) * 2.625, 1e-12);
        assertSame(field, ((PlotStuff[]) get("allData"))[0]);
        Slider slider = get("scalingFactorSlider");
        assertEquals(slider.getMaximum() / 2, slider.getValue());
        }

    @Test
    void polyaChoiceSwapsTheField() throws Exception
            {
        graph("z");
        check("polyaVecFieldButton", true);
        assertField(1, -1);
        check("defaultVecFieldButton", true);
        assertField(1, 1);
        }

    @Test
    void sampleGoesToFocusedField() throws Exception
            {
        JTextField funcField = get("funcField");
        // The listeners are called directly because nothing in the test moves real focus; the
        // choice box then writes its sample into the field that last had focus.
        for (FocusListener l : funcField.getFocusListeners())
            l.focusGained(new FocusEvent(funcField, FocusEvent.FOCUS_GAINED));
        ((ComplexFunctionChoiceBox) get("functionChoiceBox")).setSelectedItem("sin(z)");
        assertEquals("sin(z)", funcField.getText());
        }

    @Test
    void domainFromFieldsListAndDefaultView() throws Exception
            {
        type("xMaxField", "2*pi");
        graph("z");
        double[] range = get("domainRange");
        assertEquals(2 * Math.PI, range[1]);
        ((RealDomainChoiceBox) get("domainChoiceBox")).setSelectedIndex(3);
        assertArrayEquals(new double[] {-5, 5, -5, 5}, range);
        assertEquals("-5", text("yMinField"));
        assertEquals(-5 + 10 / 16.0, ((double[][]) get("basePoint"))[0][0], 1e-12);
        click("defaultViewButton");
        assertArrayEquals(new double[] {-3, 3, -3, 3}, range);
        assertEquals(-3 + 6 / 16.0, ((double[][]) get("basePoint"))[0][0], 1e-12);
        }

    @Test
    void sliderRescalesArrows() throws Exception
            {
        graph("z");
        Vectors2D field = get("vecField");
        Slider slider = get("scalingFactorSlider");
        double middle = field.getScalingFactor();
        slider.setValue(slider.getMaximum());
        // The tool reads the slider on a drag; step 1000 gives doubleMax, twice the value at the
        // middle step 500.
        mouse("scalingFactorSlider", MouseEvent.MOUSE_DRAGGED, 180, 5);
        assertEquals(2 * middle, field.getScalingFactor(), 1e-12);
        }

    @Test
    void clicksAnimateFlowLinesAndStorageGrows() throws Exception
            {
        graph("z");
        atData(MouseEvent.MOUSE_CLICKED, 1, 1);
        Thread.sleep(400);
        PlotStuff2D forward = ((PlotStuff2D[]) get("slopeSolutionData"))[0];
        PlotStuff2D back = ((PlotStuff2D[]) get("slopeSolutionBackData"))[0];
        click("stopButton");
        Thread.sleep(100);
        int n = forward.getNumPoints();
        assertTrue(n > 3 && back.getNumPoints() > 3);
        // The field of f(z) = z points away from the origin, so from (1, 1) the forward line moves
        // out past x = 1 and the backward line moves inward.
        assertTrue(forward.getDataX()[n - 1] > 1.01 && back.getDataX()[n - 2] < 0.99);
        Thread.sleep(100);
        // The count stays the same over another 100 ms after Stop, which shows the animation has
        // ended.
        assertEquals(n, forward.getNumPoints());
        for (int k = 1; k < 17; k++)
            atData(MouseEvent.MOUSE_CLICKED, 1, 1);
        click("stopButton");
        assertSame(((PlotStuff2D[]) get("slopeSolutionData"))[16], ((PlotStuff[]) get("allData"))[49]);
        assertSame(forward, ((PlotStuff[]) get("allData"))[1]);
        }

    @Test
    void newClickWaitsForTheOldAnimatorToEnd() throws Exception
            {
        graph("z");
        RungeKutta4 solver = get("odeForwardSolver");
        MultiDerivFuncAbstractClass field = solver.getFunc();
        AtomicBoolean slow = new AtomicBoolean(true);
        // The first animator's second step waits inside f until the next click interrupts it.
        solver.setFunc(new MultiDerivFuncAbstractClass()
                {
            public double[] f(double t, double[] y)
                    {
                // getAndSet(false) lets only one call sleep; every later call goes straight to the
                // original field.
                if (slow.getAndSet(false))
                    try { Thread.sleep(5000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                return field.f(t, y);
                }
            });
        atData(MouseEvent.MOUSE_CLICKED, 1, 1);
        Thread.sleep(300);
        atData(MouseEvent.MOUSE_CLICKED, -1, 1);
        Thread.sleep(200);
        click("stopButton");
        Thread.sleep(100);
        PlotStuff2D line = ((PlotStuff2D[]) get("slopeSolutionData"))[1];
        assertTrue(line.getNumPoints() > 3);
        for (int k = 0; k < line.getNumPoints(); k++)
            assertEquals(-line.getDataX()[k], line.getDataY()[k], 1e-9);
        }

    @Test
    void fixedIntervalFlowLinesFollowTheChosenField() throws Exception
            {
        check("fixedIntervalBox", true);
        graph("i*z");
        atData(MouseEvent.MOUSE_CLICKED, 1, 0);
        PlotStuff2D line = ((PlotStuff2D[]) get("slopeSolutionData"))[0];
        // The field of i*z is (-y, x), which turns about the origin at unit speed, so the line is
        // a circle and x² + y² stays fixed.
        assertEquals(315, line.getNumPoints());
        double[] x = line.getDataX(), y = line.getDataY();
        check("polyaVecFieldButton", true);
        atData(MouseEvent.MOUSE_CLICKED, 1, 0);
        // The same trace object now holds the second line while x and y still hold the circle, so
        // the second solve stored new arrays rather than overwriting the first ones.
        double[] u = line.getDataX(), v = line.getDataY();
        for (int k = 0; k < 315; k++)
            {
            assertEquals(x[0] * x[0] + y[0] * y[0], x[k] * x[k] + y[k] * y[k], 1e-6);
            // The Polya field of i*z is (-y, -x), along which x² - y² stays constant, so this line
            // is a hyperbola; the tolerance is relative, 1e-6 of u².
            assertEquals(u[0] * u[0] - v[0] * v[0], u[k] * u[k] - v[k] * v[k], 1e-6 * u[k] * u[k]);
            }
        // Start and end agree to within 0.01, so the interval covers close to a whole number of
        // turns of period 2π.
        assertEquals(x[0], x[314], 0.01);
        }

    @Test
    void circleByMouse() throws Exception
            {
        graph("1/z");
        check("polyaVecFieldButton", true);
        check("insertCircleBox", true);
        atData(MouseEvent.MOUSE_PRESSED, 0.5, 0);
        atData(MouseEvent.MOUSE_DRAGGED, 1.5, 0);
        atData(MouseEvent.MOUSE_RELEASED, 1.5, 0);
        // The Polya field of 1/z is (x, y) / r², a source at the origin; a circle centred at 0.5
        // with radius 1 encloses the origin, so the flux is 2π and the circulation 0.
        assertEquals(1, value("radiusField"), 0.05);
        assertEquals(2 * Math.PI, value("fluxLabel"), 1e-6);
        assertEquals(0, value("flowLabel"), 1e-6);
        atData(MouseEvent.MOUSE_MOVED, 1.5, 0);
        assertEquals(new Color(255, 153, 0), ((PlotStuff2D) get("circle")).getPlotColor());
        // The press lands on the grapher's corner pixel, yet the drag sets the radius to 1.5 from
        // the centre at 0.5, so the earlier hover on the rim chose resizing, not the press point.
        mouse("grapher", MouseEvent.MOUSE_PRESSED, 0, 0);
        atData(MouseEvent.MOUSE_DRAGGED, 2, 0);
        assertEquals(1.5, value("radiusField"), 0.05);
        atData(MouseEvent.MOUSE_MOVED, 1, 0);
        atData(MouseEvent.MOUSE_MOVED, 0.5, 0);
        atData(MouseEvent.MOUSE_PRESSED, 0.5, 0);
        atData(MouseEvent.MOUSE_DRAGGED, 2.5, 1);
        assertEquals(2.5, value("centerXField"), 0.05);
        // A press after hovering the centre moves the circle to (2.5, 1); the origin, about 2.69
        // away, is then outside radius 1.5, so the flux falls to 0.
        assertEquals(0, value("fluxLabel"), 1e-6);
        }

    @Test
    void circleByNumbersAndUnchecking() throws Exception
            {
        graph("z");
        check("insertCircleBox", true);
        type("centerXField", "1");
        type("centerYField", "2");
        type("radiusField", "1");
        click("updateButton");
        // The field (x, y) of f(z) = z has divergence 2 and no curl, so any unit circle gives a
        // flux of 2π and a flow of 0.
        assertEquals(2 * Math.PI, value("fluxLabel"), 1e-6);
        assertEquals(0, value("flowLabel"), 1e-6);
        assertSame(get("circle"), ((PlotStuff[]) get("allData"))[2]);
        // The circle takes slot 2 and the count includes slot 1; unchecking the box leaves only
        // the field.
        assertEquals(3, grapher.getNumTraces());
        check("insertCircleBox", false);
        assertEquals(1, grapher.getNumTraces());
        }

    @Test
    void clearAllRemovesEverything() throws Exception
            {
        check("fixedIntervalBox", true);
        graph("z");
        atData(MouseEvent.MOUSE_CLICKED, 1, 1);
        assertEquals(4, grapher.getNumTraces());
        click("clearButton");
        assertEquals(0, grapher.getNumTraces());
        }

    @Test
    void cursorReadOut() throws Exception
            {
        atData(MouseEvent.MOUSE_MOVED, 1, -2);
        String[] xy = text("cursorLabel").replaceAll("[()\\s]", "").split(",");
        // The 0.02 tolerance covers rounding to whole pixels of about 6 / 350 ≈ 0.017 data units
        // each.
        assertEquals(1, Double.parseDouble(xy[0]), 0.02);
        assertEquals(-2, Double.parseDouble(xy[1]), 0.02);
        mouse("grapher", MouseEvent.MOUSE_EXITED, 0, 0);
        assertEquals("", text("cursorLabel"));
        }

    @Test
    void badInputIsMarkedUntilNextGraph() throws Exception
            {
        type("xMinField", "2*");
        graph("");
        JTextField funcField = get("funcField");
        // "2*" and an empty function both fail to parse, so both fields are marked and nothing is
        // drawn.
        assertEquals(DoubleField.ERROR_COLOR, funcField.getBackground());
        assertEquals(DoubleField.ERROR_COLOR, ((JTextField) get("xMinField")).getBackground());
        assertEquals(0, grapher.getNumTraces());
        type("xMinField", "-3");
        graph("z");
        assertNotEquals(DoubleField.ERROR_COLOR, funcField.getBackground());
        assertEquals(1, grapher.getNumTraces());
        }

    @Test
    void settingsBoxesShowAndSwapPanels() throws Exception
            {
        check("flowLineSettingsBox", true);
        assertTrue(((Component) get("flowLineSettingsPanel")).isVisible());
        check("fixedIntervalBox", true);
        assertTrue(((Component) get("tMinField")).isVisible());
        assertFalse(((Component) get("pauseValField")).isVisible());
        check("fixedIntervalBox", false);
        assertFalse(((Component) get("tMaxField")).isVisible());
        assertTrue(((Component) get("pauseValField")).isVisible());
        check("flowLineSettingsBox", false);
        assertFalse(((Component) get("flowLineSettingsPanel")).isVisible());
        }
    }
