/*
 * Passes key presses and key releases to the applet's gridCanvasKeyPressed and
 * gridCanvasKeyReleased, so the applet can follow which keys are held down. Typed-key events are
 * not forwarded.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Forwards keyPressed, keyReleased to GridDrawApplet.gridCanvasKeyPressed / gridCanvasKeyReleased */
class GridCanvasKeyAdapter extends KeyAdapter {

    private GridDrawApplet applet;

    GridCanvasKeyAdapter(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void keyPressed(KeyEvent evt) {
        this.applet.gridCanvasKeyPressed(evt);
    }

    public void keyReleased(KeyEvent evt) {
        this.applet.gridCanvasKeyReleased(evt);
    }
}
