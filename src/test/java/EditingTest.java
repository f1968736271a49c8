/*
 * Exercises the editing tools on preset squares drawn by square(). Each test starts the program,
 * draws one or two squares and picks a tool by tooltip. It then drives the tool with clicks,
 * drags, Shift-drags or popup items, and checks bounds, vertices, areas, colours or the status
 * text. Popup items are looked up by their text among the windows that are showing, so a right
 * click must open the popup before each menuItem call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import org.junit.Test;

/** Jobs 7 to 14: move, rotate, resize, erase, cut, vertices, mirror and colours. */
public class EditingTest extends GridDrawTestCase {

    /** A 4x4 square, (100,120) to (180,200), its first vertex at (100,200). */
    private void square(int x, int y) throws Exception {
        // The click becomes the bottom-left corner for any x and y, as the square clicked at
        // (300,200) in the erase test shows. The javadoc's figures are for a click at (100,200).
        press("Σχεδιασμός τετραγώνου");
        canvasClick(x, y);
    }

    private static Point2D vertex(XShape s, int i) {
        return (Point2D)vertices(s).get(i);
    }

    /**
     * Dividing by 400, the area of one 20x20 cell, turns pixel area into grid cells, so the 4x4
     * square gives 16.
     */
    private static double area(XShape s) {
        return s.calculateArea() / 400;
    }

    private void swatch(Color color, int button) throws Exception {
        // Finds the palette first, then the first component inside it whose background equals the
        // colour. The left button sets the line colour and the right button sets the fill colour,
        // as the palette test checks.
        Component c = find((CPalette)find(this.applet, x -> x instanceof CPalette), x -> color.equals(x.getBackground()));
        click(c, 5, 5, button, 0);
    }

    @Test
    public void moveDragsAShapeAndShiftMovesACopy() throws Exception {
        start();
        square(100, 200);
        press("Εργαλείο μετακίνησης");
        // Dragging by (+50,+30) from a point on the bottom edge moves the box from (100,120) to
        // (150,150).
        canvasDrag(140, 200, 190, 230, 0);
        assertBounds(shape(0), 150, 150, 80, 80);

        // With Shift held, the drag by (0,+100) leaves the original at (150,150) and appends a
        // moved copy at (150,250) as the second shape.
        canvasDrag(150, 190, 150, 290, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(2, shapes().size());
        assertBounds(shape(0), 150, 150, 80, 80);
        assertBounds(shape(1), 150, 250, 80, 80);
    }

    @Test
    public void rotateThroughThePopupBothWaysAndByDragging() throws Exception {
        start();
        square(100, 200);
        press("Εργαλείο περιστροφής");
        // The right click lands on the square's bottom edge, which is what makes the popup act on
        // that shape.
        canvasRightClick(140, 200);
        click(menuItem("90 μοίρες"));
        // Only a clockwise quarter turn about the first vertex (100,200) maps vertex 1 from
        // (180,200) to (100,280) and moves the box from (100,120) to (100,200).
        assertBounds(shape(0), 100, 200, 80, 80);
        assertEquals(new Point2D.Double(100, 280), vertex(shape(0), 1));

        canvasRightClick(140, 280);
        // Αριστερόστροφα switches to counter-clockwise, so the next 90-degree turn undoes the
        // first and brings the box back to (100,120).
        click(menuItem("Αριστερόστροφα"));
        canvasRightClick(140, 280);
        click(menuItem("90 μοίρες"));
        assertBounds(shape(0), 100, 120, 80, 80);

        // A drag from (180,160) to (180,200) on the right edge rotates freely. The status line
        // shows the angle, and the turned square's box grows wider than its 80-pixel side.
        canvasDrag(180, 160, 180, 200, 0);
        assertTrue(status(), status().startsWith(" Περιστροφή: "));
        assertTrue(bounds(shape(0)).getWidth() > 100);
    }

    @Test
    public void resizeThroughThePopupAndByDragging() throws Exception {
        start();
        square(100, 200);
        press("Εργαλείο αλλαγής μεγέθους");
        canvasRightClick(140, 200);
        click(menuItem("x2"));
        // x2 doubles the square about its bottom-left corner (100,200), so the box becomes 160
        // wide with its top at 200 - 160 = 40.
        assertBounds(shape(0), 100, 40, 160, 160);
        canvasRightClick(140, 200);
        click(menuItem("1:2"));
        // 1:2 halves the square back to 80, again keeping (100,200) fixed.
        assertBounds(shape(0), 100, 120, 80, 80);

        // Dragging the right edge from x 180 to 200 scales the square by 121 %, and the width
        // checks out as 80 * 1.21 = 96.8 to within half a pixel.
        canvasDrag(180, 160, 200, 160, 0);
        assertEquals(" Μέγεθος: 121.00 %", status());
        assertEquals(96.8, bounds(shape(0)).getWidth(), 0.5);
    }

    @Test
    public void eraseRemovesTheClickedShapeOnly() throws Exception {
        start();
        square(100, 200);
        square(300, 200);
        press("Εργαλείο διαγραφής");
        // The click at (340,200) is on the second square's lower edge, so only that square is
        // erased, and the first one, still at index 0, keeps its box.
        canvasClick(340, 200);
        assertEquals(1, shapes().size());
        assertBounds(shape(0), 100, 120, 80, 80);
    }

    @Test
    public void cutSplitsASquareInTwoAndAUShapeInThree() throws Exception {
        start();
        press("Τετραγωνικό πλέγμα (γραμμές)");
        square(100, 200);
        press("Εργαλείο κοψίματος");
        // Both clicks at y 160 lie outside the square, at x 80 and 200, so they set a horizontal
        // cut line through its middle. This leaves two 4x2 halves of 8 cells each.
        canvasClick(80, 160);
        canvasClick(200, 160);
        assertEquals(2, shapes().size());
        assertEquals(8, area(shape(0)), 0.01);
        assertEquals(8, area(shape(1)), 0.01);

        press("Καθαρισμός επιφάνειας σχεδίασης");
        press("Σχεδιασμός ευθύγραμμου τμήματος");
        // drawn from the middle, so that the outline crosses the cut line out of order
        int[][] u = {{120, 200}, {100, 200}, {100, 100}, {160, 100}, {160, 200}, {140, 200}, {140, 120}};
        for (int[] p : u) {
            canvasClick(p[0], p[1]);
        }
        // The right click adds (120,120) and closes the U. Its area is the 60x100 outline, 15
        // cells, less the 20x80 notch, 4 cells, giving 11.
        canvasRightClick(120, 120);
        assertEquals(11, area(shape(0)), 0.01);
        press("Εργαλείο κοψίματος");
        // The cut at y 160 leaves the 60x60 top less a 20x40 part of the notch, 7 cells, and two
        // 20x40 legs of 2 cells each: three pieces totalling 11.
        canvasClick(80, 160);
        canvasClick(180, 160);
        int pieces = 0;
        double total = 0;
        for (int i = 0; i < shapes().size(); i++) {
            // Only pieces with positive area are counted, so any zero-area shape the cut may leave
            // does not change the count.
            if (area(shape(i)) > 0) {
                pieces++;
                total += area(shape(i));
            }
        }
        assertEquals(3, pieces);
        assertEquals(11, total, 0.01);
    }

    @Test
    public void dragAVertexAndPressOnAnEdgeToAddOne() throws Exception {
        start();
        square(100, 200);
        press("Εργαλείο μετακίνησης/δημιουργίας κορυφών");
        // The press on the corner (180,200), which is vertex 1, moves that vertex to (200,220).
        canvasDrag(180, 200, 200, 220, 0);
        assertEquals(new Point2D.Double(200, 220), vertex(shape(0), 1));

        // A press at (140,120), midway along the top edge, inserts a vertex and drags it to
        // (140,100). The new vertex goes in at index 3, between (180,120) and (100,120), and
        // getVertexes called with null returns the new count of 5.
        canvasDrag(140, 120, 140, 100, 0);
        assertEquals(5, shape(0).getVertexes(null));
        assertEquals(new Point2D.Double(140, 100), vertex(shape(0), 3));
    }

    @Test
    public void mirrorAcrossTheDefaultAxisAndAcrossAnAxisSetWithTwoClicks() throws Exception {
        start();
        square(100, 200);
        square(100, 400);
        press("Κατοπτρισμός σχήματος ως προς άξονα συμμετρίας");
        // Reflecting the first vertex (100,200) across y = 0.75 x projects it to (160,120), and 2
        // * (160,120) - (100,200) gives (220,40).
        canvasClick(140, 200);
        // the default axis runs from (0,0) to (800,600)
        assertEquals(0, vertex(shape(0), 0).distance(220, 40), 1);

        // A right click on the mirror tool's button opens its popup. The axis item makes the next
        // two canvas clicks set the axis, here the vertical line x = 300.
        click(byTip("Κατοπτρισμός σχήματος ως προς άξονα συμμετρίας"), 5, 5, MouseEvent.BUTTON3, 0);
        click(menuItem("Ορισμός άξονα συμμετρίας"));
        canvasClick(300, 0);
        canvasClick(300, 400);
        // Mirroring the second square, x 100..180, across x = 300 gives x 420..500, since 600 -
        // 180 = 420.
        canvasClick(140, 400);
        assertBounds(shape(1), 420, 320, 80, 80);
    }

    @Test
    public void paletteSetsTheLineAndFillColourOfTheNextSquare() throws Exception {
        start();
        swatch(Color.red, MouseEvent.BUTTON1);
        swatch(Color.blue, MouseEvent.BUTTON3);
        // The fill toggle is clicked before drawing, so the new square takes the fill flag and the
        // fill colour as it is created.
        click(byTip("Γέμισμα του σχεδιαζόμενου σχήματος με χρώμα"));
        square(100, 200);
        assertEquals(Color.red, shape(0).color);
        assertEquals(Color.blue, shape(0).fillColor);
        assertTrue(shape(0).fill);
        // The square's centre pixel, (140,160), is blue in the painted picture, which shows the
        // fill is actually drawn and not only stored.
        assertEquals(Color.blue.getRGB(), canvasPicture().getRGB(140, 160));
    }

    @Test
    public void paintToolGivesAClickedShapeTheCurrentColours() throws Exception {
        start();
        square(100, 200);
        swatch(Color.green, MouseEvent.BUTTON1);
        swatch(Color.yellow, MouseEvent.BUTTON3);
        click(byTip("Γέμισμα του σχεδιαζόμενου σχήματος με χρώμα"));
        // Here the square exists before the colours change, so it is the paint tool's click that
        // applies the line colour, fill colour and fill flag to it.
        press("Εφαρμογή χρωματισμού σε σχήμα");
        canvasClick(140, 200);
        assertEquals(Color.green, shape(0).color);
        assertEquals(Color.yellow, shape(0).fillColor);
        assertTrue(shape(0).fill);
    }
}
