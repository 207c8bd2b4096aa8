final class WrappedException extends RuntimeException {

	Throwable cause;

	String message;

	/**
	 * Both fields are stored as given, with no null check.
	 */
	WrappedException(Throwable error, String logMsg) {
		cause = error;
		message = logMsg;
	}

	// Hands the text to the node as its payload, as Base64Decoder's static initializer does inline.
	static final BaseNode create(String text, byte op, StackTraceFormatter node) {
		node.payload = text;
		return node;
	}
}
