/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Where on the screen a dialog's choice was touched. */
package com.vivo.mobilead.unified.base.view.dialog.model;

public class ActionItem {
    private final int x;
    private final int y;

    public ActionItem(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
