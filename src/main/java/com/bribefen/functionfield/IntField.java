/*
 * A text field whose hasError parses the trimmed text as a decimal int and keeps it.
 */
package com.bribefen.functionfield;

import javax.swing.JTextField;

/**
 *  A text field that reads a whole number. A text that is no whole number marks the field with
 *  the error background.
**/
public class IntField
        extends JTextField
        {

    protected int intVal;
    /** The value read by the last hasError.**/
    public int getIntVal() { return intVal; }
    {intVal = 0;}

    /**
    *   Reads the text as a whole number. Returns true, and marks the field, when it is none.
    **/
    public boolean hasError()
            {
        try
            {
            // Accepts a leading sign; text out of int range throws like any other bad text,
            // leaving intVal unchanged.
            intVal = Integer.parseInt(getText().trim());
            return false;
            }
        catch (NumberFormatException ex)
            {
            setBackground(DoubleField.ERROR_COLOR);
            return true;
            }
        }
    }
