/*
 * Passes every mouse press on to the applet's butSaveMousePressed without change. The applet is
 * set once at construction, and other mouse events are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butSaveMousePressed */
class ButSaveMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButSaveMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butSaveMousePressed(evt);
    }
}
