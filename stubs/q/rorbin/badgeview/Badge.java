// Stand-in for BadgeView's Badge (q.rorbin.badgeview), which no registry serves here.
package q.rorbin.badgeview;

public interface Badge {
    /** A positive number is shown, a negative one shows a plain dot, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNum);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    /** Corner of the target: Gravity.START/END combined with Gravity.TOP/BOTTOM. */
    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);
}
