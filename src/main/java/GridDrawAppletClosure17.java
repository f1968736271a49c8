import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR90MousePressed */
class GridDrawAppletClosure17 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure17(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR90MousePressed(evt);
    }
}
