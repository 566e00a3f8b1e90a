/*
 * A combo box of sample formulas, each written only with names FunctionParser reads; choosing one
 * copies its text into a given field.
 */
package com.bribefen.functionchoicebox;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 *  A list of sample functions of z. The first item is a title, not a function.
**/
public class ComplexFunctionChoiceBox
        extends JComboBox<String>
        {

    /** The title and the sample formulas, in the order listed.**/
    public static final String[] ITEMS = {"Sample functions", "z", "z^2", "z^3", "1/z", "1/z^2", "i*z",
        "conj(z)", "(z^2-1)/(z^2+1)", "z+1/z", "sin(z)", "cos(z)", "tan(z)", "exp(z)", "log(z)",
        "sqrt(z)", "sinh(z)", "cosh(z)", "abs(z)"};

    /**
    *   Constructor.
    **/
    public ComplexFunctionChoiceBox()
            {
        super(ITEMS);
        }

    /**
    *   Puts the chosen formula into the field; nothing happens when no field is given or the
    *   title is chosen.
    **/
    public void setFunctionString(JTextComponent field)
            {
        // Index 0 is the title and -1 means no selection, so only indices from 1 copy a formula.
        if (field != null && getSelectedIndex() > 0)
            field.setText((String) getSelectedItem());
        }
    }
