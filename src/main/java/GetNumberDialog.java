/*
 * Shows a small dialog with one text field, seeded with a starting number, and an OK button that
 * only closes it. The caller reads the result afterwards through getValue, which parses the field
 * at that moment.
 */
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** Asks for a whole number other than 0; any other text keeps the value it was given */
public class GetNumberDialog extends JDialog {

    private long value;
    private JTextField textValue;

    public GetNumberDialog(Frame owner, boolean modal, long value) {
        super(owner, "Γέννηση τυχαίου αριθμού", modal);
        this.value = value;
        this.textValue = new JTextField(String.valueOf(value), 6);
        JButton butOK = new JButton("Εντάξει");
        butOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        this.getContentPane().setLayout(new FlowLayout());
        this.getContentPane().add(new JLabel("Μέγιστος αριθμός:"));
        this.getContentPane().add(this.textValue);
        this.getContentPane().add(butOK);
        this.pack();
    }

    /**
     * Text that is not a long, or that is 0, falls back to the starting value: with a start of 10,
     * "abc" and "0" both give 10, while " 25 " gives 25 after trimming.
     */
    public long getValue() {
        try {
            long number = Long.parseLong(this.textValue.getText().trim());
            if (number != 0) {
                return number;
            }
        }
        catch (NumberFormatException e) {
        }
        return this.value;
    }
}
