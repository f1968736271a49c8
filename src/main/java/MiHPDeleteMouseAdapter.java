/*
 * Sends each mouse press, unchanged, to the stored applet's miHPDeleteMousePressed. The applet is
 * fixed at construction, and other mouse events fall to the empty defaults.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miHPDeleteMousePressed */
class MiHPDeleteMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiHPDeleteMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miHPDeleteMousePressed(evt);
    }
}
