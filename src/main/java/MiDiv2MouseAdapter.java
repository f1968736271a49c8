/*
 * Forwards every mouse press, unchanged, to the applet's miDiv2MousePressed. Clicks, releases and
 * moves fall to MouseAdapter's empty defaults.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miDiv2MousePressed */
class MiDiv2MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiDiv2MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miDiv2MousePressed(evt);
    }
}
