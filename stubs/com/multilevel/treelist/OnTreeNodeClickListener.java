// Stand-in for multilevel treelist's OnTreeNodeClickListener (com.multilevel.treelist): told which
// shown node was tapped, after the tap has expanded or collapsed it.
package com.multilevel.treelist;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
