/*
 * Sends every mouse press, unchanged, to the applet's butZariMousePressed. The applet comes from
 * the constructor, and clicks, releases and motion are not handled.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butZariMousePressed */
class ButZariMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButZariMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butZariMousePressed(evt);
    }
}
