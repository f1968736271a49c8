import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseReleased to GridDrawApplet.miLocalFileMouseReleased */
class GridDrawAppletClosure21 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure21(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseReleased(MouseEvent evt) {
        this.applet.miLocalFileMouseReleased(evt);
    }
}
