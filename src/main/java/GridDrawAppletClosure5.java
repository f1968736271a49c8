import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed, mouseReleased to GridDrawApplet.gridMousePressed / gridMouseReleased */
class GridDrawAppletClosure5 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure5(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.gridMousePressed(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        this.applet.gridMouseReleased(evt);
    }
}
