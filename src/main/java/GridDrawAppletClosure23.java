import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miHPDeleteMousePressed */
class GridDrawAppletClosure23 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure23(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miHPDeleteMousePressed(evt);
    }
}
