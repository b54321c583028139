/*
 * Samples every UserFunction curve at DIV+1 evenly spaced x values from xMin to xMax and draws
 * each one as a polyline in a framed area. The setters only store values. allCalc fills the cached
 * array y. paint calculates y lazily when it is null, then scales it into pixels using yMin and
 * yMax.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/**
 * UserFunctionの線1からgetNFunc()までをxMinからxMaxの範囲で計算して描くキャンバス。
 */
public class GraphCanvas extends Canvas {

	static final int DIV = 200;		// X範囲の分割数
	static final int MARGIN = 40;	// 枠の外の余白
	double xMin, xMax, yMin, yMax;
	boolean yMinAuto, yMaxAuto;		// Yの最小値・最大値の自動計算フラグ
	/**
	 * Row 0 stays unused, so row n holds curve n.
	 */
	double[][] y;					// 計算した点 y[線の番号][分割点]、未計算ならnull

	public void setXMin(double val) {
		xMin = val;
	}

	public void setXMax(double val) {
		xMax = val;
	}

	public void setYAuto(boolean yMinAuto, boolean yMaxAuto) {
		this.yMinAuto = yMinAuto;
		this.yMaxAuto = yMaxAuto;
	}

	public void setYMinMaxValue(double yMin, double yMax) {
		this.yMin = yMin;
		this.yMax = yMax;
	}

	/**
	 * 全ての線の点を計算する。有限でない値が出たら前の線をそのまま残して例外を投げる。
	 */
	public void allCalc() throws MyOverFlowException {
		double[][] val = new double[UserFunction.getNFunc() + 1][DIV + 1];
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (int n = 1; n < val.length; n++) {
			for (int i = 0; i <= DIV; i++) {
				// With xMin 0 and xMax 40, i = 25 gives x = 40 * 25 / 200 = 5.
				double v = UserFunction.function(n, xMin + (xMax - xMin) * i / DIV);
				if (!Double.isFinite(v)) throw new MyOverFlowException();
				val[n][i] = v;
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
		}
		// Set only after every point is finite, so an exception keeps the previous y, yMin and
		// yMax.
		y = val;
		if (yMinAuto) yMin = min;
		if (yMaxAuto) yMax = max;
	}

	public void paint(Graphics g) {
		if (y == null) {
			try {
				allCalc();
			} catch (MyOverFlowException e) {
				return;
			}
		}
		int w = getWidth() - 2 * MARGIN;
		int h = getHeight() - 2 * MARGIN;
		g.setColor(Color.black);
		g.drawRect(MARGIN, MARGIN, w, h);
		g.drawString(text(xMin), MARGIN, MARGIN + h + 15);
		g.drawString(text(xMax), MARGIN + w - 20, MARGIN + h + 15);
		g.drawString(text(yMin), 2, MARGIN + h);
		g.drawString(text(yMax), 2, MARGIN + 10);
		g.clipRect(MARGIN, MARGIN, w + 1, h + 1);
		Color[] color = UserFunction.getGraphColor();
		int[] px = new int[DIV + 1];
		int[] py = new int[DIV + 1];
		for (int n = 1; n < y.length; n++) {
			for (int i = 0; i <= DIV; i++) {
				px[i] = MARGIN + w * i / DIV;
				// yMin lands on the bottom edge and yMax on the top; with h 200, yMin 0 and yMax
				// 20, a value of 10 gives MARGIN + 100.
				py[i] = MARGIN + h - (int) (h * (y[n][i] - yMin) / (yMax - yMin));
			}
			g.setColor(color[n]);
			g.drawPolyline(px, py, DIV + 1);
		}
	}

	private static String text(double val) {
		// 3.14159 becomes 314.159, rounds to 314, then 3.14.
		return String.valueOf(Math.round(val * 100) / 100.0);
	}
}
