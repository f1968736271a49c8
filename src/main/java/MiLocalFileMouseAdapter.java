/*
 * Forwards each mouse button release to the applet's miLocalFileMouseReleased, so the handler acts
 * on button-up rather than on the press. Every other mouse event is ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseReleased to GridDrawApplet.miLocalFileMouseReleased */
class MiLocalFileMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiLocalFileMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseReleased(MouseEvent evt) {
        this.applet.miLocalFileMouseReleased(evt);
    }
}
