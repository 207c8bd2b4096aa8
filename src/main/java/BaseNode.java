/**
 * Holds a static enabled flag; the constructor ignores its int argument.
 */
class BaseNode {

	static boolean enabled;

	BaseNode(int arg0) {
	}
}
