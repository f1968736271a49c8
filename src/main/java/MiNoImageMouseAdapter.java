/*
 * Sends each button release to the applet's miNoImageMouseReleased, so the handler runs on
 * button-up. The applet is fixed at construction, and other events are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseReleased to GridDrawApplet.miNoImageMouseReleased */
class MiNoImageMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiNoImageMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseReleased(MouseEvent evt) {
        this.applet.miNoImageMouseReleased(evt);
    }
}
