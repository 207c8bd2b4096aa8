/**
 * A HashCache subclass that adds an untyped extra field and passes its constructor argument up the
 * chain. Its static initializer builds template through WrappedException.create from a decoded
 * string, the byte -59 and a new StackTraceFormatter(124).
 */
class ConfigCache extends HashCache {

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
					keyMask = 29;
					break;
				case 1:
					keyMask = 31;
					break;
				case 2:
					keyMask = 95;
					break;
				case 3:
					keyMask = 92;
					break;
				default:
					keyMask = 102;
					break;
			}
			buffer[pos] = (char) (c ^ keyMask);
		}
		return new String(result).intern();
	}

	/**
	 * A one-character input is XORed with 102 first; other lengths pass through as a fresh array.
	 */
	private static char[] prepareKey(String k) {
		char[] chars = k.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 102;
		}
		return chars;
	}

	static BaseNode template;

	Object extra;

	ConfigCache(int arg0) {
		super(arg0);
	}

	static {
		template = WrappedException.create(decodeString(prepareKey("")), (byte) -59, new StackTraceFormatter(124));
	}
}
