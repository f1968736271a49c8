import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR30MousePressed */
class GridDrawAppletClosure14 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure14(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR30MousePressed(evt);
    }
}
