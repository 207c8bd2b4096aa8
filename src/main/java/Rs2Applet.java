// Stand-in for the host applet that loads this library: only the flag that StackTraceFormatter toggles.
class Rs2Applet {

	/**
	 * Static and never set here, so it starts false.
	 */
	static boolean errorToggle;
}
