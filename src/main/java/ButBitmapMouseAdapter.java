/*
 * Hands each mouse press straight to the stored applet's butBitmapMousePressed. It acts at
 * button-down rather than waiting for a full click, and it ignores every other mouse event.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butBitmapMousePressed */
class ButBitmapMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButBitmapMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butBitmapMousePressed(evt);
    }
}
