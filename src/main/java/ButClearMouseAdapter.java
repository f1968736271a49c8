/*
 * Passes each completed click, press and release together, to the applet's butClearMouseClicked.
 * The constructor stores the applet, and every other mouse event is ignored here.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseClicked to GridDrawApplet.butClearMouseClicked */
class ButClearMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButClearMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseClicked(MouseEvent evt) {
        this.applet.butClearMouseClicked(evt);
    }
}
