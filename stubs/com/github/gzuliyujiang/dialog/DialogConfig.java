// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.dialog): the dialog style set before a picker is
// built. The stand-in's pickers have one look whatever the style.
package com.github.gzuliyujiang.dialog;

public final class DialogConfig {
    private static int dialogStyle;

    private DialogConfig() {
    }

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }
}
