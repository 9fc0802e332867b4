/*
 * Renders a department tree from the multilevel tree library, where each Node carries a
 * QueryDepartTreeSyncBean.ResultDTO as its bean. Leaf departments show a checkbox for selection,
 * and branch departments show the node's own icon. Expanding and collapsing are left to the
 * TreeRecyclerAdapter base class. Ticking a leaf stores the new state on its Node and reports the
 * department id and name to the registered OnClickListener.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;
import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_qrcode.bean.QueryDepartTreeSyncBean;

import java.util.List;

public class DriverListAdapter9 extends TreeRecyclerAdapter {


    /**
     * Passes the tree view, data, starting expand depth and both icon ids to the base class
     * unchanged.
     */
    public DriverListAdapter9(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int expandIcon, int collapseIcon) {
        super(mTree, context, datas, defaultExpandLevel, expandIcon, collapseIcon);
    }

    public DriverListAdapter9(RecyclerView tree, Context context, List<Node> datas, int defaultExpandLevel) {
        super(tree, context, datas, defaultExpandLevel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        return new MyHoder(View.inflate(mContext, R.layout.register_item, null));

    }

    @Override
    public void onBindViewHolder(Node node
            , RecyclerView.ViewHolder viewHolder, int position) {
        MyHoder hoder = (MyHoder) viewHolder;
        // Reads the state stored on the Node, not on the recycled checkbox, so a reused row shows
        // this node's own selection.
        if (node.isChecked()) {
            hoder.cb.setChecked(true);
        } else {
            hoder.cb.setChecked(false);
        }
        // Every node's bean must be a QueryDepartTreeSyncBean.ResultDTO, or this cast throws
        // ClassCastException.
        if (((QueryDepartTreeSyncBean.ResultDTO) node.bean).isIsLeaf()) {
            // INVISIBLE keeps the icon's space in the row, unlike GONE.
            hoder.icon.setVisibility(View.INVISIBLE);
            hoder.cb.setVisibility(View.VISIBLE);
            hoder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QueryDepartTreeSyncBean.ResultDTO bean = (QueryDepartTreeSyncBean.ResultDTO) node.bean;
                    String id = bean.getId();
                    String departName = bean.getDepartName();
                    // Saved on the Node before the callback so the choice survives rebinding. The
                    // listener gets id and name on both tick and untick, but not the new state.
                    node.setChecked(((CheckBox) v).isChecked());

                    if (onClickListener != null) {
                        onClickListener.onclick(id, departName);
                    }
                }
            });
        } else {

            hoder.icon.setVisibility(View.VISIBLE);
            hoder.cb.setVisibility(View.INVISIBLE);
            // Any exception thrown while applying the node's icon id is swallowed, and the fixed
            // R.mipmap.jiantou_in image is shown instead.
            try {

                hoder.icon.setImageResource(node.getIcon());
            } catch (Exception e) {

                hoder.icon.setImageResource(R.mipmap.jiantou_in);
            }
        }
        hoder.label.setText(node.getName());
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListener onClickListener;

    public interface OnClickListener {
        /**
         * Receives the leaf's id and its departName.
         */
        void onclick(String id, String str);
    }

    class MyHoder extends RecyclerView.ViewHolder {
        public TextView label;
        public CheckBox cb;
        public ImageView icon;

        public MyHoder(View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.cb_select_tree);
            label = itemView.findViewById(R.id.id_treenode_label);
            icon = itemView.findViewById(R.id.icon);

        }


    }

}
