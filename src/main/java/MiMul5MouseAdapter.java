/*
 * Relays every mouse press to the applet's miMul5MousePressed through the reference set in the
 * constructor. Clicks, releases and motion are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miMul5MousePressed */
class MiMul5MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiMul5MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miMul5MousePressed(evt);
    }
}
