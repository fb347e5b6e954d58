/*
 * Maintains a layered list of widgets and repaints only the changed areas of the shared offscreen
 * image in BlurayScreen, then copies those areas to its screen graphics. A pass runs in a fixed
 * order: erase the areas that flagged sprites last covered, re-sort if any sprite was dirty,
 * choose full paints for sprites needing redraw and partial paints for overlapped sprites whose
 * enabled flag is off, paint, copy the recorded rectangles to the screen, and last drop the
 * sprites queued by removeSprite. Per-sprite ClipCallback lists carry the erased areas from the
 * erase step to the overlap search and the copy step. subtractFromList and splitRect keep the
 * partial-paint regions from repeating areas already listed. lock and unlock defer passes: a pass
 * tried while locked only sets a flag that unlocking acts on.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class SpriteRenderer {
   /**
    * Sprites in back-to-front drawing order. addSprite inserts by layer, and a pass re-sorts with
    * depthComparator whenever any sprite reported itself dirty.
    */
   protected ArrayList sprites = new ArrayList();
   /**
    * One ClipCallback per added sprite, holding its dirtyRects, previousRects and mergedRects. A
    * sprite with no entry takes the fallback branch of the erase step, which hands its area to an
    * ancestor's entry.
    */
   protected HashMap spriteStates = new HashMap();
   /**
    * Parallel to drawRegions: entry k of each says which sprite to paint and where, and a null
    * region means a full paint. Both are filled and emptied within one pass.
    */
   protected LinkedList drawSprites = new LinkedList();
   protected LinkedList drawRegions = new LinkedList();
   /**
    * Rectangles already copied or recorded in the current pass, used to skip rectangles they
    * contain. paintDirtyRegions empties it at the end; paintDirtyRegionsQuiet leaves it for
    * getPaintedRects.
    */
   protected LinkedList paintedRects = new LinkedList();
   /**
    * Areas already cleared in the erase step of a pass, so an area inside one is not cleared
    * twice. Emptied as soon as that step ends.
    */
   protected LinkedList erasedRects = new LinkedList();
   /**
    * Sprites queued by removeSprite. They stay in sprites and take part in painting until the next
    * pass that actually runs takes them out.
    */
   protected LinkedList removedSprites = new LinkedList();
   /**
    * Kept equal to the number of entries in sprites and used as the loop bound. addSprite and the
    * deferred removal are the only places that change it.
    */
   private int spriteCount;
   /**
    * Nesting count raised by lock; a pass runs only while it is zero.
    */
   private int lockDepth;
   /**
    * Set when a pass was refused because of a lock or a screen that was not ready, so that a later
    * unlock can run it.
    */
   private boolean repaintPending;
   private DepthComparator depthComparator = new DepthComparator(this, null);
   /**
    * Created lazily by getInstance and returned on every later call.
    */
   private static SpriteRenderer drawer = null;
   public static LinkedList pendingRects = null;

   public static SpriteRenderer getInstance() {
      if(drawer == null) {
         drawer = new SpriteRenderer();
      }

      return drawer;
   }

   public void addSprite(Widget sprite) {
      synchronized(this) {
         // Adding a sprite that is already present changes nothing, so its existing state entry is
         // kept.
         if(!this.sprites.contains(sprite)) {
            // Flagged so the first pass lists it for a full paint.
            sprite.setNeedsRedraw(true);

            // keep the list ordered by layer
            int i;
            // Stops at the first sprite whose layer is greater, so sprites of equal layer keep
            // their insertion order. For example, with layers 1, 2, 2, 5 and a new sprite of layer
            // 2, i ends at 3 and the sprite goes in before the 5.
            for(i = 0; i < this.spriteCount && ((Widget)this.sprites.get(i)).getLayer() <= sprite.getLayer(); ++i) {
               ;
            }

            this.sprites.add(i, sprite);
            ++this.spriteCount;
            // Fresh rect lists for the sprite. The erase, overlap and copy steps of each pass read
            // and fill them.
            ClipCallback state = new ClipCallback();
            this.spriteStates.put(sprite, state);
            // Animated sprites are also registered with AnimationManager, and removeSprite
            // unregisters them.
            if(sprite instanceof AnimatedSprite) {
               AnimationManager.getInstance().register((AnimatedSprite)sprite);
            }

         }
      }
   }

   /**
    * Removal is deferred. The sprite is flagged for refresh so the next pass can erase its last
    * drawn area, and only at the end of that pass is it taken out of sprites and spriteStates. A
    * pass refused by a lock leaves it in place. A sprite that was never added is still queued, but
    * the final remove finds nothing and spriteCount stays the same.
    */
   public void removeSprite(Widget sprite) {
      synchronized(this) {
         if(sprite instanceof AnimatedSprite) {
            AnimationManager.getInstance().unregister((AnimatedSprite)sprite);
         }

         sprite.setNeedsRefresh(true);
         this.removedSprites.add(sprite);
      }
   }

   /**
    * Clears the part of clip that the node's absolute bounds cover on the offscreen image, and
    * adds that part to the node's dirtyRects, which the next pass's overlap and copy steps read. A
    * node with no state entry is left alone. The composite is left at Clear.
    */
   protected void eraseFromLayer(SceneNode sprite, Rectangle clip) {
      Rectangle clipIntersection;
      if(sprite.getAbsoluteBounds().intersects(clip)) {
         ClipCallback state = (ClipCallback)this.spriteStates.get(sprite);
         if(state != null) {
            clipIntersection = sprite.getAbsoluteBounds().intersection(clip);
            if(clipIntersection.width > 0 && clipIntersection.height > 0) {
               BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.Clear);
               BlurayScreen.offscreenGraphics.fillRect(clipIntersection.x, clipIntersection.y, clipIntersection.width, clipIntersection.height);
               state.dirtyRects.add(clipIntersection);
            }
         }
      }

   }

   /**
    * Runs one full pass when no lock is held and BlurayScreen reports ready. Otherwise it only
    * sets repaintPending. The steps must stay in order: the erase step fills dirtyRects that the
    * draw list and the copy step read, and removals come last so queued sprites still take part in
    * the pass.
    */
   public void paintDirtyRegions() {
      synchronized(this) {
         if(this.lockDepth == 0 && BlurayScreen.ready) {
            // Only recorded here. The sort waits until the loop ends so that the indexes used by
            // the loop and its inner scan stay valid.
            boolean resort = false;

            int i;
            Widget sprite1;
            for(i = 0; i < this.spriteCount; ++i) {
               sprite1 = (Widget)this.sprites.get(i);
               if(sprite1.isDirty()) {
                  resort = true;
                  sprite1.setDirty(false);
               }

               boolean drawSprite = false;
               // With shadows on, a marked sprite that is not already due for refresh is still
               // erased and redrawn when one of the scanned sprites overlaps its clip bounds, is
               // on a lower layer, will redraw, is visible, has opacity above zero and is no
               // SelectionPanel.
               if(!sprite1.needsRefresh && PlayerSettings.drawWithShadows && sprite1.marked && sprite1.getPreviousClip() != null && sprite1.isRenderable() && !sprite1.needsPaint) {
                  // looks at the sprites up to and including the one after this sprite
                  for(int parent = 0; parent <= i + 1 && parent < this.spriteCount; ++parent) {
                     Widget parentSprite = (Widget)this.sprites.get(parent);
                     if(parentSprite.needsRedraw && parentSprite.visible && parentSprite.getEffectiveOpacity() > 0.0F && !(parentSprite instanceof SelectionPanel) && parentSprite.getClipBounds() != null && parentSprite.getClipBounds().intersects(sprite1.getClipBounds()) && parentSprite.layer < sprite1.layer) {
                        drawSprite = true;
                        break;
                     }
                  }
               }

               // A sprite whose needsPaint is already set is not erased again. This block sets
               // needsPaint, so a sprite is erased at most once until something clears that flag.
               if((sprite1.isNeedsRefresh() || drawSprite) && sprite1.isRenderable() && !sprite1.needsPaint) {
                  sprite1.setNeedsRefresh(false);
                  ClipCallback state = (ClipCallback)this.spriteStates.get(sprite1);
                  if(state != null) {
                     Iterator it;
                     // Interactive sprites swap their lists: whatever previousRects holds becomes
                     // the set of areas to erase, and the old dirty list becomes previousRects.
                     // previousRects is emptied just before each full paint. Other sprites drop
                     // previousRects and erase a copy of their previous clip.
                     if(sprite1.isInteractive()) {
                        LinkedList n = state.dirtyRects;
                        state.dirtyRects = state.previousRects;
                        state.previousRects = n;
                     } else {
                        state.previousRects.clear();
                        state.dirtyRects.add(new Rectangle(sprite1.getPreviousClip()));
                     }

                     // Each non-empty dirty rect is cleared on the offscreen image unless a rect
                     // already cleared this pass contains it. The rect objects also stay in
                     // dirtyRects, where collectOverlaps and the copy step read them later in the
                     // pass.
                     it = state.dirtyRects.iterator();
                     BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.Clear);

                     while(it.hasNext()) {
                        Rectangle dirtyRect = (Rectangle)it.next();
                        if(dirtyRect.width > 0 && dirtyRect.height > 0) {
                           Iterator it2 = this.erasedRects.iterator();
                           boolean covered = false;

                           while(it2.hasNext()) {
                              Rectangle coveredErasedRect = (Rectangle)it2.next();
                              if(coveredErasedRect.contains(dirtyRect)) {
                                 covered = true;
                                 break;
                              }
                           }

                           if(!covered) {
                              this.erasedRects.add(dirtyRect);
                              BlurayScreen.offscreenGraphics.fillRect(dirtyRect.x, dirtyRect.y, dirtyRect.width, dirtyRect.height);
                           }
                        }
                     }
                  } else {
                     // A sprite without its own state clears its previous clip in the same way. It
                     // then passes a copy of that clip to the closest ancestor that has a state,
                     // so the ancestor's dirtyRects carries the area into the copy step. If no
                     // ancestor has a state, the area is cleared but not recorded.
                     Rectangle previousClip = sprite1.getPreviousClip();
                     if(previousClip != null && previousClip.width > 0 && previousClip.height > 0) {
                        BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.Clear);
                        Iterator parent1 = this.erasedRects.iterator();
                        boolean t = false;

                        while(parent1.hasNext()) {
                           Rectangle iterator = (Rectangle)parent1.next();
                           if(iterator.contains(previousClip)) {
                              t = true;
                              break;
                           }
                        }

                        if(!t) {
                           this.erasedRects.add(previousClip);
                           BlurayScreen.offscreenGraphics.fillRect(previousClip.x, previousClip.y, previousClip.width, previousClip.height);
                        }

                        // hand the erased area to the nearest parent that has its own state
                        for(SceneNode parent2 = sprite1.getParent(); parent2 != null; parent2 = parent2.getParent()) {
                           ClipCallback it1 = (ClipCallback)this.spriteStates.get(parent2);
                           if(it1 != null) {
                              it1.dirtyRects.add(new Rectangle(previousClip));
                              break;
                           }
                        }
                     }
                  }

                  // needsRedraw makes the draw-list step schedule a full paint of this sprite in
                  // this same pass.
                  sprite1.setNeedsRedraw(true);
                  sprite1.needsPaint = true;
               }
            }

            if(resort) {
               // Done after the erase loop and before the draw list is built, so paints follow the
               // new order.
               Collections.sort(this.sprites, this.depthComparator);
            }

            // Cleared here so that containment checks in the next pass start empty.
            this.erasedRects.clear();

            // Builds the draw list. A renderable sprite that needs a redraw gets one entry with a
            // null region, meaning a full paint. A renderable sprite that does not need one and
            // whose enabled flag is off gets one entry per region where redrawing sprites overlap
            // it, so that only those parts are repainted. Renderable sprites with enabled set and
            // no redraw get no entry.
            for(i = 0; i < this.spriteCount; ++i) {
               sprite1 = (Widget)this.sprites.get(i);
               if(sprite1.isRenderable()) {
                  if(sprite1.isNeedsRedraw()) {
                     sprite1.refreshIfNeeded();
                     this.drawSprites.add(sprite1);
                     this.drawRegions.add((Object)null);
                  } else if(!sprite1.enabled) {
                     LinkedList leftList = null;
                     // rightList stays null here. Each collect call makes its own scratch list
                     // when it needs one.
                     LinkedList rightList = null;
                     boolean anyLeft = true;

                     for(int other = 0; other < this.spriteCount; ++other) {
                        Widget otherSprite = (Widget)this.sprites.get(other);
                        // anyLeft is true only for sprites earlier in the list than this one, and
                        // only those add shadow overlaps.
                        if(other >= i) {
                           anyLeft = false;
                        }

                        if(otherSprite.needsRedraw && otherSprite.isRenderable()) {
                           // Adds the parts of the other sprite's dirtyRects, which were erased
                           // this pass, that fall inside this sprite's clip bounds.
                           leftList = this.collectOverlaps(sprite1, leftList, rightList, otherSprite);
                           if(anyLeft && !otherSprite.isEnabled2() && !otherSprite.marked) {
                              // Adds the overlap with the other sprite's whole area, not only its
                              // dirty rects. For example, an earlier sprite at (0,0,50,50) over
                              // this one at (40,40,30,30) adds (40,40,10,10).
                              leftList = this.collectShadowOverlaps(sprite1, leftList, rightList, otherSprite);
                           }
                        }
                     }

                     // leftList stays null when no redrawing sprite overlapped, and then the
                     // sprite gets no entry.
                     if(leftList != null && leftList.size() > 0) {
                        Iterator regionIt = leftList.iterator();

                        while(regionIt.hasNext()) {
                           this.drawSprites.add(sprite1);
                           this.drawRegions.add(regionIt.next());
                        }
                     }
                  }
               } else {
                  // Non-renderable sprites still get refreshIfNeeded but are never listed for
                  // painting.
                  sprite1.refreshIfNeeded();
               }
            }

            // Paints in list order, which follows sprites order, so later sprites are drawn over
            // earlier ones.
            int drawCount = this.drawSprites.size();

            for(i = 0; i < drawCount; ++i) {
               sprite1 = (Widget)this.drawSprites.get(i);
               ClipCallback spriteState = (ClipCallback)this.spriteStates.get(sprite1);
               Rectangle region = (Rectangle)this.drawRegions.get(i);
               // A partial paint passes no state, so this paint gets no rect lists to record into.
               if(region != null) {
                  if(sprite1.visible && sprite1.rendered) {
                     sprite1.paint(BlurayScreen.offscreenGraphics, (ClipCallback)null, region);
                  } else {
                     // Clearing needsRedraw keeps an invisible or unrendered sprite from being
                     // scheduled for a full paint again in the next pass.
                     sprite1.setDrawn(false);
                     sprite1.setNeedsRedraw(false);
                  }
               } else {
                  // previousRects is emptied before the full paint that receives this state, so
                  // that only rects from this paint can end up there.
                  spriteState.previousRects.clear();
                  if(sprite1.visible && sprite1.rendered) {
                     sprite1.paint(BlurayScreen.offscreenGraphics, spriteState, (Rectangle)null);
                  } else {
                     sprite1.setDrawn(false);
                     sprite1.setNeedsRedraw(false);
                  }
               }
            }

            // Emptied so that the next pass builds its own draw list.
            this.drawSprites.clear();
            this.drawRegions.clear();
            int nRectsMerged = 0;

            // Copy step. For each sprite, its dirtyRects are moved into mergedRects. These hold
            // the areas erased this pass and any added by eraseFromLayer or by state-less
            // children. Each one is copied from the offscreen image to the screen unless a rect
            // already copied this pass contains it. For example, once a parent has copied
            // (0,0,100,100), a child's (10,10,20,20) is skipped.
            for(i = 0; i < this.spriteCount; ++i) {
               ClipCallback mergeState = (ClipCallback)this.spriteStates.get(this.sprites.get(i));
               if(mergeState != null) {
                  mergeState.mergedRects.addAll(mergeState.dirtyRects);
                  mergeState.dirtyRects.clear();
                  Iterator mergedIt = mergeState.mergedRects.iterator();

                  while(mergedIt.hasNext()) {
                     Rectangle mergedRect = (Rectangle)mergedIt.next();
                     // Corner form for drawScreenRegion. For example, (10,20,30,40) gives x2 = 40
                     // and y2 = 60.
                     int x2 = mergedRect.x + mergedRect.width;
                     int y2 = mergedRect.y + mergedRect.height;
                     Iterator it3 = this.paintedRects.iterator();
                     boolean skip = false;

                     while(it3.hasNext()) {
                        Rectangle p = (Rectangle)it3.next();
                        if(mergedRect.width <= 0 || mergedRect.height <= 0 || p.contains(mergedRect)) {
                           skip = true;
                           break;
                        }
                     }

                     if(!skip) {
                        ++nRectsMerged;
                        this.paintedRects.add(mergedRect);
                        this.drawScreenRegion(mergedRect.x, mergedRect.y, x2, y2);
                     }
                  }

                  mergeState.mergedRects.clear();
               }
            }

            // Emptied after the copy step, so getPaintedRects finds nothing after this method.
            this.paintedRects.clear();
            // Queued removals are applied only after the erase, draw and copy steps of this pass.
            // A sprite queued twice only lowers spriteCount once, because the second
            // sprites.remove finds nothing.
            Iterator removedIt = this.removedSprites.iterator();

            while(removedIt.hasNext()) {
               Object removed = removedIt.next();
               this.spriteStates.remove(removed);
               if(this.sprites.remove(removed)) {
                  --this.spriteCount;
               }

               removedIt.remove();
            }

            // Flushes the drawing to the display.
            Toolkit.getDefaultToolkit().sync();
         } else {
            // The work stays queued in the sprite flags, and the next unlock can run the pass.
            this.repaintPending = true;
         }

      }
   }

   /**
    * Runs the same pass as paintDirtyRegions except for the copy step. Rects that would be copied
    * are only added to paintedRects, and the method never clears that list, so the rects build up
    * across quiet passes until clearPaintedRects is called. getPaintedRects hands them to a
    * caller, which can copy them with drawRegion or drawScaledImage.
    */
   public void paintDirtyRegionsQuiet() {
      synchronized(this) {
         if(this.lockDepth == 0 && BlurayScreen.ready) {
            boolean resort = false;

            int i;
            Widget sprite1;
            for(i = 0; i < this.spriteCount; ++i) {
               sprite1 = (Widget)this.sprites.get(i);
               if(sprite1.isDirty()) {
                  resort = true;
                  sprite1.setDirty(false);
               }

               boolean drawSprite = false;
               if(!sprite1.needsRefresh && PlayerSettings.drawWithShadows && sprite1.marked && sprite1.getPreviousClip() != null && sprite1.isRenderable() && !sprite1.needsPaint) {
                  // looks at the sprites up to and including the one after this sprite
                  for(int parent = 0; parent <= i + 1 && parent < this.spriteCount; ++parent) {
                     Widget parentSprite = (Widget)this.sprites.get(parent);
                     if(parentSprite.needsRedraw && parentSprite.visible && parentSprite.getEffectiveOpacity() > 0.0F && !(parentSprite instanceof SelectionPanel) && parentSprite.getClipBounds() != null && parentSprite.getClipBounds().intersects(sprite1.getClipBounds()) && parentSprite.layer < sprite1.layer) {
                        drawSprite = true;
                        break;
                     }
                  }
               }

               // Same erase rule as in paintDirtyRegions: a sprite with needsPaint set is not
               // erased again.
               if((sprite1.isNeedsRefresh() || drawSprite) && sprite1.isRenderable() && !sprite1.needsPaint) {
                  sprite1.setNeedsRefresh(false);
                  ClipCallback state = (ClipCallback)this.spriteStates.get(sprite1);
                  if(state != null) {
                     Iterator it;
                     if(sprite1.isInteractive()) {
                        LinkedList n = state.dirtyRects;
                        state.dirtyRects = state.previousRects;
                        state.previousRects = n;
                     } else {
                        state.previousRects.clear();
                        state.dirtyRects.add(new Rectangle(sprite1.getPreviousClip()));
                     }

                     it = state.dirtyRects.iterator();
                     BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.Clear);

                     while(it.hasNext()) {
                        Rectangle dirtyRect = (Rectangle)it.next();
                        if(dirtyRect.width > 0 && dirtyRect.height > 0) {
                           Iterator it2 = this.erasedRects.iterator();
                           boolean covered = false;

                           while(it2.hasNext()) {
                              Rectangle coveredErasedRect = (Rectangle)it2.next();
                              if(coveredErasedRect.contains(dirtyRect)) {
                                 covered = true;
                                 break;
                              }
                           }

                           if(!covered) {
                              this.erasedRects.add(dirtyRect);
                              BlurayScreen.offscreenGraphics.fillRect(dirtyRect.x, dirtyRect.y, dirtyRect.width, dirtyRect.height);
                           }
                        }
                     }
                  } else {
                     Rectangle previousClip = sprite1.getPreviousClip();
                     if(previousClip != null && previousClip.width > 0 && previousClip.height > 0) {
                        BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.Clear);
                        Iterator parent1 = this.erasedRects.iterator();
                        boolean t = false;

                        while(parent1.hasNext()) {
                           Rectangle iterator = (Rectangle)parent1.next();
                           if(iterator.contains(previousClip)) {
                              t = true;
                              break;
                           }
                        }

                        if(!t) {
                           this.erasedRects.add(previousClip);
                           BlurayScreen.offscreenGraphics.fillRect(previousClip.x, previousClip.y, previousClip.width, previousClip.height);
                        }

                        // hand the erased area to the nearest parent that has its own state
                        for(SceneNode parent2 = sprite1.getParent(); parent2 != null; parent2 = parent2.getParent()) {
                           ClipCallback it1 = (ClipCallback)this.spriteStates.get(parent2);
                           if(it1 != null) {
                              it1.dirtyRects.add(new Rectangle(previousClip));
                              break;
                           }
                        }
                     }
                  }

                  sprite1.setNeedsRedraw(true);
                  sprite1.needsPaint = true;
               }
            }

            if(resort) {
               Collections.sort(this.sprites, this.depthComparator);
            }

            // As in paintDirtyRegions, the erased areas are forgotten once the erase step ends.
            this.erasedRects.clear();

            for(i = 0; i < this.spriteCount; ++i) {
               sprite1 = (Widget)this.sprites.get(i);
               if(sprite1.isRenderable()) {
                  if(sprite1.isNeedsRedraw()) {
                     sprite1.refreshIfNeeded();
                     this.drawSprites.add(sprite1);
                     this.drawRegions.add((Object)null);
                  } else if(!sprite1.enabled) {
                     LinkedList leftList = null;
                     LinkedList rightList = null;
                     boolean anyLeft = true;

                     for(int other = 0; other < this.spriteCount; ++other) {
                        Widget otherSprite = (Widget)this.sprites.get(other);
                        if(other >= i) {
                           anyLeft = false;
                        }

                        if(otherSprite.needsRedraw && otherSprite.isRenderable()) {
                           leftList = this.collectOverlaps(sprite1, leftList, rightList, otherSprite);
                           if(anyLeft && !otherSprite.isEnabled2() && !otherSprite.marked) {
                              leftList = this.collectShadowOverlaps(sprite1, leftList, rightList, otherSprite);
                           }
                        }
                     }

                     if(leftList != null && leftList.size() > 0) {
                        Iterator regionIt = leftList.iterator();

                        while(regionIt.hasNext()) {
                           this.drawSprites.add(sprite1);
                           this.drawRegions.add(regionIt.next());
                        }
                     }
                  }
               } else {
                  sprite1.refreshIfNeeded();
               }
            }

            int drawCount = this.drawSprites.size();

            for(i = 0; i < drawCount; ++i) {
               sprite1 = (Widget)this.drawSprites.get(i);
               ClipCallback spriteState = (ClipCallback)this.spriteStates.get(sprite1);
               Rectangle region = (Rectangle)this.drawRegions.get(i);
               if(region != null) {
                  if(sprite1.visible && sprite1.rendered) {
                     sprite1.paint(BlurayScreen.offscreenGraphics, (ClipCallback)null, region);
                  } else {
                     sprite1.setDrawn(false);
                     sprite1.setNeedsRedraw(false);
                  }
               } else {
                  spriteState.previousRects.clear();
                  if(sprite1.visible && sprite1.rendered) {
                     sprite1.paint(BlurayScreen.offscreenGraphics, spriteState, (Rectangle)null);
                  } else {
                     sprite1.setDrawn(false);
                     sprite1.setNeedsRedraw(false);
                  }
               }
            }

            this.drawSprites.clear();
            this.drawRegions.clear();
            int nRectsMerged = 0;

            // collects the painted rectangles without drawing them to the screen
            for(i = 0; i < this.spriteCount; ++i) {
               ClipCallback mergeState = (ClipCallback)this.spriteStates.get(this.sprites.get(i));
               if(mergeState != null) {
                  mergeState.mergedRects.addAll(mergeState.dirtyRects);
                  mergeState.dirtyRects.clear();
                  Iterator mergedIt = mergeState.mergedRects.iterator();

                  while(mergedIt.hasNext()) {
                     Rectangle mergedRect = (Rectangle)mergedIt.next();
                     int x2 = mergedRect.x + mergedRect.width;
                     int y2 = mergedRect.y + mergedRect.height;
                     Iterator it3 = this.paintedRects.iterator();
                     boolean skip = false;

                     // paintedRects still holds rects from earlier quiet passes that have not been
                     // cleared, so a rect inside one of those counts as covered and is not
                     // recorded again.
                     while(it3.hasNext()) {
                        Rectangle p = (Rectangle)it3.next();
                        if(mergedRect.width <= 0 || mergedRect.height <= 0 || p.contains(mergedRect)) {
                           skip = true;
                           break;
                        }
                     }

                     if(!skip) {
                        ++nRectsMerged;
                        this.paintedRects.add(mergedRect);
                     }
                  }

                  mergeState.mergedRects.clear();
               }
            }

            // Removals come last here too, after the recorded rects have been collected.
            Iterator removedIt = this.removedSprites.iterator();

            while(removedIt.hasNext()) {
               Object removed = removedIt.next();
               this.spriteStates.remove(removed);
               if(this.sprites.remove(removed)) {
                  --this.spriteCount;
               }

               removedIt.remove();
            }

            // Flushes the offscreen drawing even though nothing was copied to the screen in this
            // pass.
            Toolkit.getDefaultToolkit().sync();
         } else {
            this.repaintPending = true;
         }

      }
   }

   /**
    * Copies the offscreen area (x, y, width, height) to the screen, scaled. On PC in SD mode the
    * scale argument is ignored: each axis uses screen size over screenBounds, and an empty
    * Rectangle is returned. Otherwise both axes use scale, and the destination rectangle is
    * returned. For example, scale 1.5 and area (10,4,20,8) give (15,6,30,12).
    */
   public Rectangle drawScaledImage(int x, int y, int width, int height, float scale) {
      if(PlayerSettings.isOnPC && PlayerSettings.isSDMode) {
         float px = 1.0F;
         float py = 1.0F;
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         // For example, a 1280x720 screen over 640x360 screenBounds gives 2.0 on each axis, so
         // source x 10 lands at 20. The scaled corners are truncated to int.
         float screenX = (float)screenSize.width / (float)BlurayScreen.screenBounds.width;
         float screenY = (float)screenSize.height / (float)BlurayScreen.screenBounds.height;
         BlurayScreen.screenGraphics.drawImage(BlurayScreen.offscreenImage, (int)((float)x * screenX), (int)((float)y * screenY), (int)((float)(x + width) * screenX), (int)((float)(y + height) * screenY), x, y, x + width, y + height, (ImageObserver)null);
         return new Rectangle();
      } else {
         // Each field is scaled and truncated on its own, and the drawImage call below scales the
         // corners the same way.
         Rectangle rect = new Rectangle((int)((float)x * scale), (int)((float)y * scale), (int)((float)width * scale), (int)((float)height * scale));
         BlurayScreen.screenGraphics.drawImage(BlurayScreen.offscreenImage, (int)((float)x * scale), (int)((float)y * scale), (int)((float)(x + width) * scale), (int)((float)(y + height) * scale), x, y, x + width, y + height, (ImageObserver)null);
         return rect;
      }
   }

   /**
    * Returns the live list, not a copy. After paintDirtyRegions it is empty; otherwise it holds
    * the rects recorded by quiet passes since the last clear.
    */
   public LinkedList getPaintedRects() {
      return this.paintedRects;
   }

   public void clearPaintedRects() {
      this.paintedRects.clear();
   }

   /**
    * Merges into oldDiffs the parts of sprite_j's dirtyRects that lie inside sprite's clip bounds,
    * and returns the list. The list is created on first use, so null comes back when oldDiffs was
    * null and nothing overlapped. The test on sprite_j's previous clip skips the scan when
    * sprite_j's last drawn area misses sprite entirely.
    */
   private LinkedList collectOverlaps(Widget sprite, LinkedList oldDiffs, LinkedList newDiffs, Widget sprite_j) {
      LinkedList diffs = oldDiffs;
      Rectangle rect = sprite_j.getPreviousClip();
      if(rect != null && rect.intersects(sprite.getClipBounds())) {
         ClipCallback state = (ClipCallback)this.spriteStates.get(sprite_j);
         if(state != null) {
            Iterator dirtyIt = state.dirtyRects.iterator();

            while(dirtyIt.hasNext()) {
               Rectangle newRect = (Rectangle)dirtyIt.next();
               Rectangle oldRect = sprite.getClipBounds();
               if(newRect.intersects(oldRect)) {
                  Rectangle intersection = newRect.intersection(oldRect);
                  if(diffs == null) {
                     diffs = new LinkedList();
                  }

                  if(newDiffs == null) {
                     newDiffs = new LinkedList();
                  }

                  // A false result means subtractFromList emptied diffs: entries not touching the
                  // part went to newDiffs, and entries inside the part were dropped. So the part
                  // is added and newDiffs is poured back. A true result means the part was covered
                  // or inserted in pieces, and any entries already moved are poured back in the
                  // same way.
                  if(!this.subtractFromList(intersection, diffs, newDiffs)) {
                     diffs.add(intersection);
                  }

                  diffs.addAll(newDiffs);
                  newDiffs.clear();
               }
            }
         }
      }

      return diffs;
   }

   /**
    * Like collectOverlaps, but it takes sprite_j's whole area instead of its dirty rects. That
    * area is the previous clip when drawWithShadows and isAllImagesTransperant are both set, and
    * the current clip bounds otherwise. Its overlap with sprite's clip bounds is merged into the
    * list.
    */
   private LinkedList collectShadowOverlaps(Widget sprite, LinkedList oldDiffs, LinkedList newDiffs, Widget sprite_j) {
      LinkedList diffs = oldDiffs;
      Rectangle rect = null;
      if(PlayerSettings.drawWithShadows && PlayerSettings.isAllImagesTransperant) {
         rect = sprite_j.getPreviousClip();
      } else {
         rect = sprite_j.getClipBounds();
      }

      if(rect != null && rect.intersects(sprite.getClipBounds())) {
         Rectangle intersection = rect.intersection(sprite.getClipBounds());
         if(diffs == null) {
            diffs = new LinkedList();
         }

         if(newDiffs == null) {
            newDiffs = new LinkedList();
         }

         if(!this.subtractFromList(intersection, diffs, newDiffs)) {
            diffs.add(intersection);
         }

         diffs.addAll(newDiffs);
         newDiffs.clear();
      }

      return diffs;
   }

   // Returns true when newRect is already covered or has been merged into the list in pieces;
   // rectangles that do not touch newRect are moved over to newList.
   private boolean subtractFromList(Rectangle newRect, LinkedList list, LinkedList newList) {
      // Walks list once. Entries that do not touch newRect are moved to newList for the caller to
      // add back, entries inside newRect are dropped, and the first partial overlap ends the walk.
      ListIterator it = list.listIterator();

      while(it.hasNext()) {
         Rectangle oldRect = (Rectangle)it.next();
         if(newRect.intersects(oldRect)) {
            if(oldRect.contains(newRect)) {
               return true;
            }

            // Dropped because newRect takes its place when the walk ends with false.
            if(newRect.contains(oldRect)) {
               it.remove();
            } else {
               // newRect is cut into pieces outside oldRect, and each piece is inserted by a
               // recursive call, last piece first. For example, with list [(0,0,10,10)] and
               // newRect (5,0,10,10), splitRect gives (10,0,5,10). That piece only shares an edge
               // with the old rect, so the recursion moves the old rect to fuseList and returns
               // false. The piece is added, the old rect is re-added, and the list ends as
               // [(10,0,5,10), (0,0,10,10)].
               ArrayList fuseRects = this.splitRect(newRect, oldRect);
               LinkedList fuseList = new LinkedList();

               for(int i = fuseRects.size() - 1; i >= 0; --i) {
                  Rectangle fuseRect = (Rectangle)fuseRects.get(i);
                  if(!this.subtractFromList(fuseRect, list, fuseList)) {
                     list.add(fuseRect);
                  }

                  list.addAll(fuseList);
                  fuseList.clear();
               }

               // The outer iterator is not touched again after the recursion has changed list.
               return true;
            }
         } else {
            newList.add(oldRect);
            it.remove();
         }
      }

      // Reached when no entry contained or partly overlapped newRect. Every former entry has then
      // been moved or dropped, so list is empty.
      return false;
   }

   // Splits r1 into the rectangles that lie outside r2.
   public ArrayList splitRect(Rectangle r1, Rectangle r2) {
      // The outer tests ask which horizontal edge of r2 lies strictly inside r1's vertical range,
      // bottom first and then top. The inner tests ask the same of r2's left and right edges
      // within r1's horizontal range. Pieces can overlap each other: r1 (0,0,20,20) around r2
      // (5,5,10,10) gives top (5,0,15,5), right (15,0,5,15), left (0,0,5,20) and bottom
      // (5,15,15,5), where top and right share (15,0,5,5). When r2 contains r1, no test passes and
      // the list is empty.
      ArrayList fuseRects = new ArrayList(4);
      int r1x1 = r1.x;
      int r1x2 = r1.x + r1.width;
      int r1y1 = r1.y;
      int r1y2 = r1.y + r1.height;
      int r2x1 = r2.x;
      int r2x2 = r2.x + r2.width;
      int r2y1 = r2.y;
      int r2y2 = r2.y + r2.height;
      if(r1y1 < r2y2 && r1y2 > r2y2) {
         if(r1x1 < r2x1 && r1x2 > r2x1) {
            Rectangle rx = this.makeRect(r1x1, r1y1, r2x1, r1y2);
            Rectangle ry = this.makeRect(r2x1, r2y2, r1x2, r1y2);
            if(r1y1 < r2y1) {
               fuseRects.add(this.makeRect(r2x1, r1y1, r1x2, r2y1));
            }

            if(r1x2 > r2x2) {
               fuseRects.add(this.makeRect(r2x2, r1y1, r1x2, r2y2));
            }

            fuseRects.add(rx);
            fuseRects.add(ry);
         } else if(r1x1 < r2x2 && r1x2 > r2x2) {
            Rectangle rx = this.makeRect(r2x2, r1y1, r1x2, r1y2);
            Rectangle ry = this.makeRect(r1x1, r2y2, r2x2, r1y2);
            if(r1y1 < r2y1) {
               fuseRects.add(this.makeRect(r1x1, r1y1, r2x2, r2y1));
            }

            fuseRects.add(rx);
            fuseRects.add(ry);
         } else {
            fuseRects.add(this.makeRect(r1x1, r2y2, r1x2, r1y2));
            if(r1y1 < r2y1) {
               fuseRects.add(this.makeRect(r1x1, r1y1, r1x2, r2y1));
            }
         }
      } else if(r1y1 < r2y1 && r1y2 > r2y1) {
         if(r1x1 < r2x1 && r1x2 > r2x1) {
            Rectangle rx = this.makeRect(r1x1, r1y1, r2x1, r1y2);
            Rectangle ry = this.makeRect(r2x1, r1y1, r1x2, r2y1);
            if(r1x2 > r2x2) {
               fuseRects.add(this.makeRect(r2x2, r2y1, r1x2, r1y2));
            }

            fuseRects.add(rx);
            fuseRects.add(ry);
         } else if(r1x1 < r2x2 && r1x2 > r2x2) {
            Rectangle rx = this.makeRect(r2x2, r1y1, r1x2, r1y2);
            Rectangle ry = this.makeRect(r1x1, r1y1, r2x2, r2y1);
            fuseRects.add(rx);
            fuseRects.add(ry);
         } else {
            fuseRects.add(this.makeRect(r1x1, r1y1, r1x2, r2y1));
         }
      } else if(r1x1 < r2x1 && r1x2 > r2x1) {
         fuseRects.add(this.makeRect(r1x1, r1y1, r2x1, r1y2));
         if(r1x2 > r2x2) {
            fuseRects.add(this.makeRect(r2x2, r1y1, r1x2, r1y2));
         }
      } else if(r1x1 < r2x2 && r1x2 > r2x2) {
         fuseRects.add(this.makeRect(r2x2, r1y1, r1x2, r1y2));
      }

      return fuseRects;
   }

   /**
    * Builds a Rectangle from two corners. For example, (5,0,20,5) gives x 5, y 0, width 15 and
    * height 5. An x2 below x1 gives a negative width.
    */
   public Rectangle makeRect(int x1, int y1, int x2, int y2) {
      return new Rectangle(x1, y1, x2 - x1, y2 - y1);
   }

   /**
    * Copies the offscreen area between corners (x1,y1) and (x2,y2) to the same place on the
    * screen. On PC in SD mode the destination corners are scaled per axis by screen size over
    * screenBounds and truncated.
    */
   private void drawScreenRegion(int x1, int y1, int x2, int y2) {
      if(PlayerSettings.isOnPC && PlayerSettings.isSDMode) {
         float px = 1.0F;
         float py = 1.0F;
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         float screenX = (float)screenSize.width / (float)BlurayScreen.screenBounds.width;
         float screenY = (float)screenSize.height / (float)BlurayScreen.screenBounds.height;
         BlurayScreen.screenGraphics.drawImage(BlurayScreen.offscreenImage, (int)((float)x1 * screenX), (int)((float)y1 * screenY), (int)((float)x2 * screenX), (int)((float)y2 * screenY), x1, y1, x2, y2, (ImageObserver)null);
      } else {
         BlurayScreen.screenGraphics.drawImage(BlurayScreen.offscreenImage, x1, y1, x2, y2, x1, y1, x2, y2, (ImageObserver)null);
      }

   }

   /**
    * Public copy of drawScreenRegion with the same body. It neither synchronizes nor calls Toolkit
    * sync, so a caller that needs the result shown must flush it.
    */
   public void drawRegion(int x1, int y1, int x2, int y2) {
      if(PlayerSettings.isOnPC && PlayerSettings.isSDMode) {
         float px = 1.0F;
         float py = 1.0F;
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         float screenX = (float)screenSize.width / (float)BlurayScreen.screenBounds.width;
         float screenY = (float)screenSize.height / (float)BlurayScreen.screenBounds.height;
         BlurayScreen.screenGraphics.drawImage(BlurayScreen.offscreenImage, (int)((float)x1 * screenX), (int)((float)y1 * screenY), (int)((float)x2 * screenX), (int)((float)y2 * screenY), x1, y1, x2, y2, (ImageObserver)null);
      } else {
         BlurayScreen.screenGraphics.drawImage(BlurayScreen.offscreenImage, x1, y1, x2, y2, x1, y1, x2, y2, (ImageObserver)null);
      }

   }

   /**
    * Clears the whole offscreen image, copies it to the screen and flushes, leaving the composite
    * at Clear. Sprite flags and rect lists are untouched, so sprites reappear only where later
    * passes repaint them.
    */
   public void clearScreen() {
      synchronized(this) {
         Rectangle clearRect = BlurayScreen.screenBounds;
         BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.Clear);
         BlurayScreen.offscreenGraphics.fillRect(clearRect.x, clearRect.y, clearRect.width, clearRect.height);
         int x2 = clearRect.x + clearRect.width;
         int y2 = clearRect.y + clearRect.height;
         this.drawScreenRegion(clearRect.x, clearRect.y, x2, y2);
         Toolkit.getDefaultToolkit().sync();
      }
   }

   /**
    * Only clears rect on the offscreen image. Nothing is copied to the screen and no sprite is
    * flagged, so the screen changes only when something later copies that area.
    */
   public void repaintRect(Rectangle rect) {
      this.clearRegion(BlurayScreen.offscreenGraphics, rect);
   }

   /**
    * Clears clipRect on g and then sets the composite to Src, whatever it was before.
    */
   public void clearRegion(Graphics2D g, Rectangle clipRect) {
      synchronized(this) {
         g.getComposite();
         g.setComposite(AlphaComposite.Clear);
         g.fillRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
         g.setComposite(AlphaComposite.Src);
      }
   }

   /**
    * Draws straight onto the screen graphics, not the offscreen image, so any later copy of that
    * area from the offscreen image replaces it. The color stays set on the screen graphics
    * afterwards.
    */
   public void fillOrDrawRect(Rectangle clipBounds, Color c, boolean fill) {
      BlurayScreen.screenGraphics.setColor(c);
      if(fill) {
         BlurayScreen.screenGraphics.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
      } else {
         BlurayScreen.screenGraphics.drawRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
      }

      Toolkit.getDefaultToolkit().sync();
   }

   /**
    * Locks nest: each lock needs its own unlock before passes can run again.
    */
   public void lock() {
      synchronized(this) {
         ++this.lockDepth;
      }
   }

   public void unlock() {
      this.unlockMaybeRepaint(true);
   }

   /**
    * Lowers the depth, never below zero. Then, if a pass was refused in the meantime, it clears
    * repaintPending and runs that pass when repaint is true; with false the refused pass is
    * dropped. The flag is read after leaving the monitor. With depth 2, the first unlock leaves
    * depth 1, so its pass is refused and sets the flag again, and the second unlock runs the pass.
    */
   public void unlockMaybeRepaint(boolean repaint) {
      synchronized(this) {
         if(this.lockDepth > 0) {
            --this.lockDepth;
         }
      }

      if(this.repaintPending) {
         this.repaintPending = false;
         if(repaint) {
            this.paintDirtyRegions();
         }
      }

   }

   /**
    * Always tries a pass after lowering the depth. If a lock is still held, that attempt only sets
    * repaintPending. A repaintPending set earlier stays set, so the next unlockMaybeRepaint runs
    * one more pass.
    */
   public void unlockAndPaint() {
      synchronized(this) {
         if(this.lockDepth > 0) {
            --this.lockDepth;
         }
      }

      this.paintDirtyRegions();
   }
}
