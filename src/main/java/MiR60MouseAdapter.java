/*
 * Relays each mouse press, unchanged, to the applet's miR60MousePressed. Clicks, releases and
 * motion keep MouseAdapter's empty behaviour.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miR60MousePressed */
class MiR60MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiR60MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miR60MousePressed(evt);
    }
}
