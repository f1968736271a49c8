/*
 * Launches the program and checks what the first screen offers, the grid controls and their
 * limits, dot drawing, clearing, the background picture and printing. Canvas pixels are read from
 * canvasPicture, and the model through the canvas getters and shapes(). Printing calls the canvas
 * as a Printable on the event thread and renders into an image larger than the canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JCheckBox;

import org.junit.Test;

/** Jobs 1, 2, 19, 21 and 22: the start, the grids, clear, background picture and print. */
public class StartTest extends GridDrawTestCase {

    @Test
    public void startShowsToolbarsAndCanvasAndTheSquareToolDraws() throws Exception {
        start();
        assertTrue(this.canvas.isShowing());
        assertTrue(this.canvas.getWidth() > 400 && this.canvas.getHeight() > 300);
        String[] tips = {"Καθαρισμός επιφάνειας σχεδίασης", "Κανένα πλέγμα", "Εργαλείο μετακίνησης",
            "Σχεδιασμός τετραγώνου", "Αριθμομηχανή", "Γέννηση τυχαίου αριθμού", "Εφαρμογή χρωματισμού σε σχήμα"};
        for (String tip : tips) {
            assertTrue(tip, byTip(tip).isShowing());
        }
        assertTrue(find(this.applet, c -> c instanceof CPalette).isShowing());

        press("Σχεδιασμός τετραγώνου");
        canvasClick(100, 200);
        assertEquals(1, shapes().size());
        // A click at (100,200) is the square's lower left corner: it spans 80 pixels, which is 4
        // units at size 20, right to x 180 and up to y 120.
        assertBounds(shape(0), 100, 120, 80, 80);
        assertTrue(shape(0).isClosed());
    }

    @Test
    public void withoutTheImageParameterThePictureMenuHoldsOnlyItsOwnItems() throws Exception {
        // Unlike start(), launch gives no image parameter, so no picture path is listed in the
        // menu.
        launch();
        assertTrue(this.canvas.isShowing());
        press("Εισαγωγή εικόνας");
        // a separator, Από τοπικό αρχείο..., Καμία εικόνα, a separator and Ακύρωση
        assertEquals(5, menuItem("Καμία εικόνα").getParent().getComponentCount());
    }

    @Test
    public void gridButtonsSetModeAndSnapAndSizeStaysWithinFourToFifty() throws Exception {
        start();
        JCheckBox snap = (JCheckBox)byTip("Δέσμευση στο πλέγμα");
        // Snapping can't be chosen while there is no grid.
        assertFalse(snap.isEnabled());

        press("Τετραγωνικό πλέγμα (γραμμές)");
        assertEquals(GridCanvas.SQUARE_GRID, this.canvas.getGridMode());
        assertTrue(this.canvas.getShowLines() && this.canvas.getDoSnap());
        assertTrue(snap.isEnabled() && snap.isSelected());
        click(snap);
        assertFalse(this.canvas.getDoSnap());

        press("Τριγωνικό πλέγμα (μόνο κουκκίδες)");
        assertEquals(GridCanvas.TRIANGLE_GRID, this.canvas.getGridMode());
        assertFalse(this.canvas.getShowLines());
        // Choosing a grid turns snapping back on, even after it was cleared on the square grid.
        assertTrue(this.canvas.getDoSnap());

        press("Κανένα πλέγμα");
        assertEquals(GridCanvas.NO_GRID, this.canvas.getGridMode());
        assertFalse(this.canvas.getDoSnap() || snap.isEnabled());

        for (int i = 0; i < 20; i++) {
            press("Μείωση μεγέθους πλέγματος");
        }
        // Twenty steps down from 20 would pass zero, but the size stops at 4. Fifty steps up stop
        // at 50, and the size field shows the same value.
        assertEquals(4, this.canvas.getGridSize());
        for (int i = 0; i < 50; i++) {
            press("Αύξηση μεγέθους πλέγματος");
        }
        assertEquals(50, this.canvas.getGridSize());
        assertEquals("50", text("Μέγεθος πλέγματος σε εικονοστοιχεία (pixels)"));
    }

    @Test
    public void dotGridsDrawTheirDots() throws Exception {
        start();
        press("Τετραγωνικό πλέγμα (μόνο κουκκίδες)");
        BufferedImage img = canvasPicture();
        // Square dots sit on multiples of 20, such as (20,20) and (60,100), so (30,30) between
        // them stays white.
        assertEquals(Color.darkGray.getRGB(), img.getRGB(20, 20));
        assertEquals(Color.darkGray.getRGB(), img.getRGB(60, 100));
        assertEquals(Color.white.getRGB(), img.getRGB(30, 30));

        press("Τριγωνικό πλέγμα (μόνο κουκκίδες)");
        img = canvasPicture();
        // rows of dots 17 pixels apart (the triangle's height at size 20), every other row shifted by half a side
        assertEquals(Color.darkGray.getRGB(), img.getRGB(20, 34));
        // Row 1 at y 17 is shifted by 10, so it has a dot at x 10 and none at x 20.
        assertEquals(Color.darkGray.getRGB(), img.getRGB(10, 17));
        assertEquals(Color.white.getRGB(), img.getRGB(20, 17));
    }

    @Test
    public void clearEmptiesShapesAndPoints() throws Exception {
        start();
        press("Σχεδιασμός κύκλου");
        canvasClick(200, 200);
        press("Εισαγωγή σημείου");
        canvasClick(50, 50);
        assertEquals(1, shapes().size());
        // The point is held apart from the shapes, and clearing must empty both lists.
        assertEquals(1, this.canvas.getPointVector().size());
        press("Καθαρισμός επιφάνειας σχεδίασης");
        assertEquals(0, shapes().size());
        assertEquals(0, this.canvas.getPointVector().size());
    }

    @Test
    public void backgroundPictureFromTheImageParameterAndNoPicture() throws Exception {
        start();
        int cx = this.canvas.getWidth() / 2;
        int cy = this.canvas.getHeight() / 2;
        assertEquals(Color.white.getRGB(), canvasPicture().getRGB(cx, cy));

        press("Εισαγωγή εικόνας");
        // The picture from the image parameter is listed under its absolute path, and it turns the
        // canvas centre red.
        click(menuItem(new java.io.File("target/test-picture.gif").getAbsolutePath()));
        assertEquals(Color.red.getRGB(), canvasPicture().getRGB(cx, cy));

        press("Εισαγωγή εικόνας");
        click(menuItem("Καμία εικόνα"));
        assertEquals(Color.white.getRGB(), canvasPicture().getRGB(cx, cy));
    }

    @Test
    public void printDrawsTheDrawingOnPageZeroAndHasNoPageOne() throws Exception {
        start();
        press("Σχεδιασμός τετραγώνου");
        canvasClick(100, 200);
        // The page is 144 pixels larger than the canvas, so the drawing fits after the print
        // offset.
        BufferedImage page = new BufferedImage(this.canvas.getWidth() + 144, this.canvas.getHeight() + 144, BufferedImage.TYPE_INT_RGB);
        Printable printable = this.canvas;
        PageFormat format = new PageFormat();
        assertEquals(Printable.PAGE_EXISTS, (int)onEdt(() -> printable.print(page.getGraphics(), format, 0)));
        // drawn inside the imageable area (72 points from the corner here) and one inch more
        assertEquals(Color.black.getRGB(), page.getRGB(244, 304));
        assertEquals(Color.white.getRGB(), page.getRGB(284, 304));
        // The drawing is a single page, so page 1 does not exist.
        assertEquals(Printable.NO_SUCH_PAGE, (int)onEdt(() -> printable.print(page.getGraphics(), format, 1)));
    }
}
