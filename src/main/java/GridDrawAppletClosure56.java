import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butNotepadMousePressed */
class GridDrawAppletClosure56 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure56(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butNotepadMousePressed(evt);
    }
}
