import java.awt.Image;

/** A picture named in the applet parameter "image", listed in the background-picture menu */
class LoadableImage {

    Image img;
    String name;

    LoadableImage(Image img, String name) {
        this.img = img;
        this.name = name;
    }
}
