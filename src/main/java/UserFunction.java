/*
 * Holds the curves the graph draws as static functions of x chosen by line number, plus each
 * line's label and colour; Graph sets the line count and shares its parameter array, which the
 * functions read on every call.
 */
import java.awt.Color;

/***
*クラス名:UserFunction.java
*機能:ここで描画したい関数を記述するとGraphCanvasで計算されて描画に反映されます
*すべてstaticメソッドなのでわざわざインスタンス化する必要はありません。
*/
abstract class UserFunction {
	
	static private double[] param;
	static private int nFunc;
	/**
	 * Sized 6 so line numbers index directly; slot 0 and slots 3 to 5 stay null.
	 */
	static final private String[] label = new  String[6];
	static final private Color[] graphColor = new Color[6];

	static{
		// 線の名前を設定
		label[1]="半減期変更";
		label[2]="半減期10時間";

		// 線の色を設定
		graphColor[1]=Color.red;
		graphColor[2]=Color.blue;
	}
	
	public static double function(int funcNo, double x) throws IllegalArgumentException 
	{
		if (funcNo < 0 || nFunc < funcNo) throw new IllegalArgumentException();
		
		switch (funcNo) {
			case 1:  return function1(x);
			case 2:  return function2(x);
			case 3:  return function3(x);
			case 4:  return function4(x);
			case 5:  return function5(x);
			default: return 0.0;
		}
	}
	/**
	 * 書きたい関数はこのメソッドにて指示します．最大グラフの本数までという制限は
	 * つけてありますのでそれ以上の処理は記述しても無駄になります
	 */
	public static double function1(double x) {
		// 0.693 is about ln 2, so the value halves every param[1] hours: with param[1] = 10, x =
		// 10 gives about 10.
		return 20.0d * Math.pow(Math.E, (-0.693d / param[1]) * x );
	}
	public static double function2(double x) {
		return 20.0d * Math.pow(Math.E, -0.0693d * x );
	}
	public static double function3(double x) {
		return param[3] * x * x + param[2] * x +param[1];
	}
	public static double function4(double x) {
		return param[2] * x + param[1];
	}
	public static double function5(double x) {
		return param[1];
	}

	/**
	 * 線の色の配列を返す。
	 */
	public static Color[] getGraphColor(){
		return graphColor;
	}
	
	/**
	 * ラベルを文字列として返す。
	 * @param i 線の番号
	 */
	public static String getLabel(int i) {
		if (i < 1 || nFunc < i) return null;
		return label[i];
	}
	
	public static int getNFunc() {
		return nFunc;
	}

	public static void setNFunc(int val) {
		nFunc = val;
	}

	/**
	 * 変数の値を設定する。
	 * @param to_param
	 */
	public static void setParam(double[] to_param){
		param = to_param;
	}	
    
}
