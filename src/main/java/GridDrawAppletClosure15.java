import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR45MousePressed */
class GridDrawAppletClosure15 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure15(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR45MousePressed(evt);
    }
}
