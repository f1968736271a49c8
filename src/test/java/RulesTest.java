import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.io.File;

import org.junit.Test;

/** The rules the jobs rest on: snapping, areas and perimeters, hits, and the file filters. */
public class RulesTest {

    private static XShape polygon(boolean closed, int... xy) {
        GeneralPath path = new GeneralPath();
        path.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            path.lineTo(xy[i], xy[i + 1]);
        }
        if (closed) {
            path.closePath();
        }
        return new XShape(path, Color.black, false, Color.gray, closed);
    }

    @Test
    public void snapOnTheSquareAndTheTriangleGrid() {
        GridCanvas square = new GridCanvas(20, GridCanvas.SQUARE_GRID, true, false, false, null);
        assertEquals(new Point(20, 40), square.snap(new Point(29, 31)));
        GridCanvas free = new GridCanvas(20, GridCanvas.SQUARE_GRID, false, false, false, null);
        assertEquals(new Point(29, 31), free.snap(new Point(29, 31)));

        // rows 17 pixels apart; odd rows are shifted by half a side towards the pointer
        GridCanvas triangle = new GridCanvas(20, GridCanvas.TRIANGLE_GRID, true, false, false, null);
        assertEquals(new Point(20, 34), triangle.snap(new Point(12, 36)));
        assertEquals(new Point(30, 17), triangle.snap(new Point(29, 20)));
        assertEquals(new Point(10, 17), triangle.snap(new Point(12, 20)));
    }

    @Test
    public void areaAndPerimeterOfClosedOpenAndConcaveShapes() {
        XShape rectangle = polygon(true, 0, 0, 60, 0, 60, 40, 0, 40);
        assertEquals(2400, rectangle.calculateArea(), 1e-9);
        assertEquals(200, rectangle.calculatePerimeter(GridCanvas.SQUARE_GRID), 1e-9);
        // on the triangle grid vertical distances are scaled
        assertEquals(120 + 80 * Math.sqrt(1.038055), rectangle.calculatePerimeter(GridCanvas.TRIANGLE_GRID), 1e-9);

        XShape open = polygon(false, 0, 0, 60, 0, 60, 40, 0, 40);
        assertEquals(0, open.calculateArea(), 0);
        assertEquals(160, open.calculatePerimeter(GridCanvas.SQUARE_GRID), 1e-9);

        XShape u = polygon(true, 100, 100, 160, 100, 160, 200, 140, 200, 140, 120, 120, 120, 120, 200, 100, 200);
        assertEquals(4400, u.calculateArea(), 1e-9);
    }

    @Test
    public void hitsOnTheOutlineTheClosingEdgeAndAVertex() {
        XShape triangle = polygon(true, 0, 0, 100, 0, 0, 100);
        assertTrue(triangle.hitsShapeOutline(50, 3));
        assertFalse(triangle.hitsShapeOutline(50, 4));
        assertTrue(triangle.hitsShapeOutline(2, 50));
        assertTrue(triangle.hitsShapeOutline(50, 51));
        assertFalse(triangle.hitsShapeOutline(20, 20));

        Point vertex = new Point();
        assertEquals(1, triangle.hitsShapeVertex(98, 2, vertex));
        assertEquals(new Point(100, 0), vertex);
        assertEquals(-1, triangle.hitsShapeVertex(50, 0, vertex));
    }

    @Test
    public void fileFiltersTakeFoldersAndTheirEndingsInAnyCase() {
        File folder = new File("target");
        GDAFileFilter drawings = new GDAFileFilter();
        assertTrue(drawings.accept(folder) && drawings.accept(new File("a.GDA")) && drawings.accept(new File("b.gda")));
        assertFalse(drawings.accept(new File("c.gif")));
        GIFJPGFileFilter pictures = new GIFJPGFileFilter();
        assertTrue(pictures.accept(folder) && pictures.accept(new File("x.JPEG")) && pictures.accept(new File("y.gif"))
            && pictures.accept(new File("z.jpg")));
        assertFalse(pictures.accept(new File("w.gda")));
    }
}
