/*
 * A Widget that hosts a single content node, made its child through setParent and kept as
 * currentPart. Size setters pass the new size on to the content only when size linking is on, and
 * it is off by default. Text and child replacement are forwarded to the content when its type
 * supports them, and they mark the wrapper for refresh.
 */
package unnamed;

public class WrappedControl extends Widget implements TextHolder{
	protected SpriteRenderer drawer=SpriteRenderer.getInstance();
	private boolean sizeLinked;
	public Object clone()throws CloneNotSupportedException{
		return super.clone();
	}
	public WrappedControl(String name,int width, int height, SceneNode content){
		super(name,width, height);
		// The bounds are computed before wrapping, so the content's setParent reads this wrapper's
		// position and version as they now stand.
		updateBounds();
		shown=false;
		wrap(content);
	}
	public void wrap(SceneNode content){
		setNeedsRefresh(true);
		content.setParent(this);
		currentPart=content;
	}
	public SceneNode getCurrentPart(){
		return currentPart;
	}
	public void setWidth(int width){
		super.setWidth(width);
		if(sizeLinked){
			if(currentPart!=null){
				currentPart.setWidth(width);
			}
		}
	}
	public void setHeight(int height){
		super.setHeight(height);
		if(sizeLinked){
			if(currentPart!=null){
				currentPart.setHeight(height);
			}
		}
	}
	public void setSize(int width,int height){
		super.setSize(width,height);
		if(sizeLinked){
			if(currentPart!=null){
				currentPart.setSize(width,height);
			}
		}
	}
	public void setBounds(int x, int y, int width, int height){
		// Only the size is forwarded. The content's position stays relative to the wrapper.
		super.setBounds(x,y, width, height);
		if(sizeLinked){
			if(currentPart!=null){
				currentPart.setSize(width,height);
			}
		}
	}
	public void setText(String text){
		if(currentPart instanceof TextHolder){
			// Unchanged text is ignored, which avoids a refresh. A real change runs under the
			// drawer lock so painting never sees it half applied.
			if(!((TextHolder)currentPart).getText().equals(text)){
				synchronized(drawer){
						setNeedsRefresh(true);
					((TextHolder)currentPart).setText(text);
				}
			}
		}

	}
	public void addChild(String childName,SceneNode child){
		// Only Group content supports this, and only names already registered change anything,
		// because the call goes through replaceChild.
		if(currentPart instanceof Group){
			setNeedsRefresh(true);
			((Group)currentPart).replaceChild(childName,child);
		}
	}
	public String getText() {
		if(currentPart instanceof TextHolder){
			return ((TextHolder)currentPart).getText();
		}
		return null;
	}
	public boolean isSizeLinked() {
		return sizeLinked;
	}
	public void setSizeLinked(boolean sizeLinked) {
		this.sizeLinked = sizeLinked;
	}
}
