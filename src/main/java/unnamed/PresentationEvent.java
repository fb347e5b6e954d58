/*
 * Carries an event's name, level, label, hint and payload. Every constructor passes through the
 * (level, label, payload) one; strings that are not set stay empty and the level defaults to 1.
 */
package unnamed;

public class PresentationEvent {
	public String name = "";
	public String label = "";
	public String hint = "";
	public Object payload = null;
	public int level = 1;
	
	/**
	 * With a String fourth argument, overload resolution picks this constructor over the Object
	 * one, so hint is set and payload stays null.
	 */
	protected PresentationEvent(String name, int level, String label, String hint) {
		this(level, label, null);
		this.name = name;
		this.hint = hint;
	}
	
	public PresentationEvent(int level) {
		this(level, "");
	}
	
	public PresentationEvent(int level, String label) {
		this(level, label, null);
	}
	
	public PresentationEvent(int level, String label, Object payload) {
		this.level = level;
		this.label = label;
		this.payload = payload;
	}
	
	public PresentationEvent(String name, int level, String label, Object payload) {
		this(level, label, payload);
		this.name = name;
	}	 
}
