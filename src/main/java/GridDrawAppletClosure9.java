import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miMul3MousePressed */
class GridDrawAppletClosure9 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure9(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miMul3MousePressed(evt);
    }
}
