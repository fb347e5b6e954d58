/*
 * A bar that fills horizontally or vertically by showing the same content through two wrapped
 * layers, each clipped by a rectangle the bar owns and mutates in place. drawnControl wraps a
 * clone and is clipped to drawnRegion, the part that was already filled. filledControl wraps the
 * original and is clipped to filledBounds, the strip newly added by the latest increase.
 * filledRegion tracks the total filled span. When progress drops, the trimmed strip is erased from
 * the renderer's layer. All region updates hold the shared drawer lock so painting never sees
 * half-updated rectangles.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;

public class ProgressBar extends SelectionPanel {
	private WrappedControl drawnControl;
	private WrappedControl filledControl;
	private Rectangle filledBounds;
	private Rectangle filledRegion;
	private Rectangle drawnRegion;
	private Rectangle erasedRegion;
	private float progress=0;
	private Rectangle emptyRect=new Rectangle();
	public ProgressBar(String name,int width, int height, final SceneNode content) {
		super(name,width, height);
		shown=false;
		try{
			// The drawn layer needs its own copy, because a node can have only one parent and each
			// wrapper sets itself as its content's parent.
			SceneNode drawnContent=(SceneNode)content.clone();
			drawnControl=new WrappedControl(name+"_drawnControl",width, height, drawnContent);
			addChild(drawnControl);
			WrappedControl drawnControl2=new WrappedControl(name+"_filledControl",width, height, content);
			filledControl=drawnControl2;
			addChild(filledControl);
			filledRegion=new Rectangle();
			drawnRegion=new Rectangle();
			erasedRegion=new Rectangle();
			// setClipRegion keeps these rectangle objects, so the later setBounds calls on them
			// change the controls' clips once the controls recompute their bounds.
			drawnControl.setClipRegion(drawnRegion);
			filledBounds=new Rectangle();
			drawnControl2.setClipRegion(filledBounds);
		}catch(CloneNotSupportedException e){
			// If cloning fails, the trace is printed and construction continues with the controls
			// and rectangles still null.
			e.printStackTrace();
		}
	}
	public ProgressBar(String name,int width, int height, final SceneNode content,boolean instant) {
		super(name,width, height);
		shown=false;
		try{
			SceneNode drawnContent=(SceneNode)content.clone();
			drawnControl=new WrappedControl(name+"_drawnControl",width, height, drawnContent);
			addChild(drawnControl);
			WrappedControl drawnControl2=new WrappedControl(name+"_filledControl",width, height, content);
			filledControl=drawnControl2;
			addChild(filledControl);
			filledRegion=new Rectangle();
			drawnRegion=new Rectangle();
			erasedRegion=new Rectangle();
			drawnControl.setClipRegion(drawnRegion);
			filledBounds=new Rectangle();
			drawnControl2.setClipRegion(filledBounds);
		}catch(CloneNotSupportedException e){
			e.printStackTrace();
		}
	}
	protected void updateBounds() {
		synchronized(drawer){
			// The null check skips the reset while the controls and rectangles have not been
			// created yet.
			if(filledControl!=null){
				filledRegion.setBounds(emptyRect);
				drawnRegion.setBounds(emptyRect);
				erasedRegion.setBounds(emptyRect);
				filledBounds.setBounds(emptyRect);
			}
		}
		super.updateBounds();
		// Reapply the current progress against the new bounds.
		float lastProgress=progress;
		// Zeroing progress makes the reapplied value take the increase path, which rebuilds every
		// region from the fresh absolute bounds. A stored progress of 0 leaves the regions empty.
		progress=0;
		setProgress(lastProgress);
	}
	public void setProgress(float prog){
		synchronized(drawer){
			// Values are clamped to 0..1. A value equal to the current progress changes no region.
			if(prog<0){
				prog=0;
			}
			if(prog>1){
				prog=1;
			}
			if(prog>progress){
				Rectangle rect=getAbsoluteBounds();
				int newWidth=(int)(rect.width*prog);
				drawnRegion.setBounds(filledRegion);
				// emptyRect is (0,0,0,0), so this detects the reset state. Example with the bar at
				// x=10 and width 200: moving from 0 to 0.25 sets filledBounds and filledRegion to
				// (10,y,50,h).
				if(filledRegion.equals(emptyRect)){
					filledBounds.setBounds(rect.x,rect.y,newWidth,rect.height);
					filledRegion.setBounds(filledBounds);
				}else{
					// Continuing the example, moving from 0.25 to 0.6 gives newWidth 120.
					// drawnRegion is (10,y,50,h), the new strip filledBounds is (60,y,70,h), and
					// filledRegion grows to (10,y,120,h).
					filledBounds.setBounds(rect.x+filledRegion.width,rect.y,newWidth-filledRegion.width,rect.height);
					filledRegion.setBounds(rect.x,rect.y,newWidth,rect.height);
				}
				// updateBounds forces needsRedraw and needsRefresh to true. The flags are saved
				// and restored so a clip change alone does not trigger a full repaint of either
				// layer.
				boolean refresh=filledControl.needsRefresh;
				filledControl.updateBounds();
				filledControl.needsRefresh=refresh;
				refresh=drawnControl.needsRefresh;
				boolean redraw=drawnControl.needsRedraw;
				drawnControl.updateBounds();
				drawnControl.needsRefresh=refresh;
				drawnControl.needsRedraw=redraw;
			}else if(prog<progress){
				Rectangle rect=getAbsoluteBounds();
				int newWidth=(int)(rect.width*prog);
				// Dropping from 0.6 to 0.3 gives newWidth 60. The erased strip is (70,y,60,h), the
				// new-strip clip collapses to zero size at x=70, and both drawn and filled regions
				// become (10,y,60,h).
				erasedRegion.setBounds(rect.x+newWidth,rect.y,filledRegion.width-newWidth,rect.height);
				filledBounds.setBounds(rect.x+newWidth,rect.y,0,0);
				drawnRegion.setBounds(rect.x,rect.y,newWidth,rect.height);
				filledRegion.setBounds(drawnRegion);
				SpriteRenderer.getInstance().eraseFromLayer(this,erasedRegion);
				needsRedraw=true;
				boolean redraw=filledControl.needsRedraw;
				boolean refresh=filledControl.needsRefresh;
				filledControl.updateBounds();
				filledControl.needsRedraw=redraw;
				filledControl.needsRefresh=refresh;
				refresh=drawnControl.needsRefresh;
				redraw=drawnControl.needsRedraw;
				drawnControl.updateBounds();
				drawnControl.needsRefresh=refresh;
				drawnControl.needsRedraw=redraw;
			}
			progress=prog;
		}
	}
	public void setVerticalProgress(float prog){
		synchronized(drawer){
			if(prog<0){
				prog=0;
			}
			if(prog>1){
				prog=1;
			}
			if(prog>progress){
				Rectangle rect=getAbsoluteBounds();
				int newHeight=(int)(rect.height*prog);
				// The fill grows upward from the bottom edge. With y=0 and height 100, progress
				// 0.3 gives newHeight 30 and newY 70.
				int newY=(int)(rect.y+rect.height*(1-prog));
				drawnRegion.setBounds(filledRegion);
				if(filledRegion.equals(emptyRect)){
					filledBounds.setBounds(rect.x,newY,rect.width,newHeight);
					filledRegion.setBounds(filledBounds);
				}else{
					filledBounds.setBounds(rect.x,newY,rect.width,newHeight+filledRegion.height);
					filledRegion.setBounds(rect.x,newY,rect.width,newHeight);
				}
				boolean refresh=filledControl.needsRefresh;
				filledControl.updateBounds();
				filledControl.needsRefresh=refresh;
				refresh=drawnControl.needsRefresh;
				boolean redraw=drawnControl.needsRedraw;
				drawnControl.updateBounds();
				drawnControl.needsRefresh=refresh;
				drawnControl.needsRedraw=redraw;
			}else if(prog<progress){
				Rectangle rect=getAbsoluteBounds();
				int newHeight=(int)(rect.height*prog);
				int newY=(int)(rect.y+rect.height*(1-prog));
				// Dropping from 0.5 to 0.3 with y=0 and height 100 gives newY 70, and the erased
				// strip starts at 70-(50-30)=50 with height 20, which removes the band from 50 to
				// 70.
				erasedRegion.setBounds(rect.x,newY-(filledRegion.height-newHeight),rect.width,filledRegion.height-newHeight);
				filledBounds.setBounds(rect.x,newY,0,0);
				drawnRegion.setBounds(rect.x,newY,rect.width,newHeight);
				filledRegion.setBounds(drawnRegion);
				SpriteRenderer.getInstance().eraseFromLayer(this,erasedRegion);
				needsRedraw=true;
				boolean redraw=filledControl.needsRedraw;
				boolean refresh=filledControl.needsRefresh;
				filledControl.updateBounds();
				filledControl.needsRedraw=redraw;
				filledControl.needsRefresh=refresh;
				refresh=drawnControl.needsRefresh;
				redraw=drawnControl.needsRedraw;
				drawnControl.updateBounds();
				drawnControl.needsRefresh=refresh;
				drawnControl.needsRedraw=redraw;
			}
			progress=prog;
		}
	}
	public float getProgress(){
		return progress;
	}
	public int getFilledWidth(){
		if(filledControl!=null){
			// Reports the wrapped content's width, not the clipped filled width. It falls back to
			// the bar's own width when the controls were never built.
			return filledControl.getCurrentPart().getWidth();
		}else{
			return getWidth();
		}
		
	}

	public Point getFillEndPoint() {
		// After an increase, this is the top-right corner of the newest strip. After a decrease,
		// filledBounds has zero width at the new end, so the point marks where the fill stops.
		return new Point(filledBounds.x+filledBounds.width,filledBounds.y);
	}
}
