import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseClicked to GridDrawApplet.butClearMouseClicked */
class GridDrawAppletClosure25 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure25(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseClicked(MouseEvent evt) {
        this.applet.butClearMouseClicked(evt);
    }
}
