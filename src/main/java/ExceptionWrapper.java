/*
 * Counts cache writes and exception wraps, and stores a byte array in a HashCache's Hashtable
 * under the url key, but only when op equals 18317. A RuntimeException during the store is
 * rethrown through wrap, with a message that records which reference arguments were null. wrap
 * either creates a WrappedException around another error or appends the new text to an existing
 * one, so failures caught at several levels build one growing message.
 */
import java.util.Hashtable;

final class ExceptionWrapper {

	private static final String[] labels;

	// Undoes the position-keyed XOR applied to embedded strings.
	private static String decodeString(char[] chars) {
		int len = chars.length;
		char[] result = chars;
		for (int i = 0; len > i; i++) {
			char[] buffer = result;
			int pos = i;
			char c = buffer[pos];
			int keyMask;
			switch(i % 5) {
				case 0:
					keyMask = 30;
					break;
				case 1:
					keyMask = 86;
					break;
				case 2:
					keyMask = 119;
					break;
				case 3:
					keyMask = 40;
					break;
				default:
					keyMask = 107;
					break;
			}
			buffer[pos] = (char) (c ^ keyMask);
		}
		return new String(result).intern();
	}

	private static char[] prepareKey(String k) {
		char[] chars = k.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 107;
		}
		return chars;
	}

	static {
		labels = new String[] { decodeString(prepareKey("")), decodeString(prepareKey("")), decodeString(prepareKey("")) };
	}

	static int putCount = 0;

	static int wrapCount = 0;

	static final void storeEntry(BaseNode node, byte[] data, int op, String url) {
		try {
			// putCount rises on every call, including calls that return early because op does not
			// match.
			putCount++;
			if (op != 18317) {
				return;
			}
			((Hashtable)((HashCache) node).cache).put(url, data);
		} catch (RuntimeException exception) {
			// Text is labels[2], then one label per reference argument (labels[0] if non-null,
			// labels[1] if null) with op written as a number, comma-separated and closed with ')'.
			throw wrap(exception, labels[2] + (node != null ? labels[0] : labels[1]) + ',' + (data != null ? labels[0] : labels[1]) + ',' + op + ',' + (url != null ? labels[0] : labels[1]) + ')');
		}
	}

	static final WrappedException wrap(Throwable error, String logMsg) {
		wrapCount++;
		WrappedException wrapped;
		// An existing WrappedException is reused rather than nested, so its cause stays the first
		// error and only its message grows.
		if (!(error instanceof WrappedException)) {
			wrapped = new WrappedException(error, logMsg);
		} else {
			wrapped = (WrappedException) error;
			wrapped.message = wrapped.message + ' ' + logMsg;
		}
		return wrapped;
	}
}
