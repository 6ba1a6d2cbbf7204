import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Projects 3-D points onto the component: a rotation by phi around z, a tilt by the elevation
 * lambda, then a scale into the largest centered square.
 */
public class Transpose3d {
    double scale = 1.2;

    /**
     * phi is the rotation angle around the z-axis.
     */
    double phi;

    /**
     * lambda is elevation angle of viewpoint.
     */
    double lambda = Math.PI / 2 / 3;

    /**
     * 
     * @param dphi rotate this much, relative to current position.
     */

    public void rotate(double dphi) {
	this.phi += dphi;
    }

    public void drawScale(Graphics g) {
	Point p1, p2;
	/* Draw x-axis */
	p1 = mapPoint(g, -1.0, 0.0 ,0.0);
	p2 = mapPoint(g, 1.0, 0.0, 0.0);
	g.drawLine(p1.x, p1.y, p2.x, p2.y);
	p1 = mapPoint(g, 1.0, 0.07, 0);
	g.drawLine(p2.x, p2.y, p1.x, p1.y);
	p2 = mapPoint(g, 1.0, 0.15, 0);
	g.drawString("x", p2.x, p2.y);
	p1 = mapPoint(g, 0.0, -1.0, 0.0);
	p2 = mapPoint(g, 0.0, 1.0, 0.0);
	g.drawLine(p1.x, p1.y, p2.x, p2.y);
	p1 = mapPoint(g, 0.07, 1.0, 0);
	g.drawLine(p2.x, p2.y, p1.x, p1.y);
	p2 = mapPoint(g, 0.15, 1.0, 0);
	g.drawString("y", p2.x, p2.y);
	p1 = mapPoint(g, 0.0, 0.0, -1.0);
	p2 = mapPoint(g, 0.0, 0.0, 1.0);
	g.drawLine(p1.x, p1.y, p2.x, p2.y);
    }

    final int ovalRadius = 2;

    public void drawHVA(Graphics g, HVector[] column, double zscale) {
	Point p;
	int[] x_dots = new int[column.length];
	int[] y_dots = new int[column.length];
	for (int i=0; i<x_dots.length; i++) {
	    HVector h = column[i];
	    // Depth runs from 0 at the top down toward -zscale, so levels are spread evenly over the
	    // column height no matter how many there are.
	    double z = -i * zscale / column.length;
	    p = mapPoint(g, h.x, h.y, z);
	    x_dots[i] = p.x;
	    y_dots[i] = p.y;
	    g.drawOval(p.x-ovalRadius, p.y-ovalRadius,
		       ovalRadius << 1, ovalRadius << 1);
	}
	// Joins the tips of all levels into one outline; drawPolygon also closes it back from the
	// bottom level to the top.
	g.drawPolygon(x_dots, y_dots, x_dots.length);
    }

    public Point mapPoint(Graphics g, double x, double y, double z) {
	double prx, pry, prz;
	Rectangle clip = g.getClipRect();
	int size;

	/* Rotation around the z-axis */
	prx = x * Math.cos(phi) + y * Math.sin(phi);
	pry = -x * Math.sin(phi) + y * Math.cos(phi);
	/* Rotation around the y-axis*/
	prz = z * Math.cos(lambda) - prx * Math.sin(lambda);
	prz = -prz; /* make z axis point upward */

	/* scale to minimum side & set origin to center */
	size = (clip.width > clip.height ? clip.height : clip.width);
	// Horizontal screen position comes from pry and vertical position from prz; prx only feeds
	// into the depth term.
	return new Point(scale(clip.x, size, pry),
			 scale(clip.y+clip.height-size, size, prz));
    }

    /**
     * Maps val in -scale..scale onto 0..size offset from base; with scale 1.2 and size 300, val
     * 0.6 gives base + 225.
     */
    public int scale(int base, int size, double val) {
	return base + (size + (int)(val / scale * size))/2;
    }
}
