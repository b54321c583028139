/*
 * Walks up the parents from a component to its enclosing Frame, or returns null if there is none.
 */
import java.awt.Component;
import java.awt.Frame;

public class MyUtil {

	/**
	 * 指定したコンポーネントを含むウィンドウフレームを返す。なければnull。
	 */
	public static Frame getFrame(Component c) {
		while (c != null && !(c instanceof Frame)) c = c.getParent();
		return (Frame) c;
	}
}
