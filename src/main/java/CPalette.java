/*
 * Builds a 4-by-4 grid of fixed colour swatches above a preview label. Pressing a swatch copies
 * that swatch's background into either the line colour or the fill colour, then fires a property
 * change so that listeners can follow the choice. The preview shows the fill colour as its
 * background and the line colour as a thick border, and it is refreshed after every pick.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The colour palette: a left click on a swatch picks the line colour
 * ("selectedColor"), a right click the fill colour ("selectedFillColor").
 */
public class CPalette extends Panel {

    /**
     * Sixteen colours exactly fill the 4x4 grid built below, and the swatches appear in the grid
     * in this array's order.
     */
    private static final Color[] COLORS = {
        Color.black, Color.darkGray, Color.gray, Color.lightGray,
        Color.white, Color.red, Color.pink, Color.orange,
        Color.yellow, Color.green, Color.cyan, Color.blue,
        Color.magenta, new Color(128, 0, 0), new Color(0, 128, 0), new Color(0, 0, 128)
    };

    private Color selectedColor = Color.black;
    private Color selectedFillColor = Color.gray;
    private JLabel current;

    public CPalette() {
        this.setLayout(new BorderLayout(0, 4));
        this.setBackground(Color.lightGray);

        Panel swatches = new Panel(new GridLayout(4, 4, 2, 2));
        // All swatches share one listener, and the handler reads the colour from whichever
        // component was pressed.
        MouseAdapter pick = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                swatchMousePressed(evt);
            }
        };
        for (int i = 0; i < COLORS.length; i++) {
            JLabel swatch = new JLabel();
            swatch.setOpaque(true);
            swatch.setBackground(COLORS[i]);
            swatch.setPreferredSize(new Dimension(20, 20));
            swatch.setToolTipText("Αριστερό κλικ: χρώμα γραμμής - Δεξί κλικ: χρώμα γεμίσματος");
            swatch.addMouseListener(pick);
            swatches.add(swatch);
        }
        this.add(swatches, BorderLayout.CENTER);

        this.current = new JLabel();
        this.current.setOpaque(true);
        this.current.setPreferredSize(new Dimension(20, 24));
        this.current.setToolTipText("Χρώμα γραμμής (περίγραμμα) και χρώμα γεμίσματος");
        this.add(this.current, BorderLayout.SOUTH);
        // This call must come after current is created, because showCurrent writes to it.
        this.showCurrent();
    }

    /**
     * Any button other than BUTTON1, such as the right or middle one, sets the fill colour.
     * Listeners receive the old and new colour, and nothing is fired when the two are equal.
     */
    final void swatchMousePressed(MouseEvent evt) {
        Color picked = evt.getComponent().getBackground();
        if (evt.getButton() == MouseEvent.BUTTON1) {
            Color old = this.selectedColor;
            this.selectedColor = picked;
            firePropertyChange("selectedColor", old, picked);
        }
        else {
            Color old = this.selectedFillColor;
            this.selectedFillColor = picked;
            firePropertyChange("selectedFillColor", old, picked);
        }
        this.showCurrent();
    }

    private void showCurrent() {
        this.current.setBackground(this.selectedFillColor);
        this.current.setBorder(BorderFactory.createLineBorder(this.selectedColor, 4));
    }
}
