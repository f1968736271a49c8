/*
 * Drives the drawing tools with synthetic clicks and drags on the canvas and checks the shapes and
 * points they leave behind. Each test calls start(), picks a tool by its tooltip with press(), and
 * then works the canvas. The GridDrawTestCase helpers wait until every event has been handled, so
 * the assertions see the finished state. Results are read back as vertices and bounding boxes, and
 * assertBounds allows up to 1.5 pixels of error either way.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import org.junit.Test;

/** Jobs 3 to 6: lines and polygons, preset shapes, unit shapes and points. */
public class DrawingTest extends GridDrawTestCase {

    /**
     * Point2D.Double equality compares x and y exactly, so the expected vertex must match the
     * stored doubles with no tolerance.
     */
    private void assertVertex(XShape s, int i, double x, double y) {
        assertEquals(new Point2D.Double(x, y), vertices(s).get(i));
    }

    @Test
    public void leftClicksAndARightClickMakeAClosedPolygon() throws Exception {
        start();
        press("Σχεδιασμός ευθύγραμμου τμήματος");
        canvasClick(100, 100);
        canvasClick(200, 100);
        canvasClick(200, 200);
        canvasRightClick(100, 200);
        assertEquals(1, shapes().size());
        assertTrue(shape(0).isClosed());
        assertEquals(4, vertices(shape(0)).size());
        assertVertex(shape(0), 2, 200, 200);
        assertVertex(shape(0), 3, 100, 200);
    }

    @Test
    public void holdingCtrlLeavesThePolylineOpen() throws Exception {
        start();
        press("Σχεδιασμός ευθύγραμμου τμήματος");
        int ctrl = InputEvent.CTRL_DOWN_MASK;
        // Ctrl is sent both as a key press and as a modifier on each click, so the test holds
        // whether the tool tracks the key state or reads the event mask.
        onEdt(() -> {
            this.canvas.dispatchEvent(new KeyEvent(this.canvas, KeyEvent.KEY_PRESSED, 0, ctrl, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
        click(this.canvas, 100, 100, MouseEvent.BUTTON1, ctrl);
        click(this.canvas, 200, 100, MouseEvent.BUTTON1, ctrl);
        click(this.canvas, 200, 200, MouseEvent.BUTTON1, ctrl);
        click(this.canvas, 100, 200, MouseEvent.BUTTON3, ctrl);
        assertEquals(1, shapes().size());
        assertFalse(shape(0).isClosed());
        assertEquals(4, vertices(shape(0)).size());
        // An open polyline encloses nothing, so its area is exactly zero.
        assertEquals(0, shape(0).calculateArea(), 0);
    }

    @Test
    public void presetShapesAreAddedWhereClicked() throws Exception {
        start();
        press("Σχεδιασμός τριγώνου");
        canvasClick(100, 200);
        press("Σχεδιασμός τετραγώνου");
        canvasClick(300, 200);
        press("Σχεδιασμός ρόμβου");
        canvasClick(500, 200);
        press("Σχεδιασμός τραπεζίου");
        canvasClick(100, 400);
        press("Σχεδιασμός εξαγώνου");
        canvasClick(300, 400);
        press("Σχεδιασμός κύκλου");
        canvasClick(500, 400);
        assertEquals(6, shapes().size());
        // Expected vertex counts in the order the shapes were pressed: triangle, square, rhombus,
        // trapezium, hexagon, and a circle drawn with 60 vertices.
        int[] corners = {3, 4, 4, 4, 6, 60};
        for (int i = 0; i < 6; i++) {
            assertEquals(corners[i], vertices(shape(i)).size());
            assertTrue(shape(i).isClosed());
        }
        assertVertex(shape(0), 0, 100, 200);
        // without a grid the heights are those of the triangle grid: 17 pixels a row at size 20
        assertBounds(shape(0), 100, 132, 80, 68);
        // Every shape except the circle rests its lowest edge on the clicked y. For example, the
        // square clicked at (300,200) spans y 120 to 200. The circle's box, 460..540 by 360..440,
        // is centred on its click at (500,400).
        assertBounds(shape(1), 300, 120, 80, 80);
        assertBounds(shape(2), 460, 132, 120, 68);
        assertBounds(shape(3), 60, 332, 120, 68);
        assertBounds(shape(4), 280, 332, 80, 68);
        assertBounds(shape(5), 460, 360, 80, 80);
    }

    @Test
    public void unitSquareOnTheSquareGridAndUnitTriangleOnTheTriangleGrid() throws Exception {
        start();
        // No grid is shown at start, so the unit square is disabled. After each grid switch, the
        // unit tool that belongs to the other grid is checked to be disabled.
        assertFalse(byTip("Μοναδιαίο τετράγωνο").isEnabled());
        press("Τετραγωνικό πλέγμα (γραμμές)");
        assertFalse(byTip("Μοναδιαίο τρίγωνο").isEnabled());
        press("Μοναδιαίο τετράγωνο");
        // The click at (105,105) lies in the 20-pixel cell whose corner is (100,100), so the
        // square snaps to that cell. Its area is 20 * 20 = 400 square pixels.
        canvasClick(105, 105);
        assertBounds(shape(0), 100, 100, 20, 20);
        assertEquals(400, shape(0).calculateArea(), 0.001);

        press("Τριγωνικό πλέγμα (γραμμές)");
        assertFalse(byTip("Μοναδιαίο τετράγωνο").isEnabled());
        press("Μοναδιαίο τρίγωνο");
        // The click at (101,70) yields a triangle 20 wide and 17 high, spanning x 90..110 and y
        // 68..85. That is one triangle-grid row, since 68 = 4 * 17.
        canvasClick(101, 70);
        assertEquals(3, vertices(shape(1)).size());
        assertBounds(shape(1), 90, 68, 20, 17);
    }

    @Test
    public void pointsArePlacedDraggedAndDeletedThroughThePopup() throws Exception {
        start();
        press("Εισαγωγή σημείου");
        canvasClick(100, 100);
        // The same XPoint instance is checked again after the drag, which shows that dragging
        // moves the point in place rather than replacing it.
        XPoint point = (XPoint)this.canvas.getPointVector().get(0);
        assertEquals(100, point.x);

        press("Διαχείριση σημείου");
        // The press at (101,99) is one pixel off the point, so picking a point tolerates a small
        // distance.
        canvasDrag(101, 99, 150, 120, 0);
        assertEquals(150, point.x);
        assertEquals(120, point.y);

        // Right-clicking on the point opens a popup whose Διαγραφή (delete) item removes the point
        // from the canvas's point vector.
        canvasRightClick(150, 120);
        click(menuItem("Διαγραφή"));
        assertEquals(0, this.canvas.getPointVector().size());
    }
}
