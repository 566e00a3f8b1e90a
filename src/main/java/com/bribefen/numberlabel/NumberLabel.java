/*
 * Shows a number as preText followed by a plain decimal that reads the same in every locale,
 * rounded half-even to a fixed number of fraction digits; setDoubleText joins the two and
 * plainText does the formatting.
 */
package com.bribefen.numberlabel;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JLabel;

/**
 *  A label that shows a number as plain decimal text after a fixed prefix.
**/
public class NumberLabel
        extends JLabel
        {

    protected String preText;
    /** Text shown before the number, e.g. "Flow=".**/
    public String getPreText() { return preText; }
     /** @see #getPreText**/
    public void setPreText(String preText) { this.preText = preText; }
    {preText = "";}

    protected int maximumFractionDigits;
    /** Most fraction digits shown.**/
    public int getMaximumFractionDigits() { return maximumFractionDigits; }
     /** @see #getMaximumFractionDigits**/
    public void setMaximumFractionDigits(int maximumFractionDigits) { this.maximumFractionDigits = maximumFractionDigits; }
    {maximumFractionDigits = 6;}

    /**
    *   Shows preText and the value as plainText gives it with maximumFractionDigits.
    **/
    public void setDoubleText(double value)
            {
        setText(preText + plainText(value, maximumFractionDigits));
        }

    /**
    *   The value rounded to maximumFractionDigits, without trailing zeros, grouping or exponent,
    *   and with '.' in every locale: 1234.5678901 with 6 digits gives "1234.56789"; a value that
    *   rounds to zero gives "0", never "-0". NaN and infinities give Double.toString.
    **/
    public static String plainText(double value, int maximumFractionDigits)
            {
        // new BigDecimal(double) holds the exact binary value, so rounding works on that
        // expansion; stripTrailingZeros turns 100.0 into 1 at scale -2, which toPlainString still
        // prints as "100", and 2.0 comes out as "2".
        return Double.isFinite(value)
                ? new BigDecimal(value).setScale(maximumFractionDigits, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString()
                : Double.toString(value);
        }
    }
