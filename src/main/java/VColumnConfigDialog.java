import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;

/**
 * Configuration window for one VColumn; VColumn.reconfig() allows only one open at a time, and
 * reconfigDone() releases that.
 */
class VColumnConfigDialog extends Frame {
    final int digits = 10;
    /**
     * Number of grid rows: five labelled fields plus the OK and CANCEL row.
     */
    final int dlgItems = 6;
    final int dlgWidth = 250;
    final int dlgHeight = 150;

    TextField impLen;
    TextField levels;
    TextField timeStep;
    TextField diffusion;
    TextField lambda;

    VColumn vc;

    VColumnConfigDialog(String title, VColumn vc) {
	super(title);
	this.vc = vc;
	setLayout(new GridLayout(dlgItems, 2));
	levels = addTextField("levels");
	impLen = addTextField("impulse length");
	timeStep = addTextField("dt * f");
	diffusion = addTextField("nu * dt / (dz^2)");
	lambda = addTextField("lambda [degree]");
	initTextFields();

	add(new Button("OK"));
	add(new Button("CANCEL"));
	resize(dlgWidth, dlgHeight);
	show();
    }

    private TextField addTextField(String label) {
	add(new Label(label));
	TextField c = new TextField(digits);
	add(c);
	return c;
    }

    private void initTextFields() {
	levels.setText(String.valueOf(vc.levels));
	impLen.setText(String.valueOf(vc.impulseLength));
	timeStep.setText(String.valueOf(vc.fTimeStep));
	diffusion.setText(String.valueOf(vc.nuTimeStep));
	lambda.setText(String.valueOf(vc.t3.lambda * 180 / Math.PI));
    }

    public boolean action(Event e, Object arg) {
	if(e.target instanceof Button) {
	    // If OK has input that will not parse or fewer than two levels, the dialog stays open with
	    // the fields reset; CANCEL and a valid OK both close it.
	    if (arg.toString().equals("OK") && !setVcc()) {
		return true;
	    }
	    endDialog();
	    return true;
	}
	return false;
    }

    public void endDialog(){
	dispose();
	// Must run on every close, or reconfig() will refuse to open another dialog.
	vc.reconfigDone();
    }

    /**
     * All fields are parsed before any is applied, so one bad entry leaves the column unchanged.
     */
    public boolean setVcc(){
	int impLen, levels;
	double fTimeStep, nuTimeStep, lambda;
	try {
	    impLen = Integer.valueOf(this.impLen.getText()).intValue();
	    levels = Integer.valueOf(this.levels.getText()).intValue();
	    // The step reads the level below the top, so fewer than two levels is refused like a
	    // non-number.
	    if (levels < 2) throw new NumberFormatException();
	    fTimeStep = Double.valueOf(this.timeStep.getText()).doubleValue();
	    nuTimeStep = Double.valueOf(this.diffusion.getText()).doubleValue();
	    lambda = Double.valueOf(this.lambda.getText()).doubleValue();
	} catch(NumberFormatException e) {
	    initTextFields();
	    return false;
	}
	// The flag is raised only after levels holds the new value, so the paint that sees it resizes
	// to that value; the resize itself happens on the next paint.
	boolean resized = (vc.levels != levels);
	vc.impulseLength = impLen;
	vc.levels = levels;
	vc.resized = resized;
	vc.fTimeStep = fTimeStep;
	vc.nuTimeStep = nuTimeStep;
	// The dialog takes degrees, while lambda is stored in radians.
	vc.t3.lambda = lambda * Math.PI / 180;
	return true;
    }
}
