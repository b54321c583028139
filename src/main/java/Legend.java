/*
 * Draws one row per labelled curve: a coloured stroke 5 pixels above the label baseline. Rows are
 * 20 pixels apart, and unlabelled curves leave no gap.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/**
 * 凡例：名前のある線ごとに、線の色の短い線と名前を描く。
 */
public class Legend extends Canvas {

	public void paint(Graphics g) {
		Color[] color = UserFunction.getGraphColor();
		int y = 20;
		for (int n = 1; n <= UserFunction.getNFunc(); n++) {
			String label = UserFunction.getLabel(n);
			if (label == null) continue;
			g.setColor(color[n]);
			g.drawLine(8, y - 5, 32, y - 5);
			g.drawString(label, 40, y);
			y += 20;
		}
	}
}
