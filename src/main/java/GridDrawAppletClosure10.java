import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miMul5MousePressed */
class GridDrawAppletClosure10 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure10(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miMul5MousePressed(evt);
    }
}
