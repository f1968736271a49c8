/*
 * Routes mouse-enter and mouse-exit events to the applet's gridCanvasMouseEntered and
 * gridCanvasMouseExited, one call for each event. The applet is fixed at construction, and
 * presses, releases and clicks are left to MouseAdapter's empty methods.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseEntered, mouseExited to GridDrawApplet.gridCanvasMouseEntered / gridCanvasMouseExited */
class GridCanvasEnterExitAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    GridCanvasEnterExitAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseEntered(MouseEvent evt) {
        this.applet.gridCanvasMouseEntered(evt);
    }

    public void mouseExited(MouseEvent evt) {
        this.applet.gridCanvasMouseExited(evt);
    }
}
