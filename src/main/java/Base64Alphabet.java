/*
 * Builds, once at class load, a 64-entry character table in standard Base64 order: A–Z, a–z, 0–9,
 * then '+' and '/'.
 */
import java.applet.Applet;

final class Base64Alphabet {

	static Applet applet;

	private static char[] alphabet;

	static {
		alphabet = new char[64];
		for (int i = 0; i < 26; i++) {
			alphabet[i] = (char) (65 + i);
		}
		for (int i = 26; i < 52; i++) {
			// 71 + i maps index 26 to 97, so this range covers 'a' through 'z'.
			alphabet[i] = (char) (71 + i);
		}
		for (int i = 52; 62 > i; i++) {
			alphabet[i] = (char) (i - 52 + 48);
		}
		alphabet[63] = (char) 47;
		alphabet[62] = (char) 43;
	}
}
