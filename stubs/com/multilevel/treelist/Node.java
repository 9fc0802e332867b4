// Stand-in for multilevel treelist's Node (com.multilevel.treelist): one tree item with its own id,
// its parent's id, a name and the app's bean. TreeRecyclerAdapter links nodes into a tree by these
// ids and keeps the expand state and icon.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private final String id;
    private final String pId;
    private final String name;
    public Object bean;
    Node parent;
    final List<Node> children = new ArrayList<>();
    private boolean expand;
    private boolean checked;
    int icon = -1;

    public Node(String id, String pId, String name, Object bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public List<Node> getChildren() {
        return children;
    }

    /** 0 for a root node. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** True when this node has a parent and that parent is expanded; false for a root node. */
    public boolean isParentExpand() {
        return parent != null && parent.isExpand();
    }

    /** True when every ancestor is expanded, so the node is shown. */
    boolean isVisible() {
        return parent == null || (parent.isExpand() && parent.isVisible());
    }
}
