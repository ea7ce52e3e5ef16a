/*
 * Stand-in for android-pickers' LineConfig: colour and alpha of the picker's divider line.
 */
package cn.addapp.pickers.common;

public class LineConfig {
    private int color = 0xFF83CDE6;
    private int alpha = 0xFF;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getColor() {
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
