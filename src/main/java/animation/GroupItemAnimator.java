package animation;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;

/** The item animator of the expandable sound groups (advrecyclerview's default animator). */
public class GroupItemAnimator extends RefactoredDefaultItemAnimator {
}
