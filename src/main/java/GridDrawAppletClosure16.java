import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR60MousePressed */
class GridDrawAppletClosure16 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure16(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR60MousePressed(evt);
    }
}
