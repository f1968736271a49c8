import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miDiv5MousePressed */
class GridDrawAppletClosure13 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure13(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miDiv5MousePressed(evt);
    }
}
