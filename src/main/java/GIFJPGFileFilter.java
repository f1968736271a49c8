/*
 * Lets a file chooser show folders and files ending in .gif, .jpg or .jpeg; the name is
 * lower-cased first, so the match ignores letter case.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Folders and GIF/JPG pictures */
public class GIFJPGFileFilter extends FileFilter {

    public boolean accept(File f) {
        String name = f.getName().toLowerCase();
        return f.isDirectory() || name.endsWith(".gif") || name.endsWith(".jpg") || name.endsWith(".jpeg");
    }

    public String getDescription() {
        return "Εικόνες GIF και JPG (*.gif, *.jpg, *.jpeg)";
    }
}
