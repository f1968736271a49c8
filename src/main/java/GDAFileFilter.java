/*
 * Lets a file chooser show folders, so the user can browse, and files whose name ends in .gda in
 * any letter case.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Folders and GridDraw drawings (*.gda) */
public class GDAFileFilter extends FileFilter {

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".gda");
    }

    public String getDescription() {
        return "Σχέδια GridDraw (*.gda)";
    }
}
