import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR180MousePressed */
class GridDrawAppletClosure18 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure18(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR180MousePressed(evt);
    }
}
