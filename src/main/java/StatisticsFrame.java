/*
 * Keeps a read-only, scrolling text area, and each addData call appends its text there as a new
 * line; closing the window disposes it rather than exiting the program.
 */
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** The table of values: one line for each measurement given to addData */
public class StatisticsFrame extends JFrame {

    private JTextArea textData;

    public StatisticsFrame(GridDrawApplet applet) {
        super("Πίνακας τιμών");
        this.textData = new JTextArea(15, 25);
        this.textData.setEditable(false);
        this.getContentPane().add(new JScrollPane(this.textData));
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.pack();
    }

    public void addData(String line) {
        this.textData.append(line + "\n");
    }
}
