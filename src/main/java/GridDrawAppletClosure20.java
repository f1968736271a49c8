import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.rotateCCWMousePressed */
class GridDrawAppletClosure20 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure20(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.rotateCCWMousePressed(evt);
    }
}
