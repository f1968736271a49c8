import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miDiv3MousePressed */
class GridDrawAppletClosure12 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure12(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miDiv3MousePressed(evt);
    }
}
