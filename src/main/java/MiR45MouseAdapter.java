/*
 * Passes every mouse press straight to the applet's miR45MousePressed, using the reference set
 * once in the constructor. Other mouse events are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR45MousePressed */
class MiR45MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiR45MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR45MousePressed(evt);
    }
}
