package com.bribefen.plotstuff2d;

/**
 *  A plain trace of 2D points, drawn as lines (style 0, the default) or dots (style 1).
**/
public class PlotStuff2D
        extends PlotStuff
        {
    }
