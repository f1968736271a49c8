import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butBitmapMousePressed */
class GridDrawAppletClosure29 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure29(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butBitmapMousePressed(evt);
    }
}
