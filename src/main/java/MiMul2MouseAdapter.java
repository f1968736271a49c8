/*
 * Hands every mouse press, unchanged, to the applet's miMul2MousePressed. Clicks, releases and
 * moves keep MouseAdapter's empty behaviour.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miMul2MousePressed */
class MiMul2MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiMul2MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miMul2MousePressed(evt);
    }
}
