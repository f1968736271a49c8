/*
 * Relays every mouse press to the applet's miDiv5MousePressed, which acts at button-down. Clicks,
 * releases and motion are left empty.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.miDiv5MousePressed */
class MiDiv5MouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    MiDiv5MouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.miDiv5MousePressed(evt);
    }
}
