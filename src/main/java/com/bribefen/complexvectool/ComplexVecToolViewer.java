/*
 * Runs the tool outside a browser: init and start are called on the main thread, then the event
 * thread puts the panel into a closable window sized from its preferred size.
 */
package com.bribefen.complexvectool;

import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JFrame;

/**
 *  Stand-in for the browser's applet host: creates ComplexVecTool, calls init() and start() as a
 *  host would, and shows its 727 x 390 panel in a window.
**/
public class ComplexVecToolViewer
        {

    public static void main(String[] args) throws Exception
            {
        ComplexVecTool applet = new ComplexVecTool();
        // init() waits on the event thread itself, so it is called from here.
        applet.init();
        applet.start();
        // Window building is queued on the event thread, which Swing requires of component work.
        EventQueue.invokeLater(() ->
                {
            JFrame frame = new JFrame("ComplexVecTool");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            applet.setPreferredSize(new Dimension(727, 390));
            frame.setContentPane(applet);
            frame.pack();
            frame.setVisible(true);
            });
        }
    }
