import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseReleased to GridDrawApplet.popLoadImageItemMouseReleased */
class GridDrawAppletClosure7 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure7(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseReleased(MouseEvent evt) {
        this.applet.popLoadImageItemMouseReleased(evt);
    }
}
