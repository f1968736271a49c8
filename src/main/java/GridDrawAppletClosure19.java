import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.rotateCWMousePressed */
class GridDrawAppletClosure19 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure19(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.rotateCWMousePressed(evt);
    }
}
