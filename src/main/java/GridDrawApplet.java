/*
 * Runs an interactive geometry drawing board as an applet. It builds the toolbars and popup menus,
 * creates a GridCanvas in the centre, and turns mouse, key and widget events into calls on that
 * canvas. A single int field, status, holds the current tool and whether a gesture is under way.
 * Button and menu handlers set status, and the press, move, drag and release handlers switch on
 * it, so many tools use an idle state plus an in-progress state. Drawings are saved and loaded as
 * two serialized vectors, shapes then points. Images come from applet parameters or local files.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.Random;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;

/**
 * Shape geometry, selection and painting are delegated to grid. This class tracks which gesture is
 * under way, the anchor points that gesture needs, and the text shown in the readout fields.
 */
public class GridDrawApplet extends Applet {

    /**
     * Drawing surface created in init after initComponents. Every event handler dereferences it,
     * so no handler that touches it may run before init reaches that point.
     */
    private GridCanvas      grid;
    /**
     * Colour chooser whose selectedColor and selectedFillColor property changes are forwarded to
     * grid by palettePropertyChange.
     */
    private CPalette        palette;
    /**
     * Side panel built in initComponents with the draw-tools button group. Its paint, fill, gsize
     * and snap changes are handled in propsPropertyChange, and the grid-mode handlers enable or
     * disable its snap control.
     */
    private PropertyPanel   props;
    
    /**
     * Rotation sense passed to the fixed-angle rotate menu items: 1 from the clockwise radio item,
     * -1 from the counter-clockwise one. It starts at 1 to match rotateCW being preselected.
     */
    private int rotateDir = 1;
    
    /** Upper bound and generator used by the 'Dice' tool */
    private long    randomMax;    
    private Random  random;
    
    /** List of images in applet parameters*/
    private Vector images;
    
    /**
     * Value-table window opened by butValTableMousePressed. It is null until then, and CALCULATE
     * clicks only record rows while it exists.
     */
    private StatisticsFrame stat;
    /**
     * Rows written to stat since it was opened; zero means the header row has not been written
     * yet.
     */
    private int statCount;
    
    /////////////////////////////////////////////////
    // Applet initialization
    /////////////////////////////////////////////////
    
    public void init(){
        // With the default bound of 6 the dice button yields 1 to 6; a non-left click on that
        // button lets the user change it.
        this.randomMax = 6;

        // Seeded from the clock so each applet start produces a different sequence.
        this.random = new Random(System.currentTimeMillis());
        this.images = new Vector();
        
        // One tracker, with the single ID 0, is shared by all parameter images and the default
        // image.
        MediaTracker tracker = new MediaTracker(this);

        // Load images from parameters
        String imgparam = getParameter("image");
        // The image parameter holds colon-separated names, e.g. a.gif:b.jpg gives two entries. A
        // missing parameter gives an empty array and no image menu items.
        String[] imgname = imgparam != null ? imgparam.split(":") : new String[0]; 
        for (int i=0;i<imgname.length;i++) {
            // Names are resolved against the document base, not the code base used for icons.
            Image img = getImage(getDocumentBase(), imgname[i]);
            if (img != null) {
                tracker.addImage(img, 0);
                try {
                    // waitForID(0) blocks until every image registered under ID 0 has finished, so
                    // each pass also waits on the earlier images, which are already done.
                    tracker.waitForID(0); }
                catch(InterruptedException e) {
                    // An interrupted wait is only logged; the image is still added, possibly not
                    // fully loaded.
                    System.err.println("Media tracker error -> " + e.toString()); 
                }
                // This loop must finish before initComponents, which creates one popup item per
                // entry. The position in images is later recovered from the item's index in that
                // popup.
                images.add(new LoadableImage(img, imgname[i]));
            }
        }
        
        // Initialize the components
        initComponents();

        // The canvas starts with no grid and butNoGrid preselected, so the snap control is
        // disabled to match. butNoGrid's change listener is attached after setSelected and so
        // never ran to do this.
        this.props.disableSnap();

        // Initialize the grid     
        this.grid = new GridCanvas(20, GridCanvas.NO_GRID, false, false, false, null);  
        // initComponents already set a BorderLayout and filled the four edges; the canvas takes
        // the remaining centre.
        this.add(this.grid, BorderLayout.CENTER);

        // Graphics of the canvas taken right after it is added, kept in gridGraph.
        this.gridGraph = this.grid.getGraphics();

        // Load the default image
        String defaultImg = getParameter("default");
        // Optional image named by the default parameter. It is waited on with the same tracker
        // before being handed to the canvas.
        if (defaultImg != null) {
            Image img = getImage(getDocumentBase(), defaultImg);
            if (img != null) {
                tracker.addImage(img, 0);
                try {
                    tracker.waitForID(0); }
                catch(InterruptedException e) {
                    System.err.println("Media tracker error -> " + e.toString()); 
                }
                this.grid.setImage(img);
            }
        }

        // Load a pre-defined object
        String loadFile = getParameter("load");
        // Optional drawing named by the load parameter, opened as a URL relative to the document
        // base and read with loadGDA. A bad or unreachable URL is only printed.
        if (loadFile != null) {
            try {
                URL source = new URL(getDocumentBase(), loadFile);
                loadGDA(source.openStream());
            } catch (IOException e) {
                System.out.println(e.toString());
            }
        }

        // ---- Add listeners ----------------------------------------------------------------------
        this.textInfo.setColumns(41);
        
        // Listeners are attached only now, after grid exists, because both forwarders call methods
        // on grid.
        this.palette.addPropertyChangeListener( new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                palettePropertyChange(evt); }
        });
        
        // Forwards paint, fill, grid-size and snap changes from the side panel to
        // propsPropertyChange.
        this.props.addPropertyChangeListener( new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                propsPropertyChange(evt); }
        });
                
        // The canvas gets two separate mouse listeners, this enter/exit one and the press/release
        // one below; each adapter receives this applet.
        this.grid.addMouseListener(new GridCanvasEnterExitAdapter(this));

        this.grid.addMouseMotionListener(new GridMouseMotionAdapter(this));

        this.grid.addMouseListener(new GridPressReleaseAdapter(this));

        this.grid.addKeyListener(new GridCanvasKeyAdapter(this));                
    }       
    
    /**
     * Loads an image relative to the document base, the same base used for parameter images.
     */
    private Icon myLoadImage(String fileName) {
        return new ImageIcon(this.getImage(getDocumentBase(), fileName));
    }
    /**
     * Loads toolbar icons relative to the code base, so paths such as icons/open.gif are looked up
     * where the applet classes are served from.
     */
    private Icon myLoadIcon(String fileName) {
        return new ImageIcon(this.getImage(getCodeBase(), fileName));
    }
    
    
    /**
     * Ctrl released in line mode: with at least two points placed, the preview is switched back to
     * closed. During DRAWING_LINE the rubber-band segment is redrawn to lastPoint, so the change
     * shows without waiting for the mouse to move.
     */
    final void gridCanvasKeyReleased(KeyEvent evt) {
        if (!evt.isControlDown() && ( (this.status == this.DRAW_LINE) || (this.status == this.DRAWING_LINE) )) {
            if (this.pointCounter >= 2) {
                this.grid.setShapeClosed(true);
            }
            // To fix when finishing the line
            if (this.status == this.DRAWING_LINE) {
                this.grid.activeShapeDrawLineTo(this.lastPoint.x, this.lastPoint.y);
            }
        }
    }
    /**
     * Counterpart of the release handler: holding Ctrl marks the shape open, and during
     * DRAWING_LINE the segment to lastPoint is redrawn at once. Key auto-repeat only repeats the
     * same two calls.
     */
    final void gridCanvasKeyPressed(KeyEvent evt) {
            if (evt.isControlDown() && ( (this.status == this.DRAW_LINE) || (this.status == this.DRAWING_LINE) )) {
                this.grid.setShapeClosed(false);
                // To fix when finishing the line
                if (this.status == this.DRAWING_LINE) {
                    this.grid.activeShapeDrawLineTo(this.lastPoint.x, this.lastPoint.y);
            }
        }
    }
    /**
     * Shows a crosshair over the canvas. When Ctrl is not held and at least two line points exist,
     * it sets the shape closed, the same rule the key-release handler applies, because Ctrl may
     * have changed state while the pointer was away.
     */
    final void gridCanvasMouseEntered(MouseEvent evt) {
        Cursor cur = new Cursor(Cursor.CROSSHAIR_CURSOR);
        this.setCursor(cur);
        
        if ( !evt.isControlDown() && (this.pointCounter >= 2)) {
            this.grid.setShapeClosed(true);
        }
    }
    /**
     * Restores the default cursor on leaving the canvas; the closed flag is left as it was.
     */
    final void gridCanvasMouseExited(MouseEvent evt) {
        Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
        this.setCursor(cur);
    }
        
    /**
     * Hover handler. It always refreshes the coordinate readout, then lets the current status add
     * a preview line, a hover test or a live measurement. pnt is the raw pointer position; spnt is
     * the snapped one, used wherever the result would become part of a shape.
     */
    final void gridMouseMoved(MouseEvent evt) {
        // The readout below reports y counted from the bottom edge. On a 400-pixel-high canvas,
        // pointer y 0 shows as 399 and y 399 as 0.
        Point pnt = evt.getPoint();
        // snap gives the point a click here would produce. Line, cut and axis previews use it so
        // they end exactly where the click will land.
        Point spnt = this.grid.snap(pnt);
   
        // View coordinates
        this.textInfo.setText("Συντ/νες:  x = " + String.valueOf(pnt.x) + " εικονοστοιχεία  -  y = " + String.valueOf(this.grid.getHeight() - pnt.y - 1) + " εικονοστοιχεία");
        
        switch(this.status) {
            case DRAW_LINE:
                break;
            case DRAWING_LINE:
                // Rubber-band segment from the last placed vertex to the snapped pointer.
                // lastPoint is overwritten so the key handlers can redraw this same segment.
                this.grid.activeShapeDrawLineTo(spnt.x, spnt.y);    
                this.lastPoint = spnt;
                break;
            case DRAW_TRIANGLE:
                break;
            case DRAW_SQUARE:
                break;
            case DRAW_CIRCLE:
                break;
            case DRAW_HEXAGON:
                break;
            case DRAW_DIAMOND:
                break;
            case DRAW_TRAPEZOID:
                break;
            // In the idle states of the move, resize, erase, rotate, paint and mirror tools the
            // hover position is tested against the shapes; the boolean result is not used here.
            case MOVE_SHAPE:
                this.grid.checkShapeSelection(pnt);
                break;
            case MOVING_SHAPE:
                break;
            case RESIZE_SHAPE:
                this.grid.checkShapeSelection(pnt);
                break;
            case RESIZING_SHAPE:
                break;
            case ERASE_SHAPE:
                this.grid.checkShapeSelection(pnt);
                break;
            case ROTATE_SHAPE:
                this.grid.checkShapeSelection(pnt);
                break;
            case ROTATING_SHAPE:
                break;
            case CUT_SHAPE:
                break;
            case DEFINE_CUT_SHAPE:
                // Dashed preview from the first cut point to the snapped pointer; the cut itself
                // is made on the second click.
                this.grid.drawDashedLine(this.lastPoint.x, this.lastPoint.y, spnt.x, spnt.y);
                break;
            case CALCULATE:
                // Perimeter and area are shown only while the pointer is over a shape; moving off
                // every shape clears both fields.
                if (this.grid.checkShapeSelection(pnt)) {
                    double perimValue = this.grid.calcActiveShapePerimeter();
                    double areaValue = this.grid.calcActiveShapeArea();
                    
                    // With decimals off, values are first rounded to whole numbers: a perimeter of
                    // 12.3456 becomes 12.0, and strPrecision then turns it into 12. With decimals
                    // on it stays 12.3456 and is cut to 12.35.
                    if (this.checkDekadika.isSelected() == false) { 
                        perimValue = java.lang.Math.round(perimValue);
                        areaValue = java.lang.Math.round(areaValue);
                    }                    
                    String perim = String.valueOf(perimValue);
                    perim = strPrecision(perim, 2);
                    String area = String.valueOf(areaValue);
                    area = strPrecision(area, 2);
                    this.textPerim.setText(perim);
                    this.textArea.setText(area);
                }
                else {                    
                    this.textPerim.setText("");
                    this.textArea.setText("");
                }
                break;
            case DRAW_UNARY_SQUARE:
                break;
            case DRAW_UNARY_TRIANGLE:
                break;
            case DRAG_VERTEX:
                // The vertex tool tests hover against vertices rather than whole shapes.
                this.grid.checkVertexSelection(pnt);
                break;
            case DRAGING_VERTEX:
                break;
            case MEASURE_DISTANCE:
                break;
            case MEASURING_DISTANCE: {
                // Distance uses raw pointer points, not snapped ones, so the reading follows the
                // mouse exactly even on a snapping grid.
                this.grid.drawDashedLine(this.lastPoint.x, this.lastPoint.y, pnt.x, pnt.y);
                double dist = this.grid.measureDistance(lastPoint, pnt);
                // Appended to the coordinate text set at the top of this method, so both appear on
                // one line and the previous frame's distance is gone.
                this.textInfo.setText(this.textInfo.getText() + "    Απόσταση: " + strPrecision(String.valueOf(dist), 2) + " μον.πλ."); 
                break;
            }
            case MEASURE_ANGLE:
                break;
            case MEASURING_ANGLE1:
                // After the first angle click only one leg exists, drawn dashed from lastPoint to
                // the pointer.
                this.grid.drawDashedLine(this.lastPoint.x, this.lastPoint.y, pnt.x, pnt.y);
                break;
            case MEASURING_ANGLE2: {
                // After the second click the dashed angle runs through lastPoint, extraPoint and
                // the pointer. measureAngle's result is treated as radians and converted to
                // degrees before formatting.
                this.grid.drawDashedAngle(this.lastPoint.x, this.lastPoint.y, this.extraPoint.x, this.extraPoint.y, pnt.x, pnt.y);
                double angle = java.lang.Math.toDegrees(this.grid.measureAngle(lastPoint, extraPoint, pnt));
                this.textInfo.setText(this.textInfo.getText() + "    Γωνία: " + strPrecision(String.valueOf(angle), 2) + " μοίρες"); 
                break;
            }
            case DRAW_POINT:
                break;
            case HANDLE_POINT:    
                // The point tool tests hover against single points rather than shapes.
                this.grid.checkPointSelection(pnt);
                break;
            case MOVING_POINT:
                break;
            case PAINT_SHAPE:
                this.grid.checkShapeSelection(pnt);
                break;
            case MIRROR_SHAPE:
                this.grid.checkShapeSelection(pnt);
                break;
            case SET_AXIS:
                break;
            case SETING_AXIS:
                // Dashed preview of the symmetry axis from its snapped first end to the snapped
                // pointer.
                this.grid.drawDashedLine(this.lastPoint.x, this.lastPoint.y, spnt.x, spnt.y);
                break;
        }
    }
    /**
     * Formats a decimal string for the readouts, based on the checkbox state. Text with no dot is
     * returned unchanged. With decimals on, more than decimals fraction digits are rounded
     * half-up: 3.14159 with 2 gives 3.14, and 2.5 stays 2.5. With decimals off, any dotted value
     * is rounded to an integer, so 2.5 gives 3. BigDecimal also parses forms such as 1.0E-4, and
     * toPlainString writes the result without an exponent.
     */
    private String strPrecision(String text, int decimals) {
        int len = text.length();
        int dotIndex = text.indexOf('.');
        
        // The else below binds to the inner if on the checkbox, so it only runs when the text has
        // a dot.
        if (dotIndex > -1) 
        if (this.checkDekadika.isSelected() == true) {
            // Fraction length is counted after the dot: for 3.14159, length 7 and the dot at 1
            // give 5 digits, more than 2, so the value is rounded; shorter fractions are kept.
            if ((len - dotIndex - 1) > decimals) 
                text = new BigDecimal(text).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        }
        else { text = new BigDecimal(text).setScale(0, RoundingMode.HALF_UP).toPlainString(); }    
        
        return text;
    }

    /**
     * Click handler. Button 1 advances the current tool's gesture; any other button opens the
     * tool's popup menu or finishes a polyline. The snapped spnt is used where the click creates
     * or moves geometry, and the raw pnt where it selects, resizes, rotates or measures.
     */
    final void gridMousePressed(MouseEvent evt){
        
        Point pnt = evt.getPoint();
        Point spnt = this.grid.snap(pnt);
        
        // Left-Click
        if (evt.getButton() == MouseEvent.BUTTON1)
        switch(this.status) {
            // First vertex of a new polyline: moveTo starts the path and status switches to the
            // in-progress state.
            case DRAW_LINE:
                this.pointCounter++;
                this.grid.activeShapeMoveTo(spnt.x, spnt.y);
                this.status = this.DRAWING_LINE;
                this.lastPoint = spnt;
                break;
            case DRAWING_LINE:
                // Each further left click adds a vertex. The shape is marked closed unless Ctrl is
                // held during the click.
                this.pointCounter++;
                this.grid.activeShapeLineTo(spnt.x, spnt.y);
                this.lastPoint = spnt;
                this.grid.setShapeClosed(!evt.isControlDown());
                break;
            // Fixed shapes are added at the snapped click in one step; these tools have no
            // in-progress state.
            case DRAW_TRIANGLE:
                this.grid.addTriangle(spnt.x, spnt.y);    
                break;
            case DRAW_SQUARE:
                this.grid.addSquare(spnt.x, spnt.y);    
                break;
            case DRAW_CIRCLE:
                this.grid.addCircle(spnt.x, spnt.y);    
                break;
            case DRAW_HEXAGON:
                this.grid.addHexagon(spnt.x, spnt.y);    
                break;
            case DRAW_DIAMOND:
                this.grid.addDiamond(spnt.x, spnt.y);    
                break;
            case DRAW_TRAPEZOID:
                this.grid.addTrapezoid(spnt.x, spnt.y);    
                break;
            case MOVE_SHAPE:
                // Only a click on a shape starts a move. lastPoint records the snapped start so
                // that drag deltas stay on the grid.
                if (this.grid.checkShapeSelection(pnt)) {
                    this.lastPoint = spnt;
                    this.status = this.MOVING_SHAPE;
                    // Shift-click calls copyActiveShape before the gesture starts, and the move,
                    // resize, rotate or mirror that follows is applied after that copy is made.
                    if (evt.isShiftDown()) {
                        this.grid.copyActiveShape();
                    }
                }    
                break;
            case MOVING_SHAPE:
                break;
            case RESIZE_SHAPE:
                // Resize anchors on the raw point, because the drag passes unsnapped deltas.
                if (this.grid.checkShapeSelection(pnt)) {
                    this.lastPoint = pnt;
                                        
                    this.status = this.RESIZING_SHAPE;
                    
                    if (evt.isShiftDown()) {
                        this.grid.copyActiveShape();
                    }
                    // The cumulative factor shown as a percentage during the drag starts at 1 for
                    // each new gesture.
                    this.resizeFactor = 1;
                }    
                break;
            case RESIZING_SHAPE:
                break;
            case ERASE_SHAPE:
                // Erase acts only when the click hits a shape; a click on empty space does
                // nothing.
                if (this.grid.checkShapeSelection(pnt) ) {
                    this.grid.deleteActiveShape();
                }                
                break;
            case ROTATE_SHAPE:
                if (this.grid.checkShapeSelection(pnt)) {
                    this.lastPoint = pnt;
                    this.status = this.ROTATING_SHAPE;
                    if (evt.isShiftDown()) {
                        this.grid.copyActiveShape();
                    }
                    // The cumulative drag rotation, in radians, restarts at zero for each gesture.
                    this.rotationAngle = 0;
                }    
                break;
            case ROTATING_SHAPE:
                break;
            case CUT_SHAPE:
                // The first cut click stores the snapped start point; no shape needs to be under
                // it.
                this.lastPoint = spnt; 
                this.status = this.DEFINE_CUT_SHAPE;
                break;
            case DEFINE_CUT_SHAPE:
                this.grid.drawDashedLine(this.lastPoint.x, this.lastPoint.y, spnt.x, spnt.y);
                // The second click cuts along the segment between the two snapped clicks.
                this.grid.cutShape(this.lastPoint.x, this.lastPoint.y, spnt.x, spnt.y);
                // go again to initial mode
                this.status = this.CUT_SHAPE; 
                break;
            case CALCULATE:
                // A click on a shape copies the perimeter and area currently shown into the value
                // table, if it is open. The numbers come from the fields filled on hover and are
                // not recomputed.
                if (this.grid.checkShapeSelection(pnt))
                if (this.stat != null) {
                    // The header row is written once, before the first data row. Data rows are
                    // numbered from 1, as #1, #2 and so on.
                    if (statCount == 0) {
                        this.stat.addData("Μέτρηση Μήκος Εμβαδόν");
                    }
                    statCount++;
                    this.stat.addData("#" + statCount + " " + textPerim.getText() + " " + textArea.getText());
                }    
                break;
            case DRAW_UNARY_SQUARE:
                // Unit shapes are placed from the raw click point, unlike the other shape tools.
                this.grid.addUSquare(pnt);    
                break;
            case DRAW_UNARY_TRIANGLE:
                this.grid.addUTriangle(pnt);    
                break;
            case DRAG_VERTEX:
                // A vertex hit starts dragging that vertex. Otherwise, a hit on a shape inserts a
                // new vertex at the click and drags that one; a miss does nothing.
                if (this.grid.checkVertexSelection(pnt))
                    this.status = this.DRAGING_VERTEX;
                else
                if (this.grid.checkShapeSelection(pnt)) {
                    this.grid.activeShapeAddVertex(pnt);    
                    this.status = this.DRAGING_VERTEX;
                }
                break;
            case DRAGING_VERTEX:
                break;
            case MEASURE_DISTANCE:
                // The ruler alternates: the first click sets the start and begins the live
                // readout, and the second click stops it by returning to MEASURE_DISTANCE.
                this.lastPoint = pnt;
                this.status = this.MEASURING_DISTANCE;
                break;
            case MEASURING_DISTANCE:
                this.status = this.MEASURE_DISTANCE;
                break;
            case MEASURE_ANGLE:
                // Angle measuring takes three clicks: the first sets lastPoint, the second sets
                // extraPoint, and the third stops the live readout and returns to MEASURE_ANGLE.
                this.lastPoint = pnt;
                this.status = this.MEASURING_ANGLE1;
                break;
            case MEASURING_ANGLE1:
                this.extraPoint = pnt;
                this.status = this.MEASURING_ANGLE2;
                break;
            case MEASURING_ANGLE2:
                this.status = this.MEASURE_ANGLE;
                break;
            case DRAW_POINT:
                // Points are placed at the snapped position, like shapes.
                this.grid.addPoint(spnt.x, spnt.y);
                break;
            case HANDLE_POINT:    
                // Only a click on an existing point enters MOVING_POINT; the drag then moves that
                // point.
                if (this.grid.checkPointSelection(pnt))
                    this.status = MOVING_POINT; // Prepare for drag
                break;
            case MOVING_POINT:
                break;
            case PAINT_SHAPE:    
                // Repaints the hit shape and refreshes the background. This state is entered
                // through the side panel's paint property, not through a tool button.
                if (this.grid.checkShapeSelection(pnt)) {
                    this.grid.repaintActiveShape();
                    this.grid.forceBackRepaint();                              
                }
                break;
            case MIRROR_SHAPE:    
                // Mirrors the hit shape, after an optional Shift copy, and refreshes the
                // background.
                if (this.grid.checkShapeSelection(pnt)) {
                    if (evt.isShiftDown()) {
                        this.grid.copyActiveShape();
                    }
                    this.grid.mirrorActiveShape();
                    this.grid.forceBackRepaint();                              
                }
                break;
            case SET_AXIS:
                // The first axis click stores its snapped start; the hover handler then previews
                // the axis.
                this.status = this.SETING_AXIS;
                this.lastPoint = spnt;
                break;
            case SETING_AXIS:
                // The second click hands both ends to setAxis and returns to mirroring, so the
                // next click on a shape mirrors it.
                this.grid.setAxis(this.lastPoint, spnt);
                this.status = this.MIRROR_SHAPE;
                break;
        }
        // Right-Click
        else
        switch(this.status) {
            
            // Reached for any button other than button 1, not only the right one.
            case DRAW_LINE:
                break;
            case DRAWING_LINE:
                // Ending a polyline adds a last vertex at the snapped click and closes the shape.
                // It then resets the counter and the closed flag, so the next left click starts a
                // fresh shape.
                this.grid.activeShapeLineTo(spnt.x, spnt.y);
                this.grid.activeShapeClose();
                this.status = this.DRAW_LINE;
                this.pointCounter = 0;
                this.grid.setShapeClosed(false);
                break;
            case DRAW_TRIANGLE:
                break;
            case DRAW_SQUARE:
                break;
            case DRAW_CIRCLE:
                break;
            case DRAW_HEXAGON:
                break;
            case DRAW_DIAMOND:
                break;
            case DRAW_TRAPEZOID:
                break;
            case MOVE_SHAPE:
                break;
            case MOVING_SHAPE:
                break;
            case RESIZE_SHAPE:
                // The popup appears at the pointer only when a shape was hit; its menu items then
                // act on that shape.
                if (this.grid.checkShapeSelection(pnt)) {
                    this.lastPoint = pnt;
                    this.popResize.show(this.grid, pnt.x, pnt.y);
                }    
                break;
            case ROTATE_SHAPE:
                // Likewise for rotation: the fixed-angle menu acts on the shape hit here.
                if (this.grid.checkShapeSelection(pnt)) {
                    this.lastPoint = pnt;
                    this.popRotate.show(this.grid, pnt.x, pnt.y);
                }    
                break;
            case CALCULATE:
                break;
            case DRAG_VERTEX:
                break;
            case MEASURE_DISTANCE:    
                break;
            case HANDLE_POINT:    
                // The delete item in this popup acts on the point selected by this test.
                if (this.grid.checkPointSelection(pnt)) {
                    // Show popUp Menu 
                    this.popHandlePoint.show(this.grid, pnt.x, pnt.y);
                }    
                break;
            case MOVING_POINT:
                break;
            case DRAW_POINT:    
                break;

        }
    }
    
    /**
     * Ends every drag gesture: each in-progress state returns to its tool's idle state after a
     * background refresh. Releases in other states change nothing, so click-to-click gestures such
     * as lines, cuts and measurements continue.
     */
    final void gridMouseReleased(MouseEvent evt) {
        switch (this.status) {
            case MOVING_SHAPE:
                this.grid.forceBackRepaint();
                this.status = this.MOVE_SHAPE;
                break;
            case RESIZING_SHAPE:
                this.grid.forceBackRepaint();
                this.status = this.RESIZE_SHAPE;
                break;
            case ROTATING_SHAPE:
                this.grid.forceBackRepaint();
                this.status = this.ROTATE_SHAPE;
                break;
            case DRAGING_VERTEX:
                this.grid.forceBackRepaint();    
                this.status = this.DRAG_VERTEX;
                break;
            case MOVING_POINT:
                this.grid.forceBackRepaint();    
                this.status = this.HANDLE_POINT;
                break;
        }
    }
    
    /**
     * Drag handler; only the in-progress states react. Deltas are taken from lastPoint, and
     * lastPoint then advances, so each event applies only the movement since the previous one.
     */
    final void gridMouseDragged(MouseEvent evt) {
                
        Point pnt = evt.getPoint();
        Point spnt = this.grid.snap(pnt);
        
        switch(this.status) {
            case MOVING_SHAPE:
                // With lastPoint at (40, 40) and the snapped pointer at (60, 40), the shape moves
                // by (20, 0). Taking the delta between two snapped points keeps the shape on the
                // grid.
                this.grid.moveActiveShape(spnt.x - this.lastPoint.x, spnt.y - this.lastPoint.y);
                this.lastPoint = spnt;    
                break;
            case RESIZING_SHAPE:
                // resizeActiveShape returns the factor for this step, and the running product is
                // the total. Steps of 1.5 and 2 give 3.0, shown as 300.0 % with decimals on and
                // 300 % with them off.
                this.resizeFactor *= this.grid.resizeActiveShape(pnt.x - this.lastPoint.x, pnt.y - this.lastPoint.y);
                
                this.textInfo.setText(" Μέγεθος: " + strPrecision(String.valueOf(this.resizeFactor * 100), 2) + " %");    
                
                this.lastPoint = pnt;    
                break;
            case ROTATING_SHAPE:
                // The returned step angle is subtracted from the running total, which is displayed
                // in degrees.
                this.rotationAngle -= this.grid.rotateActiveShape(this.lastPoint, pnt, 0);
                this.textInfo.setText(" Περιστροφή: " + strPrecision(String.valueOf(java.lang.Math.toDegrees(this.rotationAngle)), 2) + " μοίρες");    
                this.lastPoint = pnt;    
                break;
            case DRAGING_VERTEX:
                // Vertex and point drags use the snapped pointer as an absolute position, not a
                // delta, so they do not use lastPoint.
                this.grid.dragActiveVertex(spnt);
                break;
            case MOVING_POINT:
                this.grid.moveActivePoint(spnt.x, spnt.y);
                break;
        }
    }
    
    /**
     * Routes the palette's two colour properties to the canvas; other property names are ignored.
     */
    private void palettePropertyChange(PropertyChangeEvent evt) {    
        if (evt.getPropertyName() == "selectedColor") {
            this.grid.setColor((Color)evt.getNewValue());
        }
        if (evt.getPropertyName() == "selectedFillColor") {
            this.grid.setFillColor((Color)evt.getNewValue());
        }
    }  
        
    /**
     * Applies side-panel changes. paint switches the tool state; the other values are unboxed and
     * passed to the canvas, with the casts expecting Boolean for fill and snap and Integer for
     * gsize.
     */
    private void propsPropertyChange(PropertyChangeEvent evt) {    
        if (evt.getPropertyName() == "paint") {
            this.status = PAINT_SHAPE;
        }
        if (evt.getPropertyName() == "fill") {
            this.grid.setFill((Boolean)evt.getNewValue());
        }
        if (evt.getPropertyName() == "gsize") {
            this.grid.setGridSize((Integer)evt.getNewValue());
        }
        if (evt.getPropertyName() == "snap") {
            this.grid.setDoSnap((Boolean)evt.getNewValue());
        }
    }  
    
    /** Creates, configures and lays out the user interface components. */
    private void initComponents() {
        // Builds every widget, groups the toggle buttons and lays out the four edge panels; init
        // adds the canvas itself afterwards. This method reads images, so the parameter images
        // must be loaded before it runs.
        java.awt.GridBagConstraints gridBagConstraints;

        // butGroupMode makes the five grid buttons exclusive, and butGroupDrawTools does the same
        // for the tool buttons. Selecting one tool therefore deselects the previous one, and each
        // tool's change handler only needs to act on selection.
        butGroupDrawTools = new javax.swing.ButtonGroup();
        butGroupMode = new javax.swing.ButtonGroup();
        popResize = new javax.swing.JPopupMenu();
        resizeCancel = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        miMul2 = new javax.swing.JMenuItem();
        miMul3 = new javax.swing.JMenuItem();
        miMul5 = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        miDiv2 = new javax.swing.JMenuItem();
        miDiv3 = new javax.swing.JMenuItem();
        miDiv5 = new javax.swing.JMenuItem();
        popRotate = new javax.swing.JPopupMenu();
        rotateCancel = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        miR30 = new javax.swing.JMenuItem();
        miR45 = new javax.swing.JMenuItem();
        miR60 = new javax.swing.JMenuItem();
        miR90 = new javax.swing.JMenuItem();
        miR180 = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        rotateCW = new javax.swing.JRadioButtonMenuItem();
        rotateCCW = new javax.swing.JRadioButtonMenuItem();
        butGroupRotateDir = new javax.swing.ButtonGroup();
        // Image menu order: one item per parameter image first, then a separator, local file, no
        // image, another separator and cancel. popLoadImageItemMouseReleased relies on the image
        // items coming first.
        popLoadImage = new javax.swing.JPopupMenu();
        
        // Add menu items for all images
        for (int i=0; i < this.images.size(); i++) {
            // Each item is labelled with the name its image had in the image parameter.
            JMenuItem item = new JMenuItem(((LoadableImage)this.images.get(i)).name);
            item.addMouseListener(new PopLoadImageItemMouseAdapter(this));
            popLoadImage.add(item);
        }
        
        jSeparator7 = new javax.swing.JSeparator();
        miLocalFile = new javax.swing.JMenuItem();
        miNoImage = new javax.swing.JMenuItem();
        jSeparator8 = new javax.swing.JSeparator();
        miImgCancel = new javax.swing.JMenuItem();
        popHandlePoint = new javax.swing.JPopupMenu();
        miHPCancel = new javax.swing.JMenuItem();
        jSeparator12 = new javax.swing.JSeparator();
        miHPDelete = new javax.swing.JMenuItem();
        popAxis = new javax.swing.JPopupMenu();
        miAxisCancel = new javax.swing.JMenuItem();
        jSeparator13 = new javax.swing.JSeparator();
        miAxisSet = new javax.swing.JMenuItem();
        topPanel = new java.awt.Panel();
        butClear = new javax.swing.JButton();
        butLoad = new javax.swing.JButton();
        butSave = new javax.swing.JButton();
        butPrint = new javax.swing.JButton();
        butBitmap = new javax.swing.JButton();
        jSeparator5 = new javax.swing.JSeparator();
        butNoGrid = new javax.swing.JToggleButton();
        butSqrGridDots = new javax.swing.JToggleButton();
        butTrgGridDots = new javax.swing.JToggleButton();
        butSqrGridLines = new javax.swing.JToggleButton();
        butTrgGridLines = new javax.swing.JToggleButton();
        jSeparator6 = new javax.swing.JSeparator();
        butMoveTool = new javax.swing.JToggleButton();
        butRotateTool = new javax.swing.JToggleButton();
        butResizeTool = new javax.swing.JToggleButton();
        butEraseTool = new javax.swing.JToggleButton();
        butCutTool = new javax.swing.JToggleButton();
        butDragVertex = new javax.swing.JToggleButton();
        butAxisTool = new javax.swing.JToggleButton();
        leftPanel = new java.awt.Panel();
        palette = new CPalette();
        leftPanel.add(this.palette);
        
        // The side panel is given the draw-tools button group along with three icons loaded from
        // the code base.
        this.props = new PropertyPanel(20, this.myLoadIcon("icons/plus.gif"), this.myLoadIcon("icons/minus.gif"), 
                                                this.myLoadIcon("icons/tool_paint_medium_x.gif"), butGroupDrawTools);
        
        leftPanel.add(this.props);
        
        panel1 = new java.awt.Panel();
        butCalculate = new javax.swing.JToggleButton();
        jLabel1 = new javax.swing.JLabel();
        textPerim = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        textArea = new javax.swing.JTextField();
        checkDekadika = new javax.swing.JCheckBox();
        rightPanel = new java.awt.Panel();
        butLine = new javax.swing.JToggleButton();
        butTriangle = new javax.swing.JToggleButton();
        butSquare = new javax.swing.JToggleButton();
        butDiamond = new javax.swing.JToggleButton();
        butTrapezoid = new javax.swing.JToggleButton();
        butHexagon = new javax.swing.JToggleButton();
        butCircle = new javax.swing.JToggleButton();
        jSeparator9 = new javax.swing.JSeparator();
        butUSquare = new javax.swing.JToggleButton();
        butUTriangle = new javax.swing.JToggleButton();
        butDrawPoint = new javax.swing.JToggleButton();
        butHandlePoint = new javax.swing.JToggleButton();
        bottomPanel = new java.awt.Panel();
        butCalculator = new javax.swing.JButton();
        butNotepad = new javax.swing.JButton();
        butValTable = new javax.swing.JButton();
        jSeparator10 = new javax.swing.JSeparator();
        textInfo = new javax.swing.JTextField();
        jSeparator11 = new javax.swing.JSeparator();
        butRuler = new javax.swing.JToggleButton();
        butAngleRuler = new javax.swing.JToggleButton();
        butZari = new javax.swing.JButton();

        // Resize popup: a cancel item, then three enlarging items and three reducing items.
        popResize.setBackground(java.awt.Color.lightGray);
        // Cancel items have no listener; choosing one just closes the popup.
        resizeCancel.setText("Άκυρο");
        popResize.add(resizeCancel);

        popResize.add(jSeparator1);

        miMul2.setText("x2");
        miMul2.addMouseListener(new MiMul2MouseAdapter(this));

        popResize.add(miMul2);

        miMul3.setText("x3");
        miMul3.addMouseListener(new MiMul3MouseAdapter(this));

        popResize.add(miMul3);

        miMul5.setText("x5");
        miMul5.addMouseListener(new MiMul5MouseAdapter(this));

        popResize.add(miMul5);

        popResize.add(jSeparator2);

        miDiv2.setText("1:2");
        miDiv2.addMouseListener(new MiDiv2MouseAdapter(this));

        popResize.add(miDiv2);

        miDiv3.setText("1:3");
        miDiv3.addMouseListener(new MiDiv3MouseAdapter(this));

        popResize.add(miDiv3);

        miDiv5.setText("1:5");
        miDiv5.addMouseListener(new MiDiv5MouseAdapter(this));

        popResize.add(miDiv5);

        // Rotation popup: fixed angles plus a clockwise/counter-clockwise pair in its own button
        // group, whose items set rotateDir.
        popRotate.setBackground(java.awt.Color.lightGray);
        rotateCancel.setText("Άκυρο");
        popRotate.add(rotateCancel);

        popRotate.add(jSeparator3);

        miR30.setText("30 μοίρες");
        miR30.addMouseListener(new MiR30MouseAdapter(this));

        popRotate.add(miR30);

        miR45.setText("45 μοίρες");
        miR45.addMouseListener(new MiR45MouseAdapter(this));

        popRotate.add(miR45);

        miR60.setText("60 μοίρες");
        miR60.addMouseListener(new MiR60MouseAdapter(this));

        popRotate.add(miR60);

        miR90.setText("90 μοίρες");
        miR90.addMouseListener(new MiR90MouseAdapter(this));

        popRotate.add(miR90);

        miR180.setText("180 μοίρες");
        miR180.addMouseListener(new MiR180MouseAdapter(this));

        popRotate.add(miR180);

        popRotate.add(jSeparator4);

        // Clockwise starts selected, matching rotateDir's initial value of 1.
        rotateCW.setSelected(true);
        rotateCW.setText("Δεξιόστροφα");
        butGroupRotateDir.add(rotateCW);
        rotateCW.addMouseListener(new RotateCWMouseAdapter(this));

        popRotate.add(rotateCW);

        rotateCCW.setText("Αριστερόστροφα");
        butGroupRotateDir.add(rotateCCW);
        rotateCCW.addMouseListener(new RotateCCWMouseAdapter(this));

        popRotate.add(rotateCCW);

        
        // The image items were already added in the loop above, so these fixed items follow them.
        popLoadImage.add(jSeparator7);

        miLocalFile.setText("Από τοπικό αρχείο...");
        miLocalFile.setToolTipText("");
        miLocalFile.addMouseListener(new MiLocalFileMouseAdapter(this));

        popLoadImage.add(miLocalFile);

        miNoImage.setText("Καμία εικόνα");
        miNoImage.setToolTipText("");
        miNoImage.addMouseListener(new MiNoImageMouseAdapter(this));

        popLoadImage.add(miNoImage);

        popLoadImage.add(jSeparator8);

        miImgCancel.setText("Ακύρωση");
        miImgCancel.setToolTipText("");
        popLoadImage.add(miImgCancel);

        miHPCancel.setText("Άκυρο");
        popHandlePoint.add(miHPCancel);

        popHandlePoint.add(jSeparator12);

        miHPDelete.setText("Διαγραφή");
        miHPDelete.addMouseListener(new MiHPDeleteMouseAdapter(this));

        popHandlePoint.add(miHPDelete);

        miAxisCancel.setText("Άκυρο");
        popAxis.add(miAxisCancel);

        popAxis.add(jSeparator13);

        // Axis popup, opened by a non-left click on the axis tool; its set item switches status to
        // SET_AXIS.
        miAxisSet.setText("Ορισμός άξονα συμμετρίας");
        miAxisSet.addMouseListener(new MiAxisSetMouseAdapter(this));

        popAxis.add(miAxisSet);

        // Border layout for the applet: top toolbar, left palette column, right shape column and
        // bottom status bar, with the canvas added to the centre by init.
        setLayout(new java.awt.BorderLayout());

        topPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 2, 1));

        topPanel.setBackground(java.awt.Color.lightGray);
        // Icons load relative to the code base through myLoadIcon.
        butClear.setIcon(myLoadIcon("icons/clear2.gif"));        
        butClear.setToolTipText("Καθαρισμός επιφάνειας σχεδίασης");
        butClear.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butClear.addMouseListener(new ButClearMouseAdapter(this));

        topPanel.add(butClear);

        butLoad.setIcon(myLoadIcon("icons/open.gif"));
        butLoad.setToolTipText("Ανάκτηση");
        butLoad.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butLoad.addMouseListener(new ButLoadMouseAdapter(this));

        topPanel.add(butLoad);

        butSave.setIcon(myLoadIcon("icons/save.gif"));
        butSave.setToolTipText("Αποθήκευση");
        butSave.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butSave.addMouseListener(new ButSaveMouseAdapter(this));

        topPanel.add(butSave);

        butPrint.setIcon(myLoadIcon("icons/print.gif"));
        butPrint.setToolTipText("Εκτύπωση");
        butPrint.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butPrint.addMouseListener(new ButPrintMouseAdapter(this));

        topPanel.add(butPrint);

        butBitmap.setIcon(myLoadIcon("icons/photo.gif"));
        butBitmap.setToolTipText("Εισαγωγή εικόνας");
        butBitmap.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butBitmap.addMouseListener(new ButBitmapMouseAdapter(this));

        topPanel.add(butBitmap);

        // Vertical separators in the toolbars are fixed-size spacers coloured like the panel.
        jSeparator5.setBackground(java.awt.Color.lightGray);
        jSeparator5.setForeground(java.awt.Color.lightGray);
        jSeparator5.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator5.setMinimumSize(new java.awt.Dimension(10, 38));
        jSeparator5.setPreferredSize(new java.awt.Dimension(10, 38));
        topPanel.add(jSeparator5);

        // Selected before its change listener is attached, so butNoGridStateChanged does not run
        // during construction, when grid does not exist yet.
        butNoGrid.setIcon(myLoadIcon("icons/no_grid.gif"));
        butNoGrid.setSelected(true);
        butNoGrid.setToolTipText("Κανένα πλέγμα");
        butGroupMode.add(butNoGrid);
        butNoGrid.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butNoGrid.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butNoGridStateChanged(evt);
            }
        });

        topPanel.add(butNoGrid);

        butSqrGridDots.setIcon(myLoadIcon("icons/square_grid_dots.gif"));
        butSqrGridDots.setToolTipText("Τετραγωνικό πλέγμα (μόνο κουκκίδες)");
        butGroupMode.add(butSqrGridDots);
        butSqrGridDots.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butSqrGridDots.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butSqrGridDotsStateChanged(evt);
            }
        });

        topPanel.add(butSqrGridDots);

        butTrgGridDots.setIcon(myLoadIcon("icons/triangle_grid_dots.gif"));
        butTrgGridDots.setToolTipText("Τριγωνικό πλέγμα (μόνο κουκκίδες)");
        butGroupMode.add(butTrgGridDots);
        butTrgGridDots.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butTrgGridDots.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butTrgGridDotsStateChanged(evt);
            }
        });

        topPanel.add(butTrgGridDots);

        butSqrGridLines.setIcon(myLoadIcon("icons/square_grid_lines.gif"));
        butSqrGridLines.setToolTipText("Τετραγωνικό πλέγμα (γραμμές)");
        butGroupMode.add(butSqrGridLines);
        butSqrGridLines.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butSqrGridLines.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butSqrGridLinesStateChanged(evt);
            }
        });

        topPanel.add(butSqrGridLines);

        butTrgGridLines.setIcon(myLoadIcon("icons/triangle_grid_lines.gif"));
        butTrgGridLines.setToolTipText("Τριγωνικό πλέγμα (γραμμές)");
        butGroupMode.add(butTrgGridLines);
        butTrgGridLines.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butTrgGridLines.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butTrgGridLinesStateChanged(evt);
            }
        });

        topPanel.add(butTrgGridLines);

        jSeparator6.setBackground(java.awt.Color.lightGray);
        jSeparator6.setForeground(java.awt.Color.lightGray);
        jSeparator6.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator6.setMinimumSize(new java.awt.Dimension(10, 38));
        jSeparator6.setPreferredSize(new java.awt.Dimension(10, 38));
        topPanel.add(jSeparator6);

        butMoveTool.setIcon(myLoadIcon("icons/tool_move.gif"));
        butMoveTool.setToolTipText("Εργαλείο μετακίνησης");
        // The top-row transform tools share butGroupDrawTools with the shape, point, measuring and
        // calculate tools, so at most one of them is active at a time.
        butGroupDrawTools.add(butMoveTool);
        butMoveTool.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butMoveTool.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butMoveToolStateChanged(evt);
            }
        });

        topPanel.add(butMoveTool);

        butRotateTool.setIcon(myLoadIcon("icons/tool_rotate.gif"));
        butRotateTool.setToolTipText("Εργαλείο περιστροφής");
        butGroupDrawTools.add(butRotateTool);
        butRotateTool.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butRotateTool.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butRotateToolStateChanged(evt);
            }
        });

        topPanel.add(butRotateTool);

        butResizeTool.setIcon(myLoadIcon("icons/tool_resize1.gif"));
        butResizeTool.setToolTipText("Εργαλείο αλλαγής μεγέθους");
        butGroupDrawTools.add(butResizeTool);
        butResizeTool.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butResizeTool.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butResizeToolStateChanged(evt);
            }
        });

        topPanel.add(butResizeTool);

        butEraseTool.setIcon(myLoadIcon("icons/tool_eraser1.gif"));
        butEraseTool.setToolTipText("Εργαλείο διαγραφής");
        butGroupDrawTools.add(butEraseTool);
        butEraseTool.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butEraseTool.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butEraseToolStateChanged(evt);
            }
        });

        topPanel.add(butEraseTool);

        butCutTool.setIcon(myLoadIcon("icons/tool_cut.gif"));
        butCutTool.setToolTipText("Εργαλείο κοψίματος");
        butGroupDrawTools.add(butCutTool);
        butCutTool.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butCutTool.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butCutToolStateChanged(evt);
            }
        });

        topPanel.add(butCutTool);

        butDragVertex.setIcon(myLoadIcon("icons/dragvertex.gif"));
        butDragVertex.setToolTipText("Εργαλείο μετακίνησης/δημιουργίας κορυφών");
        butGroupDrawTools.add(butDragVertex);
        butDragVertex.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butDragVertex.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butDragVertexStateChanged(evt);
            }
        });

        topPanel.add(butDragVertex);

        butAxisTool.setIcon(myLoadIcon("icons/tool_axis.gif"));
        butAxisTool.setToolTipText("Κατοπτρισμός σχήματος ως προς άξονα συμμετρίας");
        butGroupDrawTools.add(butAxisTool);
        butAxisTool.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butAxisTool.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butAxisToolStateChanged(evt);
            }
        });

        // Besides its change listener, the axis tool has a mouse adapter, used for the non-left
        // click that opens the axis popup.
        butAxisTool.addMouseListener(new ButAxisToolMouseAdapter(this));

        topPanel.add(butAxisTool);

        add(topPanel, java.awt.BorderLayout.NORTH);

        // Three rows: the palette, the side panel and the calculations panel.
        leftPanel.setLayout(new java.awt.GridLayout(3, 1));

        leftPanel.setBackground(java.awt.Color.lightGray);
        // The six rows hold exactly the calculate toggle, two labels, two read-only fields and the
        // decimals checkbox.
        panel1.setLayout(new java.awt.GridLayout(6, 1));

        butCalculate.setText("Υπολογισμοί");
        butCalculate.setToolTipText("Εργαλείο υπολογισμών περιμέτρου και εμβαδού");
        butGroupDrawTools.add(butCalculate);
        butCalculate.setMargin(new java.awt.Insets(2, 3, 2, 3));
        butCalculate.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butCalculateStateChanged(evt);
            }
        });

        panel1.add(butCalculate);

        jLabel1.setText("Μήκος:");
        jLabel1.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        panel1.add(jLabel1);

        textPerim.setEditable(false);
        textPerim.setToolTipText("Περίμετρος σε μονάδες πλέγματος");
        panel1.add(textPerim);

        jLabel2.setText("Εμβαδόν:");
        jLabel2.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        panel1.add(jLabel2);

        textArea.setEditable(false);
        textArea.setToolTipText("Εμβαδόν σε τετραγωνικές μονάδες πλέγματος");
        panel1.add(textArea);

        checkDekadika.setBackground(java.awt.Color.lightGray);
        // Decimals start on, so strPrecision shows up to two fraction digits by default.
        checkDekadika.setSelected(true);
        checkDekadika.setText("Δεκαδικά");
        checkDekadika.setToolTipText("Επιλογή και εμφάνιση δεκαδικών ψηφίων");
        panel1.add(checkDekadika);

        leftPanel.add(panel1);

        add(leftPanel, java.awt.BorderLayout.WEST);

        // In this GridBagLayout, constraints with REMAINDER end a row, so most buttons stack one
        // per row.
        rightPanel.setLayout(new java.awt.GridBagLayout());

        rightPanel.setBackground(java.awt.Color.lightGray);
        butLine.setIcon(myLoadIcon("icons/line.gif"));
        butLine.setToolTipText("Σχεδιασμός ευθύγραμμου τμήματος");
        butGroupDrawTools.add(butLine);
        butLine.setMargin(new java.awt.Insets(2, 2, 2, 2));
        butLine.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butLineStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        rightPanel.add(butLine, gridBagConstraints);

        butTriangle.setIcon(myLoadIcon("icons/triangle.gif"));
        butTriangle.setToolTipText("Σχεδιασμός τριγώνου");
        butGroupDrawTools.add(butTriangle);
        butTriangle.setMargin(new java.awt.Insets(2, 2, 2, 2));
        butTriangle.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butTriangleStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        rightPanel.add(butTriangle, gridBagConstraints);

        butSquare.setIcon(myLoadIcon("icons/square.gif"));
        butSquare.setToolTipText("Σχεδιασμός τετραγώνου");
        butGroupDrawTools.add(butSquare);
        butSquare.setMargin(new java.awt.Insets(2, 2, 2, 2));
        butSquare.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butSquareStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        rightPanel.add(butSquare, gridBagConstraints);

        butDiamond.setIcon(myLoadIcon("icons/diamond.gif"));
        butDiamond.setToolTipText("Σχεδιασμός ρόμβου");
        butGroupDrawTools.add(butDiamond);
        butDiamond.setMargin(new java.awt.Insets(2, 2, 2, 2));
        butDiamond.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butDiamondStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        rightPanel.add(butDiamond, gridBagConstraints);

        butTrapezoid.setIcon(myLoadIcon("icons/trapezio.gif"));
        butTrapezoid.setToolTipText("Σχεδιασμός τραπεζίου");
        butGroupDrawTools.add(butTrapezoid);
        butTrapezoid.setMargin(new java.awt.Insets(2, 2, 2, 2));
        butTrapezoid.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butTrapezoidStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        rightPanel.add(butTrapezoid, gridBagConstraints);

        butHexagon.setIcon(myLoadIcon("icons/hexagon.gif"));
        butHexagon.setToolTipText("Σχεδιασμός εξαγώνου");
        butGroupDrawTools.add(butHexagon);
        butHexagon.setMargin(new java.awt.Insets(2, 2, 2, 2));
        butHexagon.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butHexagonStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        rightPanel.add(butHexagon, gridBagConstraints);

        butCircle.setIcon(myLoadIcon("icons/circle.gif"));
        butCircle.setToolTipText("Σχεδιασμός κύκλου");
        butGroupDrawTools.add(butCircle);
        butCircle.setMargin(new java.awt.Insets(2, 2, 2, 2));
        butCircle.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butCircleStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        rightPanel.add(butCircle, gridBagConstraints);

        jSeparator9.setBackground(java.awt.Color.lightGray);
        jSeparator9.setForeground(java.awt.Color.lightGray);
        jSeparator9.setPreferredSize(new java.awt.Dimension(32, 5));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        rightPanel.add(jSeparator9, gridBagConstraints);

        butUSquare.setIcon(myLoadIcon("icons/square_unary.gif"));
        butUSquare.setToolTipText("Μοναδιαίο τετράγωνο");
        butGroupDrawTools.add(butUSquare);
        butUSquare.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The unit square starts disabled because the canvas starts with no grid; the square-grid
        // handlers enable it.
        butUSquare.setEnabled(false);
        butUSquare.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butUSquareStateChanged(evt);
            }
        });

        // No REMAINDER here, so the unit triangle that follows shares this row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        rightPanel.add(butUSquare, gridBagConstraints);

        butUTriangle.setIcon(myLoadIcon("icons/triangle_unary.gif"));
        butUTriangle.setToolTipText("Μοναδιαίο τρίγωνο");
        butGroupDrawTools.add(butUTriangle);
        butUTriangle.setMargin(new java.awt.Insets(0, 0, 0, 0));
        butUTriangle.setEnabled(false);
        butUTriangle.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butUTriangleStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        rightPanel.add(butUTriangle, gridBagConstraints);

        butDrawPoint.setIcon(myLoadIcon("icons/point.gif"));
        butDrawPoint.setToolTipText("Εισαγωγή σημείου");
        butGroupDrawTools.add(butDrawPoint);
        butDrawPoint.setMargin(new java.awt.Insets(0, 0, 0, 0));
        butDrawPoint.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butDrawPointStateChanged(evt);
            }
        });

        // Neither point button ends its row, so draw-point and handle-point sit side by side.
        gridBagConstraints = new java.awt.GridBagConstraints();
        rightPanel.add(butDrawPoint, gridBagConstraints);

        butHandlePoint.setIcon(myLoadIcon("icons/handle_point.gif"));
        butHandlePoint.setToolTipText("Διαχείριση σημείου");
        butGroupDrawTools.add(butHandlePoint);
        butHandlePoint.setMargin(new java.awt.Insets(0, 0, 0, 0));
        butHandlePoint.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butHandlePointStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        rightPanel.add(butHandlePoint, gridBagConstraints);

        add(rightPanel, java.awt.BorderLayout.EAST);

        bottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 2, 1));

        bottomPanel.setBackground(java.awt.Color.lightGray);
        butCalculator.setIcon(myLoadIcon("icons/calculator.gif"));
        butCalculator.setToolTipText("Αριθμομηχανή");
        butCalculator.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butCalculator.addMouseListener(new ButCalculatorMouseAdapter(this));

        bottomPanel.add(butCalculator);

        butNotepad.setIcon(myLoadIcon("icons/note.gif"));
        butNotepad.setToolTipText("Σημειωματάριο");
        butNotepad.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butNotepad.addMouseListener(new ButNotepadMouseAdapter(this));

        bottomPanel.add(butNotepad);

        butValTable.setIcon(myLoadIcon("icons/table.gif"));
        butValTable.setToolTipText("Πίνακας τιμών");
        butValTable.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butValTable.addMouseListener(new ButValTableMouseAdapter(this));

        bottomPanel.add(butValTable);

        jSeparator10.setBackground(java.awt.Color.lightGray);
        jSeparator10.setForeground(java.awt.Color.lightGray);
        jSeparator10.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator10.setMinimumSize(new java.awt.Dimension(5, 36));
        jSeparator10.setPreferredSize(new java.awt.Dimension(5, 36));
        bottomPanel.add(jSeparator10);

        // init later sets 41 columns, which replaces this 38.
        textInfo.setColumns(38);
        textInfo.setEditable(false);
        textInfo.setMinimumSize(new java.awt.Dimension(20, 20));
        bottomPanel.add(textInfo);

        jSeparator11.setBackground(java.awt.Color.lightGray);
        jSeparator11.setForeground(java.awt.Color.lightGray);
        jSeparator11.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator11.setMinimumSize(new java.awt.Dimension(5, 36));
        jSeparator11.setPreferredSize(new java.awt.Dimension(5, 36));
        bottomPanel.add(jSeparator11);

        butRuler.setIcon(myLoadIcon("icons/ruler.gif"));
        butRuler.setToolTipText("Χάρακας");
        butGroupDrawTools.add(butRuler);
        butRuler.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butRuler.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butRulerStateChanged(evt);
            }
        });

        bottomPanel.add(butRuler);

        butAngleRuler.setIcon(myLoadIcon("icons/mirognomonio.gif"));
        butAngleRuler.setToolTipText("Μοιρογνωμόνιο");
        butGroupDrawTools.add(butAngleRuler);
        butAngleRuler.setMargin(new java.awt.Insets(1, 1, 1, 1));
        butAngleRuler.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                butAngleRulerStateChanged(evt);
            }
        });

        bottomPanel.add(butAngleRuler);

        butZari.setIcon(myLoadIcon("icons/zari.gif"));
        butZari.setToolTipText("Γέννηση τυχαίου αριθμού");
        butZari.setMargin(new java.awt.Insets(1, 1, 1, 1));
        // Dice button: a left click rolls, and any other button asks for a new upper bound.
        butZari.addMouseListener(new ButZariMouseAdapter(this));

        bottomPanel.add(butZari);

        add(bottomPanel, java.awt.BorderLayout.SOUTH);

    }

    /**
     * Arms axis definition; the next two canvas clicks set the two ends of the axis.
     */
    final void miAxisSetMousePressed(MouseEvent evt) {
        this.status = SET_AXIS;
    }

    /**
     * Any non-left click selects the axis tool, which also runs its change handler. It then opens
     * the axis popup 140 pixels left of and 38 pixels below the button's corner.
     */
    final void butAxisToolMouseClicked(MouseEvent evt) {
        if (evt.getButton() != MouseEvent.BUTTON1) {
            this.butAxisTool.setSelected(true);        
            this.popAxis.show(this, butAxisTool.getX()-140, butAxisTool.getY()+38);
        }
    }

    /**
     * Selecting the tool enters mirror mode and shows the axis. Deselecting it, for example by
     * choosing another tool, only hides the axis.
     */
    private void butAxisToolStateChanged(ChangeEvent evt) {
        if (butAxisTool.isSelected()) {
            this.status = MIRROR_SHAPE;
            this.grid.showAxis();
        }
        else {
            this.grid.hideAxis();
        }
    }
    
    
    /**
     * Deletes the point selected when the popup was opened by the non-left click in HANDLE_POINT.
     */
    final void miHPDeleteMousePressed(MouseEvent evt) {
        this.grid.deleteActivePoint();
    }

    /**
     * Tool handlers like this one act only when their button becomes selected. The change event on
     * deselection is ignored, leaving status to the newly selected tool's handler.
     */
    private void butDragVertexStateChanged(ChangeEvent evt) {
        if (butDragVertex.isSelected()) {
            this.status = DRAG_VERTEX;
        }
    }

    private void butAngleRulerStateChanged(ChangeEvent evt) {
        if (butAngleRuler.isSelected()) {
            this.status = MEASURE_ANGLE;
        }
    }

    private void butRulerStateChanged(ChangeEvent evt) {
        if (butRuler.isSelected()) {
            this.status = MEASURE_DISTANCE;
        }
    }
    
    private void butHandlePointStateChanged(ChangeEvent evt) {
        if (butHandlePoint.isSelected()) {
            this.status = HANDLE_POINT;
        }        
    }
    
    private void butDrawPointStateChanged(ChangeEvent evt) {
        if (butDrawPoint.isSelected()) {
            this.status = DRAW_POINT;
        }        
    }
    
    private void butUTriangleStateChanged(ChangeEvent evt) {
        if (butUTriangle.isSelected()) {
            this.status = DRAW_UNARY_TRIANGLE;
        }        
    }
    
    private void butUSquareStateChanged(ChangeEvent evt) {
        if (butUSquare.isSelected()) {
            this.status = DRAW_UNARY_SQUARE;
        }        
    }
    
    /**
     * Reads a drawing saved by butSaveMousePressed: two serialized objects, the shape vector then
     * the point vector. A null object leaves the grid's current vector unchanged. The try block
     * closes the stream in every case. A read or class error is logged and the canvas is not
     * repainted; if the error happens on the points, the shapes have already been replaced.
     */
    private void loadGDA(InputStream istream) {

        try (istream) {
            ObjectInputStream in = new ObjectInputStream(istream);
                
            // Deserialize the shape vector
            System.err.print("Loading shapes ");
            // The read order must match the writer: shapes first.
            Object obj=in.readObject();    
            if (obj != null) {
                System.err.print("...");
                this.grid.setShapeVector((Vector)obj);
                System.err.println("OK!");            
            }
            
            // Deserialize the point vector
            System.err.print("Loading points");
            obj=in.readObject();    
            if (obj != null) {
                System.err.print("...");
                this.grid.setPointVector((Vector)obj);
                System.err.println("OK!");            
            }
            
            // Closing the object stream also closes istream underneath it.
            in.close();
            System.err.println("File loaded!");
            // Repaints only after both vectors are in place.
            this.grid.forceBackRepaint();
        }
        catch (IOException e) {
            System.err.println("Error opening file: " + e.toString());
        }
        catch (ClassNotFoundException e) {
            System.err.println("Error opening file: " + e.toString());
        } 
        
    }
    
    
    /**
     * Lets the user pick a file through GDAFileFilter and passes an open stream to loadGDA, which
     * closes it. A file that cannot be opened is only printed.
     */
    final void butLoadMousePressed(MouseEvent evt) {

        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new GDAFileFilter());
        int returnVal = chooser.showOpenDialog(this);
        
        if (returnVal == JFileChooser.APPROVE_OPTION) {
             String fname = chooser.getSelectedFile().getAbsolutePath();
             // Open input stream
             File f = new File(fname);
             try {
                FileInputStream istream = new FileInputStream(f);
                
                loadGDA(istream);
                 
             } catch (FileNotFoundException e) {
                System.out.println(e.toString());
             }
        }         
    }
    
    /**
     * Writes the shape vector and then the point vector as two serialized objects, the layout
     * loadGDA reads back. Cancelling the dialog writes nothing, and an IOException is logged.
     */
    final void butSaveMousePressed(MouseEvent evt) {
        // Open save dialog
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new GDAFileFilter());
        int returnVal = chooser.showSaveDialog(this);
        
        if (returnVal == JFileChooser.APPROVE_OPTION) {
             String fname = chooser.getSelectedFile().getAbsolutePath();
             // Open output stream
             try (FileOutputStream ostream = new FileOutputStream(fname)) {
                
                // Serialize shapes vector
                ObjectOutputStream out = new ObjectOutputStream(ostream);
                System.err.print("Saving ");
                // writeObject succeeds only if the vector and everything it holds are
                // serializable.
                out.writeObject(this.grid.getShapeVector());
                System.err.print("...Shapes [OK] ");
                // Serialize point vector
                out.writeObject(this.grid.getPointVector());
                System.err.println("...Points [OK]");
                
                out.close();
                System.err.println("File saved!");
             }
             catch (IOException e) {
                System.err.println("Error saving file: " + e.toString());
            }
        }                 
        
    }
    
    /**
     * A chosen local image is loaded by ImageIcon, which waits for the image data, and is then
     * handed to the canvas.
     */
    final void miLocalFileMouseReleased(MouseEvent evt) {

        // Open show open file dialog and select image file
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new GIFJPGFileFilter());
        int returnVal = chooser.showOpenDialog(this);
        
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String fname = chooser.getSelectedFile().getAbsolutePath();
            
            ImageIcon img = new ImageIcon(fname);
           
            if (img != null) {
                this.grid.setImage(img.getImage());
            }
        }
        
    }
    
    final void miNoImageMouseReleased(MouseEvent evt) {
        this.grid.setImage(null);
}
    
    /**
     * The item's index in popLoadImage equals its image's index in images because the image items
     * were added first. For example, the second image item has index 1 and loads images.get(1).
     */
    final void popLoadImageItemMouseReleased(MouseEvent evt) {
        int i = this.popLoadImage.getComponentIndex(evt.getComponent());
        this.grid.setImage(((LoadableImage)this.images.get(i)).img);
    }

    private void butCalculateStateChanged(ChangeEvent evt) {
        if (butCalculate.isSelected()) {
            this.status = this.CALCULATE;
        }
}

    /**
     * Opens the image menu 38 pixels below the button's top-left corner.
     */
    final void butBitmapMousePressed(MouseEvent evt) {
        this.popLoadImage.show(this, butBitmap.getX(), butBitmap.getY() + 38);
    }
    
    /**
     * Starts the named external program. If it cannot be launched, the IOException is printed and
     * nothing else happens.
     */
    final void butCalculatorMousePressed(MouseEvent evt) {
        try {
            Runtime.getRuntime().exec("calc.exe");
        }
        catch (IOException e) {
            System.err.println(e);
        }
    }
    
    /**
     * Same launch-and-log pattern as the calculator button, for a different program.
     */
    final void butNotepadMousePressed(MouseEvent evt) {
        try {
            Runtime.getRuntime().exec("notepad.exe");
        }
        catch (IOException e) {
            System.err.println(e);
        }
    }
    
    /**
     * Clears the canvas; status and the readout fields stay as they are.
     */
    final void butClearMouseClicked(MouseEvent evt) {
        this.grid.clear();
    }
    
    /**
     * rotateDir is read by the fixed-angle rotate items below.
     */
    final void rotateCCWMousePressed(MouseEvent evt) {
        this.rotateDir = -1;
    }
    
    final void rotateCWMousePressed(MouseEvent evt) {
        this.rotateDir = 1;
    }
    
    /**
     * Fixed-angle rotations act on the shape hit by the last non-left click in ROTATE_SHAPE. Shift
     * copies it first; then the item's angle value and rotateDir are passed, and the background is
     * refreshed.
     */
    final void miR180MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.rotateActiveShape(180, this.rotateDir);
        this.grid.forceBackRepaint();    
    }
    
    final void miR90MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.rotateActiveShape(90, this.rotateDir);
        this.grid.forceBackRepaint();    
    }
    
    final void miR60MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.rotateActiveShape(60, this.rotateDir);
        this.grid.forceBackRepaint();    
    }
    
    final void miR45MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.rotateActiveShape(45, this.rotateDir);
        this.grid.forceBackRepaint();    
    }
    
    final void miR30MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.rotateActiveShape(30, this.rotateDir);
        this.grid.forceBackRepaint();    
    }
    
    /**
     * The fixed-ratio resize items call resizeActiveShape with a preset first argument and 0 as
     * the second, unlike the drag, which passes pixel deltas. The returned factor is not used
     * here.
     */
    final void miDiv5MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.resizeActiveShape(-80, 0);
        this.grid.forceBackRepaint();                  
    }
    
    final void miDiv3MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.resizeActiveShape(-67, 0);
        this.grid.forceBackRepaint();                  
    }
    
    final void miDiv2MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.resizeActiveShape(-50, 0);
        this.grid.forceBackRepaint();                  
    }
    
    final void miMul5MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.resizeActiveShape(400, 0);
        this.grid.forceBackRepaint();                  
    }
    
    final void miMul3MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }
        this.grid.resizeActiveShape(200, 0);
        this.grid.forceBackRepaint();                  
    }
    
    final void miMul2MousePressed(MouseEvent evt) {
        if (evt.isShiftDown()) {
           this.grid.copyActiveShape();
        }    
        this.grid.resizeActiveShape(100, 0);
        this.grid.forceBackRepaint();                  
    }

    private void butCircleStateChanged(ChangeEvent evt) {
        if (butCircle.isSelected()) {
            this.status = this.DRAW_CIRCLE;
        }
    }
    
    private void butHexagonStateChanged(ChangeEvent evt) {
        if (butHexagon.isSelected()) {
            this.status = this.DRAW_HEXAGON;
        }
    }
    
    private void butTrapezoidStateChanged(ChangeEvent evt) {
        if (butTrapezoid.isSelected()) {
            this.status = this.DRAW_TRAPEZOID;
        }
    }
    
    private void butDiamondStateChanged(ChangeEvent evt) {
        if (butDiamond.isSelected()) {
            this.status = this.DRAW_DIAMOND;
        }
    }
    
    private void butSquareStateChanged(ChangeEvent evt) {
        if (butSquare.isSelected()) {
            this.status = this.DRAW_SQUARE;
        }
    }
    
    private void butCutToolStateChanged(ChangeEvent evt) {
        if (butCutTool.isSelected()) {
            this.status = this.CUT_SHAPE;
        }
    }
    
    private void butResizeToolStateChanged(ChangeEvent evt) {
        if (butResizeTool.isSelected()) {
            this.status = this.RESIZE_SHAPE;
        }
    }
    
    private void butRotateToolStateChanged(ChangeEvent evt) {
        if (butRotateTool.isSelected()) {
            this.status = this.ROTATE_SHAPE;
        }
    }
    
    private void butEraseToolStateChanged(ChangeEvent evt) {
        if (butEraseTool.isSelected()) {
            this.status = this.ERASE_SHAPE;
        }    
    }
    
    private void butTriangleStateChanged(ChangeEvent evt) {
        if (butTriangle.isSelected()) {
            this.status = this.DRAW_TRIANGLE;
        }
    }
    
    private void butMoveToolStateChanged(ChangeEvent evt) {
        if (butMoveTool.isSelected()) {
            this.status = this.MOVE_SHAPE;
        }
    }
    
    /**
     * Triangle grid with lines turns snapping on in both the canvas and the side panel and allows
     * only the unit triangle. A selected unit square is moved to the ordinary square tool, whose
     * change handler then sets DRAW_SQUARE.
     */
    private void butTrgGridLinesStateChanged(ChangeEvent evt) {
        if (butTrgGridLines.isSelected()) {
            this.grid.setGridMode(GridCanvas.TRIANGLE_GRID);
            this.grid.setDoSnap(true);
            this.grid.setShowLines(true);
            this.grid.repaint();
            
            this.props.enableSnap();
            this.props.setSnap(true);
            
            // This runs before the unit square is disabled, so the user is not left on a disabled
            // tool; selecting butSquare deselects butUSquare through the group.
            if (butUSquare.isSelected()) {
                butSquare.setSelected(true);
            }            
            this.butUSquare.setEnabled(false);
            this.butUTriangle.setEnabled(true);            
        }
    }
    
    /**
     * Square-grid counterpart: here the unit triangle is the one swapped for the ordinary
     * triangle.
     */
    private void butSqrGridLinesStateChanged(ChangeEvent evt) {
        if (butSqrGridLines.isSelected()) {
            this.grid.setGridMode(GridCanvas.SQUARE_GRID);
            this.grid.setDoSnap(true);
            this.grid.setShowLines(true);
            this.grid.repaint();
            
            this.props.enableSnap();
            this.props.setSnap(true);
            
            if (butUTriangle.isSelected()) {
                butTriangle.setSelected(true);
            }
            this.butUSquare.setEnabled(true);
            this.butUTriangle.setEnabled(false);                        
        }        
    }
    
    /**
     * Same as the triangle-lines handler, but with the grid lines hidden.
     */
    private void butTrgGridDotsStateChanged(ChangeEvent evt) {
        if (butTrgGridDots.isSelected()) {
            this.grid.setGridMode(GridCanvas.TRIANGLE_GRID);
            this.grid.setDoSnap(true);
            this.grid.setShowLines(false);
            this.grid.repaint();
            
            this.props.enableSnap();
            this.props.setSnap(true);
            
            if (butUSquare.isSelected()) {
                butSquare.setSelected(true);
            }            
            this.butUSquare.setEnabled(false);
            this.butUTriangle.setEnabled(true);                        
        }
    }
    
    /**
     * Same as the square-lines handler, but with the grid lines hidden.
     */
    private void butSqrGridDotsStateChanged(ChangeEvent evt) {
        if (butSqrGridDots.isSelected()) {
            this.grid.setGridMode(GridCanvas.SQUARE_GRID);
            this.grid.setDoSnap(true);
            this.grid.setShowLines(false);
            this.grid.repaint();
            
            this.props.enableSnap();
            this.props.setSnap(true);
            
            if (butUTriangle.isSelected()) {
                butTriangle.setSelected(true);
            }
            this.butUSquare.setEnabled(true);
            this.butUTriangle.setEnabled(false);                        
        }                
    }
    
    /**
     * No grid turns snapping off in the canvas and the panel. Both unit tools are disabled, after
     * any selected one has been swapped for its ordinary counterpart.
     */
    private void butNoGridStateChanged(ChangeEvent evt) {
        if (butNoGrid.isSelected()) {
            this.grid.setGridMode(GridCanvas.NO_GRID);
            this.grid.setDoSnap(false);
            this.grid.setShowLines(false);
            this.grid.repaint();
            
            this.props.setSnap(false);
            this.props.disableSnap();            
            
            if (butUSquare.isSelected()) {
                butSquare.setSelected(true);
            }
            if (butUTriangle.isSelected()) {
                butTriangle.setSelected(true);
            }
                                    
            this.butUSquare.setEnabled(false);
            this.butUTriangle.setEnabled(false);                        
        }        
    }
    
    /**
     * Entering line mode resets the vertex count and the closed flag, so the key and enter
     * handlers do not act on an earlier polyline's count.
     */
    private void butLineStateChanged(ChangeEvent evt) {
        if (butLine.isSelected()) {
            this.status = this. DRAW_LINE;            
            this.pointCounter = 0;
            this.grid.setShapeClosed(false);            
        }
    }
        

    /**
     * Tool states held in status. Many tools pair an idle state with an in-progress one, e.g.
     * MOVE_SHAPE and MOVING_SHAPE: a press moves to the second, and a release or a later click
     * returns to the first. The values only need to be distinct.
     */
    private static final int NONE               = 0;
    private static final int DRAW_LINE          = 1;
    private static final int DRAWING_LINE       = 2;
    private static final int DRAW_TRIANGLE      = 3;
    private static final int DRAW_SQUARE        = 4;
    private static final int DRAW_CIRCLE        = 5;
    private static final int DRAW_HEXAGON       = 6;
    private static final int DRAW_DIAMOND       = 7;
    private static final int DRAW_TRAPEZOID     = 8;
    private static final int MOVE_SHAPE         = 10;
    private static final int MOVING_SHAPE       = 11;
    private static final int RESIZE_SHAPE       = 12;
    private static final int RESIZING_SHAPE     = 13;
    private static final int ERASE_SHAPE        = 14;
    private static final int ROTATE_SHAPE       = 15;
    private static final int ROTATING_SHAPE     = 16;
    private static final int CUT_SHAPE          = 17;
    private static final int DEFINE_CUT_SHAPE   = 18;
    private static final int CALCULATE          = 19;
    private static final int DRAW_UNARY_SQUARE  = 20;
    private static final int DRAW_UNARY_TRIANGLE= 21;
    private static final int DRAG_VERTEX        = 22;
    private static final int DRAGING_VERTEX     = 23;
    private static final int MEASURE_DISTANCE   = 24;
    private static final int MEASURING_DISTANCE = 25;
    private static final int MEASURE_ANGLE      = 26;
    private static final int MEASURING_ANGLE1   = 27;
    private static final int MEASURING_ANGLE2   = 28;
    private static final int DRAW_POINT         = 30;
    private static final int HANDLE_POINT       = 31;
    private static final int MOVING_POINT       = 32;
    private static final int PAINT_SHAPE        = 35;
    private static final int MIRROR_SHAPE       = 36;
    private static final int SET_AXIS           = 37;
    private static final int SETING_AXIS        = 38;
    private static final int COD_BASED          = 1111;
    private static final int DOC_BASED          = 2222;
    
    /**
     * Current tool state. As an int field it starts at 0, NONE, which no switch handles, so canvas
     * clicks do nothing until a tool is chosen.
     */
    private int status;
    private Graphics gridGraph;
    /**
     * Anchor of the current gesture: the previous drag position, or the first click of a cut,
     * axis, measurement or line segment. It is snapped for line, move, cut and axis, and raw for
     * resize, rotate and measuring.
     */
    private Point lastPoint;
    /**
     * Second point of an angle measurement, set by the second click.
     */
    private Point extraPoint;
    /**
     * Vertices placed in the current polyline; at 2 or more the key and enter handlers may mark
     * the shape closed.
     */
    private int pointCounter;
    
    /**
     * Sum of the drag rotation steps, in radians, for the readout; reset on each rotate press.
     */
    private double rotationAngle;
    /**
     * Product of the drag resize factors, for the readout; reset to 1 on each resize press.
     */
    private double resizeFactor;
    private JSeparator jSeparator9;
    private JToggleButton butSquare;
    private JMenuItem miDiv3;
    private JMenuItem miDiv2;
    private JSeparator jSeparator8;
    private JSeparator jSeparator13;
    private JSeparator jSeparator7;
    private JSeparator jSeparator12;
    private JSeparator jSeparator11;
    /**
     * Status-bar readout shared by the coordinates, measurements, resize and rotation feedback,
     * and the dice result.
     */
    private JTextField textInfo;
    private JSeparator jSeparator6;
    private JSeparator jSeparator10;
    private JToggleButton butAxisTool;
    private JSeparator jSeparator5;
    private JSeparator jSeparator4;
    private JSeparator jSeparator3;
    private JSeparator jSeparator2;
    private JSeparator jSeparator1;
    private JToggleButton butRuler;
    private JToggleButton butRotateTool;
    private JMenuItem miR180;
    private JMenuItem miR60;
    private JMenuItem miHPDelete;
    private JToggleButton butTrapezoid;
    private JToggleButton butCalculate;
    private JPopupMenu popResize;
    private JButton butCalculator;
    private JToggleButton butSqrGridDots;
    private JMenuItem miImgCancel;
    private JToggleButton butHexagon;
    private JMenuItem miNoImage;
    private JToggleButton butEraseTool;
    /**
     * Decimals checkbox read by strPrecision and by the CALCULATE readout.
     */
    private JCheckBox checkDekadika;
    private JTextField textArea;
    private JToggleButton butDragVertex;
    private JTextField textPerim;
    private ButtonGroup butGroupRotateDir;
    private JToggleButton butTrgGridLines;
    private JButton butValTable;
    private JMenuItem resizeCancel;
    private JToggleButton butResizeTool;
    private JMenuItem miR90;
    private JButton butClear;
    private JMenuItem miLocalFile;
    private Panel rightPanel;
    private JLabel jLabel2;
    private JLabel jLabel1;
    private JMenuItem miAxisSet;
    private JToggleButton butAngleRuler;
    /**
     * Image menu whose leading items map one-to-one onto images.
     */
    private JPopupMenu popLoadImage;
    private ButtonGroup butGroupMode;
    private JButton butZari;
    private JMenuItem miHPCancel;
    private Panel leftPanel;
    private JRadioButtonMenuItem rotateCCW;
    private JToggleButton butCutTool;
    private JToggleButton butTrgGridDots;
    private JMenuItem miR45;
    private JPopupMenu popHandlePoint;
    private JMenuItem miAxisCancel;
    private JMenuItem rotateCancel;
    private JToggleButton butUSquare;
    private JToggleButton butCircle;
    private Panel topPanel;
    private Panel panel1;
    private JMenuItem miMul5;
    private JButton butPrint;
    private JToggleButton butDrawPoint;
    private JMenuItem miMul3;
    private JToggleButton butMoveTool;
    private JMenuItem miMul2;
    private JToggleButton butTriangle;
    private JButton butNotepad;
    private JButton butSave;
    private JToggleButton butUTriangle;
    private Panel bottomPanel;
    private ButtonGroup butGroupDrawTools;
    private JToggleButton butLine;
    private JToggleButton butDiamond;
    private JMenuItem miR30;
    private JPopupMenu popAxis;
    private JButton butBitmap;
    private JRadioButtonMenuItem rotateCW;
    private JPopupMenu popRotate;
    private JToggleButton butNoGrid;
    private JToggleButton butHandlePoint;
    private JButton butLoad;
    private JToggleButton butSqrGridLines;
    private JMenuItem miDiv5;
    
    
    /**
     * Opens a fresh value table and restarts the numbering, so the next CALCULATE click writes the
     * header again; the earlier table is no longer referenced here.
     */
    final void butValTableMousePressed(MouseEvent evt) {
        this.statCount = 0;
        this.stat = new StatisticsFrame(this);
        this.stat.show();
    }
    
    final void butZariMousePressed(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON1) {
            // The remainder of a random long lies between -(randomMax-1) and randomMax-1. abs
            // folds it to 0..randomMax-1, and 0 is replaced by randomMax, giving 1..randomMax.
            // With 6, a remainder of -4 shows 4 and a remainder of 0 shows 6.
            long rand = java.lang.Math.abs(random.nextLong() % this.randomMax);
            if (rand == 0) rand = this.randomMax;
            this.textInfo.setText(" Τυχαίος αριθμός: " + rand);
        } 
        else {
            // Modal dialog preset with the current bound; show blocks until it closes. The
            // absolute value of its result becomes the new bound, so -10 becomes 10.
            GetNumberDialog dlg = new GetNumberDialog(null, true, this.randomMax);
            dlg.setLocation(getX() + 300, getY()+200);
            dlg.show();
            this.randomMax = java.lang.Math.abs(dlg.getValue());
        }
    }
    
    /**
     * The user picks a page format, and the canvas is used as the Printable. Printing happens only
     * if the print dialog is confirmed, and any print error is printed with its stack trace.
     */
    final void butPrintMousePressed(MouseEvent evt) {

        PrinterJob pjob = PrinterJob.getPrinterJob();
        // pageDialog returns the default page unchanged if the user cancels, so printing still has
        // a format.
        PageFormat pf = pjob.pageDialog(pjob.defaultPage());       
        pjob.setPrintable(this.grid, pf);
        if (pjob.printDialog()) {
            try {
                pjob.print();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }        
        
    }
    

    
    
}
