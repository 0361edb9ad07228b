package com.syredor.android.WisdomRoad.bean;

/**
 * An expressway of the filter list: its name, its type ("G" national, "S" provincial) and whether
 * it is chosen.
 */
public class ExpresswayExpressChart {
    private String name;
    private String type;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * This is the only setter. The filter list flips the choice here, while name and type stay as
     * loaded.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
