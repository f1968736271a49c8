/*
 * Forwards each mouse button release to the applet's popLoadImageItemMouseReleased, so the handler
 * runs at button-up rather than at the press. Clicks, presses and motion are not handled.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouseReleased to GridDrawApplet.popLoadImageItemMouseReleased */
class PopLoadImageItemMouseAdapter extends MouseAdapter {

    private GridDrawApplet applet;

    PopLoadImageItemMouseAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mouseReleased(MouseEvent evt) {
        this.applet.popLoadImageItemMouseReleased(evt);
    }
}
