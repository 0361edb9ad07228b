/*
 * Factory interface whose single method returns an MZViewHolder of type VH.
 */
package com.tortetix.lp.core.view.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
