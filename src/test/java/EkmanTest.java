/*
 * Runs the applet's jobs the way AWT would. applet() builds and inits an Ekman and an image to
 * paint on. press and check send ACTION_EVENTs into action(), and frames(n) calls VColumn.paint n
 * times, each call advancing the model one step. Tests then read the column, view angles and
 * dialog fields straight from e.vc. tearDown stops the applet and disposes any dialog and the
 * standalone frame, and it clears the static Ekman.parent so no window carries over into the next
 * test.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Each job of the program, driven the way AWT does: the control's event goes to action(), and a
 * frame is one VColumn.paint on an image.
 */
public class EkmanTest {
    /**
     * Applet under test, set by applet() or taken from Ekman.e in the standalone test; tearDown
     * skips cleanup while it is null.
     */
    Ekman e;
    Graphics g;

    Ekman applet() {
	e = new Ekman();
	e.init();
	BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
	g = image.getGraphics();
	// The clip is set explicitly because the projection scales to the clip bounds, as RulesTest's
	// mapPoint cases show.
	g.setClip(0, 0, 300, 300);
	return e;
    }

    void frames(int n) {
	// Each paint is one model step, so n here counts time steps as well as frames.
	for (int i=0; i<n; i++) e.vc.paint(g);
    }

    /**
     * Searches only direct children, not nested containers, and throws AssertionError so a missing
     * control fails the test with its label.
     */
    static Component find(Container c, String label) {
	for (Component k : c.getComponents()) {
	    if (label.equals(labelOf(k))) return k;
	}
	throw new AssertionError("no " + label);
    }

    /**
     * Null for unlabelled components, so find's label.equals(null) skips them and labels() records
     * null for them.
     */
    static String labelOf(Component k) {
	if (k instanceof Button) return ((Button)k).getLabel();
	if (k instanceof Checkbox) return ((Checkbox)k).getLabel();
	return null;
    }

    static void press(Component c, String label) {
	// The label is passed as the argument, as AWT 1.0 does for a Button's action.
	c.action(new Event(find((Container)c, label), Event.ACTION_EVENT, label), label);
    }

    void check(String label, boolean state) {
	Checkbox box = (Checkbox)find(e, label);
	// The state is set first so the box agrees with the Boolean argument, as after a real click.
	box.setState(state);
	e.action(new Event(box, Event.ACTION_EVENT, Boolean.valueOf(state)), Boolean.valueOf(state));
    }

    static void assertVector(double x, double y, HVector v) {
	assertEquals(x, v.x, 1e-12);
	assertEquals(y, v.y, 1e-12);
    }

    @After
    public void tearDown() {
	if (e != null) {
	    e.stop();
	    if (e.vc.dlg != null) e.vc.dlg.dispose();
	}
	// Ekman.parent is static and set only by main, so it must be reset here or the next test would
	// see the old frame.
	if (Ekman.parent != null) {
	    Ekman.parent.dispose();
	    Ekman.parent = null;
	}
    }

    static List<String> labels(Ekman e) {
	List<String> l = new ArrayList<String>();
	for (Component k : e.getComponents()) l.add(labelOf(k));
	return l;
    }

    @Test
    public void standaloneShowsFrameWithKillAndAnimates() throws Exception {
	Ekman.main(new String[0]);
	e = Ekman.e;
	assertEquals("Ekman.java", Ekman.parent.getTitle());
	assertSame(Ekman.parent, e.getParent());
	assertTrue(e.isShowing());
	assertEquals(List.of("config", "clear", "impulse", "indicial", "rotate", "stress",
			     "90", "30", "2", "kill"), labels(e));
	assertTrue(((Checkbox)find(e, "rotate")).getState());
	assertTrue(e.thread.isAlive());
	e.vc.impulse();
	// Polls up to 50 times at 100 ms, about 5 seconds, for the animation thread's repaints to move
	// level 1.
	for (int i=0; i<50 && e.vc.column[1].x == 0; i++) Thread.sleep(100);
	assertTrue("the thread's repaints step the column", e.vc.column[1].x > 0);
    }

    @Test
    public void appletHasNoKill() {
	applet().start();
	assertEquals(List.of("config", "clear", "impulse", "indicial", "rotate", "stress",
			     "90", "30", "2"), labels(e));
	assertTrue(e.thread.isAlive());
    }

    @Test
    public void impulseHoldsSurfaceThenReleasesAndSecondPressEndsIt() {
	applet();
	press(e, "impulse");
	// The surface holds (1, 0) for exactly impulseLength frames and is zero on the frame after.
	for (int i=0; i<e.vc.impulseLength; i++) {
	    frames(1);
	    assertVector(1, 0, e.vc.column[0]);
	}
	frames(1);
	assertVector(0, 0, e.vc.column[0]);
	// A press while the impulse is running ends it at once instead of restarting it.
	press(e, "impulse");
	frames(1);
	assertVector(1, 0, e.vc.column[0]);
	press(e, "impulse");
	frames(1);
	assertVector(0, 0, e.vc.column[0]);
    }

    @Test
    public void indicialSettlesIntoEkmanSpiral() {
	applet();
	check("indicial", true);
	press(e, "impulse");
	// 3000 steps at the default time step of 0.01 give 30 time units for the column to settle.
	frames(3000);
	HVector[] c = e.vc.column;
	assertVector(1, 0, c[0]);
	// A negative y at level 1 means the flow turns clockwise below the surface, and each deeper
	// level is weaker.
	assertTrue(c[1].y < 0);
	for (int i=1; i<20; i++) {
	    assertTrue(Math.hypot(c[i].x, c[i].y) < Math.hypot(c[i-1].x, c[i-1].y));
	}
	assertVector(0, 0, c[c.length-1]);
    }

    @Test
    public void stressSetsSurfaceOnceAndLetsItEvolve() {
	applet();
	check("stress", true);
	press(e, "impulse");
	assertVector(1, 0, e.vc.column[0]);
	frames(1);
	// One step turns the surface vector so that y becomes -fTimeStep, for example -0.01 with the
	// default.
	assertEquals(-e.vc.fTimeStep, e.vc.column[0].y, 1e-12);
	frames(20);
	assertTrue(e.vc.column[0].x > 0 && e.vc.column[0].x < 1);
    }

    @Test
    public void rotateTurnsViewOnlyWhileChecked() {
	applet();
	frames(1);
	// While rotate is checked, phi drops by fTimeStep each frame; unchecked, it stays where it
	// was.
	assertEquals(-e.vc.fTimeStep, e.vc.t3.phi, 1e-12);
	check("rotate", false);
	frames(5);
	assertEquals(-e.vc.fTimeStep, e.vc.t3.phi, 1e-12);
    }

    @Test
    public void clearZeroesEveryLevel() {
	applet();
	press(e, "impulse");
	frames(5);
	press(e, "clear");
	for (HVector v : e.vc.column) assertVector(0, 0, v);
    }

    @Test
    public void elevationButtonsSetDegrees() {
	applet();
	for (String degrees : new String[] {"90", "30", "2"}) {
	    press(e, degrees);
	    // The buttons store lambda in radians, so the test converts back to degrees.
	    assertEquals(Double.parseDouble(degrees), Math.toDegrees(e.vc.t3.lambda), 1e-9);
	}
    }

    @Test
    public void configOkAppliesAndNonNumberKeepsWindow() {
	applet();
	press(e, "config");
	VColumnConfigDialog dlg = e.vc.dlg;
	assertEquals("configuration", dlg.getTitle());
	assertTrue(dlg.isShowing());
	assertEquals("100", dlg.levels.getText());
	assertEquals("10", dlg.impLen.getText());
	assertEquals("0.01", dlg.timeStep.getText());
	assertEquals("0.2", dlg.diffusion.getText());
	assertEquals(30, Double.parseDouble(dlg.lambda.getText()), 1e-9);
	press(e, "config");
	assertSame(dlg, e.vc.dlg);

	// A non-number is rejected: the field is reset to the current value and the dialog stays open.
	dlg.levels.setText("fifty");
	press(dlg, "OK");
	assertTrue(dlg.isShowing());
	assertEquals("100", dlg.levels.getText());
	assertEquals(100, e.vc.levels);
	// One level is rejected the same way as text.
	dlg.levels.setText("1");
	press(dlg, "OK");
	assertTrue(dlg.isShowing());
	assertEquals("100", dlg.levels.getText());
	frames(1);

	dlg.levels.setText("50");
	dlg.impLen.setText("3");
	dlg.timeStep.setText("0.02");
	dlg.diffusion.setText("0.1");
	dlg.lambda.setText("90");
	press(dlg, "OK");
	assertFalse(dlg.isShowing());
	assertNull(e.vc.dlg);
	assertEquals(3, e.vc.impulseLength);
	assertEquals(0.02, e.vc.fTimeStep, 0);
	assertEquals(0.1, e.vc.nuTimeStep, 0);
	assertEquals(Math.PI / 2, e.vc.t3.lambda, 1e-12);
	// The new level count takes effect only at the next paint, while the other values apply at
	// once.
	assertEquals(100, e.vc.column.length);
	frames(1);
	assertEquals(50, e.vc.column.length);
    }

    @Test
    public void configCancelChangesNothingAndAllowsAnother() {
	applet();
	press(e, "config");
	VColumnConfigDialog dlg = e.vc.dlg;
	dlg.levels.setText("50");
	press(dlg, "CANCEL");
	assertFalse(dlg.isShowing());
	assertEquals(100, e.vc.levels);
	frames(1);
	assertEquals(100, e.vc.column.length);
	press(e, "config");
	assertNotNull(e.vc.dlg);
	// Cancel clears vc.dlg, so the next press opens a new dialog instead of reusing the old one.
	assertNotSame(dlg, e.vc.dlg);
    }
}
