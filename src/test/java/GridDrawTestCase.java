/*
 * Base class for the GUI tests. start writes a small red GIF, launches the viewer with it, and
 * finds the applet and the canvas. Every later action is a synthetic AWT event dispatched on the
 * event dispatch thread, and each mouse event is followed by idle(), so the program has handled it
 * and repainted before the next step. Components are found by recursive search, mostly by tooltip,
 * and every window is disposed after each test.
 */
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.After;

/** Starts GridDraw through its host class, as the README does, and works it as a user would. */
public abstract class GridDrawTestCase {

    /**
     * Set by launch from the visible frames whose first child is a GridDrawApplet. If several
     * frames match, the last one listed wins.
     */
    protected GridDrawApplet applet;
    protected GridCanvas canvas;

    /** Starts the program with a red 40x30 picture as its "image" parameter, and the given parameters. */
    protected void start(String... params) throws Exception {
        // The picture is rewritten on every start, so every test gets the same 40x30 red image.
        File picture = new File("target/test-picture.gif");
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 40, 30);
        ImageIO.write(img, "gif", picture);
        // image= always comes first, followed by the caller's parameters in order. For example,
        // start("load=x") passes {"image=...", "load=x"}.
        String[] args = new String[params.length + 1];
        args[0] = "image=" + picture.getAbsolutePath();
        System.arraycopy(params, 0, args, 1, params.length);
        launch(args);
    }

    /** Starts the program through its host class with these arguments, and waits for the canvas. */
    protected void launch(String... args) throws Exception {
        // The latch opens on the first paint event from any GridCanvas. The listener is added
        // before main so that this paint cannot be missed, and the test fails if no paint arrives
        // within 10 seconds.
        CountDownLatch painted = new CountDownLatch(1);
        AWTEventListener paints = e -> {
            if (e.getSource() instanceof GridCanvas) {
                painted.countDown();
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(paints, AWTEvent.PAINT_EVENT_MASK);
        GridDrawViewer.main(args);
        assertTrue("the canvas is painted", painted.await(10, TimeUnit.SECONDS));
        Toolkit.getDefaultToolkit().removeAWTEventListener(paints);
        // Only visible frames are considered, which skips frames that closeWindows disposed after
        // earlier tests. If none match, applet stays null and the find below throws.
        for (Frame frame : Frame.getFrames()) {
            if (frame.isVisible() && frame.getComponentCount() > 0 && frame.getComponent(0) instanceof GridDrawApplet) {
                this.applet = (GridDrawApplet)frame.getComponent(0);
            }
        }
        this.canvas = (GridCanvas)find(this.applet, c -> c instanceof GridCanvas);
        idle();
    }

    @After
    public void closeWindows() throws Exception {
        // Disposing every window on the event thread, dialogs and popups included, leaves nothing
        // visible for waitForWindow or menuItem to pick up in the next test.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    /**
     * A one-method test on a component, which callers write as a lambda.
     */
    protected interface Match {
        boolean test(Component c);
    }

    /**
     * A depth-first search in component order: each component is tested before its children, and
     * the first match wins. It returns null when nothing matches.
     */
    protected static Component find(Container root, Match match) {
        for (Component c : root.getComponents()) {
            if (match.test(c)) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container)c, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The component whose tooltip is the given text. */
    protected Component byTip(String tip) {
        // Fails rather than returning null, so a changed tooltip shows up as a clear failure
        // naming that tooltip.
        Component c = find(this.applet, x -> x instanceof JComponent && tip.equals(((JComponent)x).getToolTipText()));
        if (c == null) {
            fail("no component with tooltip " + tip);
        }
        return c;
    }

    /** A visible window of the given class, waited for. */
    protected static Window waitForWindow(Class type) throws Exception {
        // Polls up to 100 times at 50 ms intervals, about 5 seconds, for a window that is both of
        // the given type and visible.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isVisible()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        // fail always throws, so the return below it is never reached.
        fail("no window " + type.getName());
        return null;
    }

    /** A menu item with this text in a visible popup. */
    protected static JMenuItem menuItem(String text) throws Exception {
        // Every visible window is searched, since a popup may sit in a window of its own. Only
        // items that are showing match, so items of a closed popup are skipped. There is no
        // waiting, so the popup must already be open.
        for (Window w : Window.getWindows()) {
            if (w.isVisible()) {
                Component c = find(w, x -> x instanceof JMenuItem && x.isShowing() && text.equals(((JMenuItem)x).getText()));
                if (c != null) {
                    return (JMenuItem)c;
                }
            }
        }
        fail("no menu item " + text);
        return null;
    }

    /**
     * Runs the task on the event dispatch thread, waits for it and returns its result. An
     * Exception thrown by the task is rethrown here, while an Error such as a failed assertion
     * arrives wrapped by invokeAndWait. It must not be called from the event thread itself.
     */
    protected static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        EventQueue.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Waits until every event, repaints too, has been handled, as they are before a user's next step. */
    protected static void idle() throws Exception {
        // Each round runs an empty task on the event thread, so everything queued before it has
        // been handled, and the loop stops once the queue is empty. After 100 rounds, about a
        // second, it gives up without failing.
        for (int i = 0; i < 100; i++) {
            onEdt(() -> null);
            if (Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent() == null) {
                return;
            }
            Thread.sleep(10);
        }
    }

    protected static void mouse(Component c, int id, int x, int y, int button, int modifiers) throws Exception {
        onEdt(() -> {
            // dispatchEvent delivers the event straight to the component on the event thread. The
            // click count is 1 and popupTrigger is false.
            c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button));
            return null;
        });
        idle();
    }

    /** Press, release and click with the given button and modifier keys. */
    protected static void click(Component c, int x, int y, int button, int modifiers) throws Exception {
        // Only the press carries the button-down mask; the release and the click report the button
        // as already up. Any button other than BUTTON1 gets the BUTTON3 mask.
        int buttonMask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y, button, modifiers | buttonMask);
        mouse(c, MouseEvent.MOUSE_RELEASED, x, y, button, modifiers);
        mouse(c, MouseEvent.MOUSE_CLICKED, x, y, button, modifiers);
    }

    /** A left click in the middle of a button, menu item or swatch. */
    protected static void click(Component c) throws Exception {
        // Clicks the centre, for example (40,12) on an 80x25 button, so the component must already
        // be laid out.
        click(c, c.getWidth() / 2, c.getHeight() / 2, MouseEvent.BUTTON1, 0);
    }

    protected void press(String tip) throws Exception {
        click(byTip(tip));
    }

    protected void canvasClick(int x, int y) throws Exception {
        click(this.canvas, x, y, MouseEvent.BUTTON1, 0);
    }

    protected void canvasRightClick(int x, int y) throws Exception {
        click(this.canvas, x, y, MouseEvent.BUTTON3, 0);
    }

    protected void canvasMove(int x, int y) throws Exception {
        mouse(this.canvas, MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON, 0);
    }

    protected void canvasDrag(int x1, int y1, int x2, int y2, int modifiers) throws Exception {
        // The press and both drag events carry the left-button mask plus the modifiers, while the
        // release drops the button mask. A first drag event goes to the midpoint, so a drag from
        // (140,200) to (190,230) passes (165,215), and handlers see motion before the end point.
        int mask = InputEvent.BUTTON1_DOWN_MASK | modifiers;
        mouse(this.canvas, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1, mask);
        mouse(this.canvas, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, MouseEvent.NOBUTTON, mask);
        mouse(this.canvas, MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.NOBUTTON, mask);
        mouse(this.canvas, MouseEvent.MOUSE_RELEASED, x2, y2, MouseEvent.BUTTON1, modifiers);
    }

    /** Presses a button from outside the event thread, for a handler that opens a modal window. */
    protected static void pressLater(Component c, int button) {
        // invokeLater returns at once while the press waits its turn. Only a press at (5,5) is
        // sent, with no modifiers and no release or click after it.
        EventQueue.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), 0, 5, 5, 1, false, button)));
    }

    protected Vector shapes() {
        return this.canvas.getShapeVector();
    }

    protected XShape shape(int i) {
        return (XShape)shapes().get(i);
    }

    protected static Vector vertices(XShape s) {
        // getVertexes fills the given vector with the vertices, which the tests read as Point2D
        // values.
        Vector v = new Vector();
        s.getVertexes(v);
        return v;
    }

    protected static Rectangle2D bounds(XShape s) {
        return s.shape.getBounds2D();
    }

    protected static void assertBounds(XShape s, double x, double y, double w, double h) {
        Rectangle2D b = bounds(s);
        // Each of x, y, width and height may be off by less than 1.5, so a box at 101.2 still
        // matches 100. The failure message shows the actual box.
        assertTrue("bounds " + b, Math.abs(b.getX() - x) < 1.5 && Math.abs(b.getY() - y) < 1.5
            && Math.abs(b.getWidth() - w) < 1.5 && Math.abs(b.getHeight() - h) < 1.5);
    }

    /** The status field below the canvas. */
    protected String status() throws Exception {
        // The status field is taken to be the first text field with 41 columns, and its text is
        // read on the event thread.
        JTextField info = (JTextField)find(this.applet, c -> c instanceof JTextField && ((JTextField)c).getColumns() == 41);
        return onEdt(() -> info.getText());
    }

    protected String text(String tip) throws Exception {
        // Reads the text of the component with this tooltip, which must be a JTextField or the
        // cast fails.
        return onEdt(() -> ((JTextField)byTip(tip)).getText());
    }

    /** What the canvas shows, painted into a picture. */
    protected BufferedImage canvasPicture() throws Exception {
        return onEdt(() -> {
            // Paints the canvas into an off-screen image of its current size, so pixels can be
            // read without a screen capture. TYPE_INT_RGB returns opaque pixels, so getRGB
            // compares directly with Color.getRGB.
            BufferedImage img = new BufferedImage(this.canvas.getWidth(), this.canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
            this.canvas.paint(img.getGraphics());
            return img;
        });
    }
}
