/*
 * Abstract base for every node in the scene tree. It stores a position relative to the parent and
 * a size, and derives from them an absolute position, absolute bounds and clip bounds. The clip
 * bounds are the absolute bounds cut by the screen, the parent's clip and an optional clip region.
 * Setters only mark the bounds stale. Getters and paint recompute them lazily. A version counter
 * that rises on each recompute lets children detect that a parent moved, and effective opacity
 * multiplies down through the parents. Stale marking and visibility changes lock on the shared
 * SpriteRenderer instance.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public abstract class SceneNode implements Cloneable {
	protected SceneNode parent;
	protected int initialWidth, initialHeight;
	protected int x, y, width, height;
	private Rectangle absoluteBounds;
	private Rectangle clipBounds;
	private Rectangle previousClip;
	private Rectangle clipRegion;
	protected float opacity=1;
	protected boolean needsRedraw=true;
	protected boolean visible=true;
	protected boolean drawn=false;
	/**
	 * Incremented by every updateBounds. Children compare it against parentVersion to learn that
	 * their parent's position changed.
	 */
	private int version;
	private int parentVersion;
	protected float parentOpacity;
	protected boolean needsPaint=true;
	protected boolean interactive=true;
	protected boolean enabled=false;
	protected boolean needsRefresh;
	/**
	 * Set by the position and size setters and cleared at the start of updateBounds.
	 */
	private boolean boundsStale;
	protected float effectiveOpacity=1;
	protected int absoluteX;
	protected int absoluteY;
	protected static SpriteRenderer drawer=SpriteRenderer.getInstance();
	boolean marked=false;

	public SceneNode(int initialWidth, int initialHeight) {
		absoluteBounds=new Rectangle();
		clipBounds=new Rectangle();
		this.initialWidth=initialWidth;
		this.initialHeight=initialHeight;
		this.width=initialWidth;
		this.height=initialHeight;
	}
	protected void updateOpacity(){
		needsRedraw=true;
		needsRefresh=true;
		if(parent!=null){
			effectiveOpacity=opacity*parentOpacity;
		}else{
			effectiveOpacity=opacity;
		}
	}
	public Object clone() throws CloneNotSupportedException{
		SceneNode copy=(SceneNode)super.clone();
		copy.absoluteBounds=new Rectangle(absoluteBounds);
		copy.clipBounds=new Rectangle(clipBounds);
		copy.previousClip=null;
		if(clipRegion!=null){
			copy.clipRegion=new Rectangle(clipRegion);
		}
		return copy;
	}
	public int getX(){
		if(boundsStale){
			updateBounds();
		}
		return absoluteX;
	}

	public void setX(int x){
		this.x=x;
		markBoundsStale();
	}
	// Bounds are recomputed lazily on the next read.
	private void markBoundsStale(){
		// Only the first change after a recompute takes the lock. Further setter calls before the
		// next read cost nothing.
		if(boundsStale==false){
		synchronized(drawer){
			boundsStale=true;
				needsRefresh=true;
		}
		}
		
	}
	public void placeAt(int absX,int absY){
		if(parent!=null){
			// Example: with the parent at absolute (100,50), placing at (130,70) stores the
			// relative offset (30,20).
			x=absX-parent.getX();
			y=absY-parent.getY();
			markBoundsStale();
		}else{
			setPosition(absX,absY);
		}
	}
	public int getY(){
		if(boundsStale){
			updateBounds();
		}
		return absoluteY;
	}

	public void setY(int y){
		this.y=y;
		markBoundsStale();
	}

	public void setPosition(int x, int y){
		this.x=x;
		this.y=y;
		markBoundsStale();
	}

	public void setSize(int width, int height){
		this.width=width;
		this.height=height;
		markBoundsStale();
	}

	public void setBounds(int x, int y, int width, int height){
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
		markBoundsStale();
	}

	public int getWidth(){
		return width;
	}

	public void setWidth(int width){
		this.width=width;
		markBoundsStale();
	}
	public int getHeight(){
		return height;
	}
	protected abstract void paintSelf(Graphics2D g,ClipCallback clipDelegate, Rectangle clip);
	public void paint(Graphics2D g,ClipCallback clipDelegate, Rectangle clip) {
		// Bounds and opacity must be current before paintSelf runs. The clip is saved afterwards
		// so the area covered by this paint stays available through getPreviousClip.
		refreshIfNeeded();
		paintSelf(g,clipDelegate, clip);
		needsRedraw=false;
		drawn=true;
		needsPaint=false;
		saveClip();
	}
	protected void refreshIfNeeded() {
		// This recomputes the node when its parent has moved since it last looked, not only when
		// its own setters were called.
		if(hasParentVersionChanged() || boundsStale){
			updateBounds();
		}
		if(updateParentOpacity()){
			updateOpacity();
		}
	}
	public boolean updateParentOpacity(){
		if(parent!=null){
			float parentNewOpacity=parent.getEffectiveOpacity();
			if(parentOpacity!=parentNewOpacity){
				parentOpacity=parentNewOpacity;
				return true;
			}

		}
		return false;
	}
	public boolean isRenderable(){
		// A node that has already been drawn stays renderable even after it is hidden or made
		// fully transparent.
		if((visible && opacity>0) || drawn){
			return true;
		}else{
			return false;
		}
	}
	public void setDrawn(boolean draw){
		
		this.drawn=draw;
	}
	public boolean hasParentVersionChanged(){
		// Calling this also syncs parentVersion, so a second call returns false until the parent
		// recomputes again.
		if(parent!=null && parentVersion!=parent.version){
			parentVersion=parent.version;
			return true;
		}
		return false;
	}
	public void setHeight(int height){
		
		this.height=height;
		markBoundsStale();
	}
	public float getEffectiveOpacity() {
		return effectiveOpacity;
	}

	public void setOpacity(float opacity) {
		this.opacity=opacity;
		updateOpacity();
	}
	public int getRelativeY(){
		return y;
	}
	public  int getRelativeX(){
		return x;
	}
	public float getOpacity() {
		return opacity;
	}

	public SceneNode getParent() {
		return parent;
	}

	public void setParent(SceneNode parent) {
		this.parent = parent;
		// Caches the parent's version and opacity so the next paint does not treat the new parent
		// as changed. Bounds and opacity are then recomputed at once against the new parent, or
		// against none when the parent is null.
		if(parent!=null){
			parentVersion=parent.version;
			parentOpacity=parent.getEffectiveOpacity();
		}
		updateBounds();
		updateOpacity();
	}

	public Rectangle getAbsoluteBounds() {
		if(boundsStale){
			updateBounds();
		}
		return absoluteBounds;
	}

	public Rectangle getClipRegion() {
		return clipRegion;
	}

	public void setClipRegion(Rectangle clipRegion) {
		// Stores the caller's rectangle itself, so later changes to that rectangle take effect at
		// the next updateBounds.
		this.clipRegion = clipRegion;
		updateBounds();
	}

	public  Rectangle getClipBounds() {
		if(boundsStale){
			updateBounds();
		}
		return clipBounds;
	}

	protected void  updateBounds(){
		// The flag is cleared first. Otherwise the getX and getY calls inside the clip computation
		// would see stale bounds and start updateBounds again.
		boundsStale=false;
		computeBounds();
		updateClip();
		if(parent!=null){
			absoluteX=parent.absoluteX+x;
			absoluteY=parent.absoluteY+y;
		}else{
			absoluteX=x;
			absoluteY=y;

		}
		version++;
		needsRedraw=true;
		needsRefresh=true;
	}

    protected void updateClip() {
        // Example: if the screen were (0,0,640,480), a node at (-20,10,100,50) would get the clip
        // (0,10,80,50). With no overlap, a zero-size rectangle at the node's position is used
        // instead.
        if(absoluteBounds.intersects(BlurayScreen.screenBounds)){
			clipBounds=absoluteBounds.intersection(BlurayScreen.screenBounds);
		}else{
			clipBounds.setBounds(getX(),getY(),0,0);
		}

		if(parent!=null){
			if(clipBounds.intersects(parent.getClipBounds())){
				clipBounds=clipBounds.intersection(parent.getClipBounds());
			}else {
                clipBounds.setBounds(getX(), getY(), 0, 0);
            }
        }
        if(clipRegion!=null){
            if (clipBounds.intersects(clipRegion)) {
                clipBounds = clipBounds.intersection(clipRegion);
            }else {
                clipBounds.setBounds(getX(), getY(), 0, 0);
            }
        }
    }

	protected void computeBounds(){
		if(parent!=null){
			// parent.getX and parent.getY return the parent's absolute position and refresh the
			// parent first if it is stale.
			absoluteBounds.setBounds(x+parent.getX(),y+ parent.getY(), width, height);
		}else{
			absoluteBounds.setBounds(x,y, width, height);
		}
	}



	public void setNeedsRedraw(boolean needsRedraw) {
		this.needsRedraw=needsRedraw;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		synchronized(drawer){
		// Only a real change acts. Hiding requests a refresh and showing requests a redraw.
		if(this.visible!=visible){
		this.visible = visible;
		if(!visible){
			needsRefresh=true;
		}else{
			needsRedraw=true;
		}
		}
	}
	}

	public boolean isNeedsRedraw() {
		return needsRedraw;
	}

	public void saveClip() {
		// The saved rectangle is reused after the first save, so callers holding getPreviousClip
		// see its later updates.
		if(previousClip==null){
			previousClip=new Rectangle(clipBounds);
		}else{
			previousClip.setBounds(clipBounds);
		}
	}

	public Rectangle getPreviousClip() {
		return previousClip;
	}
	public void translate(int dx, int dy) {
		setPosition(x+dx,y+dy);
	}
	public void resize(int dx, int dy) {
		setSize(width+dx,height+dy);

	}
	public void adjustOpacity(float adjust) {
		// There is no clamping, so repeated adjustments can push opacity outside 0..1.
		setOpacity(opacity+adjust);

	}
	public boolean isInteractive() {
		return interactive;
	}
	public boolean isEnabled2() {
		return enabled;
	}
	public boolean isNeedsRefresh() {
		return needsRefresh;
	}
	public void setNeedsRefresh(boolean needsRefresh) {
		this.needsRefresh = needsRefresh;
	}
	public int getVersion() {
		// Pending changes are applied first, so the returned version already accounts for them.
		if(boundsStale){
			updateBounds();
		}
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public int getParentVersion() {
		return parentVersion;
	}
	public void setParentVersion(int parentVersion) {
		this.parentVersion = parentVersion;
	}
	public Rectangle setClipBounds(Rectangle clip) {
		// Replaces the clip bounds with the caller's rectangle until the next updateClip builds a
		// new one.
		clipBounds=clip;
		return clipBounds;
	}
	public boolean isMarked() {
		return marked;
	}
	public void setMarked(boolean marked) {
		this.marked = marked;
	}

}
