import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butPrintMousePressed */
class GridDrawAppletClosure28 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure28(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butPrintMousePressed(evt);
    }
}
