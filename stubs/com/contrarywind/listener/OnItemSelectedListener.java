// Stand-in for the contrarywind wheel view's listener (com.contrarywind.listener): the index the wheel settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
