/*
 * Forwards every mouse press, unchanged, to the applet's miR180MousePressed. Clicks, releases and
 * moves fall to MouseAdapter's empty defaults.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR180MousePressed */
class MiR180MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiR180MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR180MousePressed(evt);
    }
}
