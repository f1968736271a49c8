/*
 * Checks file handling by working the save and load buttons through the real file chooser, then
 * inspecting the drawing, this process's open descriptors, and marker files written by scripts on
 * the PATH. chooseFile queues a button press, waits for the modal chooser, selects the file and
 * approves it. Drawings are compared as text built from vertices, colours, fill and closed flags.
 * isOpen reads /proc/self/fd, so the descriptor test needs a Linux-like /proc.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Test;

/** Jobs 20 and 23: saving and loading drawings, the calculator and the notepad. */
public class FilesTest extends GridDrawTestCase {

    /** Presses a button whose handler opens a file chooser, and picks the file in it. */
    private void chooseFile(String tip, File file) throws Exception {
        // The press is queued rather than waited for, because the handler does not return until
        // the modal chooser closes. Waiting on it with onEdt would block this thread, which is the
        // one that has to approve the chooser.
        pressLater(byTip(tip), MouseEvent.BUTTON1);
        JDialog dialog = (JDialog)waitForWindow(JDialog.class);
        JFileChooser chooser = (JFileChooser)find(dialog, c -> c instanceof JFileChooser);
        // Confirms that the handler installed its own GDA filter before any file is chosen.
        assertTrue(chooser.getFileFilter() instanceof GDAFileFilter);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
        // Lets the load or save, and any repaint, finish before the caller makes its assertions.
        idle();
    }

    private static String describe(XShape s) {
        // Joins the vertex list, line colour, fill flag, fill colour and closed flag into one
        // string, so a single equality compares all of them.
        return vertices(s) + " " + s.color + " " + s.fill + " " + s.fillColor + " " + s.closed;
    }

    @Test
    public void aSavedDrawingIsLoadedBackAfterClear() throws Exception {
        start();
        press("Σχεδιασμός ευθύγραμμου τμήματος");
        canvasClick(100, 100);
        // Ctrl on the second and third clicks keeps this polyline open, so the saved file must
        // carry a closed flag of false.
        click(this.canvas, 200, 100, MouseEvent.BUTTON1, MouseEvent.CTRL_DOWN_MASK);
        click(this.canvas, 200, 200, MouseEvent.BUTTON3, MouseEvent.CTRL_DOWN_MASK);
        click(byTip("Γέμισμα του σχεδιαζόμενου σχήματος με χρώμα"));
        press("Σχεδιασμός εξαγώνου");
        canvasClick(300, 300);
        press("Εισαγωγή σημείου");
        canvasClick(50, 60);
        // Captured before saving, for comparison with the reloaded shapes. The point is checked
        // separately, by its coordinates.
        String before = describe(shape(0)) + describe(shape(1));

        File file = new File("target/drawing.gda");
        // Deleting the file first means the length check proves that this save wrote it.
        file.delete();
        chooseFile("Αποθήκευση", file);
        assertTrue(file.length() > 0);
        // Clearing empties the shape list, so the later count of 2 can only come from the loaded
        // file.
        press("Καθαρισμός επιφάνειας σχεδίασης");
        assertEquals(0, shapes().size());

        chooseFile("Ανάκτηση", file);
        assertEquals(2, shapes().size());
        assertEquals(before, describe(shape(0)) + describe(shape(1)));
        assertFalse(shape(0).closed);
        XPoint point = (XPoint)this.canvas.getPointVector().get(0);
        assertEquals(50, point.x);
        assertEquals(60, point.y);
    }

    /** Whether this process holds the file open, by its descriptors under /proc. */
    private static boolean isOpen(File file) throws IOException {
        // toRealPath resolves any links so the path compares equal to what readSymbolicLink
        // returns. It throws if the file does not exist.
        Path path = file.toPath().toRealPath();
        // Each entry of /proc/self/fd is a symbolic link to the file that descriptor holds open.
        try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path descriptor : descriptors) {
                try {
                    if (Files.readSymbolicLink(descriptor).equals(path)) {
                        return true;
                    }
                } catch (IOException gone) {
                    // the listing's own descriptor, closed meanwhile
                }
            }
        }
        return false;
    }

    @Test
    public void aFileThatFailsToLoadOrSaveIsClosed() throws Exception {
        start();
        File corrupt = new File("target/corrupt.gda");
        // These bytes are not a serialized drawing, so the load fails after the chooser has handed
        // over the file. The next check shows that the failure path closed the stream.
        Files.write(corrupt.toPath(), "not a drawing".getBytes());
        chooseFile("Ανάκτηση", corrupt);
        assertFalse("the corrupt drawing is still open", isOpen(corrupt));

        // a full disk
        File full = new File("/dev/full");
        // /dev/full can be opened, but every write to it fails with no space left, so the save
        // fails after the file is open.
        chooseFile("Αποθήκευση", full);
        assertFalse("the file on the full disk is still open", isOpen(full));
    }

    @Test
    public void theLoadParameterLoadsADrawingAtStart() throws Exception {
        // Writes a drawing by hand in the form the load reads: a serialized Vector of XShape,
        // followed by a second Vector, left empty here.
        GeneralPath path = new GeneralPath();
        path.moveTo(10, 10);
        path.lineTo(90, 10);
        path.lineTo(90, 50);
        path.closePath();
        Vector shapes = new Vector();
        shapes.add(new XShape(path, Color.red, true, Color.blue, true));
        File file = new File("target/start.gda");
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        out.writeObject(shapes);
        out.writeObject(new Vector());
        out.close();

        // The load parameter carries the absolute path, and start puts the image parameter before
        // it.
        start("load=" + file.getAbsolutePath());
        assertEquals(1, shapes().size());
        // The triangle (10,10), (90,10), (90,50) has the box 10,10,80,40. At x 80 its long edge is
        // at y 45, so (80,20) is inside and must show the blue fill.
        assertBounds(shape(0), 10, 10, 80, 40);
        assertEquals(Color.blue.getRGB(), canvasPicture().getRGB(80, 20));
    }

    @Test
    public void calculatorAndNotepadStartTheProgramsOnThePath() throws Exception {
        // surefire puts target/test-path first on the PATH
        File bin = new File("target/test-path");
        bin.mkdirs();
        for (String name : new String[] {"calc.exe", "notepad.exe"}) {
            File mark = new File(bin, name + ".ran");
            // Old marks are removed, so only this run can create them.
            mark.delete();
            File program = new File(bin, name);
            // Each program is a shell script that touches its .ran mark, so the mark appears only
            // if the program was actually started.
            Files.write(program.toPath(), ("#!/bin/sh\ntouch '" + mark.getAbsolutePath() + "'\n").getBytes());
            program.setExecutable(true);
        }
        start();
        press("Αριθμομηχανή");
        press("Σημειωματάριο");
        for (String name : new String[] {"calc.exe", "notepad.exe"}) {
            File mark = new File(bin, name + ".ran");
            // The programs start asynchronously, so each mark is polled every 50 ms for up to 5
            // seconds (100 * 50 ms).
            for (int i = 0; i < 100 && !mark.exists(); i++) {
                Thread.sleep(50);
            }
            assertTrue(name, mark.exists());
        }
    }
}
