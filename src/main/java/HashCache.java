/**
 * A RecordBase subclass holding an untyped cache object, which ExceptionWrapper.storeEntry casts
 * to Hashtable. Class loading fills encodeTable with A–Z, a–z, 0–9, then '*' at 62 and '-' at 63,
 * matching the alternative entries in Base64Decoder.decodeTable. It also creates fallback through
 * WrappedException.create with the byte -60.
 */
class HashCache extends RecordBase {

	Object cache;

	private static char[] encodeTable;

	static BaseNode fallback;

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
					keyMask = 64;
					break;
				case 1:
					keyMask = 29;
					break;
				case 2:
					keyMask = 3;
					break;
				case 3:
					keyMask = 93;
					break;
				default:
					keyMask = 97;
					break;
			}
			buffer[pos] = (char) (c ^ keyMask);
		}
		return new String(result).intern();
	}

	private static char[] prepareKey(String k) {
		char[] chars = k.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 97;
		}
		return chars;
	}

	static {
		encodeTable = new char[64];
		for (int i = 0; i < 26; i++) {
			encodeTable[i] = (char) (65 + i);
		}
		for (int i = 26; i < 52; i++) {
			// For i = 26 this gives 97, so indices 26..51 hold 'a'..'z'.
			encodeTable[i] = (char) (97 + i - 26);
		}
		for (int i = 52; 62 > i; i++) {
			// i - 4 maps indices 52..61 onto codes 48..57, the digits '0'..'9'.
			encodeTable[i] = (char) (i - 4);
		}
		encodeTable[63] = (char) 45;
		encodeTable[62] = (char) 42;
		fallback = WrappedException.create(decodeString(prepareKey("")), (byte) -60, new StackTraceFormatter(124));
	}

	HashCache(int arg0) {
		super(arg0);
	}
}
