package cn.elreza.ko.widget.list.anim;

/**
 * The same zoom for AnimationListView rows, smaller because a row spans the list's width.
 */
public class ListAnimationProcessor extends GridAnimationProcessor {
    public ListAnimationProcessor() {
        scale = 1.05f;
    }
}
