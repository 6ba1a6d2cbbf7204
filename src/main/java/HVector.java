/**
 * A mutable 2D vector whose operations change this object in place and return it, so calls chain,
 * as in v.set(a).mul(-2).add(b). rot(int) does quarter and half turns exactly by swapping and
 * negating components. Any other integer is read as degrees and passed to rot(double) in radians.
 */
public class HVector {
    protected double x;
    protected double y;

    static final int NONE = 0;
    static final int L90 = 90;
    static final int REV = 180;
    static final int R90 = 270;
    
    HVector(double x, double y) {
	this.x = x;
	this.y = y;
    }

    HVector(){
	this.x = 0;
	this.y = 0;
    }

    public HVector clear() {
	this.x = 0;
	this.y = 0;
	return this;
    }

    public HVector set(double x, double y) {
	this.x = x;
	this.y = y;
	return this;
    }

    public HVector set(HVector v) {
	this.x = v.x;
	this.y = v.y;
	return this;
    }
    
    public HVector add(HVector o){
	this.x += o.x;
	this.y += o.y;
	return this;
    }

    public HVector sub(HVector o){
	this.x -= o.x;
	this.y -= o.y;
	return this;
    }

    public HVector mul(double l){
	this.x *= l;
	this.y *= l;
	return this;
    }

    public HVector rot(double theta) {
	// The old components are copied first because both new components depend on both old ones.
	double x = this.x;
	double y = this.y;
	this.x = x * Math.cos(theta) - y * Math.sin(theta);
	this.y = x * Math.sin(theta) + y * Math.cos(theta);
	return this;
    }

    public HVector rot(int deg) {
	double t;
	switch(deg) {
	case NONE:
	    break;
	case L90:
	    t = x; x = -y; y = t;
	    break;
	case REV:
	    x = -x; y = -y;
	    break;
	// R90 turns clockwise: (1, 0) becomes (0, -1).
	case R90:
	    t = x; x = y; y = -t;
	    break;
	default:
	    // For example, 45 becomes π/4 radians.
	    return rot(deg * Math.PI / 180);
	}
	return this;
    }
    
    public String toString() {
	return"(" + x + ", " + y + ")";
    }
}
