/*
 * Orders grow list entries by add_time_i in descending order, so larger values sort first.
 */
package com.velneto.ui.common;

import com.velneto.model.grow.GrowListModel;

import java.util.Comparator;

public class SortComparatorGrow implements Comparator<GrowListModel.DataEntity> {
    @Override
    public int compare(GrowListModel.DataEntity o1, GrowListModel.DataEntity o2) {
        return Integer.valueOf(o2.getAdd_time_i()) - Integer.valueOf(o1.getAdd_time_i());
    }
}
