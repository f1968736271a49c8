import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mousePressed to GridDrawApplet.butCalculatorMousePressed */
class GridDrawAppletClosure55 extends MouseAdapter {

    private GridDrawApplet applet;

    GridDrawAppletClosure55(GridDrawApplet applet) {
        this.applet = applet;
    }

    public void mousePressed(MouseEvent evt) {
        this.applet.butCalculatorMousePressed(evt);
    }
}
