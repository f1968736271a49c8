/*
 * Sends every mouse press to the stored applet's miR90MousePressed. The applet is fixed at
 * construction, and all other mouse events are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR90MousePressed */
class MiR90MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiR90MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR90MousePressed(evt);
    }
}
