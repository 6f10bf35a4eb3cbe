/*
 * A Thread whose run only defers to Thread.run and does no work of its own.
 */
package com.velneto.ui.widget;

public class FlowMonitorThread extends Thread {

    @Override
    public void run() {
        super.run();
    }

}
