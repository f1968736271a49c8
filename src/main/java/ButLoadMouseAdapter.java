/*
 * Forwards each mouse press, unchanged, to the applet's butLoadMousePressed. The applet is fixed
 * at construction, and releases, clicks and motion fall to MouseAdapter's empty methods.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butLoadMousePressed */
class ButLoadMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButLoadMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butLoadMousePressed(evt);
    }
}
