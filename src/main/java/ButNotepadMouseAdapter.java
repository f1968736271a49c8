/*
 * Hands every mouse press to the stored applet's butNotepadMousePressed, which runs at
 * button-down. The event is passed on unchanged and nothing else is handled.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butNotepadMousePressed */
class ButNotepadMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    ButNotepadMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butNotepadMousePressed(evt);
    }
}
