/*
 * Hands each mouse press to the stored applet's miAxisSetMousePressed without change. The applet
 * is fixed at construction, and every other mouse event is ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miAxisSetMousePressed */
class MiAxisSetMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiAxisSetMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miAxisSetMousePressed(evt);
    }
}
