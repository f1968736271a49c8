/*
 * Forwards each mouse press to the stored applet's butValTableMousePressed, which acts at
 * button-down. Every other mouse event falls to MouseAdapter's empty defaults.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butValTableMousePressed */
class ButValTableMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButValTableMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butValTableMousePressed(evt);
    }
}
