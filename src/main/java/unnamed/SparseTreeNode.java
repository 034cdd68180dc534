/*
 * Trie node whose children are keyed by the ints SparseKeyPath.keyOf returns; insert stores a path
 * at the node its keys lead to.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTreeNode {
    public final SparseArray children;
    public SparseKeyPath value;

    public SparseTreeNode(int i) {
        this.children = new SparseArray(i);
    }

    public final void insert(SparseKeyPath sparseKeyPath, int i, int i2) {
        int keyOf = sparseKeyPath.keyOf(i);
        SparseArray sparseArray = this.children;
        SparseTreeNode sparseTreeNode = (SparseTreeNode) sparseArray.get(keyOf);
        if (sparseTreeNode == null) {
            sparseTreeNode = new SparseTreeNode(1);
            sparseArray.put(sparseKeyPath.keyOf(i), sparseTreeNode);
        }
        // Inserting from index 0 to 2 descends through the keys at positions 0, 1 and 2, and sets
        // value three levels below this node.
        if (i2 > i) {
            sparseTreeNode.insert(sparseKeyPath, i + 1, i2);
        } else {
            sparseTreeNode.value = sparseKeyPath;
        }
    }
}
