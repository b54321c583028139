/*
 * Builds an owned dialog holding one message label that disposes itself on window close; the
 * constructor neither sizes nor shows it.
 */
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * メッセージを表示するダイアログ。ウィンドウのクローズボックスで閉じる。
 */
public class MyDialog extends Dialog {

	public MyDialog(Frame frame, String title, String message) {
		super(frame, title);
		add(new Label(message));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}
}
