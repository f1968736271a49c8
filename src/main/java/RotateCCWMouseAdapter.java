/*
 * Hands every mouse press, unchanged, to the applet's rotateCCWMousePressed, using the applet
 * stored by the constructor. Other mouse events fall to the empty defaults.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.rotateCCWMousePressed */
class RotateCCWMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    RotateCCWMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.rotateCCWMousePressed(evt);
    }
}
