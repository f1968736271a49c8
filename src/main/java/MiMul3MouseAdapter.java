/*
 * Passes each mouse press to the stored applet's miMul3MousePressed, which acts at button-down.
 * Every other mouse event is left unhandled.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miMul3MousePressed */
class MiMul3MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiMul3MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miMul3MousePressed(evt);
    }
}
