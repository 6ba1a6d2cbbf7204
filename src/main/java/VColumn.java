/*
 * Models a vertical column of horizontal velocities stepped with an explicit scheme. Each paint
 * first sets the surface value and applies any pending resize, then draws the column. After
 * drawing, it adds trend, which is the Coriolis turn plus vertical diffusion. The volatile flags
 * are written by the UI handlers and read by paint. impulse counts the remaining paints during
 * which the surface is held at (1, 0).
 */
import java.awt.Color;
import java.awt.Graphics;

public class VColumn extends HVectorColumn {

    static final int defaultLevels = 100;
    int levels = defaultLevels;
    int impulseLength = 10;

    double fTimeStep = 0.01;	/* in f^-1 */
    double nuTimeStep = 0.2;	/* nu * dt / (dz^2) */

    volatile boolean followRotation = true;
    volatile boolean indicialFlag = false;
    volatile boolean stressFlag = false;
    volatile int impulse;
    volatile boolean resized = false;

    Transpose3d t3;
    VColumnConfigDialog dlg;

    VColumn() {
	super(defaultLevels);
	t3 = new Transpose3d();
    }

    public HVectorColumn trend() {
	/* Coriolis: clockwise rotation */
	HVectorColumn vc = new HVectorColumn(this);
	// The clockwise quarter turn maps (u, v) to (v, -u), so this copy becomes the Coriolis
	// increment f·dt·(v, -u).
	vc.rot(HVector.R90);
	vc.mul(fTimeStep);
	/* diffusion */
	HVectorColumn vc2 = new HVectorColumn(this);
	// Second differences scaled by nu·dt/dz² give the diffusion increment.
	vc2.laplace();
	vc2.mul(nuTimeStep);
	vc.add(vc2);
	/* without stress forcing, surface velocity is prescribed */
	if (stressFlag == false) {
	    // A zero trend at level 0 keeps the surface value that paint set.
	    vc.column[0].clear();
	}
	/* at bottom, assume zero velocity */
	vc.column[column.length-1].clear();
	return vc;
    }

    public void paint(Graphics g) {
	if (stressFlag == false) {
	    if (impulse > 0) {
		column[0].set(1.0, 0.0);
	    } else {
		column[0].clear();
	    }
	}
	// With indicial off and impulseLength 10, the surface stays at (1, 0) for 10 paints. With
	// indicial on, impulse never counts down, so the forcing stays on as a step.
	if (indicialFlag == false && impulse > 0) impulse--;
	if (needResize()) {
	    super.resize(levels);
	}
	t3.drawScale(g);
	g.setColor(Color.red);
	super.paint(g, t3);
	add(trend());
	// The view turns by -fTimeStep radians, the angle f·dt that one step covers.
	if(followRotation) t3.rotate(-fTimeStep);
    }

    public void rotateView(boolean flag) {followRotation = flag;}

    public void stressForcing(boolean flag) {stressFlag = flag;}

    public void impulse() {
	// Under stress forcing, paint does not reset level 0, so the surface is set once here.
	if(stressFlag) column[0].set(1.0, 0.0);
	// Pressing the button during an active impulse cancels it.
	if(impulse > 0) {
	    impulse = 0;
	} else {
	    impulse = impulseLength;
	}
    }

    public void indicial(boolean indFlag) {this.indicialFlag = indFlag;}
    
    public void reconfig() {
	if (dlg != null) return;	/* only one dialog at a time */
	dlg = new VColumnConfigDialog("configuration", this);
    }

    public void reconfigDone() {
	dlg = null;
    }
    
    public boolean needResize() {
	boolean s = resized;
	// Reading the flag also clears it, so each change of levels triggers one resize.
	if (s) resized = false;
	return s;
    }
    
    public void setElevation(double theta) {
	// For example, 90 degrees becomes π/2.
	t3.lambda = theta / 180 * Math.PI;
    }
}
