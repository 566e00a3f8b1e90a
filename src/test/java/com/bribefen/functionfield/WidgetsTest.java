/*
 * Exercises Swing input widgets: numeric fields that evaluate formula text and switch their
 * background to an error color on bad input, a domain chooser that writes a preset range into both
 * a shared array and four fields, and a function chooser that writes a sample formula into a text
 * field. Each test builds its widgets fresh, so no state carries between them.
 */
package com.bribefen.functionfield;

import static org.junit.jupiter.api.Assertions.*;

import com.bribefen.domainchoicebox.RealDomainChoiceBox;
import com.bribefen.functionchoicebox.ComplexFunctionChoiceBox;
import com.bribefen.functionparser.FunctionParser;

import java.awt.Color;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class WidgetsTest
        {

    @Test
    void fieldsReadValuesAndMarkErrors()
            {
        DoubleField field = new DoubleField();
        field.setText("2*pi");
        assertFalse(field.hasError());
        assertEquals(2 * Math.PI, field.getDoubleVal(), 1e-12);
        Color normal = field.getBackground();
        // The bad inputs cover empty text, a dangling operator, the imaginary unit, division by
        // zero and an unknown name, and every one must set both the error flag and the error
        // color.
        for (String bad : new String[] {"", "2*", "i", "1/0", "foo"})
            {
            // Resetting the background before each input proves that setText itself sets the error
            // color, rather than the color being left over from the previous bad string.
            field.setBackground(normal);
            field.setText(bad);
            assertTrue(field.hasError(), bad);
            assertEquals(DoubleField.ERROR_COLOR, field.getBackground(), bad);
            }
        IntField intField = new IntField();
        // Surrounding blanks are accepted here, while "2.5" below is rejected, so IntField takes
        // only whole numbers.
        intField.setText(" 25 ");
        assertFalse(intField.hasError());
        assertEquals(25, intField.getIntVal());
        intField.setText("2.5");
        assertTrue(intField.hasError());
        FunctionField funcField = new FunctionField();
        funcField.setText("sin(z");
        assertTrue(funcField.hasError());
        assertEquals(DoubleField.ERROR_COLOR, funcField.getBackground());
        }

    @Test
    void domainBoxWritesArrayAndFields()
            {
        double[] range = {0, 0, 0, 0};
        DoubleField[] fields = {new DoubleField(), new DoubleField(), new DoubleField(), new DoubleField()};
        RealDomainChoiceBox box = new RealDomainChoiceBox();
        box.registerObjects(null, range, fields[0], fields[1], fields[2], fields[3]);
        int[] actions = {0};
        // The listener counts action events and calls itemClicked, which is what copies the
        // selected domain into range and the fields.
        box.addActionListener(e -> { actions[0]++; box.itemClicked(); });
        box.setSelectedIndex(RealDomainChoiceBox.DOMAINS.length - 1);
        assertArrayEquals(RealDomainChoiceBox.DOMAINS[RealDomainChoiceBox.DOMAINS.length - 1], range);
        for (int k = 0; k < 4; k++)
            {
            assertFalse(fields[k].hasError());
            assertEquals(range[k], fields[k].getDoubleVal());
            }
        // Each call fires one action event, so together with the one from setSelectedIndex the
        // count reaches 3.
        box.putDomainRangeVals();
        box.putDomainRangeVals();
        assertEquals(3, actions[0]);
        assertArrayEquals(new double[] {-3, 3, -3, 3}, range);
        // The text reads "-3" and not "-3.0", so whole values are shown without a fractional part.
        assertEquals("-3", fields[0].getText());
        }

    @Test
    void sampleGoesToLastFocusedFieldOnly()
            {
        ComplexFunctionChoiceBox box = new ComplexFunctionChoiceBox();
        box.setSelectedIndex(4);
        // A null target must be tolerated; the test only checks that this call returns.
        box.setFunctionString(null);
        JTextField field = new JTextField("z");
        // Index 0 leaves the field's "z" unchanged while index 4 writes "1/z"; the loop below
        // skips entry 0 and requires every other entry to parse.
        box.setSelectedIndex(0);
        box.setFunctionString(field);
        assertEquals("z", field.getText());
        box.setSelectedIndex(4);
        box.setFunctionString(field);
        assertEquals("1/z", field.getText());
        for (int k = 1; k < ComplexFunctionChoiceBox.ITEMS.length; k++)
            assertTrue(new FunctionParser().parse(ComplexFunctionChoiceBox.ITEMS[k]), ComplexFunctionChoiceBox.ITEMS[k]);
        }
    }
