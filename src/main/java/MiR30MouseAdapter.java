/*
 * Hands each mouse press to the stored applet's miR30MousePressed, which acts at button-down.
 * Every other mouse event is left unhandled.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR30MousePressed */
class MiR30MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiR30MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR30MousePressed(evt);
    }
}
