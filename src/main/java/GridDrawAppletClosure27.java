import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butSaveMousePressed */
class GridDrawAppletClosure27 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure27(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butSaveMousePressed(evt);
    }
}
