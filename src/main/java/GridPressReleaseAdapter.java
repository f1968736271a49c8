/*
 * Sends button-down events to the applet's gridMousePressed and button-up events to
 * gridMouseReleased, so the applet sees the two ends of each drag. Clicks, enters and exits are
 * ignored here.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed, mouseReleased to GridDrawApplet.gridMousePressed / gridMouseReleased */
class GridPressReleaseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    GridPressReleaseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.gridMousePressed(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        this.applet.gridMouseReleased(evt);
    }
}
