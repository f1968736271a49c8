/*
 * Relays each mouse press to the applet's butPrintMousePressed through the reference kept from the
 * constructor. Clicks, releases and moves keep MouseAdapter's empty behaviour.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butPrintMousePressed */
class ButPrintMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButPrintMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butPrintMousePressed(evt);
    }
}
