/*
 * Builds a light-grey side panel of drawing options: a fill checkbox, a paint toggle button, a
 * grid-size readout between minus and plus buttons, and a snap checkbox, stacked in one column by
 * GridBagLayout. Each control's listener updates the matching field (fill, snap, gsize) and
 * reports it through firePropertyChange under the names "fill", "snap", "gsize" or "paint", so
 * outside code reacts by registering property change listeners on the panel. The constructor must
 * call initComponents first, because the buttons and text field it configures are created there.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PropertyPanel extends Panel {
//Κώδικας για το παράθυρο ιδιοτήτων
    private boolean fill;
    /**
     * Current grid cell size in pixels; the plus and minus handlers move it one step at a time and
     * keep it within 4 to 50, but the constructor stores its argument unchecked.
     */
    private int gsize;
    /**
     * Mirrors checkSnap's selection and serves as the old value when a "snap" change is reported.
     */
    private boolean snap;
    private JButton butPlus;
    private JSeparator jSeparator2;
    private JSeparator jSeparator1;
    private JTextField gridSizeText;
    private JCheckBox checkSnap;
    private JButton butMinus;
    private Panel panel1;
    private JCheckBox checkFill;
    private JToggleButton butPainter;
    private JLabel jLabel1;

    /** Creates new form PropertyPanel */
    public PropertyPanel(int g, Icon pls,Icon mns,Icon pnt, ButtonGroup bg) {
    //αρχικοποίηση
        initComponents();
	// Both flags start false to match the checkboxes, which are created unselected.
	snap = false;
        fill = false;
        gsize = g;
        butPlus.setIcon(pls);
        butMinus.setIcon(mns);
        butPainter.setIcon(pnt);
        // Replaces the placeholder text "10" that initComponents puts in the field.
        gridSizeText.setText(String.valueOf(g));
        // Joining the caller's group makes the paint button mutually exclusive with the other
        // toggle buttons in that group.
        bg.add(butPainter);

    }

    /**
     * Selecting the box triggers its change listener, so the snap field is updated and a "snap"
     * event is sent whenever the value actually changes.
     */
    public void setSnap(boolean b) {
    //Τοποθετεί τη σωστή τιμή στο κουτί ελέγχου της δέσμευσης στο πλέγμα
        checkSnap.setSelected(b);
    }

    /**
     * Only greys out the box; its selection and the snap field keep their current values.
     */
    public void disableSnap() {
    //Απενεργοποίηση της ευθυγράμμισης
        checkSnap.setEnabled(false);
    }

    public void enableSnap() {
    //Ενεργοποίηση της ευθυγράμμισης
        checkSnap.setEnabled(true);
    }


    /**
     * Every add on the panel uses gridwidth REMAINDER, so each control ends its row and the
     * controls form a single column; the minus button, text field and plus button share one row
     * inside the nested panel1.
     */
    private void initComponents() {
        checkFill = new JCheckBox();
        butPainter = new JToggleButton();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        panel1 = new java.awt.Panel();
        butMinus = new JButton();
        gridSizeText = new JTextField();
        butPlus = new JButton();
        checkSnap = new JCheckBox();
        jSeparator2 = new JSeparator();

        setLayout(new GridBagLayout());

        setBackground(Color.lightGray);
        checkFill.setBackground(Color.lightGray);
        checkFill.setText("Γέμισμα");
        checkFill.setToolTipText("Γέμισμα του σχεδιαζόμενου σχήματος με χρώμα");
        checkFill.setHorizontalAlignment(SwingConstants.CENTER);
        checkFill.setMargin(new Insets(1, 1, 1, 1));
        checkFill.setVerticalAlignment(SwingConstants.TOP);
        checkFill.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                checkFillStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        add(checkFill, gridBagConstraints1);

        butPainter.setToolTipText("Εφαρμογή χρωματισμού σε σχήμα");
        butPainter.setMargin(new Insets(1, 1, 1, 1));
        // Equal minimum, maximum and preferred sizes keep the icon button a fixed 28 by 28 square.
        butPainter.setMaximumSize(new Dimension(28, 28));
        butPainter.setMinimumSize(new Dimension(28, 28));
        butPainter.setPreferredSize(new Dimension(28, 28));
        butPainter.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                butPainterStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        add(butPainter, gridBagConstraints1);

        jSeparator1.setMinimumSize(new Dimension(85, 10));
        jSeparator1.setPreferredSize(new Dimension(85, 10));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        add(jSeparator1, gridBagConstraints1);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Πλέγμα:");
        jLabel1.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel1.setMaximumSize(new Dimension(60, 20));
        jLabel1.setMinimumSize(new Dimension(60, 20));
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        add(jLabel1, gridBagConstraints1);

        panel1.setLayout(new GridBagLayout());

        butMinus.setToolTipText("Μείωση μεγέθους πλέγματος");
        butMinus.setMargin(new Insets(0, 0, 0, 0));
        // Reacts on mouse press of any mouse button, so a keyboard activation of the button does
        // not change the grid size.
        butMinus.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                butMinusMousePressed(evt);
            }
        });

        panel1.add(butMinus, new GridBagConstraints());

        gridSizeText.setColumns(3);
        // Read-only, so gsize changes only through the plus and minus buttons.
        gridSizeText.setEditable(false);
        gridSizeText.setHorizontalAlignment(SwingConstants.CENTER);
        gridSizeText.setText("10");
        gridSizeText.setToolTipText("Μέγεθος πλέγματος σε εικονοστοιχεία (pixels)");
        gridSizeText.setMaximumSize(new Dimension(20, 20));
        gridSizeText.setMinimumSize(new Dimension(20, 20));
        panel1.add(gridSizeText, new GridBagConstraints());

        butPlus.setToolTipText("Αύξηση μεγέθους πλέγματος");
        butPlus.setMargin(new Insets(0, 0, 0, 0));
        butPlus.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                butPlusMousePressed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        panel1.add(butPlus, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        add(panel1, gridBagConstraints1);

        checkSnap.setBackground(Color.lightGray);
        checkSnap.setText("Δέσμευση");
        checkSnap.setToolTipText("Δέσμευση στο πλέγμα");
        checkSnap.setHorizontalAlignment(SwingConstants.CENTER);
        checkSnap.setMaximumSize(new Dimension(60, 20));
        checkSnap.setMinimumSize(new Dimension(60, 20));
        checkSnap.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                checkSnapStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        add(checkSnap, gridBagConstraints1);

        jSeparator2.setMinimumSize(new Dimension(85, 10));
        jSeparator2.setPreferredSize(new Dimension(85, 10));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        add(jSeparator2, gridBagConstraints1);

    }


    /**
     * Both values are null, so Component's equal-value suppression does not apply and every change
     * event received while the button is selected sends a "paint" notification.
     */
    private void butPainterStateChanged(ChangeEvent evt) {

    //Πάτημα του κουμπιού χρωματισμού
        if (butPainter.isSelected())
            firePropertyChange("paint", null, null);
    }

    private void checkSnapStateChanged(ChangeEvent evt) {

    //Αλλαγή της κατάστασης του πλαισίου ελέγχου για την
    //ευθυγράμμιση
        Boolean oldSnap = new Boolean(snap);
        snap = checkSnap.isSelected();
        Boolean newSnap = new Boolean(snap);
        // A checkbox emits change events for rollover and press as well as selection; when old and
        // new Booleans are equal, firePropertyChange sends nothing, so only real toggles reach
        // listeners.
        firePropertyChange("snap", oldSnap, newSnap);

    }

    /**
     * With gsize at 49 a press sets it to 50 and reports 49 to 50; further presses at 50 do
     * nothing.
     */
    final void butPlusMousePressed(MouseEvent evt) {

    //Πάτημα του κουμπιού αύξησης μεγέθους κελιού του πλέγματος
        if (gsize<50) {
            Integer olds = new Integer(gsize);
            ++gsize;
            // The display is updated before the event fires, so listeners see the field and the
            // text in agreement.
            gridSizeText.setText(String.valueOf(gsize));
            Integer news = new Integer(gsize);
            firePropertyChange("gsize",olds,news);

        }
    }

    /**
     * With gsize at 5 a press sets it to 4 and reports 5 to 4; presses at 4 are ignored, so the
     * size never drops below 4.
     */
    final void butMinusMousePressed(MouseEvent evt) {

    //Πάτημα του κουμπιού μείωσης μεγέθους κελιού του πλέγματος
        if (gsize>4){
            Integer olds = new Integer(gsize);
            --gsize;
            gridSizeText.setText(String.valueOf(gsize));
            Integer news = new Integer(gsize);
            firePropertyChange("gsize",olds,news);
        }
    }


    private void checkFillStateChanged(ChangeEvent evt) {

    //Αλλαγή της κατάστασης του πλαισίου ελέγχου
    //του ορίσματος fill (γέμισμα σχημάτων)
        Boolean oldFill = new Boolean(fill);
        fill = checkFill.isSelected();
        Boolean newFill = new Boolean(fill);
        // As with snap, equal old and new values send nothing, so repeated rollover events do not
        // produce duplicate "fill" notifications.
        firePropertyChange("fill",oldFill,newFill);
    }
}
