import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butZariMousePressed */
class GridDrawAppletClosure60 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure60(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butZariMousePressed(evt);
    }
}
