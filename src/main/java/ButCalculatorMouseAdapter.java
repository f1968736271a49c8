/*
 * Sends every mouse press on to the applet's butCalculatorMousePressed, using the applet reference
 * set once in the constructor. Clicks, releases and motion are left to MouseAdapter's empty
 * defaults.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butCalculatorMousePressed */
class ButCalculatorMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButCalculatorMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butCalculatorMousePressed(evt);
    }
}
