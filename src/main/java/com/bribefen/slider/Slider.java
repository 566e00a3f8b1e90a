/*
 * Maps the integer knob positions 0 to 1000 linearly onto 0 to doubleMax and starts at step 500,
 * the middle.
 */
package com.bribefen.slider;

import java.awt.event.MouseEvent;

import javax.swing.JSlider;

/**
 *  A slider over the real values 0 to doubleMax, in NUM_STEPS steps.
**/
public class Slider
        extends JSlider
        {

    /** Number of steps between 0 and doubleMax.**/
    public static final int NUM_STEPS = 1000;

    {setMaximum(NUM_STEPS); setValue(NUM_STEPS / 2);}

    protected double doubleMax;
    /** The value at the right end of the slider.**/
    public double getDoubleMax() { return doubleMax; }
	 /** @see #getDoubleMax**/
    public void setDoubleMax(double doubleMax) { this.doubleMax = doubleMax; }
    {doubleMax = 1.0;}

    /**
    *   Puts the knob at a value.
    **/
    public void setDoubleVal(double value)
            {
        // With doubleMax 2, the value 0.75 becomes 0.75 / 2 * 1000 = 375.
        setValue((int) Math.round(value / doubleMax * NUM_STEPS));
        }

    /**
    *   The value the knob shows, read during a drag of the knob.
    **/
    public double getDoubleVal(MouseEvent evt)
            {
        // Step 375 reads back as 375 * 2 / 1000 = 0.75, so values come in steps of doubleMax /
        // 1000.
        return getValue() * doubleMax / NUM_STEPS;
        }
    }
