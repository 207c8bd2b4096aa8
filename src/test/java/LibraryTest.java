/*
 * JUnit checks of the helpers. StackTraceFormatter condenses a trace into one line that ends with
 * the exception's toString, or starts with a WrappedException's message. ExceptionWrapper.wrap
 * wraps once and then appends, storeEntry files arrays by URL and wraps failures, and
 * Base64Decoder's table accepts standard and URL-safe characters.
 */
import static org.junit.Assert.*;

import java.util.Hashtable;
import org.junit.Test;

public class LibraryTest {

	private static void thrower() {
		throw new IllegalStateException("plain");
	}

	@Test
	public void condensesPlainTraceToOneLine() throws Exception {
		try {
			thrower();
			fail();
		} catch (IllegalStateException error) {
			String line = StackTraceFormatter.formatStackTrace(error, (byte) 78);
			assertTrue(line, line.contains("LibraryTest.thrower"));
			// The top frame's line number is followed by a space, which pins this exact frame
			// rather than a prefix of a longer number.
			assertTrue(line, line.contains(":" + error.getStackTrace()[0].getLineNumber() + " "));
			assertFalse(line, line.contains("\n"));
			assertTrue(line, line.endsWith(error.toString()));
		}
	}

	@Test
	public void condensesWrappedTraceAfterItsMessage() throws Exception {
		RuntimeException cause = new IllegalArgumentException("inner");
		String line = StackTraceFormatter.formatStackTrace(new WrappedException(cause, "context"), (byte) 78);
		assertTrue(line, line.startsWith("context"));
		assertTrue(line, line.endsWith(cause.toString()));
	}

	@Test
	public void wrapsPlainOnceThenAppends() {
		Throwable cause = new IllegalStateException();
		WrappedException wrapped = ExceptionWrapper.wrap(cause, "first");
		assertSame(cause, wrapped.cause);
		assertEquals("first", wrapped.message);
		// Wrapping an existing WrappedException returns the same object and appends the text after
		// a space, so "first" then "second" becomes "first second".
		assertSame(wrapped, ExceptionWrapper.wrap(wrapped, "second"));
		assertEquals("first second", wrapped.message);
	}

	@Test
	public void storesEntriesUnderTheirUrls() {
		Hashtable<String, byte[]> table = new Hashtable<>();
		ConfigCache node = new ConfigCache(0);
		node.cache = table;
		byte[] first = { 1 };
		byte[] second = { 2, 3 };
		ExceptionWrapper.storeEntry(node, first, 18317, "a/1");
		ExceptionWrapper.storeEntry(node, second, 18317, "b/2");
		// Code 1 stores nothing, which the size of 2 below checks; the two stored calls use 18317.
		ExceptionWrapper.storeEntry(node, second, 1, "c/3");
		assertEquals(2, table.size());
		assertSame(first, table.get("a/1"));
		assertSame(second, table.get("b/2"));
		try {
			ExceptionWrapper.storeEntry(node, first, 18317, null);
			fail();
		} catch (WrappedException wrapped) {
			assertTrue(wrapped.cause instanceof NullPointerException);
			assertTrue(wrapped.message, wrapped.message.contains("18317"));
		}
	}

	@Test
	public void decodesStandardAndUrlSafeCharacters() {
		int[] table = Base64Decoder.decodeTable;
		assertEquals(0, table['A']);
		assertEquals(26, table['a']);
		assertEquals(52, table['0']);
		assertEquals(62, table['+']);
		assertEquals(62, table['*']);
		assertEquals(63, table['/']);
		assertEquals(63, table['-']);
		// The padding character '=' maps to -1, so it is not treated as a digit.
		assertEquals(-1, table['=']);
	}
}
