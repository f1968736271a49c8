/*
 * Passes each mouse press straight to the applet's miDiv3MousePressed, using the reference set in
 * the constructor. All other mouse events are not handled.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miDiv3MousePressed */
class MiDiv3MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiDiv3MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miDiv3MousePressed(evt);
    }
}
