/*
 * Places the subtitle menu's widgets at fixed screen coordinates: background, scroll arrows,
 * subtitle list and a hidden label. Each widget is looked up by name and skipped when it is
 * absent.
 */
package unnamed;

public class SubtitleMenuLayoutOne extends BaseScreen {

    @Override
    public void layout() {
        // The cast throws ClassCastException if a widget of another type has this name; the null
        // check only covers a missing widget.
        WrappedControl bg = (WrappedControl)presentation.getWidget("bg");
        if (bg != null) {
            bg.setLayer(-200);
            bg.setPosition(120, 0);
        }

        Widget downArrow = (WrappedControl)presentation.getWidget("downArrow");
        if (downArrow != null) {
            // Both arrows share x 184, with up at y 180 and down at y 791, and the list starts
            // between them at y 225.
            downArrow.setPosition(184, 791);
        }

        Widget upArrow = (WrappedControl)presentation.getWidget("upArrow");
        if (upArrow != null) {
            upArrow.setPosition(184, 180);
        }

        Widget buttonList = (ButtonList)presentation.getWidget("subtitle_List");
        if (buttonList != null) {
            SkinnedWidget none = (SkinnedWidget)presentation.getWidget("none");
            SkinnedWidget eng = (SkinnedWidget)presentation.getWidget("eng_TXT_1_");
            SkinnedWidget engSDH = (SkinnedWidget)presentation.getWidget("eng_SDH_1_");
            SkinnedWidget arabic = (SkinnedWidget)presentation.getWidget("ara_NOR_");
            SkinnedWidget nld = (SkinnedWidget)presentation.getWidget("nld_NOR_");
            SkinnedWidget fr = (SkinnedWidget)presentation.getWidget("fra_TXT_");
            SkinnedWidget pt = (SkinnedWidget)presentation.getWidget("por_TXT_");
            SkinnedWidget es = (SkinnedWidget)presentation.getWidget("spa_NOR_");

            buttonList.setPosition(179, 225);
        }

        WrappedControl Label = (WrappedControl)presentation.getWidget("Label");
        if (Label != null) {
            Label.setShown(false);
            // The label is hidden but still positioned; x 299 is the only coordinate that differs
            // from SubtitleMenuLayoutTwo.
            Label.setPosition(299, 95);
        }
    }
}
