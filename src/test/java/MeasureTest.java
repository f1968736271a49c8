/*
 * Drives the running program through the test base's helpers: each test presses controls by
 * tooltip, clicks or moves on the canvas in pixels, and then reads a field, the status line or a
 * window's text. At the default grid size of 20 pixels, the tool-drawn 80-pixel square is 4 units
 * a side, which is where the expected values of 16 come from.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/** Jobs 15 to 18: calculations, table of values, ruler, protractor, coordinates and dice. */
public class MeasureTest extends GridDrawTestCase {

    /**
     * Tooltips of the two result fields read through text(); the perimeter field is empty while
     * the pointer is on no shape.
     */
    private static final String PERIMETER = "Περίμετρος σε μονάδες πλέγματος";
    private static final String AREA = "Εμβαδόν σε τετραγωνικές μονάδες πλέγματος";

    @Test
    public void calculationsShowPerimeterAndAreaWithAndWithoutDecimals() throws Exception {
        start();
        press("Τετραγωνικό πλέγμα (γραμμές)");
        press("Σχεδιασμός τετραγώνου");
        canvasClick(100, 200);
        press("Εργαλείο υπολογισμών περιμέτρου και εμβαδού");
        // The square from a click at (100,200) spans y 120 to 200, so (140,201) is a pixel off its
        // bottom edge and still measures it: 4 units a side gives perimeter 4 × 4 = 16 and area 4
        // × 4 = 16.
        canvasMove(140, 201);
        assertEquals("16.0", text(PERIMETER));
        assertEquals("16.0", text(AREA));
        canvasMove(300, 300);
        assertEquals("", text(PERIMETER));

        click(byTip("Επιλογή και εμφάνιση δεκαδικών ψηφίων"));
        canvasMove(140, 201);
        assertEquals("16", text(PERIMETER));
        assertEquals("16", text(AREA));
    }

    @Test
    public void aUnitTriangleMeasuresThreeAndOneRounded() throws Exception {
        start();
        press("Τριγωνικό πλέγμα (γραμμές)");
        press("Μοναδιαίο τρίγωνο");
        canvasClick(101, 70);
        press("Εργαλείο υπολογισμών περιμέτρου και εμβαδού");
        canvasMove(100, 86);
        // The pattern accepts either 3.0 or 3.00, so the check holds for one or two decimal
        // places.
        assertTrue(text(PERIMETER), text(PERIMETER).matches("3\\.00?"));
        assertTrue(text(AREA), text(AREA).matches("1\\.00?"));

        // at size 13 the rows are 11 pixels apart: a unit triangle on a row is 71.5 square pixels, not 71
        press("Καθαρισμός επιφάνειας σχεδίασης");
        // Seven steps down from 20 leave size 13, where the pixel area in the comment above must
        // still come out as one unit.
        for (int i = 0; i < 7; i++) {
            press("Μείωση μεγέθους πλέγματος");
        }
        press("Μοναδιαίο τρίγωνο");
        canvasClick(108, 64);
        press("Εργαλείο υπολογισμών περιμέτρου και εμβαδού");
        canvasMove(104, 66);
        assertTrue(text(AREA), text(AREA).matches("1\\.00?"));
    }

    @Test
    public void tableOfValuesListsEveryClickedShape() throws Exception {
        start();
        press("Τετραγωνικό πλέγμα (γραμμές)");
        press("Σχεδιασμός τετραγώνου");
        canvasClick(100, 200);
        press("Μοναδιαίο τετράγωνο");
        canvasClick(305, 305);
        press("Πίνακας τιμών");
        StatisticsFrame table = (StatisticsFrame)waitForWindow(StatisticsFrame.class);
        assertEquals("Πίνακας τιμών", table.getTitle());

        press("Εργαλείο υπολογισμών περιμέτρου και εμβαδού");
        // Each move and click on a shape appends a numbered row: #1 is the 4-unit square, and #2
        // is the unit square with perimeter 4 and area 1.
        canvasMove(140, 200);
        canvasClick(140, 200);
        canvasMove(310, 300);
        canvasClick(310, 300);
        JTextArea rows = (JTextArea)find(table, c -> c instanceof JTextArea);
        assertEquals("Μέτρηση Μήκος Εμβαδόν\n#1 16.0 16.0\n#2 4.0 1.0\n", onEdt(() -> rows.getText()));
    }

    @Test
    public void rulerProtractorAndPointerCoordinatesInTheStatusField() throws Exception {
        start();
        canvasMove(100, 100);
        // The status y counts up from the canvas bottom: with a height of 500, pointer y 100 shows
        // 500 - 101 = 399.
        int y = this.canvas.getHeight() - 101;
        assertEquals("Συντ/νες:  x = 100 εικονοστοιχεία  -  y = " + y + " εικονοστοιχεία", status());

        press("Χάρακας");
        canvasClick(100, 100);
        // From (100,100) to (160,180) is 60 by 80 pixels, a distance of 100 pixels, which is 5
        // grid units at size 20.
        canvasMove(160, 180);
        assertTrue(status(), status().endsWith("    Απόσταση: 5.0 μον.πλ."));

        press("Μοιρογνωμόνιο");
        canvasClick(100, 100);
        canvasClick(200, 100);
        // The first arm runs right from (100,100) to (200,100), and the pointer straight above at
        // (100,30) makes a right angle with it.
        canvasMove(100, 30);
        assertTrue(status(), status().endsWith("    Γωνία: 90.0 μοίρες"));
    }

    /** Sets the dice's maximum through its dialog; returns the value the dialog showed first. */
    private String setMaximum(String typed) throws Exception {
        // The right button opens the modal maximum dialog, so the press is queued, which lets the
        // test go on and wait for the dialog.
        pressLater(byTip("Γέννηση τυχαίου αριθμού"), MouseEvent.BUTTON3);
        GetNumberDialog dialog = (GetNumberDialog)waitForWindow(GetNumberDialog.class);
        JTextField field = (JTextField)find(dialog, c -> c instanceof JTextField);
        // Read before typing, so the caller sees the maximum that was in force before this call.
        String shown = onEdt(() -> field.getText());
        onEdt(() -> {
            field.setText(typed);
            ((JButton)find(dialog, c -> c instanceof JButton)).doClick();
            return null;
        });
        idle();
        return shown;
    }

    @Test
    public void diceShowsNumbersUpToTheMaximumSetInItsDialog() throws Exception {
        start();
        // An empty entry keeps the default 6, as the second dialog still shows 6 before 2 is set.
        assertEquals("6", setMaximum(""));
        assertEquals("6", setMaximum("2"));
        // Indexed by the rolled digit, so slot 0 stays unused; over 40 rolls both 1 and 2 must
        // turn up.
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 40; i++) {
            press("Γέννηση τυχαίου αριθμού");
            String s = status();
            assertTrue(s, s.equals(" Τυχαίος αριθμός: 1") || s.equals(" Τυχαίος αριθμός: 2"));
            seen[s.charAt(s.length() - 1) - '0'] = true;
        }
        assertTrue(seen[1] && seen[2]);
        assertEquals("2", setMaximum("0"));
        // The value 0 was refused, since this dialog still shows 2.
        assertEquals("2", setMaximum("δύο"));
    }
}
