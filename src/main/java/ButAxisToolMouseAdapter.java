/*
 * Relays each mouse click, unchanged, to the applet's butAxisToolMouseClicked. The applet is fixed
 * at construction, and presses, releases and moves fall to MouseAdapter's empty methods.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseClicked to GridDrawApplet.butAxisToolMouseClicked */
class ButAxisToolMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButAxisToolMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseClicked(MouseEvent evt) {
        this.applet.butAxisToolMouseClicked(evt);
    }
}
