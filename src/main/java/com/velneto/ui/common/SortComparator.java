/*
 * Orders community list entries by add_time_i in descending order, so larger values sort first.
 */
package com.velneto.ui.common;

import com.velneto.model.home.HomeCommunityListModel;

import java.util.Comparator;

public class SortComparator implements Comparator<HomeCommunityListModel.DataEntity> {
    @Override
    public int compare(HomeCommunityListModel.DataEntity o1, HomeCommunityListModel.DataEntity o2) {
        return Integer.valueOf(o2.getAdd_time_i()) - Integer.valueOf(o1.getAdd_time_i());
    }
}
