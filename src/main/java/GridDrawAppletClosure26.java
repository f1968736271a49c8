import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butLoadMousePressed */
class GridDrawAppletClosure26 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure26(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butLoadMousePressed(evt);
    }
}
