/*
 * Passes each mouse press to the applet's rotateCWMousePressed, which acts at button-down. Clicks,
 * releases and moves are left to MouseAdapter's empty methods.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.rotateCWMousePressed */
class RotateCWMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    RotateCWMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.rotateCWMousePressed(evt);
    }
}
