/*
 * Shows a blood-concentration versus time graph for a half-life the user types in, beside a fixed
 * 10-hour curve. init places the controls at absolute positions, reads Y-axis options and the line
 * count from page parameters, and pushes the first input into UserFunction. The update button
 * reruns setCurrentValue, asks GraphCanvas to recompute, then repaints. main hosts the same applet
 * in a Frame.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

public class Graph extends Applet {
	
	private static final boolean DEV = false;   /* 開発モードをセット */
	
	/**
	 * 共通操作部（入力値を設定）<br>
	 * ＊param　目的の関数を計算するのに必要なパラメータを指定します。
	 */
	private double[] param = new double[31];
	Label label1 = new Label();
	TextField param1 = new TextField();
	Button submit = new Button();
	Legend legend1 = new Legend();
	GraphCanvas graphCanvas1 = new GraphCanvas();
	Label label2 = new Label();
	
	public void init() {
		// コンポーネントの配置
		setLayout(null);
		setBackground(Color.white);
		// Every child uses absolute bounds inside this fixed size, which main repeats for its
		// Frame.
		setSize(551, 616);
		label1.setText("半減期(hr)");
		add(label1);
		label1.setBounds(108, 504, 80, 20);
		// A default of 10 hours makes the adjustable curve start out identical to the fixed
		// 10-hour curve.
		param1.setText("10");
		add(param1);
		param1.setBounds(192, 504, 80, 20);
		submit.setLabel("更新");
		add(submit);
		submit.setBackground(Color.lightGray);
		submit.setBounds(108, 480, 80, 20);
		add(legend1);
		legend1.setBounds(396, 480, 144, 120);
		add(graphCanvas1);
		graphCanvas1.setBounds(84, 24, 408, 408);
		label2.setText("グラフの縦軸は血中濃度（μg/mL）、横軸は時間(hr)");
		add(label2);
		label2.setBounds(108, 444, 360, 24);
		
		// イベントによる制御の実装
		SymAction lSymAction = new SymAction();
		submit.addActionListener(lSymAction);

		// HTMLファイルでのパラメータの設定
		boolean yMinAuto = false;			// Yの最小値の自動計算フラグ
		boolean yMaxAuto = false;			// Yの最大値の自動計算フラグ
		// A flag turns on only when the parameter parses to exactly 1; any other integer leaves
		// that bound fixed.
		if (Integer.valueOf(this.getParameter("YMINI_AUTO")).intValue() == 1) {
			yMinAuto = true;
		}
		if (Integer.valueOf(this.getParameter("YMAX_AUTO")).intValue() == 1) {
			yMaxAuto = true;
		}
		graphCanvas1.setYAuto(yMinAuto, yMaxAuto);
		// Fixed bounds of 0 to 20 match the starting value of 20 that both curves share.
		double yMin = 0.0;
		double yMax = 20.0;
		graphCanvas1.setYMinMaxValue(yMin, yMax);

		int nFunc = Integer.valueOf(this.getParameter("GRAPHNUM")).intValue();
		UserFunction.setNFunc(nFunc);

		// 初期値を設定
		this.setCurrentValue();	
	}
	
	public static void main(String args[]) {
		Frame f = new Frame("Graph");
		Graph graph = new Graph();

		// main is the host here: its stub answers the page parameters, and the options below set
		// the Y range.
		graph.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			// Every parameter other than GRAPHNUM reads as 0, so init leaves both auto flags off
			// and draws two lines.
			public String getParameter(String name) { return name.equals("GRAPHNUM") ? "2" : "0"; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) {}
		});
		// init runs before the arguments are read, so the Y settings below replace the ones init
		// chose.
		graph.init();

		boolean yMinAuto = true;	// Yの最小値の自動計算フラグ
		boolean yMaxAuto = true;	// Yの最大値の自動計算フラグ
		double yMin = 0.0;
		double yMax = 0.0;
		// Each option takes the next argument as its value, and a trailing option with no value is
		// ignored; for example -yMinAuto 0 -yMin 5 fixes the lower bound at 5 while the upper
		// bound stays automatic.
		for (int i=0; i<args.length; i++) {
			if (args[i].compareTo("-yMinAuto") == 0) {
				// 固定値を指定
				i++;
				if (i < args.length) {
					if (Integer.valueOf(args[i]).intValue() == 0) yMinAuto = false;
				}
			}
			else if (args[i].compareTo("-yMaxAuto") == 0) {
				// 固定値を指定
				i++;
				if (i < args.length) {
					if (Integer.valueOf(args[i]).intValue() == 0) yMaxAuto = false;
				}
			}
			else if (args[i].compareTo("-yMin") == 0) {
				// 固定値を指定
				i++;
				if (i < args.length) yMin = Double.valueOf(args[i]).doubleValue();
			}
			else if (args[i].compareTo("-yMax") == 0) {
				// 固定値を指定
				i++;
				if (i < args.length) yMax = Double.valueOf(args[i]).doubleValue();
			}
		}
		graph.graphCanvas1.setYAuto(yMinAuto, yMaxAuto);
		graph.graphCanvas1.setYMinMaxValue(yMin, yMax);

		graph.start();
		f.add("Center", graph);
		f.setSize(551, 616);
		f.show();
	}

	public void setCurrentValue() {
		try {
			/***
			 * ここでテキストフィールドの値を読み取る
			 * コンポーネント同士の関連や挙動をここに記述する。
			 */
			graphCanvas1.setXMax(40.0);
			graphCanvas1.setXMin(0.0);
			/**
			 * 入力値を paramに移す
			 */
			param[1] = Double.valueOf(param1.getText()).doubleValue();
			UserFunction.setParam(param);
		} catch (NumberFormatException e) {
			// もし入力値が不適当な場合を考えてダイアログを表示 MyUtil.getFrameは
			// 指定したコンポーネントのウィンドウフレームを取得する
			Frame f = MyUtil.getFrame(this);
			// ダイアログのインスタンスを作成
			MyDialog myDialog = new MyDialog(f, "入力値エラー","正しい値を入力してください");
			// ダイアログのサイズを設定
			myDialog.setSize(220, 35);
			// ダイアログを表示
			myDialog.setVisible(true);
		}

	}

	void submit_ActionPerformed(ActionEvent event) {
		// On invalid input setCurrentValue shows its dialog and leaves the previous half-life in
		// place, so the recalculation below still uses the old value.
		setCurrentValue();
		try {
			graphCanvas1.allCalc();
		} catch(MyOverFlowException overFlowException) {
			Frame f = MyUtil.getFrame(this);
			MyDialog myDialog = new MyDialog(f, "すみません", "もう少し小さな値でお願いします．");
			myDialog.setSize(250, 35);
			myDialog.setVisible(true);
		}
		// The repaint happens whether or not the calculation overflowed.
		graphCanvas1.repaint();
	}
	
	// イベントによる制御の実装
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// イベントを起こしたオブジェクトの情報を取得
			Object object = event.getSource();

			// イベントが起きたオブジェクトから動作を決める
			if (object == submit) {
				submit_ActionPerformed(event);
			}
		}
	}
}
