import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miMul2MousePressed */
class GridDrawAppletClosure8 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure8(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miMul2MousePressed(evt);
    }
}
