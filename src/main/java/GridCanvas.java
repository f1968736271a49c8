/*
 * Implements an AWT drawing surface that lays a dotted square or triangular grid over an optional
 * centred image and lets shapes and points be drawn, snapped to the grid, selected, transformed,
 * cut, measured and printed. Committed shapes and points live in two Vectors, and a lazily rebuilt
 * offscreen image `back` holds their rendering. `paint` copies that image to the screen. Methods
 * that change stored content either draw straight into `back` or set it to null so the next paint
 * rebuilds it. Interactive feedback such as previews, highlights and dashed guides is drawn over a
 * fresh paint onto temporary images or the screen graphics, so it disappears on the next repaint.
 * Most editing goes through `activeShape`, which drawing or selection must set before the
 * transform, colour, delete and measure methods are called.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

/**
 * Also acts as a Printable, so a print job can render the same back image that is shown on screen.
 */
public class GridCanvas
extends Canvas
implements Printable{
    
    /**
     * Values for gridMode; any other value draws no grid, and snapping then leaves points
     * unchanged.
     */
    public static final int NO_GRID = 0;
    public static final int SQUARE_GRID = 1;
    public static final int TRIANGLE_GRID = 2;
    
    //field attributes
    private int gridSize = 0;
    /**
     * Compared against the mode constants in fixGrid, snap, the area and distance calculations,
     * and the preset shape builders.
     */
    private int gridMode = 0;
    /**
     * Affects only snap(Point); the preset shape builders call snap, so with this off their
     * vertices stay exactly at the computed offsets.
     */
    private boolean doSnap = false;
    private boolean showLines = false;
    private boolean fill = false;
    /**
     * Decides whether the next drawn shape gets a closing edge and may be filled. The add* preset
     * builders set it to true as a side effect.
     */
    private boolean shapeClosed = false;

    /**
     * Pixel height of one triangle row, sqrt(3)/2 of gridSize rounded; kept in step with gridSize
     * by the constructor and setGridSize.
     */
    private int triangleDy;

    /**
     * Offscreen rendering of background, shapes, grid and axis; null means stale, and paint
     * rebuilds it.
     */
    private Image back = null;
    /**
     * Optional picture drawn centred beneath everything else in back.
     */
    private Image image = null;
    
    /**
     * Canvas size captured when back was last rebuilt; fixGrid uses these, not the live size.
     */
    private int width, height;
    
    //color attributes
    private Color fillColor, color;
    
    /**
     * Committed shapes in drawing order; later entries are painted over earlier ones and are
     * hit-tested first.
     */
    private Vector shapes= new Vector();
    /**
     * Committed points, drawn after all shapes so they sit on top.
     */
    private Vector points = new Vector();
    /**
     * Shape currently being drawn or last selected; most edit methods dereference it without a
     * null check.
     */
    private XShape activeShape;
    /**
     * Index of the vertex picked by checkVertexSelection or created by activeShapeAddVertex, used
     * by dragActiveVertex.
     */
    private int activeVertex;
    private XPoint activePoint;
    /**
     * Mirror axis. It starts as a diagonal from (0,0) to (800,600) until setAxis replaces it.
     */
    private Line2D saxis;
    private boolean showAxis;
    
    /**
     * A size of zero or less falls back to 10, and a null image is simply left unset. The colours
     * are copied from their RGB value, so they are opaque.
     */
    public GridCanvas(int size, int mode, boolean snapFlag,
    	boolean lineFlag, boolean fillFlag, Image img){
        if(img != null)image = img;
        if(size > 0)gridSize = size;
        else gridSize = 10;
        gridMode = mode;
        doSnap = snapFlag;
        showLines = lineFlag;
        fill = fillFlag;

        setBackground(Color.WHITE);
        color = new Color(Color.black.getRGB());
        fillColor = new Color(Color.gray.getRGB());
        
        // With gridSize 10: 1.732 * 10 / 2 = 8.66, which rounds to a row height of 9.
        float fdy = (float)Math.sqrt(3) * gridSize / 2;
        triangleDy = Math.round(fdy);
        
        saxis = new Line2D.Double(0,0,800,600);
        showAxis = false;
    }
    
    /**
     * Zero becomes 10 and a negative size uses its absolute value. The row height is recomputed
     * and back is invalidated so the grid redraws.
     */
    public void setGridSize(int grid){
    	if(grid != 0)gridSize = Math.abs(grid);
    	else gridSize = 10;
    	float fdy = (float)Math.sqrt(3) * gridSize / 2;
        triangleDy = Math.round(fdy);
        forceBackRepaint();
    }
    public int getGridSize(){
    	return gridSize;
    }
    
    public void setGridMode(int mode){
    	gridMode = mode;
        forceBackRepaint();
    }
    public int getGridMode(){
    	return gridMode;
    }
    
    public void setDoSnap(boolean b){
    	doSnap = b;
    }
    public boolean getDoSnap(){
    	return doSnap;
    }
    
    public void setShowLines(boolean b){
    	showLines = b;
        forceBackRepaint();
    }
    public boolean getShowLines(){
    	return showLines;
    }
    
    //colors
    
    public Color getColor(){
    	return color;
    }
    public void setColor(Color c){
    	// Rebuilding from getRGB gives an opaque copy, so any alpha in the caller's colour is
    	// dropped and later changes to the caller's object don't matter.
    	color = new Color(c.getRGB());
    }
    public Color getFillColor(){
    	return fillColor;
    }
    public void setFillColor(Color c){
    	fillColor = new Color(c.getRGB());
    }
    public boolean getFill(){
    	return fill;
    }
    public void setFill(boolean f){
    	fill = f;
    }
    
    //axis setting functions for rotate/mirror
    public void showAxis(){
        showAxis = true;
        forceBackRepaint();
    }
    public void hideAxis(){
        showAxis = false;
        forceBackRepaint();
    }
    public void setAxis(Point p1, Point p2){
        saxis = new Line2D.Double(p1, p2);
        forceBackRepaint();
    }
    
    public void setShapeClosed(boolean b){
        shapeClosed = b;
    }
    
    public void setImage(Image img){
    	image = img;
        forceBackRepaint();
    }
    
    //vector manipulation
    public Vector getShapeVector(){
        // Returns the live Vector, so changes made through it show up at the next rebuild of back.
        return shapes;
    }
    public void setShapeVector(Vector v){
        // Swaps in another list without invalidating back; call forceBackRepaint to see it.
        shapes = v;
    }
    public Vector getPointVector(){
        return points;
    }
    public void setPointVector(Vector v){
        points = v;
    }
    
    /**
     * Draws the grid for the current mode onto the given graphics with a 1-pixel stroke: optional
     * light-grey lines first, then dark-grey one-pixel dots at the grid points. It relies on width
     * and height set by fixBack.
     */
    private void fixGrid(Graphics bgr){
        ((Graphics2D)bgr).setStroke(new BasicStroke(1,
            BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
        switch(gridMode){
	        case SQUARE_GRID:
                if(showLines){
                    bgr.setColor(Color.lightGray);
                    // Lines start one cell in from the edge, because the edges themselves are
                    // covered by the border that fixBack draws.
                    for(int x = gridSize; x < width; x += gridSize){
        		        bgr.drawLine(x, 1, x, height-1);
                    }
                    for(int y = gridSize; y < height; y += gridSize){
        		        bgr.drawLine(1, y, width-1, y);
                    }
                }
                bgr.setColor(Color.darkGray);
	        	// Square-mode dots sit at every multiple of gridSize on both axes, excluding 0.
	        	for(int x = gridSize; x < width; x += gridSize){
    	            for(int y = gridSize; y < height; y += gridSize){
        		        bgr.fillRect(x, y, 1, 1);
                    }
                }
	        	break;
	        case TRIANGLE_GRID:
                if(showLines){
                    bgr.setColor(Color.lightGray);
                    // Each step moves the x intercept one cell and the y intercept two rows,
                    // giving the sloped triangle edges. The loop runs until both intercepts pass
                    // twice the canvas size, so the lines cover the whole visible area.
                    for(int x = gridSize, y = 2 * triangleDy;
                        x < 2 * width || y < 2 * height;
        		        x += gridSize, y += 2*triangleDy){
                        bgr.drawLine(x, 0, 0, y);
                        // Width rounded down to a whole number of cells (for example 405 with
                        // gridSize 10 gives 400). Lines are mirrored about this edge so the
                        // opposite slope lines up with the dot lattice.
                        int xx = (int)(Math.floor((float)width /
                                gridSize) * gridSize);
                        bgr.drawLine(xx - x, 0, xx, y);
                    }
                    // Horizontal lines are spaced one row height apart.
                    for(int y = triangleDy; y < height; y += triangleDy){
                         bgr.drawLine(1, y, width, y);  
                    }
                }
                bgr.setColor(Color.darkGray);
	    		// Even rows, at multiples of 2*triangleDy, get dots at multiples of gridSize. This
	    		// matches the even-row case in snapTriangle.
	    		for(int x = gridSize; x < width; x += gridSize){
	    		    for(int y = 2*triangleDy; y < height;
	    		    	y += 2*triangleDy){
	        		    bgr.fillRect(x, y, 1, 1);
	            	}
                }
	        	// Odd rows get dots shifted half a cell, which forms the triangular lattice that
	        	// snapTriangle targets.
	        	for(int x = gridSize/2; x < width; x += gridSize){
    	            for(int y = triangleDy; y < height; y += 2*triangleDy){
       	        	    bgr.fillRect(x, y, 1, 1);
    	            }
    	        }
          	break;
        }
    }
    
    /**
     * Rebuilds back at the current component size in this order: clear, centred image, stored
     * shapes and points, grid, optional axis, then a black border. Because the grid comes after
     * the shapes, its dots show on top of filled shapes.
     */
    private void fixBack(){
    	width = getWidth();
    	height = getHeight();
    	back = createImage(width, height);
    	Graphics bgr = back.getGraphics();
      	bgr.clearRect(0, 0, width, height);
      	if(image != null){
        	// Centres the image; if it is larger than the canvas the offset goes negative and the
        	// image is cropped evenly on both sides.
        	int x = width/2 - image.getWidth(null)/2;
        	int y = height/2 - image.getHeight(null)/2;
        	bgr.drawImage(image, x, y, null);
      	}
      	drawAllShapes(bgr);
      	fixGrid(bgr);
        //axis view drawing
        if(showAxis){
            Graphics2D g2 = (Graphics2D)bgr;
            // A 5-on, 5-off dash is drawn once in black, then again in white with phase 5, so the
            // two alternate and the axis stays visible on both light and dark areas.
            float[] dash = {5, 5};
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE, 
                BasicStroke.JOIN_BEVEL, 10, dash, 0));
            g2.draw(saxis);
            g2.setColor(Color.white);
            g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE, 
                BasicStroke.JOIN_BEVEL, 10, dash, 5));
            g2.draw(saxis);
            g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE,
                BasicStroke.JOIN_MITER));
        }
      	// The border is drawn last so nothing covers it.
      	bgr.setColor(Color.black);
      	bgr.drawRect(0, 0, width-1, height-1);
    }
    
    /**
     * Drops every shape and point, then invalidates back; the next paint rebuilds an empty canvas.
     */
    public void clear(){
    	shapes.clear();
    	points.clear();
    	back = null;
    	repaint();
    }

	public void paint(Graphics g){
		// Lazily rebuilds the buffer, so every path that sets back to null only needs a repaint to
		// refresh.
		if(back == null)fixBack();
		g.drawImage(back, 0, 0, null);
	}
	
	/**
	 * Used after any change that affects what back must contain.
	 */
	public void forceBackRepaint(){
		back = null;
		repaint();
	}
    
    /**
     * Rounds to the nearest multiple of gridSize; Math.round on a float rounds halves up. With
     * gridSize 10, 23 gives 20 and 25 gives 30.
     */
    private int snap(int x){
    	float f = x;
    	f /= gridSize;
        return Math.round(f) * gridSize;
    }
    
    /**
     * Snaps to the triangular lattice by first picking the nearest row, then a column that depends
     * on the row's parity.
     */
    private Point snapTriangle(Point pnt){
    	Point ret = new Point(0, 0);
    	float f = pnt.y;
        f /= triangleDy;
        int r = Math.round(f);
        ret.y = r * triangleDy;
        // With gridSize 10 and row height 9, y=20 gives 2.22, so row 2 (even) at y=18, and x=23
        // snaps to 20.
        if(r%2 == 0){
        	ret.x = snap(pnt.x);
        }else{
        	ret.x = snap(pnt.x);
        	// For an odd row the column is moved half a cell toward the input. With y=10 the row
        	// is 1 at y=9, and x=23 first snaps to 20, then moves to 25 because 23 > 20.
        	if(pnt.x > ret.x) ret.x += gridSize/2;
        	else ret.x -= gridSize/2;
        }
        return ret;
    }
    
    /**
     * Returns the input Point object itself when snapping is off, the grid size is 0 or the mode
     * is neither grid type; otherwise it returns a new Point.
     */
    public Point snap(Point pnt){
    	Point snaped = new Point();
    	if(gridSize == 0 || doSnap == false) return pnt;
		switch(gridMode){
	        case SQUARE_GRID:
	        	snaped.x = snap(pnt.x);
	        	snaped.y = snap(pnt.y);
	        	break;
	        case TRIANGLE_GRID:
	        	snaped = snapTriangle(pnt);
	        	break;
	        default:
	        	snaped = pnt;
	        	break;
        }
        return snaped;
    }
    
    /**
     * Draws a preview of an in-progress shape over the current back contents without committing
     * it. The work is done on a temporary full-size image that is copied to the screen in one
     * call.
     */
    public void drawShape(Shape s){
        Image tmpimg = createImage(getWidth(), getHeight());
        Graphics tmpgr = tmpimg.getGraphics();
        paint(tmpgr);
        Graphics g = getGraphics();
        Graphics2D g2 = (Graphics2D)tmpgr;
        g2.setStroke(new BasicStroke(3, BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_MITER)); //need thicker line
        g2.setColor(color);
        if(fill && shapeClosed){
            g2.setColor(fillColor);
            g2.fill(s);
        }
        g2.setColor(color);
        g2.draw(s);
        boolean b = false;
        float[] coord = new float[6];
        PathIterator pi = s.getPathIterator(null);
        int startX = 0;
        int startY = 0;
        // The first segment gives the start point; a later lineTo or a close segment decides how
        // the dashed closing edge is drawn.
        int type = pi.currentSegment(coord);
        if(type==PathIterator.SEG_MOVETO){
            startX = (int)coord[0];
            startY = (int)coord[1];
        }
        int vx = 0;
        int vy = 0;
        //find the last vertex and whether the path is already closed
        while(!pi.isDone()){
            type = pi.currentSegment(coord);
            switch(type){
                case PathIterator.SEG_LINETO:
                    vx = (int)coord[0];
                    vy = (int)coord[1];
                    break;
                case PathIterator.SEG_CLOSE:
                    b = true;
            }
            pi.next();
        }
    	// If closing is on but the path has no close segment yet, a black and white dashed line
    	// from the start point to the last lineTo vertex shows where the closing edge will go.
    	if(shapeClosed){
            if(!b){
            float[] dash = {5, 5};
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE,
                BasicStroke.JOIN_BEVEL, 10, dash, 0));
            g2.draw(new Line2D.Float(startX, startY, vx, vy));
            g2.setColor(Color.white);
            g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE,
                BasicStroke.JOIN_BEVEL, 10, dash, 5));
            g2.draw(new Line2D.Float(startX, startY, vx, vy));
        }
        }
        // The grid is drawn again on top so the thick preview stroke doesn't hide the dots.
        fixGrid(g2);
        g.drawImage(tmpimg, 0, 0, getWidth(), getHeight(), this);
    }
    
    /**
     * Commits a shape by adding it to the list with the current colour, fill and closed settings
     * and drawing it straight into back. back must already exist, meaning a paint has run since
     * the last invalidation.
     */
    public void backDrawShape(Shape x){
        XShape s = new XShape(x, color,
            fill, fillColor, shapeClosed);
        shapes.add(s);
        Graphics2D g2 = (Graphics2D)back.getGraphics();
        if(fill && shapeClosed){
            g2.setColor(fillColor);
            g2.fill(x);
    	}
        g2.setColor(color);
        g2.setStroke(new BasicStroke(3, BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_MITER)); //need thicker line
        g2.draw(x);
        fixGrid(g2);
        paint(getGraphics());
    }
    
    //add point to vector and draw it into the back image
    public void addPoint(int x, int y){
        // Stores the point in the current colour and draws a 7-pixel dot centred on it into back;
        // like backDrawShape it needs back to exist.
        points.add(new XPoint(x, y, color));
        Graphics2D g2 = (Graphics2D)back.getGraphics();
        g2.setColor(color);
        g2.fillOval(x-3, y-3, 7, 7);
        paint(getGraphics());
    }
    
    /**
     * Redraws every stored shape using its own saved styles; fills are applied only to shapes that
     * were marked both filled and closed.
     */
    private void drawAllShapes(Graphics g){
        Graphics2D g2 = (Graphics2D)g;
        //draw shapes into back
        for(int i = 0; i < shapes.size(); i++){
            XShape s = (XShape)shapes.elementAt(i);
            g2.setStroke(new BasicStroke(3, BasicStroke.CAP_SQUARE,
                BasicStroke.JOIN_MITER)); //need thicker line
            if(s.fill && s.closed){
                g2.setColor(s.fillColor);
                g2.fill(s.shape);
            }
            g2.setColor(s.color);
            g2.draw(s.shape);
        }
        //draw points from vector into back
        for(int i = 0; i < points.size(); i++){
            XPoint p = (XPoint)points.elementAt(i);
            g2.setColor(p.color);
            g2.fillOval(p.x - 3, p.y - 3, 7, 7);
        }
    }
    
    /**
     * Draws a temporary guide line straight onto the screen; the next paint removes it.
     */
    public void drawDashedLine(int x1, int y1, int x2, int y2){
        Graphics2D g2 = (Graphics2D)getGraphics();
        paint(g2); //repaint first so only the latest line is shown
        float[] dash = {5, 5};
        g2.setColor(Color.black);
        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_BEVEL, 10, dash, 0));
        g2.draw(new Line2D.Float(x1, y1, x2, y2));
        g2.setColor(Color.white);
        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_BEVEL, 10, dash, 5));
        g2.draw(new Line2D.Float(x1, y1, x2, y2));
        // Disposed because getGraphics returns a new context on each call.
        g2.dispose();
    }
    
    /**
     * Draws two dashed legs from (x1,y1) to the other two points, which together mark an angle at
     * (x1,y1).
     */
    public void drawDashedAngle(int x1, int y1, int x2, int y2, int x3, int y3){
        Graphics2D g2 = (Graphics2D)getGraphics();
        paint(g2); //repaint first so only the latest lines are shown
        float[] dash = {5, 5};
        g2.setColor(Color.black);
        g2.setStroke(new BasicStroke(1, 
            BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL, 
			10, dash, 0));
        g2.draw(new Line2D.Float(x1, y1, x2, y2));
        g2.draw(new Line2D.Float(x1, y1, x3, y3));
        g2.setColor(Color.white);
        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_BEVEL, 10, dash, 5));
        g2.draw(new Line2D.Float(x1, y1, x2, y2));
        g2.draw(new Line2D.Float(x1, y1, x3, y3));
        g2.dispose();
    }
    
    //cyan highlighting and active shape functions
    public void drawActiveShape(boolean highlight){
        // Redraws activeShape over a fresh copy of back on a temporary image. With highlight set,
        // it outlines the shape and marks its first vertex with a dot. Needs activeShape to be
        // set.
        Image tmpimg = createImage(getWidth(), getHeight());
        Graphics tmpgr = tmpimg.getGraphics();
        paint(tmpgr);
        Graphics2D g2 = (Graphics2D)tmpgr;
        g2.setStroke(new BasicStroke(3, BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_MITER)); //need thicker line
        g2.setColor(activeShape.color);
        if(activeShape.fill && activeShape.closed){
            g2.setColor(activeShape.fillColor);
            g2.fill(activeShape.shape);
            g2.setColor(activeShape.color);
        }
        if(highlight){
            // Cyan is the highlight unless the shape is itself cyan, in which case magenta is
            // used; the vertex dot takes the other colour so it stays distinct.
            if(activeShape.color.getRGB() != Color.cyan.getRGB())
            g2.setColor(Color.cyan);
            else
            g2.setColor(Color.magenta);
            g2.draw(activeShape.shape);
            if(activeShape.color.getRGB() != Color.cyan.getRGB())
            g2.setColor(Color.magenta);
            else
            g2.setColor(Color.cyan);
            // The first vertex is marked because resize and rotate use it as their pivot.
            float[] coord = new float[6];
            if(activeShape.shape.getPathIterator(null).currentSegment(
                coord) == PathIterator.SEG_MOVETO){
            	g2.fillOval((int)coord[0]-3, (int)coord[1]-3,
                    7, 7);
            }
        }else{
            g2.draw(activeShape.shape);
        }
        getGraphics().drawImage(tmpimg, 0, 0, getWidth(),
            getHeight(), this);
    }
    
    /**
     * The copy reuses the same Shape object, but the transforms replace shape instead of changing
     * it, so the two separate at the first move.
     */
    public void copyActiveShape(){
        XShape xs = new XShape(activeShape.shape,
            activeShape.color, activeShape.fill,
            activeShape.fillColor, activeShape.closed);
        shapes.add(xs);
        activeShape = xs;
    }
    
    /**
     * Replaces the shape with a translated copy. A stored shape changes in the list at once, but
     * back keeps the old drawing until it is rebuilt.
     */
    public void moveActiveShape(int dx, int dy){
        AffineTransform at = new AffineTransform();
        at.setToTranslation(dx, dy);
        GeneralPath gp = new GeneralPath(activeShape.shape);
        activeShape.shape = gp.createTransformedShape(at);
        drawActiveShape(true);
    }
    
    public void repaintActiveShape(){
        // Applies the current drawing colour and fill flag; fillColor is replaced only when fill
        // is on.
        activeShape.color = color;
        activeShape.fill = fill;
        if(fill)activeShape.fillColor = fillColor;
        drawActiveShape(false);
    }
    
    /**
     * Scales uniformly about the first vertex: translate it to the origin, scale, then translate
     * back. dx=20 gives a factor of 1.2 and dx=-50 gives 0.5. dx=-100 gives 0, which leaves the
     * shape unchanged. Returns the factor used.
     */
    public double resizeActiveShape(int dx, int dy){
        //resize active shape around its first vertex
        int pivotX = 0; int pivotY = 0;
        float[] coord = new float[6];
        PathIterator pi = activeShape.shape.getPathIterator(null);
        if(pi.currentSegment(coord) == PathIterator.SEG_MOVETO){
            pivotX = (int)coord[0];
            pivotY = (int)coord[1];
        }
        double sx = 1 + 0.01*dx;
        if(sx != 0){
            AffineTransform at = new AffineTransform();
            GeneralPath gp = new GeneralPath(activeShape.shape);
            at.setToTranslation(-pivotX, -pivotY);
            gp.transform(at);
            at.setToScale(sx, sx);
            gp.transform(at);
            at.setToTranslation(pivotX, pivotY);
            activeShape.shape = gp.createTransformedShape(at);
            drawActiveShape(true);
        }
        return sx;
    }
    
    /**
     * Rotates by deg degrees about the first vertex, with dir giving the sign. deg=15 and dir=1
     * give 0.2618 rad, and dir=0 only redraws. Returns the angle in radians.
     */
    public double rotateActiveShape(int deg, int dir){
        //rotate active shape around its first vertex
        int pivotX = 0; int pivotY = 0;
        float[] coord = new float[6];
        PathIterator pi = activeShape.shape.getPathIterator(null);
        if(pi.currentSegment(coord) == PathIterator.SEG_MOVETO){
            pivotX = (int)coord[0];
            pivotY = (int)coord[1];
        }
        double theta = 0;
        if(dir != 0){
            theta = dir * Math.PI * deg / 180;
            AffineTransform at = new AffineTransform();
            at.setToRotation(theta, pivotX, pivotY);
            GeneralPath gp = new GeneralPath(activeShape.shape);
            activeShape.shape = gp.createTransformedShape(at);
        }
        drawActiveShape(true);
        return theta;
    }
    
    /**
     * Rotates about the first vertex by an angle taken from the drag length, half a degree per
     * pixel. A drag of (3,4) is 5 pixels, so pi*5/360 = 0.0436 rad (2.5 degrees).
     */
    public double rotateActiveShape(Point oldpnt, Point newpnt, int dir){
        //rotate active shape around its first vertex by the drag distance
        int dx = newpnt.x - oldpnt.x;
        int dy = newpnt.y - oldpnt.y;
        int pivotX = 0; int pivotY = 0;
        float[] coord = new float[6];
        PathIterator pi = activeShape.shape.getPathIterator(null);
        if(pi.currentSegment(coord) == PathIterator.SEG_MOVETO){
            pivotX = (int)coord[0];
            pivotY = (int)coord[1];
        }
        // When no direction is given, the side of the pivot-to-old-point line on which the new
        // point lies sets the sign; a point on that line gives 0, and then nothing rotates.
        if(dir == 0){
            Line2D.Float line = new Line2D.Float(pivotX, pivotY,
                oldpnt.x, oldpnt.y);
            dir = -line.relativeCCW(newpnt.x, newpnt.y);
        }
        double theta = 0;
        if(dir != 0){
            theta = (dir * Math.PI *
            Math.sqrt(Math.pow(dx, 2)+Math.pow(dy,2)) / 360);
            AffineTransform at = new AffineTransform();
            at.setToRotation(theta, pivotX, pivotY);
            GeneralPath gp = new GeneralPath(activeShape.shape);
            activeShape.shape = gp.createTransformedShape(at);
        }
        drawActiveShape(true);
        return theta;
    }
    
    /**
     * Reflects activeShape across saxis: move the axis start to the origin, rotate the axis onto
     * the x axis, flip y, rotate back, then move back. It only replaces the shape and draws
     * nothing.
     */
    public void mirrorActiveShape(){
        AffineTransform invat = null;
        Point p1 = new Point((int)saxis.getX1(),
            (int)saxis.getY1());
        Point p2 = new Point((int)saxis.getX2(),
            (int)saxis.getY2());
        // A point 500 pixels to the right of the axis start gives a horizontal reference, so
        // measureAngle returns the axis tilt.
        Point p3 = new Point((int)saxis.getX1() + 500,
            (int)saxis.getY1());
        double angle = measureAngle(p1, p2, p3);
        // measureAngle gives only a size in [0, pi]; the side test supplies the sign of the
        // rotation.
        angle *= (-saxis.relativeCCW(p3));
        GeneralPath gp = new GeneralPath(activeShape.shape);
        AffineTransform at = new AffineTransform();
        at.setToTranslation(-saxis.getX1(), -saxis.getY1());
        gp.transform(at);
        at.setToRotation(angle, 0, 0);
        gp.transform(at);
        at.setTransform(1, 0, 0, -1, 0, 0);
        gp.transform(at);
        at.setToRotation(-angle);
        gp.transform(at);
        at.setToTranslation(saxis.getX1(), saxis.getY1());
        activeShape.shape = gp.createTransformedShape(at);
    }
    
    /**
     * Removes the stored shape and rebuilds back. activeShape still refers to the removed object
     * afterwards.
     */
    public void deleteActiveShape(){
        shapes.remove(activeShape);
        back = null;
        repaint();
    }
    
    //drawing functions
    public void activeShapeMoveTo(int x, int y){
        // Starts a new path at (x,y) as the active shape, using the current styles.
        GeneralPath gp = new GeneralPath();
        gp.moveTo(x, y);
        activeShape = new XShape(gp, color, fill, fillColor);
    }
    
    /**
     * Extends the active path with a committed vertex and shows the preview; nothing is stored
     * until close or finish.
     */
    public void activeShapeLineTo(int x, int y){
        GeneralPath gp = new GeneralPath(activeShape.shape);
        gp.lineTo(x, y);
        activeShape.shape = gp;
        drawShape(activeShape.shape);
    }
    
    /**
     * Adds a close segment only when closing is on. Either way the path is committed through
     * backDrawShape, which stores a new wrapper with the current styles rather than activeShape
     * itself.
     */
    public void activeShapeClose(){
        if(shapeClosed){
            GeneralPath gp = new GeneralPath(activeShape.shape);
            gp.closePath();
            activeShape.shape = gp;
        }
        activeShape.closed = shapeClosed;
        backDrawShape(activeShape.shape);
    }
    
    /**
     * Commits the path as an open shape.
     */
    public void activeShapeFinish(){
        activeShape.closed = false;
        backDrawShape(activeShape.shape);
    }
    
    /**
     * Previews a rubber-band segment to (x,y) on a copy of the path, so the active shape itself is
     * unchanged.
     */
    public void activeShapeDrawLineTo(int x, int y){
        GeneralPath gp = new GeneralPath(activeShape.shape);
        gp.lineTo(x, y);
        drawShape(gp);
    }
    
    //calculation functions
    public double calcActiveShapePerimeter(){
        // Divides the pixel perimeter by gridSize to give grid units; returns 0 with no active
        // shape.
        if(activeShape != null){
        	double perim = activeShape.calculatePerimeter(gridMode);
        	perim /= gridSize;
        	return perim;
        }
        return 0;
    }
    
    /**
     * Converts pixel area to grid cells; returns 0 with no active shape.
     */
    public double calcActiveShapeArea(){
        if(activeShape != null){
        	double area = activeShape.calculateArea();
        	if(gridMode == TRIANGLE_GRID){
        		// In triangle mode one cell is a triangle with base gridSize and height
        		// triangleDy; with 10 and 9 that is 45 pixels, so 450 pixels of area gives 10.
        		area /= (gridSize * triangleDy/2.0);
        	}
        	else{
                area /= Math.pow(gridSize, 2);
        	}
			return area;
        }
        return 0;
    }
    
    //add specific shape functions
    public void addTriangle(int x, int y){
    	// Builds a triangle with a 4-cell base going right from (x,y) and an apex 2 cells across
    	// and 4 rows up. Only the start point is left unsnapped.
    	int yy = 0;
		if(gridMode == SQUARE_GRID) yy = gridSize;
		else yy = triangleDy;
		GeneralPath gp = new GeneralPath();
		// This also leaves closing on for shapes drawn by hand later.
		shapeClosed = true;
		gp.moveTo(x, y);
		Point p = snap(new Point(x + 4 * gridSize, y));
		gp.lineTo(p.x, p.y);
		p = snap(new Point(x + 2 * gridSize, y - 4 * yy));
    	gp.lineTo(p.x, p.y);
    	gp.closePath();
    	backDrawShape(gp);
    }
    
    /**
     * Adds one lattice triangle with a vertex at the grid point nearest p, on the side where p
     * lies. Returns 0 on every path.
     */
    public int addUTriangle(Point p){
    	GeneralPath gp = new GeneralPath();
		shapeClosed = true;
		Point sp = snap(p);
		Point pnt;
		// If p shares the snapped x, the slope is undefined, so the code goes straight to the
		// up-or-down choice below.
		if(sp.x != p.x){
			// Screen slope from the grid point to p. A slope strictly between -1 and 1 picks a
			// triangle with a horizontal edge toward p, and anything steeper falls through to the
			// vertical case.
			float a = (float)(p.y - sp.y) / (p.x - sp.x);
			// With gridSize 10 and row height 9, p=(23,10) snaps to (25,9), the slope is 1/-2 =
			// -0.5, and p lies to the left. That gives the triangle (25,9), (15,9), (20,18).
			if(a <= 0 && a > -1){
				if(p.x - sp.x > 0){
					gp.moveTo(sp.x, sp.y);
					pnt = snap(new Point(sp.x + gridSize, sp.y));
					gp.lineTo(pnt.x, pnt.y);
					pnt = snap(new Point(sp.x + gridSize / 2, sp.y - triangleDy));
					gp.lineTo(pnt.x, pnt.y);
					gp.closePath();
				}else{
					gp.moveTo(sp.x, sp.y);
					pnt = snap(new Point(sp.x - gridSize, sp.y));
					gp.lineTo(pnt.x, pnt.y);
					pnt = snap(new Point(sp.x - gridSize / 2, sp.y + triangleDy));
					gp.lineTo(pnt.x, pnt.y);
					gp.closePath();
				}
				backDrawShape(gp);
				return 0;
			}else if(a > 0 && a < 1){
				if(p.x - sp.x > 0){
					gp.moveTo(sp.x, sp.y);
					pnt = snap(new Point(sp.x + gridSize, sp.y));
					gp.lineTo(pnt.x, pnt.y);
					pnt = snap(new Point(sp.x + gridSize / 2, sp.y + triangleDy));
					gp.lineTo(pnt.x, pnt.y);
					gp.closePath();
				}else{
					gp.moveTo(sp.x, sp.y);
					pnt = snap(new Point(sp.x - gridSize, sp.y));
					gp.lineTo(pnt.x, pnt.y);
					pnt = snap(new Point(sp.x - gridSize / 2, sp.y - triangleDy));
					gp.lineTo(pnt.x, pnt.y);
					gp.closePath();
				}
				backDrawShape(gp);
				return 0;
			}
		}
		// The remaining cases have a horizontal top or bottom edge, placed half a cell on each
		// side of the snapped point, one row below p if p is lower and one row above otherwise.
		if(p.y - sp.y > 0){
			gp.moveTo(sp.x, sp.y);
			pnt = snap(new Point(sp.x + gridSize / 2, sp.y + triangleDy));
			gp.lineTo(pnt.x, pnt.y);
			pnt = snap(new Point(sp.x - gridSize / 2, sp.y + triangleDy));
			gp.lineTo(pnt.x, pnt.y);
			gp.closePath();
		}else{
			gp.moveTo(sp.x, sp.y);
			pnt = snap(new Point(sp.x + gridSize / 2, sp.y - triangleDy));
			gp.lineTo(pnt.x, pnt.y);
			pnt = snap(new Point(sp.x - gridSize / 2, sp.y - triangleDy));
			gp.lineTo(pnt.x, pnt.y);
			gp.closePath();
		}
		backDrawShape(gp);
        return 0;
    }
    
    /**
     * Builds a shape 4 cells wide and 4 rows tall above and to the right of (x,y); in square mode
     * a row is one cell.
     */
    public void addSquare(int x, int y){
        int yy = 0;
		if(gridMode == TRIANGLE_GRID) yy = 4*triangleDy;
		else yy = 4*gridSize;
		GeneralPath gp = new GeneralPath();
		shapeClosed = true;
		gp.moveTo(x, y);
		Point p = snap(new Point(x + 4 * gridSize, y));
		gp.lineTo(p.x, p.y);
		p = snap(new Point(x + 4 * gridSize, y - yy));
    	gp.lineTo(p.x, p.y);
		p = snap(new Point(x, y - yy));
		gp.lineTo(p.x, p.y);
    	gp.closePath();
    	backDrawShape(gp);
    }
    
    /**
     * Adds one grid cell with a corner at the grid point nearest p, in the quadrant p falls in. A
     * tie on either axis goes to the left or upper side.
     */
    public void addUSquare(Point p){
    	GeneralPath gp = new GeneralPath();
		shapeClosed = true;
		Point sp = snap(p);
		Point pnt;
		if(p.x > sp.x){
			if(p.y > sp.y){
				gp.moveTo(sp.x, sp.y);
				pnt = snap(new Point(sp.x + gridSize, sp.y));
				gp.lineTo(pnt.x, pnt.y);
				pnt = snap(new Point(sp.x + gridSize, sp.y + gridSize));
				gp.lineTo(pnt.x, pnt.y);
				pnt = snap(new Point(sp.x, sp.y + gridSize));
				gp.lineTo(pnt.x, pnt.y);
				gp.closePath();
			}else{
				gp.moveTo(sp.x, sp.y);
				pnt = snap(new Point(sp.x + gridSize, sp.y));
				gp.lineTo(pnt.x, pnt.y);
				pnt = snap(new Point(sp.x + gridSize, sp.y - gridSize));
				gp.lineTo(pnt.x, pnt.y);
				pnt = snap(new Point(sp.x, sp.y - gridSize));
				gp.lineTo(pnt.x, pnt.y);
				gp.closePath();
			}
		}else{
			if(p.y > sp.y){
				gp.moveTo(sp.x, sp.y);
				pnt = snap(new Point(sp.x - gridSize, sp.y));
				gp.lineTo(pnt.x, pnt.y);
				pnt = snap(new Point(sp.x - gridSize, sp.y + gridSize));
				gp.lineTo(pnt.x, pnt.y);
				pnt = snap(new Point(sp.x, sp.y + gridSize));
				gp.lineTo(pnt.x, pnt.y);
				gp.closePath();
			}else{
				gp.moveTo(sp.x, sp.y);
				pnt = snap(new Point(sp.x - gridSize, sp.y));
				gp.lineTo(pnt.x, pnt.y);
				pnt = snap(new Point(sp.x - gridSize, sp.y - gridSize));
				gp.lineTo(pnt.x, pnt.y);
				pnt = snap(new Point(sp.x, sp.y - gridSize));
				gp.lineTo(pnt.x, pnt.y);
				gp.closePath();
			}
		}
		backDrawShape(gp);
    }
    
    /**
     * Builds a slanted four-sided figure: a 4-cell bottom edge from (x,y), and a top edge 4 rows
     * up that runs from 2 cells left of x to 2 cells right of it.
     */
    public void addDiamond (int x, int y){
        int yy = 0;
		if(gridMode == SQUARE_GRID) yy = 2*gridSize;
		else yy = 2*triangleDy;
		GeneralPath gp = new GeneralPath();
		shapeClosed = true;
		gp.moveTo(x, y);
		Point p = snap(new Point(x + 4 * gridSize, y));
		gp.lineTo(p.x, p.y);
		p = snap(new Point(x + 2 * gridSize, y - 2 * yy));
    	gp.lineTo(p.x, p.y);
		p = snap(new Point(x - 2 * gridSize, y - 2 * yy));
		gp.lineTo(p.x, p.y);
    	gp.closePath();
    	backDrawShape(gp);
    }
    
    /**
     * Builds a trapezoid with a 2-cell bottom edge and a 6-cell top edge 4 rows up, spread 2 cells
     * past each end.
     */
    public void addTrapezoid (int x, int y){
        int yy = 0;
		if(gridMode == SQUARE_GRID) yy = 2*gridSize;
		else yy = 2*triangleDy;
		GeneralPath gp = new GeneralPath();
		shapeClosed = true;
		gp.moveTo(x, y);
		Point p = snap(new Point(x + 2 * gridSize, y));
		gp.lineTo(p.x, p.y);
		p = snap(new Point(x + 4 * gridSize, y - 2 * yy));
    	gp.lineTo(p.x, p.y);
		p = snap(new Point(x - 2 * gridSize, y - 2 * yy));
		gp.lineTo(p.x, p.y);
    	gp.closePath();
    	backDrawShape(gp);
    }
    
    /**
     * Approximates a circle of radius 2 cells centred on (x,y) as a 60-sided polygon; the vertices
     * are not snapped.
     */
    public void addCircle(int x, int y){
    	GeneralPath gp = new GeneralPath();
		shapeClosed = true;
		gp.moveTo(x + 2 * gridSize, y);
		// Pi/30 is 6 degrees, so 59 line segments after the starting vertex plus closePath make
		// the 60 sides.
		float step = (float)Math.PI / 30;
		for(int i = 1; i < 60; i++){
			gp.lineTo(x + (float)(2 * gridSize) * (float)Math.cos(i * step),
                y + (float)(2 * gridSize) * (float)Math.sin(i * step));
		}
    	gp.closePath();
    	backDrawShape(gp);
    }
    
    /**
     * Builds a hexagon on a 2-cell base from (x,y), with side vertices 1 cell outside the base at
     * mid height and a top edge 2 rows-of-yy up; yy is 2 rows.
     */
    public void addHexagon (int x, int y){
        int yy = 0;
    	if(gridMode == SQUARE_GRID) yy = 2*gridSize;
		else yy = 2*triangleDy;
		GeneralPath gp = new GeneralPath();
		shapeClosed = true;
		gp.moveTo(x, y);
		Point p = snap(new Point(x + 2 * gridSize, y));
		gp.lineTo(p.x, p.y);
		p = snap(new Point(x + 3 * gridSize, y - yy));
		gp.lineTo(p.x, p.y);
		p = snap(new Point(x + 2 * gridSize, y - 2 * yy));
    	gp.lineTo(p.x, p.y);
		p = snap(new Point(x, y - 2 * yy));
		gp.lineTo(p.x, p.y);
		p = snap(new Point(x - gridSize, y - yy));
    	gp.lineTo(p.x, p.y);
    	gp.closePath();
    	backDrawShape(gp);
    }
    
    //selection functions
    public boolean checkShapeSelection(Point pnt){
        // Finds the topmost shape under pnt and makes it active; the highlight is drawn straight
        // onto the screen after a repaint clears the old one.
        int x = pnt.x;
        int y = pnt.y;
        paint(getGraphics());
        // Searches from the end of the list so that the shape drawn last, which is on top, wins.
        for(int i = shapes.size(); i > 0; i--){
            XShape s = (XShape)shapes.get(i-1);
            // Filled closed shapes are hit anywhere inside them, while other shapes are hit only
            // near their outline as XShape decides.
            if(s.hitsShapeOutline(x,y) || ((s.isClosed()) && s.fill
                && s.shape.contains(x,y))){
                activeShape = s;
                Graphics2D g2 = (Graphics2D)getGraphics();
                g2.setStroke(new BasicStroke (3, 
                    BasicStroke.CAP_ROUND ,BasicStroke.JOIN_MITER));
                if(s.color.getRGB() != Color.cyan.getRGB())
                g2.setColor(Color.cyan);
                else
                g2.setColor(Color.magenta);
                g2.draw(activeShape.shape);
                if(s.color.getRGB() != Color.cyan.getRGB())
                g2.setColor(Color.magenta);
                else
                g2.setColor(Color.cyan);
                float[] coord = new float[6];
                if(s.shape.getPathIterator(null).currentSegment(coord)
                    == PathIterator.SEG_MOVETO){
                    g2.fillOval((int)coord[0] - 3, (int)coord[1] - 3, 
                        7, 7);
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * Selects a shape first, then a vertex of it near pnt. It returns false when no vertex is hit,
     * even if a shape was selected and highlighted.
     */
    public boolean checkVertexSelection(Point pnt){
        int x = pnt.x;
        int y = pnt.y;
        boolean selected = checkShapeSelection(pnt);
        if(selected){
            Point vertex = new Point();
            int index; // vertex index
            // Stores the vertex index for later dragging and draws a magenta, cyan, magenta target
            // around the vertex position that hitsShapeVertex fills in.
            if((index = activeShape.hitsShapeVertex(x, y, vertex)) > -1){
                Graphics2D g2 = (Graphics2D)getGraphics();
                activeVertex = index;
                g2.setColor(Color.magenta);
    			g2.fillOval(vertex.x - 5, vertex.y-5, 11, 11);
    			g2.setColor(Color.cyan);
    			g2.fillOval(vertex.x - 3, vertex.y-3, 7, 7);
                g2.setColor(Color.magenta);
                g2.fillOval(vertex.x - 1, vertex.y-1, 3, 3);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Selects the first stored point, in insertion order, that sameCoord matches with a tolerance
     * of 3.
     */
    public boolean checkPointSelection(Point pnt){
        paint(getGraphics());
        Graphics2D g2 = (Graphics2D)getGraphics();
        for(int i = 0; i < points.size(); i++){
            XPoint xp = (XPoint)points.get(i);
            if(xp.sameCoord(pnt, 3)){
                activePoint = xp;
                if(xp.color.getRGB() != Color.cyan.getRGB())
                g2.setColor(Color.cyan);
                else
                g2.setColor(Color.magenta);
                g2.fillOval(xp.x-3, xp.y-3, 7, 7);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Walks the segment one pixel at a time along its longer axis and returns the first closed
     * shape, topmost first, that covers a sample point while containing neither endpoint. That way
     * the cut crosses the shape instead of starting or ending inside it. A found shape is outlined
     * in cyan.
     */
    private XShape findShapeToCut(int x1, int y1, int x2, int y2){
        double a, b, x, y, add;
        
        // A zero-length segment returns null from whichever branch is taken.
        if(Math.abs(x1 - x2) >= Math.abs(y1 - y2)){
            if(x1 == x2) return null;
            a = (double)(y2 - y1) / (x2 - x1);
            // Intercept of the line through both endpoints. For (0,0) to (10,5) the slope is 0.5
            // and the intercept is 0, so sample x=4 gives y=2.
            b = ((double)y2) * x1 / (x1 - x2) - ((double)y1) * x2 / (x1 - x2);
            // +1 or -1 toward x2; the loop stops before reaching x2 exactly, which works because
            // every step is a whole number.
            add = (x2 - x1) / Math.abs(x2 - x1);
            for(x = x1; x != x2; x += add){
                y = a * x + b;
                for(int i = shapes.size(); i > 0; i--){
                    XShape s = (XShape)shapes.get(i - 1);
                    // A 1x1 probe at each sample makes the test work on fractional positions.
                    if(s.isClosed() && s.shape.intersects(x, y, 1, 1) &&
                            !s.shape.intersects(x1, y1, 1, 1) &&
                            !s.shape.intersects(x2, y2, 1, 1)){
                        Graphics2D g2 = (Graphics2D)getGraphics();
                        paint(g2);
                        g2.setColor(Color.cyan);
                        g2.draw(s.shape);
                        return s;
                    }
                }
            }
            return null;
        }else{
            if(y1 == y2) return null;
            a = (double)(x2 - x1) / (y2 - y1);
            b = ((double)x2) * y1 / (y1 - y2) - ((double)x1) * y2 / (y1 - y2);
            add = (y2 - y1) / Math.abs(y2 - y1);
            for(y = y1; y != y2; y += add){
                x = a * y + b;
                for(int i = shapes.size(); i > 0; i--){
                    XShape s = (XShape)shapes.get(i - 1);
                    if(s.isClosed() && s.shape.intersects(x, y, 1, 1) &&
                            !s.shape.intersects(x1, y1, 1, 1) &&
                            !s.shape.intersects(x2, y2, 1, 1)){
                        Graphics2D g2 = (Graphics2D)getGraphics();
                        paint(g2);
                        g2.setColor(Color.cyan);
                        g2.draw(s.shape);
                        return s;
                    }
                }
            }
            return null;
        }
    }
    
    /**
     * Splits the found shape into the pieces XShape returns. The pieces are appended and the
     * original is removed only when the count is positive, and back is rebuilt whenever a shape
     * was found.
     */
    public void cutShape(int x1, int y1, int x2, int y2){
        XShape xs = findShapeToCut(x1, y1, x2, y2);
        if(xs!=null){
            Vector newShapes = new Vector();
            if(xs.cutShape(x1, y1, x2, y2, newShapes)>0){
                for(int i = 0; i < newShapes.size(); i++){
                    XShape newxs = (XShape)newShapes.get(i);
                    shapes.add(newxs);
                }
                shapes.remove(xs);
            }
            back = null;
            repaint();
        }
    }
    
    /**
     * XShape returns the index of the new vertex, which becomes the one dragged next.
     */
    public void activeShapeAddVertex(Point p){
        activeVertex = activeShape.addVertex(p.x, p.y);
    }
    
    /**
     * Moves the selected vertex and shows the result; back is not rebuilt here.
     */
    public void dragActiveVertex(Point p){
        activeShape.moveVertex(activeVertex, p.x, p.y);
        drawActiveShape(true);
    }
    
    /**
     * Removes the selected point and rebuilds back.
     */
    public void deleteActivePoint(){
        points.remove(activePoint);
        forceBackRepaint();
    }
    
    /**
     * Updates the stored point in place and draws its dot on screen. back keeps the old dot until
     * it is rebuilt.
     */
    public void moveActivePoint(int x, int y){
        paint(getGraphics());
        activePoint.x = x;
        activePoint.y = y;
        Graphics2D g2=(Graphics2D)getGraphics();
        g2.setColor(activePoint.color);
        g2.fillOval(x-3, y-3, 7, 7);
    }
    
    //measure function
    public double measureDistance(Point p1, Point p2){
    	// Returns the distance in grid units; in triangle mode the squared vertical difference is
    	// weighted by a fixed factor first. In square mode, (0,0) to (30,40) with gridSize 10
    	// gives 5.
    	double dist;
    	if(gridMode == TRIANGLE_GRID){
    		dist=Math.sqrt(Math.pow((double)p1.x-p2.x,2)+
    		1.038055*Math.pow((double)p1.y-p2.y,2));
    	}else{ 
    		dist=Math.sqrt(Math.pow((double)p1.x-p2.x,2)+
            Math.pow((double)p1.y-p2.y,2));
    	}
    	return dist/gridSize;
    }
    //angle at p1 between the lines to p2 and p3
    public double measureAngle(Point p1, Point p2, Point p3){
        // Cosine rule using the dot product, returned in radians from 0 to pi. If p2 or p3 equals
        // p1, the division is 0 by 0 and gives NaN.
        double g = (p2.x-p1.x)*(p3.x-p1.x)
            +(p2.y-p1.y)*(p3.y-p1.y);
        double d1 = Math.sqrt(Math.pow((double)p1.x-p2.x,2)
            +Math.pow((double)p1.y-p2.y,2));
        double d2 = Math.sqrt(Math.pow((double)p1.x-p3.x,2)
            +Math.pow((double)p1.y-p3.y,2));
        double angle = Math.acos(g/(d1*d2));
        return angle;
    }
    
    /**
     * Prints a single page; any index above 0 reports that there is no such page.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
            throws PrinterException{
        if(pageIndex >= 1){
            return Printable.NO_SUCH_PAGE;
        }
        // Page coordinates are in points of 1/72 inch, so this places the canvas one inch inside
        // the printable area.
        graphics.translate((int)pageFormat.getImageableX() + 72, (int)pageFormat.getImageableY() + 72);
        paint(graphics);
        return Printable.PAGE_EXISTS;
    }
}
