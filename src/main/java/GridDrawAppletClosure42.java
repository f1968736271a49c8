import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseClicked to GridDrawApplet.butAxisToolMouseClicked */
class GridDrawAppletClosure42 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure42(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseClicked(MouseEvent evt) {
        this.applet.butAxisToolMouseClicked(evt);
    }
}
