/*
 * A combo box whose items are labels built from a fixed table of domains. After registerObjects,
 * itemClicked copies the selected row into the caller's domain array and shows its bounds in the
 * four fields; putDomainRangeVals selects the default row.
 */
package com.bribefen.domainchoicebox;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.functionfield.DoubleField;

import javax.swing.JComboBox;

/**
 *  A list of plot domains [xMin, xMax] x [yMin, yMax]. Choosing one writes it into the shared
 *  domain array and the four domain fields.
**/
public class RealDomainChoiceBox
        extends JComboBox<String>
        {

    /** The domains listed, as {xMin, xMax, yMin, yMax}.**/
    public static final double[][] DOMAINS = {{-3, 3, -3, 3}, {-1, 1, -1, 1}, {-2, 2, -2, 2},
        {-5, 5, -5, 5}, {-10, 10, -10, 10}, {0, 4, -2, 2}, {-4, 0, -2, 2}};

    /** Index of the default domain, [-3, 3] x [-3, 3].**/
    public static final int DEFAULT_INDEX = 0;

    protected double[] domainRange;
    protected DoubleField xMinField;
    protected DoubleField xMaxField;
    protected DoubleField yMinField;
    protected DoubleField yMaxField;

    /**
    *   Constructor.
    **/
    public RealDomainChoiceBox()
            {
        super();
        // Bounds are shown rounded to whole numbers, which every row of the table is, giving
        // labels such as [-3, 3] x [-3, 3].
        for (double[] d : DOMAINS)
            addItem("[" + Math.round(d[0]) + ", " + Math.round(d[1]) + "] x [" + Math.round(d[2]) + ", "
                    + Math.round(d[3]) + "]");
        }

    /**
    *   Hands the box the shared domain array and the four domain fields; the caller replots the
    *   grapher itself.
    **/
    public void registerObjects(DataGrapher2D grapher, double[] domainRange, DoubleField xMinField,
            DoubleField xMaxField, DoubleField yMinField, DoubleField yMaxField)
            {
        this.domainRange = domainRange;
        this.xMinField = xMinField;
        this.xMaxField = xMaxField;
        this.yMinField = yMinField;
        this.yMaxField = yMaxField;
        }

    /**
    *   Writes the chosen domain into the domain array and the four fields.
    **/
    public void itemClicked()
            {
        // Needs registerObjects first and a selected item; with none selected the index is -1 and
        // the table lookup throws.
        double[] d = DOMAINS[getSelectedIndex()];
        // Copies into the shared array rather than replacing it, so whoever holds the same array
        // sees the new bounds.
        System.arraycopy(d, 0, domainRange, 0, 4);
        xMinField.setDoubleText(d[0]);
        xMaxField.setDoubleText(d[1]);
        yMinField.setDoubleText(d[2]);
        yMaxField.setDoubleText(d[3]);
        }

    /**
    *   Selects the default domain, which fires the box's action as a choice by the user does.
    **/
    public void putDomainRangeVals()
            {
        setSelectedIndex(DEFAULT_INDEX);
        }
    }
