/*
 * Runs GridDrawApplet as a desktop program by acting as both its stub and its context. main parses
 * the arguments into parameters, fixes the two base URLs, sets the stub, and packs the frame
 * before calling init and start. In the context part only getImage does real work; the other
 * methods do nothing or return null or an empty enumeration.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The applet viewer's part, and no more: a window holding GridDrawApplet,
 * its parameters from "name=value" arguments, the current folder as the
 * document base and the classes' folder (or jar) as the code base.
 */
public class GridDrawViewer implements AppletStub, AppletContext {

    /**
     * Maps each parameter name to its value; a repeated name keeps the last value given.
     */
    private HashMap params = new HashMap();
    private URL documentBase;
    private URL codeBase;

    public static void main(String[] args) throws MalformedURLException {
        GridDrawViewer viewer = new GridDrawViewer();
        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            // The test eq > 0 skips arguments with no '=' and arguments starting with '=', which
            // would give an empty name; "width=300" stores width as "300", and "a=b=c" stores a as
            // "b=c".
            if (eq > 0) {
                viewer.params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
        }
        viewer.documentBase = new File(System.getProperty("user.dir")).toURI().toURL();
        // Resolving "./" against this class file's URL gives the folder, or the jar's root, that
        // holds it.
        viewer.codeBase = new URL(GridDrawViewer.class.getResource("GridDrawViewer.class"), "./");

        Frame frame = new Frame("GridDraw");
        GridDrawApplet applet = new GridDrawApplet();
        // The stub must be set before init, because the applet reaches getParameter and the base
        // URLs through it.
        applet.setStub(viewer);
        applet.setPreferredSize(new Dimension(900, 640));
        frame.add(applet);
        frame.setResizable(false);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                System.exit(0);
            }
        });
        frame.pack();
        applet.init();
        applet.start();
        frame.validate();
        frame.setVisible(true);
    }

    // ---- AppletStub ----

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return this.documentBase;
    }

    public URL getCodeBase() {
        return this.codeBase;
    }

    public String getParameter(String name) {
        return (String)this.params.get(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
    }

    // ---- AppletContext ----

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration getApplets() {
        return new Vector().elements();
    }

    public void showDocument(URL url) {
    }

    public void showDocument(URL url, String target) {
    }

    public void showStatus(String status) {
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator getStreamKeys() {
        return null;
    }
}
