/**
 * Builds a 128-entry reverse lookup from ASCII code to Base64 digit value, with -1 for characters
 * outside the alphabet. Both '+' and '*' decode to 62, and both '/' and '-' decode to 63, so text
 * from either encoding table decodes the same. Class loading also creates a
 * StackTraceFormatter(124), sets its payload to a decoded string and publishes it in instance.
 */
final class Base64Decoder {

	static int[] decodeTable = new int[128];

	static BaseNode instance;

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
					keyMask = 116;
					break;
				case 1:
					keyMask = 63;
					break;
				case 2:
					keyMask = 67;
					break;
				case 3:
					keyMask = 114;
					break;
				default:
					keyMask = 2;
					break;
			}
			buffer[pos] = (char) (c ^ keyMask);
		}
		return new String(result).intern();
	}

	/**
	 * A one-character input is XORed with 2 before decodeString applies its own mask for each
	 * position; longer inputs are returned unchanged.
	 */
	private static char[] prepareKey(String k) {
		char[] chars = k.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 2;
		}
		return chars;
	}

	static {
		// Every slot starts at -1, so only the codes filled in below decode to a digit value.
		for (int i = 0; i < decodeTable.length; i++) {
			decodeTable[i] = -1;
		}
		for (int i = 65; i <= 90; i++) {
			decodeTable[i] = i - 65;
		}
		for (int i = 97; i <= 122; i++) {
			decodeTable[i] = i - 97 + 26;
		}
		for (int i = 48; i <= 57; i++) {
			decodeTable[i] = i - 48 + 52;
		}
		decodeTable[43] = 62;
		decodeTable[42] = 62;
		decodeTable[47] = 63;
		decodeTable[45] = 63;
		StackTraceFormatter node = new StackTraceFormatter(124);
		node.payload = decodeString(prepareKey(""));
		instance = node;
	}
}
