/*
 * Relays pointer motion to the applet: plain moves go to gridMouseMoved and moves with a button
 * held go to gridMouseDragged. Together these cover both MouseMotionListener methods, and the
 * applet is set once in the constructor.
 */
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseMoved, mouseDragged to GridDrawApplet.gridMouseMoved / gridMouseDragged */
class GridMouseMotionAdapter extends MouseMotionAdapter {

    private GridDrawApplet applet;

    GridMouseMotionAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseMoved(MouseEvent evt) {
        this.applet.gridMouseMoved(evt);
    }

    public void mouseDragged(MouseEvent evt) {
        this.applet.gridMouseDragged(evt);
    }
}
