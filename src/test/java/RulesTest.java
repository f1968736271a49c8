/*
 * Checks the drawing model directly, without a window: GridCanvas snapping, XShape measures,
 * edits, cutting, hit tests and serialization, and the two file filters. The helper polygon builds
 * XShapes from pixel coordinate pairs, and segments turns any shape's path into a compact text
 * such as "M0,0 L30,0 Z ". The path edit tests compare against that text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import org.junit.Test;

/** The rules the jobs rest on: snapping, areas and perimeters, hits, curves, and the file filters. */
public class RulesTest {

    /**
     * Pairs of x and y become a move followed by lines; the closed flag both closes the path and
     * is passed to the XShape.
     */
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

    /** The segments of a shape, one letter each (M, L, C or Z) with its end and control points. */
    private static String segments(Shape shape) {
        StringBuilder text = new StringBuilder();
        float[] coord = new float[6];
        for (PathIterator pi = shape.getPathIterator(null); !pi.isDone(); pi.next()) {
            int type = pi.currentSegment(coord);
            // The letter is picked by the PathIterator segment constant, from 0 for a move to 4
            // for a close; a cubic prints all six coordinates, a close prints none, and any other
            // segment prints its first two.
            text.append("MLQCZ".charAt(type));
            for (int i = 0; i < (type == PathIterator.SEG_CUBICTO ? 6 : type == PathIterator.SEG_CLOSE ? 0 : 2); i++) {
                text.append(i == 0 ? "" : ",").append(Math.round(coord[i]));
            }
            text.append(' ');
        }
        return text.toString();
    }

    @Test
    public void snapOnTheSquareAndTheTriangleGrid() {
        GridCanvas square = new GridCanvas(20, GridCanvas.SQUARE_GRID, true, false, false, null);
        // At size 20 each coordinate rounds to the nearest multiple of 20, so 29 goes to 20 and 31
        // goes to 40. With snapping off, the point is left as it is.
        assertEquals(new Point(20, 40), square.snap(new Point(29, 31)));
        GridCanvas free = new GridCanvas(20, GridCanvas.SQUARE_GRID, false, false, false, null);
        assertEquals(new Point(29, 31), free.snap(new Point(29, 31)));

        // rows 17 pixels apart; odd rows are shifted by half a side towards the pointer
        GridCanvas triangle = new GridCanvas(20, GridCanvas.TRIANGLE_GRID, true, false, false, null);
        // (12,36) is nearest row 2 at y 34, which is unshifted, and x 12 is nearer 20 than 0. Row
        // 1 at y 17 has its points at 10, 30 and so on, so 29 goes to 30 and 12 goes to 10.
        assertEquals(new Point(20, 34), triangle.snap(new Point(12, 36)));
        assertEquals(new Point(30, 17), triangle.snap(new Point(29, 20)));
        assertEquals(new Point(10, 17), triangle.snap(new Point(12, 20)));

        GridCanvas none = new GridCanvas(20, GridCanvas.NO_GRID, true, false, false, null);
        assertEquals(new Point(29, 31), none.snap(new Point(29, 31)));

        // a size of 0 would make the grid's loops endless: it falls back to the starting 10
        square.setGridSize(0);
        // At the fallback size of 10, (29,31) rounds to (30,30).
        assertEquals(new Point(30, 30), square.snap(new Point(29, 31)));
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
        // The open path skips the closing edge: 60 + 40 + 60 = 160, and it has no area.
        assertEquals(160, open.calculatePerimeter(GridCanvas.SQUARE_GRID), 1e-9);

        XShape u = polygon(true, 100, 100, 160, 100, 160, 200, 140, 200, 140, 120, 120, 120, 120, 200, 100, 200);
        // The 60 by 100 outline minus the notch 20 wide (x 120 to 140) and 80 deep (y 120 to 200)
        // gives 6000 - 1600 = 4400, so the area follows the concave outline and not the bounds.
        assertEquals(4400, u.calculateArea(), 1e-9);

        // a vertex clicked twice, and the start clicked again before the right click
        XShape twice = polygon(true, 0, 0, 60, 0, 60, 0, 60, 40, 0, 40, 0, 0);
        // The repeated points add zero-length edges, which leave the 60 by 40 area unchanged.
        assertEquals(2400, twice.calculateArea(), 1e-9);
    }

    @Test
    public void curvesAreMeasuredKeptWhenVerticesChangeAndSaved() throws Exception {
        XShape circle = new XShape(new GeneralPath(new Ellipse2D.Double(100, 100, 80, 80)), Color.black, false, Color.gray, true);
        // Radius 40 gives a perimeter of 80π ≈ 251.3 and an area of 1600π ≈ 5026.5; the tolerances
        // leave room for the curve approximation of the ellipse.
        assertEquals(80 * Math.PI, circle.calculatePerimeter(GridCanvas.SQUARE_GRID), 0.5);
        assertEquals(1600 * Math.PI, circle.calculateArea(), 5);

        // a square with one round corner, and a triangle as a second subpath
        GeneralPath path = new GeneralPath();
        path.moveTo(0, 0);
        path.lineTo(40, 0);
        path.curveTo(60, 0, 60, 20, 60, 40);
        path.lineTo(0, 40);
        path.closePath();
        path.moveTo(100, 0);
        path.lineTo(140, 0);
        path.lineTo(100, 40);
        path.closePath();
        XShape shape = new XShape(path, Color.black, false, Color.gray, true);
        // Vertex 1, the end of the line at (40,0), moves to (30,0); the cubic that follows keeps
        // its control points.
        shape.moveVertex(1, 30, 0);
        assertEquals("M0,0 L30,0 C60,0,60,20,60,40 L0,40 Z M100,0 L140,0 L100,40 Z ", segments(shape.shape));
        // (0,20) lies on the first subpath's closing edge from (0,40) back to (0,0), so the new
        // line lands between them, and the triangle subpath stays as it was.
        shape.addVertex(0, 20);
        String edited = "M0,0 L30,0 C60,0,60,20,60,40 L0,40 L0,20 Z M100,0 L140,0 L100,40 Z ";
        assertEquals(edited, segments(shape.shape));

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(saved);
        out.writeObject(shape);
        out.close();
        // The shape read back gives the same segment text, so the round trip keeps the curve and
        // the second subpath.
        XShape loaded = (XShape)new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray())).readObject();
        assertEquals(edited, segments(loaded.shape));
    }

    @Test
    public void aCircleCutInTwoKeepsItsArcsOnTheCircle() {
        XShape circle = new XShape(new GeneralPath(new Ellipse2D.Double(100, 100, 80, 80)), Color.black, false, Color.gray, true);
        Vector pieces = new Vector();
        // The line x = 130 runs from y 90 to 190, past the top (100) and bottom (180) of the
        // circle centred at (140,140), so it cuts the circle through.
        assertTrue(circle.cutShape(130, 90, 130, 190, pieces) > 0);
        assertEquals(2, pieces.size());
        for (Object piece : pieces) {
            String text = segments(((XShape)piece).shape);
            assertTrue(text, text.contains("C"));
            float[] coord = new float[6];
            for (PathIterator pi = ((XShape)piece).shape.getPathIterator(null); !pi.isDone(); pi.next()) {
                if (pi.currentSegment(coord) == PathIterator.SEG_CUBICTO) {
                    // Each cubic end point must stay within 1.5 pixels of radius 40 from the
                    // centre, which shows that the arcs were split on the circle.
                    assertEquals(text, 40, Point.distance(140, 140, coord[4], coord[5]), 1.5);
                }
            }
        }
    }

    @Test
    public void hitsOnTheOutlineTheClosingEdgeAndAVertex() {
        XShape triangle = polygon(true, 0, 0, 100, 0, 0, 100);
        // Points within 3 pixels of the top edge hit it, and 4 pixels off misses.
        assertTrue(triangle.hitsShapeOutline(50, 3));
        assertFalse(triangle.hitsShapeOutline(50, 4));
        // (2,50) hits the closing edge from (0,100) to (0,0). (50,51) is about 0.7 pixels from the
        // side x + y = 100, while (20,20) is inside but at least 20 pixels from every edge.
        assertTrue(triangle.hitsShapeOutline(2, 50));
        assertTrue(triangle.hitsShapeOutline(50, 51));
        assertFalse(triangle.hitsShapeOutline(20, 20));

        Point vertex = new Point();
        // (98,2) is near vertex 1, and its position is written into the given point; (50,0) lies
        // on an edge far from any vertex, which gives -1.
        assertEquals(1, triangle.hitsShapeVertex(98, 2, vertex));
        assertEquals(new Point(100, 0), vertex);
        assertEquals(-1, triangle.hitsShapeVertex(50, 0, vertex));
    }

    @Test
    public void fileFiltersTakeFoldersAndTheirEndingsInAnyCase() {
        // The filters accept folders, so a directory passes both of them.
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
