package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Multi-line text block with simple markup tags.
 *
 */
public class RichTextBlock extends SceneNode implements TextHolder {
    /** Source Text, with tags set as in the original String */
    private StringBuffer sourceText = null;
    /** Text as last set */
    private String text;
    /** Rendering Context */
    private TextStyle styleContext;

    /** Bounds */
    protected Rectangle bounds = new Rectangle();

    /** Align left. Default. */
    public static int ALIGN_LEFT = 0;
    /** Align right. */
    public static int ALIGN_RIGHT = 1;
    /** Align center. */
    public static int ALIGN_CENTER = 2;

    /** Vertical align top. Default. */
    public static int VALIGN_TOP = 0;
    /** Vertical align bottom. */
    public static int VALIGN_BOTTOM = 1;
    /** Vertical align middle. */
    public static int VALIGN_MIDDLE = 2;

    /** Horizontal align. */
    protected int horizontalAlignment = RichTextBlock.ALIGN_LEFT;
    /** Vertical align. */
    protected int verticalAlignment = RichTextBlock.VALIGN_TOP;

    /** Flag to force layout. */
    private boolean layoutDirty = false;

    /** vertical offset from alignment. */
    protected int offsetY = 0;
    /** Horizontal offset from alignment. */
    protected int offsetX = 0;

    /** Spacing between lines. */
    protected int lineSpacing = 0;

    /** A List of Fonts we try to render with, when the text does not fit. */
    private ArrayList fontList;
    /** Index into fontList of the style in use, -1 to use the style stack */
    private int fontIndex = -1;

    /** Stack of pushed styles */
    private Stack styleStack;

    /** Handler of the tag currently open. */
    private TagHandler currentHandler;

    /** Name of the tag currently open, or null. */
    private String currentTagName;
    /**
     * A stack to maintain a list of the Tags in this sprite.
     */
    private Stack tagNameStack = new Stack();
    /**
     * A stack to maintain a list of TagHandlers corresponding to the Tags in
     * this sprite.
     * 
     * @see tagNameStack
     */
    private Stack tagHandlerStack = new Stack();

    /** Current paragraph we're working on */
    private TextParagraph currentParagraph;

    /**
     * list of paragraphs this is composed of
     */
    protected ArrayList paragraphs = new ArrayList();

    /**
     * Create a new block with a width and height of Integer.MAX_VALUE pixels.
     * 
     * @param sourceText
     *            the text to render
     * @param style
     *            initial TextStyle
     */
    public RichTextBlock(String sourceText, TextStyle style) {
        // With an unbounded size the measured height can never exceed it, so the fallback font
        // list is never tried.
        this(sourceText, style, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Create a new block with the given width and height.
     * 
     * @param sourceText
     *            the text to render
     * @param style
     *            initial TextStyle
     * @param initialWidth
     *            width
     * @param initialHeight
     *            height
     */
    public RichTextBlock(String sourceText, TextStyle style,
        int initialWidth, int initialHeight) {
        super(initialWidth, initialHeight);
        width = initialWidth;
        height = initialHeight;
        // Line spacing is read before parsing, which applies it to each new paragraph.
        lineSpacing = style.getLineSpacing();
        // Styles are reset before the text is set because parsing reads currentStyle and the font
        // list.
        resetStyles(style);
        setSourceText(sourceText);
    }

    private void setSourceText(String sourceText) {
        // Bounds are updated before parsing because createWord and createParagraph size new nodes
        // from bounds.
        this.sourceText = new StringBuffer(sourceText);
        text = sourceText;
        updateBounds();
        parseText();
    }


    /**
     * Resets the style stack and font list to the given style.
     *
     * @param style New base style
     */
    private void resetStyles(TextStyle style) {
        styleContext = style;
        fontList = styleContext.getFontList();
        // Going back to -1 makes parsing start from the style stack again instead of a fallback
        // font.
        fontIndex = -1;
        styleStack = new Stack();
        // The base style stays at the bottom of the stack; popStyle never removes it.
        styleStack.push(style);
    }

    /**
     * Set alignment.
     * 
     * @param horizontal
     *            Horizontal Alignment
     * @param vertical
     *            Vertical Alignement
     */
    public void setAlignment(int horizontal, int vertical) {
        horizontalAlignment = horizontal;
        verticalAlignment = vertical;

        // Offsets are computed from the last measured size and then pushed to the paragraphs. The
        // dirty flag makes the next bounds query recompute.
        computeHorizontalOffset();
        computeVerticalOffset();
        applyOffsets();
        layoutDirty = true;
    }

    /**
     * Moves every paragraph to the current offsets and aligns it.
     */
    protected void applyOffsets() {
        int numParagraphs = paragraphs.size();
        TextParagraph curParagraph;

        for (int i = 0; i < numParagraphs; i++) {
            curParagraph = ((TextParagraph) paragraphs.get(i));
            // Every paragraph gets the same position.
            curParagraph.setPosition(offsetX, offsetY);
            curParagraph.setHorizontalAlignment(horizontalAlignment);
        }
    }

    /**
     * Set horizontal alignment.
     * 
     * @param align
     *            Horizontal alignment
     */
    public void setHorizontalAlignment(int align) {
        horizontalAlignment = align;
        computeHorizontalOffset();
        applyHorizontalAlignment();
        layoutDirty = true;
    }

    /**
     * Applies the horizontal offset and alignment to every paragraph.
     */
    protected void applyHorizontalAlignment() {
        int numParagraphs = paragraphs.size();
        TextParagraph curParagraph;

        for (int i = 0; i < numParagraphs; i++) {
            curParagraph = ((TextParagraph) paragraphs.get(i));
            curParagraph.setX(offsetX);
            curParagraph.setHorizontalAlignment(horizontalAlignment);
        }
    }

    private void computeHorizontalOffset() {
        // An unknown alignment value leaves the previous offset in place.
        if (horizontalAlignment == ALIGN_LEFT) {
            offsetX = 0;
        }
        else if (horizontalAlignment == ALIGN_CENTER) {
            // Not clamped, unlike the vertical offset. Example: width 400 and measured 300 give
            // 50; a measured width of 500 gives -50.
            offsetX = (width - initialWidth) / 2;
        }
        else if (horizontalAlignment == ALIGN_RIGHT) {
            offsetX = width - initialWidth;
        }
    }

    /**
     * Set vertical align.
     * 
     * @param align
     *            Vertical alignment
     */
    public void setVerticalAlignment(int align) {
        verticalAlignment = align;

        computeVerticalOffset();

        applyVerticalOffset();
        layoutDirty = true;
    }

    /**
     * Applies the vertical offset to every paragraph.
     */
    protected void applyVerticalOffset() {
        int numParagraphs = paragraphs.size();

        for (int i = 0; i < numParagraphs; i++) {
            ((TextParagraph) paragraphs.get(i)).setY(offsetY);
        }
    }

    /**
     * Computes the vertical offset; never negative.
     */
    private void computeVerticalOffset() {
        if (verticalAlignment == VALIGN_TOP) {
            offsetY = 0;
        }
        else if (verticalAlignment == VALIGN_MIDDLE) {
            offsetY = (height - initialHeight) / 2;
        }
        else if (verticalAlignment == VALIGN_BOTTOM) {
            offsetY = height - initialHeight;
        }
        // Content taller than the block is pinned to the top instead of moving up.
        offsetY = Math.max(offsetY, 0);
    }

    /**
     * Updates the world coords bounding rectangle (used for clipping).
     */
    protected void computeBounds() {
        if (parent != null) {
            // bounds is the full block area. The absolute bounds below cover only the measured
            // content, moved by the alignment offsets.
            bounds.setBounds(x + parent.getX(), 
                                        y + parent.getY(), 
                                        width, 
                                        height);
        }
        else {
            bounds.setBounds(x, y, width, height);
        }
        super.getAbsoluteBounds().setBounds(
            bounds.x + offsetX,
            bounds.y + offsetY,
            initialWidth, 
            initialHeight);
        // Cleared here so hasParentVersionChanged stops forcing a recompute.
        layoutDirty = false;
    }

    /**
     * Parses the source String into paragraphs of words, handling tags and
     * '~' escapes.
     */
    private void parseText() {
        paragraphs.clear();
        StringTokenizer tokenizer = null;
        try {
            // Delimiters come back as tokens, so spaces, newlines, '~', '<' and '>' each arrive as
            // separate tokens.
            tokenizer = 
                new StringTokenizer(sourceText.toString(), " \n~<>", true);
        }
        catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }

        currentParagraph = null;

        // newPara is never set again, so each parse builds at most one paragraph. It is created
        // only once a token arrives.
        boolean newPara = true;
        boolean inTag = false;
        currentTagName = null;
        String token;

        StringBuffer currentCourt = null;

        boolean wasTilda = false;

        while (tokenizer.hasMoreTokens()) {
            if (newPara) {
                if (currentParagraph != null) {
                    appendParagraph(currentParagraph);
                }
                currentParagraph = createParagraph();
                currentParagraph.setLineSpacing(lineSpacing);
                newPara = false;
            }

            token = tokenizer.nextToken();

            if (token.equals("~")) {
                // A '~' makes the next token skip the '<' and '>' checks, so a bracket can appear
                // as text. Inside a tag that token becomes tag content.
                wasTilda = true;
                continue;
            }
            else if (wasTilda) {
                wasTilda = false;
            }
            else if (token.startsWith("<")) {
                // Any token starting with '<' opens a tag and forgets the previous tag name, so
                // the next token is read as a name.
                currentTagName = null;
                inTag = true;
                continue;
            }
            else if (token.endsWith(">")) {
                inTag = false;
                // Content gathered between the tag name and '>' goes once to the open tag's
                // handler and is then cleared.
                if (currentHandler != null && currentCourt != null) {
                    currentHandler.handleContent(currentCourt.toString());
                    currentCourt = null;
                }
                continue;
            }

            if(inTag) {
                // Spaces before the tag name are skipped.
                if (token.equals(" ") && currentTagName == null) {
                    continue;
                }
                if (currentTagName == null) {
                    // The first token in a tag is its name, or '/' plus a name to close it. Later
                    // tokens, spaces included, are kept as content.
                    handleTag(token);
                }
                else {
                    if (currentCourt == null) {
                        currentCourt = new StringBuffer();
                    }
                    currentCourt.append(token);
                }
            }
            else {
                // Outside tags every token, including a single space or newline, becomes its own
                // word in the current style.
                TextWord word = createWord(token, currentStyle());
                currentParagraph.addWord(word);
            }
        }

        Rectangle fb = super.getAbsoluteBounds();
        if (currentParagraph != null) {
            appendParagraph(currentParagraph);
        }
        else {
            // Empty text leaves no paragraph and a zero size.
            fb.setSize(0, 0);
        }
        // This may call parseText again with the next fallback font.
        finishLayout();
        text = sourceText.toString();
    }

    /**
     * Opens a tag, or closes the innermost one.
     *
     * @param tag Tag name, with a leading '/' when closing
     */
    private void handleTag(String tag) {
        int index = tagNameStack.size();
        // Only the innermost open tag can be closed. A '/x' that does not match it is pushed as a
        // new tag named '/x'.
        if (index > 0
                && tag.equals(new StringBuffer("/").append(
                        tagNameStack.get(index - 1)).toString())) {
            tagNameStack.pop();
            tagHandlerStack.pop();
            if (currentHandler != null) {
                // The closing handler is finished before the outer tag becomes current again.
                currentHandler.finish();
            }
            if (index > 1) {
                // index still counts the popped entry, so index - 2 is the new top.
                currentTagName = (String) tagNameStack.get(index - 2);
                currentHandler = (TagHandler) tagHandlerStack.get(index - 2);
            }
            else {
                currentTagName = null;
                currentHandler = null;
            }
        }
        else {
            currentTagName = new String(tag);
            currentHandler = createTagHandler(currentTagName);
            tagNameStack.add(currentTagName);
            tagHandlerStack.add(currentHandler);
        }
    }

    /**
     * @param tag Tag name
     * @return Handler for the tag, or null if the tag is unknown
     */
    private TagHandler createTagHandler(String tag) {
        if (tag.equals("font")) {
            return new FontTagHandler(this);
        }
        if (tag.equals("image")) {
            return new ImageTagHandler(this, currentParagraph, bounds);
        }
        // An unknown tag gets a null handler but is still pushed, so its closing tag pops it.
        return null;
    }

    /**
     * @param token Text of the word
     * @param style Style to render with
     * @return New word
     */
    protected TextWord createWord(String token, TextStyle style) {
        return new TextWord(token, style.fontRegistry, bounds.width,
                bounds.height);
    }

    /**
     * @return New empty paragraph
     */
    protected TextParagraph createParagraph() {
        return new TextParagraph(bounds.width, bounds.height);
    }

    /**
     * Gets the style at the top of the stack.
     * 
     * @return the curent TextStyle
     */
    public TextStyle currentStyle() {
        // Once chosen, a fallback font replaces whatever styles the tags pushed.
        if (fontIndex == -1 || fontList.size() == 0) {
            return (TextStyle) styleStack.get(styleStack.size() - 1);
        }
        else {
            return (TextStyle) fontList.get(fontIndex);
        }
    }

    /**
     * Stores the measured size; if the text is too tall, retries with the
     * next font of the list.
     */
    private void finishLayout() {
        Rectangle fb = super.getAbsoluteBounds();
        initialWidth = fb.width;
        initialHeight = fb.height;

        // Retries with the next font while the text is too tall and fonts remain. Example: height
        // 100, measured 130, fontIndex -1 and three fonts means index 0 is tried. The last font is
        // kept even if the text is still too tall.
        if (initialHeight > height && fontList.size() > fontIndex + 1) {
            Logger.logMessage(new StringBuffer(
                    "Changing Font: Text has Fitting Height ").append(height)
                    .append("   and actual height is ").append(initialHeight)
                    .toString());
            fontIndex++;
            parseText();
        }
        // The version is bumped on every pass so dependents see the new layout.
        setVersion(getVersion() + 1);
    }

    /**
     * Sets the text for this sprite.
     * 
     * @param newText
     *            New text to render
     */
    public void setText(String newText) {
        replaceText(newText, styleContext);
    }

    /**
     * Sets the text for this sprite and resets the TextStyle.
     * 
     * @param newText
     *            New text to render
     * @param style
     *            New context
     */
    public void replaceText(String newText, TextStyle style) {
        SceneNode savedParent = parent;
        // With no parent during the rebuild, bounds are computed from this block's own x and y
        // only.
        parent = null;
        resetStyles(style);
        setSourceText(newText);

        // Offsets are recomputed for the new measured size before the parent is restored.
        setAlignment(horizontalAlignment, verticalAlignment);
        setParent(savedParent);
    }

    /**
     * Add a new paragraph to the list.
     * 
     * @param paragraph
     *            The newly created TextParagraph object
     */
    private void appendParagraph(TextParagraph paragraph) {
        paragraph.setParent(this);
        // Lines are laid out before the paragraph's bounds are read.
        paragraph.layoutLines();
        Rectangle fb = super.getAbsoluteBounds();
        if (paragraphs.size() == 0) {
            // The first paragraph replaces the old, possibly stale, bounds; later ones are
            // unioned.
            fb.setBounds(paragraph.getAbsoluteBounds());
        }
        else {
            fb.setBounds(fb.union(paragraph.getAbsoluteBounds()));
        }
        paragraphs.add(paragraph);
    }

    /**
     * Gets list of paragraphs
     * 
     * @return List of paragraphs
     */
    public ArrayList getParagraphs() {
        return paragraphs;
    }

    /**
     * Paints this block.
     *
     * @param g
     *            Graphics2D to paint to
     * @param clip
     *            Clip callback, may be null
     * @param clipBounds
     *            Clip bounds
     */
    public void paintSelf(Graphics2D g, ClipCallback clip, Rectangle clipBounds) {
        int numParagraphs = paragraphs.size();

        for (int idx = 0; idx < numParagraphs; idx++) {
            ((TextParagraph) paragraphs.get(idx)).paint(g, clip, clipBounds);
        }

    }

    /**
     * Set width for a rendered RichText object.
     * 
     * @param w
     *            Width
     */
    public void setWidth(int w) {
        setSize(w, height);
    }

    public Object clone() throws CloneNotSupportedException {
        RichTextBlock result = (RichTextBlock) super.clone();
        // Paragraphs are cloned and added through appendParagraph, so they get the clone as parent
        // and are laid out again.
        result.paragraphs = new ArrayList();
        if (paragraphs != null) {
            int listSize = paragraphs.size();
            TextParagraph curPara;
            TextParagraph newPara;
            for (int i = 0; i < listSize; i++) {
                curPara = (TextParagraph) paragraphs.get(i);
                newPara = (TextParagraph) curPara.clone();
                result.appendParagraph(newPara);
                // The clone's currentParagraph points at the matching copy, not at the source's
                // paragraph.
                if (curPara.equals(currentParagraph)) {
                    result.currentParagraph = newPara;
                }
            }
        }
        if (currentTagName != null) {
            result.currentTagName = new String(currentTagName);
        }
        result.styleStack = new Stack();

        if (styleStack != null) {
            int listSize = styleStack.size();
            TextStyle curStyle;
            for (int i = 0; i < listSize; i++) {
                // The styles themselves are shared between source and clone; only the stack is
                // new.
                curStyle = (TextStyle) styleStack.get(i);
                result.styleStack.add(i, curStyle);
                if (styleContext.equals(curStyle)) {
                    result.styleContext = curStyle;
                }
            }
        }
        if (currentHandler != null) {
            result.currentHandler = (TagHandler) currentHandler.clone();
        }
        else {
            result.currentHandler = null;
        }

        result.fontList = new ArrayList();
        if (fontList != null) { //shallow copy of font list
            int listSize = fontList.size();
            for (int i = 0; i < listSize; i++) {
                // Fonts are shared too; only the list is copied.
                result.fontList.add(fontList.get(i));
            }
        }
        if (sourceText != null) {
            result.sourceText = new StringBuffer(sourceText.toString());
        }
        else {
            result.sourceText = new StringBuffer();
        }
        result.tagHandlerStack = new Stack();
        if (tagHandlerStack != null) {
            int listSize = tagHandlerStack.size();
            TagHandler curHandler;
            for (int i = 0; i < listSize; i++) {
                curHandler = (TagHandler) tagHandlerStack.get(i);
                // Null handlers of unknown tags stay null in the clone.
                result.tagHandlerStack.add(i, curHandler == null ? null
                        : (TagHandler) curHandler.clone());
            }
        }
        result.tagNameStack = new Stack();
        if (tagNameStack != null) {
            int listSize = tagNameStack.size();
            String curTagName;
            for (int i = 0; i < listSize; i++) {
                curTagName = (String) tagNameStack.get(i);
                result.tagNameStack.add(new String(curTagName));
            }
        }
        if (text != null) {
            result.text = new String(text);
        }
        else {
            result.text = new String();
        }
        if (bounds != null) {
            result.bounds = new Rectangle(bounds);
        }
        else {
            result.bounds = new Rectangle();
        }
        return result;
    }

    /**
     * Resizes every paragraph to the current size and lays the block out again.
     */
    private void relayout() {
        updateBounds();

        int numParagraphs = paragraphs.size();
        TextParagraph curParagraph;
        Rectangle fb = super.getAbsoluteBounds();
        for (int i = 0; i < numParagraphs; i++) {
            curParagraph = (TextParagraph) paragraphs.get(i);
            // Each paragraph takes the whole block size and lays out its lines again, then the
            // union is rebuilt.
            curParagraph.setSize(width, height);
            if (i == 0) {
                fb.setBounds(curParagraph.getAbsoluteBounds());
            }
            else {
                fb.setBounds(fb.union(curParagraph.getAbsoluteBounds()));
            }
        }
        // Font fallback is checked before alignment, so the offsets use the final measured size.
        finishLayout();
        setAlignment(horizontalAlignment, verticalAlignment);
    }

    /**
     * Set height for a rendered RichText object.
     * 
     * @param h
     *            Height
     */
    public void setHeight(int h) {
        setSize(width, h);
    }

    /**
     * Overrides SceneNode's hasParentVersionChanged
     * 
     * @return boolean indicating whether version has changed and bounds
     *         recalculation is necessary
     */
    public boolean hasParentVersionChanged() {
        // A pending layout change counts as a change even when the parent's version has not moved.
        if (!layoutDirty && !super.hasParentVersionChanged()) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Resize.
     * 
     * @param w
     *            Width
     * @param h
     *            Height
     */
    public void setSize(int w, int h) {
        width = w;
        height = h;

        // Once a fallback font is in use, a resize re-parses the full text from the base style, so
        // a larger size can return to it.
        if (fontIndex > -1) {
            setText(text);
        }
        else {
            relayout();
        }
    }

    /**
     * Sets new bounds for a rendered RichText object.
     * 
     * @param x
     *            X
     * @param y
     *            Y
     * @param w
     *            Width
     * @param h
     *            Height
     */
    public void setBounds(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        setSize(w, h);
    }

    /**
     * @return Text contained in this block
     */
    public String getText() {
        return text;
    }

    /**
     * Get absolute bounds.
     * 
     * @return Absolute bounds
     */
    public Rectangle getAbsoluteBounds() {
        if (layoutDirty) {
            // Bounds are recomputed here only when a layout change is pending.
            updateBounds();
        }
        return super.getAbsoluteBounds();
    }

    /**
     * Get clipped bounds.
     * 
     * @return Clip bounds
     */
    public Rectangle getClipBounds() {
        updateBounds();
        return super.getClipBounds();
    }

    /**
     * @param style Style to push
     */
    public void pushStyle(TextStyle style) {
        styleStack.push(style);
    }

    /**
     * Pops the top style, always keeping the base style.
     */
    public void popStyle() {
        // The base style is never popped, so currentStyle always has one.
        if (styleStack.size() > 1) {
            styleStack.pop();
        }
    }

    /**
     * @return Vertical alignment
     */
    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    /**
     * @return Horizontal alignment
     */
    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

}
