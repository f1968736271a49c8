import java.awt.Point;
import java.util.Comparator;

/** Orders points by their distance from (x, y), nearest first */
class DistComp implements Comparator {

    private int x;
    private int y;

    DistComp(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int compare(Object p1, Object p2) {
        return Double.compare(((Point)p1).distance(this.x, this.y), ((Point)p2).distance(this.x, this.y));
    }
}
