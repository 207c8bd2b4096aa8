/*
 * Stores two byte arrays in a node's Hashtable through ExceptionWrapper.storeEntry and prints the
 * keys. It then tries a null key and prints the caught WrappedException condensed by
 * StackTraceFormatter, followed by a plain exception and a few Base64Decoder table lookups.
 */
import java.util.Hashtable;

class Example {

	public static void main(String[] args) throws Exception {
		HashCache node = new HashCache(0);
		Hashtable<String, byte[]> table = new Hashtable<>();
		node.cache = table;
		ExceptionWrapper.storeEntry(node, new byte[] { 1, 2 }, 18317, "maps/0_0");
		ExceptionWrapper.storeEntry(node, new byte[] { 3 }, 18317, "sprites/logo");
		System.out.println("stored: " + table.keySet());
		try {
			// A null URL is expected to fail, so the catch prints the wrapped trace.
			ExceptionWrapper.storeEntry(node, new byte[] { 4 }, 18317, null);
		} catch (WrappedException wrapped) {
			System.out.println("wrapped: " + StackTraceFormatter.formatStackTrace(wrapped, (byte) 78));
		}
		System.out.println("plain: " + StackTraceFormatter.formatStackTrace(new IllegalStateException("no data"), (byte) 78));
		System.out.println("decode A a 0 - = : " + Base64Decoder.decodeTable['A'] + " " + Base64Decoder.decodeTable['a'] + " "
			+ Base64Decoder.decodeTable['0'] + " " + Base64Decoder.decodeTable['-'] + " " + Base64Decoder.decodeTable['=']);
	}
}
