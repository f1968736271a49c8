import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miDiv2MousePressed */
class GridDrawAppletClosure11 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure11(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miDiv2MousePressed(evt);
    }
}
