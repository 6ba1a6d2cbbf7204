/*
 * Runs a column simulation as an applet or as a standalone window. It lays out buttons and
 * checkboxes and forwards their events by label to a VColumn. A background thread requests a
 * repaint about every sleepMilliSeconds. Each paint draws the column and advances it one time
 * step. When started through main, the static parent and e fields let the kill button shut the
 * program down.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;

public class Ekman extends Applet implements Runnable {
    Thread thread;
    int sleepMilliSeconds = 100;
    VColumn vc;
    static Frame parent;
    static Ekman e;

    public void init(){
	vc = new VColumn();
	add(new Button("config"));
	add(new Button("clear"));
	add(new Button("impulse"));
	add(new Checkbox("indicial", null, false));
	add(new Checkbox("rotate", null, true));
	add(new Checkbox("stress", null, false));
	add(new Button("90"));
	add(new Button("30"));
	add(new Button("2"));
	// parent is set only by main before it calls init, so the kill button appears only when the
	// program runs through main.
	if (Ekman.parent != null) {
	    add(new Button("kill"));
	}
    }

    public boolean action(Event evt, Object arg) {
	if(evt.target instanceof Button) {
	    return actionButton(arg.toString());
	}
	if (evt.target instanceof Checkbox) {
	    return actionCheckbox(evt, arg.toString());
	}
	return false;
    }

    public boolean actionCheckbox(Event evt, String state) {
	// The checkbox label picks the setting; state carries the new checked state as "true" or
	// "false".
	String name = ((Checkbox)evt.target).getLabel();
	if (name.equals("indicial")) {
	    vc.indicial(Boolean.valueOf(state).booleanValue());
	} else if (name.equals("rotate")) {
	    vc.rotateView(Boolean.valueOf(state).booleanValue());
	} else if (name.equals("stress")) {
	    vc.stressForcing(Boolean.valueOf(state).booleanValue());
	}
	return false;
    }
    
    public boolean actionButton(String label) {
	if(label.equals("config")){
	    vc.reconfig();
	} else if (label.equals("impulse")) {
	    vc.impulse();
	} else if (label.equals("clear")) {
	    vc.clear();
	} else if (label.equals("kill")) {
	    kill();
	} else if (label.equals("90")
		   || label.equals("30")
		   || label.equals("2")) {
	    // The label is the elevation in degrees: "30" becomes 30.0, which setElevation turns into
	    // radians.
	    vc.setElevation(Double.valueOf(label).doubleValue());
	} else {
	    return false;
	}
	return true;
    }

    public void start(){
	// Skipping when a thread exists keeps a second start from launching a second repaint loop.
	if (thread == null) {
	    thread = new Thread(this);
	    thread.start();
	}
    }

    public void run() {
	// The loop ends only when stop halts the thread. Since painting also steps the model, the
	// simulation advances at most about once per sleepMilliSeconds (100 ms by default).
	for(;;) {
	    repaint();
	    try {
		Thread.sleep(sleepMilliSeconds);
	    } catch (InterruptedException e) {
	    }
	}
    }
    
    /**
     * VColumn.paint adds one trend to the state after drawing, so every paint is also one time
     * step.
     */
    public void paint(Graphics g){vc.paint(g);}

    public void stop(){
	if (thread != null) {
	    thread.stop();
	    thread = null;
	}
    }

    public String getAppletInfo() {
	return "Ekman.java by Hanako Sample, 1998";
    }

    public static void main(String [] args) {
	Ekman.parent = new Frame("Ekman.java");
	Ekman.e = new Ekman();
	Ekman.e.init();
	Ekman.e.start();
	Ekman.parent.add("Center", Ekman.e);
	Ekman.parent.resize(300, 300);
	Ekman.parent.show();
    }

    /**
     * kill uses the statics set in main, which holds because the kill button exists only in that
     * case.
     */
    public static void kill() {
	Ekman.e.stop();
	Ekman.e.destroy();
	Ekman.parent.dispose();
	Ekman.parent = null;
	System.exit(0);
	System.err.println("Please press Ctrl-C to kill the Java interpreter. This is a bug.");
    }
}
