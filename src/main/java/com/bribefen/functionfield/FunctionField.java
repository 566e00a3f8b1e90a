/*
 * A text field that keeps one FunctionParser for its whole life; hasError reparses the current
 * text into it, and getParser hands that parser to whoever evaluates the function.
 */
package com.bribefen.functionfield;

import com.bribefen.functionparser.FunctionParser;

import javax.swing.JTextField;

/**
 *  A text field that reads a function of z. hasError parses its text into the field's parser,
 *  and marks the field with the error background when the text is no function.
**/
public class FunctionField
        extends JTextField
        {

    protected boolean complexFunc;
    /** True when the function is read over the complex numbers.**/
    public boolean isComplexFunc() { return complexFunc; }
	 /** @see #isComplexFunc**/
    public void setComplexFunc(boolean complexFunc) { this.complexFunc = complexFunc; }
    {complexFunc = false;}

    protected FunctionParser parser;
    /**<code>FunctionParser</code> holding the function last read by hasError.**/
    public FunctionParser getParser() { return parser; }
    {parser = new FunctionParser();}

    /**
    *   Parses the text. Returns true, and marks the field, when it is no function of z.
    **/
    public boolean hasError()
            {
        // A failed parse clears the parser's function, so it then evaluates to NaN, NaN until a
        // good parse.
        if (parser.parse(getText()))
            return false;
        setBackground(DoubleField.ERROR_COLOR);
        return true;
        }
    }
