/**
 * Adds an untyped data field and a static counter to StackTraceFormatter.
 */
class RecordBase extends StackTraceFormatter {
	Object data;

	static int counter = 0;

	RecordBase(int arg0) {
		super(arg0);
	}
}
