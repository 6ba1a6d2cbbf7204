/*
 * Tests the model and drawing helpers on their own: HVector.rot with its quarter-turn constants
 * and degree angles, HVectorColumn's laplace and resize, and Transpose3d.mapPoint's projection
 * from model coordinates into the clip area.
 */
import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The rules the jobs rest on: vector turns, the column's boundaries and resize, and the
 * projection onto the component.
 */
public class RulesTest {

    @Test
    public void quarterTurnsAreExactAndOtherAnglesAreDegrees() {
	// R90 turns clockwise, so (1, 2) becomes (2, -1).
	assertEquals("(2.0, -1.0)", new HVector(1, 2).rot(HVector.R90).toString());
	assertEquals("(-2.0, 1.0)", new HVector(1, 2).rot(HVector.L90).toString());
	assertEquals("(-1.0, -2.0)", new HVector(1, 2).rot(HVector.REV).toString());
	assertEquals("(1.0, 2.0)", new HVector(1, 2).rot(HVector.NONE).toString());
	// A plain number is an angle in degrees.
	HVector v = new HVector(1, 0).rot(45);
	assertEquals(Math.sqrt(0.5), v.x, 1e-12);
	assertEquals(Math.sqrt(0.5), v.y, 1e-12);
    }

    static HVectorColumn column(double... x) {
	HVectorColumn c = new HVectorColumn(x.length);
	// Each level gets (x, -x) so that both components are checked.
	for (int i=0; i<x.length; i++) c.column[i].set(x[i], -x[i]);
	return c;
    }

    @Test
    public void laplaceMirrorsTopAndZeroesBottom() {
	// Interior levels take the second difference, for example 1-2*3+6=1. The top counts itself as
	// its upper neighbour, giving 3-1=2, and the bottom is forced to zero.
	assertEquals("(2.0, -2.0)\n(1.0, -1.0)\n(1.0, -1.0)\n(0.0, 0.0)\n",
		     column(1, 3, 6, 10).laplace().toString());
    }

    @Test
    public void resizeKeepsTopLevels() {
	HVectorColumn c = column(1, 2, 3);
	// Shrinking keeps the top levels; growing appends zero levels at the bottom.
	c.resize(2);
	assertEquals("(1.0, -1.0)\n(2.0, -2.0)\n", c.toString());
	c.resize(4);
	assertEquals("(1.0, -1.0)\n(2.0, -2.0)\n(0.0, 0.0)\n(0.0, 0.0)\n", c.toString());
    }

    @Test
    public void mapPointScalesIntoBottomLeftSquare() {
	Graphics g = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics();
	g.setClip(0, 0, 300, 400);
	Transpose3d t3 = new Transpose3d();
	t3.lambda = 0;
	// The 300x400 clip gives a 300-pixel square at the bottom, centred at (150, 250), with one
	// unit drawn as 125 pixels.
	assertEquals(new Point(150, 250), t3.mapPoint(g, 0, 0, 0));
	assertEquals(new Point(275, 250), t3.mapPoint(g, 0, 1, 0));
	assertEquals(new Point(150, 375), t3.mapPoint(g, 0, 0, -1));
	t3.rotate(Math.PI / 2);
	assertEquals(new Point(25, 250), t3.mapPoint(g, 1, 0, 0));
	t3.lambda = Math.PI / 2;
	assertEquals(new Point(150, 125), t3.mapPoint(g, 0, -1, 0));
    }
}
