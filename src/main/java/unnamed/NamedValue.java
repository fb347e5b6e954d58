/*
 * Pairs an arbitrary value with a display name and a selection flag; the flag starts as selected.
 */
package unnamed;

public class NamedValue{
	protected Object value;
	protected boolean selected=true;
	protected String name;
	public NamedValue(Object value, String name){
		super();
		this.value=value;
		this.name=name;
	}

	public Object getValue() {
		return value;
	}
	public void setValue(Object v){
		value=v;
	}
	public boolean isSelected(){
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
