/*
 * Drives Graph through main, through init with a stub that supplies page parameters, and through
 * its submit button. It then checks the cached curve array y, the y range, the legend pixels and
 * any dialogs. UserFunction settings are static and shared, so each test sets the curve count it
 * needs.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

public class GraphTest {

	/** Sets Graph up as its host does, with the page's parameters. */
	static Graph graph(final String graphNum, final String yMinAuto, final String yMaxAuto) {
		Graph graph = new Graph();
		graph.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) {
				// GRAPHNUM and YMINI_AUTO are answered by name; every other parameter name gets
				// the yMaxAuto value.
				return name.equals("GRAPHNUM") ? graphNum : name.equals("YMINI_AUTO") ? yMinAuto : yMaxAuto;
			}
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) {}
		});
		graph.init();
		return graph;
	}

	static void submit(Graph graph, String text) {
		graph.param1.setText(text);
		// dispatchEvent delivers the action on the calling thread, so the handler has already run
		// when submit returns.
		graph.submit.dispatchEvent(new ActionEvent(graph.submit, ActionEvent.ACTION_PERFORMED, ""));
	}

	static boolean dialogShown(String title) {
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isVisible() && ((Dialog) w).getTitle().equals(title)) return true;
		}
		return false;
	}

	@After
	public void closeWindows() {
		// Dialogs left open would make dialogShown pass in later tests.
		for (Window w : Window.getWindows()) w.dispose();
	}

	@Test
	public void mainOpensWindowWithFixedRangeAndIgnoresLastOptionWithoutValue() throws Exception {
		// The trailing -yMinAuto has no value and must be ignored, leaving yMin fixed at 0.
		Graph.main(new String[] {"-yMinAuto", "0", "-yMin", "0", "-yMaxAuto", "0", "-yMax", "25", "-yMinAuto"});
		Frame frame = null;
		for (Frame f : Frame.getFrames()) if (f.isVisible() && f.getTitle().equals("Graph")) frame = f;
		assertNotNull(frame);
		GraphCanvas canvas = ((Graph) frame.getComponent(0)).graphCanvas1;
		// Flushes the event queue and waits up to about five seconds for the first paint to fill
		// y.
		for (int i = 0; i < 50 && canvas.y == null; i++) {
			EventQueue.invokeAndWait(() -> {});
			Thread.sleep(100);
		}
		assertNotNull("curves drawn at first paint", canvas.y);
		// Row 0 is unused, so the length minus one is the curve count.
		assertEquals(2, canvas.y.length - 1);
		assertEquals(0.0, canvas.yMin, 0.0);
		assertEquals(25.0, canvas.yMax, 0.0);
	}

	@Test
	public void initHonoursPageParameters() throws Exception {
		Graph graph = graph("3", "0", "1");
		assertEquals(3, UserFunction.getNFunc());
		graph.graphCanvas1.allCalc();
		assertEquals(0.0, graph.graphCanvas1.yMin, 0.0);
		assertEquals(20.0, graph.graphCanvas1.yMax, 1e-9);
		graph = graph("2", "1", "0");
		graph.graphCanvas1.allCalc();
		assertEquals(20.0 * Math.exp(-0.0693 * 40), graph.graphCanvas1.yMin, 1e-9);
		assertEquals(20.0, graph.graphCanvas1.yMax, 0.0);
	}

	@Test
	public void newHalfLifeRedrawsCurve1Only() throws Exception {
		Graph graph = graph("2", "0", "0");
		submit(graph, "5");
		double[][] y = graph.graphCanvas1.y;
		// DIV / 8 is index 25 and DIV / 4 is index 50 of the 201 points.
		assertEquals(10.0, y[1][GraphCanvas.DIV / 8], 0.01);	// x = 5
		assertEquals(10.0, y[2][GraphCanvas.DIV / 4], 0.01);	// x = 10
	}

	@Test
	public void badInputShowsDialogAndKeepsLastGoodCurve() throws Exception {
		Graph graph = graph("2", "0", "0");
		submit(graph, "5");
		submit(graph, "abc");
		// Non-numeric text is expected to raise one dialog title and a negative value the other,
		// without changing the curves.
		assertTrue(dialogShown("入力値エラー"));
		assertEquals(10.0, graph.graphCanvas1.y[1][GraphCanvas.DIV / 8], 0.01);
		double[][] good = graph.graphCanvas1.y;
		submit(graph, "-0.01");
		assertTrue(dialogShown("すみません"));
		// It is the same array object, so no new calculation replaced it.
		assertSame(good, graph.graphCanvas1.y);
	}

	@Test
	public void legendShowsNamedCurvesInTheirColours() {
		Graph graph = graph("5", "0", "0");
		BufferedImage image = new BufferedImage(144, 120, BufferedImage.TYPE_INT_RGB);
		graph.legend1.paint(image.getGraphics());
		// A fresh TYPE_INT_RGB image starts black; rows 15, 35 and 55 are the stroke heights of
		// the first three legend rows.
		assertEquals(Color.red.getRGB(), image.getRGB(20, 15));
		assertEquals(Color.blue.getRGB(), image.getRGB(20, 35));
		assertEquals(Color.black.getRGB(), image.getRGB(20, 55));
		UserFunction.setNFunc(1);
		image = new BufferedImage(144, 120, BufferedImage.TYPE_INT_RGB);
		graph.legend1.paint(image.getGraphics());
		assertEquals(Color.black.getRGB(), image.getRGB(20, 35));
	}

	@Test
	public void userFunctionChecksCurveNumberAndGivesLabels() {
		UserFunction.setNFunc(5);
		UserFunction.setParam(new double[] {0, 10, 2, 3});
		assertEquals(0.0, UserFunction.function(0, 1), 0.0);
		assertEquals(10.0, UserFunction.function(1, 10), 0.01);
		assertEquals(10.0, UserFunction.function(2, 10), 0.01);
		// The expected values treat params 1, 2 and 3 as the constant, linear and squared
		// coefficients: 10 + 2*2 + 3*4 at x = 2.
		assertEquals(3 * 4 + 2 * 2 + 10, UserFunction.function(3, 2), 0.0);
		assertEquals(2 * 2 + 10, UserFunction.function(4, 2), 0.0);
		assertEquals(10, UserFunction.function(5, 2), 0.0);
		// Curve numbers outside 0 to getNFunc() must throw.
		for (int n : new int[] {-1, 6}) {
			try {
				UserFunction.function(n, 0);
				fail("curve " + n);
			} catch (IllegalArgumentException e) {
			}
		}
		assertEquals("半減期変更", UserFunction.getLabel(1));
		assertEquals(Color.blue, UserFunction.getGraphColor()[2]);
		assertNull(UserFunction.getLabel(3));
		assertNull(UserFunction.getLabel(0));
		UserFunction.setNFunc(1);
		assertNull(UserFunction.getLabel(2));
	}
}
