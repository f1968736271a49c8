/*
 * Keeps a java.awt Shape together with an outline color, a fill flag, a fill color and a closed
 * flag, and adds editing and measuring on top of it. The path is walked with a PathIterator by hit
 * tests (vertex within 3 pixels, or outline), by vertex moves and inserts, by area and perimeter
 * sums, and by cutting a closed shape along a segment into several new XShape objects. Custom
 * serialization writes the path as a flat list of Integer segment markers and integer Points, and
 * rebuilds a GeneralPath from them. Static helpers test closeness to lines and to cubic curves,
 * using Bernstein weights precomputed once at class load.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

/**
 * Serialization goes only through the private writeObject and readObject below, which fix the
 * stream layout of the five fields.
 */
class XShape implements Serializable
{
	/**
	 * Writes color, fill, fillColor, closed, the item count and then the path items, in exactly
	 * the order readObject reads them back.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// The data goes through a second ObjectOutputStream layered on the given stream, so
		// readObject must layer an ObjectInputStream the same way.
		ObjectOutputStream p = new ObjectOutputStream(out);
		Vector pnt = new Vector(); float []coord = new float[6];
		PathIterator pi = shape.getPathIterator(null);
		// Encoding: a bare Point is a line target, SEG_CUBICTO is followed by three Points,
		// SEG_CLOSE stands alone, and SEG_MOVETO comes before every move except the first.
		for (int j = 0; !pi.isDone(); pi.next(), j++)
		switch (pi.currentSegment(coord)) 
		{
			case PathIterator.SEG_MOVETO:
			// The first segment gets no marker because readObject starts in move mode, so its
			// first bare point already becomes a moveTo.
			if (j > 0)
				pnt.add(new Integer(PathIterator.SEG_MOVETO));
			// Coordinates are truncated to int, so fractional positions do not survive a write and
			// read.
			pnt.add(new Point((int)coord[0],(int)coord[1]));
			break;
			case PathIterator.SEG_LINETO:
			pnt.add(new Point((int)coord[0],(int)coord[1]));
			break;
			case PathIterator.SEG_CUBICTO:
			pnt.add(new Integer(PathIterator.SEG_CUBICTO));
			pnt.add(new Point((int)coord[0],(int)coord[1]));
			pnt.add(new Point((int)coord[2],(int)coord[3]));
			pnt.add(new Point((int)coord[4],(int)coord[5]));
			break;
			case PathIterator.SEG_CLOSE:
			pnt.add(new Integer(PathIterator.SEG_CLOSE));
			break;
		}
		// Booleans are boxed so that every item is written with writeObject and read back with
		// readObject.
		p.writeObject(color);
		p.writeObject(new Boolean(fill));
		p.writeObject(fillColor);
		p.writeObject(new Boolean(closed));
		// The count covers markers and points together; readObject uses it to know how many items
		// follow.
		Integer len = new Integer(pnt.size());
		p.writeObject(len);
		for (int i = 0; i < pnt.size(); i++)
		p.writeObject(pnt.get(i));
	}

	/**
	 * Rebuilds the path from the item list; the current mode in seg decides whether the next Point
	 * becomes a moveTo, a lineTo or the first control point of a curveTo.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		ObjectInputStream p = new ObjectInputStream(in);
		color = (Color)(p.readObject());
		fill = ((Boolean)(p.readObject())).booleanValue();
		fillColor = (Color)(p.readObject());
		closed = ((Boolean)(p.readObject())).booleanValue();
		GeneralPath gp = new GeneralPath();
		Integer len = (Integer)(p.readObject());
		// Starting in move mode makes the unmarked first point a moveTo.
		int seg = PathIterator.SEG_MOVETO;
		for (int i = 0; i < len.intValue(); i++)
		{
			Object o = p.readObject();
			if (o instanceof Integer)
			{
				// A marker only sets the mode for the next Point, except SEG_CLOSE, which closes
				// the path at once.
				seg = ((Integer)o).intValue();
				if (seg == PathIterator.SEG_CLOSE)
					gp.closePath();
				continue;
			}
			Point pnt = (Point)o;
			if (seg == PathIterator.SEG_CUBICTO)
			{
				// The two further curve points are read here, so i is moved past them to keep the
				// loop within the stored count.
				Point c2 = (Point)(p.readObject()), c3 = (Point)(p.readObject());
				gp.curveTo(pnt.x, pnt.y, c2.x, c2.y, c3.x, c3.y);
				i += 2;
			}
			else if (seg != PathIterator.SEG_MOVETO)
				gp.lineTo(pnt.x, pnt.y);
			else
			{
				gp.moveTo(pnt.x, pnt.y);
			}
			// After any point the mode falls back to lines, so a run of bare points such as P1 P2
			// P3 becomes moveTo P1, lineTo P2, lineTo P3.
			seg = PathIterator.SEG_LINETO;
		}
		// A closed shape is closed once more at the end, and only when at least one item was read.
		if (closed && len.intValue() > 0)
			gp.closePath();
		shape = gp.createTransformedShape(null);
	}

	/**
	 * Leaves closed at its default of false.
	 */
	XShape(Shape shape, Color color, boolean fill, Color fillColor)
	{
		this.shape = shape;
		// Color(int) builds an opaque color, so any alpha in the given outline color is dropped,
		// while fillColor is stored as given.
		this.color = new Color(color.getRGB());
		this.fill = fill;
		this.fillColor = fillColor;
	}
	
	XShape(Shape shape, Color color, boolean fill, Color fillColor, boolean closed)
	{
		this.shape = shape;
		this.color = new Color(color.getRGB());
		this.fill = fill;
		this.fillColor = fillColor;
		this.closed = closed;
	}
	
	public void setClosed(boolean c) {closed = c;}
	public boolean isClosed() {return closed;}
	public boolean isOpen() {return !closed;}
	
	/**
	 * Compares on each axis separately, so the tolerance is a square and not a circle: (10,10) and
	 * (13,8) with d = 3 match because both differences are at most 3.
	 */
	private static boolean samePoints(int x1, int y1, int x2, int y2, int d)
	{
		int x = Math.abs(x1 - x2), y = Math.abs(y1 - y2);
		if (x <= d && y <= d)
			return true;
		return false;
	}
	
	/**
	 * Sorts the two corners so the box test works for segments drawn in any direction, then widens
	 * the box by d on every side.
	 */
	private static boolean insideRect(int x1, int y1, int x2, int y2, 
									  int px, int py, int d)
	{	
		int t;
		if (x1 > x2)
		{
			t = x1;
			x1 = x2;
			x2 = t;
		}
	    if (y1 > y2)
		{
			t = y1;
			y1 = y2;
			y2 = t;
		}
	
		if (px >= x1 - d && px <= x2 + d &&
			py >= y1 - d && py <= y2 + d)
			return true;
		return false;
	}
	
	/**
	 * True when (px,py) is within d of the segment, measured vertically for flat segments and
	 * horizontally for steep ones.
	 */
	private static boolean onLine(int x1, int y1, int x2, int y2, 
								  int px, int py, int d)
	{	
		// The widened bounding box keeps points on the infinite line but beyond the segment's ends
		// from matching.
		if (!insideRect(x1, y1, x2, y2, px, py, d))
			return false;
		
		// Choosing the longer axis as the free variable keeps the slope a between -1 and 1, so the
		// division never uses a zero or tiny run.
		if (Math.abs(x1 - x2) >= Math.abs(y1 - y2))
		{	
			// Here both differences are zero, so the segment is a single point that the box test
			// has already matched.
			if (x1 == x2)
				return true;
			// b is the intercept (y2*x1 - y1*x2)/(x1 - x2); for (0,0)-(10,5) this gives a = 0.5
			// and b = 0, so the point (4,4) is off by |4 - 2| = 2, within d = 3.
			double a = (double)(y2 - y1) / (x2 - x1);
			double b = ((double)y2 * x1) / (x1 - x2) - 
					   ((double)y1 * x2) / (x1 - x2);
			// y = ax + b
			double y = a * px + b;
			if (Math.abs(py - y) <= d)
				return true;
		}
		else
		{
			if (y1 == y2)
				return true;
			// The same line equation with x and y swapped, for segments taller than they are wide.
			double a = (double)(x2 - x1) / (y2 - y1);
			double b = ((double)x2 * y1) / (y1 - y2) - 
					   ((double)x1 * y2) / (y1 - y2);
			// x = ay + b
			double x = a * py + b;
			if (Math.abs(px - x) <= d)
				return true;
		}
		return false;
	}
	
	// Approximates the curve by eight line segments and tests each one.
	public static boolean onCubicCurve(int x1, int y1, 
									   int x2, int y2, int x3, int y3, int x4, int y4,
								  	   int px, int py, int d)
	{
		// Each point is the Bernstein sum of the four control points at t = 0.125, 0.25, ...
		// 0.875, truncated to int, and each one is chained to the one before.
		int xx1 = (int)(XShape.BERN0125[0] * x1 + XShape.BERN0125[1] * x2 + 
						XShape.BERN0125[2] * x3 + XShape.BERN0125[3] * x4);
		int yy1 = (int)(XShape.BERN0125[0] * y1 + XShape.BERN0125[1] * y2 + 
						XShape.BERN0125[2] * y3 + XShape.BERN0125[3] * y4);
		if (XShape.onLine(x1, y1, xx1, yy1, px, py, d))
			return true;
			
		int xx2 = (int)(XShape.BERN0250[0] * x1 + XShape.BERN0250[1] * x2 + 
						XShape.BERN0250[2] * x3 + XShape.BERN0250[3] * x4);
		int yy2 = (int)(XShape.BERN0250[0] * y1 + XShape.BERN0250[1] * y2 + 
						XShape.BERN0250[2] * y3 + XShape.BERN0250[3] * y4);
		if (XShape.onLine(xx1, yy1, xx2, yy2, px, py, d))
			return true;
			
		int xx3 = (int)(XShape.BERN0375[0] * x1 + XShape.BERN0375[1] * x2 + 
						XShape.BERN0375[2] * x3 + XShape.BERN0375[3] * x4);
		int yy3 = (int)(XShape.BERN0375[0] * y1 + XShape.BERN0375[1] * y2 + 
						XShape.BERN0375[2] * y3 + XShape.BERN0375[3] * y4);
		if (XShape.onLine(xx2, yy2, xx3, yy3, px, py, d))
			return true;
			
		int xx4 = (int)(XShape.BERN0500[0] * x1 + XShape.BERN0500[1] * x2 + 
						XShape.BERN0500[2] * x3 + XShape.BERN0500[3] * x4);
		int yy4 = (int)(XShape.BERN0500[0] * y1 + XShape.BERN0500[1] * y2 + 
						XShape.BERN0500[2] * y3 + XShape.BERN0500[3] * y4);
		if (XShape.onLine(xx3, yy3, xx4, yy4, px, py, d))
			return true;
			
		int xx5 = (int)(XShape.BERN0625[0] * x1 + XShape.BERN0625[1] * x2 + 
						XShape.BERN0625[2] * x3 + XShape.BERN0625[3] * x4);
		int yy5 = (int)(XShape.BERN0625[0] * y1 + XShape.BERN0625[1] * y2 + 
						XShape.BERN0625[2] * y3 + XShape.BERN0625[3] * y4);
		if (XShape.onLine(xx4, yy4, xx5, yy5, px, py, d))
			return true;
			
		int xx6 = (int)(XShape.BERN0750[0] * x1 + XShape.BERN0750[1] * x2 + 
						XShape.BERN0750[2] * x3 + XShape.BERN0750[3] * x4);
		int yy6 = (int)(XShape.BERN0750[0] * y1 + XShape.BERN0750[1] * y2 + 
						XShape.BERN0750[2] * y3 + XShape.BERN0750[3] * y4);
		if (XShape.onLine(xx5, yy5, xx6, yy6, px, py, d))
			return true;
			
		int xx7 = (int)(XShape.BERN0875[0] * x1 + XShape.BERN0875[1] * x2 + 
						XShape.BERN0875[2] * x3 + XShape.BERN0875[3] * x4);
		int yy7 = (int)(XShape.BERN0875[0] * y1 + XShape.BERN0875[1] * y2 + 
						XShape.BERN0875[2] * y3 + XShape.BERN0875[3] * y4);
		if (XShape.onLine(xx6, yy6, xx7, yy7, px, py, d))
			return true;
			
		// The last chord ends at the real end point (x4,y4), so the curve's ends are always tested
		// exactly.
		if (XShape.onLine(xx7, yy7, x4, y4, px, py, d))
			return true;
		return false;
	}
	
	public static boolean onQuadCurve(int x1, int y1, 
									   int x2, int y2, int x3, int y3,
								  	   int px, int py)
	{
		return false;
	}
									   								 
	/**
	 * Returns n! computed in int; any n below 2 gives 1, and the class only calls it with n up to
	 * 3.
	 */
	private static int paragontiko(int n)
	{
		int p = 1;
		for (int i = 2; i <= n; i++)
			p *= i;
		return p;
	}
	
	/**
	 * Gives n!/(m!(n-m)!) with exact integer division, for example (3,1) gives 6/(1*2) = 3, and
	 * gives 0 when m > n.
	 */
	private static double combination(int n, int m)
	{
		if (n >= m)
			return XShape.paragontiko(n) / 
				   (XShape.paragontiko(m) * XShape.paragontiko(n - m));
		return 0;
	}
	
	/**
	 * Weight of control point m for degree 2 or 3 at parameter t, taken from the binomial tables;
	 * any other degree or an out of range m gives 0.
	 */
	private static double bernstein(int n, int m, double t)
	{
		if (n == 3 && m >= 0 && m <= 3)
			return XShape.COMP3[m] * Math.pow(t, m) * Math.pow((1 - t), 3 - m);
		else if (n == 2 && m >= 0 && m <= 2)
			return XShape.COMP2[m] * Math.pow(t, m) * Math.pow((1 - t), 2 - m);
		return 0;
	}

	/**
	 * Static fields are set in the order written, so COMP2 and COMP3 must stay above the BERN
	 * arrays; bernstein reads them while those arrays are built.
	 */
	private static final double COMP2[] = {XShape.combination(2, 0),
										   XShape.combination(2, 1),
										   XShape.combination(2, 2)};
					   
	private static final double COMP3[] = {XShape.combination(3, 0),
										   XShape.combination(3, 1),
										   XShape.combination(3, 2),
										   XShape.combination(3, 3)};
	
	/**
	 * At t = 0.125 the weights are 0.669921875, 0.287109375, 0.041015625 and 0.001953125, summing
	 * to 1, so the curve point lies close to the start.
	 */
	private static final double BERN0125[] = {XShape.bernstein(3, 0, 0.125),
											  XShape.bernstein(3, 1, 0.125),
											  XShape.bernstein(3, 2, 0.125),
											  XShape.bernstein(3, 3, 0.125)};

	private static final double BERN0250[] = {XShape.bernstein(3, 0, 0.250),
											  XShape.bernstein(3, 1, 0.250),
											  XShape.bernstein(3, 2, 0.250),
											  XShape.bernstein(3, 3, 0.250)};
												 
	private static final double BERN0375[] = {XShape.bernstein(3, 0, 0.375),
											  XShape.bernstein(3, 1, 0.375),
											  XShape.bernstein(3, 2, 0.375),
											  XShape.bernstein(3, 3, 0.375)};
											  
	/**
	 * At t = 0.5 the weights are 1/8, 3/8, 3/8 and 1/8.
	 */
	private static final double BERN0500[] = {XShape.bernstein(3, 0, 0.500),
											  XShape.bernstein(3, 1, 0.500),
											  XShape.bernstein(3, 2, 0.500),
											  XShape.bernstein(3, 3, 0.500)};

	private static final double BERN0625[] = {XShape.bernstein(3, 0, 0.625),
											  XShape.bernstein(3, 1, 0.625),
											  XShape.bernstein(3, 2, 0.625),
											  XShape.bernstein(3, 3, 0.625)};
											  
	private static final double BERN0750[] = {XShape.bernstein(3, 0, 0.750),
											  XShape.bernstein(3, 1, 0.750),
											  XShape.bernstein(3, 2, 0.750),
											  XShape.bernstein(3, 3, 0.750)};
											  
	private static final double BERN0875[] = {XShape.bernstein(3, 0, 0.875),
											  XShape.bernstein(3, 1, 0.875),
											  XShape.bernstein(3, 2, 0.875),
											  XShape.bernstein(3, 3, 0.875)};
	
	/**
	 * Returns the segment index of the first move or line end point within 3 pixels of (x,y) and
	 * writes that point's coordinates into vertex, or returns -1 if none is that close.
	 */
	public int hitsShapeVertex(int x, int y, Point vertex)
	{
		int index = 0;
		float []coord = new float[6];
		PathIterator pi = shape.getPathIterator(null);
		// index counts every segment, curves and closes included, so the result matches the
		// numbering that moveVertex uses.
		for ( ; !pi.isDone(); pi.next(), index++)
		switch (pi.currentSegment(coord)) 
		{
			case PathIterator.SEG_MOVETO:
			case PathIterator.SEG_LINETO:
			if (XShape.samePoints(x, y, (int)coord[0], (int)coord[1], 3))
			{
				vertex.x = (int)coord[0];
				vertex.y = (int)coord[1];
				return index;
			}
			break;
		}
		return -1;
	}
	
	/**
	 * True if (x,y) lies within 3 pixels of a move point, a straight edge, a cubic curve or the
	 * closing edge.
	 */
	public boolean hitsShapeOutline(int x, int y)
	{
		float []coord = new float[6];
		PathIterator pi = shape.getPathIterator(null);
		int startX = 0, startY = 0;
		// The start point for the closing edge is read once from the first segment before the loop
		// begins.
		int type = pi.currentSegment(coord);
		if (type == PathIterator.SEG_MOVETO)
		{
			startX = (int)coord[0];
			startY = (int)coord[1];
		}
		// vx and vy hold the current pen position, which is the start of the next edge to test.
		int vx = 0, vy = 0;
		for ( ; !pi.isDone(); )
		{
			type = pi.currentSegment(coord);
			switch (type)
			{
				case PathIterator.SEG_MOVETO:
				vx = (int)coord[0];
				vy = (int)coord[1];
				if (XShape.samePoints(x, y, vx, vy, 3))
					return true;
				break;
				
				case PathIterator.SEG_LINETO:
				if (XShape.onLine(vx, vy, (int)coord[0], (int)coord[1],
					x, y, 3))
					return true;
				vx = (int)coord[0];
				vy = (int)coord[1];
				break;
				
				case PathIterator.SEG_CUBICTO:
				if (XShape.onCubicCurve(vx, vy, 
					(int)coord[0], (int)coord[1], (int)coord[2], (int)coord[3], 
					(int)coord[4], (int)coord[5], x, y, 3))
					return true;
				// The curve's end point becomes the pen position for the following segment.
				vx = (int)coord[4];
				vy = (int)coord[5];
				break;
				
				case PathIterator.SEG_CLOSE:
				if (XShape.onLine(vx, vy, startX, startY, 
					x, y, 3))
					return true;
				vx = (int)coord[0];
				vy = (int)coord[1];
				break;
			}
			pi.next();
		}
		return false;
	}
	
	/**
	 * Returns the rounded crossing point of two segments, or null when they do not touch, are both
	 * vertical, or have equal slopes.
	 */
	private Point findLineIntersection(int x1, int y1, int x2, int y2, 
								  	   int x3, int y3, int x4, int y4)
	{
		if (!Line2D.linesIntersect(x1, y1, x2, y2, x3, y3, x4, y4))
			return null;
		// Two vertical segments that touch overlap along a line, so they have no single crossing
		// point.
		if ((x1 - x2) == 0 && (x3 - x4) == 0)
			return null;
			
		int x, y;
		if (x1 != x2)
		{
			// The first segment is written as y = a1*x + b1, using the same intercept formula as
			// onLine.
			double a1 = (double)(y2 - y1) / (x2 - x1);
			double b1 = ((double)y2 * x1) / (x1 - x2) - 
					    ((double)y1 * x2) / (x1 - x2);
			if (x3 != x4)
			{
				double a2 = (double)(y4 - y3) / (x4 - x3);
				double b2 = ((double)y4 * x3) / (x3 - x4) - 
							((double)y3 * x4) / (x3 - x4);
				// Equal slopes on touching segments means they overlap, so no single point is
				// returned.
				if (a1 == a2)
					return null;
				else
				{
					// Solving a1*x + b1 = a2*x + b2 for x: (0,0)-(10,10) against (0,10)-(10,0)
					// gives a1 = 1, b1 = 0, a2 = -1, b2 = 10, so x = 10/2 = 5 and y = 5.
					x = (int)Math.round((b2 - b1) / (a1 - a2));
					y = (int)Math.round(a1 * (b2 - b1) / (a1 - a2) + b1);
					return new Point(x, y);
				}
			}
			else
			{
				a1 = (double)(y2 - y1) / (x2 - x1);
				b1 = ((double)y2 * x1) / (x1 - x2) - 
					 ((double)y1 * x2) / (x1 - x2);
				x = x3;
				y = (int)Math.round(a1 * x3 + b1);
				return new Point(x, y);
			}
		}
		else
		{
			// Only the first segment is vertical here, so x is fixed at x1 and y is read from the
			// second segment's line.
			double a2 = (double)(y4 - y3) / (x4 - x3);
			double b2 = ((double)y4 * x3) / (x3 - x4) - 
						((double)y3 * x4) / (x3 - x4);
			x = x1;
			y = (int)Math.round(a2 * x1 + b2);
			return new Point(x, y);
		}
	}
	
	/**
	 * Drops a crossing that falls exactly on the segment's end point (x4,y4), so a cut through a
	 * shared vertex is counted once, at the start of the following edge.
	 */
	private Point findLineIntersectionX(int x1, int y1, int x2, int y2, 
								  	    int x3, int y3, int x4, int y4)
	{
		Point p = findLineIntersection(x1, y1, x2, y2, x3, y3, x4, y4);
		
		if (p == null)
			return null;
		if (p.x == x4 && p.y == y4)
			return null;
		return p;
	}
	
	/**
	 * Samples the curve at steps of h and returns how many crossings with the segment it stored in
	 * intersectPnt: 0, 1 (in slots 0 and 1), or 2 (the second in slots 2 and 3).
	 */
	private int findCubicCurveIntersection(CubicCurve2D c, int x1, int y1, 
									   int x2, int y2, int intersectPnt[])
	{
		// h is half the inverse of the distance between the curve's end points, so samples fall
		// about half a pixel apart along that chord; coincident end points make h infinite and
		// leave only the sample at t = 0.
		double h = 0.5 / Math.sqrt((Math.pow(c.getX1() - c.getX2(), 2) + 
									Math.pow(c.getY1() - c.getY2(), 2)));
		double pnt[] = new double[8];
		pnt[0] = c.getX1();
		pnt[1] = c.getY1();
		pnt[2] = c.getCtrlX1();
		pnt[3] = c.getCtrlY1();
		pnt[4] = c.getCtrlX2();
		pnt[5] = c.getCtrlY2();
		pnt[6] = c.getX2();
		pnt[7] = c.getY2();
		
		int ret = 0;
		
		// When the segment crosses the chord between the curve's end points, a single crossing is
		// assumed and the first sample within 1 pixel of the segment is returned.
		if (Line2D.linesIntersect(x1, y1, x2, y2, pnt[0], pnt[1], pnt[6], pnt[7]))
		{
			for (double t = 0; t <= 1; t += h)
			{
				int x = (int)Math.round(
					XShape.bernstein(3, 0, t) * pnt[0] +
					XShape.bernstein(3, 1, t) * pnt[2] + 
					XShape.bernstein(3, 2, t) * pnt[4] + 
					XShape.bernstein(3, 3, t) * pnt[6]);
				int y = (int)Math.round(
					XShape.bernstein(3, 0, t) * pnt[1] +
					XShape.bernstein(3, 1, t) * pnt[3] + 
					XShape.bernstein(3, 2, t) * pnt[5] + 
					XShape.bernstein(3, 3, t) * pnt[7]);
				if (XShape.onLine(x1, y1, x2, y2, x, y, 1))
				{
					intersectPnt[0] = x;
					intersectPnt[1] = y;
					return 1;
				}
			}
		}
		else
		{
			// Otherwise the curve may cross the segment twice or not at all, so the forward scan
			// stops at the first sample within 1 pixel.
			for (double t = 0; t <= 1 && ret == 0; t += h)
			{
				int x = (int)Math.round(
					XShape.bernstein(3, 0, t) * pnt[0] +
					XShape.bernstein(3, 1, t) * pnt[2] + 
					XShape.bernstein(3, 2, t) * pnt[4] + 
					XShape.bernstein(3, 3, t) * pnt[6]);
				int y = (int)Math.round(
					XShape.bernstein(3, 0, t) * pnt[1] +
					XShape.bernstein(3, 1, t) * pnt[3] + 
					XShape.bernstein(3, 2, t) * pnt[5] + 
					XShape.bernstein(3, 3, t) * pnt[7]);
				if (XShape.onLine(x1, y1, x2, y2, x, y, 1))
				{
					intersectPnt[0] = x;
					intersectPnt[1] = y;
					ret++;
				}
			}
			// The backward scan from t = 1 finds the last hit; if it rounds to the same point as
			// the first, only one crossing is reported.
			if (ret != 0)
				for (double t = 1; t >= 0; t -= h)
				{
					int x = (int)Math.round(
						XShape.bernstein(3, 0, t) * pnt[0] +
						XShape.bernstein(3, 1, t) * pnt[2] + 
						XShape.bernstein(3, 2, t) * pnt[4] + 
						XShape.bernstein(3, 3, t) * pnt[6]);
					int y = (int)Math.round(
						XShape.bernstein(3, 0, t) * pnt[1] +
						XShape.bernstein(3, 1, t) * pnt[3] + 
						XShape.bernstein(3, 2, t) * pnt[5] + 
						XShape.bernstein(3, 3, t) * pnt[7]);
					if (XShape.onLine(x1, y1, x2, y2, x, y, 1))
					{
						if (x == intersectPnt[0] && y == intersectPnt[1])
							return 1;
						intersectPnt[2] = x;
						intersectPnt[3] = y;	
						return 2;
					}
				}
			return 0;
		}
		return 0;
	}
	
	/**
	 * Treats the cubic as a circular arc tangent to the start-to-control direction and returns its
	 * rounded center.
	 */
	private static Point findCurveCenter(CubicCurve2D curve)
	{
		double x01 = curve.getCtrlX1() - curve.getX1();
		double y01 = curve.getCtrlY1() - curve.getY1();
		double x03 = curve.getX2() - curve.getX1();
		double y03 = curve.getY2() - curve.getY1();
		// phi is the angle between the tangent (start to first control point) and the chord (start
		// to end).
		double phi = Math.acos((x01 * x03 + y01 * y03) /
						Math.sqrt((Math.pow(x01, 2) + 
								   Math.pow(y01, 2)) * 
									 (Math.pow(x03, 2) + 
								      Math.pow(y03, 2))));
		// By the tangent-chord angle the chord equals 2r sin(phi); for start (0,0), control
		// (10,0), end (10,10), phi is 45 degrees and r = 14.142/(2*0.7071) = 10.
		double r = Math.sqrt(Math.pow(x03, 2) + 
						Math.pow(y03, 2))/(2 * Math.sin(phi));
				
		// A horizontal tangent puts the center straight above or below the start; in the example
		// the candidates are (0,-10) and (0,10), and (0,10) wins.
		if (y01 == 0)
		{
			double cx = curve.getX1();
			double cy1 = curve.getY1() - r;
			double cy2 = curve.getY1() + r;
			Line2D line = new Line2D.Double(curve.getX1(), curve.getY1(), 
					curve.getX2(), curve.getY2());
			if (line.relativeCCW(cx, cy1) * line.relativeCCW(curve.getCtrlX1(), curve.getCtrlY1()) < 0)
				return new Point((int)Math.round(cx), (int)Math.round(cy1));
			return new Point((int)Math.round(cx), (int)Math.round(cy2));
		}
		if (x01 == 0)
		{
			double cy = curve.getY1();
			double cx1 = curve.getX1() - r;
			double cx2 = curve.getX1() + r;
			Line2D line = new Line2D.Double(curve.getX1(), curve.getY1(), 
					curve.getX2(), curve.getY2());
			if (line.relativeCCW(cx1, cy) * line.relativeCCW(curve.getCtrlX1(), curve.getCtrlY1()) < 0)
				return new Point((int)Math.round(cx1), (int)Math.round(cy));
			return new Point((int)Math.round(cx2), (int)Math.round(cy));
		}
		// The center lies on the normal to the tangent through the start point, at distance r from
		// it.
		double a1 = y01 / x01;
				
		double a = -1 / a1;
		double b = curve.getY1() - a * curve.getX1();
		// Substituting y = a*x + b into the circle of radius r around the start gives A*x^2 + B*x
		// + C = 0, whose two roots are the candidate centers.
		double A =  Math.pow(a, 2) + 1;
		double B =  2 * a * b - 2 * a * curve.getY1() - 2 * curve.getX1();
		double C =  Math.pow(b - curve.getY1(), 2) + 
				    Math.pow(curve.getX1(), 2) - Math.pow(r, 2);
		double D = Math.pow(B, 2) - 4 * A * C;
		double cx1 = (-B + Math.sqrt(D)) / (2 * A);
		double cx2 = (-B - Math.sqrt(D)) / (2 * A);
		double cy1 = a * cx1 + b;
		double cy2 = a * cx2 + b;

		
		Line2D line = new Line2D.Double(curve.getX1(), curve.getY1(), 
					curve.getX2(), curve.getY2());
		// Picks the candidate on the opposite side of the chord from the first control point; when
		// the product is not negative, the second candidate is returned.
		if (line.relativeCCW(cx1, cy1) * line.relativeCCW(curve.getCtrlX1(), curve.getCtrlY1()) < 0)
			return new Point((int)Math.round(cx1), (int)Math.round(cy1));
		return new Point((int)Math.round(cx2), (int)Math.round(cy2));
	}
	
	/**
	 * Splits the curve at (x,y) into c1 (start to split) and c2 (split to end); a split at an end
	 * point keeps the whole curve on one side and leaves only a moveTo on the other.
	 */
	private static void divCubicCurve(CubicCurve2D curve, int x, int y, 
									  int centerX, int centerY,
									  GeneralPath c1, GeneralPath c2)
	{
		double x1, y1, x2, y2;
		x1 = curve.getX1(); y1 = curve.getY1();
		x2 = curve.getX2(); y2 = curve.getY2();
		
		// Comparisons use the rounded end points, because the split point comes from rounded
		// samples.
		if (x == (int)Math.round(curve.getX1()) && 
			y == (int)Math.round(curve.getY1()))
		{
			c1.moveTo((float)x1, (float)y1);
			c2.append(curve, false);
			return;
		}
		if (x == (int)Math.round(curve.getX2()) && 
			y == (int)Math.round(curve.getY2()))
		{
			c1.append(curve, false);
			c2.moveTo((float)x2, (float)y2);
			return;
		}
		
		// The radius is taken from the start point, and both halves are drawn as open arcs of this
		// one circle.
		double r = Math.sqrt(Math.pow(x1 - centerX, 2) + Math.pow(y1 - centerY, 2));
		// A horizontal ray from the center is the reference for the angles; relativeCCW against it
		// gives the sign of the 90 and 180 degree cases.
		Line2D lineC0 = new Line2D.Double(centerX, centerY, 
				centerX + r + 10, centerY);
		Line2D line12 = new Line2D.Double(x1, y1, x2, y2);
		
		double start;
		if (centerX == x1)
			start = lineC0.relativeCCW(x1, y1) * 90;
		else if (centerY == y1)
			start = lineC0.relativeCCW(x1, y1) * 180;
		else
		if (lineC0.relativeCCW(x1, y1) > 0)
			start = Math.toDegrees(Math.atan((y1 - centerY) / (x1 - centerX)));
		else
			start = Math.toDegrees(Math.atan((y1 - centerY) / (x1 - centerX)));
		
		double mid;
		if (centerX == x)
			mid = lineC0.relativeCCW(x, y) * 90;
		else if (centerY == y)
			mid = lineC0.relativeCCW(x, y) * 180;
		else
		if (lineC0.relativeCCW(x, y) > 0)
			mid = Math.toDegrees(Math.atan((y - centerY) / (x - centerX)));
		else
			mid = -Math.toDegrees(Math.atan((y - centerY) / (x - centerX)));
			
		double end;
		if (centerX == x2)
			end = lineC0.relativeCCW(x2, y2) * 90;
		else if (centerY == y2)
			end = lineC0.relativeCCW(x2, y2) * 180;
		else
		if (lineC0.relativeCCW(x2, y2) > 0)
			end = Math.toDegrees(Math.atan((y2 - centerY) / (x2 - centerX)));
		else
			end = Math.toDegrees(Math.atan((y2 - centerY) / (x2 - centerX))) - 180;
		
		// Each extent is built from the angle where its arc ends plus the preceding angle, signed
		// by the side of the chord where the center lies.
		double ext = mid + line12.relativeCCW(centerX, centerY) * start;
		Arc2D arc1 = new Arc2D.Double(centerX - r, centerY - r, 2 * r, 2 * r, start, ext, Arc2D.OPEN);
		c1.append(arc1, false);
		ext = end + line12.relativeCCW(centerX, centerY) * mid;
		Arc2D arc2 = new Arc2D.Double(centerX - r, centerY - r, 2 * r, 2 * r, mid, ext, Arc2D.OPEN);
		c2.append(arc2, false);
	}
	
	/**
	 * Walks the shape once and splits it along the segment (x1,y1)-(x2,y2): gp2 collects the part
	 * between the first and second crossing, and gp1 collects everything else.
	 */
	private void cutShapeOnce(int x1, int y1, int x2, int y2,
						  GeneralPath gp1, GeneralPath gp2)
	{
		PathIterator pi = shape.getPathIterator(null);
		int vx = 0, vy = 0, startX = 0, startY = 0; float []coord = new float[6];
		// The start point for the closing edge comes from the first segment only.
		if (pi.currentSegment(coord) == PathIterator.SEG_MOVETO)
		{
			startX = (int)coord[0];
			startY = (int)coord[1];
		}
		int intersect = 0;
		for ( ; !pi.isDone(); )
		{
			Point pnt;
			switch (pi.currentSegment(coord)) 
			{
				case PathIterator.SEG_MOVETO:
				vx = (int)coord[0];
				vy = (int)coord[1];
				// Every move starts gp1 afresh, so only the subpath after the last move ends up in
				// gp1.
				gp1.reset(); gp1.moveTo(vx, vy);
				break;

				case PathIterator.SEG_LINETO:
				// The end point is excluded, so a crossing at a shared vertex is handled on the
				// next edge.
				pnt = findLineIntersectionX(x1, y1, x2, y2, vx, vy, 
										    (int)coord[0], (int)coord[1]);
				if (pnt != null)
				{
					intersect++;
					if (intersect == 1)
					{
						// Skips a zero-length line when the crossing is the edge's own start
						// point.
						if (!(vx == pnt.x && vy == pnt.y))
							gp1.lineTo(pnt.x, pnt.y);
						gp2.reset(); gp2.moveTo(pnt.x, pnt.y);
						gp2.lineTo((int)coord[0], (int)coord[1]);
					}
					else
					{
						// From the second crossing on, gp1 jumps along the cut to the crossing and
						// continues the outline, and gp2 is closed when the count reaches exactly
						// 2.
						gp1.lineTo(pnt.x, pnt.y);
						gp1.lineTo((int)coord[0], (int)coord[1]);
						if (intersect == 2)
						{
							if (!(vx == pnt.x && vy == pnt.y))
								gp2.lineTo(pnt.x, pnt.y);
							gp2.closePath();
						}
					}
					vx = (int)coord[0];
					vy = (int)coord[1];
				}
				else
				{
					vx = (int)coord[0];
					vy = (int)coord[1];
					// With no crossing, the edge belongs to gp2 while exactly one crossing has
					// been seen, and to gp1 otherwise.
					if (intersect == 1)
						gp2.lineTo(vx, vy);
					else
						gp1.lineTo(vx, vy);
				}
				break;

				case PathIterator.SEG_CUBICTO:
				CubicCurve2D curve = new CubicCurve2D.Float(vx, vy, 
						coord[0], coord[1], coord[2], coord[3], coord[4], coord[5]);
				int []p = new int[4];
				int res = findCubicCurveIntersection(curve, 
								x1, y1, x2, y2, p);
				if (res > 0)
				{
					intersect++;
					Point center = findCurveCenter(curve);
					GeneralPath c1 = new GeneralPath(), c2 = new GeneralPath();
					// The curve is split into two arcs around its estimated center at the first
					// crossing that was found.
					XShape.divCubicCurve(curve, p[0], p[1], center.x, center.y, c1, c2);
					if (intersect == 1)
					{
						gp1.append((GeneralPath)c1.clone(), true);
						gp2.reset();
						gp2.moveTo(p[0], p[1]);
						gp2.append((GeneralPath)c2.clone(), true);
					}
					else
					{
						// After the second crossing, gp1 jumps to the crossing and takes the
						// curve's far part, while gp2 takes its near part and is closed.
						gp1.lineTo(p[0], p[1]);
						gp1.append((GeneralPath)c2.clone(), true);
						gp2.append((GeneralPath)c1.clone(), true);
						gp2.closePath();
					}
					vx = (int)coord[4];
					vy = (int)coord[5];
				}
				else
				{
					vx = (int)coord[4];
					vy = (int)coord[5];
					// A curve with no crossing follows the same ownership rule as a straight edge.
					if (intersect == 1)
						gp2.append((Shape)curve.clone(), true);
					else
						gp1.append((Shape)curve.clone(), true);
				}
				break;
				
				case PathIterator.SEG_CLOSE:
				// The closing edge is tested toward the start point; a crossing there closes gp1
				// and, at exactly two crossings, also closes gp2.
				pnt = findLineIntersectionX(x1, y1, x2, y2, vx, vy, startX, startY);
				if (pnt != null)
				{
					intersect++;
					gp1.lineTo(pnt.x, pnt.y); gp1.closePath();
					if (intersect == 2)
					{
						if (!(vx == pnt.x && vy == pnt.y))
								gp2.lineTo(pnt.x, pnt.y);
						gp2.closePath();
					}
				}
				else
					gp1.closePath();
				break;
			}
			pi.next();
		}
	}
	
	/**
	 * Cuts recursively: points is the cut's start, then the crossings in order, then the cut's
	 * end; each call splits on two crossings and passes the rest on to both pieces.
	 */
	private static void cutShapeAtPoints(XShape xs, Vector points, 
						 	 Vector newShapes)
	{
		// With fewer than two points left there is nothing to cut, so the piece is added
		// unchanged.
		if (points.size() < 2)
		{
			newShapes.add(xs);
			return;
		}
		
		GeneralPath gp1 = new GeneralPath();
		GeneralPath gp2 = new GeneralPath();
		
		Point p1 = (Point)points.get(0), p2;
		// With more than four points the cut stops at the midpoint between the second and third
		// crossings, which is inserted so it can start the next cut: [s,c1,c2,c3,c4,e] becomes
		// [s,c1,c2,m,c3,c4,e] and is cut along s to m.
		if (points.size() > 4)
		{
			p2 = new Point((((Point)points.get(2)).x + 
						   ((Point)points.get(3)).x) / 2,
				       	   (((Point)points.get(2)).y + 
				       	   ((Point)points.get(3)).y) / 2);
			points.add(3, p2);
		}
		else
			p2 = (Point)points.get(3);
			
		xs.cutShapeOnce(p1.x, p1.y, p2.x, p2.y, 
			gp1, gp2);

		// Removing the start and the two crossings just used leaves the next cut's start first,
		// for example [m,c3,c4,e], and then [e], which ends the recursion.
		points.removeElementAt(0);
		points.removeElementAt(0);
		points.removeElementAt(0);
		XShape xs1 = new XShape(gp1, xs.color, xs.fill, 
								xs.fillColor, xs.closed);
		XShape xs2 = new XShape(gp2, xs.color, xs.fill, 
								xs.fillColor, xs.closed);
		// Each piece gets its own copy, because the recursive calls remove elements from the list
		// they receive.
		Vector v1 = (Vector)points.clone();
		Vector v2 = (Vector)points.clone();
		cutShapeAtPoints(xs1, v1, newShapes);
		cutShapeAtPoints(xs2, v2, newShapes);
	}
	
	/**
	 * Cuts a closed shape along the segment (x1,y1)-(x2,y2), adds the pieces to newShapes, and
	 * returns 0 when no cut is made, 2 for a single split, or else the raw crossing count.
	 */
	public int cutShape(int x1, int y1, int x2, int y2, Vector newShapes)
	{
		// Open shapes are never cut.
		if (closed == false)
			return 0;
		PathIterator pi = shape.getPathIterator(null);
		int vx = 0, vy = 0, startX = 0, startY = 0; float []coord = new float[6];
		Vector intersections = new Vector();
		if (pi.currentSegment(coord) == PathIterator.SEG_MOVETO)
		{
			startX = (int)coord[0];
			startY = (int)coord[1];
		}
		int intersect = 0;
		for ( ; !pi.isDone(); )
		{
			Point pnt;
			switch (pi.currentSegment(coord)) 
			{
				case PathIterator.SEG_MOVETO:
				vx = (int)coord[0];
				vy = (int)coord[1];
				break;

				case PathIterator.SEG_LINETO:
				// Crossings at segment end points are kept here, so a cut through a vertex can
				// appear twice in the list.
				pnt = findLineIntersection(x1, y1, x2, y2, vx, vy, 
										    (int)coord[0], (int)coord[1]);
				if (pnt != null)
				{
					intersect++;
					intersections.add(pnt);
				}
				vx = (int)coord[0];
				vy = (int)coord[1];
				break;

				case PathIterator.SEG_CUBICTO:
				CubicCurve2D curve = new CubicCurve2D.Float(vx, vy, 
						coord[0], coord[1], coord[2], coord[3], coord[4], coord[5]);
				int []p = new int[4];
				int res;
				if ((res = findCubicCurveIntersection(curve, 
								x1, y1, x2, y2, p)) > 0)
				{
					// A curve may add one or two crossings.
					intersect += res;
					intersections.add(new Point(p[0], p[1]));
					if (res == 2)
						intersections.add(new Point(p[2], p[3]));
				}
				vx = (int)coord[4];
				vy = (int)coord[5];
				break;
				
				case PathIterator.SEG_CLOSE:
				pnt = findLineIntersection(x1, y1, x2, y2, vx, vy, 
										   startX, startY);
				if (pnt != null)
				{
					intersect++;
					intersections.add(pnt);
				}
				vx = (int)coord[0];
				vy = (int)coord[1];
				break;
			}
			pi.next();
		}
		
		Object []intersectArr = intersections.toArray();
		// The crossings are ordered with DistComp built from the cut's start point before pairing.
		Arrays.sort(intersectArr, new DistComp(x1, y1));

		Point p = null;
		// xs copies the colors and flags and refers to the same shape object.
		XShape xs = new XShape(this.shape, this.color, this.fill, 
					  this.fillColor, this.closed);
		intersections.clear();
		int intersectNew = 0;
		// Crossings are paired by position: each even entry is remembered in p, and a lone last
		// entry is kept only when an odd number has been kept so far.
		for (int i = 0; i < intersect; i++)
			if (i % 2 == 0)
			{
				p = new Point(((Point)intersectArr[i]).x,
					  ((Point)intersectArr[i]).y);
				if (i + 1 == intersect && intersectNew % 2 != 0)
				{
					intersections.add(p);
					intersectNew++;
				}
			}
			else
			{
				// A pair at the same point is a vertex found on two edges; it is kept only when
				// exactly one neighboring midpoint lies inside the shape, so a cut that just
				// touches a corner is dropped.
				if (p.distance((Point)intersectArr[i]) == 0)
				{
					boolean add1 = false, add2 = false;
					Point m;
					if (i + 1 < intersect)
					{
						m = new Point((((Point)intersectArr[i]).x + ((Point)intersectArr[i + 1]).x) / 2,
				   		 (((Point)intersectArr[i]).y + ((Point)intersectArr[i + 1]).y) / 2);
				   		if (shape.contains(m))
				   			add1 = true;
					}
					if (i > 1)
					{
						m = new Point((((Point)intersectArr[i - 2]).x + ((Point)intersectArr[i]).x) / 2,
				   		 (((Point)intersectArr[i - 2]).y + ((Point)intersectArr[i]).y) / 2);
						if (shape.contains(m))
				   			add2 = true;
					}
					if ((add1 && !add2) || (!add1 && add2))
					{
						intersections.add(p);
						intersectNew++;
					}
				}
				else
				{
					// Distinct points in a pair are both kept.
					intersections.add(p);
					intersections.add(intersectArr[i]);
					intersectNew += 2;
				}
			}
		// The kept count is re-read from the list; an odd or zero count means the cut cannot
		// separate pieces, so nothing is added.
		intersectNew = intersections.size();
		if (intersectNew % 2 != 0 || intersectNew == 0)
			return 0;

		// Two crossings need only one pass of cutShapeOnce.
		if (intersectNew == 2)
		{
			GeneralPath gp1 = new GeneralPath();
			GeneralPath gp2 = new GeneralPath();
			xs.cutShapeOnce(x1, y1, x2, y2, gp1, gp2);
			newShapes.add(new XShape(gp1, this.color, this.fill, 
							  this.fillColor, this.closed));
			newShapes.add(new XShape(gp2, this.color, this.fill, 
							   this.fillColor, this.closed));
			return 2;
		}
		// Framing the crossings with the cut's two ends gives the layout that cutShapeAtPoints
		// expects.
		intersections.add(new Point(x2, y2));
		intersections.add(0, new Point(x1, y1));
		cutShapeAtPoints(xs, intersections, newShapes);
		return intersect;
	}
	
	/**
	 * Counts the move and line points of the flattened path and, when v is not null, appends each
	 * one as a Point2D.Double.
	 */
	public int getVertexes(Vector v)
	{
		// Flatness 0.01 turns curves into many short lines, so every curve adds many points.
		PathIterator pi = shape.getPathIterator(null, 0.01);
		double []coord = new double[6]; int i = 0;
		for ( ; !pi.isDone(); pi.next())
		switch (pi.currentSegment(coord)) 
		{
			case PathIterator.SEG_MOVETO:
			if (v != null)
				v.add(new Point2D.Double(coord[0], coord[1]));
			i++;
			break;

			case PathIterator.SEG_LINETO:
			if (v != null)
				v.add(new Point2D.Double(coord[0], coord[1]));
			i++;
			break;
		}
		return i;
	}
	
	/**
	 * Half of base times height: for (0,0), (4,0), (0,3) the base is 4, the height is 3 and the
	 * area is 6.
	 */
	public double calculateTriangleArea(double x1, double y1, 
	 	 					    		 double x2, double y2, double x3, double y3)
	{
		Line2D line = new Line2D.Double(x1, y1, x2, y2);
		double h = line.ptLineDist(x3, y3);
		double d = Math.sqrt(Math.pow(x1 - x2, 2) + 
							    Math.pow(y1 - y2, 2));
		return h * d / 2;
	}
	
	/**
	 * Sums signed triangles formed by the origin and each edge of the flattened outline, closing
	 * edge included, then takes the absolute value; open shapes and shapes with fewer than 3
	 * points give 0.
	 */
	public double calculateArea()
	{
		Vector vertex = new Vector();
		int n = getVertexes(vertex);
		if (n < 3 || this.closed == false)
			return 0;
			
		double area = 0;
		
		// Zero-length edges are skipped; for the square (0,0),(2,0),(2,2),(0,2) the edges through
		// the origin add 0 and the other two add 2 each with the same sign, so the result is 4.
		for (int i = 1; i < n; i++)
		{
			Line2D line = new Line2D.Double(((Point2D)vertex.get(i - 1)).getX(), 
											((Point2D)vertex.get(i - 1)).getY(), 
											((Point2D)vertex.get(i)).getX(), 
											((Point2D)vertex.get(i)).getY());
			if (line.getP1().equals(line.getP2()))
				continue;
			area += line.relativeCCW(0, 0) * line.ptLineDist(0, 0) * 
					((Point2D)vertex.get(i - 1)).distance(((Point2D)vertex.get(i))) / 2;
		}
		// The edge from the last point back to the first is added separately, since flattened
		// points do not repeat the start.
		Line2D line = new Line2D.Double(((Point2D)vertex.get(n - 1)).getX(), 
												((Point2D)vertex.get(n - 1)).getY(), 
												((Point2D)vertex.get(0)).getX(), 
												((Point2D)vertex.get(0)).getY());
		if (!line.getP1().equals(line.getP2()))
			area += line.relativeCCW(0, 0) * line.ptLineDist(0, 0) * 
				((Point2D)vertex.get(n - 1)).distance(((Point2D)vertex.get(0))) / 2;

		return Math.abs(area);	
	}
	/**
	 * Adds the lengths of flattened lines and closing edges; in TRIANGLE_GRID mode the squared
	 * vertical difference is multiplied by 1.038055 first.
	 */
	public double calculatePerimeter(int mode)
	{
		PathIterator pi = shape.getPathIterator(null, 0.01);
		double []coord = new double[6]; 
		double startX = 0, startY = 0, vx = 0, vy = 0;
		if (pi.currentSegment(coord) == PathIterator.SEG_MOVETO)
		{
			startX = coord[0];
			startY = coord[1];
		}
		double perimeter = 0;
		for ( ; !pi.isDone(); pi.next())
		switch (pi.currentSegment(coord)) 
		{
			case PathIterator.SEG_MOVETO:
			vx = coord[0];
			vy = coord[1];
			break;

			case PathIterator.SEG_LINETO:
			// Curves arrive here already flattened into lines, so only move, line and close
			// segments occur.
			if (mode == GridCanvas.TRIANGLE_GRID)
				perimeter += Math.sqrt(Math.pow(vx - coord[0], 2) + 
								  1.038055 * Math.pow(vy - coord[1], 2));
			else
				perimeter += Math.sqrt(Math.pow(vx - coord[0], 2) + 
								  Math.pow(vy - coord[1], 2));
			vx = coord[0]; 
			vy = coord[1];
			break;
			
			case PathIterator.SEG_CLOSE:
			if (mode == GridCanvas.TRIANGLE_GRID)
				perimeter += Math.sqrt(Math.pow(vx - startX, 2) + 
								  1.038055 * Math.pow(vy - startY, 2));
			else
				perimeter += Math.sqrt(Math.pow(vx - startX, 2) + 
								  Math.pow(vy - startY, 2));
			break;
		}
		return perimeter;
	}
	
	/**
	 * Rebuilds the path with the end point of segment vi replaced by (x,y); vi uses the same
	 * numbering as hitsShapeVertex, and an index that names a curve or close changes nothing.
	 */
	public void moveVertex(int vi, int x, int y)
	{
		float []coord = new float[6]; int i = 0;
		GeneralPath gp = new GeneralPath();
		PathIterator pi = shape.getPathIterator(null);
		// Move and line points are truncated to int on the way through, while curve points keep
		// their float values.
		for ( ; !pi.isDone(); i++)
		{
			switch (pi.currentSegment(coord)) 
			{
				case PathIterator.SEG_MOVETO:
				if (i == vi)
					gp.moveTo(x, y);
				else
					gp.moveTo((int)coord[0], (int)coord[1]);
				break;

				case PathIterator.SEG_LINETO:
				if (i == vi)
					gp.lineTo(x, y);
				else
					gp.lineTo((int)coord[0], (int)coord[1]);
				break;
			
				case PathIterator.SEG_CUBICTO:
				gp.curveTo(coord[0], coord[1], coord[2], coord[3], coord[4], coord[5]);
				break;
			
				case PathIterator.SEG_CLOSE:
				gp.closePath();
				break;
			}
			pi.next();
		}
		this.shape = gp;
	}
	
	/**
	 * Inserts (x,y) into the first straight edge, closing edge included, that passes within 3
	 * pixels, and returns the segment index of the new point, or the total segment count if no
	 * edge matched.
	 */
	public int addVertex(int x, int y)
	{
		int vx = 0, vy = 0, startX = 0, startY = 0; float []coord = new float[6];
		GeneralPath gp = new GeneralPath();
		PathIterator pi = shape.getPathIterator(null);
		int index = 0;
		boolean added = false;
		for (; !pi.isDone() ; pi.next())
		{
			switch (pi.currentSegment(coord)) 
			{
				case PathIterator.SEG_MOVETO:
				gp.moveTo((int)coord[0], (int)coord[1]);
				vx = (int)coord[0];
				vy = (int)coord[1];
				startX = vx; startY = vy;
				break;

				case PathIterator.SEG_LINETO:
				// The new point is drawn first and the edge's old end point after it, so the
				// outline keeps its shape.
				if (!added && onLine(vx, vy, (int)coord[0], (int)coord[1], x, y, 3))
				{	
					gp.lineTo(x, y);
					gp.lineTo((int)coord[0], (int)coord[1]);
					added = true;
				}
				else
					gp.lineTo((int)coord[0], (int)coord[1]);
				vx = (int)coord[0];
				vy = (int)coord[1];
				break;
				
				case PathIterator.SEG_CUBICTO:
				gp.curveTo(coord[0], coord[1], coord[2], coord[3], coord[4], coord[5]);
				vx = (int)coord[4];
				vy = (int)coord[5];
				break;
				
				case PathIterator.SEG_CLOSE:
				// On the closing edge the new point is placed just before the close.
				if (!added && onLine(vx, vy, startX, startY, x, y, 3))
				{	
					gp.lineTo(x, y);
					gp.closePath();
					added = true;
				}
				else 
					gp.closePath();
				break;
			}
			// index stops growing at the segment that received the point, so the returned index is
			// where the new lineTo sits in the rebuilt path.
			if (added == false)
				index++;
		}
		this.shape = gp;
		
		return index;
	}
	
	/**
	 * Replaced by readObject, moveVertex and addVertex; every walk over the path starts from this
	 * field.
	 */
	public Shape shape;             // shape to draw
	public Color color;             // shape color
	public Color fillColor;
	public boolean fill;
	/**
	 * Gates cutShape and calculateArea, and makes readObject close the rebuilt path.
	 */
	public boolean closed;
}
