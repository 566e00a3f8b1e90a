/*
 * A text field read through FunctionParser: hasError evaluates the formula once and keeps its
 * value when it is a finite real, and setDoubleText writes a number back.
 */
package com.bribefen.functionfield;

import com.bribefen.complex.Complex;
import com.bribefen.functionparser.FunctionParser;
import com.bribefen.numberlabel.NumberLabel;

import java.awt.Color;

import javax.swing.JTextField;

/**
 *  A text field that reads a real constant, typed as a number or as a formula such as 2*pi.
 *  A text that is no real constant marks the field with the error background.
**/
public class DoubleField
        extends JTextField
        {

    /** Background that marks a field whose text could not be read.**/
    public static final Color ERROR_COLOR = new Color(255, 170, 170);

    protected double doubleVal;
    /** The value read by the last hasError.**/
    public double getDoubleVal() { return doubleVal; }
    {doubleVal = 0.0;}

    /**
    *   Shows a number in the field, to at most 4 fraction digits.
    **/
    public void setDoubleText(double value)
            {
        setText(NumberLabel.plainText(value, 4));
        }

    /**
    *   Reads the text as a real constant formula. Returns true, and marks the field, when the text
    *   is empty, no formula, or not a finite real number.
    **/
    public boolean hasError()
            {
        FunctionParser parser = new FunctionParser();
        if (parser.parse(getText()))
            {
            // The formula is evaluated at z = 0, so a text using z is read at that point, as 2*z
            // gives 0.
            Complex value = parser.evalFunc(new Complex());
            // Rejects NaN, infinities and any nonzero imaginary part, as from sqrt(-1); doubleVal
            // then keeps its earlier value.
            if (value.im() == 0.0 && Double.isFinite(value.re()))
                {
                doubleVal = value.re();
                return false;
                }
            }
        setBackground(ERROR_COLOR);
        return true;
        }
    }
