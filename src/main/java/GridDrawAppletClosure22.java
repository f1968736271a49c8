import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseReleased to GridDrawApplet.miNoImageMouseReleased */
class GridDrawAppletClosure22 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure22(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseReleased(MouseEvent evt) {
        this.applet.miNoImageMouseReleased(evt);
    }
}
