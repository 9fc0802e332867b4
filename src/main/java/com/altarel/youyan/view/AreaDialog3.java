/*
 * Bottom popup that lists regions as groups with their streets as children, all drawn by a
 * MyExpandableAdapter over areaData. setAreaData may run before or after onCreate: before it, the
 * list is only held and onCreate builds the adapter; after it, a new adapter replaces the old one
 * at once. Taps read areaData by position and report to the listener from setSearchDialogListener;
 * with no listener set, taps still expand groups or close the popup.
 */
package com.altarel.youyan.view;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.altarel.youyan.R;
import com.altarel.youyan.adapter.MyExpandableAdapter;
import com.altarel.youyan.bean.MyAreaResult;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Region and street picker. Tapping a region picks it (type 1) and opens its streets; tapping a
 * street picks it (type 2) and closes; "全部" clears the pick (type -1) and closes.
 */
public class AreaDialog3 extends BottomPopupView {
    /**
     * Starts as an empty list so that onCreate can build an adapter even if setAreaData is never
     * called.
     */
    private List<MyAreaResult> areaData = new ArrayList<>();
    private OnItemAreaCheckListener onItemAreaCheckListener;
    private ExpandableListView elv_01;

    public AreaDialog3(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_area3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        elv_01 = findViewById(R.id.elv_01);
        findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemAreaCheckListener != null) {
                    onItemAreaCheckListener.setOnItemAreaCheckListener(-1, -1, "全部");
                }
                dismiss();
            }
        });
        elv_01.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                MyAreaResult area = areaData.get(groupPosition);
                if (onItemAreaCheckListener != null) {
                    onItemAreaCheckListener.setOnItemAreaCheckListener(1, area.getValue(), area.getTitle());
                }
                // Returning false lets ExpandableListView expand or collapse the group as usual,
                // so the popup stays open on that region's streets; a tap that collapses the group
                // reports type 1 again.
                return false;
            }
        });
        elv_01.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Both positions index the same list the current adapter was built from, since
                // setAreaData swaps list and adapter together.
                MyAreaResult.Children street = areaData.get(groupPosition).getChildren().get(childPosition);
                if (onItemAreaCheckListener != null) {
                    onItemAreaCheckListener.setOnItemAreaCheckListener(2, street.getValue(), street.getTitle());
                }
                dismiss();
                return true;
            }
        });
        elv_01.setAdapter(new MyExpandableAdapter(areaData, getContext()));
    }

    public void setAreaData(List<MyAreaResult> areaData) {
        this.areaData = areaData;
        // elv_01 is still null until onCreate has run; onCreate then builds the adapter from the
        // list stored here.
        if (elv_01 != null) {
            elv_01.setAdapter(new MyExpandableAdapter(areaData, getContext()));
        }
    }

    public void setSearchDialogListener(OnItemAreaCheckListener listener) {
        this.onItemAreaCheckListener = listener;
    }

    public interface OnItemAreaCheckListener {
        /**
         * For "全部", areaId is -1; otherwise areaId and title come from the tapped region or
         * street.
         */
        void setOnItemAreaCheckListener(int type, int areaId, String title);
    }
}
