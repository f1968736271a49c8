import java.awt.Color;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

class XPoint implements Serializable {

    //Κλάση που προσομοιώνει ένα στοιχείο της λίστας του αέρογλυφου
    int x;
    int y;
    public Color color;

    //Εγγραφή στη ροή εξόδου

    private void writeObject(java.io.ObjectOutputStream out)
    throws IOException {

        // Writes through a nested stream with its own header. readObject must wrap its input the
        // same way.
        ObjectOutputStream oos = new ObjectOutputStream(out);

        Integer xx = new Integer(x);
        oos.writeObject(xx);
        xx = new Integer(y);
        oos.writeObject(xx);
        oos.writeObject(color);

    }

    //Ανάγνωση από τη ροή εισόδου
    private void readObject(java.io.ObjectInputStream in)
    throws IOException, ClassNotFoundException {

        ObjectInputStream ois = new ObjectInputStream(in);

        // Read order must match the write order: x, y, then color.
        x = ((Integer)ois.readObject()).intValue();
        y = ((Integer)ois.readObject()).intValue();
        color = (Color)ois.readObject();

    }

    XPoint(int px, int py, Color clr) 
    //Κατασκευαστής
    {
        x = px;
        y = py;
        // getRGB keeps the alpha too. A null clr throws NullPointerException.
        color = new Color(clr.getRGB()); //να δημιουργηθεί νέο αντικείμενο (όχι αποθήκευση αναφοράς)
    }

    public boolean sameCoord(Point p,int d)
    //Ελέγχει γρήγορα αν το σημείο που του δίνεται βρίσκεται κοντά στο σημείο με συντεταγμένες
    //(x, y). Επιστρέφει true αν το τετραγωνάκι d επί d που καταλαμβάνει έχει μη κενή τομή με το στοιχείο
    //XPoint του οποίου η μέθοδος επικαλέστηκε. Αυτό υλοποιείται ελέγχοντας τις απόλυτες αποστάσεις
    //μεταξύ των x και y των δύο σημείων.
        {

        // The bound is inclusive. For (10,10) and p (13,8): d 3 gives 3 and 2, so true. d 2 gives
        // false.
        int xx = Math.abs(x-p.x);
        int yy = Math.abs(y-p.y);
        if ((xx<=d)&&(yy<=d))
            return true;
        else return false;

    }
}
