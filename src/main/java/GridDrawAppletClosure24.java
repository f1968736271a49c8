import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miAxisSetMousePressed */
class GridDrawAppletClosure24 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure24(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miAxisSetMousePressed(evt);
    }
}
