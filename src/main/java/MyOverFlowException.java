/**
 * GraphCanvas.allCalcで計算値が有限でなくなったときに投げる例外
 */
public class MyOverFlowException extends Exception {
}
