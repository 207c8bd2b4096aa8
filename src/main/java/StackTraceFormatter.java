/*
 * Extends BaseNode with a payload field and a static routine that turns a Throwable into one
 * compact line. formatStackTrace unwraps a WrappedException to its cause and message and prints
 * the cause's stack trace into memory. It then reads the trace back line by line, keeping for each
 * frame only the last token before '(' plus, when messages[0] appears inside the parentheses, the
 * text after it. The frames come first and the trace's header line last.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

class StackTraceFormatter extends BaseNode {

	Object payload;

	private static final String[] messages;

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
					keyMask = 52;
					break;
				case 1:
					keyMask = 5;
					break;
				case 2:
					keyMask = 52;
					break;
				case 3:
					keyMask = 15;
					break;
				default:
					keyMask = 126;
					break;
			}
			buffer[pos] = (char) (c ^ keyMask);
		}
		return new String(result).intern();
	}

	private static char[] prepareKey(String k) {
		char[] chars = k.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 126;
		}
		return chars;
	}

	static {
		messages = new String[] { decodeString(prepareKey("")), decodeString(prepareKey("")), decodeString(prepareKey("")) };
	}

	/**
	 * Incremented once per formatStackTrace call.
	 */
	static int errorCount = 0;

	StackTraceFormatter(int arg0) {
		super(arg0);
	}

	// Condenses a stack trace into a single line of method names followed by the header line.
	static final String formatStackTrace(Throwable error, byte op) throws IOException {
		String prefix = "";
		errorCount++;
		// A WrappedException supplies its cause's trace and its message plus messages[2] as the
		// prefix; when BaseNode.enabled is set, the prefix is dropped and Rs2Applet.errorToggle
		// flips.
		if (error instanceof WrappedException) {
			WrappedException wrapper = (WrappedException) error;
			error = wrapper.cause;
			prefix = wrapper.message + messages[2];
			if (BaseNode.enabled) {
				Rs2Applet.errorToggle = !Rs2Applet.errorToggle;
				prefix = "";
			}
		}
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		error.printStackTrace(printWriter);
		printWriter.close();
		// Any op other than 78 sets the shared lastCode to 110.
		if (op != 78) {
			lastCode = 110L;
		}
		String traceText = stringWriter.toString();
		BufferedReader reader = new BufferedReader(new StringReader(traceText));
		// The first line of printStackTrace output is the exception's own description; it is held
		// back and appended after all frames.
		String headerLine = reader.readLine();
		for (;;) {
			String line = reader.readLine();
			if (line == null && !BaseNode.enabled) {
				break;
			}
			int openParen = line.indexOf('(');
			int closeParen = line.indexOf(')', openParen + 1);
			String parametersRemoved;
			// A line with no '(' is kept whole, then trimmed and cut at its last space like a
			// frame line.
			if (openParen == -1) {
				parametersRemoved = line;
				if (BaseNode.enabled) {
					parametersRemoved = line.substring(0, openParen);
				}
			} else {
				parametersRemoved = line.substring(0, openParen);
			}
			// Keeps only the text after the last space and then after the last tab, e.g. "\tat
			// pkg.Cls.run(Cls.java:12)" becomes "pkg.Cls.run".
			parametersRemoved = parametersRemoved.trim();
			parametersRemoved = parametersRemoved.substring(parametersRemoved.lastIndexOf(' ') + 1);
			parametersRemoved = parametersRemoved.substring(parametersRemoved.lastIndexOf('\t') + 1);
			prefix = prefix + parametersRemoved;
			if (openParen != -1 && closeParen != -1) {
				// The search starts at '(' so only the parenthesised part is matched; the appended
				// text runs from five characters past the match up to ')'.
				int markerPos = line.indexOf(messages[0], openParen);
				if (0 <= markerPos) {
					prefix = prefix + line.substring(5 + markerPos, closeParen);
				}
			}
			// A trailing space separates frames, so the result reads "a.b c.d " before messages[1]
			// and the header line.
			prefix = prefix + ' ';
			if (BaseNode.enabled) {
				break;
			}
		}
		return prefix + messages[1] + headerLine;
	}

	/**
	 * Shared static written by formatStackTrace whenever op is not 78.
	 */
	static long lastCode;
}
