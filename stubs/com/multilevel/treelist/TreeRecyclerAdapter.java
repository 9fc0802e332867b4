// Stand-in for multilevel treelist's TreeRecyclerAdapter (com.multilevel.treelist): a RecyclerView
// adapter over a tree built from flat nodes (a node's pId names its parent's id). It shows only nodes
// whose ancestors are all expanded, in tree order, indents each row by level, and a tap on a row
// expands or collapses that node and then tells the click listener. Nodes above defaultExpandLevel
// start expanded. Subclasses make the holders and bind each shown node.
package com.multilevel.treelist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /** Every node, in tree order. */
    protected List<Node> mAllNodes = new ArrayList<>();
    /** The shown nodes, in tree order. */
    protected List<Node> mNodes = new ArrayList<>();
    private final int iconExpand;
    private final int iconNoExpand;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        mAllNodes.addAll(datas);
        buildTree();
        for (Node node : mAllNodes) {
            node.setExpand(node.getLevel() < defaultExpandLevel);
        }
        refresh();
    }

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.onTreeNodeClickListener = listener;
    }

    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    /** Expands or collapses the shown node at {@code position}; a node without children stays as it is. */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refresh();
        }
    }

    /** Adds nodes to the tree; each goes under the node whose id is its pId. */
    public void addData(int index, List<Node> nodes) {
        mAllNodes.addAll(Math.min(index, mAllNodes.size()), nodes);
        buildTree();
        refresh();
    }

    /** Links every node to its parent and children by id and puts mAllNodes in tree order. */
    private void buildTree() {
        for (Node node : mAllNodes) {
            node.parent = null;
            node.children.clear();
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : mAllNodes) {
            for (Node other : mAllNodes) {
                if (other != node && other.getId().equals(node.getpId())) {
                    node.parent = other;
                    break;
                }
            }
            if (node.parent == null) roots.add(node);
            else node.parent.children.add(node);
        }
        List<Node> ordered = new ArrayList<>();
        for (Node root : roots) addInOrder(root, ordered);
        mAllNodes.clear();
        mAllNodes.addAll(ordered);
    }

    private static void addInOrder(Node node, List<Node> ordered) {
        ordered.add(node);
        for (Node child : node.children) addInOrder(child, ordered);
    }

    /** Recomputes icons and the shown nodes, then redraws. */
    private void refresh() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            node.icon = node.isExpand() && !node.isLeaf() ? iconExpand : iconNoExpand;
            if (node.isVisible()) mNodes.add(node);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Node node = mNodes.get(position);
        int indent = (int) (node.getLevel() * 24 * mContext.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(indent, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            Node clicked = mNodes.get(pos);
            expandOrCollapse(pos);
            if (onTreeNodeClickListener != null) onTreeNodeClickListener.onClick(clicked, pos);
        });
        onBindViewHolder(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }
}
