import java.awt.Graphics;

/**
 * Vertical column of horizontal vectors; index 0 is the top level and the last index is the
 * bottom.
 */
public class HVectorColumn {
    protected HVector[] column;
    protected double zscale = 1;

    HVectorColumn(int size) {
	column = new HVector[size];
	for(int i=0; i<column.length; i++)
	    column[i] = new HVector();
    }

    /**
     * Deep copy: new HVector objects are created, so changes to the copy leave c unaffected.
     */
    HVectorColumn(HVectorColumn c) {
	column = new HVector[c.column.length];
	for (int i=0; i<column.length; i++) {
	    column[i] = new HVector();
	    column[i].set(c.column[i]);
	}
    }

    /**
     * Keeps existing levels and appends zero vectors below them; shrinking drops the bottom
     * levels.
     */
    public void resize(int newsize) {
	if (newsize == column.length) return;
	HVector[] c = new HVector[newsize];
	for (int i=0; i<c.length; i++) {
	    if (i < column.length) {
		c[i] = column[i];
	    } else {
		c[i] = new HVector();
	    }
	}
	column = c;
    }

    public void clear() {
	for(int i=0; i<column.length; i++)
	    column[i].clear();
    }

    /** laplace()
        calculates laplace of column, thus references outside of the array is
	required.  Instead of extending array, the value above level 0 is
	assumed to be the same with that of level 0, and the bottom level is
	left zero. laplace() simply rewrites the whole column.
	*/
    public HVectorColumn laplace() {
	// Needs at least two levels, since column[1] is read.
	HVector[] c = new HVector[column.length];
	/* level 0 */
	c[0] = new HVector();
	// Mirrors level 0 above the top, so the second difference reduces to column[1] - column[0].
	c[0].add(column[0]).mul(-1).add(column[1]);
	/* level 1 ... length-2 */
	for (int i=1; i<column.length-1; i++) {
	    HVector v = new HVector();
	    // Second difference column[i+1] - 2*column[i] + column[i-1]; for values 1, 3, 6 the middle
	    // gives 1.
	    v.set(column[i]).mul(-2).add(column[i+1]).add(column[i-1]);
	    c[i] = v;
	}
	/* level length-1 */
	c[column.length-1] = new HVector();
	/* rewrite vertical column */
	column = c;
	return this;
    }
    
    /**
     * Adds element by element; c must have at least as many levels as this column.
     */
    public HVectorColumn add(HVectorColumn c) {
	for(int i=0; i<column.length; i++)
	    column[i].add(c.column[i]);
	return this;
    }

    public HVectorColumn mul(double l) {
	for (int i=0; i<column.length; i++)
	    column[i].mul(l);
	return this;
    }

    public HVectorColumn rot(int deg) {
	for (int i=0; i<column.length; i++)
	    column[i].rot(deg);
	return this;
    }
    
    public void paint(Graphics g, Transpose3d t3){
	t3.drawHVA(g, column, zscale);
    }

    public String toString() {
	String s = "";
	for (int i=0; i<column.length; i++) {
	    s += column[i].toString() + "\n";
	}
	return s;
    }
}
