/*
 * Presents a review's catalogs as a three-level checkbox tree for one attendee: under the
 * ReviewCatalogStore root come catalogs, then categories, then aspects as leaves. Each node below
 * the root is a fresh Pair of a Boolean and the item, and getChild works out the Boolean from
 * activeAspects on every call, so the nodes store no ticks. selectAttendee swaps activeAspects and
 * refreshes all rows. valueForPathChanged applies an edited tick to activeAspects, then refreshes
 * the edited node, its ancestors and its descendants so their derived ticks update.
 */
package gui.schedule;

import data.Aspect;
import data.Attendee;
import data.Catalog;
import data.Category;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.zalvetix.tuple.Pair;

public class AttendeeAspectTreeModel  implements TreeModel{

	/**
	 * Aspects of the selected attendee. Ticks are derived from this list, and edits add to it or
	 * remove from it directly.
	 */
	private List<Aspect> activeAspects=new ArrayList<Aspect>();
	private List root;



	/**
	 * Replaces activeAspects with the attendee's list and fires a nodes-changed event for every
	 * catalog, category and aspect row, deepest level first. The structure stays the same, so only
	 * the ticks are redrawn; with no root set, the counts are 0 and nothing fires.
	 */
	public void selectAttendee(Attendee attendee) {
		activeAspects=attendee.getAspectsList();

		TreePath path = new TreePath(this.getRoot());
		int[] iints=new int[this.getChildCount(this.getRoot())];
		Object[] iobjs = new Object[this.getChildCount(this.getRoot())];

		for(int i=0; i<this.getChildCount(this.getRoot());i++) {
			Object ichild=this.getChild(this.getRoot(), i);
			iints[i]=i;
			iobjs[i]=ichild;

			int[] jints=new int[getChildCount(ichild)];
			Object[] jobjs = new Object[this.getChildCount(ichild)];

			TreePath jpath = path.pathByAddingChild(ichild);

			for(int j=0; j<this.getChildCount(ichild);j++) {
				Object jchild=this.getChild(ichild, j);
				jints[j]=j;
				jobjs[j]=jchild;

				int[] kints=new int[getChildCount(jchild)];
				Object[] kobjs = new Object[getChildCount(jchild)];

				TreePath kpath = jpath.pathByAddingChild(jchild);

				for(int k=0; k<this.getChildCount(jchild);k++) {
					kints[k]=k;
					kobjs[k]=this.getChild(jchild, k);
				}
				fireTreeNodesChanged(new TreeModelEvent(this,  kpath, kints, kobjs));
			}
			fireTreeNodesChanged(new TreeModelEvent(this,  jpath, jints, jobjs));

		}
		fireTreeNodesChanged(new TreeModelEvent(this,  path, iints, iobjs));

	
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChild(java.lang.Object, int)
	 */
	@Override
	public Object getChild(Object parent, int index) {
		if(parent instanceof ReviewCatalogStore) {
			for(Category cat:((ReviewCatalogStore)parent).get(index)) {
				// A catalog counts as ticked only if every aspect of every category is active; the
				// first incomplete category makes it false.
				if(!activeAspects.containsAll(cat)) {
					return new Pair<Boolean,Catalog>(false, ((ReviewCatalogStore)parent).get(index));
				}
			}
			return new Pair<Boolean,Catalog>(true, ((ReviewCatalogStore)parent).get(index));
		} else if (parent instanceof Pair) {
			Object snd=((Pair) parent).snd();
			if (snd instanceof Catalog) {
				// Example: for a category with aspects A and B where only A is active, the
				// category pair is false, aspect A is true and aspect B is false.
				return new Pair<Boolean,Category>(activeAspects.containsAll(((Catalog)snd).get(index))
						,((Catalog)snd).get(index));
			} else if (snd instanceof Category) { 
				return new Pair<Boolean,Aspect>(activeAspects.contains(((Category)snd).get(index))
						,((Category)snd).get(index));
			} 

		}
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	@Override
	public int getChildCount(Object parent) {
		if(parent instanceof Pair) {
			Object snd=((Pair) parent).snd();
			return ((List)snd).size();
		} else if(parent instanceof ReviewCatalogStore) {
			return ((List)parent).size();
		} else {
			return 0;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// Nodes are fresh pairs, so a child is found by the item it wraps; the child must be a
		// Pair.
		Object sndchild=((Pair) child).snd();
		if(parent instanceof Pair) {
			Object snd=((Pair) parent).snd();
			return ((List)snd).indexOf(sndchild);

		} else if(parent instanceof ReviewCatalogStore) {
			return ((List)parent).indexOf(sndchild);
		} else {
			return -1;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getRoot()
	 */
	@Override
	public Object getRoot() {
		return root;
	}

	public void setRoot(List root) {
		this.root = root;
		// Listeners such as JTree reload the whole tree from the new root.
		fireTreeStructureChanged(new TreeModelEvent(this, new TreePath(root)));
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#isLeaf(java.lang.Object)
	 */
	@Override
	public boolean isLeaf(Object node) {
		if (node instanceof Pair) {
			Object snd=((Pair)node).snd();
			// Only aspect pairs are leaves; the root, catalog pairs and category pairs can be
			// expanded.
			if(snd instanceof Aspect) return true;
			return false;
		} 
		return false;
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		// JTree calls this once an edit stops, passing the editor's Pair: fst is the new tick and
		// snd is the edited item.
		if (newValue instanceof Pair) {
			Object snd=((Pair)newValue).snd();
			Boolean fst=(Boolean) ((Pair)newValue).fst();
			if(snd instanceof Aspect) {
				// Adds only if absent and removes only if present, so the list gets no duplicates.
				if(!activeAspects.contains(snd)){
					if(fst)
						activeAspects.add((Aspect)snd);
				}else {
					if(!fst)
						activeAspects.remove(snd);
				}

				// For the path root, catalog, category, aspect, the first call refreshes the
				// category row and the second the catalog row, since both ticks depend on this
				// aspect.
				fireParentChanged(path);
				fireParentChanged(path.getParentPath());
				
			} else if (snd instanceof Category) { 
				if(fst) {
					for(Aspect asp:(Category) snd)
						if(!activeAspects.contains(asp))
							activeAspects.add(asp);
				} else {
					activeAspects.removeAll((Category)snd);
				}
				fireChildsChanged(path);
				fireParentChanged(path);
			} else if (snd instanceof Catalog) {
				if(fst) {
					for(Category cat:(Catalog) snd) {
						for(Aspect asp:cat)
							if(!activeAspects.contains(asp))
								activeAspects.add(asp);
						// A fresh pair is enough here, because fireChildsChanged only reads the
						// category held as its second element; the Boolean in it is never read.
						fireChildsChanged(path.pathByAddingChild(new Pair<Boolean, Category>(true,cat)));
					}
				}
				else {
					for(Category cat:(Catalog) snd) {
						activeAspects.removeAll(cat);
						fireChildsChanged(path.pathByAddingChild(new Pair<Boolean, Category>(false,cat)));
					}
				}
				fireChildsChanged(path);

			}
			// Last of all, the edited row itself is refreshed under its parent path, at the index
			// that getIndexOfChild finds.
			fireTreeNodesChanged(new TreeModelEvent(this,
					path.getParentPath(),
					new int[] {this.getIndexOfChild(path.getParentPath().getLastPathComponent(),newValue)},
					new Object[] {newValue}));
		} 
	}
	/**
	 * Refreshes the parent of the path's last node and reports it under the grandparent's path, at
	 * its index there. The path needs at least three elements.
	 */
	private void fireParentChanged(TreePath path) {
		fireTreeNodesChanged(new TreeModelEvent(this, path.getParentPath().getParentPath(),
				new int[] {this.getIndexOfChild(path.getParentPath().getParentPath().getLastPathComponent(),
						path.getParentPath().getLastPathComponent())},
				new Object[] {path.getParentPath().getLastPathComponent()}
				));
	}

	private void fireChildsChanged(TreePath path) {

		// Reports every child of the path's last node as changed, with indices 0 to count minus 1.
		int[] indicies = new int[this.getChildCount(path.getLastPathComponent())];
		Object[] objs =  new Object[this.getChildCount(path.getLastPathComponent())];
		for(int i=0;i<this.getChildCount(path.getLastPathComponent()); i++) {
			indicies[i]=i;
			objs[i]=this.getChild(path.getLastPathComponent(), i);
		}
		fireTreeNodesChanged(new TreeModelEvent(this,
				path,
				indicies,
				objs));

	}
	private List<TreeModelListener> listeners=new ArrayList<TreeModelListener>();
	@Override
	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}

	protected void fireTreeNodesChanged(TreeModelEvent e) {
		Iterator<TreeModelListener> itListeners = listeners.iterator();
		while(itListeners.hasNext()){
			itListeners.next().treeNodesChanged(e);
		}
	}

	protected void fireTreeNodesInserted(TreeModelEvent e) {
		Iterator<TreeModelListener> itListeners = listeners.iterator();
		while(itListeners.hasNext()){
			itListeners.next().treeNodesInserted(e);
		}
	}
	protected void fireTreeNodesRemoved(TreeModelEvent e) {
		Iterator<TreeModelListener> itListeners = listeners.iterator();
		while(itListeners.hasNext()){
			itListeners.next().treeNodesRemoved(e);
		}
	}
	protected void fireTreeStructureChanged(TreeModelEvent e) {
		Iterator<TreeModelListener> itListeners = listeners.iterator();
		while(itListeners.hasNext()){
			itListeners.next().treeStructureChanged(e);
		}

	}
}
