import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butValTableMousePressed */
class GridDrawAppletClosure57 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure57(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butValTableMousePressed(evt);
    }
}
